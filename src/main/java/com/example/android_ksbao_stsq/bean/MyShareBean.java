/*
 * Share record that extends ShareDetailBean with the paper title, user name, an integer type, and
 * the creation date kept as a string.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 我的分享记录
 */
public class MyShareBean extends ShareDetailBean {

    private String paperTitle;
    private String userName;
    private int type;
    private String createDate;

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }
}
