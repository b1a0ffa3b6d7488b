package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterCommodityDescActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EnterCommodityDescActivity this$0;

    EnterCommodityDescActivity$2(EnterCommodityDescActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8213, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8213, new Class[]{View.class}, Void.TYPE);
        } else {
            // onRightClick hides the keyboard itself and always returns the text without any
            // check, empty included.
            this.this$0.onRightClick();
        }
    }
}
