/*
 * Holds the request description for the getBusyAutoReplyOptions API. The description is the API
 * name, version "1.0" and two flags. It takes no business parameters, and each value lives in a
 * private instance field behind a plain getter and setter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImGetBusyAutoReplyOptionsRequest implements IMTOPDataObject {
	
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.getBusyAutoReplyOptions";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Defaults to true here. Nothing is final or static, so setNEED_SESSION changes it for this
	 * instance only.
	 */
	private boolean NEED_SESSION = true;
	public String getAPI_NAME() {
		return API_NAME;
	}
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	
	
}
