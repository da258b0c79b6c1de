/*
 * Offline paper that combines fields from the server (ID, title, question count, operate time)
 * with two int flags kept locally, hasLocal and isShowMenu. Every field has a setter, so a list
 * item's state can be changed in place.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 离线试卷，hasLocal / isShowMenu 为本地状态
 */
public class OfflinePaperBean {

    private int PaperID;
    private String PaperTitle;
    private int testNum;
    private String OperateTime;
    /**
     * Stored as ints rather than booleans, so callers compare them against numbers.
     */
    private int hasLocal;
    private int isShowMenu;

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

    public int getHasLocal() {
        return hasLocal;
    }

    public void setHasLocal(int hasLocal) {
        this.hasLocal = hasLocal;
    }

    public int getIsShowMenu() {
        return isShowMenu;
    }

    public void setIsShowMenu(int isShowMenu) {
        this.isShowMenu = isShowMenu;
    }
}
