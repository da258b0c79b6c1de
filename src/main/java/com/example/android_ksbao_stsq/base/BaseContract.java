/*
 * Declares the view, presenter and model interfaces for the MVP screens. Each request, result and
 * error carries an integer request ID, so one callbackResult or onError can tell many requests
 * apart. The model's doInBackground yields an Observable of String, and both presenters and models
 * expose onDestroy for teardown.
 */
package com.example.android_ksbao_stsq.base;

import java.util.Map;

import io.reactivex.Observable;

/**
 * MVP contracts: View <- Presenter <- Model, all results keyed by request code.
 */
public interface BaseContract {

    interface IView {
        void callbackResult(int requestID, Object result);

        void onError(int requestID, Throwable e);

        void showLoading(String msg);
    }

    interface IPresenter {
        void requestNetwork(int requestID, Map<String, Object> params);

        void callbackResult(int requestID, Object result);

        void onError(int requestID, Throwable e);

        void onDestroy();
    }

    interface IModel {
        void request(int requestID, Map<String, Object> params);

        boolean onIntercept(int requestID, Map<String, Object> params);

        Observable<String> doInBackground(int requestID, Map<String, Object> params);

        void onSuccess(int requestID, Object result);

        void onFailure(int requestID, Throwable e);

        void onDestroy();
    }
}
