/*
 * Formats and parses dates with SimpleDateFormat, builds Calendars and Dates at a fixed GMT+08:00
 * offset, and computes current or shifted calendar fields. format applies GMT+08:00, while parse
 * and getTimeStamp read text in the device default zone. The getCurrent and add methods use a
 * default Calendar. A null pattern falls back to MM.dd, and parse failures are printed and yield
 * null or 0 instead of throwing.
 */
package me.ele.napos.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class DateUtil {

    public static final String YEAR_MONTH = "yyyy-MM-dd";
    public static final String HOURS_MINUTE = "HH:mm";
    /**
     * Combines to yyyy-MM-dd HH:mm.
     */
    public static final String NORMAL_FORMAT = YEAR_MONTH + " " + HOURS_MINUTE;
    public static final String DEFAULT_PATTERN = "MM.dd";
    // Time Measurements
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    /**
     * ONE_DAY = 24 * 60 * 60 * 1000 = 86400000 ms, held as long.
     */
    public static final long ONE_DAY = 24 * ONE_HOUR;

    private DateUtil() {
    }

    public static String format(Date date, String pattern) {
        SimpleDateFormat sdf;
        try {
            // With a null pattern the output holds only month and day, separated by a dot.
            pattern = pattern == null ? DEFAULT_PATTERN : pattern;
            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf.setTimeZone(getBeijingTimeZone());
        } catch (Exception ex) {
            throw new RuntimeException("不支持的日期模式", ex);
        }

        // A null date throws here, outside the try block.
        return sdf.format(date);
    }

    public static String format(Date date) {
        return format(date, null);
    }

    public static Date parse(String date) {
        return parse(date, null);
    }

    public static Date parse(String dateTime, String pattern) {
        if (dateTime == null) {
            return null;
        }
        Date time = null;
        try {
            pattern = pattern == null ? DEFAULT_PATTERN : pattern;
            // Unlike format, no zone is set, so the text is read in the device default zone.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

            time = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取北京的时区
     *
     * @return 北京的时区
     */
    public static TimeZone getBeijingTimeZone() {
        // A fixed offset with no daylight-saving rules.
        return TimeZone.getTimeZone("GMT+08:00");
    }

    /**
     * 获取一个新的北京时区的Calendar
     *
     * @return 北京时区的Calendar
     */
    public static Calendar newBeijingCalendar() {
        return Calendar.getInstance(getBeijingTimeZone());
    }

    /**
     * 获取一个新的北京时区的Date
     *
     * @return 北京时区的Date
     */
    public static Date newBeijingDate() {
        // A Date holds only an instant, so this is the current time; the zone only affects the
        // Calendar fields.
        return newBeijingCalendar().getTime();
    }

    public static Calendar newBeijingCalendar(long milis) {
        Calendar calendar = Calendar.getInstance(getBeijingTimeZone());
        calendar.setTimeInMillis(milis);
        return calendar;
    }

    public static Date newBeijingDate(long milis) {
        return newBeijingCalendar(milis).getTime();
    }

    public static String getTodayTime() {
        // Digits-only pattern gives eight digits for the current day at GMT+08:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                Locale.CHINA);
        return format.format(newBeijingDate());
    }

    /**
     * 按指定格式把时间字符串转成毫秒时间戳，解析失败返回0
     *
     * @param timeStamp 时间字符串
     * @param sdformat  时间格式
     */
    public static long getTimeStamp(String timeStamp, String sdformat) {
        long time = 0;
        // No locale or zone is given, so device defaults apply; a null pattern throws outside the
        // try.
        SimpleDateFormat format = new SimpleDateFormat(sdformat);
        try {
            time = format.parse(timeStamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based, so January returns 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获取当前日期天数
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static Date getCurrentYearDate() {
        // Round-trips through text to drop the time: format writes the day at GMT+08:00, and parse
        // reads it back as midnight in the default zone.
        return parse(format(new Date(), YEAR_MONTH), YEAR_MONTH);
    }

    public static Date getCurrentHoursDate() {
        // Keeps only hours and minutes; the parsed Date falls on the first day of the epoch.
        return parse(format(new Date(), HOURS_MINUTE), HOURS_MINUTE);
    }

    public static Date getCurrentHoursDate(Date date) {
        return parse(format(date, HOURS_MINUTE), HOURS_MINUTE);
    }

    /**
     * 从今天开始，获取连续sumDay天的日期
     *
     * @param sumDay 需要多少天
     * @return 日期
     */
    public static String[] getNextDayCollection(int sumDay) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // A negative sumDay gives an empty array, and the loop then runs zero times.
        int s = sumDay > 0 ? sumDay : 0;
        String[] dayStringArray = new String[s];
        SimpleDateFormat sdf = new SimpleDateFormat("dd日", Locale.getDefault());
        for (int i = 0; i < sumDay; i++) {
            // Resetting to now on each pass makes entry i exactly i days ahead; for example, i = 2
            // gives the day after tomorrow as dd日.
            calendar.setTime(date);
            calendar.add(Calendar.DATE, i);
            dayStringArray[i] = sdf.format(calendar.getTime());
        }

        return dayStringArray;
    }


    /**
     * 增加年
     */
    public static int addYear(int year) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, year);
        return c.get(Calendar.YEAR);
    }

    /**
     * 增加月
     */
    public static int addMonth(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        // Returns only the zero-based month field, not a year; adding 1 in December gives 0.
        return c.get(Calendar.MONTH);
    }

    /**
     * 增加天
     */
    public static int addDay(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        // Returns the day of month after the shift; adding 1 on the 31st gives 1.
        return c.get(Calendar.DATE);
    }

    public static Calendar addDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Year, month and day are added in that order; adding a month to the 31st clamps to the
        // next month's last day before the days are added.
        c.add(Calendar.YEAR, year);
        c.add(Calendar.MONTH, month);
        c.add(Calendar.DAY_OF_MONTH, day);
        return c;
    }
}
