// Stand-in for the A/B test kit (UT ABTest): its database, over the helper that opens it.
package com.alibaba.ut.abtest.internal.database;

import android.database.sqlite.SQLiteOpenHelper;

public class Database {
    private final SQLiteOpenHelper helper;

    public Database(SQLiteOpenHelper helper) {
        this.helper = helper;
    }
}
