/*
 * Fills the gift-order notes section from order.order_basic, where the gift phone, the greeting
 * and the user note each have their own row. setData hides the whole view when the order or
 * order_basic is missing. Otherwise it handles each row on its own, hiding the row when its text
 * is empty and filling its TextView otherwise.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailGreeting extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LinearLayout ll_greeting;
    private LinearLayout ll_note;
    private LinearLayout ll_phone;
    private TextView tv_greeting;
    private TextView tv_phone;
    private TextView tv_remark;

    public ViewDetailGreeting(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewDetailGreeting(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2571, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2571, new Class[0], Void.TYPE);
            return;
        }
        // The layout is inflated into this view, and each row container and its TextView are
        // cached for setData to use. Both constructors run this before any setData can be called.
        View root = View.inflate(this.mContext, 2130903618, this);
        this.ll_phone = (LinearLayout) root.findViewById(2131691501);
        this.ll_greeting = (LinearLayout) root.findViewById(2131691502);
        this.ll_note = (LinearLayout) root.findViewById(2131691504);
        this.tv_phone = (TextView) root.findViewById(2131690535);
        this.tv_greeting = (TextView) root.findViewById(2131691503);
        this.tv_remark = (TextView) root.findViewById(2131691505);
    }

    public void setData(OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 2572, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 2572, new Class[]{OrderInfo.class}, Void.TYPE);
        } else if (order == null || order.order_basic == null) {
            Util.hideView(this);
        } else {
            // TextUtils.isEmpty treats null and "" the same way, so either one hides the row.
            // Example: an order with a phone but no greeting or note hides ll_greeting and
            // ll_note, while tv_phone gets the number.
            if (TextUtils.isEmpty(order.order_basic.gift_phone)) {
                Util.hideView(this.ll_phone);
            } else {
                this.tv_phone.setText(Utils.safe(order.order_basic.gift_phone));
            }
            if (TextUtils.isEmpty(order.order_basic.gift_greeting)) {
                Util.hideView(this.ll_greeting);
            } else {
                this.tv_greeting.setText(Utils.safe(order.order_basic.gift_greeting));
            }
            if (TextUtils.isEmpty(order.order_basic.user_note)) {
                Util.hideView(this.ll_note);
            } else {
                this.tv_remark.setText(Utils.safe(order.order_basic.user_note));
            }
        }
    }
}
