/*
 * Carries the parameters for the conFirmOrder MTOP call: the API name and version "1.0", both NEED
 * flags false, and six request values, five Strings and one long. Each accessor reads or writes
 * one field as given, with no checks or conversion. A new instance holds null for any String not
 * set and 0 for auto_confirm_order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppFrontConFirmOrderRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.front.conFirmOrder";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * cuid, app_ver, channel and from are independent; setting one never fills another.
     */
    private String cuid = null;

    /**
     * A long, not a boolean; setAuto_confirm_order stores any value, negative or large, unchanged.
     */
    private long auto_confirm_order = 0L;


    private String app_ver = null;

    private String channel = null;

    private String from = null;

    /**
     * Starts null like the other Strings; nothing here checks it before the object is passed on.
     */
    private String order_id = null;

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

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public long getAuto_confirm_order() {
        return auto_confirm_order;
    }

    public void setAuto_confirm_order(long auto_confirm_order) {
        this.auto_confirm_order = auto_confirm_order;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
