/*
 * Holds one question search: a search id and a list of hits, each a nested SearchDataBean with the
 * paper, user name, note, favourite flag and raw question JSON. getSearchData returns the held
 * list itself, so a change made through one reference shows through every other.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 搜题结果
 */
public class TestSearchBean {

    private int searchID;
    private List<SearchDataBean> searchData;

    public int getSearchID() {
        return searchID;
    }

    public List<SearchDataBean> getSearchData() {
        return searchData;
    }

    /**
     * 搜到的一道试题
     */
    public static class SearchDataBean {

        /**
         * isFav and userNoteContent are the only fields with setters, so a hit already shown in a
         * list can take a favourite toggle or a note edit without rerunning the search.
         */
        private int paperID;
        private int testID;
        private int childTableID;
        private String userNoteContent;
        private String paperTitle;
        private String userName;
        private int isFav;
        private String testJson;

        public int getPaperID() {
            return paperID;
        }

        public int getTestID() {
            return testID;
        }

        public int getChildTableID() {
            return childTableID;
        }

        public String getUserNoteContent() {
            return userNoteContent;
        }

        public void setUserNoteContent(String userNoteContent) {
            this.userNoteContent = userNoteContent;
        }

        public String getPaperTitle() {
            return paperTitle;
        }

        public String getUserName() {
            return userName;
        }

        public int getIsFav() {
            return isFav;
        }

        public void setIsFav(int isFav) {
            this.isFav = isFav;
        }

        public String getTestJson() {
            return testJson;
        }
    }
}
