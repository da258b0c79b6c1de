/*
 * Maps ErrorAnswer objects to rows of the ERROR_ANSWER table and back for greenDAO, with a
 * nullable Long id as key. Columns, statement bind indexes and cursor offsets all follow one
 * order: id, user id, paper id, answer JSON, update time. bindValues writes an entity into an
 * insert or update statement, readEntity fills one from a cursor, and updateKeyAfterInsert copies
 * the new row id back into the entity.
 */
package com.example.android_ksbao_stsq.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.android_ksbao_stsq.db.bean.ErrorAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ERROR_ANSWER" (greenDAO shape, written by hand: no generator runs).
 */
public class ErrorAnswerDao extends AbstractDao<ErrorAnswer, Long> {

    public static final String TABLENAME = "ERROR_ANSWER";

    /**
     * Ordinals 0 to 4 must match the column order in createTable and the offsets in readEntity.
     * greenDAO builds its SQL from these properties, so a mismatch puts values in the wrong
     * columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property PaperId = new Property(2, int.class, "paperId", false, "PAPER_ID");
        public final static Property AnswerJson = new Property(3, String.class, "answerJson", false, "ANSWER_JSON");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public ErrorAnswerDao(DaoConfig config) {
        super(config);
    }

    public ErrorAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false, it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 2: paperId
                "\"ANSWER_JSON\" TEXT ," + // 3: answerJson
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 4: updateTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_ANSWER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorAnswer entity) {
        // Clearing first matters because a null id or answerJson is not bound at all. The slot
        // then reads as NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, and SQLite then assigns the next AUTOINCREMENT value
            // on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getPaperId());
        String answerJson = entity.getAnswerJson();
        if (answerJson != null) {
            stmt.bindString(4, answerJson);
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorAnswer entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ErrorAnswer readEntity(Cursor cursor, int offset) {
        ErrorAnswer entity = new ErrorAnswer();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ErrorAnswer entity, int offset) {
        // Offsets are relative to this entity's first column in the cursor, so with offset 0 for a
        // plain query, _id is read at 0 and UPDATE_TIME at 4.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setPaperId(cursor.getInt(offset + 2));
        entity.setAnswerJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ErrorAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrorAnswer entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ErrorAnswer entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
