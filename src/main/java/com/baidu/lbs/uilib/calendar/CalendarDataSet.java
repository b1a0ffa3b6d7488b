package com.baidu.lbs.uilib.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * One calendar page: its year and month (from 1), the neighbouring months' numbers, and its
 * day cells in display order.
 */
public class CalendarDataSet {
    public int year;
    public int month;
    public int preMonth;
    public int nextMonth;
    public List<CalendarCell> calendarCells = new ArrayList<CalendarCell>();
}
