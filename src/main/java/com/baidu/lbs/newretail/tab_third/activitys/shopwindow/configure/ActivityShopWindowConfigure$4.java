/*
 * Click handler for the clear icon beside the title field. It empties the title and hides the
 * icon.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$4(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onClick(View v) {
        // A registered hot patch replaces the whole body, so neither the text nor the icon is
        // touched.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5125, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5125, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clearing the text also fires the watcher. The icon is hidden here directly.
        this.this$0.mItemTitle.setText("");
        this.this$0.itemClearEdit.setVisibility(View.GONE);
    }
}
