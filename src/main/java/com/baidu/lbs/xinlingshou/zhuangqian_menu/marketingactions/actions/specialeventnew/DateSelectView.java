/*
 * A LinearLayout with a start-date row and an end-date row. Tapping a row opens one shared
 * CalendarPopWindow limited to an allowed range of days. The picked day is stored as milliseconds,
 * shown as text and reported to an OnDateSelectListener. onClick records which row was tapped in
 * mCurCalendar and then calls showCalendarWindow; the calendar callback reads the same field to
 * choose refreshStartDate or refreshEndDate, and both of those redraw through refreshDateUi. An
 * anchor view must be supplied, by the two-argument constructor or setAnchor, before the first
 * tap, and every range setter clears both picked dates through initDate.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.GregorianCalendar;

public class DateSelectView extends LinearLayout implements View.OnClickListener {
    /**
     * Static field passed to every PatchProxy.isSupport check in this class; nothing in the view
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * View the popup is built against; it must be non-null the first time showCalendarWindow
     * builds the popup.
     */
    private View anchor;

    private View startTimeLy;
    private View endTimeLy;

    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView endTiemTitleTv;

    String CALENDAR_START = "calendar_start";
    String CALENDAR_END = "calendar_end";
    /**
     * Set by onClick to one of the two keys above; while it is still empty, a calendar callback
     * changes neither date.
     */
    String mCurCalendar = "";

    private CalendarPopWindow mCalendarWindow;

    /**
     * Selected start and end days in milliseconds, with -1 meaning not chosen yet; initDate resets
     * both to -1.
     */
    private long startTime;
    private long endTime;

    /**
     * Lower bound of the start picker's range, taken as the start of the current day when the view
     * is constructed.
     */
    private long startTime_begin_value = Util.getCurDayStartTime();
    private long endTimeBeginValue;

    /**
     * Widths in days of the start and end picker ranges, turned into milliseconds by
     * Util.day2msTime and added to each range's base.
     */
    private int startDayNum = Integer.MAX_VALUE;
    private int endDayNum = Integer.MAX_VALUE;
    /**
     * Inclusive day count, recomputed on every refreshDateUi from endTime - startTime.
     */
    private int day = 1;


    private OnDateSelectListener mOnDateSelectListener;

    private CalendarAdapter.OnCalendarSelectedListener mOnCalendarSelectedListener =
            new CalendarAdapter.OnCalendarSelectedListener() {
                @Override
                public void onCalendarSelected(int year, int month, int day) {
                    // Each method first asks PatchProxy.isSupport; when it returns true the call
                    // goes to PatchProxy.accessDispatch, and the method returns without running
                    // its own body.
                    if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9403, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9403, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // The popup is closed first, then the pick is sent to the date belonging to
                    // the row that opened it.
                    dismissCalendarWindow();
                    if (CALENDAR_START.equals(mCurCalendar)) {
                        // The callback's month is 1-based and GregorianCalendar's is 0-based, so a
                        // March pick arriving as 3 becomes 2; the result is midnight in the
                        // default time zone.
                        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day);
                        refreshStartDate(calendar.getTimeInMillis());
                    } else if (CALENDAR_END.equals(mCurCalendar)) {
                        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day);
                        refreshEndDate(calendar.getTimeInMillis());
                    }
                }
            };

    /**
     * The XML constructors leave anchor null, so setAnchor must be called before the user taps a
     * row.
     */
    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public DateSelectView(Context context, View anchor) {
        super(context);
        init(context, null, 0);
        // The anchor is assigned after init, which does not read it; only showCalendarWindow does.
        this.anchor = anchor;
    }

    /**
     * Inflates item_date_select into this layout and caches the rows and text views; initDate must
     * run after this, because refreshDateUi writes to these views.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 9406, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 9406, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        View convertView = inflate(context, R.layout.item_date_select, this);
        startTimeLy = convertView.findViewById(R.id.start_time_ly);
        endTimeLy = convertView.findViewById(R.id.end_time_ly);
        startTimeTv = (TextView) convertView.findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) convertView.findViewById(R.id.end_timer_tv);
        endTiemTitleTv = (TextView) convertView.findViewById(R.id.end_title_tv);
        initDate();
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Attaches this view as the click handler of both rows and clears both dates. Every range
     * setter calls this, so earlier picks are dropped without a listener callback.
     */
    public void initDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9407, new Class[0], Void.TYPE);
            return;
        }
        startTimeLy.setOnClickListener(this);
        endTimeLy.setOnClickListener(this);
        startTime = -1;
        endTime = -1;
        refreshDateUi();
    }

    public void refreshDateUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9408, new Class[0], Void.TYPE);
            return;
        }
        // A negative value is the not-chosen marker, so the row shows the "请选择" placeholder
        // instead of a formatted date.
        if (startTime < 0) {
            startTimeTv.setText("请选择");
        } else {
            startTimeTv.setText(Util.msTime2YMDCross(startTime));
        }

        if (endTime < 0) {
            endTimeTv.setText("请选择");
        } else {
            endTimeTv.setText(Util.msTime2YMDCross(endTime));
        }

        // 起止两天都计入天数
        day = Util.msTime2Day(endTime - startTime) + 1;

        // The end title is rewritten with the same fixed text on every refresh.
        endTiemTitleTv.setText("结束时间");
    }


    /**
     * Stores the start day, redraws, then notifies with Date.start. It does not compare the value
     * with endTime, so ordering is enforced only by the popup's enabled range.
     */
    public void refreshStartDate(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9409, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9409, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        startTime = time;
        refreshDateUi();
        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onDateSelect(OnDateSelectListener.Date.start, time);
        }
    }

    /**
     * Same flow as refreshStartDate, but it sets endTime and reports Date.end.
     */
    public void refreshEndDate(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9410, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9410, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        endTime = time;
        refreshDateUi();
        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onDateSelect(OnDateSelectListener.Date.end, time);
        }
    }


    /**
     * Builds the popup once on first use and reuses it afterwards, then sets its enabled range and
     * preselected day for whichever row mCurCalendar names.
     */
    private void showCalendarWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9411, new Class[0], Void.TYPE);
            return;
        }
        dismissCalendarWindow();
        if (mCalendarWindow == null) {
            // Without an anchor the popup cannot be built, so the first tap throws
            // NullPointerException.
            if (anchor == null) throw new NullPointerException();
            mCalendarWindow = new CalendarPopWindow(context, anchor);
            mCalendarWindow.setOnCalendarSelectedListener(mOnCalendarSelectedListener);
        }
        // The start range begins at startTime_begin_value and runs startDayNum days past it. Once
        // an end day exists, the range is capped at endTime so the start cannot fall after it.
        // Today is preselected in both branches.
        if (mCurCalendar.equals(CALENDAR_START)) {
            long startRange = startTime_begin_value;
            long endRange = Util.day2msTime(startDayNum) + startRange;
            if (endTime < 0) {
                mCalendarWindow.setEnableDateBucket(startRange, endRange);
                mCalendarWindow.setSelectedDate(Util.getMsTimeYear(Util.getCurDayStartTime()), Util.getMsTimeMonth(Util.getCurDayStartTime()), Util.getMsTimeDay(Util.getCurDayStartTime()));
            }  else {
                mCalendarWindow.setEnableDateBucket(startRange, Math.min(endRange, endTime));
                mCalendarWindow.setSelectedDate(Util.getMsTimeYear(Util.getCurDayStartTime()), Util.getMsTimeMonth(Util.getCurDayStartTime()), Util.getMsTimeDay(Util.getCurDayStartTime()));
            }
        } else if (mCurCalendar.equals(CALENDAR_END)) {
            // The end range begins today if no start day is chosen, otherwise at startTime, and
            // runs endDayNum days past that base. For example, with a start on the 10th and
            // endDayNum 30, days from the 10th to thirty days later are enabled, and the 10th is
            // preselected.
            if (startTime < 0) {
                Long endRange = Util.getCurDayStartTime() + Util.day2msTime(endDayNum);
                mCalendarWindow.setEnableDateBucket(Util.getCurDayStartTime(), endRange);
                mCalendarWindow.setSelectedDate(
                        Util.getMsTimeYear(Util.getCurDayStartTime()),
                        Util.getMsTimeMonth(Util.getCurDayStartTime()),
                        Util.getMsTimeDay(Util.getCurDayStartTime()));
            } else {
                Long endRange = startTime + Util.day2msTime(endDayNum);
                mCalendarWindow.setEnableDateBucket(startTime, endRange);
                mCalendarWindow.setSelectedDate(Util.getMsTimeYear(startTime), Util.getMsTimeMonth(startTime),
                        Util.getMsTimeDay(startTime));
            }
        }
        // The popup is shown only after its range and selection have been set.
        mCalendarWindow.show();
    }

    /**
     * Does nothing until the popup has been built.
     */
    final void dismissCalendarWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], Void.TYPE);
        } else {
            if (mCalendarWindow != null) {
                mCalendarWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9413, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9413, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // mCurCalendar must be set before showCalendarWindow, because both the range setup and the
        // later selection callback read it; clicks from other ids are ignored.
        switch (v.getId()) {
            case R.id.start_time_ly:
                mCurCalendar = CALENDAR_START;
                showCalendarWindow();
                break;
            case R.id.end_time_ly:
                mCurCalendar = CALENDAR_END;
                showCalendarWindow();
                break;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDay() {
        return day;
    }

    /**
     * Stores the count and then calls initDate, which clears both dates and recomputes day in
     * refreshDateUi.
     */
    public void setDay(int day) {
        if (PatchProxy.isSupport(new Object[]{new Integer(day)}, this, changeQuickRedirect, false, 9414, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(day)}, this, changeQuickRedirect, false, 9414, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.day = day;
        initDate();
    }

    /**
     * Moves the lower bound of the start range and clears both picked dates.
     */
    public void setStartTimeBeginValue(long startTimeBeginValue) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTimeBeginValue)}, this, changeQuickRedirect, false, 9415, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTimeBeginValue)}, this, changeQuickRedirect, false, 9415, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.startTime_begin_value = startTimeBeginValue;
        initDate();
    }

    /**
     * Sets the start range width in days and clears both picked dates.
     */
    public void setStartDayNum(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 9416, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 9416, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        startDayNum = num;
        initDate();
    }

    /**
     * Sets the end range width in days and clears both picked dates.
     */
    public void setEndayNum(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 9417, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 9417, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        endDayNum = num;
        initDate();
    }

    /**
     * Keeps a single listener and replaces any earlier one; null is allowed, because the refresh
     * methods skip notification when it is null.
     */
    public void addOnDateSelectListener(OnDateSelectListener listener) {
        mOnDateSelectListener = listener;
    }

    /**
     * Callback for each pick; Date tells whether timeMillis is the new start day or the new end
     * day.
     */
    public interface OnDateSelectListener {
        public void onDateSelect(Date date, long timeMillis);

        enum  Date {
            start,end;
            public static ChangeQuickRedirect changeQuickRedirect;
        }
    }

}
