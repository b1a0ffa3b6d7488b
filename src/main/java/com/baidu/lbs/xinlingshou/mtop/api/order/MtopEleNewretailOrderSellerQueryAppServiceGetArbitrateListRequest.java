/*
 * Carries the parameters for the getArbitrateList paging query: API name, version "1.0", both NEED
 * flags false, and the page and page_size to fetch. Accessors only store and return these values,
 * so an instance with neither set holds null for both.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetArbitrateListRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getArbitrateList";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * Kept as Strings, so numeric paging must be converted first: page 2 of 20 rows becomes
     * setPage("2") and setPage_size("20"); nothing checks that they parse as numbers.
     */
    private String page = null;

    private String page_size = null;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
