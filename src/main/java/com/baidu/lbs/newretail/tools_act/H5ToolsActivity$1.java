/*
 * Click listener that fills the H5 tools activity's text field with a fixed preset page address,
 * which the open button later reads.
 */
package com.baidu.lbs.newretail.tools_act;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H5ToolsActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final H5ToolsActivity activity;

    H5ToolsActivity$1(H5ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5438, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5438, new Class[]{View.class}, Void.TYPE);
        } else {
            // Overwrites whatever was typed; nothing navigates until the open button is clicked.
            this.activity.editText.setText("http://joint-debug.example:17886/settlerecrmui/balance/accountsettlementtpl");
        }
    }
}
