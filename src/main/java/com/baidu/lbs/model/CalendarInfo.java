/*
 * Holds one calendar day as public year, month and day fields and turns it into display strings, a
 * request string and a timestamp. Equality and hashing use exactly those three fields, so equal
 * days match as map keys or set members. buildHeaderStr relies on isToday, which compares the
 * fields with the current time split up by Util; getTimeMs treats month as 1-based.
 */
package com.baidu.lbs.model;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Date;

public class CalendarInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int day;
    public int month;
    public int year;

    public boolean equals(Object obj) {
        if (obj instanceof CalendarInfo) {
            CalendarInfo calendarInfo = (CalendarInfo) obj;
            return calendarInfo.year == this.year && calendarInfo.month == this.month && calendarInfo.day == this.day;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same three fields as equals, which keeps the two consistent; for example, year
        // 1, month 2, day 3 gives (1 * 31 + 2) * 31 + 3 = 1026.
        return (this.year * 31 + this.month) * 31 + this.day;
    }

    public boolean isToday() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1397, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1397, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The clock is read once, so all three comparisons use the same instant and a check made
        // near midnight cannot mix two days.
        long currentTimeMillis = System.currentTimeMillis();
        return this.year == Util.getMsTimeYear(currentTimeMillis) && this.month == Util.getMsTimeMonth(currentTimeMillis) && this.day == Util.getMsTimeDay(currentTimeMillis);
    }

    public String buildDayStr() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0], String.class) : this.day + "";
    }

    public String buildRequestStr() {
        // Joins year, month and day with hyphens, passing month and day through Util.formatTime
        // and leaving year as is.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1399, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1399, new Class[0], String.class) : this.year + "-" + Util.formatTime(this.month) + "-" + Util.formatTime(this.day);
    }

    public String buildHeaderStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1400, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1400, new Class[0], String.class);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // For today the header is a fixed string resource read through the application context;
        // other days show month-day, with only the day passed through Util.formatTime.
        if (isToday()) {
            stringBuffer.append(DuApp.getAppContext().getResources().getString(2131231789));
        } else {
            stringBuffer.append(this.month + "-" + Util.formatTime(this.day));
        }
        return stringBuffer.toString();
    }

    public long getTimeMs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1401, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1401, new Class[0], Long.TYPE)).longValue();
        }
        try {
            // The deprecated Date constructor takes years since 1900 and a zero-based month, so
            // month 1 becomes 0; the result is midnight of that day in local time, in
            // milliseconds.
            return new Date(this.year - 1900, this.month - 1, this.day).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get -1 as the failure marker, because no exception escapes this method.
            return -1;
        }
    }
}
