/*
 * Holds one question record by test id and child table id, with the question kept as a raw JSON
 * string next to the user's note text; nothing is parsed here.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 错题、收藏或笔记中的一道试题
 */
public class TestExerciseBean {

    private int testID;
    private int childTableID;
    private String testJson;
    private String userNoteContent;

    public int getTestID() {
        return testID;
    }

    public int getChildTableID() {
        return childTableID;
    }

    public String getTestJson() {
        return testJson;
    }

    public String getUserNoteContent() {
        return userNoteContent;
    }
}
