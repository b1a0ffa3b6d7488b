/*
 * Binds and releases the six views of a BirdRunTypeAdapter.ViewHolder: a selection icon, title,
 * price, price area container, description and original price. The constructor looks each one up
 * in the row view by id and stores it in the holder. unbind nulls every one of these fields and
 * drops the holder reference. Binding must come before unbind, and unbind succeeds only once.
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

public class BirdRunTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;

    private BirdRunTypeAdapter.ViewHolder target;

    public BirdRunTypeAdapter$ViewHolder_ViewBinding(BirdRunTypeAdapter.ViewHolder target, View source) {
        this.target = target;
        // The lookups run in this order and stop at the first id that is missing or of the wrong
        // type, because findRequiredViewAsType throws. The holder is then left partly filled.
        target.ivBirdRunTypeSign = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_bird_run_type_sign, "field 'ivBirdRunTypeSign'", ImageView.class);
        target.tvBirdTypeTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_type_title, "field 'tvBirdTypeTitle'", TextView.class);
        target.tvBirdTypePrice = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_type_price, "field 'tvBirdTypePrice'", TextView.class);
        target.llBirdRunPriceArea = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_bird_run_price_area, "field 'llBirdRunPriceArea'", LinearLayout.class);
        target.tvBirdRunTypeDesc = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_run_type_desc, "field 'tvBirdRunTypeDesc'", TextView.class);
        target.tvBirdRunOriPrice = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bird_run_ori_price, "field 'tvBirdRunOriPrice'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1602628781")) {
            ipChange.ipc$dispatch("1602628781", new Object[]{this});
            return;
        }
        BirdRunTypeAdapter.ViewHolder target = this.target;
        // Nulling this.target before the fields makes any later call take the throwing branch
        // below.
        if (target != null) {
            this.target = null;
            target.ivBirdRunTypeSign = null;
            target.tvBirdTypeTitle = null;
            target.tvBirdTypePrice = null;
            target.llBirdRunPriceArea = null;
            target.tvBirdRunTypeDesc = null;
            target.tvBirdRunOriPrice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
