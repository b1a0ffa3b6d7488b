/*
 * One day slot of a month grid: its date, which month it belongs to, and whether it is today,
 * selected and enabled.
 */
package com.valravel.ebai.widget.calendar;

import java.io.Serializable;

public class CalendarCell implements Serializable {
    private static final long serialVersionUID = 1;

    public int year;
    public int month;
    public int day;
    public int witchMonth; // 1 : 后一个月的日期 0 : 当前月的日期  -1：前一个月的日期
    public boolean isDefault;
    public boolean isSelected;
    public boolean isEnable;
}
