/*
 * Static logging front end for the SDK. Each level call may echo to logcat. It then sends a
 * formatted line either to a pluggable EIMLogHandler or to a single background thread, which
 * appends the line to text files split into four-hour windows inside one folder per day. Error
 * calls also count the error through ApfUtils and forward it to EIMLogManager's reporter. File
 * writes depend on EIMLogManager's path and maxStorageDays, and they are skipped until a path is
 * set or built. The LogMsg overloads choose detailed or simple text by comparing the level with
 * minDetailLogLevel.
 */
package me.ele.im.base.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.dingpaas.base.DPSLogLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.utils.ApfUtils;

public class EIMLogUtil {
    public static final String TAG = "eimsdk";

    /**
     * Controls the logcat echo for debug and info only. Warn and error always go to logcat, and
     * every level still reaches writeLog.
     */
    public static boolean DEBUG = false;

    /**
     * LogMsg calls at or above this level log the extra message. Setting it to Log.DEBUG makes
     * every level detailed.
     */
    public static int minDetailLogLevel = Log.ERROR;

    private static EIMLogHandler sLogHandler;

    /**
     * One worker with an unbounded queue, so file writes run one at a time in the order they were
     * submitted and never block the caller.
     */
    private static Executor executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            SecurityManager s = System.getSecurityManager();
            ThreadGroup group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();

            Thread t = new Thread(group, r, "EIM-Log-thread", 0);

