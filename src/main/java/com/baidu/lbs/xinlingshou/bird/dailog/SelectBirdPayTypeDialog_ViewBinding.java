/*
 * Fills the two view fields of SelectBirdPayTypeDialog from its inflated layout, and sets them
 * back to null on unbind. The constructor looks up each view by id as a required view of the
 * expected type. Unbind works once per instance.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;

public class SelectBirdPayTypeDialog_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    /**
     * Holds the dialog whose fields this binding writes; it is null after unbind.
     */
    private SelectBirdPayTypeDialog target;

    /**
     * Both lookups are required, so the layout must hold both ids with the matching view types.
     */
    public SelectBirdPayTypeDialog_ViewBinding(SelectBirdPayTypeDialog target, View source) {
        this.target = target;
        target.lvsvBirdPayTypeList = Utils.findRequiredViewAsType(source, R.id.lvsv_bird_pay_type_list,
                "field 'lvsvBirdPayTypeList'", ListViewWithScrollView.class);
        target.llBirdPayCancel = Utils.findRequiredViewAsType(source, R.id.ll_bird_pay_cancel, "field 'llBirdPayCancel'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-193742710")) {
            change.ipc$dispatch("-193742710", new Object[]{this});
            return;
        }
        SelectBirdPayTypeDialog target = this.target;
        // A second unbind on the same instance throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so a repeated unbind is caught by the check above.
        this.target = null;
        target.lvsvBirdPayTypeList = null;
        target.llBirdPayCancel = null;
    }
}
