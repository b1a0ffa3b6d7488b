/*
 * Binds and releases the single TextView of a BirdPayTypeAdapter.ViewHolder. The constructor looks
 * up tv_bird_pay_type in the row view and stores it in the holder. unbind later clears that field
 * and the reference to the holder. Binding must come first, and unbind succeeds only once per
 * binding.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class BirdPayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;

    private BirdPayTypeAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
     * so a row layout without this view fails here, at bind time, rather than at the first
     * setText.
     */
    public BirdPayTypeAdapter$ViewHolder_ViewBinding(BirdPayTypeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvBirdPayType = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_pay_type, "field 'tvBirdPayType'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1232535120")) {
            ipChange.ipc$dispatch("-1232535120", new Object[]{this});
            return;
        }
        BirdPayTypeAdapter.ViewHolder target = this.target;
        // A second call finds target already null and takes the throwing branch below.
        if (target != null) {
            this.target = null;
            target.tvBirdPayType = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
