/*
 * Defines schema version 1 and the four tables of the local database, creates or drops them
 * together, and builds DaoSession objects over one open Database. The constructor registers each
 * DAO class so the base class keeps a DaoConfig per DAO in daoConfigMap. newSession hands that map
 * to DaoSession, which looks each config up by class. Adding an entity therefore means changing
 * createAllTables, dropAllTables, the constructor and DaoSession together.
 */
package com.example.android_ksbao_stsq.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs (greenDAO shape, written by hand).
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * This value is passed to the open helper as the database version. Raising it makes the helper
     * call onUpgrade on the next open, and in DevOpenHelper that drops and recreates every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ErrorAnswerDao.createTable(db, ifNotExists);
        HistoryAnswerDao.createTable(db, ifNotExists);
        PaperDetailDao.createTable(db, ifNotExists);
        PaperSettingsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ErrorAnswerDao.dropTable(db, ifExists);
        HistoryAnswerDao.dropTable(db, ifExists);
        PaperDetailDao.dropTable(db, ifExists);
        PaperSettingsDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ErrorAnswerDao.class);
        registerDaoClass(HistoryAnswerDao.class);
        registerDaoClass(PaperDetailDao.class);
        registerDaoClass(PaperSettingsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means a row loaded twice by key within this session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
