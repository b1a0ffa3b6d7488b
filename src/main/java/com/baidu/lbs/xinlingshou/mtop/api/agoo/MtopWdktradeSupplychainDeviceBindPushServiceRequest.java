/*
 * Carries the parameters of a push-service binding call: API name, version, two flags and two
 * identifier strings. Each field is reached only through its own getter and setter. Each accessor
 * checks the hot-patch runtime with its string key first. When a patch answers, the call is
 * forwarded through ipc$dispatch and the field is left untouched; otherwise the field is read or
 * assigned directly. Both flags start true here, so a caller that wants either one off must clear
 * it explicitly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopWdktradeSupplychainDeviceBindPushServiceRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * The endpoint name and version are mutable per instance, so setAPI_NAME and setVERSION affect
     * only this object.
     */
    private String API_NAME = "mtop.wdktrade.supplychain.device.bindPushService";
    private String VERSION = "1.0";
    /**
     * Both flags default to true, so an object that is never configured still reports them as set.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Both identifiers start null and nothing here fills them, so they stay null until their
     * setters run.
     */
    private String device_id = null;
    private String umid = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "126922516")) {
            return (String) change.ipc$dispatch("126922516", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-242697142")) {
            change.ipc$dispatch("-242697142", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-411935798")) {
            return (String) change.ipc$dispatch("-411935798", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1501361428")) {
            change.ipc$dispatch("-1501361428", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "102062697")) {
            // The patch result is cast to Boolean and unboxed, so a null result would throw
            // NullPointerException.
            return ((Boolean) change.ipc$dispatch("102062697", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1594244179")) {
            // Clearing a flag means passing false; the value is boxed to fit the Object array that
            // ipc$dispatch receives, receiver first.
            change.ipc$dispatch("-1594244179", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        // The flag is replaced outright, with no dependence on the other flag or on any field.
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "482390181")) {
            return ((Boolean) change.ipc$dispatch("482390181", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-747895439")) {
            change.ipc$dispatch("-747895439", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getDevice_id() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "290253526")) {
            // The dispatched result must be a String, or the cast throws ClassCastException.
            return (String) change.ipc$dispatch("290253526", new Object[]{this});
        }
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1557280160")) {
            change.ipc$dispatch("-1557280160", new Object[]{this, device_id});
            return;
        }
        // The value is stored as given, so null or empty text is accepted without a check.
        this.device_id = device_id;
    }

    public String getUmid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-877501385")) {
            return (String) change.ipc$dispatch("-877501385", new Object[]{this});
        }
        return this.umid;
    }

    public void setUmid(String umid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1725495929")) {
            change.ipc$dispatch("-1725495929", new Object[]{this, umid});
            return;
        }
        this.umid = umid;
    }
}
