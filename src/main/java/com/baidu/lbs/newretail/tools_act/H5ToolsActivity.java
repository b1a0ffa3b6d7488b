package com.baidu.lbs.newretail.tools_act;

import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H5ToolsActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in createContentView; the click listeners read it, so they depend on that method
     * having run.
     */
    EditText editText;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5441, new Class[0], View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5441, new Class[0], View.class);
        } else {
            View view = View.inflate(this, 2130903125, null);
            this.editText = (EditText)view.findViewById(2131690044);
            // Each of the three button ids gets one listener, in this order: preset address, https
            // prefix, open.
            view.findViewById(2131690045).setOnClickListener(new H5ToolsActivity$1(this));
            view.findViewById(2131690046).setOnClickListener(new H5ToolsActivity$2(this));
            view.findViewById(2131690047).setOnClickListener(new H5ToolsActivity$3(this));
            return view;
        }
    }

    @Override
    public String getMidText() {
        // The title joins a fixed label with PlatformEnvironmentManager.URL_PASS_SDK.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5442, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5442, new Class[0], String.class) : "PASS环境" + PlatformEnvironmentManager.URL_PASS_SDK;
    }
}
