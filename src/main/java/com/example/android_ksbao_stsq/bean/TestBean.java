/*
 * Holds one choice question read from question JSON. With no setters, its four values are filled
 * only by reflection, and getSelectedItems returns the held list itself.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 单选题 / 多选题（试题 JSON）
 */
public class TestBean {

    private String Title;
    private List<SelectedItemsBean> SelectedItems;
    private String Answer;
    private String Explain;

    public String getTitle() {
        return Title;
    }

    public List<SelectedItemsBean> getSelectedItems() {
        return SelectedItems;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getExplain() {
        return Explain;
    }
}
