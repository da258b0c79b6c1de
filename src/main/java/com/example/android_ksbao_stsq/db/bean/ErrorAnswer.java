/*
 * Plain holder for one wrong-answer record: its nullable key, the user and paper it belongs to,
 * the answers as a JSON string and an update time. It has the same fields and types as
 * HistoryAnswer.
 */
package com.example.android_ksbao_stsq.db.bean;

/**
 * 离线试卷的错题（greenDAO 实体，每个用户每张试卷一条）
 */
public class ErrorAnswer {

    /**
     * Boxed Long so that null can stand for a record that has no database key yet.
     */
    private Long id;
    private int userId;
    private int paperId;
    /**
     * Answers held as one JSON text value rather than as separate fields.
     */
    private String answerJson;
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getAnswerJson() {
        return answerJson;
    }

    public void setAnswerJson(String answerJson) {
        this.answerJson = answerJson;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
