/*
 * Holds the order id and a refusal reason, both as a numeric code and as text, for the API named
 * in API_NAME. Each field is reached through a getter/setter pair that stores or returns the value
 * unchanged, so the callers own any checking.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppBackRefuseCancelOrderRequest implements IMTOPDataObject {
	private String  API_NAME = "mtop.ele.newretail.order.seller.app.back.refuseCancelOrder";
	private String  VERSION  = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	
	/**
	 * The numeric code and the text are separate fields with no link enforced between them. A
	 * caller can set either, both or neither, and a code that is never set reads as 0.
	 */
	private long refuse_reason_code = 0;
	private String refuse_reason = null;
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
	public long getRefuse_reason_code() {
		return refuse_reason_code;
	}

	public void setRefuse_reason_code(long refuse_reason_code) {
		this.refuse_reason_code = refuse_reason_code;
	}
	public String getRefuse_reason() {
		return refuse_reason;
	}

	public void setRefuse_reason(String refuse_reason) {
		this.refuse_reason = refuse_reason;
	}
	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
