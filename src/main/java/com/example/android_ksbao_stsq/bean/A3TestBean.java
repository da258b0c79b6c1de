/*
 * Holds a combined question parsed from test JSON: a shared lead-in text followed by
 * sub-questions, each with its own title, options, answer and explanation. Field names mirror the
 * capitalized JSON keys, and there are only getters.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 组合题（试题 JSON，键名首字母大写）
 */
public class A3TestBean {

    private String FrontTitle;
    private List<A3TestItemsBean> A3TestItems;

    public String getFrontTitle() {
        return FrontTitle;
    }

    public List<A3TestItemsBean> getA3TestItems() {
        return A3TestItems;
    }

    /**
     * 组合题的小题
     */
    public static class A3TestItemsBean {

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
}
