/*
 * Maps SingleDomainOrderPrintRecord objects to rows of the SINGLE_DOMAIN_ORDER_PRINT_RECORD table
 * for greenDAO's AbstractDao. It is the DAO that SingleDomainOrderPrintManager uses to insert,
 * query and purge print records. createTable and dropTable manage the schema, bindValues writes an
 * entity into a statement, and readKey and readEntity rebuild keys and objects from a cursor. All
 * of these share one column layout: 0 is the autoincrement _id, 1 is the nullable ORDER_ID text,
 * and 2 is the required EXPIRE_AT integer. Each method first consults AndroidInstantRuntime and,
 * when its key is supported, delegates to $ipChange instead of running its body.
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

public class SingleDomainOrderPrintRecordDao extends AbstractDao<SingleDomainOrderPrintRecord, Long> {
    /**
     * Same name that createTable and dropTable hard-code in quotes.
     */
    public static final String TABLENAME = "SINGLE_DOMAIN_ORDER_PRINT_RECORD";

    public SingleDomainOrderPrintRecordDao(DaoConfig config) {
        super(config);
    }

    public SingleDomainOrderPrintRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Properties of entity SingleDomainOrderPrintRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long key, so an unsaved record holds null until SQLite assigns a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The manager filters on this property with eq(orderId) to find earlier prints of one
         * order.
         */
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        /**
         * Primitive long to match the NOT NULL column; the manager's purge uses it with gt(0) and
         * lt(now).
         */
        public final static Property ExpireAt = new Property(2, long.class, "expireAt", false, "EXPIRE_AT");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (AndroidInstantRuntime.support($ipChange, "-1367798820")) {
            $ipChange.ipc$dispatch("-1367798820", new Object[]{db, Boolean.valueOf(ifNotExists)});
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER_ID carries no UNIQUE constraint, so several rows may share one order id.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_DOMAIN_ORDER_PRINT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"EXPIRE_AT\" INTEGER NOT NULL );"); // 2: expireAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (AndroidInstantRuntime.support($ipChange, "21707983")) {
            $ipChange.ipc$dispatch("21707983", new Object[]{db, Boolean.valueOf(ifExists)});
            return;
        }
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"SINGLE_DOMAIN_ORDER_PRINT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleDomainOrderPrintRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "878707436")) {
            $ipChange.ipc$dispatch("878707436", new Object[]{this, stmt, entity});
            return;
        }
        // A null id or orderId is stored by leaving its slot unbound. Clearing first stops a value
        // from the previous entity on a reused statement from being written in its place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound lets SQLite choose the next AUTOINCREMENT id, which
        // updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderId = entity.getOrderId();
        // A null orderId stays unbound and is stored as NULL, which the nullable ORDER_ID column
        // allows.
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
        // Always bound, since expireAt is a primitive and its column is NOT NULL; slot 3 is
        // ordinal 2 + 1.
        stmt.bindLong(3, entity.getExpireAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleDomainOrderPrintRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "38174325")) {
            $ipChange.ipc$dispatch("38174325", new Object[]{this, stmt, entity});
            return;
        }
        // Same binding as the DatabaseStatement overload, and both must keep the same slot order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
        stmt.bindLong(3, entity.getExpireAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "557872227")) {
            return (Long) $ipChange.ipc$dispatch("557872227", new Object[]{this, cursor, Integer.valueOf(offset)});
        }
        // offset + 0 is _id, and a NULL there gives a null key.
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SingleDomainOrderPrintRecord readEntity(Cursor cursor, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "-1101889556")) {
            return (SingleDomainOrderPrintRecord) $ipChange.ipc$dispatch("-1101889556", new Object[]{this, cursor, Integer.valueOf(offset)});
        }
        // For a row (_id 7, ORDER_ID "A1", EXPIRE_AT 1000) at offset 0, this builds a record with
        // id 7L, orderId "A1" and expireAt 1000.
        SingleDomainOrderPrintRecord entity = new SingleDomainOrderPrintRecord( //
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // orderId
                cursor.getLong(offset + 2) // expireAt
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SingleDomainOrderPrintRecord entity, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "505157354")) {
            $ipChange.ipc$dispatch("505157354", new Object[]{this, cursor, entity, Integer.valueOf(offset)});
            return;
        }
        // Refills an existing instance in place, with the same offsets and null checks as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
        entity.setExpireAt(cursor.getLong(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SingleDomainOrderPrintRecord entity, long rowId) {
        if (AndroidInstantRuntime.support($ipChange, "-2096077487")) {
            return (Long) $ipChange.ipc$dispatch("-2096077487", new Object[]{this, entity, Long.valueOf(rowId)});
        }
        // Copies the new row id into the entity so later updates and deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SingleDomainOrderPrintRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "1464851775")) {
            return (Long) $ipChange.ipc$dispatch("1464851775", new Object[]{this, entity});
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
    public boolean hasKey(SingleDomainOrderPrintRecord entity) {
        if (AndroidInstantRuntime.support($ipChange, "-1833558434")) {
            return (Boolean) $ipChange.ipc$dispatch("-1833558434", new Object[]{this, entity});
        }
        // True once an id exists, either set by the caller or stored after insert.
        return entity.getId() != null;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        if (AndroidInstantRuntime.support($ipChange, "-1243528625")) {
            return (Boolean) $ipChange.ipc$dispatch("-1243528625", new Object[]{this});
        }
        // Returns true unconditionally, so AbstractDao treats these entities as changeable in
        // place.
        return true;
    }

    /**
     * Read by every method's guard; while support(...) returns false for a method's key, that
     * method's own body runs.
     */
    static transient private IpChange $ipChange;

}
