/*
 * Binds and releases the two TextViews of a BirdPriceDetailAdapter.ViewHolder. The constructor
 * fills the title and value fields from the row view. unbind clears both fields along with the
 * holder reference. Both lookups must succeed, and unbind works once per binding.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class BirdPriceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;

    private BirdPriceDetailAdapter.ViewHolder target;

    public BirdPriceDetailAdapter$ViewHolder_ViewBinding(BirdPriceDetailAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or the view is not a TextView. If
        // the value lookup fails, the holder is left with only the title filled.
        target.tvBirdPriceTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_price_title, "field 'tvBirdPriceTitle'", TextView.class);
        target.tvBirdPriceValue = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_price_value, "field 'tvBirdPriceValue'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1741737928")) {
            ipChange.ipc$dispatch("-1741737928", new Object[]{this});
            return;
        }
        BirdPriceDetailAdapter.ViewHolder target = this.target;
        // Clearing this.target first makes any later unbind throw instead of doing nothing.
        if (target != null) {
            this.target = null;
            target.tvBirdPriceTitle = null;
            target.tvBirdPriceValue = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
