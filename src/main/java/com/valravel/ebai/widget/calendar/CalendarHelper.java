/*
 * Values for CalendarCell.witchMonth marking a day as previous, current or next month.
 */
package com.valravel.ebai.widget.calendar;

public class CalendarHelper {
    public static int CUR_MONTH = 0;
    public static int NEXT_MONTH = 1;
    public static int PREVIOUS_MONTH = -1;
}
