/*
 * Handles a check on the AI-mode option. It hides the product panel, unchecks the custom-mode
 * option and tells the presenter that the window type is AI (true). The body never reads
 * isChecked, so every callback is handled as a check.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$1 implements ViewShopWindowAiOrPerson$onCheckedChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$1(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onChecked(boolean isChecked) {
        // When a hot patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Byte(isChecked ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5122, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isChecked ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5122, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.this$0.showLLProducts(true);
        // Unchecking the other option leaves only one of the two modes shown as selected.
        this.this$0.itemPerson.getItemCheck().setChecked(false);
        this.this$0.presentShopWindowConfigure.setWindow_type(true);
    }
}
