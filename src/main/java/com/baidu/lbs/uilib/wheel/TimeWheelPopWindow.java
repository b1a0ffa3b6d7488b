/*
 * Shows a popup with hour, minute and second wheels so the user can pick a single time of day. The
 * constructor builds everything through init and then initUI, so setters, getters and isShowing
 * can be called right after construction. Every wheel uses a TimeWheelAdapter starting at 0 with
 * step 1, so positions read and written here are the time values themselves. Cancel and the
 * background close the popup, and the caller decides what OK does. As in the other methods, a
 * PatchProxy check comes first and can replace a method's body.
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

public class TimeWheelPopWindow {
	
	/**
	 * Static hook that the PatchProxy checks in this class read; while no patch is installed, each
	 * method runs its own code.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Set in initUI and matched by reference in mOnClickListener to choose which taps close the
	 * popup.
	 */
	View mCancelView;
    View mClickBg;
	protected Context mContext;

	protected View mAnchor;

	private PopupWindow mPopupWindow;

	private TextView mTitleView;
	private TextView mOkView;
	
	private WheelView mHourView;
	private WheelView mMinuteView;
	private WheelView mSecondView;
	
	/**
	 * Both values are stored before init, because initUI inflates with mContext and show later
	 * uses mAnchor.
	 */
	public TimeWheelPopWindow(Context context, View anchor) {
		mContext = context;
		mAnchor = anchor;
		init();
	}

	/***
	 * popwindow----s actions
	 */

	public void show() {
		// A registered patch for this id replaces the body, and the return skips the code below;
		// each method in this class has its own id.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 550, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 550, new Class[0], Void.TYPE);
            return;
        }
		// Errors while showing are printed and dropped, so a caller can check isShowing to learn
		// whether the popup actually appeared.
		try {
			// The anchor only supplies the window; the popup goes to that window's left edge, not
			// next to the anchor.
			mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
	    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 551, new Class[0], Void.TYPE)) {
	        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 551, new Class[0], Void.TYPE);
	        return;
	    }
		// A failing dismiss is printed and never passed on to the caller.
		try {
			mPopupWindow.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports the PopupWindow's own state, so it turns false after cancel, after a background tap
	 * and after any outside dismissal.
	 */
	public boolean isShowing() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 552, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 552, new Class[0], Boolean.TYPE)).booleanValue() : mPopupWindow.isShowing();
	}
	
	/**
	 * The argument is a position on a 0 to 23 wheel at step 1, so passing 8 selects "08".
	 */
	public void setHour(int hour) {
	    if (PatchProxy.isSupport(new Object[] { hour }, this, changeQuickRedirect, false, 553, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { hour }, this, changeQuickRedirect, false, 553, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mHourView.setCurrentItem(hour);
	}
	
	public void setMinute(int minute) {
	    if (PatchProxy.isSupport(new Object[] { minute }, this, changeQuickRedirect, false, 554, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { minute }, this, changeQuickRedirect, false, 554, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mMinuteView.setCurrentItem(minute);
	}
	
    public void setSecond(int second) {
        if (PatchProxy.isSupport(new Object[] { second }, this, changeQuickRedirect, false, 555, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { second }, this, changeQuickRedirect, false, 555, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
        mSecondView.setCurrentItem(second);
	}
	
	/**
	 * The selected position is also the hour, because the adapter starts at 0 with step 1.
	 */
	public int getHour() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 556, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 556, new Class[0], Integer.TYPE)).intValue() : mHourView.getCurrentItem();
	}
	
	public int getMinute() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 557, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 557, new Class[0], Integer.TYPE)).intValue() : mMinuteView.getCurrentItem();
	}
	
	public int getSecond() {
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 558, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 558, new Class[0], Integer.TYPE)).intValue() : mSecondView.getCurrentItem();
	}

	public void setTitle(int id) {
	    if (PatchProxy.isSupport(new Object[] { id }, this, changeQuickRedirect, false, 559, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { id }, this, changeQuickRedirect, false, 559, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mTitleView.setText(id);
	}

	public void setTitle(String title) {
	    if (PatchProxy.isSupport(new Object[] { title }, this, changeQuickRedirect, false, 560, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { title }, this, changeQuickRedirect, false, 560, new Class[] { String.class }, Void.TYPE);
            return;
        }
		mTitleView.setText(title);
	}
	
	public void setOkTextColor(int color) {
	    if (PatchProxy.isSupport(new Object[] { color }, this, changeQuickRedirect, false, 561, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { color }, this, changeQuickRedirect, false, 561, new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
		mOkView.setTextColor(color);
	}
	
	/**
	 * Only the caller's listener handles OK, and the popup stays open unless that listener calls
	 * dismiss.
	 */
	public void setOnOkClickListener(View.OnClickListener listener) {
	    if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 562, new Class[] { View.OnClickListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 562, new Class[] { View.OnClickListener.class }, Void.TYPE);
            return;
        }
		mOkView.setOnClickListener(listener);
	}

    /**
     * Initialized as a field before the constructor body runs, so initUI can attach it; in here,
     * this is the listener, which the patch guard receives.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(android.view.View v) {
            if (PatchProxy.isSupport(
					new Object[] {v}, this, changeQuickRedirect, false,
					533,
					new Class[] {android.view.View.class}, Void.TYPE)) {
        		PatchProxy.accessDispatch(
					new Object[] {v}, this, changeQuickRedirect, false,
					533,
					new Class[] {android.view.View.class}, Void.TYPE);
        		return ;
    		}
            // Cancel and the background both dismiss; any other view is ignored.
            if (v == mCancelView) {
                dismiss();
            } else if (v == mClickBg) {
                dismiss();
            } 
        }
    };

    /**
     * Called only from the constructor; initUI does all view setup.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 563, new Class[0], Void.TYPE);
            return;
        }
        initUI();
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 564, new Class[0], Void.TYPE);
            return;
        }
        // Full width and content height. Focus, outside-touchable and a background drawable
        // together let the back key or an outside tap close the popup.
        mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // ARGB colour with alpha 0x7f over black, a roughly half-transparent dark backdrop.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000)); 
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The layout must contain click_bg, title, cancel, ok, hour, minute and second; a missing
        // id gives null, and the call that follows throws.
        View root = View.inflate(mContext, R.layout.wheel_time, null);
        mPopupWindow.setContentView(root);
        // The animation is only attached here and plays when the content is first drawn.
        root.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));
        
        
        
        mClickBg = root.findViewById(R.id.click_bg);
        mClickBg.setOnClickListener(mOnClickListener);
        
        mTitleView = (TextView) root.findViewById(R.id.title);
        mTitleView.setText(R.string.wheel_select_time);
        
        mCancelView = root.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);
        
        mOkView = (TextView) root.findViewById(R.id.ok);
        
        mHourView = (WheelView) root.findViewById(R.id.hour);
        mMinuteView = (WheelView) root.findViewById(R.id.minute);
        mSecondView = (WheelView) root.findViewById(R.id.second);
        
        // 24 hour positions from 0 to 23, each position equal to its hour.
        mHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 23, 0, 1));
        // Minutes and seconds each run 0 to 59 at step 1, so getMinute and getSecond return what
        // the wheels show; a larger step would make the getters return positions instead of
        // values.
        mMinuteView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
        mSecondView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
    }
    
}
