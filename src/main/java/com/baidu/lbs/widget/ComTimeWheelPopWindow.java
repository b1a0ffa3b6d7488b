/*
 * Shows a time picker in a PopupWindow: three WheelView columns for hour, minute and second under
 * a title with cancel and ok actions. The constructor stores the context and anchor and builds
 * every view at once through init and initUI, so all view fields are set before any public method
 * can run. Callers seed the wheels with the setters, hide columns with the disable methods and
 * colon fields, attach an ok handler, then call show; the getters read the wheels' current item
 * indexes back. Cancel and taps on the background area close the window through one shared
 * listener.
 */
package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.wheel.TimeWheelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.WheelView;

public class ComTimeWheelPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    /**
     * Used only as the parent argument of showAtLocation, which takes the window token from it.
     */
    protected View mAnchor;
    private PopupWindow mPopupWindow;
    private TextView mTitleView;
    private TextView mOkView;
    /**
     * mCancelView and mClickBg are matched by reference in mOnClickListener, so pointing either
     * field at another view without registering the listener on it breaks its close action.
     */
    View mCancelView;
    View mClickBg;
    /**
     * Public so callers can hide a colon after disabling a wheel; the disable methods leave both
     * colons as they are.
     */
    public TextView mHourMinuteColon;
    public TextView mMinuteSecoundColon;
    private WheelView mHourView;
    private WheelView mMinuteView;
    private WheelView mSecoundView;
    /**
     * Shared by the cancel view and the background area: a click on either dismisses the popup,
     * and a click from any other view does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6668, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6668, new Class[]{View.class}, Void.TYPE);
            } else if (v != ComTimeWheelPopWindow.this.mCancelView) {
                if (v == ComTimeWheelPopWindow.this.mClickBg) {
                    ComTimeWheelPopWindow.this.dismiss();
                }
            } else {
                ComTimeWheelPopWindow.this.dismiss();
            }

        }
    };

    public ComTimeWheelPopWindow(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
        this.init();
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6669, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6669, new Class[0], Void.TYPE);
        } else {
            try {
                // Any exception from showAtLocation, for instance when the anchor has no valid
                // window token, is printed and dropped, so the caller gets no sign the popup
                // failed to open; isShowing can be checked afterwards.
                this.mPopupWindow.showAtLocation(this.mAnchor, 3, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6670, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6670, new Class[0], Void.TYPE);
        } else {
            try {
                // Exceptions from dismiss are printed and dropped the same way as in show.
                this.mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isShowing() {
        // Reflects the PopupWindow's own state, including closes done by an outside touch or the
        // back key rather than by dismiss.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6671, new Class[0], Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6671, new Class[0], Boolean.TYPE)).booleanValue() : this.mPopupWindow.isShowing();
    }

    public void setHour(int hour) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(hour)}, this, changeQuickRedirect, false, 6672, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(hour)}, this, changeQuickRedirect, false, 6672, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The value is passed to the wheel unchanged as its current item index, with no range
            // check in this class.
            this.mHourView.setCurrentItem(hour);
        }
    }

    public void setMinute(int minute) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 6673, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 6673, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mMinuteView.setCurrentItem(minute);
        }
    }

    public void setSecond(int second) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(second)}, this, changeQuickRedirect, false, 6674, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(second)}, this, changeQuickRedirect, false, 6674, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mSecoundView.setCurrentItem(second);
        }
    }

    public int getHour() {
        // Returns the wheel's current item index, the same kind of value setHour takes, and still
        // reads the wheel after disableHour.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6675, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6675, new Class[0], Integer.TYPE)).intValue() : this.mHourView.getCurrentItem();
    }

    public int getMinute() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6676, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6676, new Class[0], Integer.TYPE)).intValue() : this.mMinuteView.getCurrentItem();
    }

    public int getSecond() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6677, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6677, new Class[0], Integer.TYPE)).intValue() : this.mSecoundView.getCurrentItem();
    }

    public void setTitle(int res) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(res)}, this, changeQuickRedirect, false, 6678, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(res)}, this, changeQuickRedirect, false, 6678, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Replaces the default title that initUI sets from com_time_picker_title.
            this.mTitleView.setText(res);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 6679, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 6679, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mTitleView.setText(title);
        }
    }

    public void setOkTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 6680, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 6680, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mOkView.setTextColor(color);
        }
    }

    public void setOnOkClickListener(View.OnClickListener onclick) {
        if (PatchProxy.isSupport(new Object[]{onclick}, this, changeQuickRedirect, false, 6681, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onclick}, this, changeQuickRedirect, false, 6681, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else {
            // The ok view is not routed through mOnClickListener, so the popup stays open after ok
            // unless the handler calls dismiss; a second call replaces the earlier handler.
            this.mOkView.setOnClickListener(onclick);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6682, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6682, new Class[0], Void.TYPE);
        } else {
            this.initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6683, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6683, new Class[0], Void.TYPE);
        } else {
            // Built once per instance; show and dismiss reuse this PopupWindow and its content.
            this.mPopupWindow = new PopupWindow(-1, -2);
            // A background drawable together with focusable and outside-touchable lets the
            // PopupWindow close itself on a tap outside its content or on the back key.
            this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
            this.mPopupWindow.setFocusable(true);
            this.mPopupWindow.setOutsideTouchable(true);
            View rootView = View.inflate(this.mContext, R.layout.com_time_wheel_window, (ViewGroup)null);
            this.mPopupWindow.setContentView(rootView);
            Animation animation = AnimationUtils.loadAnimation(this.mContext, R.anim.com_bottom_dialog_enter);
            // The enter animation is attached to the content view here, when the UI is built,
            // rather than in show.
            rootView.setAnimation(animation);
            // The ll_popup area acts as a tap-to-close background, handled by mOnClickListener.
            this.mClickBg = rootView.findViewById(R.id.ll_popup);
            this.mClickBg.setOnClickListener(this.mOnClickListener);
            this.mTitleView = (TextView)rootView.findViewById(R.id.com_tv_title);
            this.mTitleView.setText(R.string.com_time_picker_title);
            this.mCancelView = rootView.findViewById(R.id.com_tv_cancel);
            this.mCancelView.setOnClickListener(this.mOnClickListener);
            // mOkView gets no listener here; its handler comes only from setOnOkClickListener.
            this.mOkView = (TextView)rootView.findViewById(R.id.com_tv_ok);
            this.mHourView = (WheelView)rootView.findViewById(R.id.com_wv_hour);
            this.mMinuteView = (WheelView)rootView.findViewById(R.id.com_wv_minute);
            this.mSecoundView = (WheelView)rootView.findViewById(R.id.com_wv_secound);
            // Each wheel gets its own TimeWheelAdapter, with bounds 0 and 23 for the hour and 0
            // and 59 for the minute and second.
            this.mHourView.setViewAdapter(new TimeWheelAdapter(this.mContext, 0, 23, 0, 1));
            this.mMinuteView.setViewAdapter(new TimeWheelAdapter(this.mContext, 0, 59, 0, 1));
            this.mSecoundView.setViewAdapter(new TimeWheelAdapter(this.mContext, 0, 59, 0, 1));
            // The colon views are only looked up here; they stay visible until a caller hides
            // them.
            this.mHourMinuteColon = (TextView)rootView.findViewById(R.id.com_tv_colon_hour_minute);
            this.mMinuteSecoundColon = (TextView)rootView.findViewById(R.id.com_tv_colon_minute_secound);
        }
    }

    public void disableHour() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6684, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6684, new Class[0], Void.TYPE);
        } else {
            // The wheel takes no space; getHour still reads it, and the colon beside it stays
            // until hidden through mHourMinuteColon.
            this.mHourView.setVisibility(View.GONE);
        }
    }

    public void disableMinute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6685, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6685, new Class[0], Void.TYPE);
        } else {
            // Hides only the minute wheel; with the hour or second wheel still shown, the caller
            // decides which colon to hide.
            this.mMinuteView.setVisibility(View.GONE);
        }
    }

    public void disableSecound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6686, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6686, new Class[0], Void.TYPE);
        } else {
            // As in disableHour, only the wheel is hidden; getSecond still reads it and
            // mMinuteSecoundColon stays visible.
            this.mSecoundView.setVisibility(View.GONE);
        }
    }
}
