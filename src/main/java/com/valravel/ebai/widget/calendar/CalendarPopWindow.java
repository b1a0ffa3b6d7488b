/*
 * Wraps a CalendarView in a full-width PopupWindow that drops down below an anchor view. The
 * constructor builds the popup and its content straight away, so every later call can rely on
 * mPopupWindow and mCalendarView. The setters only forward values: theme, selected date, enabled
 * range and selection listener go to the CalendarView, while animation style and dismiss listener
 * go to the PopupWindow. dismiss closes the popup and then has the CalendarView rebuild its
 * adapter at page 500 with its stored settings. Most methods first check
 * AndroidInstantRuntime.support for their id and, when it holds, forward to ipc$dispatch instead
 * of running their body.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class CalendarPopWindow {

    private static transient /* synthetic */ IpChange $ipChange;

	private PopupWindow mPopupWindow;
	private View mContentView;
	private CalendarView mCalendarView;

	private View mClickBgView;

	
	/**
	 * The view the popup drops down from in show, with zero x and y offsets.
	 */
	private View mAnchor;
	private Context mContext;
	
	public CalendarPopWindow(Context context, View anchor) {
		this.mContext = context;
		this.mAnchor = anchor;
		init();
	}
	
	public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-998292266")) {
            ipChange.ipc$dispatch("-998292266", new Object[]{this});
            return;
        }
        // Any exception from showing is printed and swallowed, so show never throws and the caller
        // cannot tell whether the popup appeared.
        try{
            mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	
	public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-604747155")) {
            ipChange.ipc$dispatch("-604747155", new Object[]{this});
            return;
        }
        try{
            // The popup closes before the calendar is rebuilt. If closing throws, the calendar is
            // not reset, and the exception is only printed.
            mPopupWindow.dismiss();
            mCalendarView.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	
	public boolean isShowing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1857274784")) {
            return ((Boolean) ipChange.ipc$dispatch("1857274784", new Object[]{this})).booleanValue();
        }
        // Reports the PopupWindow's own state.
        return mPopupWindow.isShowing();
	}

    public void setThemeResid(int highlightResid, int defaultDateResid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "651758435")) {
            ipChange.ipc$dispatch("651758435", new Object[]{this, new Integer(highlightResid), new Integer(defaultDateResid)});
        } else {
            mCalendarView.setThemeResid(highlightResid, defaultDateResid);
        }
    }

	public void setSelectedDate(int year, int month, int day) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-141131209")) {
            ipChange.ipc$dispatch("-141131209", new Object[]{this, new Integer(year), new Integer(month), new Integer(day)});
        } else {
            mCalendarView.setSelectedDate(year, month, day);
        }
	}
	
	public void setEnableDateBucket(long startTime, long endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-652268166")) {
            ipChange.ipc$dispatch("-652268166", new Object[]{this, new Long(startTime), new Long(endTime)});
        } else {
            mCalendarView.setEnableDateBucket(startTime, endTime);
        }
	}
	
	/**
	 * Clears every listener on the calendar before adding this one, so only the most recently set
	 * listener is notified.
	 */
	public void setOnCalendarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "337117800")) {
            ipChange.ipc$dispatch("337117800", new Object[]{this, listener});
            return;
        }
        mCalendarView.removeAllOnCalendarSelectedListener();
        mCalendarView.addOnCalendarSelectedListener(listener);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1944620953")) {
            ipChange.ipc$dispatch("1944620953", new Object[]{this, onDismissListener});
        } else {
            // PopupWindow calls this listener whenever the window closes, including a close caused
            // by a touch outside it, not only a call to dismiss here.
            mPopupWindow.setOnDismissListener(onDismissListener);
        }
	}

    public void setAnimationStyle(int animationStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1981943099")) {
            ipChange.ipc$dispatch("1981943099", new Object[]{this, new Integer(animationStyle)});
        } else {
            // The style resource PopupWindow uses for its enter and exit animations.
            mPopupWindow.setAnimationStyle(animationStyle);
        }
    }

	private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1117250077")) {
            ipChange.ipc$dispatch("-1117250077", new Object[]{this});
        } else {
            initUI();
        }
	}
	
	private void initUI() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "106968911")) {
            ipChange.ipc$dispatch("106968911", new Object[]{this});
            return;
        }
        // Width matches the parent and height wraps the inflated content.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The color value has no alpha byte set, so this background drawable is non-null but fully
        // transparent.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Being focusable and outside-touchable lets the popup take key input and close when the
        // user touches outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Inflated without a parent, because the popup window becomes its container.
        mContentView = View.inflate(mContext, R.layout.calendar_pop, null);
        mPopupWindow.setContentView(mContentView);
        // A separate view in the popup layout whose click goes through dismiss, so the calendar is
        // reset as well.
        mClickBgView = (View)mContentView.findViewById(R.id.calendar_pop_bg);
        mClickBgView.setOnClickListener(mOnClickListener);
        // The calendar comes from the inflated layout, so it keeps CalendarView's defaults until
        // the setters run.
        mCalendarView = (CalendarView)mContentView.findViewById(R.id.calendar_pop_calendar);
	}
	
	/**
	 * This field is set before init runs, because field initializers come before the constructor
	 * body.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        private transient /* synthetic */ IpChange $ipChange;

          public void onClick(View v) {
            IpChange iPatch = $ipChange;
            if (AndroidInstantRuntime.support(iPatch, "1003511415")) {
                iPatch.ipc$dispatch("1003511415", new Object[]{this, v});
            } else {
                dismiss();
            }
        }
    };
}
