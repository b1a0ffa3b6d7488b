package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the months that the order-record calendar shows.
 */
public class CalendarUtil {

    /** Months shown: the given one and the ones before it, enough to pick a day 90 days back. */
    public static final int MONTH_COUNT = 4;

    /**
     * The month (1-12) of the year and the MONTH_COUNT - 1 months before it, newest first. Each
     * month starts with padding cells up to its first weekday (weeks start on Sunday); a padding
     * cell has no year or month and an empty day.
     */
    public static List<CalendarModel> loadCalendarYM(int year, int month) {
        List<CalendarModel> months = new ArrayList<CalendarModel>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        for (int i = 0; i < MONTH_COUNT; i++) {
            months.add(loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    private static CalendarModel loadMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        CalendarModel model = new CalendarModel();
        model.setMonthTitle(year + "年" + month + "月");
        String yearText = String.valueOf(year);
        String monthText = String.valueOf(month);
        int padding = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < padding; i++) {
            model.getDayList().add(new CalendarModel.DayModel(null, null, ""));
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            model.getDayList().add(new CalendarModel.DayModel(yearText, monthText, String.valueOf(day)));
        }
        return model;
    }
}
