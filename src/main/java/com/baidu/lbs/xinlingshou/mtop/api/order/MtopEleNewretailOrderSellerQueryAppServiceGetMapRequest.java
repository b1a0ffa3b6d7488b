/*
 * Holds the request parameters for the mtop call named in API_NAME, with one extra String
 * parameter, order_id, that defaults to null. Its layout matches the other single-order request
 * classes, but it carries its own API name and its own accessor key strings. Each accessor tests
 * the shared static $ipChange hook through AndroidInstantRuntime.support. It delegates to
 * ipc$dispatch when the test passes, and otherwise reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetMapRequest implements IMTOPDataObject{
	/**
	 * This hook is static and shared by every instance, and each accessor reads it into a local
	 * once.
	 */
	private transient static IpChange $ipChange;

	/**
	 * These defaults apply to every new instance, and the setters can replace them for one
	 * request.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getMap";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * order_id stays null until it is set, and it is kept as a String.
	 */
	private String order_id = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        // The key passed here is specific to this class's getter, and a dispatch result replaces
        // the field read.
        if (AndroidInstantRuntime.support(ipChange, "-703624292")) {
            return (String) ipChange.ipc$dispatch("-703624292", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-219844414")) {
            ipChange.ipc$dispatch("-219844414", new Object[]{this, API_NAME});
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "115461698")) {
            return (String) ipChange.ipc$dispatch("115461698", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1963059060")) {
            ipChange.ipc$dispatch("1963059060", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850849551")) {
            // The Boolean cast is unboxed to boolean, so under Java's rules a null dispatch result
            // would throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("-1850849551", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1442206155")) {
            ipChange.ipc$dispatch("-1442206155", new Object[]{this, NEED_ECODE});
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "634428205")) {
            return (Boolean) ipChange.ipc$dispatch("634428205", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-668242439")) {
            ipChange.ipc$dispatch("-668242439", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getOrder_id() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1216212920")) {
            return (String) ipChange.ipc$dispatch("1216212920", new Object[]{this});
        }
		return order_id;
	}
	/**
	 * setOrder_id keeps the given reference as-is, with no null or format check, unless the hook
	 * takes the call.
	 */
	public void setOrder_id(String order_id) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-834432986")) {
            // Once the hook handles the call, the early return leaves order_id unchanged.
            ipChange.ipc$dispatch("-834432986", new Object[]{this, order_id});
            return;
        }
		this.order_id = order_id;
	}
}
