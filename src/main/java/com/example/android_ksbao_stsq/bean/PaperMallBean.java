/*
 * Holds one paper listing: the owner's UserID and UserName, the paper's id, title, question count
 * and introduction, SellerCount, payPaper, Price, OperateTime, AvgScore and TotalComment, each
 * with a getter and setter.
 */
package com.example.android_ksbao_stsq.bean;

public class PaperMallBean {

    private int UserID;
    private String UserName;
    private int PaperID;
    private String PaperTitle;
    private int TestNum;
    private String Introduction;
    private int SellerCount;
    /**
     * payPaper starts lower case unlike the fields around it, so its JSON key must be spelled the
     * same way.
     */
    private int payPaper;
    /**
     * Price and AvgScore are floats, held in binary floating point, so a value such as 0.1 is
     * stored only approximately; round such values when showing or adding them.
     */
    private float Price;
    private String OperateTime;
    private float AvgScore;
    /**
     * AvgScore and TotalComment sit side by side, but nothing here derives one from the other;
     * both are taken as given.
     */
    private int TotalComment;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getPaperID() {
        return PaperID;
    }

    public void setPaperID(int PaperID) {
        this.PaperID = PaperID;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public void setPaperTitle(String PaperTitle) {
        this.PaperTitle = PaperTitle;
    }

    public int getTestNum() {
        return TestNum;
    }

    public void setTestNum(int TestNum) {
        this.TestNum = TestNum;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public int getSellerCount() {
        return SellerCount;
    }

    public void setSellerCount(int SellerCount) {
        this.SellerCount = SellerCount;
    }

    public int getPayPaper() {
        return payPaper;
    }

    public void setPayPaper(int payPaper) {
        this.payPaper = payPaper;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String OperateTime) {
        this.OperateTime = OperateTime;
    }

    public float getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(float AvgScore) {
        this.AvgScore = AvgScore;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int TotalComment) {
        this.TotalComment = TotalComment;
    }
}
