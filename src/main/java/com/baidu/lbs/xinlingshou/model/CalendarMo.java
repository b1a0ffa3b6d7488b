/*
 * Represents one calendar day as public year, month and day ints, which start at today's date as
 * read through TimeUtils. reset restores today, and update sets any values. The instance then
 * formats itself for requests and headers and converts to epoch milliseconds. Static and instance
 * helpers format days counted back from the current time, appending the year as a plain int and
 * passing month and day through TimeUtils.formatTime.
 */
package com.baidu.lbs.xinlingshou.model;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarMo implements Serializable {

    private static final long serialVersionUID = 1L;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();

    public int year;
    public int month;
    public int day;

    public CalendarMo() {
        long time = System.currentTimeMillis();

        year = TimeUtils.getMsTimeYear(time);
        month = TimeUtils.getMsTimeMonth(time);
        day = TimeUtils.getMsTimeDay(time);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when year, month and day all match; null or any other type gives false.
        if (o instanceof CalendarMo) {
            CalendarMo c = (CalendarMo) o;
            if (c.year == year && c.month == month && c.day == day) {
                return true;
            }
        }

        return false;
    }

    public boolean isToday() {
        boolean result = false;
        long time = System.currentTimeMillis();
        int currentYear = TimeUtils.getMsTimeYear(time);
        int currentMonth = TimeUtils.getMsTimeMonth(time);
        int currentDay = TimeUtils.getMsTimeDay(time);

        if (year == currentYear
                && month == currentMonth
                && day == currentDay) {
            result = true;
        }

        return result;
    }

    public String buildDayStr() {
        // Plain int-to-string conversion, so day 5 gives "5" with no padding.
        String date = day + "";
        return date;
    }

    //构建请求年月日
    public String buildRequestStr(){
        int year = this.year;
        int month = this.month;
        int day = this.day;
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    /**
     * 获得当前时间前七天
     */
    public static String getBeforeSevenDay() {
        long todayMs = System.currentTimeMillis();
        // Goes back six days, not seven, so the result and today together span seven calendar
        // days. The L makes the product a long.
        todayMs -= 1000 * 60 * 60 * 24 * 6L;

        int year = TimeUtils.getMsTimeYear(todayMs);
        int month = TimeUtils.getMsTimeMonth(todayMs);
        int day = TimeUtils.getMsTimeDay(todayMs);
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    /**
     * 获得当前时间前三天
     */
    public static String getBeforeThreeDay() {
        long todayMs = System.currentTimeMillis();
        // Goes back a full three days, unlike the six-day step in the seven-day helper.
        todayMs -= 1000 * 60 * 60 * 24 * 3L;

        int year = TimeUtils.getMsTimeYear(todayMs);
        int month = TimeUtils.getMsTimeMonth(todayMs);
        int day = TimeUtils.getMsTimeDay(todayMs);
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    public static String getBeforeDay() {
        long todayMs = System.currentTimeMillis();
        // One day, 86,400,000 ms, is taken off the current time, giving yesterday's date.
        todayMs -= 1000 * 60 * 60 * 24 * 1L;

        int year = TimeUtils.getMsTimeYear(todayMs);
        int month = TimeUtils.getMsTimeMonth(todayMs);
        int day = TimeUtils.getMsTimeDay(todayMs);
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    public static String getCurrentDay() {
        long todayMs = System.currentTimeMillis();

        int year = TimeUtils.getMsTimeYear(todayMs);
        int month = TimeUtils.getMsTimeMonth(todayMs);
        int day = TimeUtils.getMsTimeDay(todayMs);
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }


    /**
     * 获取当前时间30天前的时间
     */
    public String getBeforeThirtyDay() {
        // Goes back 29 days, so this day through today covers 30 days. The L keeps 86,400,000 × 29
        // = 2,505,600,000 in long, beyond int's 2,147,483,647.
        long thirtyDayMillis = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 29L;

        int year = TimeUtils.getMsTimeYear(thirtyDayMillis);
        int month = TimeUtils.getMsTimeMonth(thirtyDayMillis);
        int day = TimeUtils.getMsTimeDay(thirtyDayMillis);

        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    /**
     * 获取当前时间前90天的时间
     */
    public String getBeforeNinetyDay() {
        // Goes back 89 days for a 90-day span that includes today. The product, 7,689,600,000 ms,
        // needs the L to stay a long.
        long eightyDayMillis = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 89L;

        int year = TimeUtils.getMsTimeYear(eightyDayMillis);
        int month = TimeUtils.getMsTimeMonth(eightyDayMillis);
        int day = TimeUtils.getMsTimeDay(eightyDayMillis);

        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    public String buildHeaderStr() {
        StringBuffer sb = new StringBuffer();

        // Today shows the localized R.string.today text. Any other day shows the month, a dash and
        // the formatted day, with no year.
        if (isToday()) {
            sb.append(AppUtils.getApplicationContext().getResources().getString(R.string.today));
        } else {
            sb.append(month + "-" + TimeUtils.formatTime(day));
        }

        return sb.toString();
    }

    /**
     * 获取时间的凌晨时间
     */
    public long getTimeMs() {
        try {
            // The deprecated Date constructor takes years since 1900 and zero-based months, hence
            // both offsets; month 3 becomes index 2. The result is local midnight, and
            // out-of-range values roll over, so day 32 lands in the next month.
            Date time = new Date(year - 1900, month - 1, day);
            return time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public void reset() {
        long time = System.currentTimeMillis();

        year = TimeUtils.getMsTimeYear(time);
        month = TimeUtils.getMsTimeMonth(time);
        day = TimeUtils.getMsTimeDay(time);
    }

    /**
     * Stores the values with no range check. equals, isToday and the format methods then use them
     * directly.
     */
    public void update(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
