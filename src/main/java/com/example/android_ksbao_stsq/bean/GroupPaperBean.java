/*
 * Read-only paper shared in a group: its question count, the number of users, and how many users
 * have done it. It is Serializable, so it can be passed between screens.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 小组试卷
 */
public class GroupPaperBean implements java.io.Serializable {

    private int paperID;
    private String paperTitle;
    private int testNum;
    private int userNum;
    private int doUserNum;

    public int getPaperID() {
        return paperID;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getDoUserNum() {
        return doUserNum;
    }
}
