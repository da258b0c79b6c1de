/*
 * Holds the user's account totals, with both fees kept as Strings, so no arithmetic or rounding
 * happens here.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 我的账户
 */
public class UserAccountBean {

    private String totalFee;
    private String processingFee;

    public String getTotalFee() {
        return totalFee;
    }

    public String getProcessingFee() {
        return processingFee;
    }
}
