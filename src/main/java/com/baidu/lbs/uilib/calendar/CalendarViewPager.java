/*
 * A ViewPager subclass used as CalendarView's pager, adding only constructors and a pass-through
 * override of the page-change listener setter.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CalendarViewPager extends ViewPager {


	public CalendarViewPager(Context context) {
		super(context);
	}

	public CalendarViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
	}
}
