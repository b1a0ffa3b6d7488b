/*
 * Describes one call to the userReturnGoodsRefuse API: version 1.0 with encoding and session both
 * off. It carries an order id and a refusal reason given twice, as a numeric code and as free
 * text. The two are stored separately, with no check that they match. Getters and setters pass
 * values through unchanged.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppBackUserReturnGoodsRefuseRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.app.back.userReturnGoodsRefuse";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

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



    public MtopEleNewretailOrderSellerAppBackUserReturnGoodsRefuseRequest() {
    }


    /**
     * refuse_reason_code  Long  拒绝原因编码
     */
    private long refuse_reason_code = 0;

    /**
     * An unset code reads 0, which cannot be told apart from a code explicitly set to 0.
     */
    public long getRefuse_reason_code() {
        return refuse_reason_code;
    }
    public void setRefuse_reason_code(long refuse_reason_code) {
        this.refuse_reason_code = refuse_reason_code;
    }


    /**
     * refuse_reason  String  拒绝原因
     */
    private String refuse_reason = null;

    /**
     * Null until set; the text is neither trimmed nor length-checked.
     */
    public String getRefuse_reason() {
        return refuse_reason;
    }
    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }


    /**
     * order_id  String  订单id
     */
    private String order_id = null;

    /**
     * The order id is a string and stays null until setOrder_id is called.
     */
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}
