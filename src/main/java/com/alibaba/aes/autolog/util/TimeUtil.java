/*
 * Builds day ranges as two-element String arrays {start, end}, each bound formatted as yyyyMMdd.
 * Every method takes the current time from a fresh Calendar, moves it with add or set, and formats
 * the bounds, so the methods share no state and can be called in any order. Most use the device's
 * default time zone; the today range pins both calendar and formatter to GMT+8. Several methods
 * log both bounds through AESLog at debug level.
 */
package com.alibaba.aes.autolog.util;

import com.alibaba.aes.log.AESLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    private static final String TAG = "TimeUtil";

    //今天 到 今天
    public static String[] getToday() {
        Calendar calendar = Calendar.getInstance();
        // The formatter gets the same zone below, so the printed date is the GMT+8 calendar day
        // even when the device zone is already on another day.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        fmt.setTimeZone(calendar.getTimeZone());
        String date = fmt.format(calendar.getTime());
        return new String[]{date, date};
    }

    //昨天 到 昨天
    public static String[] getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Stepping DAY_OF_MONTH back rolls over month and year ends, so on the first of a month
        // this yields the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = fmt.format(calendar.getTime());
        return new String[]{date, date};
    }

    //当前周第一天 到 今天
    public static String[] getCurrentWeek(){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // End is formatted first because the set below moves this same calendar back to Monday.
        String end = fmt.format(calendar.getTime());
        // Monday becomes the week start before DAY_OF_WEEK is set, so the set resolves within a
        // Monday-to-Sunday week: on a Wednesday the start is two days back, and on a Sunday it is
        // six days back rather than the following day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new String[]{fmt.format(calendar.getTime()),end};
    }

    //上周第一天 到 上周天
    public static String[] getOriginalWeek(){
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);//以周一为首日
        // Going back seven days lands inside last week; the two DAY_OF_WEEK sets then pick that
        // week's Monday and, since Sunday ends a Monday-first week, its closing Sunday.
        cal.add(Calendar.DATE, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//周一
        Date mondayDate = cal.getTime(); //周一日期

        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//星期天
        Date sunDate = cal.getTime();

        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String begS = fmt.format(mondayDate);
        String sunS = fmt.format(sunDate);
        AESLog.d(TAG,"start=" + begS);
        AESLog.d(TAG,"end=" + sunS);
        return new String[]{begS,sunS};
    }


    //当前月第一天 到 今天
    public static String[] getMonth(){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String end = fmt.format(calendar.getTime());
        calendar.add(Calendar.MONTH, 0);
        // Day 1 of the current month; the end was already captured from the unmoved calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = fmt.format(calendar.getTime());
        AESLog.d(TAG,"start=" + start);
        AESLog.d(TAG,"end=" + end);
        return new String[]{start,end};
    }

    //上月第一天 到 上月末天
    public static String[] getOriginalMonth(){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Jumping to day 1 and then back one day reaches the previous month's last day whatever
        // its length, crossing into December of the prior year in January; setting day 1 again
        // then gives that month's start.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String end = fmt.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = fmt.format(calendar.getTime());
        AESLog.d(TAG,"start=" + start);
        AESLog.d(TAG,"end=" + end);
        return new String[]{start,end};
    }


    //最近天数 到 今天
    public static String[] getNearlyDays(int days){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String end = fmt.format(calendar.getTime());
        // The range is inclusive: days = 7 gives an offset of -6, so start through today covers
        // seven dates; days = 1 makes start equal to end.
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String start = fmt.format(calendar.getTime());
        AESLog.d(TAG,"start=" + start);
        AESLog.d(TAG,"end=" + end);
        return new String[]{start,end};
    }

    //最近天数 到 昨天
    public static String[] getNearlyNoTodayDays(int days){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // End is yesterday, and start counts back days - 1 more from it: days = 7 ends yesterday
        // and starts seven days before today, leaving today out.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String end = fmt.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String start = fmt.format(calendar.getTime());
        AESLog.d(TAG,"start=" + start);
        AESLog.d(TAG,"end=" + end);
        return new String[]{start,end};
    }



}
