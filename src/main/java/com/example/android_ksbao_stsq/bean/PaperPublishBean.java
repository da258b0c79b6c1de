/*
 * Describes a paper being published to the paper store: id, title, question count, a maximum
 * count, an overview value, price and a lock flag. Every field except maxTestNum has a setter, so
 * a form can edit the object before it is sent, while maxTestNum stays as received.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 发布到试卷商城的试卷
 */
public class PaperPublishBean implements java.io.Serializable {

    private int paperID;
    private String paperTitle;
    private int testNum;
    private int maxTestNum;
    private int overView;
    private float price;
    private int isLock;

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public int getMaxTestNum() {
        return maxTestNum;
    }

    public int getOverView() {
        return overView;
    }

    public void setOverView(int overView) {
        this.overView = overView;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
}
