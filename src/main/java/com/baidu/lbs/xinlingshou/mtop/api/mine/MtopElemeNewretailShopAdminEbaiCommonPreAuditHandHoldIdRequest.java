/*
 * Carries the arguments for the preAuditHandHoldId endpoint, version 1.0, in the same bean shape
 * as the other request types. It holds defaults for the endpoint name, version and the two flags,
 * plus two image reference fields filled through setters.
 */
package com.baidu.lbs.xinlingshou.mtop.api.mine;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiCommonPreAuditHandHoldIdRequest implements IMTOPDataObject {

	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.common.preAuditHandHoldId";
	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * Both reference fields start null and no setter checks its input, so a null or empty value is
	 * stored exactly as given.
	 */
	private String ossObjectName = null;
	
	private String url = null;
	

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
	
	public String getOssObjectName() {
		return ossObjectName;
	}
	
	public void setOssObjectName(String ossObjectName) {
		this.ossObjectName = ossObjectName;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	

}
