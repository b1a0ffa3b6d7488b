/*
 * Keeps a small SQLite table of per-order state strings together with the day each one was
 * recorded, at schema version 1 with no migration. Each static helper builds its own helper on the
 * application context and closes it before returning. insert adds a row and then logs the whole
 * table. query returns the state of the first row whose orderId matches, or "0" if none does.
 * delete removes rows whose curTime is on or before CalendarMo.getBeforeThreeDay().
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.valravel.ebai.util.AppUtils;

public class EbaiAddressBubbleOpenHelper extends SQLiteOpenHelper {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String DATABASE_NAME = "ebaiAddressBubble.db";

    public EbaiAddressBubbleOpenHelper(Context context) {
        // Version 1 with the default cursor factory; raising this number would route existing
        // databases to onUpgrade.
        super(context, DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        if (AndroidInstantRuntime.support($ipChange, "-168247683")) {
            $ipChange.ipc$dispatch("-168247683", new Object[]{this, db});
            return;
        }

        Log.e("qipao", "没有数据库,创建数据库");
        // Runs only when the database file does not exist yet; curTime is stored as text, so the
        // cutoff in the delete method is a string comparison.
        db.execSQL("CREATE TABLE addressBubbleDataBase (id INTEGER PRIMARY KEY AUTOINCREMENT, orderId VARCHAR(40) NOT NULL, state VARCHAR(40) NOT NULL, curTime VARCHAR(40) NOT NULL)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (AndroidInstantRuntime.support($ipChange, "2025514951")) {
            $ipChange.ipc$dispatch("2025514951", new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        // Only logs, so a version bump would leave the existing table and rows unchanged.
        Log.e("updateLog", "数据库更新了！");
    }

    public static void insertAddressBubbleDataBase(String orderId, String state) {
        if (AndroidInstantRuntime.support($ipChange, "-279172739")) {
            $ipChange.ipc$dispatch("-279172739", new Object[]{orderId, state});
            return;
        }

        // A new helper is built on every call, so no connection is shared between these static
        // methods.
        EbaiAddressBubbleOpenHelper databaseHelper = new EbaiAddressBubbleOpenHelper(AppUtils.getApplicationContext());
        String sql = "INSERT INTO addressBubbleDataBase(orderId, state, curTime) VALUES (?, ?, ?)";
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        // Values are bound through placeholders; duplicates are not rejected, so each call adds
        // another row for the same orderId.
        writableDatabase.execSQL(sql, new Object[]{orderId, state, CalendarMo.getCurrentDay()});
        // The writable handle is closed before a readable one is opened for the log dump that
        // follows.
        writableDatabase.close();
        // Every row is read back only to build the log message.
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("select * from addressBubbleDataBase", null);
        StringBuilder append = new StringBuilder().append("query length:" + String.valueOf(cursor.getCount()));
        while (cursor.moveToNext()) {
            append.append("\r\n id:" + cursor.getString(cursor.getColumnIndex("id")) + " 订单号:" + cursor.getString(cursor.getColumnIndex("orderId")) + " 状态:" + cursor.getString(cursor.getColumnIndex("state")) + " 时间:" + cursor.getString(cursor.getColumnIndex("curTime")));
        }
        Log.e("qipao", String.valueOf(append));
        cursor.close();
        databaseHelper.close();
    }

    public static String queryAddressBubbleDataBase(String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "-622326006")) {
            return (String) $ipChange.ipc$dispatch("-622326006", new Object[]{orderId});
        }

        // A null or empty orderId returns the default "0" without opening the database.
        if (TextUtils.isEmpty(orderId)) {
            return "0";
        }
        EbaiAddressBubbleOpenHelper databaseHelper = new EbaiAddressBubbleOpenHelper(AppUtils.getApplicationContext());
        // The whole table is scanned and orderId is matched in Java, so the first matching row the
        // cursor yields wins.
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("select * from addressBubbleDataBase", null);
        new StringBuilder().append("query length:" + String.valueOf(cursor.getCount()));
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex("orderId")).equals(orderId)) {
                Log.e("qipao", "获取到的状态是" + cursor.getString(cursor.getColumnIndex("state")));
                String state = cursor.getString(cursor.getColumnIndex("state"));
                // The cursor and helper are closed on this early return too, because the code
                // after the loop is skipped.
                cursor.close();
                databaseHelper.close();
                return state;
            }
        }
        cursor.close();
        databaseHelper.close();
        Log.e("qipao", "没查到,状态为0");
        // "0" is both the not-found result and the value returned for an empty orderId.
        return "0";
    }

    public static void deleteAddressBubbleDataBase() {
        if (AndroidInstantRuntime.support($ipChange, "1557922267")) {
            $ipChange.ipc$dispatch("1557922267", new Object[0]);
            return;
        }

        SQLiteDatabase readableDatabase = new EbaiAddressBubbleOpenHelper(AppUtils.getApplicationContext()).getReadableDatabase();
        String beforeThreeDay = CalendarMo.getBeforeThreeDay();
        Log.e("qipao", "三天前的时间值是" + beforeThreeDay);
        // curTime values are compared as text, so rows are removed according to how their strings
        // order against the cutoff.
        readableDatabase.execSQL("DELETE FROM addressBubbleDataBase WHERE curTime <= '" + beforeThreeDay + "'");
        readableDatabase.close();
    }
}
