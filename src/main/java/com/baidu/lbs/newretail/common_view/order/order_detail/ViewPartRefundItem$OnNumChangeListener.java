/*
 * Callback that receives a refund row's current chosen quantity whenever it changes.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

public interface ViewPartRefundItem$OnNumChangeListener {
    void onNumChangeItem(int num);
}
