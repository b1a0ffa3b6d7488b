/*
 * Describes one call to the delivery exceptionToSelf API: version 1.0 with encoding and session
 * both off, carrying one order id. All five fields are private and writable through setters, and
 * no method checks or changes what it stores.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryExceptionToSelfRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.exceptionToSelf";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Session is off, as in every other request in this order package.
     */
    private boolean NEED_SESSION = false;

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



    public MtopEleNewretailOrderSellerAppDeliveryExceptionToSelfRequest() {
    }


    /**
     * order_id  String  聚单id
     */
    private String order_id = null;

    /**
     * Returns null until set, and the id is held as a string even when it contains only digits.
     */
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}
