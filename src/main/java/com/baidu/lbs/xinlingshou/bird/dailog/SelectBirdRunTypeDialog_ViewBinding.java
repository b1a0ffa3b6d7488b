/*
 * ButterKnife view binding for SelectBirdRunTypeDialog. ButterKnife.bind(target, view) creates it,
 * and its constructor looks up seven views in the inflated layout by ID and assigns them to the
 * dialog's fields. Each lookup throws an exception naming the field when the ID is absent or the
 * view has another type. unbind releases the references.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;

public class SelectBirdRunTypeDialog_ViewBinding implements Unbinder {
  /**
   * Static hook checked at the start of unbind.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Non-null from construction until the first completed unbind; null marks the bindings as
   * cleared.
   */
  private SelectBirdRunTypeDialog target;

  public SelectBirdRunTypeDialog_ViewBinding(SelectBirdRunTypeDialog target, View source) {
    this.target = target;

    target.ivBirdRunTypeSelectClose = Utils.findRequiredViewAsType(source, R.id.iv_bird_run_type_select_close, "field 'ivBirdRunTypeSelectClose'", ImageView.class);
    target.lvsvBirdRunType = Utils.findRequiredViewAsType(source, R.id.lvsv_bird_run_type, "field 'lvsvBirdRunType'", ListViewWithScrollView.class);
    target.tvBirdRunTypeSelected = Utils.findRequiredViewAsType(source, R.id.tv_bird_run_type_selected, "field 'tvBirdRunTypeSelected'", TextView.class);
    target.tvBirdRunTypeAccountInfoAdd = Utils.findRequiredViewAsType(source, R.id.tv_bird_run_type_account_info_add, "field 'tvBirdRunTypeAccountInfoAdd'", TextView.class);
    target.tvCallBird = Utils.findRequiredViewAsType(source, R.id.tv_call_bird, "field 'tvCallBird'", TextView.class);
    target.tvBirdRunPrice = Utils.findRequiredViewAsType(source, R.id.tv_bird_run_price, "field 'tvBirdRunPrice'", TextView.class);
    target.llCallBirdRunTypeDone = Utils.findRequiredViewAsType(source, R.id.ll_call_bird_run_type_done, "field 'llCallBirdRunTypeDone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
        
    IpChange ipChange = $ipChange;
    // If the runtime reports support for this id on the current $ipChange, the call is dispatched
    // there with this binding and returns without clearing any fields.
    if (AndroidInstantRuntime.support(ipChange, "1166259975")) {
      ipChange.ipc$dispatch("1166259975", new Object[]{this});
      return;
    }
        
    SelectBirdRunTypeDialog target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seven view fields so the dialog no longer holds the inflated views.
    target.ivBirdRunTypeSelectClose = null;
    target.lvsvBirdRunType = null;
    target.tvBirdRunTypeSelected = null;
    target.tvBirdRunTypeAccountInfoAdd = null;
    target.tvCallBird = null;
    target.tvBirdRunPrice = null;
    target.llCallBirdRunTypeDone = null;
  }
}
