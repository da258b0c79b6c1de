/*
 * Base presenter that builds its own model and stands between it and a view. requestNetwork hands
 * work to the model, and callbackResult and onError pass results and errors on to the view.
 * onDestroy drops the presenter's own references and destroys the model.
 */
package com.example.android_ksbao_stsq.base;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter<V extends BaseContract.IView, M extends BaseContract.IModel>
        implements BaseContract.IPresenter {
    protected V mView;
    protected M mModel;
    protected Map<String, Object> mParamsMap;

    private WeakReference<V> mWeakReference;

    public abstract M createModel();

    /**
     * createModel runs inside this constructor, before any subclass field initialisers, so an
     * override must not rely on subclass fields.
     */
    public BasePresenter(V view) {
        this.mWeakReference = new WeakReference<>(view);
        this.mView = mWeakReference.get();
        this.mParamsMap = new HashMap<>();
        this.mModel = createModel();

    }

    @Override
    public void requestNetwork(int requestID, Map<String, Object> parmasMap) {
        this.mModel.request(requestID, parmasMap);
    }

    @Override
    public void callbackResult(int requestID, Object result) {
        this.mView.callbackResult(requestID, result);
    }

    @Override
    public void onError(int requestID, Throwable e) {
        this.mView.onError(requestID,e);
    }

    /**
     * If the model is a BaseModel, its onDestroy clears its presenter reference, so later failures
     * stop reaching the view.
     */
    @Override
    public void onDestroy() {
        this.mParamsMap = null;
        if (mWeakReference != null) {
            mWeakReference.clear();
            this.mWeakReference = null;
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
