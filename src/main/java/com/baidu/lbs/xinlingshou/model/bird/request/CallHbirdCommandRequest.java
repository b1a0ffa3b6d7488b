/*
 * Serializable request payload with order, warehouse, product, coupon, amount and payment fields,
 * all strings except the numeric basicProductId.
 */
package com.baidu.lbs.xinlingshou.model.bird.request;

import java.io.Serializable;

public class CallHbirdCommandRequest implements Serializable {
    public String orderId;
    public String warehouseId;
    public String serviceProductId;
    public String couponId;
    public String tindexId;
    public String finalAmount;
    public String paymentMethod;
    //产品ID
    public long basicProductId;
}
