/*
 * Holds what is needed to share one paper: its id, the sharing user's id, its title, a description
 * and a qrcode string.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷分享信息
 */
public class PaperShareInfoBean {

    private int paperID;
    private int shareUserID;
    private String paperTitle;
    private String description;
    /**
     * qrcode is the only field with a setter, so it can be replaced after the other values are
     * filled.
     */
    private String qrcode;

    public int getPaperID() {
        return paperID;
    }

    public int getShareUserID() {
        return shareUserID;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
