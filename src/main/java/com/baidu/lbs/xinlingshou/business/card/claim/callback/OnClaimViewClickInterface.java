/*
 * Single-method callback that hands an order id, a status string and a log id to whoever
 * implements it.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.callback;

public interface OnClaimViewClickInterface {
    void onClick(String orderId, String status, String logId);
}
