/*
 * Carries the parameters of an unread-message-list call: API name, version, two flags, a long
 * count and a device id string. Each value has a getter and a setter. Before touching its field,
 * each accessor checks the hot-patch runtime with its own string key and, when a patch is present,
 * returns or discards through ipc$dispatch instead. The fields are independent, so setters can run
 * in any order and each getter simply returns the last stored value or its default.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDevMsgServiceUnreadMsgListRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * The endpoint name and version are ordinary mutable fields, so one instance can be redirected
     * with setAPI_NAME or setVERSION without affecting others.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.DevMsgService.unreadMsgList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * requestCount is a primitive long, so unlike the two string fields it can never be null; if
     * it is never set it reads as 0.
     */
    private long requestCount = 0;
    /**
     * deviceId stays null until setDeviceId is called, because nothing else assigns it.
     */
    private String deviceId = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1739513244")) {
            return (String) change.ipc$dispatch("-1739513244", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2027336442")) {
            change.ipc$dispatch("2027336442", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "774782586")) {
            return (String) change.ipc$dispatch("774782586", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "927170108")) {
            change.ipc$dispatch("927170108", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        // The patch result is cast to Boolean and unboxed; a null result would throw
        // NullPointerException before any field is read.
        if (AndroidInstantRuntime.support(change, "1212575161")) {
            return ((Boolean) change.ipc$dispatch("1212575161", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "456344317")) {
            change.ipc$dispatch("456344317", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1761988619")) {
            return ((Boolean) change.ipc$dispatch("-1761988619", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1522339647")) {
            change.ipc$dispatch("-1522339647", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public long getRequestCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1285527040")) {
            // The dispatched result must be a Long: it is cast and then unboxed with longValue, so
            // a null or an Integer from the patch would throw.
            return ((Long) change.ipc$dispatch("1285527040", new Object[]{this})).longValue();
        }
        return this.requestCount;
    }

    public void setRequestCount(long requestCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-347064508")) {
            // The count is boxed with Long.valueOf because the dispatch arguments are an Object
            // array; the receiver always comes first.
            change.ipc$dispatch("-347064508", new Object[]{this, Long.valueOf(requestCount)});
            return;
        }
        // Any long is stored unchanged, including zero and negative numbers; no range is enforced
        // here.
        this.requestCount = requestCount;
    }

    public String getDeviceId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "587877477")) {
            return (String) change.ipc$dispatch("587877477", new Object[]{this});
        }
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1162004761")) {
            change.ipc$dispatch("1162004761", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }
}
