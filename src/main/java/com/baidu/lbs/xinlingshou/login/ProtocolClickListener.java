/*
 * Opens the protocol web page when the protocol link in either login mode is tapped, by calling
 * back into the activity that created this listener.
 */
package com.baidu.lbs.xinlingshou.login;

import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProtocolClickListener
implements MixLoginView.OnProtocolClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManualLogin4H5Activity activity;

    ProtocolClickListener(ManualLogin4H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to startWebActivity, which starts the page on top without finishing the login
     * screen.
     */
    @Override
    public void onProtocolClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7780, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7780, new Class[0], Void.TYPE);
        } else {
            this.activity.startWebActivity();
        }
    }
}
