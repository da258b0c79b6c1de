/*
 * Holds the fields of a WeChat Pay app order, all as Strings exactly as received, with getters
 * only.
 */
package com.example.android_ksbao_stsq.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单
 */
public class WxPayBean {

    private String out_trade_no;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot be a field name, so Gson maps the JSON key "package"
     * onto packageValue. Without the annotation, packageValue stays null.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
