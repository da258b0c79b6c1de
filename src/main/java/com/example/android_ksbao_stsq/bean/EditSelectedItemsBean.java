/*
 * Mutable model of one choice option while a question is edited: the option label, its text, and
 * whether it counts as a correct answer. All three fields have setters, so the editor can relabel,
 * rewrite and toggle options in place.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 编辑选择题时的一个选项（选项名、内容、是否为答案）
 */
public class EditSelectedItemsBean {

    private String ItemName;
    private String Content;
    private boolean check;

    public EditSelectedItemsBean(String ItemName, String Content, boolean check) {
        this.ItemName = ItemName;
        this.Content = Content;
        this.check = check;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
