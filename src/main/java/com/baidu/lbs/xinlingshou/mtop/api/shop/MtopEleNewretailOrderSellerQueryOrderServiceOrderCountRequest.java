/*
 * Request object for the mtopsdk order-count call, carrying only the API name, version and the
 * ecode and session flags, with no business parameters. It is the only request in this package set
 * that defaults NEED_SESSION to false, so a caller who needs a session must call
 * setNEED_SESSION(true).
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryOrderServiceOrderCountRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryOrderService.orderCount";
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

}
