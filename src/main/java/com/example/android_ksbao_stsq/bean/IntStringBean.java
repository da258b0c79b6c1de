/*
 * Item of a list popup. id and title have only getters, so they come from parsing, while checked
 * is toggled locally.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 列表弹窗的一项
 */
public class IntStringBean {

    private int id;
    private String title;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
