/*
 * OK handler of the delete confirmation dialog built in ActivityShopWindowConfigure$7.onDeleted.
 * It asks the presenter to delete the product at the stored position, then dismisses the dialog.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$7$1 implements OnOkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure$7 this$1;
    /**
     * Grid position fixed when the dialog is built; it is not read again at click time.
     */
    final int val$position;

    ActivityShopWindowConfigure$7$1(ActivityShopWindowConfigure$7 activityShopWindowConfigure$7, int i) {
        this.this$1 = activityShopWindowConfigure$7;
        this.val$position = i;
    }

    public void onOkClick(CustomDialog2 d, View v) {
        if (PatchProxy.isSupport(new Object[]{d, v}, this, changeQuickRedirect, false, 5129, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{d, v}, this, changeQuickRedirect, false, 5129, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
            return;
        }
        // Deletion is requested before dismiss, so the dialog stays up while the presenter runs.
        this.this$1.this$0.presentShopWindowConfigure.deletedProduct(this.val$position);
        d.dismiss();
    }
}
