/*
 * Holds the parameters for one call to the API named in API_NAME, as a mutable bean that
 * implements the mtop SDK's IMTOPDataObject type. It does no work of its own. A caller fills the
 * fields through setters and reads them back through getters, with no validation, so an unset
 * String stays null and an unset long stays 0.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppBackPartRefundSubmitRequest implements IMTOPDataObject {
	/**
	 * API_NAME and VERSION are instance fields and can be written, so a setter can point one
	 * request object at a different name or version without touching other instances.
	 */
	private String  API_NAME = "mtop.ele.newretail.order.seller.app.back.partRefundSubmit";
	private String  VERSION  = "1.0";
	/**
	 * Both flags default to false, and each instance's setters can change them.
	 */
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	
	/**
	 * The long fields default to 0 and the String fields to null, and nothing here tells an unset
	 * value apart from one explicitly set to 0 or null.
	 */
	private long is_confirm = 0;
	private String idempotentId = null;
	private String refuseReasonContent = null;
	private String refund_products = null;
	private String order_id = null;
	private long refuseReasonCode = 0;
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
	public long getIs_confirm() {
		return is_confirm;
	}

	public void setIs_confirm(long is_confirm) {
		this.is_confirm = is_confirm;
	}
	public String getIdempotentId() {
		return idempotentId;
	}

	public void setIdempotentId(String idempotentId) {
		this.idempotentId = idempotentId;
	}
	public String getRefuseReasonContent() {
		return refuseReasonContent;
	}

	public void setRefuseReasonContent(String refuseReasonContent) {
		this.refuseReasonContent = refuseReasonContent;
	}
	public String getRefund_products() {
		return refund_products;
	}

	public void setRefund_products(String refund_products) {
		this.refund_products = refund_products;
	}
	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public long getRefuseReasonCode() {
		return refuseReasonCode;
	}

	public void setRefuseReasonCode(long refuseReasonCode) {
		this.refuseReasonCode = refuseReasonCode;
	}
}
