/*
 * Keeps cancelled print orders in a local SQLite table, printCancelDataBase, and moves each row
 * through text state values. insertPrintCancelDataBase adds a row only when
 * deDuplicationPrintCancelDataBase finds no row with the same orderId. printCancelDataBase returns
 * rows whose state is not "2" and sets them to 1, and upDatePrintCancelDataBaseState sets chosen
 * orderIds to 2. findTop20PrintCancelDataBaseState lists pending orderIds, and
 * deletePrintCancelDataBase drops rows by their stored day. Each static method builds its own
 * helper from the application context and closes the database it opened before returning.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.model.PrintCancelMo;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;

public class EbaiDataBaseOpenHelper extends SQLiteOpenHelper {
    private static transient IpChange $ipChange;
    private static final String DATABASE_NAME = "ebaidata.db";// 数据库名称
    /**
     * onUpgrade only writes a log line, so raising this number by itself leaves an existing table
     * unchanged.
     */
    private static final int DATABASE_VERSION = 1;// 数据库版本号

    public EbaiDataBaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 数据库建表(如果数据库未创建，则调用此方法)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // When AndroidInstantRuntime.support accepts the held change object for this key, the call
        // is handed to ipc$dispatch and the body below is skipped; every method here starts with
        // the same check.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2142922780")) {
            change.ipc$dispatch("2142922780", new Object[]{this, db});
            return;
        }
        Log.i("Log", "没有数据库,创建数据库");
        //打印插件数据库：orderId:订单号 title:标题 cancelReason:原因 hint:字符描述 curTime:时间 state:状态
        String sql1 = "CREATE TABLE printCancelDataBase (id INTEGER PRIMARY KEY AUTOINCREMENT, orderId VARCHAR(40) NOT NULL, title VARCHAR(40) NOT NULL, cancelReason VARCHAR(40) NOT NULL, hint VARCHAR(40) NOT NULL, state VARCHAR(40) NOT NULL, curTime VARCHAR(40) NOT NULL)";
        // Every data column is NOT NULL, so each insert has to supply a value for all six of them.
        db.execSQL(sql1);
    }

    /**
     * 数据库更新
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1484056008")) {
            change.ipc$dispatch("1484056008", new Object[]{this, db, oldVersion, newVersion});
        } else {
            Log.i("updateLog", "数据库更新了！");
        }
    }

    /**
     * 加入打印插件数据库
     */
    public static void insertPrintCancelDataBase(PrintCancelMo.order_list orderList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "253078797")) {
            change.ipc$dispatch("253078797", new Object[]{orderList});
            return;
        }
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        // The duplicate check opens and closes its own connection before this method opens its
        // writable one, so an orderId already stored is never added twice.
        if (deDuplicationPrintCancelDataBase(orderList).booleanValue()) {
            return;
        }
        String orderId = orderList.getOrderId();
        String title = orderList.getTitle();
        String cancelReason = orderList.getCancelReason();
        String hint = orderList.getHint();
        String state = orderList.getState();
        // The day is stored as text, and deletePrintCancelDataBase compares this text against
        // CalendarMo.getBeforeDay() with <=, which is a string comparison.
        String curTime = String.valueOf(CalendarMo.getCurrentDay());
        // The column list puts curTime before state, unlike the table definition, so the values
        // array below must keep that same order: index 4 is curTime and index 5 is state.
        String sql = "INSERT INTO printCancelDataBase(orderId, title, cancelReason, hint, curTime, state) VALUES (?, ?, ?, ?, ?, ?)";
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getWritableDatabase();
        // String.valueOf turns a null getter result into the text "null", so a missing field is
        // stored as that text instead of breaking the NOT NULL rule.
        db.execSQL(sql, new Object[]{String.valueOf(orderId), String.valueOf(title), String.valueOf(cancelReason), String.valueOf(hint), curTime, String.valueOf(state)});
        db.close();
    }

    /**
     * 数据去重复
     */
    public static Boolean deDuplicationPrintCancelDataBase(PrintCancelMo.order_list orderList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1971985552")) {
            return (Boolean) change.ipc$dispatch("-1971985552", new Object[]{orderList});
        }
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getReadableDatabase();
        // Reads every row and compares orderIds in Java instead of filtering in SQL, so the cost
        // grows with the table size.
        Cursor cursor = db.rawQuery("select * from printCancelDataBase", null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String orderId = cursor.getString(cursor.getColumnIndex("orderId"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String cancelReason = cursor.getString(cursor.getColumnIndex("cancelReason"));
            String hint = cursor.getString(cursor.getColumnIndex("hint"));
            String curTime = cursor.getString(cursor.getColumnIndex("curTime"));
            String state = cursor.getString(cursor.getColumnIndex("state"));
            // Stops at the first exact match, closing the cursor and database before returning
            // true; the other column values read above are not used for the result.
            if (orderList.getOrderId().equals(orderId)) {
                cursor.close();
                db.close();
                return true;
            }
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * 查询插件取消数据库，并将取出的数据状态置为1
     */
    public static ArrayList<PrintCancelMo.order_list> printCancelDataBase() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2130594908")) {
            return (ArrayList) change.ipc$dispatch("-2130594908", new Object[0]);
        }
        ArrayList<PrintCancelMo.order_list> sendPrintCancelArray = new ArrayList<>();
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from printCancelDataBase", null);
        while (cursor.moveToNext()) {
            // Any state text other than "2" counts as pending, including the state stored at
            // insert time and the 1 set below.
            if (!cursor.getString(cursor.getColumnIndex("state")).equals("2")) {
                PrintCancelMo.order_list orderList = new PrintCancelMo.order_list();
                orderList.setOrderId(cursor.getString(cursor.getColumnIndex("orderId")));
                orderList.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                orderList.setCancelReason(cursor.getString(cursor.getColumnIndex("cancelReason")));
                orderList.setHint(cursor.getString(cursor.getColumnIndex("hint")));
                orderList.setState(cursor.getString(cursor.getColumnIndex("state")));
                sendPrintCancelArray.add(orderList);
                String sql = "update printCancelDataBase set state = 1 where orderId = ?";
                // The update matches on orderId, so every row sharing that orderId gets state 1
                // while the cursor is still open.
                db.execSQL(sql, new Object[]{cursor.getString(cursor.getColumnIndex("orderId"))});
            }
        }
        cursor.close();
        db.close();
        return sendPrintCancelArray;
    }

    /**
     * 修改状态值 将插件数据库状态为1 -> 2
     */
    public static void upDatePrintCancelDataBaseState(ArrayList<String> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1525697116")) {
            change.ipc$dispatch("-1525697116", new Object[]{arrayList});
            return;
        }
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getReadableDatabase();
        // One UPDATE runs per entry; an empty list runs no statements and just closes the
        // database.
        for (int i = 0; i < arrayList.size(); i++) {
            String sql = "update printCancelDataBase set state = 2 where orderId = ?";
            db.execSQL(sql, new Object[]{arrayList.get(i)});
        }
        db.close();
    }

    /**
     * 获取最多10个状态不为2的插件取消订单号
     */
    public static ArrayList<String> findTop20PrintCancelDataBaseState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "724979741")) {
            return (ArrayList) change.ipc$dispatch("724979741", new Object[0]);
        }
        ArrayList<String> sendPrintCancelStateArray = new ArrayList<>();
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from printCancelDataBase", null);
        while (cursor.moveToNext()) {
            // Collects at most 10 orderIds in cursor order even though the method name says 20;
            // for example, 15 pending rows yield the first 10, and the loop still walks the
            // remaining rows.
            if (!cursor.getString(cursor.getColumnIndex("state")).equals("2") && sendPrintCancelStateArray.size() < 10) {
                sendPrintCancelStateArray.add(cursor.getString(cursor.getColumnIndex("orderId")));
            }
        }
        cursor.close();
        db.close();
        return sendPrintCancelStateArray;
    }

    /**
     * 拼接插件取消数据库所有内容
     */
    public static void logPrintCancelDataBase() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1451045856")) {
            change.ipc$dispatch("-1451045856", new Object[0]);
            return;
        }
        EbaiDataBaseOpenHelper printCancelDataBaseOpenHelper = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext());
        SQLiteDatabase db = printCancelDataBaseOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from printCancelDataBase", null);
        StringBuilder dataString = new StringBuilder();
        // The text starts with the total row count and then adds one line per row, each beginning
        // with "\r\n".
        dataString.append("query length:" + String.valueOf(cursor.getCount()));
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String orderId = cursor.getString(cursor.getColumnIndex("orderId"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String cancelReason = cursor.getString(cursor.getColumnIndex("cancelReason"));
            String hint = cursor.getString(cursor.getColumnIndex("hint"));
            String curTime = cursor.getString(cursor.getColumnIndex("curTime"));
            String state = cursor.getString(cursor.getColumnIndex("state"));
            String logStr = "\r\n id:" + id + " 订单号:" + orderId + " 标题:" + title + " 原因:" + cancelReason + " 备注:" + hint + " 状态:" + state + " 时间:" + curTime;
            dataString.append(logStr);
        }
        cursor.close();
        db.close();
    }

    /**
     * 删除前一天及更早的插件取消数据
     */
    public static void deletePrintCancelDataBase() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "766454549")) {
            change.ipc$dispatch("766454549", new Object[0]);
            return;
        }
        SQLiteDatabase db = new EbaiDataBaseOpenHelper(AppUtils.getApplicationContext()).getReadableDatabase();
        // The boundary day is joined into the SQL as a quoted literal, and rows whose curTime text
        // sorts at or before it are removed.
        db.execSQL("DELETE FROM printCancelDataBase WHERE curTime <= '" + CalendarMo.getBeforeDay() + "'");
        db.close();
    }
}