            // The thread is made non-daemon with normal priority, whatever the creating thread's
            // settings are.
            if (t.isDaemon())
                t.setDaemon(false);
            t.setPriority(Thread.NORM_PRIORITY);
            return t;

        }
    });

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, "[eimsdk]" + msg);
        writeLog(Log.DEBUG, String.format("[%s]:%s", tag, msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, "[eimsdk]" + msg);
        writeLog(Log.INFO, String.format("[%s]:%s", tag, msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, "[eimsdk]" + msg);
        writeLog(Log.WARN, String.format("[W/%s]:%s", tag, msg));
    }

    /**
     * Also counts the error as a DTCommonError event through ApfUtils and reports it with a null
     * throwable, so the reporter's onError path runs.
     */
    public static void e(String tag, final String msg) {
        Log.e(tag, "[eimsdk]" + msg);
        writeLog(Log.ERROR, String.format("[E/%s]:%s", tag, msg));
        try {
            ApfUtils.logCount("DTCommonError", null, new HashMap<String, Object>() {{
                put("error", msg);
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
        EIMLogManager.getInstance().reportIMError("[eimsdk]" + msg, null);
    }

    public static void e(final String msg) {
        e(TAG, msg);
    }

    /**
     * Reports an empty message together with the throwable, so the reporter's onException path
     * runs. The file line holds the full stack trace.
     */
    public static void e(String tag, final Throwable throwable) {
        Log.e(tag, "[eimsdk]", throwable);
        writeLog(Log.ERROR, String.format("[E/%s]:%s", tag, getExceptionString(throwable)));
        try {
            ApfUtils.logCount("DTCommonError", null, new HashMap<String, Object>() {{
                put("error", throwable.getMessage());
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
        EIMLogManager.getInstance().reportIMError("", throwable);
    }

    /**
     * This overload does not count through ApfUtils. It writes two file lines, one with the
     * message and one with the exception's message.
     */
    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, "[eimsdk]" + msg);
        Log.e(tag, "[eimsdk]", e);
        writeLog(Log.ERROR, String.format("[E/%s]:%s", tag, msg));
        writeLog(Log.ERROR, String.format("[E/%s]:%s", tag, e.getMessage()));
        EIMLogManager.getInstance().reportIMError("[eimsdk]" + msg, e);
    }

    private static String getExceptionString(Throwable e) {
        return Log.getStackTraceString(e) + "\r\n";
    }

    /**
     * Failures in the file write, including OutOfMemoryError, are caught and printed on the
     * worker, so they never reach the executor.
     */
    private static void writeLog(final String msg) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    saveLogToFile(msg + "\n");
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void writeLog(int lv, final String msg) {
        // A handler takes a line only when its minimum level is at or below lv. Otherwise the line
        // goes to the file writer, so a handler with minimum 4 leaves debug lines to the file.
        if (sLogHandler != null && sLogHandler.minLogLevel() <= lv) {
            sLogHandler.onLog(lv, msg);
        } else {
            writeLog(msg);
        }
    }

    public static void setLogHandler(EIMLogHandler logHandler) {
        sLogHandler = logHandler;
    }

    /**
     * 获取日志等级
     */
    public static DPSLogLevel getMinDPSLogLevel() {
        // With no handler, DEBUG chooses between debug and info. A handler's minimum maps to the
        // matching DPS level, and minimums above error keep that default.
        DPSLogLevel level = DEBUG ? DPSLogLevel.DPS_LOG_LEVEL_DEBUG : DPSLogLevel.DPS_LOG_LEVEL_INFO;
        if (sLogHandler != null) {
            int minLogLevel = sLogHandler.minLogLevel();
            if (minLogLevel <= Log.DEBUG) {
                level = DPSLogLevel.DPS_LOG_LEVEL_DEBUG;
            } else if (Log.INFO == minLogLevel) {
                level = DPSLogLevel.DPS_LOG_LEVEL_INFO;
            } else if (Log.WARN == minLogLevel) {
                level = DPSLogLevel.DPS_LOG_LEVEL_WARNING;
            } else if (Log.ERROR == minLogLevel) {
                level = DPSLogLevel.DPS_LOG_LEVEL_ERROR;
            }
        }
        return level;
    }


    private static void saveLogToFile(String msg) throws OutOfMemoryError {
        Calendar calendar = Calendar.getInstance();
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前Hour
        // Each file covers a four-hour window named by its start and end hour. At 22:00 the window
        // is 22 to 2, because HOUR_OF_DAY wraps past midnight.
        calendar.add(Calendar.HOUR_OF_DAY, 4);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);

        SimpleDateFormat fmtDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat fmtTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String time = fmtDay.format(date);
        String content = fmtTime.format(date) + "  " + msg;
        // Lines are dropped silently until EIMLogManager has a path.
        if (TextUtils.isEmpty(EIMLogManager.getInstance().path)) return;
        File path = new File(EIMLogManager.getInstance().path, time);
        // Old day folders are pruned only when a new day folder is about to be created.
        if (!path.exists()) {
            checkFileNum();
            path.mkdirs();
        }

        String fileName = String.format("%s-%s_00-%s_59.txt", time, startHour, endHour);

        //计算4个4小时级别最近的文件
        for (int i = 1; i <= 4; i++) {
            // Looks back one to four hours for a window file already started today, and the
            // nearest match wins. At 15:00, i=1 checks 14_00-18_59 and i=2 finds 13_00-17_59,
            // which is then reused instead of starting 15_00-19_59.
            Calendar tempO = Calendar.getInstance();
            tempO.add(Calendar.HOUR_OF_DAY, -i);
            startHour = tempO.get(Calendar.HOUR_OF_DAY);
            tempO.add(Calendar.HOUR_OF_DAY, 4);
            endHour = tempO.get(Calendar.HOUR_OF_DAY);
            File logFile = new File(path, String.format("%s-%s_00-%s_59.txt", time, startHour, endHour));
            if (logFile.exists()) {
                fileName = logFile.getName();
                break;
            }
        }

        FileOutputStream outputStream = null;
        try {

            File file = new File(path, fileName);

            // A new file first gets a header with the SDK version and the device manufacturer,
            // model and Android release. Existing files are opened in append mode.
            if (!file.exists()) {
                outputStream = new FileOutputStream(file);
                outputStream.write(String.format("EIMPaaSKit version: %s\n", "1.9.9-arm64-SNAPSHOT").getBytes());
                outputStream.write(String.format("device info: [%s][%s][%s]\n",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE).getBytes());
            } else {
                outputStream = new FileOutputStream(file, true);
            }
            outputStream.write(content.getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void checkFileNum() {
        String dirPath = EIMLogManager.getInstance().path;
        int maxDays = EIMLogManager.getInstance().maxStorageDays;
        if (TextUtils.isEmpty(dirPath)) return;
        File dir = new File(dirPath);
        if (!dir.exists()) return;
        String[] files = dir.list();
        // Nothing is deleted while fewer than maxDays entries exist.
        if (files == null || files.length < maxDays) return;
        List<String> lists = Arrays.asList(files);
        // Day folder names use yyyy-MM-dd, so a lexical sort puts the oldest first. With maxDays 7
        // and 8 folders, two are deleted, leaving 6, and the new day makes 7.
        Collections.sort(lists);
        int count = lists.size();
        int remaining = lists.size();
        int offset = 0;
        // delete the oldest day folders until fewer than maxDays remain
        while (remaining >= maxDays && offset < count) {
            File file = new File(dirPath + "/" + lists.get(offset));
            // A missing entry ends pruning at that point rather than moving on to the next one.
            if (!file.exists()) return;
            deleteDir(file);
            offset++;
            remaining--;
        }
    }

    /**
     * Deletes depth-first because File.delete removes only empty directories. The first child that
     * fails to delete stops the walk and returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    public static void d(LogMsg msg) {
        if (canLogDetail(Log.DEBUG)) {
            d(msg.getTag(), msg.getExtraMsg());
        } else {
            d(msg.getTag(), msg.getSimpleMsg());
        }
    }

    public static void i(LogMsg msg) {
        if (canLogDetail(Log.INFO)) {
            i(msg.getTag(), msg.getExtraMsg());
        } else {
            i(msg.getTag(), msg.getSimpleMsg());
        }
    }

    public static void w(LogMsg msg) {
        if (canLogDetail(Log.WARN)) {
            w(msg.getTag(), msg.getExtraMsg());
        } else {
            w(msg.getTag(), msg.getSimpleMsg());
        }
    }

    public static void e(LogMsg msg) {
        if (canLogDetail(Log.ERROR)) {
            e(msg.getTag(), msg.getExtraMsg());
        } else {
            e(msg.getTag(), msg.getSimpleMsg());
        }
    }

    /**
     * True when the level is at or above minDetailLogLevel. With the default ERROR, only e(LogMsg)
     * uses the extra message.
     */
    private static boolean canLogDetail(int logLevel) {
        return minDetailLogLevel <= logLevel;
    }
}
