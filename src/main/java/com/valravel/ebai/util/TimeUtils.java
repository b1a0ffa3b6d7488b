/*
 * Converts between epoch-millisecond timestamps, Date objects and formatted strings, and measures
 * spans between moments. Most overloads funnel into a variant that takes a SimpleDateFormat: a
 * String pattern is wrapped in a new formatter, and the overloads with no pattern fall back to the
 * shared DEFAULT_SDF. Parsing goes through string2Milliseconds, which yields -1 on a
 * ParseException; the interval methods subtract two millisecond values, scale the difference
 * through milliseconds2Unit and take its absolute value. Unless a method sets GMT+8 itself,
 * formatting and calendar arithmetic use the device's default time zone, so one timestamp can map
 * to different dates on different devices. The getMsTime* field readers format the timestamp and
 * split the text, and isSameDay and compareTime are built on them.
 */
package com.valravel.ebai.util;

import android.text.TextUtils;

import com.valravel.ebai.util.base.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import me.ele.ebai.logger.Logger;

/**
 * 时间转换工具类
 * 提供：
 * 1、毫秒数 与 字符串 的转换
 * 2、毫秒数 与 Date 的转换
 * 3、字符串 与 Date 的转换
 * 4、计算两个时间值的间隔
 */
public class TimeUtils {
    /**
     * Log tag passed to Logger.e when a getMsTime* reader fails to parse a number.
     */
    private static final String TAG = TimeUtils.class.getName();

    /**
     * The class is only a holder for static helpers, so the private constructor throws, even when
     * it is reached through reflection.
     */
    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shared "yyyy-MM-dd HH:mm:ss" formatter in the default locale and zone, used by every
     * overload that takes no pattern and by getCurTimeString().
     */
    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 将时间戳转为字符串
     */
    public static String milliseconds2String(long milliseconds) {
        // Renders in the default zone, so 0 gives "1970-01-01 08:00:00" on a device set to UTC+8.
        return milliseconds2String(milliseconds, DEFAULT_SDF);
    }

    /**
     * 将时间戳转为字符串
     */
    public static String milliseconds2String(long milliseconds, String format) {
        // The pattern gets a new formatter on each call, with no explicit locale, so the default
        // locale applies.
        return milliseconds2String(milliseconds, new SimpleDateFormat(format));
    }

    /**
     * 将时间戳转为字符串
     */
    public static String milliseconds2String(long milliseconds, SimpleDateFormat sdf) {
        return sdf.format(new Date(milliseconds));
    }

    /**
     * 格式化时间，不足两位时补0
     */
    public static String formatTime(int n) {
        // Only values below 10 get the leading zero: 7 becomes "07", while 12 and 100 are returned
        // unchanged.
        String time = null;
        if (n < 10) {
            time = 0 + "" + n;
        } else {
            time = n + "";
        }
        return time;
    }

