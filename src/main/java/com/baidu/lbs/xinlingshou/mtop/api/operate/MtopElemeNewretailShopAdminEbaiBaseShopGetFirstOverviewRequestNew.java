/*
 * Same shape as the other overview request, with both flags true and a source field, but pointing
 * at a different API name; only the API_NAME default differs between the two classes.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 新接口
 *
 */
public class MtopElemeNewretailShopAdminEbaiBaseShopGetFirstOverviewRequestNew implements IMTOPDataObject {
    /**
     * Because this default is the only difference from the older overview class, choosing this
     * class selects this API name, though setAPI_NAME can still replace it on a single object.
     */
    private String API_NAME = "mtop.ele.newretail.groot.merchant.plan.showdevelopenter";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Null until setSource is called; like the other fields, it has no validation.
     */
    private String source = null;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
