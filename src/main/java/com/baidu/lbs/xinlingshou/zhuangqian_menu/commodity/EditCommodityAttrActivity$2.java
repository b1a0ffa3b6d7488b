/*
 * Click listener for the confirm action in the attribute editor's title bar. It hides the soft
 * keyboard and then hands control to the activity's onRightClick, which checks the name and values
 * and, if both are filled, returns them to the caller.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity activity;

    EditCommodityAttrActivity$2(EditCommodityAttrActivity activity) {
        this.activity = activity;
    }

    /**
     * The keyboard is dismissed before onRightClick because that method may finish the activity
     * when the input is valid. A PatchProxy redirect replaces the whole body.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8149, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8149, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Util.dismissInputMethod(this.activity.mTitleTopView);
        this.activity.onRightClick();
    }
}