    /**
     * 切割时间
     */
    public static int[] parseTime(String time) {
        // Null is the result for empty input, for input that does not split into exactly two
        // parts, and for a part that is not an integer.
        int[] times = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                // "8:30" gives {8, 30}; the numbers are not range-checked, so "25:99" gives {25,
                // 99}, while "08:30:00" has three parts and gives null.
                String[] strings = time.split(":");
                if (strings != null && strings.length == 2) {
                    int hour = Integer.parseInt(strings[0]);
                    int min = Integer.parseInt(strings[1]);
                    times = new int[]{hour, min};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return times;
    }

    public static String timeToDate(long currentTime, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        // The zone is fixed to GMT+8, so the output does not depend on the device's time zone,
        // unlike milliseconds2String.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8")); // 时区设置
        try {
            return sdf.format(new Date(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * DEFAULT_SDF时间字符串转化为时间戳
     */
    public static long string2Milliseconds(String dateString) {
        // Parses with the shared "yyyy-MM-dd HH:mm:ss" formatter, so "2022-07-22 10:00:00" is read
        // in the default zone.
        return string2Milliseconds(dateString, DEFAULT_SDF);
    }

    /**
     * format格式时间字符串转化为时间戳
     */
    public static long string2Milliseconds(String dateString, String format) {
        return string2Milliseconds(dateString, new SimpleDateFormat(format));
    }

    /**
     * sdf格式时间字符串转化为时间戳
     */
    public static long string2Milliseconds(String dateString, SimpleDateFormat sdf) {
        try {
            // SimpleDateFormat.parse reads from the start of the string and may ignore trailing
            // text, so "2022-07-22 10:00:00abc" still parses.
            return sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException; -1 is the failure value that string2Date and
        // getIntervalTime receive in place of a timestamp.
        return -1;
    }

    /**
     * yyyy-MM-dd类型时间字符串转化为Date类型
     *
     * @return Date类型
     */
    public static Date shortString2Date(String dateString) {
        // Time fields are absent from the pattern, so the result is midnight of that day in the
        // default zone.
        return string2Date(dateString, new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * DEFAULT_SDF时间字符串转化为Date类型
     *
     * @return Date类型
     */
    public static Date string2Date(String dateString) {
        return string2Date(dateString, DEFAULT_SDF);
    }

    /**
     * format格式时间字符串转化为Date类型
     *
     * @return Date类型
     */
    public static Date string2Date(String dateString, String format) {
        return string2Date(dateString, new SimpleDateFormat(format));
    }

    /**
     * sdf格式时间字符串转化为Date类型
     *
     * @return Date类型
     */
    public static Date string2Date(String dateString, SimpleDateFormat sdf) {
        // No separate failure path: when parsing fails, the Date is built from -1, one millisecond
        // before the epoch.
        return new Date(string2Milliseconds(dateString, sdf));
    }

    /**
     * 将Date转为DEFAULT_SDF类型时间字符串
     */
    public static String date2String(Date date) {
        return date2String(date, DEFAULT_SDF);
    }

    /**
     * 将Date转为format类型时间字符串
     */
    public static String date2String(Date date, String format) {
        return date2String(date, new SimpleDateFormat(format));
    }

    /**
     * 将sdf格式Date转为字符串
     */
    public static String date2String(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    /**
     * 将Date转为毫秒数
     */
    public static long date2Milliseconds(Date date) {
        // Date.getTime, so a null date fails here with a NullPointerException.
        return date.getTime();
    }

    /**
     * 将毫秒数转为Date
     */
    public static Date milliseconds2Date(long milliseconds) {
        return new Date(milliseconds);
    }

    /**
     * 毫秒时间转成单位为unit的时间
     * TimeUnit单位可为：MSEC、SEC、MIN、HOUR、DAY
     */
    private static long milliseconds2Unit(long milliseconds, Constant.TimeUnit unit) {
        // Integer division truncates toward zero: 90000 ms is 1 for MIN, and -90000 ms is -1, so
        // sign and magnitude stay symmetric.
        switch (unit) {
            case MSEC:
                return milliseconds / 1L;
            case SEC:
                return milliseconds / 1000L;
            case MIN:
                return milliseconds / 60000L;
            case HOUR:
                return milliseconds / 3600000L;
            case DAY:
                return milliseconds / 86400000L;
        }
        // Returned for any constant of the enum that is not among the five cases above.
        return -1;
    }

    /**
     * 获取两个时间差(DEFAULT_SDF格式时间)
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalTime(String startTime, String endTime, Constant.TimeUnit timeUnit) {
        return getIntervalTime(startTime, endTime, timeUnit, DEFAULT_SDF);
    }

    /**
     * 获取两个时间差(format格式时间)
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalTime(String startTime, String endTime, Constant.TimeUnit timeUnit, String format) {
        // The pattern is compiled once into a new formatter, which then parses both strings.
        return getIntervalTime(startTime, endTime, timeUnit, new SimpleDateFormat(format));
    }

    /**
     * 获取两个时间差(sdf格式时间)
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalTime(String startTime, String endTime, Constant.TimeUnit timeUnit, SimpleDateFormat sdf) {
        // Start minus end, divided, then made positive: 10:00:00 to 11:30:00 gives -5400000 ms, -1
        // in HOUR, and 1 as the result; argument order therefore does not matter.
        return Math.abs(milliseconds2Unit(string2Milliseconds(startTime, sdf) - string2Milliseconds(endTime, sdf), timeUnit));
    }

    /**
     * 获取两个时间差
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalTime(Date startDate, Date endDate, Constant.TimeUnit timeUnit) {
        // End minus start here, which is the opposite order from the String overload; abs makes
        // both orders give the same value.
        return Math.abs(milliseconds2Unit(date2Milliseconds(endDate) - date2Milliseconds(startDate), timeUnit));
    }

    /**
     * 获取当前时间对应的毫秒数
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间对应的字符串(DEFAULT_SDF格式字符串)
     */
    public static String getCurTimeString() {
        // Formats in the default locale and zone through DEFAULT_SDF.
        return date2String((new Date()));
    }

    /**
     * 获取当前时间对应 format 格式字符串
     */
    public static String getCurTimeString(String format) {
        return date2String(new Date(), new SimpleDateFormat(format));
    }

    /**
     * 获取当前时间对应 sdf 格式字符串
     */
    public static String getCurTimeString(SimpleDateFormat sdf) {
        return date2String(new Date(), sdf);
    }

    /**
     * 获取当前时间对应的Date
     */
    public static Date getCurTimeDate() {
        return new Date();
    }

    /**
     * 获取当前时间与 time(DEFAULT_SDF格式时间)的间隔
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalByNow(String time, Constant.TimeUnit timeUnit) {
        // time must match "yyyy-MM-dd HH:mm:ss"; a string that fails to parse counts as -1 ms, so
        // the span is measured from just before the epoch.
        return getIntervalByNow(time, timeUnit, DEFAULT_SDF);
    }

    /**
     * 获取当前时间与 time(format 格式时间)的间隔
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalByNow(String time, Constant.TimeUnit timeUnit, String format) {
        // The pattern is wrapped once, and that formatter renders the current time and also parses
        // time.
        return getIntervalByNow(time, timeUnit, new SimpleDateFormat(format));
    }

    /**
     * 获取当前时间与 time(sdf 格式时间)的间隔
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalByNow(String time, Constant.TimeUnit timeUnit, SimpleDateFormat sdf) {
        // The current time is rendered and then parsed with sdf, so it keeps only the fields that
        // sdf holds.
        return getIntervalTime(getCurTimeString(sdf), time, timeUnit, sdf);
    }

    /**
     * 获取当前时间与 date 的间隔
     *
     * @return timeUnit为单位的时间段值
     */
    public static long getIntervalByNow(Date date, Constant.TimeUnit timeUnit) {
        // Uses the full millisecond value of now, with no rounding to the pattern fields that the
        // String overloads apply.
        return getIntervalTime(getCurTimeDate(), date, timeUnit);
    }

    /**
     * 判断是否是闰年
     */
    public static boolean isLeapYear(int year) {
        // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible
        // by 400: 2024 and 2000 are leap years, 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 毫秒转换为天
     * @param timeMil 毫秒
     */
    public static int msTime2Day(long timeMil) {
        // Truncating division, so 129600000 ms (1.5 days) gives 1 and -129600000 gives -1.
        return (int) (timeMil / 1000 / 60 / 60 / 24);
    }

    /**
     * 获取当天零点的毫秒值
     */
    public static long getCurDayStartTime() {
        // Midnight of today in the device's time zone.
        return getDayStartTime(System.currentTimeMillis());
    }

    /**
     * 获取指定时间所在当天零点的毫秒值
     */
    public static long getDayStartTime(long timeMill) {
        // The calendar uses the default zone, so the day boundary is local midnight, not UTC
        // midnight.
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(timeMill);
        int year = gregorianCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and so is the month argument of the GregorianCalendar
        // constructor, so the value is passed back unchanged.
        int month = gregorianCalendar.get(Calendar.MONTH);
        int date = gregorianCalendar.get(Calendar.DATE);
        // The constructor taking year, month and date leaves hour, minute, second and millisecond
        // at zero, which removes the time of day.
        gregorianCalendar = new GregorianCalendar(year, month, date);
        long start = gregorianCalendar.getTimeInMillis();
        return start;
    }

    /**
     * 将字符串格式转化为交叉线yyyy-mm-dd
     *
     * @param date yyyymmdd 格式，如 20220722
     * @return yyyy-mm-dd
     */
    public static String str2YMDCross(String date) {
        // Stays empty when parsing fails, so "" marks bad input.
        String cstr = "";
        try {
            // The default lenient parse is used here, so out-of-range month or day values are
            // rolled forward, not rejected.
            Date time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
            SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // "20220722" is reformatted as "2022-07-22".
            cstr = target.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cstr;
    }

    /**
     * 将毫秒（时间戳）的时间转化为到秒级别的格式，yyyy-MM-dd HH:mm:ss
     *
     * @param time 毫秒级别的时间戳
     * @return yyyy-MM-dd HH:mm:ss 格式字符串
     */
    public static String msTime2Full(long time) {
        // Same pattern as DEFAULT_SDF, but with a new formatter on each call.
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式，yyyy-MM-dd HH:mm
     *
     * @param time 毫秒级别的时间戳
     * @return yyyy-MM-dd HH:mm 格式字符串
     */
    public static String msTime2YMDCrossHMColon(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式，MM-dd HH:mm
     *
     * @param time 毫秒级别的时间戳
     * @return MM-dd HH:mm 格式字符串
     */
    public static String msTime2MDCrossHMColon(long time) {
        Date date = new Date(time);
        // No year in the output, so timestamps a whole year apart can give the same string.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式，yyyy.MM.dd HH:mm
     *
     * @param time 毫秒级别的时间戳
     * @return yyyy.MM.dd HH:mm
     */
    public static String msTime2YMDCrossHmPoint(long time) {
        Date date = new Date(time);
        // Dots separate the date fields and a colon the time fields; HH is the 24-hour clock.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式，yyyy.MM.dd
     *
     * @param time 毫秒级别的时间戳
     * @return yyyy.MM.dd
     */
    public static String msTime2YMDPoint(long time) {
        Date date = new Date(time);
        // Default locale and zone, like the other msTime2* formatters without a fixed zone.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式，MM.dd
     *
     * @param time 毫秒级别的时间戳
     * @return MM.dd
     */
    public static String msTime2MDPoint(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式，yyyy-MM-dd
     *
     * @param time 毫秒级别的时间戳
     * @return yyyy-MM-dd
     */
    public static String msTime2YMDCross(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将秒时间戳的时间转化为到天级别的格式，yyyy-MM-dd
     *
     * @param time 秒级别的时间戳
     * @return yyyy-MM-dd
     */
    public static String secTime2YMDCross(long time) {
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The input is in seconds, so it is scaled to milliseconds; the multiplication is done in
        // long, because time is a long.
        return sdfOrigin.format(new Date(time * 1000));
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式，yyyyMMdd
     *
     * @param time 毫秒级别的时间戳
     * @return yyyymmdd
     */
    public static String msTime2YMD(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // No separators, so 2022-07-22 becomes "20220722", the input format that str2YMDCross
        // accepts.
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式中文，年月日"yyyy年MM月dd日"
     *
     * @param time 毫秒级别的时间戳
     * @return "yyyy年MM月dd日"
     */
    public static String msTime2YMDCn(long time) {
        Date date = new Date(time);
        // The literal 年, 月 and 日 characters in the pattern are copied unchanged into the output.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别时间格式 "HH:mm"
     *
     * @param time 毫秒级别的时间戳
     * @return "HH:mm"
     */
    public static String msTime2HMColon(long time) {
        Date date = new Date(time);
        // 24-hour clock: 21:05 renders as "21:05".
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到天级别的格式中文，月日"MM月dd日"
     *
     * @param time 毫秒级别的时间戳
     * @return "MM月dd日"
     */
    public static String msTime2MDCn(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式中文，月日 时分"MM月dd日 HH:mm"
     *
     * @param time 毫秒级别的时间戳
     * @return "MM月dd日 HH:mm"
     */
    public static String msTime2MDCnHmColon(long time) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(time);
        // Uses the device's default zone, unlike msTime2MDCnHmColonCN, which pins GMT+8.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到秒级别的格式中文，月日 时分秒"MM月dd日 HH:mm:ss"
     *
     * @param time 毫秒级别的时间戳
     * @return "MM月dd日 HH:mm:ss"
     */
    public static String msTime2MDSCnHmColon(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());

        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式中文 月日 时分，"MM月dd日 HH:mm"
     *
     * @param time 毫秒级别的时间戳
     * @return "MM月dd日 HH:mm"
     */
    public static String msTime2MDCnHmColonCN(long time) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(time);
        // The Chinese locale is set together with GMT+8, so the output does not depend on the
        // device's locale or zone.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE);
        sdfOrigin.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdfOrigin.format(date);
    }

    /**
     * 将毫秒（时间戳）的时间转化为到分钟级别的格式 时分，"HH:mm"
     *
     * @param time 毫秒级别的时间戳
     * @return "HH:mm"
     */
    public static String msTime2HMColonCN(long time) {
        Date date = new Date(time);
        // The result is the same wall-clock time on every device; msTime2HMColon uses the device
        // zone instead.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        sdfOrigin.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdfOrigin.format(date);
    }

    /**
     * 从毫秒（时间戳）时间中获取年
     *
     * @param time 毫秒级别的时间戳
     * @return 获取出来的年
     */
    public static int getMsTimeYear(long time) {
        // Zero is returned when the formatted text does not split into three parts or the year
        // part fails to parse.
        int year = 0;
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdfOrigin.format(date);
        // "2022-07-22" splits into {"2022", "07", "22"}, which gives year 2022.
        String[] days = dateTime.split("-");
        if (days != null && days.length == 3) {
            try {
                year = Integer.parseInt(days[0]);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return year;
    }

    /**
     * 从毫秒（时间戳）时间中获取月
     *
     * @param time 毫秒级别的时间戳
     * @return 获取出来的月
     */
    public static int getMsTimeMonth(long time) {
        // Zero is the fallback here too; no real month is 0, so 0 marks a failure.
        int month = 0;
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdfOrigin.format(date);
        String[] days = dateTime.split("-");
        if (days != null && days.length == 3) {
            try {
                // parseInt drops the leading zero, so "07" becomes 7; the month is 1-based, unlike
                // Calendar.MONTH.
                month = Integer.parseInt(days[1]);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return month;
    }

    /**
     * 从毫秒（时间戳）时间中获取天数 dd
     *
     * @param time 毫秒级别的时间戳
     * @return 获取出来的日
     */
    public static int getMsTimeDay(long time) {
        int day = 0;
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdfOrigin.format(date);
        String[] days = dateTime.split("-");
        if (days != null && days.length == 3) {
            try {
                // "22" from "2022-07-22" becomes 22; the day is read in the default zone.
                day = Integer.parseInt(days[2]);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return day;
    }

    /**
     * 获取毫秒（时间戳）中的时间，小时
     *
     * @param time 毫秒
     * @return 获取出来的小时
     */
    public static int getMsTimeHour(long time) {
        int hour = 0;
        Date date = new Date(time);
        // HH gives the 24-hour hour, so "09:05" yields 9 and 21:30 yields 21.
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String dateTime = sdfOrigin.format(date);
        String[] time2 = dateTime.split(":");
        if (time2 != null && time2.length == 2) {
            try {
                hour = Integer.parseInt(time2[0]);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return hour;
    }

    /**
     * 获取毫秒（时间戳）中的时间,分钟
     *
     * @param time 毫秒
     * @return 获取出来的分钟
     */
    public static int getMsTimeMinute(long time) {
        int min = 0;
        Date date = new Date(time);
        SimpleDateFormat sdfOrigin = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String dateTime = sdfOrigin.format(date);
        String[] time2 = dateTime.split(":");
        if (time2 != null && time2.length == 2) {
            try {
                // "09:05" gives 5; on failure the value stays 0, which is also a valid minute.
                min = Integer.parseInt(time2[1]);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return min;
    }

    /**
     * 以字符的形式给出一个日期(yyyy-MM-dd),以及一个整型值，表示要推算
     * dayCounts天，要求给出推算后的日期
     *
     * @param date      字符的形式给出一个日期
     * @param dayCounts 整数值，可能为负值，单位为天，正值向后推算，负值向前推算
     * @return 需要推算到达的时间日期
     */
    public static java.sql.Date getAfterDate(String date, int dayCounts) {
        // Built without an explicit locale, so the default locale is used.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date tempday = null;
        try {
            // Strict parsing rejects dates such as "2022-02-30", which fall into the catch block
            // and are rethrown as a RuntimeException.
            sf.setLenient(false);
            tempday = new Date(sf.parse(date).getTime());
        } catch (ParseException e) {
            throw new RuntimeException("日期转换错误");
        }
        Calendar c = new GregorianCalendar();
        c.setTime(tempday);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        // The day may leave the month's range; the default lenient calendar rolls it over, so
        // "2022-01-30" with 5 gives day 35, which is 2022-02-04, and -30 works backwards in the
        // same way.
        day = day + dayCounts;
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        // The time of day stays at the parsed midnight in the default zone.
        return new java.sql.Date(c.getTimeInMillis());
    }

    /**
     * 判断两个时间是否是同一天
     *
     * @param timeMil1 时间毫秒值
     * @param timeMil2 时间毫秒值
     */
    public static boolean isSameDay(long timeMil1, long timeMil2) {
        // All six fields are read in the default zone, so two timestamps on the same UTC day can
        // still be different local days.
        int year1 = TimeUtils.getMsTimeYear(timeMil1);
        int month1 = TimeUtils.getMsTimeMonth(timeMil1);
        int day1 = TimeUtils.getMsTimeDay(timeMil1);

        int year2 = TimeUtils.getMsTimeYear(timeMil2);
        int month2 = TimeUtils.getMsTimeMonth(timeMil2);
        int day2 = TimeUtils.getMsTimeDay(timeMil2);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * 比较两个时间的大小
     * @return 如果1>=2(或1在2之后 > | =)则返回true否则返回false
     */
    public static boolean compareTime(long compareTimeMil1, long compareTimeMil2) {
        // Only year, month and day are compared, never the time of day, so 08:00 and 20:00 on the
        // same day give true in either order.
        int year1 = TimeUtils.getMsTimeYear(compareTimeMil1);
        int month1 = TimeUtils.getMsTimeMonth(compareTimeMil1);
        int day1 = TimeUtils.getMsTimeDay(compareTimeMil1);

        int year2 = TimeUtils.getMsTimeYear(compareTimeMil2);
        int month2 = TimeUtils.getMsTimeMonth(compareTimeMil2);
        int day2 = TimeUtils.getMsTimeDay(compareTimeMil2);
        // The fields are compared from most to least significant; the first field that differs
        // decides the result.
        if (year1 != year2){
            return year1 > year2;
        }
        if (month1 != month2){
            return month1 > month2;
        }
        // Equal dates return true, which makes this a "same day or later" test.
        if (day1 >= day2 ) {
            return true;
        }
        return false;
    }

    /**
     * 天数转换为毫秒值
     */
    public static long day2msTime(int day) {
        // The 24L literal moves the multiplication into long before it can overflow int: 30 days
        // is 2592000000 ms, which is more than Integer.MAX_VALUE.
        return day * 24L * 60L * 60L * 1000L;
    }

    /**
     * @return 1/2天对应毫秒值
     */
    public static long day2msTime05() {
        // 86400000 / 2 = 43200000 ms, which is twelve hours.
        return day2msTime(1) / 2;
    }
}
