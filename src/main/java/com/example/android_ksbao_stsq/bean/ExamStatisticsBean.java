/*
 * Holds one exam statistics row: its own ID, the ExamID and UserID it links, the user's number and
 * name, an end time, three counts, accuracy and score, each with a setter and getter.
 */
package com.example.android_ksbao_stsq.bean;

public class ExamStatisticsBean {

    private int ID;
    /**
     * EndTime is kept as raw text; no date parsing happens in this class.
     */
    private String EndTime;
    private int ExamID;
    private int UserID;
    private String UserNumber;
    private int TotalNum;
    private int CurrentTestDo;
    private int CurrentExamDo;
    /**
     * Accuracy is the only float; Score and the counts are ints, so a fractional score cannot be
     * stored here.
     */
    private float Accuracy;
    private int Score;
    private String UserName;

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setExamID(int ExamID) {
        this.ExamID = ExamID;
    }

    public int getExamID() {
        return ExamID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setAccuracy(float Accuracy) {
        this.Accuracy = Accuracy;
    }

    public float getAccuracy() {
        return Accuracy;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserNumber(String UserNumber) {
        this.UserNumber = UserNumber;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    /**
     * The bare assignment works because the lower-camel parameter differs from the capitalised
     * field; the setters above use this. because their names match.
     */
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setCurrentTestDo(int currentTestDo) {
        CurrentTestDo = currentTestDo;
    }

    public int getCurrentTestDo() {
        return CurrentTestDo;
    }

    public void setCurrentExamDo(int currentExamDo) {
        CurrentExamDo = currentExamDo;
    }

    public int getCurrentExamDo() {
        return CurrentExamDo;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getScore() {
        return Score;
    }
}
