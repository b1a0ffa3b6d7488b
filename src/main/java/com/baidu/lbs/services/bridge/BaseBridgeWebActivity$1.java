/*
 * Toggles the overflow menu popup owned by BaseBridgeWebActivity; updateRightBtn attaches it to
 * the second title icon when the page supplies two or more buttons. Each click reads the popup
 * from the activity, so it always acts on the menu that was built last.
 */
package com.baidu.lbs.services.bridge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$1 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseBridgeWebActivity activity;

    BaseBridgeWebActivity$1(BaseBridgeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a patch for this method, the patched body runs and the toggle
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5506, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5506, new Class[]{View.class}, Void.TYPE);
        } else if (this.activity.mMenuPopwindow != null) {
            // A showing popup is dismissed; a hidden one opens as a drop-down anchored under the
            // clicked icon.
            if (this.activity.mMenuPopwindow.isShowing()) {
                this.activity.mMenuPopwindow.dismiss();
            } else {
                this.activity.mMenuPopwindow.showAsDropDown(v);
            }
        }
    }
}
