/*
 * Request descriptor for one remote API call, carrying only its name, version and two flags for
 * whether an ecode and a session are needed; it has no business parameters.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliverySupportThirdRequest implements IMTOPDataObject {
    /**
     * Plain instance fields, not constants: every new object starts with these defaults, and the
     * setters change them only on that object.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.supportThird";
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
