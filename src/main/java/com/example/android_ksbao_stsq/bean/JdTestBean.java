/*
 * Short-answer or true/false question from test JSON: a title, answer text and explanation, all
 * read-only.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 简答题 / 判断题（试题 JSON）
 */
public class JdTestBean {

    private String Title;
    private String Answer;
    private String Explain;

    public String getTitle() {
        return Title;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getExplain() {
        return Explain;
    }
}
