package com.baidu.lbs.uilib.calendar;

/**
 * Which month a day cell of a calendar page belongs to.
 */
public class CalendarHelper {
    public static final int PREVIOUS_MONTH = -1;
    public static final int CUR_MONTH = 0;
    public static final int NEXT_MONTH = 1;
}
