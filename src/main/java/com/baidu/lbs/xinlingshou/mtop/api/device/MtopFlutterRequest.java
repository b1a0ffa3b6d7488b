/*
 * Describes an mtop SDK request with no API bound in the class. API_NAME is supplied through its
 * setter, VERSION starts as 1.0, NEED_ECODE as false and NEED_SESSION as true, and all four can be
 * replaced through setters. It carries no request parameters beyond these four values. Each
 * accessor checks the static $ipChange hook with AndroidInstantRuntime.support and delegates to
 * ipc$dispatch when the key is supported.
 */
package com.baidu.lbs.xinlingshou.mtop.api.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopFlutterRequest implements IMTOPDataObject {
    /**
     * Static, so one hook applies to every instance.
     */
    private static transient IpChange $ipChange;

    /**
     * Unlike the other request classes here, no API name is written in; a caller provides it with
     * setAPI_NAME.
     */
    private String API_NAME = "";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1132915734")) {
            return (String) ipChange.ipc$dispatch("1132915734", new Object[]{this});
        }
        return API_NAME;
    }

    /**
     * Stores the name as given, with no null or empty check, so the latest call wins.
     */
    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "878321544")) {
            // When the hook handles the call, the method returns before the field is written, so
            // API_NAME keeps its old value.
            ipChange.ipc$dispatch("878321544", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-518031736")) {
            return (String) ipChange.ipc$dispatch("-518031736", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-495368210")) {
            ipChange.ipc$dispatch("-495368210", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "265935723")) {
            return ((Boolean) ipChange.ipc$dispatch("265935723", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1268911151")) {
            ipChange.ipc$dispatch("1268911151", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-949421785")) {
            // The hook's Boolean result is unboxed, so a null result throws NullPointerException.
            return ((Boolean) ipChange.ipc$dispatch("-949421785", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1965307251")) {
            ipChange.ipc$dispatch("1965307251", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
