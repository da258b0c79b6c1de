/*
 * Holds an exam configuration in a per-paper layout. It has exam-wide int settings (apply and
 * config type, look flags, isManul, cycle, limits and examTime) plus PaperItems, where each paper
 * has an id, title, question count and its own list of ExamConfigBean rows.
 * OldExamConfigDetailBean has the same exam-wide fields except isManul but keeps one flat typeArr
 * instead. Code reading both must walk PaperItems and then each Config here, and typeArr there.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

public class NewExamConfigDetailBean {

    private int ExamApplyType;
    private int ConfigType;
    private int isLookError;
    private int isLookDetail;
    private int isLookOverView;
    private int isManul;
    private int isCycle;
    private int CycleTime;
    private int MaxLimit;
    private int ExamerLimit;
    /**
     * examTime starts lower case while most of its neighbours start upper case; with name-based
     * JSON mapping, as in BaseModel's Gson, the key must match that spelling exactly.
     */
    private int examTime;
    /**
     * Null until set, so check it for null before looping over the papers.
     */
    private List<PaperItemsBean> PaperItems;

    public int getMaxLimit() {
        return MaxLimit;
    }

    public void setMaxLimit(int MaxLimit) {
        this.MaxLimit = MaxLimit;
    }

    public int getExamerLimit() {
        return ExamerLimit;
    }

    public void setExamerLimit(int ExamerLimit) {
        this.ExamerLimit = ExamerLimit;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getConfigType() {
        return ConfigType;
    }

    public void setConfigType(int ConfigType) {
        this.ConfigType = ConfigType;
    }

    public int getExamApplyType() {
        return ExamApplyType;
    }

    public void setExamApplyType(int ExamApplyType) {
        this.ExamApplyType = ExamApplyType;
    }

    public int getIsLookError() {
        return isLookError;
    }

    public void setIsLookError(int isLookError) {
        this.isLookError = isLookError;
    }

    public int getIsLookDetail() {
        return isLookDetail;
    }

    public void setIsLookDetail(int isLookDetail) {
        this.isLookDetail = isLookDetail;
    }

    public int getIsLookOverView() {
        return isLookOverView;
    }

    public void setIsLookOverView(int isLookOverView) {
        this.isLookOverView = isLookOverView;
    }

    public int getIsManul() {
        return isManul;
    }

    public void setIsManul(int isManul) {
        this.isManul = isManul;
    }

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public int getCycleTime() {
        return CycleTime;
    }

    public void setCycleTime(int CycleTime) {
        this.CycleTime = CycleTime;
    }

    public List<PaperItemsBean> getPaperItems() {
        return PaperItems;
    }

    public void setPaperItems(List<PaperItemsBean> PaperItems) {
        this.PaperItems = PaperItems;
    }

    /**
     * Static, so an instance needs no enclosing NewExamConfigDetailBean and can be created on its
     * own, for example as one element of the PaperItems list.
     */
    public static class PaperItemsBean {

        private int PaperID;
        private String PaperTitle;
        private int PaperTestNum;
        /**
         * Holds the configuration rows for this paper only; each row has its own int PaperID, and
         * nothing here keeps that equal to this PaperID.
         */
        private List<ExamConfigBean> Config;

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

        public int getPaperTestNum() {
            return PaperTestNum;
        }

        public void setPaperTestNum(int PaperTestNum) {
            this.PaperTestNum = PaperTestNum;
        }

        public List<ExamConfigBean> getConfig() {
            return Config;
        }

        public void setConfig(List<ExamConfigBean> Config) {
            this.Config = Config;
        }

    }
}
