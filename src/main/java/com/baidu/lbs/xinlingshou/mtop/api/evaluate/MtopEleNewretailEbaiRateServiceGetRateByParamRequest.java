/*
 * Describes one call to the rate query API: version 1.0 with encoding off and a session required,
 * followed by filter and paging parameters. Every field is private and mutable, with a getter and
 * a setter and no validation. Callers fill in the fields they need and hand the instance on as an
 * IMTOPDataObject. Unset long fields stay 0 and unset strings stay null, except that getShopId
 * substitutes an empty string.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceGetRateByParamRequest implements IMTOPDataObject {
    /**
     * The API name is set per instance but can still be changed through setAPI_NAME, so one
     * instance can be pointed at another API name.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.getRateByParam";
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



    public MtopEleNewretailEbaiRateServiceGetRateByParamRequest() {
    }


    /**
     * rateSourceType  String  评价来源
     */
    private String rateSourceType = null;

    public String getRateSourceType() {
        return rateSourceType;
    }
    public void setRateSourceType(String rateSourceType) {
        this.rateSourceType = rateSourceType;
    }


    /**
     * isReplied  Long  回复状态
     */
    private long isReplied = 0;

    public long getIsReplied() {
        return isReplied;
    }
    public void setIsReplied(long isReplied) {
        this.isReplied = isReplied;
    }


    /**
     * rateType  Long  评价类型
     */
    private long rateType = 0;

    public long getRateType() {
        return rateType;
    }
    public void setRateType(long rateType) {
        this.rateType = rateType;
    }


    /**
     * shopId  String  shopId
     */
    private String shopId = null;

    public String getShopId() {
        // A null shopId reads back as an empty string, so callers never get null here, unlike the
        // other string getters in this class.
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
     * curPage  Long  分页
     */
    private long curPage = 0;

    /**
     * Both paging values start at 0, and neither is checked or clamped. Whatever is set, including
     * 0 or a negative number, is returned as is.
     */
    public long getCurPage() {
        return curPage;
    }
    public void setCurPage(long curPage) {
        this.curPage = curPage;
    }


    /**
     * perPage  Long  每页几个
     */
    private long perPage = 0;

    public long getPerPage() {
        return perPage;
    }
    public void setPerPage(long perPage) {
        this.perPage = perPage;
    }


    /**
     * rateIds  String  评价Id（多个|隔开）
     */
    private String rateIds = null;

    /**
     * For two rates the value is a single string such as "12|34"; nothing here splits or checks
     * it.
     */
    public String getRateIds() {
        return rateIds;
    }
    public void setRateIds(String rateIds) {
        this.rateIds = rateIds;
    }


    /**
     * rateContentType  Long  评价文本类型
     */
    private long rateContentType = 0;

    public long getRateContentType() {
        return rateContentType;
    }
    public void setRateContentType(long rateContentType) {
        this.rateContentType = rateContentType;
    }


    /**
     * 开始日期
     */
    private String startTime = null;

    /**
     * Start and end dates are free-form strings, with no check on their format or on their order.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * 结束日期
     */
    private String endTime = null;
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
