package com.baidu.lbs.uilib.calendar;

/**
 * One day of a calendar page. month counts from 1; witchMonth says whether the day belongs to the
 * page's month or spills over from the month before or after (CalendarHelper).
 */
public class CalendarCell {
    public int year;
    public int month;
    public int day;
    public int witchMonth = CalendarHelper.CUR_MONTH;
    /** Today. */
    public boolean isDefault;
    public boolean isSelected;
    /** Inside the range the calendar lets the user pick. */
    public boolean isEnable = true;
}
