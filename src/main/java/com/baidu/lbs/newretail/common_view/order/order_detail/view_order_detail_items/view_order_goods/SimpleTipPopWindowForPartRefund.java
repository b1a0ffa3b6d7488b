/*
 * Variant of the tip popup for the part-refund panel of the order detail screen. It hands the
 * background handling to the host activity instead of changing the window alpha. After the base
 * constructor builds the popup, it replaces the base dismiss listener with one that calls
 * setUserPartRefundPopWindowBg(false), and show() calls the same method with true before
 * displaying the popup. The context must therefore be an ActivityOrderDetail.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleTipPopWindowForPartRefund extends SimpleTipPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleTipPopWindowForPartRefund(Context context, View anchor) {
        super(context, anchor);
        // Must run after super(), which creates mPopWindow. A PopupWindow keeps a single dismiss
        // listener, so this one replaces the listener that restores the alpha.
        initListener();
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2547, new Class[0], Void.TYPE);
            return;
        }
        this.mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2546, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2546, new Class[0], Void.TYPE);
                } else {
                    ((ActivityOrderDetail) SimpleTipPopWindowForPartRefund.this.mContext).setUserPartRefundPopWindowBg(false);
                }
            }
        });
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2548, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2548, new Class[0], Void.TYPE);
            return;
        }
        ((ActivityOrderDetail) this.mContext).setUserPartRefundPopWindowBg(true);
        // Unlike the base show(), this one does not call dismiss() first and does not change the
        // window alpha.
        this.mPopWindow.showAtLocation(this.mAnchor, 81, 0, 0);
    }
}
