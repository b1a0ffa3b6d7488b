/*
 * The ViewPager subclass that CalendarView expects under its layout's pager id, since CalendarView
 * casts the view to this type. Apart from the dispatch check, setOnPageChangeListener hands the
 * listener straight to ViewPager, which keeps only one such listener, so a later call replaces
 * CalendarView's.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CalendarViewPager  extends ViewPager{

    private static transient /* synthetic */ IpChange $ipChange;

	public CalendarViewPager(Context context) {
		super(context);
	}

	public CalendarViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1147563331")) {
            ipChange.ipc$dispatch("1147563331", new Object[]{this, listener});
        } else {
            super.setOnPageChangeListener(listener);
        }
	}
	
}
