/*
 * Holds the name, version and two flags of a request that reads an auto-reply setting and adds no
 * parameters of its own. Each getter and setter first checks the static hook with its own key.
 * When support accepts, ipc$dispatch answers and the field is bypassed; otherwise the field is
 * used directly, so the defaults below are what a new instance sends.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImGetAiAutoReplySettingRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.getAiAutoReplySetting";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	/**
	 * Defaults to true, unlike the create-session request in this package, which defaults it to
	 * false.
	 */
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "264351954")) {
			return (String) ipChange.ipc$dispatch("264351954", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-277351860")) {
			ipChange.ipc$dispatch("-277351860", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2086349388")) {
			return (String) ipChange.ipc$dispatch("2086349388", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1363931990")) {
			ipChange.ipc$dispatch("-1363931990", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "642619431")) {
			return (boolean) ipChange.ipc$dispatch("642619431", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1810265621")) {
			ipChange.ipc$dispatch("-1810265621", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        // A null dispatch result throws NullPointerException when the cast unboxes it, instead of
        // reading as false.
        if (AndroidInstantRuntime.support(ipChange, "266368739")) {
			return (boolean) ipChange.ipc$dispatch("266368739", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        // NEED_SESSION is autoboxed to Boolean for the array, and the field keeps its old value on
        // this branch.
        if (AndroidInstantRuntime.support(ipChange, "2108896303")) {
			ipChange.ipc$dispatch("2108896303", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

}
