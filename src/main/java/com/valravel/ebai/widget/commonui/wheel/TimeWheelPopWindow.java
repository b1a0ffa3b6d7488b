/*
 * Popup window for picking a time of day on three wheels: hour 0–23, minute 0–59 and second 0–59.
 * Each wheel steps by 1, so a wheel index equals the clock value. The constructor inflates the
 * layout and wires the views through init and initUI; callers then set the title, the OK listener
 * and the starting values before calling show. Cancel and a tap on the background view dismiss the
 * popup, while confirming is left to the OK listener, which reads the selection through the
 * getters.
 */
package com.valravel.ebai.widget.commonui.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import kankan.wheel.widget.WheelView;

public class TimeWheelPopWindow {
  /**
   * When AndroidInstantRuntime.support accepts this field and a method's key, that method passes
   * its call to ipc$dispatch and skips its own body.
   */
  private static transient IpChange $ipChange;

  protected Context mContext;
  protected View mAnchor;

  private PopupWindow mPopupWindow;
  private View mClickBg;
  private TextView mTitleView;
  private View mCancelView;
  private TextView mOkView;
  private WheelView mHourView;
  private WheelView mMinuteView;
  private WheelView mSecondView;

  public TimeWheelPopWindow(Context context, View anchor) {
    mContext = context;
    mAnchor = anchor;

    // mOnClickListener is already assigned at this point because field initializers run before the
    // constructor body, so initUI can attach it.
    init();
  }

  public void show() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-822505936")) {
      change.ipc$dispatch("-822505936", new Object[]{this});
      return;
    }
    try {
      // Any exception thrown while showing is printed and swallowed, so a failed show leaves the
      // popup hidden without telling the caller.
      mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void dismiss() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "680676051")) {
      change.ipc$dispatch("680676051", new Object[]{this});
      return;
    }
    try {
      // As with show, a failure here is only printed.
      mPopupWindow.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean isShowing() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "198394502")) {
      return (Boolean) change.ipc$dispatch("198394502", new Object[]{this});
    }
    // This reflects the PopupWindow's own state, so it becomes false after an outside touch
    // dismisses the popup as well as after dismiss.
    return mPopupWindow.isShowing();
  }

  public void setHour(int hour) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1552799892")) {
      change.ipc$dispatch("-1552799892", new Object[]{this, hour});
      return;
    }
    // The index and the hour match because the hour adapter steps by 1; for example, 9 selects
    // "09".
    mHourView.setCurrentItem(hour);
  }

  public void setMinute(int minute) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "639586588")) {
      change.ipc$dispatch("639586588", new Object[]{this, minute});
      return;
    }
    mMinuteView.setCurrentItem(minute);
  }

  public void setSecond(int second) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-798441604")) {
      change.ipc$dispatch("-798441604", new Object[]{this, second});
      return;
    }
    mSecondView.setCurrentItem(second);
  }

  public int getHour() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2125443850")) {
      return (Integer) change.ipc$dispatch("-2125443850", new Object[]{this});
    }
    // The getters return indexes, which equal clock values here because every wheel steps by 1.
    return mHourView.getCurrentItem();
  }

  public int getMinute() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2073868870")) {
      return (Integer) change.ipc$dispatch("2073868870", new Object[]{this});
    }
    return mMinuteView.getCurrentItem();
  }

  public int getSecond() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "87818214")) {
      return (Integer) change.ipc$dispatch("87818214", new Object[]{this});
    }
    return mSecondView.getCurrentItem();
  }

  public void setTitle(int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "317368940")) {
      change.ipc$dispatch("317368940", new Object[]{this, resId});
      return;
    }
    mTitleView.setText(resId);
  }

  public void setTitle(String title) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1485148545")) {
      change.ipc$dispatch("1485148545", new Object[]{this, title});
      return;
    }
    mTitleView.setText(title);
  }

  public void setOkTextColor(int color) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1134192050")) {
      change.ipc$dispatch("-1134192050", new Object[]{this, color});
      return;
    }
    mOkView.setTextColor(color);
  }

  public void setOnOkClickListener(View.OnClickListener listener) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1231877813")) {
      change.ipc$dispatch("-1231877813", new Object[]{this, listener});
      return;
    }
    // The OK view has no handling of its own and does not close the popup; the listener must call
    // dismiss if the popup should close.
    mOkView.setOnClickListener(listener);
  }

  private void init() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-941463747")) {
      change.ipc$dispatch("-941463747", new Object[]{this});
      return;
    }
    initUI();
  }

  private void initUI() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1533907497")) {
      change.ipc$dispatch("1533907497", new Object[]{this});
      return;
    }
    mPopupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
    mPopupWindow.setFocusable(true);
    // With a background drawable set, these two flags let a touch outside the content dismiss the
    // popup.
    mPopupWindow.setOutsideTouchable(true);

    View rootView = View.inflate(mContext, R.layout.wheel_time, null);
    mPopupWindow.setContentView(rootView);

    // The animation is loaded once, at construction, and attached to the root view.
    rootView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));

    mClickBg = rootView.findViewById(R.id.click_bg);
    mClickBg.setOnClickListener(mOnClickListener);
    mTitleView = (TextView) rootView.findViewById(R.id.title);
    // This is the default title until setTitle replaces it.
    mTitleView.setText(R.string.wheel_select_time);
    mCancelView = rootView.findViewById(R.id.cancel);
    mCancelView.setOnClickListener(mOnClickListener);
    mOkView = (TextView) rootView.findViewById(R.id.ok);

    mHourView = (WheelView) rootView.findViewById(R.id.hour);
    mMinuteView = (WheelView) rootView.findViewById(R.id.minute);
    mSecondView = (WheelView) rootView.findViewById(R.id.second);

    // With step 1, max / 1 keeps the full range: 24 hour items, 60 minute items and 60 second
    // items, labelled 00, 01, and so on.
    mHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 23, 0, 1));
    mMinuteView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
    mSecondView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 1));
  }

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    private transient IpChange $ipChange;

    @Override
    public void onClick(View v) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "926595537")) {
        change.ipc$dispatch("926595537", new Object[]{this, v});
        return;
      }
      // Cancel and the background view both just dismiss the popup; OK is not routed through this
      // listener.
      if (v == mCancelView) {
        dismiss();
      } else if (v == mClickBg) {
        dismiss();
      }
    }
  };
}
