/*
 * Keeps the library's settings in static fields: switches for enable, debug, pause, background
 * upload and error throwing, plus size limits, the upload timeout and the cache paths. The paths
 * stay empty strings until load succeeds. City and user id are stored in ApmParseDataHelper, not
 * here. setEnable also switches UploadManager's upload loop, and setTimeoutInterval clamps its
 * input. Each method first hands its call to $ipChange when AndroidInstantRuntime reports support
 * for that method's key.
 */
package me.ele.wp.apfanswers.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

import me.ele.wp.apfanswers.APFAnswers;

public class ApmConfig {
    private static transient IpChange $ipChange;
    /**
     * Starts false, so ALog stays silent until setDebug(true) is called.
     */
    private static boolean debugEnabled;
    private static boolean throwError = true;
    private static boolean enabled = true;
    private static int maxLocalCount = 20;
    private static boolean backgroundUpload = true;
    private static boolean paused;
    private static int gzipMode = 1;
    private static String appKey = "";
    /**
     * Starts at 262144, which is 256 × 1024.
     */
    private static long maxBufferSize = 262144;
    /**
     * Upper bound for timeoutInterval and the value that getDegradeTimeoutInterval returns.
     */
    private static final long degradeTimeoutInterval = 120000;
    private static final int fileUploadInterval = 10000;
    /**
     * Computed once when the class is initialised, from maxBufferSize's initial value: 262144 × 3
     * / 4 = 196608.
     */
    private static long lowestFlushSize = (maxBufferSize * 3) / 4;
    /**
     * Starts at 30000, the lower bound that setTimeoutInterval enforces.
     */
    private static long timeoutInterval = 30000;
    /**
     * Remains "" until load calls initPaths. The three paths below follow the same rule.
     */
    private static String cachePath = "";
    private static String mmapPath = "";
    private static String fileCachePath = "";
    private static String fileDeletePath = "";
    private static String spareString1 = "";
    private static String spareString2 = "";

    /**
     * The iDynamicConfig argument is not read here. ApmLogger keeps its own copy of it.
     */
    public static void load(Context context, String uname, APFAnswers.iDynamicConfig iDynamicConfig) {
        if (AndroidInstantRuntime.support($ipChange, "-630840486")) {
            $ipChange.ipc$dispatch("-630840486", new Object[]{context, uname, iDynamicConfig});
        } else if (context != null && !TextUtils.isEmpty(uname)) {
            // The paths are set first, then ApmParseDataHelper is initialised with the same
            // context.
            initPaths(context, uname);
            ApmParseDataHelper.init(context);
        }
    }

