/*
 * Builds one DAO per entity for a session from the configs DaoMaster registered, and exposes them
 * through getters. Each config is cloned before its identity scope is set, so sessions made from
 * the same DaoMaster keep separate entity caches. registerDao links each entity class to its DAO
 * so the base session's generic methods can find it.
 */
package com.example.android_ksbao_stsq.db;

import com.example.android_ksbao_stsq.db.bean.ErrorAnswer;
import com.example.android_ksbao_stsq.db.bean.HistoryAnswer;
import com.example.android_ksbao_stsq.db.bean.PaperDetail;
import com.example.android_ksbao_stsq.db.bean.PaperSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a session (greenDAO shape, written by hand).
 */
public class DaoSession extends AbstractDaoSession {

    private final ErrorAnswerDao errorAnswerDao;
    private final HistoryAnswerDao historyAnswerDao;
    private final PaperDetailDao paperDetailDao;
    private final PaperSettingsDao paperSettingsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null for a DAO class that DaoMaster did not register, and clone
        // would then throw a NullPointerException, so all four registrations in DaoMaster must
        // stay in step with this constructor.
        DaoConfig errorAnswerDaoConfig = daoConfigMap.get(ErrorAnswerDao.class).clone();
        errorAnswerDaoConfig.initIdentityScope(type);
        DaoConfig historyAnswerDaoConfig = daoConfigMap.get(HistoryAnswerDao.class).clone();
        historyAnswerDaoConfig.initIdentityScope(type);
        DaoConfig paperDetailDaoConfig = daoConfigMap.get(PaperDetailDao.class).clone();
        paperDetailDaoConfig.initIdentityScope(type);
        DaoConfig paperSettingsDaoConfig = daoConfigMap.get(PaperSettingsDao.class).clone();
        paperSettingsDaoConfig.initIdentityScope(type);

        errorAnswerDao = new ErrorAnswerDao(errorAnswerDaoConfig, this);
        historyAnswerDao = new HistoryAnswerDao(historyAnswerDaoConfig, this);
        paperDetailDao = new PaperDetailDao(paperDetailDaoConfig, this);
        paperSettingsDao = new PaperSettingsDao(paperSettingsDaoConfig, this);

        // Without these entries, generic base-session calls such as insert(entity) fail for that
        // entity class, although the typed getters still work.
        registerDao(ErrorAnswer.class, errorAnswerDao);
        registerDao(HistoryAnswer.class, historyAnswerDao);
        registerDao(PaperDetail.class, paperDetailDao);
        registerDao(PaperSettings.class, paperSettingsDao);
    }

    public ErrorAnswerDao getErrorAnswerDao() {
        return errorAnswerDao;
    }

    public HistoryAnswerDao getHistoryAnswerDao() {
        return historyAnswerDao;
    }

    public PaperDetailDao getPaperDetailDao() {
        return paperDetailDao;
    }

    public PaperSettingsDao getPaperSettingsDao() {
        return paperSettingsDao;
    }
}
