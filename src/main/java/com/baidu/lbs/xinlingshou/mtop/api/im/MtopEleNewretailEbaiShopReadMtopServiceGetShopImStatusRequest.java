/*
 * Describes the request for the shop IM status MTOP call. It carries the API name, the version and
 * two flags, which by default ask for a session but no ECODE. Getter and setter pairs let callers
 * read or override each value.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 
 * MTOP JAVA SDK for (mtop.ele.newretail.ebai.ShopReadMtopService.getShopImStatus/1.0)
 * 
 */
public class MtopEleNewretailEbaiShopReadMtopServiceGetShopImStatusRequest implements IMTOPDataObject {

	// API名
	private String API_NAME = "mtop.ele.newretail.ebai.ShopReadMtopService.getShopImStatus";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ECODE
	private boolean NEED_ECODE = false;

	// 是否需要session
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String api_name) {
		this.API_NAME = api_name;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String version) {
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		this.NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		this.NEED_SESSION = nEED_SESSION;
	}

}
