/*
 * Declares no members; the presenter and view contracts are separate interfaces.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

public interface OrderDetailContract {
}
