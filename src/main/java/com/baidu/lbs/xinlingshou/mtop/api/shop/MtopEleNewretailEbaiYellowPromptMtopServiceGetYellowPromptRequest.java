/*
 * Carries the API name, version string and two boolean flags for a single mtop call, through the
 * IMTOPDataObject interface. Each accessor follows one pattern: it copies the static $ipChange
 * into a local, and if AndroidInstantRuntime.support accepts that handler for the method's key
 * string, it returns or forwards through ipc$dispatch. It touches the field only when support does
 * not accept the handler.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiYellowPromptMtopServiceGetYellowPromptRequest implements IMTOPDataObject {
	private static transient IpChange $ipChange;

	private String API_NAME = "mtop.ele.newretail.ebai.YellowPromptMtopService.getYellowPrompt";
	private String VERSION = "1.0";
	/**
	 * Unlike the supplier info request, this request starts with NEED_ECODE true, and NEED_SESSION
	 * is also true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		// Reading the static field once into a local means the support check and the dispatch use
		// the same handler, even if $ipChange changes between them.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1181919157")) {
			return (String)ipChange.ipc$dispatch("-1181919157", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2132883955")) {
			ipChange.ipc$dispatch("2132883955", new Object[] { this, apiName });
			return;
		}
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-315609165")) {
			return (String)ipChange.ipc$dispatch("-315609165", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1484764195")) {
			ipChange.ipc$dispatch("1484764195", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1952534944")) {
			return ((Boolean)ipChange.ipc$dispatch("1952534944", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1406875356")) {
			// The boolean is boxed with Boolean.valueOf so it can go into the Object array passed
			// to ipc$dispatch.
			ipChange.ipc$dispatch("-1406875356", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "669759004")) {
			return ((Boolean)ipChange.ipc$dispatch("669759004", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1075082968")) {
			ipChange.ipc$dispatch("-1075082968", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}
}
