/*
 * Holds one paper shared to the current user, with its title, a user name and the time as a raw
 * String. It extends the empty ShareDetailBean, so it fits in a List<ShareDetailBean>.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 分享给我的记录
 */
public class ShareToMeBean extends ShareDetailBean {

    private String paperTitle;
    private String userName;
    private String OperateTime;

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getUserName() {
        return userName;
    }

    public String getOperateTime() {
        return OperateTime;
    }
}
