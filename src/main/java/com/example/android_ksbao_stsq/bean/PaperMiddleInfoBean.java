/*
 * Holds the details of a paper shown before it is added to the user's bank, including its
 * introduction text. Only isCollect has a setter, so a collect toggle can update the shown object
 * in place while every other value stays as received.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷详情（未加入题库时）
 */
public class PaperMiddleInfoBean {

    /**
     * Unlike PaperInfoBean, this class is not Serializable, so it cannot go into an Intent extra
     * as a Serializable value.
     */
    private int PaperID;
    private String PaperTitle;
    private int userID;
    private String userName;
    private int isCollect;
    private int payPaper;
    private String Introduction;
    private int testNum;
    private int collectCount;
    private int replyCount;
    private String OperateTime;
    private int buyCount;
    private float Price;

    public int getPaperID() {
        return PaperID;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPayPaper() {
        return payPaper;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public float getPrice() {
        return Price;
    }
}
