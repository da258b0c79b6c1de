/*
 * Paper offered for an exam, with its ID, title and question count fixed at construction. check is
 * the only mutable field; it is local state toggled as the user selects papers.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 可用于考试的试卷，check 为本地勾选状态
 */
public class ExamPaperBean {

    private int PaperID;
    private String PaperTitle;
    private int testNum;
    private boolean check;

    public ExamPaperBean(int PaperID, String PaperTitle, int testNum, boolean check) {
        this.PaperID = PaperID;
        this.PaperTitle = PaperTitle;
        this.testNum = testNum;
        this.check = check;
    }

    public int getPaperID() {
        return PaperID;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public int getTestNum() {
        return testNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
