/*
 * Maps request codes for a paid paper to API calls and turns each reply into a value for the
 * presenter. Codes 1 and 2 are returned from doInBackground for the base model to run. Code 3 is
 * subscribed directly in onIntercept instead. Each success, including code 3's, ends in onSuccess,
 * which passes the presenter either the raw body, a parsed WxPayBean or a result message,
 * depending on the code.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.WxPayBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperPayPresenter;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.network.BaseObserver;
import com.example.android_ksbao_stsq.network.RxUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public class PaperPayModel extends BaseModel<PaperPayPresenter> {

    public PaperPayModel(PaperPayPresenter presenter) {
        super(presenter);
    }

    /**
     * Supplies the request only for codes 1 and 2; any other code, including 3, yields null here.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取支付信息
                return mApiAction.paidPaperOderInfo(params);
            case 2: //生成订单
                return mApiAction.paidPaperCreateOrder(params);
        }
        return null;
    }

    /**
     * After starting the payment check itself, this returns true for code 3 so the base class
     * knows the request is already running; every other code defers to the base implementation.
     */
    @Override
    public boolean onIntercept(int requestCode, Map<String, Object> params) {
        if (3 == requestCode) { //判断支付结果
            Observable<String> rx = mApiAction.checkPaidPaperOrder(params);
            // Uses the shared RxUtil thread scheduling and routes the reply back into this model's
            // own onSuccess and onFailure, so code 3 is reported like the other codes.
            rx.compose(RxUtil.rxScheduleThread()).safeSubscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String result) {
                    PaperPayModel.this.onSuccess(requestCode, result);
                }

                @Override
                public void onError(Throwable e) {
                    // Tags an API error with code 3 before onFailure, so the failure is attributed
                    // to the payment check.
                    if (e instanceof ApiException) {
                        ((ApiException) e).setStatus(requestCode);
                    }
                    PaperPayModel.this.onFailure(requestCode, e);
                }
            });
            return true;
        } else {
            return super.onIntercept(requestCode, params);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //获取支付信息
                mPresenter.callbackResult(requestCode, data);
                break;
            case 2: //生成订单
                mPresenter.callbackResult(requestCode, getWxPayBean(data));
                break;
            case 3: //判断支付结果
                // The message starts from the status, where 200 gives the success text and
                // anything else the failure text; a "msg" field overrides that, and a "message"
                // field overrides both. For example, {"status":200,"msg":"ok"} sends "ok". When
                // IUtil reports the object empty, the presenter gets no callback at all.
                JSONObject jsonObject = IUtil.getJSONObject(data);
                if (IUtil.isNoEmpty(jsonObject)) {
                    int status = jsonObject.optInt("status");
                    String msg = status == 200 ? "支付成功！" : "支付失败！";
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.optString("msg");
                    }
                    if (jsonObject.has("message")) {
                        msg = jsonObject.optString("message");
                    }
                    mPresenter.callbackResult(requestCode, msg);
                }
                break;

        }
    }

    /**
     * Parses the order body into a WxPayBean, or gives null when IUtil.isHasData reports no data.
     */
    private WxPayBean getWxPayBean(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data), WxPayBean.class)
                : null;
    }

}
