/*
 * Holds the parameters for asking the service for appeal types. It carries the endpoint name,
 * version "1.0", and flags saying no ecode is needed but a session is. The shop id is the only
 * business field, set through setShopId. getShopId returns "" when the shop id was never set or
 * was set to null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceGetAppealTypeRequest implements IMTOPDataObject
{
    /**
     * API名称
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.getAppealType";
    /**
     * 版本号
     */
    private String VERSION = "1.0";
    /**
     * 是否需要ecode
     */
    private boolean NEED_ECODE = false;
    /**
     * 是否需要session
     */
    private boolean NEED_SESSION = true;

    /**
     * This field has no initializer, so it starts as null until setShopId is called.
     */
    private String shopId;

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

    public String getShopId() {
        // The null check maps an unset shop id to "", and any other value is returned as stored.
        if (shopId == null) {
            return "";
        }
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
