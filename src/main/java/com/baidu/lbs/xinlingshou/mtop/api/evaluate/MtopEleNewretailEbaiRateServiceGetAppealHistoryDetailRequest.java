/*
 * Holds the parameters for one request for the appeal-history detail of a single rate. Alongside
 * the parameters it carries the endpoint name, version "1.0", and flags saying no ecode is needed
 * but a session is. Callers fill in the rate id, shop id and isOld value through the setters. The
 * string getters return an empty string instead of null, so an unset shopId or isOld reads as "".
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceGetAppealHistoryDetailRequest implements IMTOPDataObject
{
    /**
     * API名称
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.getAppealHistoryDetail";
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
     * 评论id
     */
    private long rateId = 0L;
    /**
     * 店铺id
     */
    private String shopId = null;
    private String isOld = null;

    /**
     * API_NAME and VERSION are ordinary instance fields with setters, so one object can be given a
     * different endpoint name or version without affecting other instances.
     */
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

    /**
     * 评论id
     */
    public long getRateId() {
        return this.rateId;
    }

    /**
     * The value is stored as given, and the default is 0L, so a request whose rate id was never
     * set carries 0.
     */
    public void setRateId(long rateId) {
        this.rateId = rateId;
    }

    /**
     * 店铺id
     */
    public String getShopId() {
        // A shop id that was never set, or was set to null, is reported as "" here; any other
        // value is returned unchanged.
        if (shopId == null) {
            return "";
        }

        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIsOld() {
        // Like getShopId, a null isOld is mapped to "", so callers of this getter never see null.
        if (isOld == null) {
            return "";
        }
        return isOld;
    }

    public void setIsOld(String isOld) {
        this.isOld = isOld;
    }
}
