/*
 * Carries the parameters for the queryOperationOrders MTOP call: API name, version "1.0", both
 * NEED flags false, and five filter and paging values, notifyStatus, pageSize, pageNum, parentId
 * and stallId. Each accessor only reads or writes one field. Unset Strings stay null and the two
 * paging longs stay 0.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopWdktradeTaskQueryOperationOrdersRequest  implements IMTOPDataObject {

    private String API_NAME = "mtop.wdktrade.task.queryOperationOrders";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    private String notifyStatus = null;

    /**
     * Unlike the String paging fields of the list requests, pageSize and pageNum are longs, so a
     * caller passes numbers directly, e.g. setPageNum(1) and setPageSize(20); an unset pair stays
     * 0 and 0.
     */
    private long pageSize = 0L;

    private long pageNum = 0L;

    private String parentId = null;

    /**
     * No initializer, yet Java still starts it null like the other String fields.
     */
    private String stallId;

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

    public String getStallId() {
        return stallId;
    }

    public void setStallId(String stallId) {
        this.stallId = stallId;
    }

    public String getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(String notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
