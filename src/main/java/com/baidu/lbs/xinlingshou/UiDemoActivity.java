/*
 * Title-bar activity that inflates a fixed layout resource as its content and shows a fixed title
 * string.
 */
package com.baidu.lbs.xinlingshou;

import android.view.View;

import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UiDemoActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7990, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7990,
                    new Class[0], View.class);
        }
        // The layout is inflated with no parent, and the returned view becomes the activity's
        // content.
        return View.inflate(this, 2130903215, null);
    }

    @Override
    public String getMidText() {
        // Unlike createContentView, this method has no patch guard, so a Robust patch cannot
        // replace it.
        return "星选掌柜UI规范-Demo";
    }

}
