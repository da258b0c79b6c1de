/*
 * Holds one choice option of a question, with its item label and content text, both read-only.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 选择题的选项（试题 JSON）
 */
public class SelectedItemsBean {

    private String ItemName;
    private String Content;

    public String getItemName() {
        return ItemName;
    }

    public String getContent() {
        return Content;
    }
}
