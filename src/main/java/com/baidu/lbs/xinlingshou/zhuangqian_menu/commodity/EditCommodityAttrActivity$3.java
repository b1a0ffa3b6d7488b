/*
 * Click listener that opens the attribute picker popup, but only for clicks on the activity's name
 * field. Clicks from any other view it might be attached to do nothing.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity activity;

    EditCommodityAttrActivity$3(EditCommodityAttrActivity activity) {
        this.activity = activity;
    }

    /**
     * When PatchProxy handles the call, neither the identity check nor the popup runs. Otherwise
     * the keyboard is hidden before showAttrPopWindow builds and shows the popup.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8150, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8150, new Class[]{View.class}, Void.TYPE);
        } else if (v == this.activity.mAttrNameView) {
            Util.dismissInputMethod(this.activity.mTitleTopView);
            this.activity.showAttrPopWindow();
        }
    }
}
