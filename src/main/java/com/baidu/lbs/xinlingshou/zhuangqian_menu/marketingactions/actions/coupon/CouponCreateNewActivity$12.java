/*
 * Range-check listener for the price field. Each check result is turned into a value passed to
 * refershPriceData: the entered value when it is in range, otherwise the boundary that was
 * crossed, together with the tip text given to the constructor. PatchProxy may replace each
 * handler.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.widget.auto.edit.AutoEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$12 implements AutoEditText.IAutoEditTextChange {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;
    /**
     * Message shown whenever the entered value is out of range; fixed at construction.
     */
    final String tips;

    CouponCreateNewActivity$12(CouponCreateNewActivity couponCreateNewActivity, String tips) {
        this.activity = couponCreateNewActivity;
        this.tips = tips;
    }

    /**
     * Out-of-range input is replaced by the boundary, not kept: with src 3 and limit 5, the
     * activity gets 5 and the tip is shown.
     */
    public void onTooSmall(int src, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9143, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9143, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The activity is updated before the tip appears, so the stored price already holds the
        // clamped value.
        this.activity.refershPriceData(limit);
        AlertMessage.show(this.tips);
    }

    /**
     * Mirrors onTooSmall: with src 900 and limit 500, refershPriceData(500) runs and the tip is
     * shown.
     */
    public void onTooBig(int src, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9144, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9144, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.activity.refershPriceData(limit);
        AlertMessage.show(this.tips);
    }

    /**
     * In-range input is passed through unchanged as src, and no tip is shown.
     */
    public void onOk(int src, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9145, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(src), new Integer(limit)}, this, changeQuickRedirect, false, 9145, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.activity.refershPriceData(src);
        }
    }

    /**
     * An empty field triggers nothing, so the last price passed to the activity stays in place.
     */
    public void onEmpty() {
    }
}
