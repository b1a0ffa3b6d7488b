/*
 * Binds SelfPickOrderSettingActivity's view fields to views found under a root view and routes
 * clicks on four of them to the activity's onViewClicked. The constructor looks up each view with
 * Utils required-lookup calls, which fail when an id is absent or the view has another type, and
 * keeps the four clickable views so unbind can detach their listeners later. unbind must run at
 * most once: it clears the stored activity first, so a second call finds it null and throws.
 * Between construction and unbind, the activity's fields hold live views.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class SelfPickOrderSettingActivity_ViewBinding implements Unbinder {
  private static transient IpChange $ipChange;
  /**
   * Set by the constructor and cleared by unbind; its null state marks the binding as already
   * released.
   */
  private SelfPickOrderSettingActivity activity;
  /**
   * The clickable views are held only so unbind can remove their listeners and drop the
   * references.
   */
  private View canSelfPickDaysView;
  private View limitOrderTimeView;
  private View addCanSelfPickTimesView;
  private View saveView;

  @Override
  public void unbind() {
    if (AndroidInstantRuntime.support($ipChange, "1912747784")) {
      $ipChange.ipc$dispatch("1912747784", new Object[]{this});
      return;
    }
    // Read into a local before the field is cleared, so the activity's fields can still be nulled
    // below after the binding has marked itself released.
    SelfPickOrderSettingActivity selfPickOrderSettingActivity = this.activity;
    if (selfPickOrderSettingActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    selfPickOrderSettingActivity.tvTitleOnlySelfPick = null;
    selfPickOrderSettingActivity.tvDescOnlySelfPick = null;
    selfPickOrderSettingActivity.tvStatusOnlySelfPick = null;
    selfPickOrderSettingActivity.tvStartPriceTitle = null;
    selfPickOrderSettingActivity.etStartPriceTitle = null;
    selfPickOrderSettingActivity.tvCanSelfPickDaysTitle = null;
    selfPickOrderSettingActivity.tvCanSelfPickDaysContent = null;
    selfPickOrderSettingActivity.llCanSelfPickDays = null;
    selfPickOrderSettingActivity.tvLimitOrderTimeTitle = null;
    selfPickOrderSettingActivity.tvLimitOrderTimeContent = null;
    selfPickOrderSettingActivity.llLimitOrderTime = null;
    selfPickOrderSettingActivity.tvCanSelfPickTimesTitle = null;
    selfPickOrderSettingActivity.tvCanSelfPickTimesContent = null;
    selfPickOrderSettingActivity.llCanSelfPickTimes = null;
    selfPickOrderSettingActivity.tvAddCanSelfPickTimes = null;
    selfPickOrderSettingActivity.llAddCanSelfPickTimes = null;
    selfPickOrderSettingActivity.llCanSelfPickTimesContainer = null;
    selfPickOrderSettingActivity.tvSave = null;
    // Listeners are removed before the references are dropped, so these views stop calling back
    // into an activity whose fields are now null.
    this.canSelfPickDaysView.setOnClickListener(null);
    this.canSelfPickDaysView = null;
    this.limitOrderTimeView.setOnClickListener(null);
    this.limitOrderTimeView = null;
    this.addCanSelfPickTimesView.setOnClickListener(null);
    this.addCanSelfPickTimesView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
  }

  /**
   * Searches from the window's decor view, so each id below must exist somewhere in the activity's
   * window.
   */
  public SelfPickOrderSettingActivity_ViewBinding(SelfPickOrderSettingActivity selfPickOrderSettingActivity) {
    this(selfPickOrderSettingActivity, selfPickOrderSettingActivity.getWindow().getDecorView());
  }

  /**
   * The view parameter is the search root; the quoted descriptions only feed the error message
   * raised when a lookup fails.
   */
  public SelfPickOrderSettingActivity_ViewBinding(SelfPickOrderSettingActivity selfPickOrderSettingActivity, View view) {
    this.activity = selfPickOrderSettingActivity;
    selfPickOrderSettingActivity.tvTitleOnlySelfPick = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title_only_self_pick, "field 'tvTitleOnlySelfPick'", TextView.class);
    selfPickOrderSettingActivity.tvDescOnlySelfPick = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_desc_only_self_pick, "field 'tvDescOnlySelfPick'", TextView.class);
    selfPickOrderSettingActivity.tvStatusOnlySelfPick = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_status_only_self_pick, "field 'tvStatusOnlySelfPick'", TextView.class);
    selfPickOrderSettingActivity.tvStartPriceTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_start_price_title, "field 'tvStartPriceTitle'", TextView.class);
    selfPickOrderSettingActivity.etStartPriceTitle = (EditText) Utils.findRequiredViewAsType(view, R.id.et_start_price_title, "field 'etStartPriceTitle'", EditText.class);
    selfPickOrderSettingActivity.tvCanSelfPickDaysTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_can_self_pick_days_title, "field 'tvCanSelfPickDaysTitle'", TextView.class);
    // Clickable views use a plain lookup followed by castView, so one View object is both assigned
    // to the activity field and kept for unbind; here tv_can_self_pick_days_content becomes
    // tvCanSelfPickDaysContent and canSelfPickDaysView.
    View findRequiredView = Utils.findRequiredView(view, R.id.tv_can_self_pick_days_content, "field 'tvCanSelfPickDaysContent' and method 'onViewClicked'");
    selfPickOrderSettingActivity.tvCanSelfPickDaysContent = (TextView) Utils.castView(findRequiredView, R.id.tv_can_self_pick_days_content, "field 'tvCanSelfPickDaysContent'", TextView.class);
    this.canSelfPickDaysView = findRequiredView;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls onViewClicked once; the activity tells the four sources
    // apart by the view passed in.
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      private static transient IpChange $ipChange;

      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-1392649802")) {
          $ipChange.ipc$dispatch("-1392649802", new Object[]{this, view});
          return;
        }
        selfPickOrderSettingActivity.onViewClicked(view);
      }
    });
    selfPickOrderSettingActivity.llCanSelfPickDays = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_can_self_pick_days, "field 'llCanSelfPickDays'", LinearLayout.class);
    selfPickOrderSettingActivity.tvLimitOrderTimeTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_limit_order_time_title, "field 'tvLimitOrderTimeTitle'", TextView.class);
    View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_limit_order_time_content, "field 'tvLimitOrderTimeContent' and method 'onViewClicked'");
    selfPickOrderSettingActivity.tvLimitOrderTimeContent = (TextView) Utils.castView(findRequiredView2, R.id.tv_limit_order_time_content, "field 'tvLimitOrderTimeContent'", TextView.class);
    this.limitOrderTimeView = findRequiredView2;
    findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
      private static transient IpChange $ipChange;

      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "892213653")) {
          $ipChange.ipc$dispatch("892213653", new Object[]{this, view});
          return;
        }
        selfPickOrderSettingActivity.onViewClicked(view);
      }
    });
    selfPickOrderSettingActivity.llLimitOrderTime = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_limit_order_time, "field 'llLimitOrderTime'", LinearLayout.class);
    selfPickOrderSettingActivity.tvCanSelfPickTimesTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_can_self_pick_times_title, "field 'tvCanSelfPickTimesTitle'", TextView.class);
    selfPickOrderSettingActivity.tvCanSelfPickTimesContent = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_can_self_pick_times_content, "field 'tvCanSelfPickTimesContent'", TextView.class);
    selfPickOrderSettingActivity.llCanSelfPickTimes = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_can_self_pick_times, "field 'llCanSelfPickTimes'", LinearLayout.class);
    selfPickOrderSettingActivity.tvAddCanSelfPickTimes = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_add_can_self_pick_times, "field 'tvAddCanSelfPickTimes'", TextView.class);
    // The click target here is the LinearLayout container, not the TextView bound just above, so a
    // tap anywhere on that row reaches onViewClicked.
    View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_add_can_self_pick_times, "field 'llAddCanSelfPickTimes' and method 'onViewClicked'");
    selfPickOrderSettingActivity.llAddCanSelfPickTimes = (LinearLayout) Utils.castView(findRequiredView3, R.id.ll_add_can_self_pick_times, "field 'llAddCanSelfPickTimes'", LinearLayout.class);
    this.addCanSelfPickTimesView = findRequiredView3;
    findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
      private static transient IpChange $ipChange;

      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-1117890188")) {
          $ipChange.ipc$dispatch("-1117890188", new Object[]{this, view});
          return;
        }
        selfPickOrderSettingActivity.onViewClicked(view);
      }
    });
    selfPickOrderSettingActivity.llCanSelfPickTimesContainer = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_can_self_pick_times_container, "field 'llCanSelfPickTimesContainer'", LinearLayout.class);
    // The save view is the last binding; its listener calls the same onViewClicked as the other
    // three.
    View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    selfPickOrderSettingActivity.tvSave = (TextView) Utils.castView(findRequiredView4, R.id.tv_save, "field 'tvSave'", TextView.class);
    this.saveView = findRequiredView4;
    findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
      private static transient IpChange $ipChange;

      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "1166973267")) {
          $ipChange.ipc$dispatch("1166973267", new Object[]{this, view});
          return;
        }
        selfPickOrderSettingActivity.onViewClicked(view);
      }
    });
  }
}
