/*
 * Holds the parameters for a paged query of a shop's appeal history, plus the endpoint name,
 * version and ecode and session flags. Paging is described by curPage and perPage, the filter by
 * appealStatus and the shop by shopId. Unless the setters are called, the request carries page 0,
 * page size 0 and status 1. getShopId returns "" in place of a null shop id.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceGetAppealHistoryRequest implements IMTOPDataObject
{
    /**
     * API名称
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.getAppealHistory";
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
     * 当前页面数
     */
    private long curPage = 0L;
    /**
     * 每页显示数量
     */
    private long perPage = 0L;
    /**
     * 查询回复状态
     */
    private long appealStatus = 1L;


    /**
     * This field has no initializer, so it starts as null; getShopId turns that into "".
     */
    private String shopId;    // 店铺id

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
     * 当前页面数
     */
    public long getCurPage() {
        return this.curPage;
    }

    /**
     * The page number is stored as given, and nothing here checks it against perPage or rejects
     * zero or negative values.
     */
    public void setCurPage(long curPage) {
        this.curPage = curPage;
    }

    /**
     * 每页显示数量
     */
    public long getPerPage() {
        return this.perPage;
    }

    /**
     * The default is 0L, so a caller that never sets the page size sends 0 per page.
     */
    public void setPerPage(long perPage) {
        this.perPage = perPage;
    }

    /**
     * 查询回复状态
     */
    public long getAppealStatus() {
        return this.appealStatus;
    }

    /**
     * The default is 1L, so a request built without calling this setter filters by status 1.
     */
    public void setAppealStatus(long appealStatus) {
        this.appealStatus = appealStatus;
    }

    /**
     * 店铺id
     */
    public String getShopId() {
        // An unset shop id is returned as "" rather than null.
        if (shopId == null) {
            return "";
        }
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
