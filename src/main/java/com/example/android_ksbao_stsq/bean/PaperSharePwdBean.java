/*
 * Holds one share code of a paper with its type, use count and two int flags named enable and
 * isVisible. All values are read-only here.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷分享口令
 */
public class PaperSharePwdBean {

    private int type;
    private String code;
    private int useCount;
    private int enable;
    private int isVisible;

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getEnable() {
        return enable;
    }

    public int getIsVisible() {
        return isVisible;
    }
}
