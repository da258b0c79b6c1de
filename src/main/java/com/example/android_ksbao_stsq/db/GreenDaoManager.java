/*
 * Opens one greenDAO session over the local database file and offers per-user lookups plus plain
 * insert, update and delete calls for local papers, history answers, wrong answers and practice
 * settings. Lookups filter by user id, and for papers and answers also by paper id. getInstance
 * keeps a single instance but builds a new one whenever the application context object changes.
 */
package com.example.android_ksbao_stsq.db;

import android.content.Context;

import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.db.bean.ErrorAnswer;
import com.example.android_ksbao_stsq.db.bean.HistoryAnswer;
import com.example.android_ksbao_stsq.db.bean.PaperDetail;
import com.example.android_ksbao_stsq.db.bean.PaperSettings;

import java.util.List;

/**
 * 离线试卷数据库管理：本地试卷、历史答案、错题、做题配置
 */
public class GreenDaoManager {

    private static final String DB_NAME = "stsq.db";
    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        // DevOpenHelper drops and recreates all tables when SCHEMA_VERSION is raised, so stored
        // rows do not survive a version bump. getWritableDb opens the file here and creates the
        // tables on first run.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * 数据库跟随当前 Application 打开
     */
    public static synchronized GreenDaoManager getInstance() {
        Context context = MyApplication.getContext();
        // The check is by reference. If MyApplication.getContext() returns a different object, a
        // fresh helper and session are built, and the old instance's cached entities are no longer
        // reachable through getInstance.
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    //本地试卷
    public PaperDetail getLocalPaper(int userId, int paperId) {
        // unique() returns null when no row matches and throws when more than one does, so at most
        // one paper row per user id and paper id may exist.
        return daoSession.getPaperDetailDao().queryBuilder()
                .where(PaperDetailDao.Properties.UserId.eq(userId), PaperDetailDao.Properties.PaperId.eq(paperId))
                .unique();
    }

    public List<PaperDetail> getLocalPaperList(int userId) {
        return daoSession.getPaperDetailDao().queryBuilder()
                .where(PaperDetailDao.Properties.UserId.eq(userId))
                .list();
    }

    /**
     * A detail with a null id gets a new row id written back into it. update and delete find the
     * row by that id, so pass them an object that has one.
     */
    public void insertLocalPaper(PaperDetail detail) {
        daoSession.getPaperDetailDao().insert(detail);
    }

    public void updateLocalPaper(PaperDetail detail) {
        daoSession.getPaperDetailDao().update(detail);
    }

    public void deleteLocalPaper(PaperDetail detail) {
        daoSession.getPaperDetailDao().delete(detail);
    }

    //历史答案
    public HistoryAnswer getHistoryAnswer(int userId, int paperId) {
        return daoSession.getHistoryAnswerDao().queryBuilder()
                .where(HistoryAnswerDao.Properties.UserId.eq(userId), HistoryAnswerDao.Properties.PaperId.eq(paperId))
                .unique();
    }

    public void insertHistoryAnswer(HistoryAnswer answer) {
        daoSession.getHistoryAnswerDao().insert(answer);
    }

    public void updateHistoryAnswer(HistoryAnswer answer) {
        daoSession.getHistoryAnswerDao().update(answer);
    }

    public void deleteHistoryAnswer(HistoryAnswer answer) {
        daoSession.getHistoryAnswerDao().delete(answer);
    }

    //错题
    public ErrorAnswer getErrorAnswer(int userId, int paperId) {
        return daoSession.getErrorAnswerDao().queryBuilder()
                .where(ErrorAnswerDao.Properties.UserId.eq(userId), ErrorAnswerDao.Properties.PaperId.eq(paperId))
                .unique();
    }

    public void insertErrorAnswer(ErrorAnswer answer) {
        daoSession.getErrorAnswerDao().insert(answer);
    }

    public void updateErrorAnswer(ErrorAnswer answer) {
        daoSession.getErrorAnswerDao().update(answer);
    }

    public void deleteErrorAnswer(ErrorAnswer answer) {
        daoSession.getErrorAnswerDao().delete(answer);
    }

    //做题配置（按用户）
    public PaperSettings getPaperSettings(int userId) {
        // One settings row per user is expected, and a second row for the same user makes this
        // lookup throw.
        return daoSession.getPaperSettingsDao().queryBuilder()
                .where(PaperSettingsDao.Properties.UserId.eq(userId))
                .unique();
    }

    public void insertPaperSettings(PaperSettings settings) {
        daoSession.getPaperSettingsDao().insert(settings);
    }

    public void updatePaperSettings(PaperSettings settings) {
        daoSession.getPaperSettingsDao().update(settings);
    }

    public void deletePaperSettings(PaperSettings settings) {
        daoSession.getPaperSettingsDao().delete(settings);
    }
}
