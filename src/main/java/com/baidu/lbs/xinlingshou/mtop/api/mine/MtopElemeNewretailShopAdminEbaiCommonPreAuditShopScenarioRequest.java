/*
 * Carries the arguments for the preAuditShopScenario endpoint, version 1.0, as a mutable bean. It
 * adds a scenario string and a shop name to the same two image reference fields the hand-held-id
 * request holds, and all four are filled through plain setters.
 */
package com.baidu.lbs.xinlingshou.mtop.api.mine;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiCommonPreAuditShopScenarioRequest implements IMTOPDataObject {

	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.common.preAuditShopScenario";
	private String VERSION = "1.0";

	/**
	 * Both flags default to true and are not final, so a setter call changes them for this one
	 * object only.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * A free-form string, since no set of allowed scenario values is enforced here.
	 */
	private String scenario = null;
	
	private String ossObjectName = null;
	
	/**
	 * Starts null like the other strings, and the setters store whatever they receive, including
	 * null or empty.
	 */
	private String shopName = null;
	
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
	
	public String getScenario() {
		return scenario;
	}
	
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}
	
	public String getOssObjectName() {
		return ossObjectName;
	}
	
	public void setOssObjectName(String ossObjectName) {
		this.ossObjectName = ossObjectName;
	}
	
	public String getShopName() {
		return shopName;
	}
	
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	

}
