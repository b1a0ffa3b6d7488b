/*
 * Kept as the tag of each group row, caching the date TextView so that recycled group rows skip
 * the lookup.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import android.widget.TextView;

/**
 * 部分退款-已处理列表分组的视图缓存
 */
public class DealedPartRefundAdapter$ViewHolderGroup {
    TextView dateView;
    final DealedPartRefundAdapter outerAdapter;

    DealedPartRefundAdapter$ViewHolderGroup(DealedPartRefundAdapter adapter) {
        outerAdapter = adapter;
    }
}
