/*
 * Maps AccountDetail to the ACCOUNT_DETAIL SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when inserting, loading and updating. Column positions are fixed. Statement
 * parameters 1 to 8 and cursor columns offset+0 to offset+7 follow the order id, accountNumber,
 * mainCode, accountType, accountMode, primary, accountHolderName, branch, which is also the order
 * of Properties and createTable. The key is the nullable id in column _id, and after an insert the
 * new row id is written back into the entity. DaoMaster creates and drops the table, and
 * DaoSession builds the instance used at runtime.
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
 * DAO for table "ACCOUNT_DETAIL", in the shape greenDAO generates.
 */
public class AccountDetailDao extends AbstractDao<AccountDetail, Long> {

    public static final String TABLENAME = "ACCOUNT_DETAIL";

    /**
     * Properties of entity AccountDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the positions used in bindValues and readEntity; the last
         * argument is the SQL column name, and true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNumber = new Property(1, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property MainCode = new Property(2, String.class, "mainCode", false, "MAIN_CODE");
        public final static Property AccountType = new Property(3, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property AccountMode = new Property(4, String.class, "accountMode", false, "ACCOUNT_MODE");
        /**
         * PRIMARY is an SQL keyword, which is why createTable quotes every column name.
         */
        public final static Property Primary = new Property(5, String.class, "primary", false, "PRIMARY");
        public final static Property AccountHolderName = new Property(6, String.class, "accountHolderName", false, "ACCOUNT_HOLDER_NAME");
        public final static Property Branch = new Property(7, String.class, "branch", false, "BRANCH");
    }

    /**
     * Builds the DAO without a session; the second constructor ties it to a DaoSession.
     */
    public AccountDetailDao(DaoConfig config) {
        super(config);
    }

    public AccountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS "ACCOUNT_DETAIL",
        // so running it on an existing database changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so a row inserted with a
        // null id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT_NUMBER\" TEXT," + // 1: accountNumber
                "\"MAIN_CODE\" TEXT," + // 2: mainCode
                "\"ACCOUNT_TYPE\" TEXT," + // 3: accountType
                "\"ACCOUNT_MODE\" TEXT," + // 4: accountMode
                "\"PRIMARY\" TEXT," + // 5: primary
                "\"ACCOUNT_HOLDER_NAME\" TEXT," + // 6: accountHolderName
                "\"BRANCH\" TEXT);"); // 7: branch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountDetail entity) {
        // Statements are reused, so the bindings are cleared first: a field that is null now must
        // not keep the previous entity's value, and unbound parameters are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
        String mainCode = entity.getMainCode();
        if (mainCode != null) {
            stmt.bindString(3, mainCode);
        }
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(4, accountType);
        }
        String accountMode = entity.getAccountMode();
        if (accountMode != null) {
            stmt.bindString(5, accountMode);
        }
        String primary = entity.getPrimary();
        if (primary != null) {
            stmt.bindString(6, primary);
        }
        String accountHolderName = entity.getAccountHolderName();
        if (accountHolderName != null) {
            stmt.bindString(7, accountHolderName);
        }
        String branch = entity.getBranch();
        if (branch != null) {
            stmt.bindString(8, branch);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
        String mainCode = entity.getMainCode();
        if (mainCode != null) {
            stmt.bindString(3, mainCode);
        }
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(4, accountType);
        }
        String accountMode = entity.getAccountMode();
        if (accountMode != null) {
            stmt.bindString(5, accountMode);
        }
        String primary = entity.getPrimary();
        if (primary != null) {
            stmt.bindString(6, primary);
        }
        String accountHolderName = entity.getAccountHolderName();
        if (accountHolderName != null) {
            stmt.bindString(7, accountHolderName);
        }
        String branch = entity.getBranch();
        if (branch != null) {
            stmt.bindString(8, branch);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity start partway through a wider row; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because getLong on NULL returns 0, which for the id
        // would look like a real key.
        AccountDetail entity = new AccountDetail( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mainCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accountMode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // primary
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountHolderName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // branch
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountDetail entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMainCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccountMode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrimary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccountHolderName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBranch(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountDetail entity, long rowId) {
        // For an insert that gets row id 5, getId() then returns 5, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountDetail entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountDetail entity) {
        // Unlike getKey, this reads the entity directly, so it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by key, not only inserted.
        return true;
    }

}
