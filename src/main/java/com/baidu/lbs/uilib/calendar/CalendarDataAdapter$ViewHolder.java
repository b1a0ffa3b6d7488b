package com.baidu.lbs.uilib.calendar;

import android.widget.TextView;

/**
 * Holds the day text of one calendar grid cell.
 */
class CalendarDataAdapter$ViewHolder {
    TextView textView;

    final CalendarDataAdapter adapter;

    CalendarDataAdapter$ViewHolder(CalendarDataAdapter adapter) {
        this.adapter = adapter;
    }
}
