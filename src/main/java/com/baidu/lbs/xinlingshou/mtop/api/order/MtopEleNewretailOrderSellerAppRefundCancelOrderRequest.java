/*
 * Carries the parameters for the cancelOrder MTOP call: API name, version "1.0", both NEED flags
 * false, the order_id, a free-text cancel_reason, a numeric cancel_reason_status and sku_list.
 * Accessors copy values in and out without checks, so unset Strings stay null and
 * cancel_reason_status stays 0.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppRefundCancelOrderRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.refund.cancelOrder";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    private String cancel_reason = null;

    private long cancel_reason_status = 0L;

    private String order_id = null;

    /**
     * A single String, so any set of SKUs must already be joined into one value by the caller; it
     * starts null.
     */
    private String sku_list = null;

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

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public long getCancel_reason_status() {
        return cancel_reason_status;
    }

    public void setCancel_reason_status(long cancel_reason_status) {
        this.cancel_reason_status = cancel_reason_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Named for SKU ids but reads sku_list; code looking for a getSku_list accessor will not find
     * one on this class.
     */
    public String getSkuIds() {
        return sku_list;
    }

    public void setSkuIds(String sku_list) {
        this.sku_list = sku_list;
    }
}
