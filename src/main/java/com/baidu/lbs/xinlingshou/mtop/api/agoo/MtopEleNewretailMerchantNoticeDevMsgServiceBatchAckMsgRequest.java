/*
 * Holds the parameters of one batch message-acknowledgement call as a plain data object: an API
 * name, a version, two flags and two string payload fields. Each field is read and written only
 * through its own getter and setter. Every accessor first asks the hot-patch runtime whether a
 * patched body exists for its string key. If one does, the patch receives the receiver and any
 * argument and its result replaces the field access; otherwise the field is read or assigned
 * directly. No accessor depends on another, so they may be called in any order, and instances
 * share nothing but the static patch hook.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDevMsgServiceBatchAckMsgRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * API_NAME is an instance field with a default rather than a constant, so setAPI_NAME changes
     * the endpoint name for this one object only.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.DevMsgService.batchAckMsg";
    private String VERSION = "1.0";
    /**
     * Both flags start false; a caller wanting other values must set them before the object is
     * used.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Both payload fields start null and nothing here fills or checks them, so an unset value
     * reads back as null; ackList is a single String holding whatever text the caller passed.
     */
    private String ackList = null;
    private String deviceId = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-333156826")) {
            // The patched result arrives as an Object and is cast to String, so a patch returning
            // another type would throw ClassCastException here instead of reading the field.
            return (String) change.ipc$dispatch("-333156826", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1620254856")) {
            change.ipc$dispatch("-1620254856", new Object[]{this, apiName});
            // This return skips the assignment, so in the patched branch the field keeps its old
            // value unless the patch itself changes it.
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1396608392")) {
            return (String) change.ipc$dispatch("-1396608392", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1961440770")) {
            change.ipc$dispatch("-1961440770", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1789035141")) {
            // The patch result is cast to Boolean and unboxed, so a null result would throw
            // NullPointerException from booleanValue.
            return ((Boolean) change.ipc$dispatch("-1789035141", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2126867007")) {
            // The primitive argument is boxed with Boolean.valueOf because ipc$dispatch takes an
            // Object array, whose first element is always the receiver.
            change.ipc$dispatch("2126867007", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-91465929")) {
            return ((Boolean) change.ipc$dispatch("-91465929", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1827164035")) {
            change.ipc$dispatch("1827164035", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getAckList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1156924647")) {
            return (String) change.ipc$dispatch("1156924647", new Object[]{this});
        }
        return this.ackList;
    }

    public void setAckList(String ackList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-111327889")) {
            change.ipc$dispatch("-111327889", new Object[]{this, ackList});
            return;
        }
        // The value is stored as given, with no check, so null or empty text is accepted.
        this.ackList = ackList;
    }

    public String getDeviceId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1994233895")) {
            return (String) change.ipc$dispatch("1994233895", new Object[]{this});
        }
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1809380759")) {
            change.ipc$dispatch("1809380759", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }
}
