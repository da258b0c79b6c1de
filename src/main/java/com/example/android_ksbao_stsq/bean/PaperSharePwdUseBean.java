/*
 * Records one use of a share code: the user's name and user number, and the time as a raw String.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 分享口令的使用记录
 */
public class PaperSharePwdUseBean {

    private String userName;
    private String userNumber;
    private String OperateTime;

    public String getUserName() {
        return userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getOperateTime() {
        return OperateTime;
    }
}
