package com.baidu.lbs.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.FileUtils;
import com.valravel.ebai.util.NetworkUtils;
import com.valravel.ebai.util.TimeUtils;
import com.valravel.ebai.util.ViewUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The shared layer's one-stop helper: view visibility, sizes, times, number checks and JSON.
 * Times and data helpers hand on to the base library's TimeUtils, DataUtils and ViewUtils.
 */
public class Util {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showView(View view) {
        ViewUtils.showView(view);
    }

    public static void hideView(View view) {
        ViewUtils.hideView(view);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard that the given view's window shows. */
    public static void dismissInputMethod(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether this app's process is the one the user sees now. */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Small screens are those below twice the base density. */
    public static boolean isSmallScreen(Context context) {
        return context.getResources().getDisplayMetrics().density < 2.0f;
    }

    public static boolean isJihe() {
        return DeviceUtils.isJihe();
    }

    public static void postRunnable(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeRunnable(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static String netExceptionReason(Throwable th) {
        return NetworkUtils.netExceptionReason(th);
    }

    public static void delDir(File file) {
        FileUtils.delDir(file);
    }

    public static String obj2json(Object obj) {
        return DataUtils.obj2json(obj);
    }

    public static boolean isBasicType(Class cls) {
        return DataUtils.isBasicType(cls);
    }

    public static boolean isInt(String str) {
        return DataUtils.isInt(str);
    }

    public static boolean isOnlyNumber(String str) {
        return DataUtils.isOnlyNumber(str);
    }

    public static String getThumbnailUrlNew(String url, int width, int height, int quality, String align) {
        return DataUtils.getThumbnailUrlNew(url, width, height, quality, align);
    }

    public static String formatTime(int n) {
        return TimeUtils.formatTime(n);
    }

    public static int[] parseTime(String time) {
        return TimeUtils.parseTime(time);
    }

    public static long day2msTime(int day) {
        return TimeUtils.day2msTime(day);
    }

    public static int msTime2Day(long timeMil) {
        return TimeUtils.msTime2Day(timeMil);
    }

    public static long getCurDayStartTime() {
        return TimeUtils.getCurDayStartTime();
    }

    public static int getMsTimeYear(long time) {
        return TimeUtils.getMsTimeYear(time);
    }

    public static int getMsTimeMonth(long time) {
        return TimeUtils.getMsTimeMonth(time);
    }

    public static int getMsTimeDay(long time) {
        return TimeUtils.getMsTimeDay(time);
    }

    public static boolean isSameDay(long timeMil1, long timeMil2) {
        return TimeUtils.isSameDay(timeMil1, timeMil2);
    }

    public static Date getAfterDate(String date, int dayCounts) {
        return TimeUtils.getAfterDate(date, dayCounts);
    }

    /** Local midnight of the given date; month counts from 1, as the calendar pickers give it. */
    public static long getTimeInMillis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public static long date2MsTime(int year, int month, int day) {
        return getTimeInMillis(year, month, day);
    }

    public static String secTime2YMDCross(long time) {
        return TimeUtils.secTime2YMDCross(time);
    }

    public static String msTime2YMDCross(long time) {
        return TimeUtils.msTime2YMDCross(time);
    }

    public static String msTime2Full(long time) {
        return TimeUtils.msTime2Full(time);
    }

    public static String msTime2YMDCn(long time) {
        return TimeUtils.msTime2YMDCn(time);
    }

    public static String msTime2YMDPoint(long time) {
        return TimeUtils.msTime2YMDPoint(time);
    }

    public static String msTime2MDCn(long time) {
        return TimeUtils.msTime2MDCn(time);
    }

    public static String msTime2MDCrossHMColon(long time) {
        return TimeUtils.msTime2MDCrossHMColon(time);
    }

    public static String msTime2YMDCrossHMColon(long time) {
        return TimeUtils.msTime2YMDCrossHMColon(time);
    }

    public static String msTime2MDSCnHmColon(long time) {
        return TimeUtils.msTime2MDSCnHmColon(time);
    }
}
