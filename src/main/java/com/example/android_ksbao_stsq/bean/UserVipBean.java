/*
 * Holds the user's membership flag as an int and the expiry as a long, both read-only.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 会员状态，expireDate 为毫秒时间戳
 */
public class UserVipBean {

    private int isVip;
    private long expireDate;

    public int getIsVip() {
        return isVip;
    }

    public long getExpireDate() {
        return expireDate;
    }
}
