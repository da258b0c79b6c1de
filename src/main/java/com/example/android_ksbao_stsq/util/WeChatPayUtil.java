/*
 * Starts WeChat payment through one shared instance. createWxApi must run before isInstallWeChat
 * or startWeChatPay, since both use api and throw a NullPointerException while it is null.
 * startWeChatPay only sends the request, so no result comes back from the call itself. The single
 * callback field holds whatever setOnWeChatPayResultCallback last set.
 */
package com.example.android_ksbao_stsq.util;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.bean.WxPayBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用下单接口返回的参数调起微信
 */
public class WeChatPayUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final WeChatPayUtil instance = new WeChatPayUtil();
    private IWXAPI api;
    private OnWeChatPayResultCallback callback;

    public interface OnWeChatPayResultCallback {
        void onWeChatPayResult(BaseResp resp);
    }

    private WeChatPayUtil() {
    }

    public static WeChatPayUtil getInstance() {
        return instance;
    }

    /**
     * Creates the SDK handle with the app context and registers the app ID, so a new call replaces
     * any earlier handle.
     */
    public void createWxApi() {
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Shows a toast as a side effect when WeChat is missing, so callers need not show their own
     * message.
     */
    public boolean isInstallWeChat() {
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            ToastUtil.toastBottom(MyApplication.getContext().getResources().getString(R.string.toast_wx));
        }
        return installed;
    }

    public void setOnWeChatPayResultCallback(OnWeChatPayResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies the signed fields of the server's prepay order into a PayReq field by field; the
     * values are sent unchanged, so they must match what the server signed.
     */
    public void startWeChatPay(WxPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
