/*
 * Describes one call to the order-rate reply API: version 1.0 with encoding off and a session
 * required. It carries the rate, order and shop identifiers and the reply text. Fields are private
 * and mutable through plain setters without validation, so a request is built by calling the
 * needed setters on a new instance. Unset numbers read 0 and unset text reads null, except shopId.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceReplyOrderRateRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.replyOrderRate";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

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



    public MtopEleNewretailEbaiRateServiceReplyOrderRateRequest() {
    }


    /**
     * rateSourceType  Long  评价来源
     */
    private long rateSourceType = 0;

    /**
     * This field is a long here, while the rate query request carries rateSourceType as a String.
     * A value moved between the two needs converting.
     */
    public long getRateSourceType() {
        return rateSourceType;
    }
    public void setRateSourceType(long rateSourceType) {
        this.rateSourceType = rateSourceType;
    }


    /**
     * orderId  Long  orderId
     */
    private long orderId = 0;

    public long getOrderId() {
        return orderId;
    }
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }


    /**
     * shopId  String  shopId
     */
    private String shopId = null;

    /**
     * Returns an empty string instead of null when no shop id was set.
     */
    public String getShopId() {
        if (shopId == null) {
            return "";
        } else {
            return shopId;
        }
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    /**
     * rateId  Long  评价ID
     */
    private long rateId = 0;

    public long getRateId() {
        return rateId;
    }
    public void setRateId(long rateId) {
        this.rateId = rateId;
    }


    /**
     * content  String  回复内容
     */
    private String content = null;

    public String getContent() {
        return content;
    }
    /**
     * Reply text is stored as given; null or empty content is not rejected here.
     */
    public void setContent(String content) {
        this.content = content;
    }

}
