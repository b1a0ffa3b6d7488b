package com.baidu.lbs.newretail.tools_act;

import android.util.Log;
import android.view.View;

import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;

public class H5ToolsActivity$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final H5ToolsActivity activity;

    H5ToolsActivity$3(H5ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5440, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5440, new Class[]{View.class}, Void.TYPE);
        } else {
            String url = this.activity.editText.getText().toString();

            try {
                // The URL is encoded so its own ?, & and = stay inside the url parameter instead
                // of splitting the outer query. Any exception from encoding or the jump is caught
                // and logged.
                JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&url=" + URLEncoder.encode(url, "UTF-8"));
            } catch (Exception e) {
                Log.e("H5ToolsActivity", "jump to entered page failed", e);
            }

        }
    }
}
