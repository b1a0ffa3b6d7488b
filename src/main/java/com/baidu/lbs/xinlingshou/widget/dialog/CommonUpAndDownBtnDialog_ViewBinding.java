/*
 * Connects the five @BindView fields of CommonUpAndDownBtnDialog to views in its inflated layout,
 * and clears them again on unbind. ButterKnife.bind(this, view) in that class reaches this
 * constructor for its target.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class CommonUpAndDownBtnDialog_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    private CommonUpAndDownBtnDialog target;

    public CommonUpAndDownBtnDialog_ViewBinding(CommonUpAndDownBtnDialog target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type, and its message names the field.
        target.ivDialogClose = Utils.findRequiredViewAsType(view, R.id.iv_dialog_ud_close, "field 'ivDialogClose'", ImageView.class);
        target.tvDialogUDTitle = Utils.findRequiredViewAsType(view, R.id.tv_dialog_ud_title, "field 'tvDialogUDTitle'", TextView.class);
        target.tvDialogUDDesc = Utils.findRequiredViewAsType(view, R.id.tv_dialog_ud_desc, "field 'tvDialogUDDesc'", TextView.class);
        target.tvDialogUDUpBtn = Utils.findRequiredViewAsType(view, R.id.tv_dialog_ud_up_btn, "field 'tvDialogUDUpBtn'", TextView.class);
        target.tvDialogUDDownBtn = Utils.findRequiredViewAsType(view, R.id.tv_dialog_ud_down_btn, "field 'tvDialogUDDownBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "-1840287121")) {
            $ipChange.ipc$dispatch("-1840287121", new Object[]{this});
            return;
        }
        CommonUpAndDownBtnDialog target = this.target;
        // A second unbind throws instead of running again; target is nulled before the fields, so
        // they are cleared exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivDialogClose = null;
        target.tvDialogUDTitle = null;
        target.tvDialogUDDesc = null;
        target.tvDialogUDUpBtn = null;
        target.tvDialogUDDownBtn = null;
    }
}
