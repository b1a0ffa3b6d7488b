/*
 * Shows a popup with four number wheels, a start hour and minute and an end hour and minute, so
 * the user can pick a time range. The constructor builds the whole view tree through init and then
 * initUI, so every setter and getter can be used as soon as the object exists. Each wheel gets a
 * TimeWheelAdapter that starts at 0 with step 1, so a wheel position equals the hour or minute it
 * shows and get and set work on plain values. Cancel and a tap on the background close the popup,
 * while what OK does is left to the listener a caller supplies. Almost every method first asks
 * PatchProxy whether a replacement body is registered and, if so, runs that instead of its own
 * code.
 */
package com.baidu.lbs.uilib.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.WheelView;

public class TimeBucketWheelPopWindow {
	
	/**
	 * Static hook that every PatchProxy.isSupport call in this class reads; while no patch is
	 * installed for a method, that method's own body runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Assigned in initUI and compared by reference in mOnClickListener to decide which click
	 * closes the popup.
	 */
	View mCancelView;
    View mClickBg;
	protected Context mContext;

	protected View mAnchor;

	private PopupWindow mPopupWindow;

	private TextView mTitleView;
	private TextView mOkView;
	
	private WheelView mFromHourView;
	private WheelView mFromMinuteView;
	private WheelView mToHourView;
	private WheelView mToMinuteView;
	
	/**
	 * Context and anchor are stored before init runs, because initUI inflates with mContext and
	 * show later uses mAnchor.
	 */
	public TimeBucketWheelPopWindow(Context context, View anchor) {
		mContext = context;
		mAnchor = anchor;
		init();
	}

	/***
	 * popwindow----s actions
	 */

