/*
 * Dismiss handler that initPopwindow attaches to the selection dialog. It refreshes the counter
 * text and turns the arrow back down, undoing the up arrow that $1 sets when it shows the dialog.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowAddProduct$10 implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$10(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 5084, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 5084, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        this.this$0.setBottomView();
        // setArrowDrawable(false) shows no arrow at all when the selection is empty.
        this.this$0.setArrowDrawable(false);
    }
}
