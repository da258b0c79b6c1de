/*
 * Holds an exam configuration in a flat layout: exam-wide int settings for apply and config type,
 * look flags, cycle, limits and exam time, plus typeArr, one ExamConfigBean list for the whole
 * exam. It mirrors NewExamConfigDetailBean without isManul and without the grouping by paper.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

public class OldExamConfigDetailBean {

    private int ExamApplyType;
    private int ConfigType;
    private int isLookError;
    private int isLookDetail;
    private int isLookOverView;
    private int isCycle;
    private int CycleTime;
    private int MaxLimit;
    private int ExamerLimit;
    /**
     * examTime is the only field here whose name starts lower case apart from the is flags and
     * typeArr, so its JSON key must keep that spelling.
     */
    private int examTime;
    /**
     * Null until set, not empty, so check it for both null and size zero.
     */
    private List<ExamConfigBean> typeArr;

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public int getCycleTime() {
        return CycleTime;
    }

    /**
     * The lower-case parameter differs from the capitalised field, so the bare assignment writes
     * the field; the is flag setters need this. because their names match.
     */
    public void setCycleTime(int cycleTime) {
        CycleTime = cycleTime;
    }

    public int getMaxLimit() {
        return MaxLimit;
    }

    public void setMaxLimit(int maxLimit) {
        MaxLimit = maxLimit;
    }

    public int getExamerLimit() {
        return ExamerLimit;
    }

    public void setExamerLimit(int examerLimit) {
        ExamerLimit = examerLimit;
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

    public void setConfigType(int configType) {
        ConfigType = configType;
    }

    public int getExamApplyType() {
        return ExamApplyType;
    }

    public void setExamApplyType(int examApplyType) {
        ExamApplyType = examApplyType;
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

    public List<ExamConfigBean> getTypeArr() {
        return typeArr;
    }

    public void setTypeArr(List<ExamConfigBean> typeArr) {
        this.typeArr = typeArr;
    }
}
