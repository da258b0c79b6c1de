/*
 * Handles VIP purchase: codes 1 and 2 fetch goods through the same API call and are parsed into a
 * VipBean, and codes 3 to 5 all create an order parsed into a WxPayBean. Codes 6 and 7 check
 * payment: onIntercept subscribes to the check directly so the raw response object reaches
 * onSuccess, which turns it into a message string for the presenter.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.VipBean;
import com.example.android_ksbao_stsq.bean.WxPayBean;
import com.example.android_ksbao_stsq.mvp.presenter.VipPresenter;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.network.BaseObserver;
import com.example.android_ksbao_stsq.network.RxUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 会员购买：1/2会员商品，3/4/5生成订单，6/7查询支付结果
 */
public class VipModel extends BaseModel<VipPresenter> {

    public VipModel(VipPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        // Codes 1 and 2 share one API call; the parameters alone decide which goods come back.
        switch (requestCode) {
            case 1: //个人会员商品
            case 2: //企业会员商品
                return mApiAction.getVipGoods(params);
            case 3:
            case 4:
            case 5: //生成订单
                // Codes 3, 4 and 5 all create an order through one call; only the request code
                // returned to the presenter differs.
                return mApiAction.createVipOrder(params);
        }
        // Codes 6 and 7 are not handled here and return null; they go through onIntercept.
        return null;
    }

    @Override
    public boolean onIntercept(int requestCode, Map<String, Object> params) {
        // 查询支付结果读取原始返回，未支付的状态也要交给页面显示
        if (6 == requestCode || 7 == requestCode) { //判断支付结果
            // Both codes 6 and 7 use the same order-check call; the result is sent to this model's
            // own onSuccess and onFailure.
            Observable<String> rx = mApiAction.checkVipOrder(params);
            rx.compose(RxUtil.rxScheduleThread()).safeSubscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String result) {
                    VipModel.this.onSuccess(requestCode, result);
                }

                @Override
                public void onError(Throwable e) {
                    // The exception's status is replaced with the request code (6 or 7) before
                    // onFailure runs.
                    if (e instanceof ApiException) {
                        ((ApiException) e).setStatus(requestCode);
                    }
                    VipModel.this.onFailure(requestCode, e);
                }
            });
            // True tells the caller the request was handled here; all other codes fall back to the
            // base class.
            return true;
        }
        return super.onIntercept(requestCode, params);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1:
            case 2: //会员商品
                // An empty response gives null, so the presenter must handle a missing goods
                // object.
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), VipBean.class) : null);
                break;
            case 3:
            case 4:
            case 5: //生成订单
                // An empty order response gives null instead of a WxPayBean.
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), WxPayBean.class) : null);
                break;
            case 6:
            case 7: //判断支付结果，message优先于msg
                JSONObject jsonObject = IUtil.getJSONObject(data);
                if (IUtil.isNoEmpty(jsonObject)) {
                    // The default message comes from the status; a msg field overrides it, and a
                    // message field overrides both.
                    String msg = jsonObject.optInt("status") == 200 ? "支付成功！" : "支付失败！";
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.optString("msg");
                    }
                    if (jsonObject.has("message")) {
                        // For example, {"status":200,"msg":"a","message":"b"} gives "b", and
                        // {"status":500} gives "支付失败！"; unparsable data gives no callback.
                        msg = jsonObject.optString("message");
                    }
                    mPresenter.callbackResult(requestCode, msg);
                }
                break;
        }
    }
}
