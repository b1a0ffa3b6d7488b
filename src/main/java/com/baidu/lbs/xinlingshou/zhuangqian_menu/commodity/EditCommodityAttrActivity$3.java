package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity this$0;

    EditCommodityAttrActivity$3(EditCommodityAttrActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8150, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8150, new Class[]{View.class}, Void.TYPE);
        } else if (v == this.this$0.mAttrNameView) {
            Util.dismissInputMethod(this.this$0.mTitleTopView);
            this.this$0.showAttrPopWindow();
        }
    }
}
