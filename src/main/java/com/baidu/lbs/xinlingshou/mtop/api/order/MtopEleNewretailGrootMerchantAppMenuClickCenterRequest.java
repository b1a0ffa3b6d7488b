/*
 * Holds the parameters for one mtop request: an API name, version "1.0", two flags set to true and
 * a barCode that starts null. It implements IMTOPDataObject, the mtop SDK's request-object type,
 * so the fields themselves are the data and the accessors only read or replace them. Every
 * accessor first asks AndroidInstantRuntime.support whether the static $ipChange hook handles its
 * fixed key. If it does, the call goes to ipc$dispatch with an Object array of this plus any
 * argument, and the field is neither read nor written.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailGrootMerchantAppMenuClickCenterRequest implements IMTOPDataObject {
    /**
     * Static and transient, so one hook is shared by every instance and is skipped by Java
     * serialization; having no initializer, it starts as null.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.groot.merchant.app.menu.clickCenter";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String VERSION = "1.0";
    /**
     * Stays null until setBarCode runs; no setter in this class checks or trims its argument.
     */
    private String barCode = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2136510999")) {
            // The dispatch result is cast to String, so a hook that returns another type throws
            // ClassCastException here.
            return (String) ipChange.ipc$dispatch("-2136510999", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1689659371")) {
            ipChange.ipc$dispatch("-1689659371", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1177686443")) {
            return (String) ipChange.ipc$dispatch("-1177686443", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "530172353")) {
            ipChange.ipc$dispatch("530172353", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-723098818")) {
            // Unboxing a null dispatch result throws NullPointerException, so a hook for this key
            // has to return a Boolean.
            return ((Boolean) ipChange.ipc$dispatch("-723098818", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-5510334")) {
            // The flag is boxed because dispatch arguments travel in an Object array.
            ipChange.ipc$dispatch("-5510334", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2071124026")) {
            return ((Boolean) ipChange.ipc$dispatch("2071124026", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1311939526")) {
            ipChange.ipc$dispatch("1311939526", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getBarCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1732347421")) {
            return (String) ipChange.ipc$dispatch("1732347421", new Object[]{this});
        }
        return this.barCode;
    }

    public void setBarCode(String barCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "546908921")) {
            ipChange.ipc$dispatch("546908921", new Object[]{this, barCode});
            // The early return skips the assignment, so getBarCode keeps returning the older value
            // unless the hook also handles the getter's key.
            return;
        }
        this.barCode = barCode;
    }
}
