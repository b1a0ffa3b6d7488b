/*
 * Holds the request for the pageShopBuyerOrder API. Besides the API name, version "1.0" and two
 * flags (both false by default), it carries a page number, a page size and an order id. A caller
 * fills these in through setters before the object is used, because the defaults are only 0, 0 and
 * null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImPageShopBuyerOrderRequest implements IMTOPDataObject {
	
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.pageShopBuyerOrder";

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
	
	
	
/**
 * Starts at 0, and setPageSize accepts any long, including zero or negative values, without
 * validation.
 */
private long pageSize = 0;

/**
 * Stays null until setBusiOrderId is called. The setter stores whatever string it receives,
 * including null or an empty string.
 */
private String busiOrderId = null;

/**
 * Defaults to 0. There is no bounds check, so the caller decides the numbering base and keeps it
 * consistent with pageSize.
 */
private long page = 0;

	public long getPageSize() {
		return pageSize;
	}
	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
	public String getBusiOrderId() {
		return busiOrderId;
	}
	public void setBusiOrderId(String busiOrderId) {
		this.busiOrderId = busiOrderId;
	}
	public long getPage() {
		return page;
	}
	public void setPage(long page) {
		this.page = page;
	}
	
	
}
