/*
 * Supplies one shared Database on the SQLite file "ut.db". It is created on the first request,
 * using the context that ABContext holds at that moment.
 */
package com.alibaba.ut.abtest.internal.database;

import com.alibaba.analytics.core.db.SqliteHelper;
import com.alibaba.ut.abtest.internal.ABContext;

public class UTDatabase extends Database {

    private UTDatabase() {
        super(new SqliteHelper(ABContext.getInstance().getContext(), "ut.db"));
    }

    private static UTDatabase instance;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static UTDatabase getInstance() {
        if (instance == null) {
            instance = new UTDatabase();
        }
        return instance;
    }

}
