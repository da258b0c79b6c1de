/*
 * Holds the WeChat profile fields unionid, nickname and head image URL, read-only. It is
 * Serializable, so it can travel in an Intent extra.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 微信授权返回的用户资料
 */
public class WeChatLoginBean implements java.io.Serializable {

    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
