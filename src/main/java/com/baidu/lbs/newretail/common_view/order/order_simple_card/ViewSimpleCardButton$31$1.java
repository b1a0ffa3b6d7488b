/*
 * Click listener registered on a newly created DialogCallRiderSimple. Its custom item calls
 * NetInterface.callEleZhongBao with the card's order_id and the delivery fee of the price it was
 * built with, and hands the result to ViewSimpleCardButton$31$1$1.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$31$1 implements DialogCallRiderSimple.OnClickItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton$31 priceCallback;
    /**
     * The price response captured at registration, so the fee sent is the one that was set on the
     * dialog when this listener was created.
     */
    final EleZhongBaoPrice price;

    ViewSimpleCardButton$31$1(ViewSimpleCardButton$31 callback, EleZhongBaoPrice price) {
        this.priceCallback = callback;
        this.price = price;
    }

    @Override
    public void onClickCustomItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2729, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2729, new Class[0], Void.TYPE);
        } else {
            NetInterface.callEleZhongBao(this.priceCallback.viewSimpleCardButton.mOrderInfo.order_basic.order_id, this.price.getDelivery_fee(), new ViewSimpleCardButton$31$1$1(this));
        }
    }
}
