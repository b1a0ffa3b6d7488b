/*
 * Describes one call to UaDeviceMtopService.kickOfflineDevice as an mtop SDK data object holding
 * the API name, version 1.0, two boolean flags and a single deviceId string. Each accessor asks
 * AndroidInstantRuntime.support whether the static $ipChange hook handles its key. If it does, the
 * accessor returns the result of ipc$dispatch; otherwise it reads or writes the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiUaDeviceMtopServiceKickOfflineDeviceRequest implements IMTOPDataObject {
    /**
     * Static and therefore shared, so one hook affects the accessors of every instance.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.ebai.UaDeviceMtopService.kickOfflineDevice";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Starts true while NEED_ECODE starts false; both can be changed through their setters.
     */
    private boolean NEED_SESSION = true;
    /**
     * The device named by the request; null until setDeviceId is called.
     */
    private String deviceId = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1353510842")) {
            // The result is cast to String, so a hook that returns another type throws
            // ClassCastException.
            return (String) ipChange.ipc$dispatch("1353510842", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-873164700")) {
            ipChange.ipc$dispatch("-873164700", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "320368228")) {
            return (String) ipChange.ipc$dispatch("320368228", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-274773102")) {
            ipChange.ipc$dispatch("-274773102", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1864607503")) {
            return ((Boolean) ipChange.ipc$dispatch("1864607503", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-5800237")) {
            ipChange.ipc$dispatch("-5800237", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // The hook's result is unboxed from Boolean, so a null result throws NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "2070834123")) {
            return ((Boolean) ipChange.ipc$dispatch("2070834123", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        // Boolean.valueOf boxes the flag for the Object array, and the return after dispatch
        // leaves NEED_SESSION unchanged.
        if (AndroidInstantRuntime.support(ipChange, "1033342743")) {
            ipChange.ipc$dispatch("1033342743", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getDeviceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-614065733")) {
            return (String) ipChange.ipc$dispatch("-614065733", new Object[]{this});
        }
        return deviceId;
    }

    /**
     * No check is made, so null or an empty id replaces the previous value as given.
     */
    public void setDeviceId(String deviceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1738496381")) {
            ipChange.ipc$dispatch("-1738496381", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }
}
