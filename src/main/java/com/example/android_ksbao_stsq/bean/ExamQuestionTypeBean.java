/*
 * Question type whose only getter is StyleCName; the other fields are carried only for
 * serialization.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 考试题型（排序后整体序列化提交）
 */
public class ExamQuestionTypeBean {

    private int StyleID;
    private String StyleName;
    private String StyleCName;
    private int Sort;

    public String getStyleCName() {
        return StyleCName;
    }
}
