/*
 * Base class for models that pairs each one with a presenter. request runs an intercept hook, asks
 * the subclass for an Observable of the response text and subscribes to it only when the device
 * reports a connected network. Text emitted by the stream goes to the subclass's onSuccess. Being
 * offline, an exception while building or subscribing, or an error from the stream each ends in
 * onFailure, which tells the presenter and shows a toast. getList and getBean turn response text
 * into objects with the shared Gson.
 */
package com.example.android_ksbao_stsq.base;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;

import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.network.BaseObserver;
import com.example.android_ksbao_stsq.network.CommonHttpUtil;
import com.example.android_ksbao_stsq.network.HttpManager;
import com.example.android_ksbao_stsq.network.RxUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import timber.log.Timber;

public abstract class BaseModel<P extends BaseContract.IPresenter> implements BaseContract.IModel {

    /**
     * Receives onError from onFailure; onDestroy sets it to null, and onFailure checks for that
     * before calling it.
     */
    protected P mPresenter;
    protected CommonHttpUtil mApiAction;
    /**
     * Empty map for subclasses to fill; request itself uses the params map passed to it, not this
     * one.
     */
    protected Map<String, Object> mParamsMap;
    protected Gson mGson;
    protected HttpManager mHttpManager;


    public BaseModel(P mPresenter) {
        this.mPresenter = mPresenter;
        this.mApiAction = new CommonHttpUtil();
        this.mParamsMap = new HashMap<>();
        this.mGson = new GsonBuilder().create();
        this.mHttpManager = HttpManager.getInstance();
    }

    /**
     * Runs before doInBackground; returning true ends the request with no network call and no
     * success or failure callback. This default never intercepts.
     */
    @Override
    public boolean onIntercept(int requestID, Map<String, Object> params) {
        return false;
    }

    @Override
    public abstract Observable<String> doInBackground(int requestID, Map<String, Object> params);

    @Override
    public abstract void onSuccess(int requestID, Object result);

    /**
     * Tells the presenter first, then picks a toast text by exception type, tested top to bottom
     * with the first match winning. Any unmatched type gets the generic text.
     */
    @Override
    public void onFailure(final int requestID, Throwable e) {
        if (mPresenter != null) {
            mPresenter.onError(requestID, e);
        }
        String errorMsg;
        // showLog is true only for ApiException.
        boolean showLog = true;
        if (e instanceof ApiException) {
            errorMsg = e.getMessage();
            showLog = true;
        } else if (e instanceof UnknownHostException) {
            errorMsg = "网络不可用";
            showLog = false;
        } else if (e instanceof JsonParseException
                || e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
            showLog = false;
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
            showLog = false;
        } else if (e instanceof ConnectException) {
            errorMsg = "网络连接超时";
            showLog = false;
        } else if (e instanceof SSLHandshakeException) {
            errorMsg = "安全证书异常";
            showLog = false;
        }  else {
            errorMsg = "未知错误";
            showLog = false;
        }
        // When showLog is false the throwable itself is logged, which includes its stack trace;
        // otherwise only its toString text is logged.
        if (showLog){
            Timber.tag("HTTP-Failure").e(e.toString());
        }else {
            Timber.tag("HTTP-Failure").e(e);
        }
        ToastUtil.toastBottom(errorMsg);
    }



    @Override
    public void request(int requestID, Map<String, Object> params) {

        requestNetWork(requestID, params);
    }

    /**
     * Any exception thrown while intercepting, building the Observable or subscribing is caught
     * and sent to onFailure, so callers of request never see it.
     */
    private void requestNetWork(final int requestID, Map<String, Object> params) {
        try {
            if (onIntercept(requestID, params)) {
                return;
            }
            // The Observable is built before the connectivity check, but it is subscribed only
            // when the network is up.
            Observable<String> observable = doInBackground(requestID, params);
            if (isNetworkConnected()) {
                observable.compose(RxUtil.rxScheduleThread())
                        .compose(RxUtil.handleResult())
                        .subscribe(new BaseObserver<String>() {
                                       @Override
                                       public void onNext(String value) {
                                           // An exception thrown by the subclass's onSuccess is
                                           // only logged here; it never reaches onError or
                                           // onFailure.
                                           try {
                                               BaseModel.this.onSuccess(requestID, value);
                                           } catch (Exception e) {
                                               Timber.e(e);
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           // Only an ApiException gets the requestID through
                                           // setStatus; other error types reach onFailure
                                           // unchanged.
                                           if (e instanceof ApiException) {
                                               ((ApiException) e).setStatus(requestID);
                                           }
                                           BaseModel.this.onFailure(requestID, e);
                                       }
                                   }
                        );

            } else {
                // When offline nothing is subscribed; the ApiException built here takes
                // onFailure's first branch, so its own message is the toast text.
                onFailure(requestID, new ApiException(requestID, -400, "当前网络不可用"));
            }
        } catch (Exception e) {
            onFailure(requestID, e);
        }
    }

    /**
     * With no active network this returns false; otherwise it returns what isConnected reports.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Example: getList(text, ExamBean.class) parses a JSON array into a List<ExamBean>. Any
     * failure is logged and turned into null, so callers must check for null.
     */
    public <T> List<T> getList(String result, Class<T> clazz) {
        try {
            // The element class is passed in, because a type variable is erased at run time.
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            return mGson.fromJson(result, type);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Parses one JSON object into clazz; like getList, it logs any exception and returns null.
     */
    public <T> T getBean(String result, Class<T> clazz) {
        try {
            return mGson.fromJson(result, clazz);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Releases every reference, including the presenter, so later failures no longer reach it.
     */
    @Override
    public void onDestroy() {
        mGson = null;
        mApiAction = null;
        mHttpManager = null;
        mParamsMap = null;
        mPresenter = null;
    }

}
