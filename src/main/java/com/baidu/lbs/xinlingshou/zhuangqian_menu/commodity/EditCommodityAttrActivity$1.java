/*
 * Click listener for the cancel action in the attribute editor's title bar. It hides the soft
 * keyboard through the title view and finishes the activity without calling setResult, so the
 * caller gets the default cancelled result and no data.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity activity;

    EditCommodityAttrActivity$1(EditCommodityAttrActivity activity) {
        this.activity = activity;
    }

    /**
     * The body runs only when PatchProxy reports no redirect for this method. Otherwise
     * accessDispatch handles the click instead.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8148, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8148, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Util.dismissInputMethod(this.activity.mTitleTopView);
        this.activity.finish();
    }
}
