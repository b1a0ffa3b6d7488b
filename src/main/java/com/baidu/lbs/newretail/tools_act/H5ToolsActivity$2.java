/*
 * Click listener that resets the H5 tools activity's text field to just the https scheme prefix,
 * ready for an address to be typed.
 */
package com.baidu.lbs.newretail.tools_act;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H5ToolsActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final H5ToolsActivity activity;

    H5ToolsActivity$2(H5ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5439, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5439, new Class[]{View.class}, Void.TYPE);
        } else {
            // Replaces any current text rather than prepending to it.
            this.activity.editText.setText("https://");
        }
    }
}
