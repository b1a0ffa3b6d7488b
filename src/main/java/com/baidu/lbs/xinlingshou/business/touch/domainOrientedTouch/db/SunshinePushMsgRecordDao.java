package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshinePushMsgRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SunshinePushMsgRecord to the SUNSHINE_PUSH_MSG_RECORD table, keyed by a nullable Long row id.
 */
public class SunshinePushMsgRecordDao extends AbstractDao<SunshinePushMsgRecord, Long> {

    public static final String TABLENAME = "SUNSHINE_PUSH_MSG_RECORD";

    public SunshinePushMsgRecordDao(DaoConfig config) {
        super(config);
    }

    public SunshinePushMsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity SunshinePushMsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property StallOrderType = new Property(4, String.class, "stallOrderType", false, "STALL_ORDER_TYPE");
        public final static Property IsShow = new Property(5, String.class, "isShow", false, "IS_SHOW");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUNSHINE_PUSH_MSG_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"TITLE\" TEXT ," + // 2: title
                "\"CONTENT\" TEXT ," + // 3: content
                "\"STALL_ORDER_TYPE\" TEXT ," + // 4: stallOrderType
                "\"IS_SHOW\" TEXT ," + // 5: isShow
                "\"TIMESTAMP\" INTEGER NOT NULL);"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"SUNSHINE_PUSH_MSG_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SunshinePushMsgRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        String stallOrderType = entity.getStallOrderType();
        if (stallOrderType != null) {
            stmt.bindString(5, stallOrderType);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
        stmt.bindLong(7, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SunshinePushMsgRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        String stallOrderType = entity.getStallOrderType();
        if (stallOrderType != null) {
            stmt.bindString(5, stallOrderType);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
        stmt.bindLong(7, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    @Override
    public SunshinePushMsgRecord readEntity(Cursor cursor, int offset) {
        SunshinePushMsgRecord entity = new SunshinePushMsgRecord( //
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2)? null: cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3)? null: cursor.getString(offset + 3), // content
                cursor.isNull(offset + 4)? null: cursor.getString(offset + 4), // stallOrderType
                cursor.isNull(offset + 5)? null: cursor.getString(offset + 5), // isShow
                cursor.getLong(offset + 6) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SunshinePushMsgRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3)? null: cursor.getString(offset + 3));
        entity.setStallOrderType(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
        entity.setIsShow(cursor.isNull(offset + 5)? null: cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SunshinePushMsgRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SunshinePushMsgRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SunshinePushMsgRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
