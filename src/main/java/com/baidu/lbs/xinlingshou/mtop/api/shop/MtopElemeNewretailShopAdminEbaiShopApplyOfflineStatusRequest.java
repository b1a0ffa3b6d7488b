/*
 * Describes one call to the MTOP API
 * "mtop.eleme.newretail.shop.admin.ebai.shop.applyOfflineStatus" at version "1.0", with the ecode
 * and session flags both on and no business parameters. Each getter and setter first offers the
 * call to the static $ipChange hook. It touches its own field only when
 * AndroidInstantRuntime.support does not accept that method's key.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopApplyOfflineStatusRequest implements IMTOPDataObject{
	/**
	 * Shared by every instance and read by all accessors. Each accessor copies it into a local
	 * first, so the support check and the dispatch use one and the same reference.
	 */
	private static transient IpChange $ipChange;

	/**
	 * These are instance fields rather than constants, so a setter can retarget a single request
	 * object without affecting any other.
	 */
	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.shop.applyOfflineStatus";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;
	

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1166169864")) {return (String) ipChange.ipc$dispatch("1166169864", new Object[]{this});}
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1909199574")) {ipChange.ipc$dispatch("1909199574", new Object[]{this, aPI_NAME}); return;}
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-378411690")) {return (String) ipChange.ipc$dispatch("-378411690", new Object[]{this});}
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-462114080")) {ipChange.ipc$dispatch("-462114080", new Object[]{this, vERSION}); return;}
		VERSION = vERSION;
	}

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // The dispatched result is cast to Boolean and unboxed for the primitive return, so a null
        // result would throw NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "2115856989")) {return (Boolean) ipChange.ipc$dispatch("2115856989", new Object[]{this});}
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "926787233")) {ipChange.ipc$dispatch("926787233", new Object[]{this, NEED_ECODE}); return;}
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1291545703")) {return (Boolean) ipChange.ipc$dispatch("-1291545703", new Object[]{this});}
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-398263451")) {ipChange.ipc$dispatch("-398263451", new Object[]{this, NEED_SESSION}); return;}
        this.NEED_SESSION = NEED_SESSION;
    }

}
