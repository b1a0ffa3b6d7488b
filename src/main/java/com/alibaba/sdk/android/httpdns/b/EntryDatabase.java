package com.alibaba.sdk.android.httpdns.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite table of resolved hosts, one row per host and network.
 */
class EntryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "host_entry";

    EntryDatabase(Context context) {
        super(context, "httpdns_entries.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (host TEXT NOT NULL, network TEXT NOT NULL, ips TEXT, ttl INTEGER,"
                + " time INTEGER, PRIMARY KEY (host, network))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized List<HostEntry> queryEntries() {
        List<HostEntry> entries = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HostEntry entry = new HostEntry();
                entry.host = cursor.getString(cursor.getColumnIndexOrThrow("host"));
                entry.network = cursor.getString(cursor.getColumnIndexOrThrow("network"));
                entry.ips = cursor.getString(cursor.getColumnIndexOrThrow("ips"));
                entry.ttl = cursor.getLong(cursor.getColumnIndexOrThrow("ttl"));
                entry.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /** Adds the entry, or replaces the one for the same host and network. */
    synchronized void saveEntry(HostEntry entry) {
        if (entry.host == null || entry.network == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("host", entry.host);
        values.put("network", entry.network);
        values.put("ips", entry.ips);
        values.put("ttl", entry.ttl);
        values.put("time", entry.time);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void deleteEntry(String host, String network) {
        getWritableDatabase().delete(TABLE, "host = ? AND network = ?", new String[]{String.valueOf(host), String.valueOf(network)});
    }
}
