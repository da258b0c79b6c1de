/*
 * Holds the detail of one money flow entry: the same six values as UserAccountFlowBean plus an
 * order number and buyer name. It does not extend that class, so the two are handled separately,
 * and every value except flowID stays a raw String.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 账户资金流水详情
 */
public class UserAccountFlowDetailBean {

    private int flowID;
    private String flowType;
    private String status;
    private String paperTitle;
    private String createTime;
    private String cashFee;
    private String orderNo;
    private String buyerName;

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

    public String getOrderNo() {
        return orderNo;
    }

    public String getBuyerName() {
        return buyerName;
    }
}
