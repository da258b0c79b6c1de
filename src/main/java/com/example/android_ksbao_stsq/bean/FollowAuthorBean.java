/*
 * Read-only entry for a followed author: user ID, name, last operate time as a string, and an
 * integer isFollow flag rather than a boolean.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 关注的作者
 */
public class FollowAuthorBean {

    private int userID;
    private String userName;
    private String lastOperateTime;
    private int isFollow;

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getLastOperateTime() {
        return lastOperateTime;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
