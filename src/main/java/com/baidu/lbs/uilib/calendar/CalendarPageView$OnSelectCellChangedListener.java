package com.baidu.lbs.uilib.calendar;

/**
 * Told which cell of a calendar page was selected.
 */
public interface CalendarPageView$OnSelectCellChangedListener {
    void onSelectCellChanged(CalendarCell cell);
}
