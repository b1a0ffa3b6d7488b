package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of the order-record calendar: its title and its cells, seven a row. Cells before the
 * first day of the month are padding cells with an empty day text and no year or month.
 */
public class CalendarModel {

    private String monthTitle;
    private List<DayModel> dayList = new ArrayList<DayModel>();

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public List<DayModel> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayModel> dayList) {
        this.dayList = dayList;
    }

    /**
     * One cell: year, month (no leading zero, "3"; null for padding) and day ("" for padding) as
     * text, whether it is the picked day and whether it lies after today.
     */
    public static class DayModel {
        private String year;
        private String month;
        private String day;
        private boolean click;
        private boolean exceedToday;

        public DayModel(String year, String month, String day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public boolean isClick() {
            return click;
        }

        public void seClick(boolean click) {
            this.click = click;
        }

        public boolean isExceedToday() {
            return exceedToday;
        }

        public void setIsExceedToday(boolean exceedToday) {
            this.exceedToday = exceedToday;
        }
    }
}
