/*
 * Maps PaperDetail objects to the six-column PAPER_DETAIL table for greenDAO's AbstractDao.
 * bindValues writes an entity into a statement, readEntity fills one from a cursor, and
 * updateKeyAfterInsert stores the row id SQLite assigned. The two text columns, PAPER_INFO and
 * JSON_PATH, are the only nullable values besides the key, and both the bind and read paths test
 * them for null. Column positions are shared by Properties, createTable and every offset below, so
 * a new column has to be added to all of them at the same position.
 */
package com.example.android_ksbao_stsq.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.android_ksbao_stsq.db.bean.PaperDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAPER_DETAIL" (greenDAO shape, written by hand: no generator runs).
 */
public class PaperDetailDao extends AbstractDao<PaperDetail, Long> {

    public static final String TABLENAME = "PAPER_DETAIL";

    /**
     * Ordinals 0 to 5 are the column positions that readEntity adds to its offset; bind indexes
     * are these ordinals plus 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property PaperId = new Property(2, int.class, "paperId", false, "PAPER_ID");
        public final static Property PaperInfo = new Property(3, String.class, "paperInfo", false, "PAPER_INFO");
        public final static Property JsonPath = new Property(4, String.class, "jsonPath", false, "JSON_PATH");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public PaperDetailDao(DaoConfig config) {
        super(config);
    }

    public PaperDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call harmless; without it, creating an existing table
        // raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 2: paperId
                "\"PAPER_INFO\" TEXT ," + // 3: paperInfo
                "\"JSON_PATH\" TEXT ," + // 4: jsonPath
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 5: updateTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_DETAIL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperDetail entity) {
        // Without clearBindings, a null paperInfo or jsonPath would leave whatever string was
        // bound before at index 4 or 5 instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and paperId are ints widened to long; bindLong is the only integer binder.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getPaperId());
        String paperInfo = entity.getPaperInfo();
        if (paperInfo != null) {
            stmt.bindString(4, paperInfo);
        }
        String jsonPath = entity.getJsonPath();
        if (jsonPath != null) {
            stmt.bindString(5, jsonPath);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperDetail entity) {
        // Adapts the raw SQLite statement to the DatabaseStatement form used above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset lets the block start anywhere
        // in a wider row.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PaperDetail readEntity(Cursor cursor, int offset) {
        PaperDetail entity = new PaperDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaperDetail entity, int offset) {
        // For offset 0 the columns read are _id at 0 through UPDATE_TIME at 5, in the same order
        // as createTable.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setPaperId(cursor.getInt(offset + 2));
        entity.setPaperInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJsonPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaperDetail entity, long rowId) {
        // Gives the entity the _id that SQLite assigned, so later updates or deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaperDetail entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PaperDetail entity) {
        // An entity with no id has never been stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to update existing rows by key.
        return true;
    }
}
