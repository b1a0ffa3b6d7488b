/*
 * Holds the request parameters for the mtop call named in API_NAME: the API name, its version, two
 * boolean flags, a numeric crmOncallType and a string deviceId. Callers fill the fields through
 * the setters and read them back through the getters, and the class is typed as an mtopsdk
 * IMTOPDataObject. Each accessor first tests the shared static $ipChange hook with
 * AndroidInstantRuntime.support and that accessor's own key string. When the test passes, the work
 * goes to ipChange.ipc$dispatch and the field is not touched; otherwise the field is read or
 * written directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerOrderSettingSetCrmOncallTypeRequest implements IMTOPDataObject{
	/**
	 * One hook is shared by all instances, since the field is static. Each accessor copies it into
	 * a local once and uses that local for both the test and the dispatch.
	 */
	private transient static IpChange $ipChange;

	/**
	 * API_NAME and VERSION are ordinary mutable instance fields, not constants. Every new instance
	 * starts with these defaults, and a single request can override them through setAPI_NAME and
	 * setVERSION.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.OrderSetting.setCrmOncallType";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * Starts at 0 until setCrmOncallType runs. deviceId starts at null, so a device id that is
	 * never set stays null.
	 */
	private long crmOncallType = 0l;
	private String deviceId = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        // The key string is what support matches against the hook. If support accepts it, the
        // dispatch result is cast to String and returned in place of the field.
        if (AndroidInstantRuntime.support(ipChange, "-1115603523")) {
            return (String) ipChange.ipc$dispatch("-1115603523", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-106298687")) {
            // After a dispatched call the setter returns early, so API_NAME keeps whatever value
            // it held before.
            ipChange.ipc$dispatch("-106298687", new Object[]{this, API_NAME});
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-313469951")) {
            return (String) ipChange.ipc$dispatch("-313469951", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1551079829")) {
            ipChange.ipc$dispatch("1551079829", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1243456750")) {
            // The dispatch result is cast to Boolean and then auto-unboxed to the primitive return
            // type. By Java's rules, a null result here would throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("-1243456750", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1853276650")) {
            ipChange.ipc$dispatch("-1853276650", new Object[]{this, NEED_ECODE});
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "223357710")) {
            return (Boolean) ipChange.ipc$dispatch("223357710", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-569996902")) {
            ipChange.ipc$dispatch("-569996902", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}

	public long getCrmOncallType() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2020439402")) {
            // The dispatch result goes through Long and is unboxed to long, the same way the
            // boolean getters unbox Boolean.
            return (Long) ipChange.ipc$dispatch("-2020439402", new Object[]{this});
        }
		return crmOncallType;
	}
	public void setCrmOncallType(long crmOncallType) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1179995350")) {
            // Example: setCrmOncallType(2), with the hook accepting this key, passes new
            // Object[]{this, Long.valueOf(2)} to dispatch. crmOncallType then keeps its prior
            // value, which is 0 on a fresh instance.
            ipChange.ipc$dispatch("1179995350", new Object[]{this, crmOncallType});
            return;
        }
		this.crmOncallType = crmOncallType;
	}

	public String getDeviceId() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211787198")) {
            return (String) ipChange.ipc$dispatch("1211787198", new Object[]{this});
        }
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-971630368")) {
            ipChange.ipc$dispatch("-971630368", new Object[]{this, deviceId});
            return;
        }
		this.deviceId = deviceId;
	}
}
