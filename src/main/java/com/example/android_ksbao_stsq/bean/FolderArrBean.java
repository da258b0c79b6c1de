/*
 * Recursive folder node in the question bank: a folder holds child folders in folderArr and papers
 * in paperArr, alongside a level value. It extends TestBankBean and is Serializable. A folder can
 * only be written out if every paperArr element is serializable as well.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 题库文件夹：子文件夹与试卷
 */
public class FolderArrBean extends TestBankBean implements java.io.Serializable {

    private int FolderID;
    private String FolderTitle;
    private int level;
    private List<FolderArrBean> folderArr;
    private List<PaperInfoBean> paperArr;

    public int getFolderID() {
        return FolderID;
    }

    public void setFolderID(int FolderID) {
        this.FolderID = FolderID;
    }

    public String getFolderTitle() {
        return FolderTitle;
    }

    public void setFolderTitle(String FolderTitle) {
        this.FolderTitle = FolderTitle;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<FolderArrBean> getFolderArr() {
        return folderArr;
    }

    public void setFolderArr(List<FolderArrBean> folderArr) {
        this.folderArr = folderArr;
    }

    public List<PaperInfoBean> getPaperArr() {
        return paperArr;
    }
}
