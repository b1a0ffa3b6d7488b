/*
 * Carries the parameters for the refuseOrder MTOP call: API name, version "1.0", both NEED flags
 * false, and four request values, sku_list, cancel_reason_status, order_id and external_reason.
 * Each accessor reads or writes one field as is. A new instance holds null in the three Strings
 * and 0 in cancel_reason_status until they are set.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppRefundRefuseOrderRequest  implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.refund.refuseOrder";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * One String, so several SKUs must come pre-joined; read and written through getSkuIds and
     * setSkuIds rather than accessors named after the field.
     */
    private String sku_list = null;

    private long cancel_reason_status = 0L;

    private String order_id = null;

    /**
     * Text field independent of cancel_reason_status; either may be set alone.
     */
    private String external_reason = null;

    public String getSkuIds() {
        return sku_list;
    }

    public void setSkuIds(String sku_list) {
        this.sku_list = sku_list;
    }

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

    public String getExternal_reason() {
        return external_reason;
    }

    public void setExternal_reason(String external_reason) {
        this.external_reason = external_reason;
    }
}
