/*
 * Request descriptor for a query call that, unlike the delivery request, needs a session and
 * carries two business values, sence and order_id, alongside the API name, version and flags.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 仅查询接口
 *
 */
public class MtopEleNewretailOrderSellerRefuseAndCancelCodeServiceQueryRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.RefuseAndCancelCodeService.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Set to true here, so a caller that builds this request and changes nothing sends it with the
     * session flag on.
     */
    private boolean NEED_SESSION = true;
    /**
     * Defaults to 0, and order_id to null, until their setters are called; nothing in this class
     * checks that either was set before the request is used.
     */
    private long sence = 0l;
    private String order_id = null;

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

    public long getSence() {
        return sence;
    }

    public void setSence(long sence) {
        this.sence = sence;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
