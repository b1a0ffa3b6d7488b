/*
 * Kept as the tag of each child row, so a recycled row reuses its OrderViewSimpleCard instead of
 * finding it again.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import com.baidu.lbs.xinlingshou.order_detail.OrderViewSimpleCard;

/**
 * 部分退款-已处理列表子项的视图缓存
 */
public class DealedPartRefundAdapter$ViewHolderChild {
    OrderViewSimpleCard orderViewSimpleCard;
    final DealedPartRefundAdapter outerAdapter;

    DealedPartRefundAdapter$ViewHolderChild(DealedPartRefundAdapter adapter) {
        outerAdapter = adapter;
    }
}
