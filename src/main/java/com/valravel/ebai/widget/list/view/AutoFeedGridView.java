/*
 * A GridView that discards its parent's height limit and measures itself tall enough for all its
 * rows, so it can sit inside another scrolling container; width is measured as given.
 */
package com.valravel.ebai.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AutoFeedGridView extends GridView {
	private static transient IpChange $ipChange;

	public AutoFeedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoFeedGridView(Context context) {
		super(context);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits a MeasureSpec keeps
	 * below its two mode bits and is large enough to act as no limit.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2041012202")) {
			ipChange.ipc$dispatch("-2041012202", new Object[]{this, new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)});
			return;
		}
		// Measure with an unbounded AT_MOST height so the grid expands to show all items
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
