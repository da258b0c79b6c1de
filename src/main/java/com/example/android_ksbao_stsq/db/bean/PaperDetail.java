/*
 * Plain holder for one PAPER_DETAIL row, filled and saved by PaperDetailDao; the field order
 * matches that table's column order.
 */
package com.example.android_ksbao_stsq.db.bean;

/**
 * 本地离线试卷（greenDAO 实体）：试卷信息 JSON 与加密试题文件的路径
 */
public class PaperDetail {

    /**
     * Null until the DAO inserts the row and writes the assigned _id back.
     */
    private Long id;
    private int userId;
    private int paperId;
    /**
     * Nullable text column; a null value is saved as NULL and read back as null.
     */
    private String paperInfo;
    /**
     * Only the path string is kept here; the file itself is not read by this class.
     */
    private String jsonPath;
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

    public String getPaperInfo() {
        return paperInfo;
    }

    public void setPaperInfo(String paperInfo) {
        this.paperInfo = paperInfo;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
