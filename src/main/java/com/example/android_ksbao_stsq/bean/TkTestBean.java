/*
 * Holds one fill-in question with a title, answer and explanation but no options, and keeps Answer
 * as an unparsed String.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 填空题（试题 JSON），Answer 为 JSON 数组字符串
 */
public class TkTestBean {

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
