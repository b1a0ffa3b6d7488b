/*
 * Request data object for the mtop SDK that carries one order's choices: basic product, service
 * product, tindexId, warehouse, final amount, payment method and coupon. It also holds the API
 * name, the version and two flags that start false. String fields start as null and the three long
 * ids start at 0, so an id that was never set and an explicit 0 look the same.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryCallHbirdRequest implements IMTOPDataObject{
    private String          API_NAME    = "mtop.ele.newretail.order.seller.app.delivery.callHbird";
    private String          VERSION     = "1.0";
    private boolean         NEED_ECODE  = false;
    private boolean         NEED_SESSION  = false;
    private String basicProductId = null;
    private String tindexId = null;
    /**
     * A long here, but a string in PreCallHBirdModel.ProductsBean, so the value must be parsed
     * before calling setWarehouseId.
     */
    private long warehouseId =0;
    /**
     * A string here, while ProductsBean has both an int finalAmount and a text finalAmountString;
     * the caller chooses which one to pass.
     */
    private String finalAmount =null;
    /**
     * PaymentMethodsBean.paymentMethodId is an int, so it widens into this long without loss.
     */
    private long paymentMethod =0;
    /**
     * ProductsBean.couponId is a string and must be parsed into this long; 0 is the default.
     */
    private long couponId =0;
    private String order_id =null;
    private String serviceProductId =null;


    public String getServiceProductId() {
        return serviceProductId;
    }

    public void setServiceProductId(String serviceProductId) {
        this.serviceProductId = serviceProductId;
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getBasicProductId() {
        return basicProductId;
    }

    public void setBasicProductId(String basicProductId) {
        this.basicProductId = basicProductId;
    }

    public String getTindexId() {
        return tindexId;
    }

    public void setTindexId(String tindexId) {
        this.tindexId = tindexId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public long getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(long paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
