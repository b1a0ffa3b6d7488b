package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity this$0;

    EditCommodityAttrActivity$1(EditCommodityAttrActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8148, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8148, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Cancel never calls setResult, so the caller gets RESULT_CANCELED and no data.
        Util.dismissInputMethod(this.this$0.mTitleTopView);
        this.this$0.finish();
    }
}
