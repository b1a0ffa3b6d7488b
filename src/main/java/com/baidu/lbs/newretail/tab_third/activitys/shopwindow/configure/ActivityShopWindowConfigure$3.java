/*
 * Click handler for the publish button. It sends the activity's wid field and the current title
 * text to the presenter's save.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$3(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5124, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5124, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The title is read at click time, so any edits made up to that moment are sent, including
        // an empty string.
        this.this$0.presentShopWindowConfigure.save(this.this$0.wid, this.this$0.mItemTitle.getText().toString());
    }
}
