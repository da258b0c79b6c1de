/*
 * One member's progress on a group paper: the number of questions done out of testNum, an integer
 * accuracy, and the last reply time as a string.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 小组试卷的成员做题统计
 */
public class GroupPaperStatisticsBean {

    private String userName;
    private int doNum;
    private int testNum;
    private int accuracy;
    private String lastReplyTime;

    public String getUserName() {
        return userName;
    }

    public int getDoNum() {
        return doNum;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }
}
