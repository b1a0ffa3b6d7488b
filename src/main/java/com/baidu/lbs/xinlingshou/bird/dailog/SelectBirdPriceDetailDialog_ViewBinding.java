/*
 * Fills the four view fields of SelectBirdPriceDetailDialog from its inflated layout and sets them
 * all back to null on unbind. The constructor looks up each view by id as a required view of the
 * expected type, so the layout must hold all four ids. Unbind may run only once per instance.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;

public class SelectBirdPriceDetailDialog_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    /**
     * The dialog whose fields are written; it is set to null by unbind and used there to detect a
     * repeated call.
     */
    private SelectBirdPriceDetailDialog target;

    /**
     * Each lookup passes a field description that identifies the failing field if a view is
     * missing or has the wrong type.
     */
    public SelectBirdPriceDetailDialog_ViewBinding(SelectBirdPriceDetailDialog target, View source) {
        this.target = target;
        target.tvBirdPriceDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_bird_price_dialog_title,
                "field 'tvBirdPriceDialogTitle'", TextView.class);
        target.lvsvBirdRunPriceList = Utils.findRequiredViewAsType(source, R.id.lvsv_bird_run_price_list,
                "field 'lvsvBirdRunPriceList'", ListViewWithScrollView.class);
        // Bound like the others even though no listener or text is set on it in
        // SelectBirdPriceDetailDialog.
        target.tvCallBird = Utils.findRequiredViewAsType(source, R.id.tv_call_bird, "field 'tvCallBird'", TextView.class);
        target.llBirdPriceIKnown = Utils.findRequiredViewAsType(source, R.id.ll_bird_price_i_known,
                "field 'llBirdPriceIKnown'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1893745938")) {
            change.ipc$dispatch("1893745938", new Object[]{this});
            return;
        }
        SelectBirdPriceDetailDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;
        target.tvBirdPriceDialogTitle = null;
        target.lvsvBirdRunPriceList = null;
        target.tvCallBird = null;
        target.llBirdPriceIKnown = null;
    }
}
