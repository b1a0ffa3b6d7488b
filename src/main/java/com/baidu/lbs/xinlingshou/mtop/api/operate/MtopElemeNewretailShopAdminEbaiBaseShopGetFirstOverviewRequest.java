/*
 * Request descriptor for a shop overview call with both the ecode and session flags set and one
 * text parameter, source, besides the API name and version.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiBaseShopGetFirstOverviewRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.base.shop.getFirstOverview";
    private String VERSION = "1.0";
    /**
     * Both flags start true here, unlike the two order requests, which leave NEED_ECODE false.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Stays null unless setSource is called, since no default value is filled in and no setter
     * checks its input.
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
