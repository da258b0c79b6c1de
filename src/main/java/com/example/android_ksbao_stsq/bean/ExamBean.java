/*
 * Holds one exam entry: id, title, status, source, configuration status, paper reference, question
 * count, apply type, time, total score and operate time, with a getter and setter for each. It
 * implements Serializable, so a whole instance can be written out wherever Java serialization is
 * used.
 */
package com.example.android_ksbao_stsq.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it.
 */
public class ExamBean implements Serializable {


    /**
     * Every int field reads 0 until set, so an ID of 0 cannot be told apart from one that was
     * never filled.
     */
    private int ID;
    private int ExamStatus; //考试状态
    private String OperateTime; //操作时间
    private String ExamTitle; //考试标题
    private int Source; // 来源
    private int ConfigStatus; // 考试配置状态
    /**
     * PaperID is a String here, while ExamConfigBean and PaperMallBean hold PaperID as an int.
     */
    private String PaperID; //试卷列表
    private int TestNum; // 题目数量
    private int ExamApplyType; //考试类型
    private int ExamTime; //考试时间
    private int TotalScore;//总分

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getExamTitle() {
        return ExamTitle;
    }

    public void setExamTitle(String examTitle) {
        ExamTitle = examTitle;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public int getConfigStatus() {
        return ConfigStatus;
    }

    public void setConfigStatus(int configStatus) {
        ConfigStatus = configStatus;
    }

    public String getPaperID() {
        return PaperID;
    }

    public void setPaperID(String paperID) {
        PaperID = paperID;
    }

    public int getTestNum() {
        return TestNum;
    }

    public void setTestNum(int testNum) {
        TestNum = testNum;
    }

    public int getExamApplyType() {
        return ExamApplyType;
    }

    public void setExamApplyType(int examApplyType) {
        ExamApplyType = examApplyType;
    }

    public int getExamTime() {
        return ExamTime;
    }

    public void setExamTime(int examTime) {
        ExamTime = examTime;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public int getExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(int examStatus) {
        ExamStatus = examStatus;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public String getOperateTime() {
        return OperateTime;
    }
}
