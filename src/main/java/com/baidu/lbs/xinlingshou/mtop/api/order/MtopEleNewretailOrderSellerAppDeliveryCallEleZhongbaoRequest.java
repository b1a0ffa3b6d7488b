/*
 * Request data object for the mtop SDK. It names the API and version, sets the ecode and session
 * flags to false, and carries a delivery fee and an order id as strings. Both parameters start as
 * null, and the setters store any value without checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryCallEleZhongbaoRequest implements IMTOPDataObject{
    private String          API_NAME    = "mtop.ele.newretail.order.seller.app.delivery.callEleZhongbao";
    private String          VERSION     = "1.0";
    private boolean         NEED_ECODE  = false;
    private boolean         NEED_SESSION  = false;
    /**
     * Stays null unless set before the request object is used.
     */
    private String delivery_fee =null;
    private String order_id =null;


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

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
