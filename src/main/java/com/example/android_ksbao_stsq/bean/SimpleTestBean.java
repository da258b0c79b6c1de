/*
 * Holds one question in a single shape: title, option list, answer and explanation, each with a
 * getter and setter.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 统一后的单题内容：题目、选项、答案、解析
 */
public class SimpleTestBean {

    /**
     * It mirrors TestBean's four fields but adds setters, so code can fill it field by field, for
     * example leaving SelectedItems null for a question without options.
     */
    private String Title;
    private List<SelectedItemsBean> SelectedItems;
    private String Answer;
    private String Explain;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<SelectedItemsBean> getSelectedItems() {
        return SelectedItems;
    }

    public void setSelectedItems(List<SelectedItemsBean> SelectedItems) {
        this.SelectedItems = SelectedItems;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }
}
