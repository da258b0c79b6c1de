/*
 * Plain holder for one PAPER_SETTINGS row: a nullable key, the owning userId and the settings as
 * one string, saved by PaperSettingsDao.
 */
package com.example.android_ksbao_stsq.db.bean;

/**
 * 用户的做题配置（greenDAO 实体，每个用户一条）
 */
public class PaperSettings {

    private Long id;
    private int userId;
    /**
     * Nullable; PaperSettingsDao saves null as NULL.
     */
    private String paperSetting;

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

    public String getPaperSetting() {
        return paperSetting;
    }

    public void setPaperSetting(String paperSetting) {
        this.paperSetting = paperSetting;
    }
}
