/*
 * Holds one configuration row for a paper: the paper and style ids, two style name strings, and
 * int counts, setup values, a begin and end number, a random count and a sort value, each with a
 * getter and setter. It is the element type of OldExamConfigDetailBean's typeArr and of each
 * NewExamConfigDetailBean paper's Config list, so a change here affects both layouts.
 */
package com.example.android_ksbao_stsq.bean;

public class ExamConfigBean {

    /**
     * PaperID is an int here, whereas ExamBean keeps it as a String.
     */
    private int PaperID;
    private int StyleID;
    private String StyleName;
    private String StyleCName;
    private int TestNum;
    private int TestNumSetup;
    private int ScoreSetup;
    private int HasSetup;
    private int ConfigType;
    private int BeginNo;
    private int EndNo;
    private int RandomNum;
    /**
     * All fields except the two names are primitive ints, so one absent from the input reads 0,
     * not null.
     */
    private int Sort;

    public int getPaperID() {
        return PaperID;
    }

    /**
     * Each setter's parameter shares the field's name, so this. is needed; without it the value
     * would be assigned to the parameter and the field would stay unchanged.
     */
    public void setPaperID(int PaperID) {
        this.PaperID = PaperID;
    }

    public int getStyleID() {
        return StyleID;
    }

    public void setStyleID(int StyleID) {
        this.StyleID = StyleID;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String StyleName) {
        this.StyleName = StyleName;
    }

    public String getStyleCName() {
        return StyleCName;
    }

    public void setStyleCName(String StyleCName) {
        this.StyleCName = StyleCName;
    }

    public int getTestNum() {
        return TestNum;
    }

    public void setTestNum(int TestNum) {
        this.TestNum = TestNum;
    }

    public int getTestNumSetup() {
        return TestNumSetup;
    }

    public void setTestNumSetup(int TestNumSetup) {
        this.TestNumSetup = TestNumSetup;
    }

    public int getScoreSetup() {
        return ScoreSetup;
    }

    public void setScoreSetup(int ScoreSetup) {
        this.ScoreSetup = ScoreSetup;
    }

    public int getHasSetup() {
        return HasSetup;
    }

    public void setHasSetup(int HasSetup) {
        this.HasSetup = HasSetup;
    }

    public int getConfigType() {
        return ConfigType;
    }

    public void setConfigType(int ConfigType) {
        this.ConfigType = ConfigType;
    }

    public int getBeginNo() {
        return BeginNo;
    }

    public void setBeginNo(int BeginNo) {
        this.BeginNo = BeginNo;
    }

    public int getEndNo() {
        return EndNo;
    }

    public void setEndNo(int EndNo) {
        this.EndNo = EndNo;
    }

    public int getRandomNum() {
        return RandomNum;
    }

    public void setRandomNum(int RandomNum) {
        this.RandomNum = RandomNum;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
