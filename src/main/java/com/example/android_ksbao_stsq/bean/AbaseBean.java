/*
 * Immutable row model that pairs a title and content text with an Android icon resource ID. All
 * three are set once in the constructor, and there are no setters.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 通用的标题 + 内容 + 图标资源 id 行数据
 */
public class AbaseBean {

    private String title;
    private String content;
    private int resourceId;

    public AbaseBean(String title, String content, int resourceId) {
        this.title = title;
        this.content = content;
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getResourceId() {
        return resourceId;
    }
}
