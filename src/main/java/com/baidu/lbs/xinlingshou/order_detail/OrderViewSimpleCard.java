package com.baidu.lbs.xinlingshou.order_detail;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCard;

/**
 * The order card of the part-refund lists: the list's simple order card under the name those
 * lists and their row layout use.
 */
public class OrderViewSimpleCard extends ViewSimpleCard {

    public OrderViewSimpleCard(Context context) {
        super(context);
    }

    public OrderViewSimpleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        setData(orderInfo);
    }

    public OrderInfo getOrderInfo() {
        return getmOrderInfo();
    }
}
