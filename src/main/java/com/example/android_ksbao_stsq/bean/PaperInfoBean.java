/*
 * Carries the full record of one paper in a test bank: identity, owner and author, counts, price,
 * a timestamp and a set of int flags. Values are kept as received, and the class computes nothing.
 * It extends the empty serializable TestBankBean, so it can share a List<TestBankBean> with other
 * subclasses and travel in Intent extras.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷信息
 */
public class PaperInfoBean extends TestBankBean implements java.io.Serializable {

    /**
     * Fields with no setter here, such as PaperID, userID, Price and the counts, can only be
     * filled by reflection. If a name-matching mapper such as Gson fills them, their names must
     * match the incoming keys, and renaming one leaves it at 0 or null.
     */
    private int PaperID;
    private String PaperTitle;
    private int userID;
    private String userName;
    private int testNum;
    /**
     * OperateTime is kept as a raw String, and no parsing or time zone handling happens in this
     * class.
     */
    private String OperateTime;
    private int AnswerCount;
    /**
     * The int flags (IsPrivate, isCollect, isShare, payPaper, IsAllowCopy, IsCheckMine,
     * copyStatus) are stored and returned unchanged, with no range check, so any int is accepted.
     */
    private int IsPrivate;
    private int collectCount;
    private int replyCount;
    private int buyCount;
    /**
     * Price is a float, so 9.9 is held as about 9.8999996; round it when displaying.
     */
    private float Price;
    private int searchPaperID;
    private int CollectionUserID;
    private int authorUserID;
    private String authorUserName;
    private int copyStatus;
    private int isCollect;
    private int isShare;
    private int payPaper;
    private int FolderID;
    private int IsAllowCopy;
    private int IsCheckMine;

    public int getPaperID() {
        return PaperID;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public void setPaperTitle(String PaperTitle) {
        this.PaperTitle = PaperTitle;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String OperateTime) {
        this.OperateTime = OperateTime;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public int getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(int IsPrivate) {
        this.IsPrivate = IsPrivate;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public float getPrice() {
        return Price;
    }

    public int getSearchPaperID() {
        return searchPaperID;
    }

    public int getCollectionUserID() {
        return CollectionUserID;
    }

    public int getAuthorUserID() {
        return authorUserID;
    }

    public void setAuthorUserID(int authorUserID) {
        this.authorUserID = authorUserID;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public int getCopyStatus() {
        return copyStatus;
    }

    public void setCopyStatus(int copyStatus) {
        this.copyStatus = copyStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getPayPaper() {
        return payPaper;
    }

    public int getFolderID() {
        return FolderID;
    }

    public void setFolderID(int FolderID) {
        this.FolderID = FolderID;
    }

    public int getIsAllowCopy() {
        return IsAllowCopy;
    }

    public void setIsAllowCopy(int IsAllowCopy) {
        this.IsAllowCopy = IsAllowCopy;
    }

    public int getIsCheckMine() {
        return IsCheckMine;
    }
}
