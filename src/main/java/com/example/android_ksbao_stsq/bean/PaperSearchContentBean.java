/*
 * Pairs the keyword list of a paper search with its results, and both getters return the held
 * lists themselves, not copies.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 试卷搜索结果与关键词
 */
public class PaperSearchContentBean {

    private List<String> keywords;
    private List<PaperSearchBean> result;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<PaperSearchBean> getResult() {
        return result;
    }
}