	public void show() {
		// If a patch is registered for this method id, the patched body runs and the return skips
		// the code below. The same guard opens the other methods, each with its own id.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], Void.TYPE);
            return;
        }
		// Any exception while showing is printed and swallowed, so the caller gets no sign that
		// the popup did not appear.
		try {
			// showAtLocation uses the anchor only to find its window; Gravity.LEFT with zero
			// offsets puts the popup at the left edge of that window, not beside the anchor.
			mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
	    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 535, new Class[0], Void.TYPE)) {
	        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 535, new Class[0], Void.TYPE);
	        return;
	    }
		// A failing dismiss is also printed and dropped, so it never reaches the caller.
		try {
			mPopupWindow.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The argument is a wheel position. Because the adapter runs 0 to 23 at step 1, passing 14
	 * selects the item showing "14".
	 */
	public void setFromHour(int hour) {
	    if (PatchProxy.isSupport(new Object[] { hour }, this, changeQuickRedirect, false, 536, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { hour }, this, changeQuickRedirect, false, 536, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mFromHourView.setCurrentItem(hour);
	}
	
	public void setFromMinute(int minute) {
	    if (PatchProxy.isSupport(new Object[] { minute }, this, changeQuickRedirect, false, 537, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { minute }, this, changeQuickRedirect, false, 537, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mFromMinuteView.setCurrentItem(minute);
	}
	
    public void setToHour(int hour) {
        if (PatchProxy.isSupport(new Object[] { hour }, this, changeQuickRedirect, false, 538, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { hour }, this, changeQuickRedirect, false, 538, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
        mToHourView.setCurrentItem(hour);
	}
	
    public void setToMinute(int minute) {
        if (PatchProxy.isSupport(new Object[] { minute }, this, changeQuickRedirect, false, 539, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { minute }, this, changeQuickRedirect, false, 539, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
        mToMinuteView.setCurrentItem(minute);
	}
	
	/**
	 * Returns the selected position, which equals the start hour because the wheel starts at 0
	 * with step 1; the item showing "09" gives 9.
	 */
	public int getFromHour() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Integer.TYPE)).intValue() : mFromHourView.getCurrentItem();
	}
	
	public int getFromMinute() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 541, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 541, new Class[0], Integer.TYPE)).intValue() : mFromMinuteView.getCurrentItem();
	}
	
	public int getToHour() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 542, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 542, new Class[0], Integer.TYPE)).intValue() : mToHourView.getCurrentItem();
	}
	
	public int getToMinute() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 543, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 543, new Class[0], Integer.TYPE)).intValue() : mToMinuteView.getCurrentItem();
	}

	public void setTitle(int id) {
	    if (PatchProxy.isSupport(new Object[] { id }, this, changeQuickRedirect, false, 544, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { id }, this, changeQuickRedirect, false, 544, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mTitleView.setText(id);
	}

	public void setTitle(String title) {
	    if (PatchProxy.isSupport(new Object[] { title }, this, changeQuickRedirect, false, 545, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { title }, this, changeQuickRedirect, false, 545, new Class[] { String.class }, Void.TYPE);
            return;
        }
		mTitleView.setText(title);
	}
	
	public void setOkTextColor(int color) {
	    if (PatchProxy.isSupport(new Object[] { color }, this, changeQuickRedirect, false, 546, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { color }, this, changeQuickRedirect, false, 546, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mOkView.setTextColor(color);
	}
	
	/**
	 * Nothing in this class handles OK, so an OK tap does nothing until a listener is set here,
	 * and the popup stays open unless that listener calls dismiss.
	 */
	public void setOnOkClickListener(View.OnClickListener listener) {
	    if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 547, new Class[] { View.OnClickListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 547, new Class[] { View.OnClickListener.class }, Void.TYPE);
            return;
        }
		mOkView.setOnClickListener(listener);
	}

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * initUI attaches it. Inside the anonymous class, this is the listener, and that is what the
     * patch guard receives.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(android.view.View v) {
            if (PatchProxy.isSupport(
					new Object[] {v}, this, changeQuickRedirect, false,
					565,
					new Class[] {android.view.View.class}, Void.TYPE)) {
        		PatchProxy.accessDispatch(
					new Object[] {v}, this, changeQuickRedirect, false,
					565,
					new Class[] {android.view.View.class}, Void.TYPE);
        		return ;
    		}
            // Cancel and background both close the popup; any other view reaching this listener is
            // ignored.
            if (v == mCancelView) {
                dismiss();
            } else if (v == mClickBg) {
                dismiss();
            } 
        }
    };

    /**
     * Called only from the constructor; all view creation and lookup happen in initUI.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 548, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 548, new Class[0], Void.TYPE);
            return;
        }
        initUI();
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 549, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 549, new Class[0], Void.TYPE);
            return;
        }
        // Full width and as tall as its content. Being focusable and outside-touchable, with a
        // background drawable set, lets a tap outside the window or the back key close it.
        mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The colour is ARGB: alpha 0x7f over black, which gives a roughly half-transparent dark
        // backdrop.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000)); 
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The layout must contain click_bg, title, cancel, ok and the four wheel ids; if one is
        // missing, findViewById returns null and the next call on it throws.
        View root = View.inflate(mContext, R.layout.wheel_time_bucket, null);
        mPopupWindow.setContentView(root);
        // The animation is only attached here; it plays when the content is first drawn.
        root.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));
        
        
        
        mClickBg = root.findViewById(R.id.click_bg);
        mClickBg.setOnClickListener(mOnClickListener);
        
        mTitleView = (TextView) root.findViewById(R.id.title);
        // Sets a default title, which setTitle can replace after construction.
        mTitleView.setText(R.string.wheel_select_time_bucket);
        
        mCancelView = root.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);
        
        mOkView = (TextView) root.findViewById(R.id.ok);
        
        mFromHourView = (WheelView) root.findViewById(R.id.from_hour);
        mFromMinuteView = (WheelView) root.findViewById(R.id.from_minute);
        mToHourView = (WheelView) root.findViewById(R.id.to_hour);
        mToMinuteView = (WheelView) root.findViewById(R.id.to_minute);
        
        // Min 0, max 23 and interval 1 give 24 positions whose index is the hour.
        mFromHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 23, 0, 1));
        // Minutes 0 to 59 at step 1. With a larger step, positions would stop matching values: at
        // interval 5, position 3 would show "15" while getFromMinute returned 3.
        mFromMinuteView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
        // The end wheels use the same ranges as the start wheels. Nothing here keeps the end after
        // the start, so callers must compare the values themselves.
        mToHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 23, 0, 1));
        mToMinuteView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
    }
    
}
