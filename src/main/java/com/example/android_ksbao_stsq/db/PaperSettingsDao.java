/*
 * Maps PaperSettings objects to the three-column PAPER_SETTINGS table (key, USER_ID and the
 * PAPER_SETTING text) for greenDAO's AbstractDao. Entities flow in through bindValues and out
 * through readEntity, and the id is filled in after an insert by updateKeyAfterInsert. Bind
 * indexes 1 to 3 and cursor offsets 0 to 2 follow the Properties ordinals.
 */
package com.example.android_ksbao_stsq.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.android_ksbao_stsq.db.bean.PaperSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAPER_SETTINGS" (greenDAO shape, written by hand: no generator runs).
 */
public class PaperSettingsDao extends AbstractDao<PaperSettings, Long> {

    public static final String TABLENAME = "PAPER_SETTINGS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        /**
         * PAPER_SETTING is the only nullable data column in this table.
         */
        public final static Property PaperSetting = new Property(2, String.class, "paperSetting", false, "PAPER_SETTING");
    }

    public PaperSettingsDao(DaoConfig config) {
        super(config);
    }

    public PaperSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has no update-time column, unlike the paper tables, so nothing records when a
        // setting changed.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PAPER_SETTING\" TEXT);"); // 2: paperSetting
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_SETTINGS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperSettings entity) {
        // Clearing first keeps a null paperSetting stored as NULL instead of a string left from an
        // earlier binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String paperSetting = entity.getPaperSetting();
        if (paperSetting != null) {
            stmt.bindString(3, paperSetting);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null only when the _id column in the row is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PaperSettings readEntity(Cursor cursor, int offset) {
        PaperSettings entity = new PaperSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaperSettings entity, int offset) {
        // Offsets 0, 1 and 2 match ordinals Id, UserId and PaperSetting; only userId is read
        // without a null check, since its column is NOT NULL.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setPaperSetting(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaperSettings entity, long rowId) {
        // Returns the same row id it stores, which AbstractDao uses as the key for this entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaperSettings entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PaperSettings entity) {
        // A null id means the settings have not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
