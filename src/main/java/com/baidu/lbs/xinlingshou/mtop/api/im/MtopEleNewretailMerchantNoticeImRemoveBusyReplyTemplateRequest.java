/*
 * Holds the request for the removeBusyReplyTemplate API: its name, version "1.0", two flags with
 * the session flag defaulting to true, and one long template value. Every field is a private
 * instance field with a plain getter and setter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImRemoveBusyReplyTemplateRequest implements IMTOPDataObject {
	
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.removeBusyReplyTemplate";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Defaults to true. This request and the other request files that set it true are the ones
	 * whose default differs from false.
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
	
	
	
/**
 * Defaults to 0 and is stored unchecked by setTpl, so a request built without calling that setter
 * still carries 0.
 */
private long tpl = 0;

	public long getTpl() {
		return tpl;
	}
	public void setTpl(long tpl) {
		this.tpl = tpl;
	}
	
	
}
