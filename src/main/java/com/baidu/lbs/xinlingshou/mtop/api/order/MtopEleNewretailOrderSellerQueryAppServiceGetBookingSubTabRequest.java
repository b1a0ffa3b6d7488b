/*
 * Holds only the fixed descriptor of one mtop call: the API name, the version and two boolean
 * flags, with no other parameters. Each getter and setter checks the shared static $ipChange hook
 * through AndroidInstantRuntime.support using its own key string. It hands the call to
 * ipc$dispatch when the check passes, and otherwise reads or writes the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetBookingSubTabRequest implements IMTOPDataObject{
	/**
	 * This static hook is shared across instances, and each accessor copies it into a local before
	 * use.
	 */
	private transient static IpChange $ipChange;

    /**
     * These fields are mutable instance state, so each instance starts from these defaults and its
     * setters can change them.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getBookingSubTab";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        // A dispatched call returns the hook's result cast to String in place of API_NAME.
        if (AndroidInstantRuntime.support(ipChange, "-1157340050")) {
            return (String) ipChange.ipc$dispatch("-1157340050", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1400131024")) {
            ipChange.ipc$dispatch("-1400131024", new Object[]{this, API_NAME});
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1838836944")) {
            return (String) ipChange.ipc$dispatch("-1838836944", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1509343302")) {
            ipChange.ipc$dispatch("1509343302", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "876807107")) {
            return (Boolean) ipChange.ipc$dispatch("876807107", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-94208377")) {
            ipChange.ipc$dispatch("-94208377", new Object[]{this, NEED_ECODE});
            // The boolean is boxed into the argument array, and the early return leaves NEED_ECODE
            // as it was.
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1982425983")) {
            return (Boolean) ipChange.ipc$dispatch("1982425983", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        // A dispatched call ends here, so NEED_SESSION keeps its previous value.
        if (AndroidInstantRuntime.support(ipChange, "1972466123")) {
            ipChange.ipc$dispatch("1972466123", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}
}
