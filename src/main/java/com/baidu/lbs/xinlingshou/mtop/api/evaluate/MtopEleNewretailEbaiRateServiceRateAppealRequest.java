/*
 * Holds the parameters for submitting an appeal against one rate. The appeal is described by a
 * reason text, an image url string, a numeric shop id, a rate id and a type code. The request also
 * carries the endpoint name, version and ecode and session flags. Here shopId is a long that
 * defaults to 0, unlike the String shop ids in the other requests. getUrls is the only getter that
 * substitutes "" for null; getReason and getTypeCode return null when never set.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceRateAppealRequest implements IMTOPDataObject
{
    /**
     * API名称
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.rateAppeal";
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
     * 申诉内容
     */
    private String reason = null;
    /**
     * 申诉图片地址
     */
    private String urls = null;
    /**
     * 店铺id
     */
    private long shopId = 0L;
    /**
     * 评论id
     */
    private long rateId = 0L;
    /**
     * 申诉理由类型
     */
    private String typeCode = null;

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
     * 申诉内容
     */
    public String getReason() {
        // No null substitution is done here, so an unset reason comes back as null, unlike
        // getUrls.
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 申诉图片地址
     */
    public String getUrls() {
        // An appeal with no images set reports "" here instead of null; a set value is returned
        // unchanged.
        if (urls == null) {
            return "";
        }

        return this.urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * 店铺id
     */
    public long getShopId() {
        return this.shopId;
    }

    /**
     * Because the field is a primitive long defaulting to 0L, a shop id that was never set cannot
     * be told apart from an explicit 0.
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * 评论id
     */
    public long getRateId() {
        return this.rateId;
    }

    /**
     * The default is 0L, and the value is stored without any range check.
     */
    public void setRateId(long rateId) {
        this.rateId = rateId;
    }

    /**
     * 申诉理由类型
     */
    public String getTypeCode() {
        // This can return null when setTypeCode was never called.
        return this.typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
