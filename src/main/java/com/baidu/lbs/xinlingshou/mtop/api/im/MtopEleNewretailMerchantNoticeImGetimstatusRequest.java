/*
 * Holds the request description for the getimstatus API: its name, version "1.0" and two flags,
 * with no business parameters. Both flags default to false, and all four values are per-instance
 * fields that plain setters overwrite without checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImGetimstatusRequest implements IMTOPDataObject {
	
	/**
	 * Mutable despite the constant-style name. setAPI_NAME replaces it for this object only, and
	 * the getter returns whatever was last stored.
	 */
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.getimstatus";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	private boolean NEED_SESSION = false;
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
