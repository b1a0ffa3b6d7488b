/*
 * Carries the parameters for the getNewOrderList paging query: API name, version "1.0", NEED_ECODE
 * false, NEED_SESSION true, and pageSize and page as Strings. Each accessor reads or writes one
 * field without checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetNewOrderListRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getNewOrderList";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Starts true, unlike the other request classes listed with it, which all start false;
     * setNEED_SESSION can still change it per instance.
     */
    private boolean NEED_SESSION = true;

    /**
     * Camel-case pageSize here, not page_size as in the other list requests; both paging values
     * start null.
     */
    private String pageSize = null;

    private String page = null;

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

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;

    }

}
