/*
 * Request object for the mtop API named in API_NAME, with version "1.0" and both flags true, and
 * no parameters beyond those four fields. Each getter and setter first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook handles its fixed key. If so,
 * the call is sent to ipc$dispatch with this and any argument, and the field is left untouched.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailGrootMerchantAppMenuQueryCenterTagRequest implements IMTOPDataObject {
    /**
     * One hook for all instances; transient keeps it out of serialization, and it is null until
     * assigned.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.groot.merchant.app.menu.queryCenterTag";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String VERSION = "1.0";

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139917363")) {
            return (String) ipChange.ipc$dispatch("2139917363", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2030600971")) {
            ipChange.ipc$dispatch("2030600971", new Object[]{this, apiName});
            return;
        }
        // No check on the value: null or an empty name is stored as given.
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1039737141")) {
            return (String) ipChange.ipc$dispatch("-1039737141", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511633419")) {
            ipChange.ipc$dispatch("511633419", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // A hook for this key must return a Boolean, because a null result fails with
        // NullPointerException when it is unboxed.
        if (AndroidInstantRuntime.support(ipChange, "-1965730424")) {
            return ((Boolean) ipChange.ipc$dispatch("-1965730424", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-173575412")) {
            ipChange.ipc$dispatch("-173575412", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1903058948")) {
            return ((Boolean) ipChange.ipc$dispatch("1903058948", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1284810480")) {
            // Boolean.valueOf boxes the flag so it fits the Object array of dispatch arguments;
            // after dispatch the method returns, and NEED_SESSION keeps its prior value.
            ipChange.ipc$dispatch("-1284810480", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
