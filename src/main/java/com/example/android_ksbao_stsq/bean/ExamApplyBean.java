/*
 * Holds an exam's registration settings as integer flags plus start and end times. The is-prefixed
 * fields are ints, not booleans, so callers compare them against numbers. The times are plain
 * strings that are not parsed here. Setters exist only for the apply, stop, type and time fields.
 * isHasInfo and the name, number and email fields are read-only.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 考试报名设置
 */
public class ExamApplyBean {

    private int isApply;
    private int isStopApply;
    private int applyType;
    private String applyStartTime;
    private String applyEndTime;
    private int isHasInfo;
    private int isName;
    private int isNumber;
    private int isEmail;

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsStopApply() {
        return isStopApply;
    }

    public void setIsStopApply(int isStopApply) {
        this.isStopApply = isStopApply;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public int getIsHasInfo() {
        return isHasInfo;
    }

    public int getIsName() {
        return isName;
    }

    public int getIsNumber() {
        return isNumber;
    }

    public int getIsEmail() {
        return isEmail;
    }
}
