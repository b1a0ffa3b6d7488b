/*
 * Defines the greenDAO schema, version 1, made of four record tables, and hands out DaoSession
 * objects for it. createAllTables and dropAllTables call each table's create or drop in a fixed
 * order. The constructor registers the same four DAO classes, and newSession hands their configs
 * in daoConfigMap to each DaoSession. OpenHelper creates the tables when the database is first
 * made. DevOpenHelper, on a version change, drops every table and creates them again, so stored
 * rows are lost. newDevSession chains these steps: it opens a writable database through
 * DevOpenHelper, wraps it in a DaoMaster and opens a session-scoped session.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    private static transient IpChange $ipChange;
    /**
     * Passed both to the helpers and to AbstractDaoMaster. Raising it makes DevOpenHelper's
     * onUpgrade run on existing databases, which empties all four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // If the IpChange handles this key, the call is forwarded to ipc$dispatch and the table
        // work below is skipped; every method in this file has the same check.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "966926754")) {
            ipChange.ipc$dispatch("966926754", new Object[]{db, ifNotExists});
            return;
        }
        // With ifNotExists true, each CREATE statement tolerates a table that already exists.
        // onCreate passes false because a new database has no tables yet.
        SunshinePushMsgRecordDao.createTable(db, ifNotExists);
        SingleDomainMsgRecordDao.createTable(db, ifNotExists);
        SingleDomainOrderPrintRecordDao.createTable(db, ifNotExists);
        SingleDomainRawMsgRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "641261717")) {
            ipChange.ipc$dispatch("641261717", new Object[]{db, ifExists});
            return;
        }
        // With ifExists true, a table that is missing is skipped instead of raising an SQL error,
        // which lets onUpgrade drop a partly built schema.
        SunshinePushMsgRecordDao.dropTable(db, ifExists);
        SingleDomainMsgRecordDao.dropTable(db, ifExists);
        SingleDomainOrderPrintRecordDao.dropTable(db, ifExists);
        SingleDomainRawMsgRecordDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-580496916")) {
            return (DaoSession) ipChange.ipc$dispatch("-580496916", new Object[]{context, name});
        }
        // getWritableDb opens or creates the file, and on the way it runs onCreate for a new file
        // or onUpgrade when the stored version differs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase so the constructor below
        // receives greenDAO's Database type.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, which both newSession methods
        // pass to DaoSession. A table added to createAllTables also needs its own line here.
        registerDaoClass(SunshinePushMsgRecordDao.class);
        registerDaoClass(SingleDomainMsgRecordDao.class);
        registerDaoClass(SingleDomainOrderPrintRecordDao.class);
        registerDaoClass(SingleDomainRawMsgRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-459474901")) {
            return (DaoSession) ipChange.ipc$dispatch("-459474901", new Object[]{this});
        }
        // Session scope caches loaded entities by key within this session, so reading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2023245076")) {
            return (DaoSession) ipChange.ipc$dispatch("-2023245076", new Object[]{this, type});
        }
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to turn off
        // the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        private static transient IpChange $ipChange;

        public OpenHelper(Context context, String name) {
            // The version given here is compared with the one stored in the database file to
            // decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1336115201")) {
                ipChange.ipc$dispatch("1336115201", new Object[]{this, db});
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate only runs on a database that has no tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        private static transient IpChange $ipChange;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1037307748")) {
                ipChange.ipc$dispatch("-1037307748", new Object[]{this, db, oldVersion, newVersion});
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all " +
                    "tables");
            dropAllTables(db, true);
            // Recreation goes through onCreate, so the tables come back in the same order as on
            // first install.
            onCreate(db);
        }
    }
}
