/*
 * Click listener for the commission tip icon in ViewDetailOrderGoods; it forwards the tap to the
 * enclosing view's presenter.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailOrderGoods$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewDetailOrderGoods this$0;

    ViewDetailOrderGoods$2(ViewDetailOrderGoods this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2607, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2607, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // mPresenter is assigned only in setData, so a click before that finds null and does
        // nothing.
        if (this.this$0.mPresenter != null) {
            this.this$0.mPresenter.onCommissionTipClick();
        }
    }
}
