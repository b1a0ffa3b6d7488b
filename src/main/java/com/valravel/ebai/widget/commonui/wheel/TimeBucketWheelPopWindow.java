/*
 * Popup window for picking a start and end time of day on four wheels: start hour 0–23, start
 * minute in 5-minute steps, end hour 0–24 and end minute. The constructor inflates the layout and
 * wires all views through init and initUI, so callers only set the title, the OK listener and the
 * starting positions, then call show. Every getter and setter works with wheel indexes, not clock
 * values. Choosing end hour 24 limits the end-minute wheel to a single "00" entry, and any other
 * end hour brings back the full minute list.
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

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class TimeBucketWheelPopWindow {
  /**
   * When AndroidInstantRuntime.support accepts this field and a method's key, that method passes
   * its call to ipc$dispatch and skips its own body; every method here, including the listeners,
   * starts with this check.
   */
  private static transient IpChange $ipChange;

  protected Context mContext;
  protected View mAnchor;

  private PopupWindow mPopupWindow;
  private View mClickBg;
  private TextView mTitleView;
  private View mCancelView;
  private TextView mOkView;

  private WheelView mFromHourView;
  private WheelView mFromMinuteView;
  private WheelView mToHourView;
  private WheelView mToMinuteView;

  /**
   * These two adapters share the end-minute wheel and are swapped by the end-hour listener. They
   * are built once in initUI, so switching between them never rebuilds them.
   */
  TimeWheelAdapter onlyZeroMinuteAdapter;
  TimeWheelAdapter allMinuteAdapter;

  public TimeBucketWheelPopWindow(Context context, View anchor) {
    mContext = context;
    mAnchor = anchor;

    // The whole view tree exists before any accessor can be called. mOnClickListener is already
    // non-null here because field initializers run before the constructor body.
    init();
  }

  public void show() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1584331354")) {
      change.ipc$dispatch("-1584331354", new Object[]{this});
      return;
    }
    // Any exception thrown while showing is printed and swallowed, so a failed show leaves the
    // popup hidden without telling the caller.
    try {
      mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void dismiss() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-253159523")) {
      change.ipc$dispatch("-253159523", new Object[]{this});
      return;
    }
    try {
      mPopupWindow.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setFromHour(int hour) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1567572564")) {
      change.ipc$dispatch("-1567572564", new Object[]{this, hour});
      return;
    }
    // The index equals the hour because the start-hour adapter steps by 1.
    mFromHourView.setCurrentItem(hour);
  }

  public void setFromMinute(int minute) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-672049316")) {
      change.ipc$dispatch("-672049316", new Object[]{this, minute});
      return;
    }
    // This takes an index, not minutes: with the 5-minute step, 3 selects "15".
    mFromMinuteView.setCurrentItem(minute);
  }

  public void setToHour(int hour) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1415022461")) {
      change.ipc$dispatch("1415022461", new Object[]{this, hour});
      return;
    }
    // Index 24 is the extra end-of-day entry, which the changing listener limits to minute 00.
    mToHourView.setCurrentItem(hour);
  }

  public void setToMinute(int minute) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "858583277")) {
      change.ipc$dispatch("858583277", new Object[]{this, minute});
      return;
    }
    // This is also an index; while the end hour is 24, only index 0 exists.
    mToMinuteView.setCurrentItem(minute);
  }

  public int getFromHour() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-772683594")) {
      return (Integer) change.ipc$dispatch("-772683594", new Object[]{this});
    }
    return mFromHourView.getCurrentItem();
  }

  public int getFromMinute() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "701384198")) {
      return (Integer) change.ipc$dispatch("701384198", new Object[]{this});
    }
    // The result is an index, so multiply it by 5 for minutes; for example, 7 means 35.
    return mFromMinuteView.getCurrentItem();
  }

  public int getToHour() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "574862277")) {
      return (Integer) change.ipc$dispatch("574862277", new Object[]{this});
    }
    return mToHourView.getCurrentItem();
  }

  public int getToMinute() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1387157163")) {
      return (Integer) change.ipc$dispatch("-1387157163", new Object[]{this});
    }
    // This is an index into whichever minute adapter is active; index 0 reads as 00 in both.
    return mToMinuteView.getCurrentItem();
  }

  public void setTitle(int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "549547190")) {
      change.ipc$dispatch("549547190", new Object[]{this, resId});
      return;
    }
    mTitleView.setText(resId);
  }

  public void setTitle(String title) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1358326903")) {
      change.ipc$dispatch("1358326903", new Object[]{this, title});
      return;
    }
    mTitleView.setText(title);
  }

  public void setOkTextColor(int color) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1429208344")) {
      change.ipc$dispatch("1429208344", new Object[]{this, color});
      return;
    }
    mOkView.setTextColor(color);
  }

  public void setOnOkClickListener(View.OnClickListener listener) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2076878315")) {
      change.ipc$dispatch("-2076878315", new Object[]{this, listener});
      return;
    }
    // On OK, only the handling the caller supplies here runs. Nothing dismisses the popup, so this
    // listener must call dismiss if the popup should close.
    mOkView.setOnClickListener(listener);
  }

  private void init() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1703289165")) {
      change.ipc$dispatch("-1703289165", new Object[]{this});
      return;
    }
    initUI();
  }

  private void initUI() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-435878881")) {
      change.ipc$dispatch("-435878881", new Object[]{this});
      return;
    }
    // The window is full width and as tall as its content.
    mPopupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
    mPopupWindow.setFocusable(true);
    // With a background drawable set, focusable plus outside-touchable lets a touch outside the
    // content dismiss the popup.
    mPopupWindow.setOutsideTouchable(true);

    View rootView = View.inflate(mContext, R.layout.wheel_time_bucket, null);
    mPopupWindow.setContentView(rootView);

    rootView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));

    mClickBg = rootView.findViewById(R.id.click_bg);
    mClickBg.setOnClickListener(mOnClickListener);
    mTitleView = (TextView) rootView.findViewById(R.id.title);
    // This is the default title; either setTitle overload replaces it.
    mTitleView.setText(R.string.wheel_select_time_bucket);
    mCancelView = rootView.findViewById(R.id.cancel);
    mCancelView.setOnClickListener(mOnClickListener);
    // The OK view gets no listener here; setOnOkClickListener supplies one.
    mOkView = (TextView) rootView.findViewById(R.id.ok);

    mFromHourView = (WheelView) rootView.findViewById(R.id.from_hour);
    mFromMinuteView = (WheelView) rootView.findViewById(R.id.from_minute);
    mToHourView = (WheelView) rootView.findViewById(R.id.to_hour);
    mToMinuteView = (WheelView) rootView.findViewById(R.id.to_minute);

    mFromHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 23, 0, 1));
    mFromMinuteView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 59, 0, 5));
    // The end-hour wheel has 25 entries, 0 to 24, one more than the start-hour wheel, so a range
    // can end at 24.
    mToHourView.setViewAdapter(new TimeWheelAdapter(mContext, 0, 24, 0, 1));

    allMinuteAdapter = new TimeWheelAdapter(mContext, 0, 59, 0, 5);
    // Here max 0 / 5 = 0, which gives exactly one item, shown as "00".
    onlyZeroMinuteAdapter = new TimeWheelAdapter(mContext, 0, 0, 0, 5);

    // The full list stays in place until the end-hour wheel reaches index 24.
    mToMinuteView.setViewAdapter(allMinuteAdapter);

    mToHourView.addChangingListener(new OnWheelChangedListener() {
      private transient IpChange $ipChange;

      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "773173482")) {
          change.ipc$dispatch("773173482", new Object[]{this, wheel, oldValue, newValue});
          return;
        }
        // newValue is the new index, and it equals the hour because this wheel steps by 1.
        if (newValue == 24) {
          // 24点时分钟只能选00
          mToMinuteView.setViewAdapter(onlyZeroMinuteAdapter);
          // The wheel is reset to index 0 because the one-item adapter has no other position; an
          // earlier index such as 6 would be out of its range.
          mToMinuteView.setCurrentItem(0);
          mToMinuteView.invalidate();
        } else {
          // This brings back the 00–55 list for end hours 0–23.
          mToMinuteView.setViewAdapter(allMinuteAdapter);
          mToMinuteView.invalidate();
        }
      }
    });
  }

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    private transient IpChange $ipChange;

    @Override
    public void onClick(View v) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1594945318")) {
        change.ipc$dispatch("1594945318", new Object[]{this, v});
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