    private static void initPaths(Context context, String uname) {
        if (AndroidInstantRuntime.support($ipChange, "-1555956395")) {
            $ipChange.ipc$dispatch("-1555956395", new Object[]{context, uname});
            return;
        }
        // Every other path is derived from this one. For example, a cache dir of /x/cache gives
        // /x/cache/apfanswers.
        cachePath = context.getCacheDir().toString() + "/apfanswers";
        StringBuilder sb = new StringBuilder();
        sb.append(cachePath);
        sb.append("/FileCacheV2");
        fileCachePath = sb.toString();
        File fileCacheDir = new File(fileCachePath);
        if (!fileCacheDir.exists()) {
            // mkdirs also creates the missing cachePath parent.
            fileCacheDir.mkdirs();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(cachePath);
        sb2.append("/FileDeleteCache");
        fileDeletePath = sb2.toString();
        File fileDeleteDir = new File(fileDeletePath);
        if (!fileDeleteDir.exists()) {
            fileDeleteDir.mkdirs();
        }
        // Only a path string is built here and no file is created. With uname "u1" the result is
        // cachePath + "/bufferCacheV2_u1", so each uname gets its own buffer file.
        StringBuilder sb3 = new StringBuilder();
        sb3.append(cachePath);
        sb3.append("/bufferCacheV2_");
        sb3.append(uname);
        mmapPath = sb3.toString();
    }

    public static String getCachePath() {
        if (AndroidInstantRuntime.support($ipChange, "72273759")) {
            return (String) $ipChange.ipc$dispatch("72273759", new Object[0]);
        }
        return cachePath;
    }

    public static String getFileCachePath() {
        if (AndroidInstantRuntime.support($ipChange, "-760570685")) {
            return (String) $ipChange.ipc$dispatch("-760570685", new Object[0]);
        }
        return fileCachePath;
    }

    public static String getFileDeletePath() {
        if (AndroidInstantRuntime.support($ipChange, "-2079784278")) {
            return (String) $ipChange.ipc$dispatch("-2079784278", new Object[0]);
        }
        return fileDeletePath;
    }

    public static String getMmapPath() {
        if (AndroidInstantRuntime.support($ipChange, "-1236607886")) {
            return (String) $ipChange.ipc$dispatch("-1236607886", new Object[0]);
        }
        return mmapPath;
    }

    public static void setUserId(String userId) {
        if (AndroidInstantRuntime.support($ipChange, "798291578")) {
            $ipChange.ipc$dispatch("798291578", new Object[]{userId});
        } else {
            // The user id is stored by ApmParseDataHelper, not in this class.
            ApmParseDataHelper.setUserId(userId);
        }
    }

    public static void setCity(String city) {
        if (AndroidInstantRuntime.support($ipChange, "851914933")) {
            $ipChange.ipc$dispatch("851914933", new Object[]{city});
        } else {
            ApmParseDataHelper.setCity(city);
        }
    }

    public static String getCity() {
        if (AndroidInstantRuntime.support($ipChange, "-655811767")) {
            return (String) $ipChange.ipc$dispatch("-655811767", new Object[0]);
        }
        return ApmParseDataHelper.getCity();
    }

    public static void setEnable(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "-970768159")) {
            $ipChange.ipc$dispatch("-970768159", new Object[]{Boolean.valueOf(enable)});
            return;
        }
        enabled = enable;
        // The upload loop in UploadManager is switched together with the flag, so turning logging
        // off also stops the loop.
        UploadManager.setEnableLoopUpload(enabled);
    }

    public static void setDebug(boolean debug) {
        if (AndroidInstantRuntime.support($ipChange, "-2093034477")) {
            $ipChange.ipc$dispatch("-2093034477", new Object[]{Boolean.valueOf(debug)});
            return;
        }
        debugEnabled = debug;
    }

    public static void setBackgroundUpload(boolean backgroundUpload2) {
        if (AndroidInstantRuntime.support($ipChange, "-1964507283")) {
            $ipChange.ipc$dispatch("-1964507283", new Object[]{Boolean.valueOf(backgroundUpload2)});
            return;
        }
        backgroundUpload = backgroundUpload2;
    }

    public static void setThrowError(boolean error) {
        if (AndroidInstantRuntime.support($ipChange, "-1298958560")) {
            $ipChange.ipc$dispatch("-1298958560", new Object[]{Boolean.valueOf(error)});
            return;
        }
        throwError = error;
    }

    public static void setPause(boolean pause) {
        if (AndroidInstantRuntime.support($ipChange, "-1065362890")) {
            $ipChange.ipc$dispatch("-1065362890", new Object[]{Boolean.valueOf(pause)});
            return;
        }
        paused = pause;
    }

    public static void setTimeoutInterval(int timeout) {
        if (AndroidInstantRuntime.support($ipChange, "764941429")) {
            $ipChange.ipc$dispatch("764941429", new Object[]{Integer.valueOf(timeout)});
        } else if (((long) timeout) > degradeTimeoutInterval) {
            timeoutInterval = degradeTimeoutInterval;
        } else if (((long) timeout) < 30000) {
            timeoutInterval = 30000;
        } else {
            timeoutInterval = (long) timeout;
        }
    }

    public static long getMaxBufferSize() {
        if (AndroidInstantRuntime.support($ipChange, "-579145993")) {
            return ((Long) $ipChange.ipc$dispatch("-579145993", new Object[0])).longValue();
        }
        return maxBufferSize;
    }

    public static long getLowestFlushSize() {
        if (AndroidInstantRuntime.support($ipChange, "-737956663")) {
            return ((Long) $ipChange.ipc$dispatch("-737956663", new Object[0])).longValue();
        }
        return lowestFlushSize;
    }

    public static long getTimeoutInterval() {
        if (AndroidInstantRuntime.support($ipChange, "-571873738")) {
            return ((Long) $ipChange.ipc$dispatch("-571873738", new Object[0])).longValue();
        }
        return timeoutInterval;
    }

    public static int getMaxLocalCount() {
        if (AndroidInstantRuntime.support($ipChange, "1423976467")) {
            return ((Integer) $ipChange.ipc$dispatch("1423976467", new Object[0])).intValue();
        }
        return maxLocalCount;
    }

    public static boolean getEnable() {
        if (AndroidInstantRuntime.support($ipChange, "220806115")) {
            return ((Boolean) $ipChange.ipc$dispatch("220806115", new Object[0])).booleanValue();
        }
        return enabled;
    }

    public static boolean getDebug() {
        if (AndroidInstantRuntime.support($ipChange, "-1087317543")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1087317543", new Object[0])).booleanValue();
        }
        return debugEnabled;
    }

    public static boolean canBackgroundUpload() {
        if (AndroidInstantRuntime.support($ipChange, "-1869236707")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1869236707", new Object[0])).booleanValue();
        }
        return backgroundUpload;
    }

    public static boolean getThrowError() {
        if (AndroidInstantRuntime.support($ipChange, "-565765180")) {
            return ((Boolean) $ipChange.ipc$dispatch("-565765180", new Object[0])).booleanValue();
        }
        return throwError;
    }

    public static boolean isPause() {
        if (AndroidInstantRuntime.support($ipChange, "1468972368")) {
            return ((Boolean) $ipChange.ipc$dispatch("1468972368", new Object[0])).booleanValue();
        }
        return paused;
    }

    /**
     * Returns gzipMode, which starts at 1.
     */
    public static int isGizp() {
        if (AndroidInstantRuntime.support($ipChange, "329101219")) {
            return ((Integer) $ipChange.ipc$dispatch("329101219", new Object[0])).intValue();
        }
        return gzipMode;
    }

    public static String getAppKey() {
        if (AndroidInstantRuntime.support($ipChange, "1447759388")) {
            return (String) $ipChange.ipc$dispatch("1447759388", new Object[0]);
        }
        return appKey;
    }

    public static void setAppKey(String key) {
        if (AndroidInstantRuntime.support($ipChange, "535776066")) {
            $ipChange.ipc$dispatch("535776066", new Object[]{key});
            return;
        }
        // A null key is stored as an empty string.
        if (key == null) {
            key = "";
        }
        appKey = key;
    }

    public static long getDegradeTimeoutInterval() {
        if (AndroidInstantRuntime.support($ipChange, "1012207046")) {
            return ((Long) $ipChange.ipc$dispatch("1012207046", new Object[0])).longValue();
        }
        return degradeTimeoutInterval;
    }

    /**
     * The interval is a constant of 10000.
     */
    public static int getFileUploadInterval() {
        if (AndroidInstantRuntime.support($ipChange, "-2118040845")) {
            return ((Integer) $ipChange.ipc$dispatch("-2118040845", new Object[0])).intValue();
        }
        return fileUploadInterval;
    }

    public static void updateValue() {
        if (AndroidInstantRuntime.support($ipChange, "-971596016")) {
            $ipChange.ipc$dispatch("-971596016", new Object[0]);
        }
    }
}
