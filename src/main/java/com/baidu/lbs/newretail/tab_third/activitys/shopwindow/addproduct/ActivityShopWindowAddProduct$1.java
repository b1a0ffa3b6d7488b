package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Counter tap. The first tap builds the dialog; later taps refresh its rows. Each tap shows it and
 * turns the arrow up; $10 turns the arrow back down.
 */
public class ActivityShopWindowAddProduct$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$1(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5083, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5083, new Class[]{View.class}, Void.TYPE);
        } else {
            if (this.this$0.popWindowFinalData == null) {
                this.this$0.initPopwindow();
            } else {
                this.this$0.adapterShopWindowFinalData.notifyDataSetChanged();
            }
            this.this$0.popWindowFinalData.show();
            this.this$0.setArrowDrawable(true);
        }
    }
}
