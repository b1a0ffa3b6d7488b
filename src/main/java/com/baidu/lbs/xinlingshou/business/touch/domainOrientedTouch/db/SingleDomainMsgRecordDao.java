/*
 * Maps SingleDomainMsgRecord objects to rows of the SINGLE_DOMAIN_MSG_RECORD SQLite table for
 * greenDAO's AbstractDao, which calls the methods here. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity into a prepared statement, and readKey and
 * readEntity rebuild keys and objects from a cursor. Every method relies on the same column
 * positions: 0 is the autoincrement _id key, 1 is the required MSG_ID, and 2 is the nullable
 * CONTENT. The Properties ordinals, the 1-based bind indexes and the cursor offsets must therefore
 * stay in step. Each method first asks AndroidInstantRuntime whether its key is supported, and if
 * so it hands its arguments to $ipChange instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SingleDomainMsgRecordDao extends AbstractDao<SingleDomainMsgRecord, Long> {

    /**
     * Same name that createTable and dropTable hard-code in quotes, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "SINGLE_DOMAIN_MSG_RECORD";

    public SingleDomainMsgRecordDao(DaoConfig config) {
        super(config);
    }

    public SingleDomainMsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Properties of entity SingleDomainMsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key, boxed as Long so that a new entity can hold null
         * until the database assigns a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long matches the NOT NULL MSG_ID column, so readEntity reads it without a null
         * check.
         */
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (AndroidInstantRuntime.support($ipChange, "-2018974868")) {
            $ipChange.ipc$dispatch("-2018974868", new Object[]{db, Boolean.valueOf(ifNotExists)});
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_DOMAIN_MSG_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (AndroidInstantRuntime.support($ipChange, "816560223")) {
            $ipChange.ipc$dispatch("816560223", new Object[]{db, Boolean.valueOf(ifExists)});
            return;
        }
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"SINGLE_DOMAIN_MSG_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleDomainMsgRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "1390349586")) {
            $ipChange.ipc$dispatch("1390349586", new Object[]{this, stmt, entity});
            return;
        }
        // Clearing first is needed because a null id or content is stored by leaving its slot
        // unbound, which SQLite reads as NULL. Without clearing, a value left over from the
        // previous entity on a reused statement would be written instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks the next AUTOINCREMENT row id, and
        // updateKeyAfterInsert then copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots are ordinal + 1, so MSG_ID at ordinal 1 goes to slot 2.
        stmt.bindLong(2, entity.getMsgId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleDomainMsgRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "-1533760375")) {
            $ipChange.ipc$dispatch("-1533760375", new Object[]{this, stmt, entity});
            return;
        }
        // Same binding as the DatabaseStatement overload, and the two must keep the same slot
        // order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "-263913773")) {
            return (Long) $ipChange.ipc$dispatch("-263913773", new Object[]{this, cursor, Integer.valueOf(offset)});
        }
        // offset is where this entity's columns start in the cursor row, and offset + 0 is _id.
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SingleDomainMsgRecord readEntity(Cursor cursor, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "-798719496")) {
            return (SingleDomainMsgRecord) $ipChange.ipc$dispatch("-798719496", new Object[]{this, cursor, Integer.valueOf(offset)});
        }
        // Constructor arguments follow column order. For a row (_id 5, MSG_ID 42, CONTENT NULL) at
        // offset 0, this yields id 5L, msgId 42 and content null.
        SingleDomainMsgRecord entity = new SingleDomainMsgRecord( //
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // msgId
                cursor.isNull(offset + 2)? null: cursor.getString(offset + 2) // content
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SingleDomainMsgRecord entity, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "-1747148962")) {
            $ipChange.ipc$dispatch("-1747148962", new Object[]{this, cursor, entity, Integer.valueOf(offset)});
            return;
        }
        // Overwrites all three fields of an existing instance, using the same offsets and null
        // handling as the overload that builds a new object.
        entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SingleDomainMsgRecord entity, long rowId) {
        if (AndroidInstantRuntime.support($ipChange, "-1176345393")) {
            return (Long) $ipChange.ipc$dispatch("-1176345393", new Object[]{this, entity, Long.valueOf(rowId)});
        }
        // Stores the SQLite row id in the entity, so later updates and deletes by key reach the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SingleDomainMsgRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "-1300580883")) {
            return (Long) $ipChange.ipc$dispatch("-1300580883", new Object[]{this, entity});
        }
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SingleDomainMsgRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "52216168")) {
            return (Boolean) $ipChange.ipc$dispatch("52216168", new Object[]{this, entity});
        }
        // True once an id is present, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert.
        return entity.getId() != null;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        if (AndroidInstantRuntime.support($ipChange, "-658329409")) {
            return (Boolean) $ipChange.ipc$dispatch("-658329409", new Object[]{this});
        }
        // Returns true unconditionally, telling AbstractDao that entities of this type may be
        // changed in place.
        return true;
    }

    /**
     * Consulted by every method's guard; while support(...) returns false for a method's key, that
     * method runs its own body.
     */
    static transient private IpChange $ipChange;

}
