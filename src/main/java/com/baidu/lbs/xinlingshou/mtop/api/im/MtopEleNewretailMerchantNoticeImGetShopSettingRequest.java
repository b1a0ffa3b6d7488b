/*
 * Holds the request description for the getShopSetting API: its name, version "1.0" and two flags,
 * with no business parameters. The session flag defaults to true, and every value is a mutable
 * instance field behind a plain getter and setter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImGetShopSettingRequest implements IMTOPDataObject {
	
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.getShopSetting";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Starts as true. Because the field is neither static nor final, changing it on one instance
	 * leaves other instances at true.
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
