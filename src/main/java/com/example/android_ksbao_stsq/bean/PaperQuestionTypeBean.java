/*
 * Holds one question type of a paper with its id, type code, names and sort order. Only
 * StyleCNameSet has a setter, while StyleCName stays as received.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷题型（排序、改名后整体序列化提交）
 */
public class PaperQuestionTypeBean {

    private int StyleID;
    private String Type;
    private String StyleName;
    private String StyleCName;
    private String StyleCNameSet;
    private int Sort;

    public String getStyleCName() {
        return StyleCName;
    }

    public String getStyleCNameSet() {
        return StyleCNameSet;
    }

    public void setStyleCNameSet(String StyleCNameSet) {
        this.StyleCNameSet = StyleCNameSet;
    }
}
