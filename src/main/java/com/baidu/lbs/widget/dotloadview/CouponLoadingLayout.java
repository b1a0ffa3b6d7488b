/*
 * Coupon-effect version of the dot-loading panel. showContent in DotLoadingLayout passes a
 * CouponEffect to addContent, which adds one CouponLoadContentView row for each list entry.
 * setDateAndState instead replaces everything with a single row built from a maximum-amount
 * string.
 */
package com.baidu.lbs.widget.dotloadview;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.net.type.CouponEffect;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CouponLoadContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponLoadingLayout extends DotLoadingLayout<CouponEffect> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponLoadingLayout(Context context) {
        super(context);
    }

    public CouponLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * showContent calls this after emptying contentView and stopping the dots. Null data or an
     * empty list leaves the panel empty, and a list of three items adds three rows in list order.
     */
    public void addContent(CouponEffect data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6759, new Class[]{CouponEffect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6759, new Class[]{CouponEffect.class}, Void.TYPE);
        } else if (data != null && !Utils.isListEmpty(data.list)) {
            for (int i = 0; i < data.list.size(); i++) {
                CouponLoadContentView couponitemview = new CouponLoadContentView(this.context);
                couponitemview.setData(data.list.get(i));
                this.contentView.addView(couponitemview);
            }
        }
    }

    /** Stops the dots and shows the estimated maximum cost as the only line. */
    public void setDateAndState(String maxMoney) {
        // This path does not go through showContent, so it stops the dots and empties the
        // container itself before adding the single row.
        stopLoad();
        this.contentView.removeAllViews();
        CouponLoadContentView line = new CouponLoadContentView(this.context);
        line.setData(maxMoney);
        this.contentView.addView(line);
    }
}
