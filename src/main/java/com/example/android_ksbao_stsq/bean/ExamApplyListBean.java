/*
 * Read-only record of one person registered for an exam: user ID, name, number, email, and the
 * operate time as an unparsed string.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 考试报名人员
 */
public class ExamApplyListBean {

    private int UserID;
    private String UserName;
    private String UserNumber;
    private String Email;
    private String OperateTime;

    public int getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public String getEmail() {
        return Email;
    }

    public String getOperateTime() {
        return OperateTime;
    }
}
