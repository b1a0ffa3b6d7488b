/*
 * A month grid: its 1-based year and month, the neighbouring month numbers, and its cells.
 */
package com.valravel.ebai.widget.calendar;

import java.util.List;

public class CalendarDataSet {
    public int year;
    public int month;
    public int preMonth;
    public int nextMonth;
    public List<CalendarCell> calendarCells;
}
