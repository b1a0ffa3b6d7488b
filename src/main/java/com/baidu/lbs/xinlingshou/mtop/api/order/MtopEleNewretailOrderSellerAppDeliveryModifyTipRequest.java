/*
 * Describes one call to the delivery addTip API: version 1.0 with encoding and session both off.
 * It carries an order id, a type and two amount fields, zhongbaoAskPriceCent and cent. All are
 * strings, stored and returned unchanged, and none is parsed here.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryModifyTipRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.addTip";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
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



    public MtopEleNewretailOrderSellerAppDeliveryModifyTipRequest() {
    }


    /**
     * zhongbaoAskPriceCent  String  增加的小费
     */
    private String zhongbaoAskPriceCent = null;

    /**
     * Kept as a string such as "500"; nothing here checks that it is numeric or non-negative.
     */
    public String getZhongbaoAskPriceCent() {
        return zhongbaoAskPriceCent;
    }
    public void setZhongbaoAskPriceCent(String zhongbaoAskPriceCent) {
        this.zhongbaoAskPriceCent = zhongbaoAskPriceCent;
    }


    /**
     * orderId  String  orderId
     */
    private String orderId = null;

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
     * cent  String  小费
     */
    private String cent = null;

    /**
     * This amount is separate from zhongbaoAskPriceCent. The class neither links nor compares the
     * two, so setting one leaves the other null.
     */
    public String getCent() {
        return cent;
    }
    public void setCent(String cent) {
        this.cent = cent;
    }


    /**
     * type  String  类型
     */
    private String type;

    /**
     * type has no initializer, but as a String field it still starts null like the others.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
