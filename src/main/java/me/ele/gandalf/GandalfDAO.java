/*
 * Stores log blobs in a per-process SQLite table and hands them out in bounded batches for upload.
 * The constructor names the database after the process name from Utils plus "_Gandalf", or plain
 * "Gandalf" when that name is empty, so each process writes its own file. addLog inserts a row
 * with the debug flag, the policy ordinal and the current time. query reads matching rows up to
 * the RemoteControl.batchSize() limit, returns their blobs and fills the caller's ids list.
 * deleteById then removes those rows. Every public method is synchronized on the DAO, and errors
 * are logged and turned into false, 0 or an empty list.
 */
package me.ele.gandalf;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.common.Debuger;

public class GandalfDAO {
    private static final String DB_NAME = "Gandalf";
    private static final String TABLE_NAME = "log";
    private static final String TAG = "GandalfDAO";

    /**
     * Raising this value makes onUpgrade run on the next open, which drops the table together with
     * every stored log.
     */
    private static final int DB_VERSION = 2;

    // Upper bound in bytes for the blobs returned by a single query, except that a first row
    // larger than this is returned alone
    private static final int MAX_BATCH_SIZE = 4 * 1024 * 1024;

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS log (" +
            '"' + BaseColumns._ID + "\" INTEGER PRIMARY KEY," +
            "\"blob\" TEXT NOT NULL," +
            "\"debug\" BOOLEAN NOT NULL," +
            "\"type\" INTEGER NOT NULL," +
            "\"time\" TIMESTAMP NOT NULL);";

    private static final String SQL_ADD = "INSERT INTO log('blob', 'debug', 'type', 'time') " +
            "VALUES ( ?, ?, ?, ? );";

    private static final String SQL_COUNT = "SELECT COUNT(*) count FROM log";

    /**
     * addLog stores debug as the text of String.valueOf(boolean), so formatting a boolean into
     * '%s' produces the same text ('true' or 'false') and the comparison matches.
     */
    private static final String SQL_SELECT_BLOB = "SELECT * FROM log WHERE DEBUG = '%s' LIMIT ";
    private static final String SQL_SELECT_BY_TYPE = "SELECT * FROM log WHERE DEBUG = '%s' AND TYPE=%s LIMIT ";

    /**
     * A null type selects rows of every policy. For example, debug=false, type=EVENT (ordinal 0)
     * and a batch size of 100 gives "SELECT * FROM log WHERE DEBUG = 'false' AND TYPE=0 LIMIT
     * 100".
     */
    private static String getSelectSQL(boolean debug, PostPolicy type) {
        if (type == null) return String.format(SQL_SELECT_BLOB + RemoteControl.batchSize(), debug);
        return String.format(SQL_SELECT_BY_TYPE + RemoteControl.batchSize(), debug, type.ordinal());
    }

    private DBHelper dbHelper;

    public GandalfDAO(Context context) {
        if (context == null)
            throw new NullPointerException("context can't be null when initialise or open database");

        String dbName = Utils.getProcessName(context);

        if (!TextUtils.isEmpty(dbName)) dbName += ('_' + DB_NAME);
        else dbName = DB_NAME;

        dbHelper = new DBHelper(context, dbName);
    }

    public synchronized boolean addLog(String blob, boolean debug, PostPolicy type) {
        try {
            // Only SQLException is caught here, so the NullPointerException from a null type
            // reaches the caller.
            dbHelper.getWritableDatabase().execSQL(SQL_ADD,
                    new Object[]{blob, String.valueOf(debug), type.ordinal(), System.currentTimeMillis()});
            return true;
        } catch (SQLException e) {
            Debuger.debug(TAG, "add log", e);
        }
        return false;
    }

    public synchronized int count() {
        try {
            // Any failure yields 0, which callers cannot tell apart from an empty table.
            return (int) dbHelper.getWritableDatabase().compileStatement(SQL_COUNT).simpleQueryForLong();
        } catch (Exception e) {
            Debuger.debug(TAG, "count", e);
        }
        return 0;
    }

    public synchronized int clear() {
        try {
            // A null where clause deletes every row and returns how many were removed.
            return dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
        } catch (SQLException e) {
            Debuger.debug(TAG, "clear", e);
        }
        return 0;
    }

    public synchronized void deleteById(List<String> ids) {
        try {
            // The ids are put into the SQL text unquoted, so they are expected to be the _id
            // values that query reported.
            dbHelper.getWritableDatabase().execSQL(
                    String.format("delete from %s where %s in (%s)", TABLE_NAME, BaseColumns._ID, joinIds(ids)));
        } catch (SQLException e) {
            Debuger.debug(TAG, "deleteById", e);
        }
    }

    /**
     * For example, ["3","7","9"] gives "3,7,9".
     */
    private String joinIds(List<String> ids) {
        StringBuilder idsBuilder = new StringBuilder(ids.size() * 3);
        boolean head = true;
        for (String id : ids) {
            if (head) head = false;
            else idsBuilder.append(',');
            idsBuilder.append(id);
        }
        return idsBuilder.toString();
    }

    /**
     * ids is an output parameter: the _id of each returned blob is appended in the same order,
     * ready to pass to deleteById once the upload succeeds. If an exception occurs partway
     * through, the method returns an empty list, but ids may already hold entries from the rows
     * read before the failure.
     */
    public synchronized List<String> query(boolean debug, PostPolicy type, List<String> ids) {
        Cursor c = null;
        try {
            c = dbHelper.getWritableDatabase().rawQuery(getSelectSQL(debug, type), null);
            List<String> result = new ArrayList<>(c.getCount());

            final int indexOfId = c.getColumnIndexOrThrow(BaseColumns._ID);
            final int indexOfBlob = c.getColumnIndexOrThrow("blob");

            int totalSize = 0;
            String log;
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                log = c.getString(indexOfBlob);
                // Null or empty blobs add nothing to the size total but are still returned along
                // with their ids.
                if (!TextUtils.isEmpty(log)) {
                    // getBytes() uses the platform default charset, so this total is measured in
                    // that encoding.
                    totalSize += log.getBytes().length;
                    // Stops before the row that would pass MAX_BATCH_SIZE, leaving it for a later
                    // call. If the first row alone exceeds it, that row is returned by itself.
                    if (totalSize > MAX_BATCH_SIZE && !result.isEmpty()) {
                        break;
                    }
                }
                ids.add(c.getString(indexOfId));
                result.add(log);
            }
            Debuger.debug(TAG, "ids: " + ids);
            return result;
        } catch (Exception e) {
            Debuger.debug(TAG, "query", e);
        } finally {
            // The cursor is closed on both the success path and the error path.
            if (c != null) c.close();
        }

        return Collections.emptyList();
    }

    public static class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context context, String dbName) {
            super(context, dbName, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // There is no migration between versions; existing rows are discarded.
            db.execSQL(DROP_TABLE);
            onCreate(db);
        }
    }
}
