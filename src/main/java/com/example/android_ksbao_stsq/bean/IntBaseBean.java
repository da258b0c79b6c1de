/*
 * Immutable triple of id, title and content, set in the constructor and posted as an EventBus
 * event; subscribers read it through the getters.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * id + 标题 + 内容（EventBus 事件）
 */
public class IntBaseBean {

    private int id;
    private String title;
    private String content;

    public IntBaseBean(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
