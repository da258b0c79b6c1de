/*
 * Holds one paper that has practice records: its id, title and question count, each with a getter
 * and setter. It is Serializable, so an instance can be put in an Intent extra or Bundle.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 有练习记录的试卷
 */
public class PaperExerciseBean implements java.io.Serializable {

    private int PaperID;
    private String PaperTitle;
    private int testNum;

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
}
