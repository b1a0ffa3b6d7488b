package me.ele.napos.sdk.apm.util;

import android.util.Log;

/**
 * Log front of the APM kit. Messages go to android.util.Log until setMatrixLogImp (through
 * NaposApm.setLogIml) installs another sink.
 */
public class MatrixLog {

    public interface MatrixLogImp {
        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }

    private static final MatrixLogImp DEFAULT = new MatrixLogImp() {
        @Override
        public void v(String tag, String msg, Object... obj) {
            Log.v(tag, format(msg, obj));
        }

        @Override
        public void i(String tag, String msg, Object... obj) {
            Log.i(tag, format(msg, obj));
        }

        @Override
        public void d(String tag, String msg, Object... obj) {
            Log.d(tag, format(msg, obj));
        }

        @Override
        public void w(String tag, String msg, Object... obj) {
            Log.w(tag, format(msg, obj));
        }

        @Override
        public void e(String tag, String msg, Object... obj) {
            Log.e(tag, format(msg, obj));
        }

        @Override
        public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
            Log.e(tag, format(format, obj), tr);
        }
    };

    private static volatile MatrixLogImp imp = DEFAULT;

    private static String format(String msg, Object... obj) {
        return obj == null || obj.length == 0 ? String.valueOf(msg) : String.format(msg, obj);
    }

    public static void setMatrixLogImp(MatrixLogImp logImp) {
        imp = logImp == null ? DEFAULT : logImp;
    }

    public static void v(String tag, String msg, Object... obj) {
        imp.v(tag, msg, obj);
    }

    public static void i(String tag, String msg, Object... obj) {
        imp.i(tag, msg, obj);
    }

    public static void d(String tag, String msg, Object... obj) {
        imp.d(tag, msg, obj);
    }

    public static void w(String tag, String msg, Object... obj) {
        imp.w(tag, msg, obj);
    }

    public static void e(String tag, String msg, Object... obj) {
        imp.e(tag, msg, obj);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        imp.printErrStackTrace(tag, tr, format, obj);
    }
}
