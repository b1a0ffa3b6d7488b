/*
 * Holds the request parameters for the mtop call named in API_NAME, with a single extra parameter,
 * order_id, stored as a String that defaults to null. Each getter and setter first asks
 * AndroidInstantRuntime.support whether the shared static $ipChange hook takes that method's key
 * string. If it does, the call is sent to ipc$dispatch and the field is left as it is; otherwise
 * the field is read or written directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetContactInfoRequest implements IMTOPDataObject{
	/**
	 * This is a single static hook for all instances, read into a local by each accessor.
	 */
	private transient static IpChange $ipChange;

	/**
	 * These defaults are mutable per instance and can be overwritten through the matching setters.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getContactInfo";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * order_id stays null until setOrder_id runs, and it is kept as text rather than as a number.
	 */
	private String order_id = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        // On dispatch, the hook's result is cast to String and returned instead of API_NAME.
        if (AndroidInstantRuntime.support(ipChange, "141302318")) {
            return (String) ipChange.ipc$dispatch("141302318", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "203076720")) {
            ipChange.ipc$dispatch("203076720", new Object[]{this, API_NAME});
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1112548720")) {
            return (String) ipChange.ipc$dispatch("1112548720", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1486981626")) {
            ipChange.ipc$dispatch("-1486981626", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1296972163")) {
            // The Boolean cast is auto-unboxed, so under Java's rules a null dispatch result would
            // throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("1296972163", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-42515385")) {
            ipChange.ipc$dispatch("-42515385", new Object[]{this, NEED_ECODE});
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2034118975")) {
            return (Boolean) ipChange.ipc$dispatch("2034118975", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "109823883")) {
            ipChange.ipc$dispatch("109823883", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getOrder_id() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2061139530")) {
            return (String) ipChange.ipc$dispatch("2061139530", new Object[]{this});
        }
		return order_id;
	}
	/**
	 * setOrder_id stores the given reference unchanged, including null or an empty string, unless
	 * the hook takes the call.
	 */
	public void setOrder_id(String order_id) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-411511852")) {
            // After dispatch the setter returns, and order_id keeps its previous value.
            ipChange.ipc$dispatch("-411511852", new Object[]{this, order_id});
            return;
        }
		this.order_id = order_id;
	}
}
