/*
 * Holds one paper from a search: PaperID, owner id and name, title, introduction, PathUrl,
 * TestJson, operate time, payPaper and isCollect ints, reply, collect and buy counts, AvgScore,
 * TotalComment and testNum, each with a getter and setter. It shares several fields with
 * PaperMallBean and adds PathUrl, TestJson, isCollect and the three counts. It has no Price or
 * SellerCount.
 */
package com.example.android_ksbao_stsq.bean;

public class PaperSearchBean {

    private int PaperID;
    /**
     * userID, userName and testNum start lower case here, while PaperMallBean spells them UserID,
     * UserName and TestNum; name-based JSON mapping therefore needs differently spelled keys for
     * the two classes.
     */
    private int userID;
    private String userName;
    private String PaperTitle;
    private String Introduction;
    private String PathUrl;
    /**
     * TestJson is kept as a plain string; nothing in this class parses it.
     */
    private String TestJson;
    private String OperateTime;
    private int payPaper;
    private int isCollect;
    private int replyCount;
    private int collectCount;
    private int buyCount;
    private float AvgScore;
    private int TotalComment;
    /**
     * testNum is declared last, but its getter and setter follow the title pair; declaration order
     * has no effect on access or on name-based mapping.
     */
    private int testNum;

    public int getPaperID() {
        return PaperID;
    }

    public void setPaperID(int paperID) {
        PaperID = paperID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public void setPaperTitle(String PaperTitle) {
        this.PaperTitle = PaperTitle;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getPathUrl() {
        return PathUrl;
    }

    public void setPathUrl(String PathUrl) {
        this.PathUrl = PathUrl;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String OperateTime) {
        this.OperateTime = OperateTime;
    }

    public String getTestJson() {
        return TestJson;
    }

    public void setTestJson(String TestJson) {
        this.TestJson = TestJson;
    }

    public int getPayPaper() {
        return payPaper;
    }

    public void setPayPaper(int payPaper) {
        this.payPaper = payPaper;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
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
