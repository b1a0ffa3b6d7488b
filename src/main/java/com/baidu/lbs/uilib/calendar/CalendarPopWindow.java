/*
 * Presents a CalendarView in a drop-down PopupWindow below an anchor view. The constructor runs
 * init and initUI, which build the popup, inflate its content, wire a background view to close the
 * popup and find the embedded CalendarView; every other method relies on those fields being set.
 * Theme, selected date, enabled range and the selection listener are forwarded to the
 * CalendarView, while the dismiss listener and animation are set on the PopupWindow. show and
 * dismiss catch and print any exception instead of passing it on. Each method first asks
 * PatchProxy for a registered replacement and returns early if one runs.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarPopWindow {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context mContext;
	private PopupWindow mPopupWindow;
	private View mAnchor;
	private View mContentView;
	private View mClickBgView;

	private CalendarView mCalendarView;

	/**
	 * Built at field initialization, before initUI attaches it to the background view.
	 */
	private View.OnClickListener mOnClickListener = new CalendarPopWindowBgClickListener(this);

	public CalendarPopWindow(Context context, View anchor) {
		mContext = context;
		mAnchor = anchor;
		init();
	}

	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], Void.TYPE);
			return;
		}
		try {
			// With zero offsets the popup's top-left corner sits at the anchor's bottom-left
			// corner.
			mPopupWindow.showAsDropDown(mAnchor, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE);
			return;
		}
		try {
			// Both calls share one try, so if the popup dismissal throws, the CalendarView is not
			// dismissed and the exception is only printed.
			mPopupWindow.dismiss();
			mCalendarView.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 262, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 262, new Class[0], Boolean.TYPE)).booleanValue();
		}
		// Reflects only the PopupWindow, not the CalendarView.
		return mPopupWindow.isShowing();
	}

	public void setThemeResid(int highLightResid, int defaultResid) {
		if (PatchProxy.isSupport(new Object[] { new Integer(highLightResid), new Integer(defaultResid) }, this, changeQuickRedirect, false, 263, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(highLightResid), new Integer(defaultResid) }, this, changeQuickRedirect, false, 263, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE);
			return;
		} else {
			mCalendarView.setThemeResid(highLightResid, defaultResid);
			return;
		}
	}

	/**
	 * The values are forwarded as given and are not range-checked here.
	 */
	public void setSelectedDate(int year, int month, int day) {
		if (PatchProxy.isSupport(new Object[] { new Integer(year), new Integer(month), new Integer(day) }, this, changeQuickRedirect, false, 264, new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(year), new Integer(month), new Integer(day) }, this, changeQuickRedirect, false, 264, new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE);
			return;
		} else {
			mCalendarView.setSelectedDate(year, month, day);
			return;
		}
	}

	public void setEnableDateBucket(long start, long end) {
		if (PatchProxy.isSupport(new Object[] { new Long(start), new Long(end) }, this, changeQuickRedirect, false, 265, new Class[] { Long.TYPE, Long.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Long(start), new Long(end) }, this, changeQuickRedirect, false, 265, new Class[] { Long.TYPE, Long.TYPE }, Void.TYPE);
			return;
		} else {
			mCalendarView.setEnableDateBucket(start, end);
			return;
		}
	}

	public void setOnCalendarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
		if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 266, new Class[] { CalendarAdapter.OnCalendarSelectedListener.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 266, new Class[] { CalendarAdapter.OnCalendarSelectedListener.class }, Void.TYPE);
			return;
		} else {
			// Clearing first makes this a replace rather than an add: only the latest listener
			// receives selections.
			mCalendarView.removeAllOnCalendarSelectedListener();
			mCalendarView.addOnCalendarSelectedListener(listener);
			return;
		}
	}

	public void setOnDismissListener(android.widget.PopupWindow.OnDismissListener listener) {
		if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 267, new Class[] { android.widget.PopupWindow.OnDismissListener.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 267, new Class[] { android.widget.PopupWindow.OnDismissListener.class }, Void.TYPE);
			return;
		} else {
			// Replaces any dismiss listener set before; it runs whenever the PopupWindow closes,
			// including through dismiss here or an outside touch.
			mPopupWindow.setOnDismissListener(listener);
			return;
		}
	}

	public void setAnimationStyle(int animationStyle) {
		if (PatchProxy.isSupport(new Object[] { new Integer(animationStyle) }, this, changeQuickRedirect, false, 268, new Class[] { Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(animationStyle) }, this, changeQuickRedirect, false, 268, new Class[] { Integer.TYPE }, Void.TYPE);
			return;
		} else {
			// Takes effect the next time the popup is shown; a popup already showing keeps its
			// animation.
			mPopupWindow.setAnimationStyle(animationStyle);
			return;
		}
	}

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Void.TYPE);
			return;
		} else {
			initUI();
			return;
		}
	}

	private void initUI() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 270, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 270, new Class[0], Void.TYPE);
			return;
		} else {
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			mPopupWindow = new PopupWindow(-1, -2);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
			// Focusable plus outside touchable lets a touch outside the popup, or the back key,
			// close it.
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);

			mContentView = View.inflate(mContext, R.layout.calendar_pop_earlier, null);
			mPopupWindow.setContentView(mContentView);

			// The background view belongs to the content layout; tapping it dismisses the popup
			// and the calendar together.
			mClickBgView = mContentView.findViewById(R.id.calendar_pop_bg);
			mClickBgView.setOnClickListener(mOnClickListener);

			// The layout must contain a CalendarView with this id, since every forwarding method
			// uses it.
			mCalendarView = (CalendarView) mContentView.findViewById(R.id.calendar_pop_calendar);
			return;
		}
	}
}
