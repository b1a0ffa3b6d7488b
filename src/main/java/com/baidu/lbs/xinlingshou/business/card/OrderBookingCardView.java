/*
 * Shows a booking order card: it chooses the value passed to isLastViewCardGood from the refund
 * data, calls isHideView(true), builds the base card, then adds a normal button when the shop-pack
 * flag is "1".
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.business.home.order.record.interfaces.OnBtnClickListener;
import com.valravel.ebai.baselib.model.OrderInfo;

public class OrderBookingCardView extends CardView {

    private boolean is60Tab;

    public OrderBookingCardView(Context context) {
        super(context);
    }

    public OrderBookingCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean is60Tab() {
        return is60Tab;
    }

    @Override
    public void setData(OrderInfo info) {
        // Base-class entry point; delegates with no button click listener.
        setData(info,null);
    }

    public void setData(OrderInfo info, OnBtnClickListener listener) {
        // false is passed only when refund_req_info is non-null and either it or refund_logs has
        // entries; a null refund_req_info gives true even when refund logs exist.
        if (null != info && null != info.order_basic && (null != info.order_basic.refund_req_info && (info.order_basic.refund_req_info.size() > 0 || (null != info.order_basic.refund_logs && info.order_basic.refund_logs.size() > 0)))) {
            isLastViewCardGood(false);
        } else {
            isLastViewCardGood(true);
        }
        isHideView(true);
        super.setData(info);

        if ("1".equals(info.order_basic.show_shop_pack)){
            CardBtnNormalView btnNormalView = new CardBtnNormalView(mContext);
            // The button always gets type "2", regardless of any order type set on this card, plus
            // the caller's listener.
            btnNormalView.setData(info, "2",listener);
            addToContainer(btnNormalView);
        }
    }
}
