/*
 * Holds one entry of the account's money flow: id, type, status, paper title, creation time and
 * cash amount. Every value except the id is a raw String, so sorting by time or summing amounts
 * needs parsing first.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 账户资金流水
 */
public class UserAccountFlowBean {

    private int flowID;
    private String flowType;
    private String status;
    private String paperTitle;
    private String createTime;
    private String cashFee;

    public int getFlowID() {
        return flowID;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getStatus() {
        return status;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCashFee() {
        return cashFee;
    }
}
