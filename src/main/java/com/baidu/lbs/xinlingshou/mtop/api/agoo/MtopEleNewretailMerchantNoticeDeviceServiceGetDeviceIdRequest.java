/*
 * Carries the parameters of a device-id lookup call: API name, version, two flags and one token
 * string. Every getter and setter first checks the hot-patch runtime for its own string key and,
 * when a patch is present, delegates through ipc$dispatch without touching the field. Otherwise it
 * reads or assigns the field directly. Nothing is computed or validated, so each getter returns
 * the last value set or the field's default.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDeviceServiceGetDeviceIdRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * API name and version are mutable per instance, so changing one object does not affect
     * another.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.DeviceService.getDeviceId";
    private String VERSION = "1.0";
    /**
     * Both flags start false here.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * umidTokens is a single String that starts null; it holds whatever text the caller supplies
     * and nothing here splits or checks it.
     */
    private String umidTokens = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "394825029")) {
            // The patch result is cast to String, so a patch returning another type would throw
            // ClassCastException.
            return (String) change.ipc$dispatch("394825029", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-527653831")) {
            change.ipc$dispatch("-527653831", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2065861767")) {
            return (String) change.ipc$dispatch("-2065861767", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1233458915")) {
            change.ipc$dispatch("-1233458915", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-632702310")) {
            // The Boolean result of the patch is unboxed, so a null would throw
            // NullPointerException.
            return ((Boolean) change.ipc$dispatch("-632702310", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "966187934")) {
            // The primitive flag is boxed because ipc$dispatch receives an Object array, receiver
            // first.
            change.ipc$dispatch("966187934", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1252145002")) {
            return ((Boolean) change.ipc$dispatch("-1252145002", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1188895454")) {
            change.ipc$dispatch("-1188895454", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getUmidTokens() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "330058210")) {
            return (String) change.ipc$dispatch("330058210", new Object[]{this});
        }
        return this.umidTokens;
    }

    public void setUmidTokens(String umidTokens) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-468013508")) {
            // In the patched branch the early return skips the assignment, leaving the field
            // unchanged unless the patch sets it.
            change.ipc$dispatch("-468013508", new Object[]{this, umidTokens});
            return;
        }
        // Stored without a check, so null or empty text is kept as is.
        this.umidTokens = umidTokens;
    }
}
