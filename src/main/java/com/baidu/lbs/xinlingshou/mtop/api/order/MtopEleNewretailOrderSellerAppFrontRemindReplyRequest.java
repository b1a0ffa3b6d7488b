/*
 * Carries the parameters for the remindReply MTOP call: API name, version "1.0", both NEED flags
 * false, plus the order_id, a reply message, a remark and a numeric reply_type. Accessors store
 * and return values unchanged, so any default not overwritten is what the object holds: null for
 * the three Strings, 0 for reply_type.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppFrontRemindReplyRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.front.remindReply";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    private String reply_msg = null;

    /**
     * Separate from reply_msg; either may be set without the other.
     */
    private String remark = null;

    /**
     * Kept as a long with default 0; setReply_type accepts any value without a range check.
     */
    private long reply_type = 0L;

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

    public String getReply_msg() {
        return reply_msg;
    }

    public void setReply_msg(String reply_msg) {
        this.reply_msg = reply_msg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getReply_type() {
        return reply_type;
    }

    public void setReply_type(long reply_type) {
        this.reply_type = reply_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
