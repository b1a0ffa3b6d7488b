/*
 * Carries an orderId and an applyCompensationContext String for the API named in API_NAME, stored
 * and returned unchanged through getter/setter pairs. Unlike the other request classes in this
 * package, it spells the order field orderId in camel case, so any code that reads fields by name
 * must use that spelling here.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppCompensateBatchApplyRequest implements IMTOPDataObject {
	private String  API_NAME = "mtop.ele.newretail.order.seller.app.compensate.batchApply";
	private String  VERSION  = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	
	/**
	 * Held as an opaque String that this class neither builds nor checks, and it is null until a
	 * setter runs.
	 */
	private String applyCompensationContext = null;
	private String orderId = null;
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
	public String getApplyCompensationContext() {
		return applyCompensationContext;
	}

	public void setApplyCompensationContext(String applyCompensationContext) {
		this.applyCompensationContext = applyCompensationContext;
	}
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
