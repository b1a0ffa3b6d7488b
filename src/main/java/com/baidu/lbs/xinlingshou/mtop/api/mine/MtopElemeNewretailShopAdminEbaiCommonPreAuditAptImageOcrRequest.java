/*
 * Carries the arguments for the preAuditAptImageOcr endpoint, version 1.0, as a mutable bean that
 * the MTOP layer accepts through the IMTOPDataObject marker. Callers fill the image fields through
 * the setters, and the endpoint name, version and both flags start with defaults that any setter
 * may replace.
 */
package com.baidu.lbs.xinlingshou.mtop.api.mine;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiCommonPreAuditAptImageOcrRequest implements IMTOPDataObject {

	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.common.preAuditAptImageOcr";
	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * Null until set, and nothing here checks that either this or url is filled.
	 */
	private String ossObjectName = null;
	
	/**
	 * A primitive long, so a request whose setter was never called reads 0 here rather than
	 * absent.
	 */
	private long aptitudeType2 = 0L;
	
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
	
	public long getAptitudeType2() {
		return aptitudeType2;
	}
	
	public void setAptitudeType2(long aptitudeType2) {
		this.aptitudeType2 = aptitudeType2;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	

}
