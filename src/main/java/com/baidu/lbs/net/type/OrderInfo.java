/*
 * Root record for one order, grouping basic data, goods, totals, cost lines, discounts, gift
 * lists, commission, comments, partial refunds and fees into nested objects. getNewOrderInfo picks
 * the OrderInfo to show and prefers the order_detail of the first partial refund. The two jumpTo
 * methods build an Intent for ActivityOrderDetail keyed by order_basic.order_id. Each method first
 * asks PatchProxy whether to forward the call, and runs its own body only when it is not
 * forwarded.
 */
package com.baidu.lbs.net.type;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    /**
     * Static hook passed to PatchProxy at the top of every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OrderInfo$OrderBasic                 order_basic;
    public OrderInfo$OrderGoods                 order_goods;
    public OrderInfo$OrderTotal                 order_total;
    public OrderInfo$OrderSubTotal              order_sub_total;
    public OrderInfo$OtherTotal                 other_total_cost;
    public OrderInfo$TakeoutCost                takeout_cost;
    public OrderInfo$ColdChainCost              cold_chain_cost;
    public OrderInfo$ZhongBaoServiceCost        zhongbao_service_cost;
    public ShopDiscount                         goods_discount;
    public OrderInfo$ShopOtherDiscount          shop_other_discount;
    public OrderInfo$ReturnGifts                mai_gifts;
    public OrderInfo$ReturnGifts                man_gifts;
    public OrderInfo$ReturnGifts                return_gifts;
    public OrderInfo$ExtractCommission          extract_commission;
    public OrderInfo$OrderComment               order_comment;
    public List<OrderInfo$PartRefundInfo>       part_refund_info;
    public OrderInfo$OrderMealFee               order_meal_fee;
    public OrderInfo$OneYuanActivity            one_yuan_activity;

    /**
     * Returns part_refund_info[0].order_detail when the list is non-empty and that entry has a
     * detail, else this. Only the first entry is checked: with [{order_detail=null},
     * {order_detail=X}] the result is this, not X.
     */
    public OrderInfo getNewOrderInfo() {
        // When PatchProxy.isSupport returns true, the forwarded result from accessDispatch is
        // returned and the lookup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1763, new Class[0], OrderInfo.class)) {
            return (OrderInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1763, new Class[0], OrderInfo.class);
        }
        // The null and size checks keep get(0) from failing on a missing or empty list.
        if (part_refund_info != null && part_refund_info.size() > 0) {
            if (part_refund_info.get(0).order_detail != null) {
                return part_refund_info.get(0).order_detail;
            }
        }
        return this;
    }

    /**
     * Builds the Intent but does not start it; the caller passes it to startActivity. order_basic
     * must be non-null here.
     */
    public Intent jumpToDetail(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1764, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1764, new Class[]{Context.class}, Intent.class);
        } else {
            Intent intent = new Intent(context, ActivityOrderDetail.class);
            // NEW_TASK lets the Intent start from a non-Activity Context; setFlags replaces any
            // earlier flags rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_order_id", order_basic.order_id);
            return intent;
        }
    }

    /**
     * Builds the same Intent as jumpToDetail and also adds the caller's pageFrom under
     * key_page_from.
     */
    public Intent jumpToDetailWithPage(Context context, String pageFrom) {
        if (PatchProxy.isSupport(new Object[]{context, pageFrom}, this, changeQuickRedirect, false, 1765, new Class[]{Context.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, pageFrom}, this, changeQuickRedirect, false, 1765, new Class[]{Context.class, String.class}, Intent.class);
        } else {
            Intent intent = new Intent(context, ActivityOrderDetail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_order_id", order_basic.order_id);
            intent.putExtra("key_page_from", pageFrom);
            return intent;
        }
    }
}
