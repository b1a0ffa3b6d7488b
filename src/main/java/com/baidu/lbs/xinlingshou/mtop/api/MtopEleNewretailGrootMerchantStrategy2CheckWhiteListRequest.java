/*
 * Holds only metadata for the remote call named in API_NAME: name and version strings and two
 * boolean flags, with no request parameters. The accessors route through the static IpChange hook
 * whenever AndroidInstantRuntime.support accepts their key, handing this and any argument to
 * ipc$dispatch. When the hook declines, they read or write the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.groot.merchant.strategy2.checkWhiteList ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailGrootMerchantStrategy2CheckWhiteListRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.groot.merchant.strategy2.checkWhiteList";
    private String VERSION = "1.0";
    /**
     * NEED_ECODE and NEED_SESSION both default to true; each is an instance field that its setter
     * may change.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-366389004")) {
			return (String)ipChange.ipc$dispatch("-366389004", new Object[]{this});
		}
        return API_NAME;
    }

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1644514922")) {
			ipChange.ipc$dispatch("1644514922", new Object[]{this, aPI_NAME});
			return;
		}

        API_NAME = aPI_NAME;
    }

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1674775062")) {
			// On the dispatch path the result is cast to String, so any other type raises
			// ClassCastException.
			return (String)ipChange.ipc$dispatch("-1674775062", new Object[]{this});
		}
        return VERSION;
    }

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1994672948")) {
			ipChange.ipc$dispatch("-1994672948", new Object[]{this, vERSION});
			return;
		}
        VERSION = vERSION;
    }

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2013119561")) {
			// A null dispatch result fails when the Boolean cast is unboxed into the boolean
			// return.
			return (Boolean)ipChange.ipc$dispatch("2013119561", new Object[]{this});
		}
        return NEED_ECODE;
    }

	public void setNEED_ECODE(boolean nEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "980366733")) {
			ipChange.ipc$dispatch("980366733", new Object[]{this, nEED_ECODE});
			return;
		}
        NEED_ECODE = nEED_ECODE;
    }

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1237966203")) {
			return (Boolean)ipChange.ipc$dispatch("-1237966203", new Object[]{this});
		}
        return NEED_SESSION;
    }

	public void setNEED_SESSION(boolean nEED_SESSION) {
		IpChange ipChange = $ipChange;
		// The boolean argument is autoboxed into the Object array, and returning right after
		// dispatch leaves the field unchanged.
		if (AndroidInstantRuntime.support(ipChange, "-447971503")) {
			ipChange.ipc$dispatch("-447971503", new Object[]{this, nEED_SESSION});
			return;
		}
        NEED_SESSION = nEED_SESSION;
    }


}
