/*
 * Handles a check on the custom-mode option, mirroring ActivityShopWindowConfigure$1. It shows the
 * product panel, sets the presenter's window type to false (custom) and unchecks the AI option.
 * The isChecked argument is not read.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$2 implements ViewShopWindowAiOrPerson$onCheckedChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$2(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onChecked(boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isChecked ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5123, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isChecked ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5123, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Passing false to showLLProducts makes the panel VISIBLE, so products can be edited in
        // custom mode.
        this.this$0.showLLProducts(false);
        this.this$0.presentShopWindowConfigure.setWindow_type(false);
        this.this$0.itemAi.getItemCheck().setChecked(false);
    }
}
