/*
 * Holds the parameters of a multi-device unbinding call: API name, version, two flags, an alias
 * list string and an identifier string. Each value has a getter and a setter. Each of those
 * methods first asks the hot-patch runtime whether its string key is handled. If it is, the
 * receiver and any argument go to ipc$dispatch and the field is left alone; otherwise the field is
 * read or written directly. No method depends on another, so setters can run in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDeviceServiceUnBindMultiDevRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * Endpoint name and version are mutable instance fields, so a setter changes them for this
     * object only.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.DeviceService.unBindMultiDev";
    private String VERSION = "1.0";
    /**
     * Both flags default to false until set.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * aliasList is one String, not a collection, so several aliases must already be packed into
     * that text by the caller; it starts null.
     */
    private String aliasList = null;
    /**
     * umid starts null and is returned as stored until setUmid assigns it.
     */
    private String umid = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "831103414")) {
            return (String) change.ipc$dispatch("831103414", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "112074216")) {
            change.ipc$dispatch("112074216", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "857705704")) {
            return (String) change.ipc$dispatch("857705704", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-797180530")) {
            change.ipc$dispatch("-797180530", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-465841909")) {
            // The patch result is cast to Boolean and unboxed, so a null from the patch throws
            // NullPointerException.
            return ((Boolean) change.ipc$dispatch("-465841909", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1889723953")) {
            // The flag is boxed with Boolean.valueOf to fit the Object array given to
            // ipc$dispatch, which starts with the receiver.
            change.ipc$dispatch("-1889723953", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "186910407")) {
            return ((Boolean) change.ipc$dispatch("186910407", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1236116717")) {
            change.ipc$dispatch("-1236116717", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getAliasList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-538453282")) {
            // A patched getter must return a String, or the cast throws ClassCastException.
            return (String) change.ipc$dispatch("-538453282", new Object[]{this});
        }
        return this.aliasList;
    }

    public void setAliasList(String aliasList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1477387432")) {
            change.ipc$dispatch("-1477387432", new Object[]{this, aliasList});
            return;
        }
        // No validation, so null, empty or unparsable text is stored unchanged.
        this.aliasList = aliasList;
    }

    public String getUmid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-188614695")) {
            return (String) change.ipc$dispatch("-188614695", new Object[]{this});
        }
        return this.umid;
    }

    public void setUmid(String umid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1844845019")) {
            change.ipc$dispatch("-1844845019", new Object[]{this, umid});
            return;
        }
        this.umid = umid;
    }
}
