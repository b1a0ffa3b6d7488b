/*
 * Shows a CalendarView in a popup that slides up at the bottom of the anchor's window and reports
 * a start and end date range as strings. Picking a start date only records it. Picking an end date
 * records it and then calls the registered CalendarClickListener with both values, so the start
 * passed is whatever was last chosen, or null if none was.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.calendar.CalendarView;

import java.util.Date;

public class PopWindowCalendar extends BasePopWindow {
	CalendarView mCalendarView;
	CalendarClickListener calendarClickListener;
	String startDate;
	String endDate;

	public PopWindowCalendar(Context context, View anchor) {
		super(context, anchor);
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(mContext, R.layout.view_popwindow_calendar, null);
		mCalendarView = view.findViewById(R.id.appoint_calendar);
		initCalendarView();
		return view;
	}

	private void initCalendarView() {
		mCalendarView.setETimeSelListener(new CalendarView.CalendarEndtimeSelListener() {
			@Override
			public void onEndTimeSelect(Date deliveryTime) {
				if (deliveryTime != null) {
					// getYear counts from 1900 and getMonth from zero, so both are corrected. The
					// year sum is computed before any string concatenation, and month and day are
					// not zero-padded.
					endDate = deliveryTime.getYear() + 1900 + "-" + (deliveryTime.getMonth() + 1) + "-" + deliveryTime
							.getDate();
					if (calendarClickListener != null) {
						calendarClickListener.onClickListener(startDate, endDate);
					}
				}
			}
		});

		mCalendarView.setSTimeSelListener(new CalendarView.CalendarStartTimeSelListener() {
			@Override
			public void onStartTimeSelect(Date deliveryTime) {
				if (deliveryTime != null) {
					startDate = deliveryTime.getYear() + 1900 + "-" + (deliveryTime.getMonth() + 1) + "-" + deliveryTime
							.getDate();
				}
			}
		});
	}

	@Override
	public void showBelow() {
		if (mPopWindow == null) {
			return;
		}

		// Dismisses first so a popup that is already showing is not shown a second time, then dims
		// the background to half opacity.
		dismiss();
		backGroundAlpha(mContext, 0.5f);

		mPopWindow.setAnimationStyle(R.style.BottomDialogAnimation);

		mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
	}

	public void setOnCalendarClickListener(CalendarClickListener calendarClickListener) {
		this.calendarClickListener = calendarClickListener;
	}

	public interface CalendarClickListener {
		void onClickListener(String startDate, String endDate);
	}
}
