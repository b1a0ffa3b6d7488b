package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SingleDomainRawMsgRecord to the SINGLE_DOMAIN_RAW_MSG_RECORD table, keyed by a nullable Long row id.
 */
public class SingleDomainRawMsgRecordDao extends AbstractDao<SingleDomainRawMsgRecord, Long> {

    public static final String TABLENAME = "SINGLE_DOMAIN_RAW_MSG_RECORD";

    public SingleDomainRawMsgRecordDao(DaoConfig config) {
        super(config);
    }

    public SingleDomainRawMsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity SingleDomainRawMsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property PageCode = new Property(2, String.class, "pageCode", false, "PAGE_CODE");
        public final static Property ExpireAt = new Property(3, long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_DOMAIN_RAW_MSG_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"PAGE_CODE\" TEXT ," + // 2: pageCode
                "\"EXPIRE_AT\" INTEGER NOT NULL ," + // 3: expireAt
                "\"CONTENT\" TEXT);"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"SINGLE_DOMAIN_RAW_MSG_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleDomainRawMsgRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(3, pageCode);
        }
        stmt.bindLong(4, entity.getExpireAt());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleDomainRawMsgRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(3, pageCode);
        }
        stmt.bindLong(4, entity.getExpireAt());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    @Override
    public SingleDomainRawMsgRecord readEntity(Cursor cursor, int offset) {
        SingleDomainRawMsgRecord entity = new SingleDomainRawMsgRecord( //
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2)? null: cursor.getString(offset + 2), // pageCode
                cursor.getLong(offset + 3), // expireAt
                cursor.isNull(offset + 4)? null: cursor.getString(offset + 4) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SingleDomainRawMsgRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
        entity.setPageCode(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
        entity.setExpireAt(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SingleDomainRawMsgRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SingleDomainRawMsgRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SingleDomainRawMsgRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
