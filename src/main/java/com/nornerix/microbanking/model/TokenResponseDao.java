/*
 * Maps TokenResponse objects to a three-column SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity into a
 * prepared statement, and readKey and both readEntity methods rebuild it from a cursor. One column
 * order ties everything together: Properties ordinals 0 to 2, bind indices 1 to 3 and cursor
 * positions offset+0 to offset+2 all mean id, accessToken, tokenType. After an insert AbstractDao
 * calls updateKeyAfterInsert, so the entity then carries its new row id.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOKEN_RESPONSE", in the shape greenDAO generates.
 */
public class TokenResponseDao extends AbstractDao<TokenResponse, Long> {

    public static final String TABLENAME = "TOKEN_RESPONSE";

    /**
     * Properties of entity TokenResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks _id as the key column. The ordinals must
         * stay in step with the bind indices and cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property TokenType = new Property(2, String.class, "tokenType", false, "TOKEN_TYPE");
    }

    public TokenResponseDao(DaoConfig config) {
        super(config);
    }

    public TokenResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"TOKEN_TYPE\" TEXT);"); // 2: tokenType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenResponse entity) {
        // A statement is reused from one entity to the next, and a null field binds nothing.
        // Without the clear, a token with a null tokenType would be written with the previous
        // entity's type instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, which lets SQLite choose the INTEGER PRIMARY
            // KEY value on insert.
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(3, tokenType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenResponse entity) {
        // Same bindings as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(3, tokenType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at
        // offset+0. A NULL column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TokenResponse readEntity(Cursor cursor, int offset) {
        // Each column is null-checked because Cursor.getLong returns 0 for a NULL column, which
        // would turn a missing id into key 0.
        TokenResponse entity = new TokenResponse( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tokenType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TokenResponse entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTokenType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TokenResponse entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete of this object targets
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TokenResponse entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenResponse entity) {
        // Only a non-null id counts as having a key; the entity passed in must itself be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
