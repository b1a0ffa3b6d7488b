/*
 * Carries only request metadata for the remote call named in API_NAME: name and version strings
 * plus two boolean flags, with no parameter fields. Each getter and setter lets the static
 * IpChange hook take the call when AndroidInstantRuntime.support agrees, passing this and any
 * argument to ipc$dispatch. Otherwise it uses the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.groot.merchant.strategy2.checkSupplierWhite ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailGrootMerchantStrategy2CheckSupplierWhiteRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.groot.merchant.strategy2.checkSupplierWhite";
    private String VERSION = "1.0";
    /**
     * Both flags start true here, while the auto-reply request classes above default NEED_ECODE to
     * false; the setters can still change either flag per instance.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1133234762")) {
			// A dispatched result replaces the stored name and must be a String, or the cast
			// fails.
			return (String)ipChange.ipc$dispatch("1133234762", new Object[]{this});
		}
        return API_NAME;
    }

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "888211412")) {
			ipChange.ipc$dispatch("888211412", new Object[]{this, aPI_NAME});
			return;
		}

        API_NAME = aPI_NAME;
    }

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "313262548")) {
			return (String)ipChange.ipc$dispatch("313262548", new Object[]{this});
		}
        return VERSION;
    }

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-495049182")) {
			ipChange.ipc$dispatch("-495049182", new Object[]{this, vERSION});
			return;
		}
        VERSION = vERSION;
    }

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-911629921")) {
			// The dispatched value is cast to Boolean and unboxed, so a null result throws
			// NullPointerException.
			return (Boolean)ipChange.ipc$dispatch("-911629921", new Object[]{this});
		}
        return NEED_ECODE;
    }

	public void setNEED_ECODE(boolean nEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-795273885")) {
			// The boolean is autoboxed into the Object array, and the field stays as it was when
			// this path is taken.
			ipChange.ipc$dispatch("-795273885", new Object[]{this, nEED_ECODE});
			return;
		}
        NEED_ECODE = nEED_ECODE;
    }

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1281360475")) {
			return (Boolean)ipChange.ipc$dispatch("1281360475", new Object[]{this});
		}
        return NEED_SESSION;
    }

	public void setNEED_SESSION(boolean nEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1736588889")) {
			ipChange.ipc$dispatch("-1736588889", new Object[]{this, nEED_SESSION});
			return;
		}
        NEED_SESSION = nEED_SESSION;
    }


}
