package com.baidu.lbs.xinlingshou.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar for picking a range of days: the first tap picks the start day, the next tap
 * on the same or a later day picks the end day; a tap before the start day starts over from it.
 * Arrows at the top page through the months.
 */
public class CalendarView extends LinearLayout {

    public interface CalendarStartTimeSelListener {
        void onStartTimeSelect(Date deliveryTime);
    }

    public interface CalendarEndtimeSelListener {
        void onEndTimeSelect(Date deliveryTime);
    }

    private static final int COLOR_RANGE = Color.parseColor("#FF1E88E5");
    private static final int COLOR_TEXT = Color.parseColor("#FF333333");

    private final Calendar mMonth = Calendar.getInstance();
    private final TextView mTitle;
    private final GridLayout mGrid;
    private Date mStart;
    private Date mEnd;
    private CalendarStartTimeSelListener mStartListener;
    private CalendarEndtimeSelListener mEndListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mMonth.set(Calendar.HOUR_OF_DAY, 0);
        mMonth.set(Calendar.MINUTE, 0);
        mMonth.set(Calendar.SECOND, 0);
        mMonth.set(Calendar.MILLISECOND, 0);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = arrow("<", -1);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        TextView next = arrow(">", 1);
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(7);
        addView(mGrid);
        render();
    }

    private TextView arrow(String text, final int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonth.add(Calendar.MONTH, step);
                render();
            }
        });
        return view;
    }

    public void setSTimeSelListener(CalendarStartTimeSelListener listener) {
        mStartListener = listener;
    }

    public void setETimeSelListener(CalendarEndtimeSelListener listener) {
        mEndListener = listener;
    }

    public Date getStartDate() {
        return mStart;
    }

    public Date getEndDate() {
        return mEnd;
    }

    /** Handles a tap on the given day, as the day cells do. */
    public void selectDay(Date day) {
        if (mStart == null || mEnd != null || day.before(mStart)) {
            mStart = day;
            mEnd = null;
            if (mStartListener != null) {
                mStartListener.onStartTimeSelect(day);
            }
        } else {
            mEnd = day;
            if (mEndListener != null) {
                mEndListener.onEndTimeSelect(day);
            }
        }
        render();
    }

    private void render() {
        mTitle.setText(mMonth.get(Calendar.YEAR) + "-" + (mMonth.get(Calendar.MONTH) + 1));
        mGrid.removeAllViews();
        int cell = getResources().getDisplayMetrics().widthPixels / 7;
        int lead = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < lead; i++) {
            mGrid.addView(new View(getContext()), new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cell, cell)));
        }
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            Calendar c = (Calendar) mMonth.clone();
            c.set(Calendar.DAY_OF_MONTH, d);
            final Date date = c.getTime();
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(d));
            view.setGravity(Gravity.CENTER);
            boolean inRange = mStart != null && !date.before(mStart)
                    && (mEnd == null ? !date.after(mStart) : !date.after(mEnd));
            view.setBackgroundColor(inRange ? COLOR_RANGE : Color.TRANSPARENT);
            view.setTextColor(inRange ? Color.WHITE : COLOR_TEXT);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDay(date);
                }
            });
            mGrid.addView(view, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cell, cell)));
        }
    }
}
