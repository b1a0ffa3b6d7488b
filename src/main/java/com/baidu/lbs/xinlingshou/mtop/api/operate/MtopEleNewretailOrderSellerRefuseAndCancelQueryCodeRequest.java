/*
 * Describes one call to the RefuseAndCancel queryCode API: version 1.0 with encoding off and a
 * session required. Beyond that metadata it carries a numeric sence value and an order id string,
 * each exposed through a getter and a setter with no checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerRefuseAndCancelQueryCodeRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.order.seller.RefuseAndCancel.queryCode";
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



    public MtopEleNewretailOrderSellerRefuseAndCancelQueryCodeRequest() {
    }


    /**
     * sence  Long  操作场景
     */
    private long sence = 0;

    /**
     * sence defaults to 0 when never set, so an unset value cannot be told apart from an explicit
     * 0.
     */
    public long getSence() {
        return sence;
    }
    public void setSence(long sence) {
        this.sence = sence;
    }


    /**
     * order_id  String  聚单Id
     */
    private String order_id = null;

    /**
     * Returns null until setOrder_id is called. There is no empty-string fallback like the one
     * getShopId uses in the rate requests.
     */
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}
