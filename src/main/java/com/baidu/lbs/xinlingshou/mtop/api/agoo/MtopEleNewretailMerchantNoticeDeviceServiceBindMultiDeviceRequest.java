/*
 * Holds the parameters of a multi-device binding call: API name, version, two flags, a numeric
 * push channel and two identifier strings. Each field is reached only through its getter and
 * setter. Each of those methods checks first whether the hot-patch runtime supports its string
 * key. If so, it hands the receiver and argument to ipc$dispatch and returns without touching the
 * field; otherwise it reads or assigns the field directly. The fields are independent, with no
 * ordering between setters and no validation of the stored values.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDeviceServiceBindMultiDeviceRequest implements IMTOPDataObject {
    // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
    private static transient IpChange $ipChange;
    /**
     * Kept as a mutable instance field, so setAPI_NAME affects only this object.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.DeviceService.bindMultiDevice";
    private String VERSION = "1.0";
    /**
     * Both flags default to false until their setters change them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * pushChannel is a primitive long and defaults to 0, so an unset channel cannot be told apart
     * from an explicit 0 by reading it back.
     */
    private long pushChannel = 0;
    /**
     * The two identifier strings default to null and are returned as stored, so callers reading
     * them must allow for null.
     */
    private String umid = null;
    private String pushDeviceId = null;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1955212464")) {
            return (String) change.ipc$dispatch("1955212464", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "599716398")) {
            change.ipc$dispatch("599716398", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "616872622")) {
            return (String) change.ipc$dispatch("616872622", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "326928520")) {
            change.ipc$dispatch("326928520", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "546672645")) {
            // The dispatched Object is cast to Boolean and unboxed, so a patch returning null
            // would raise NullPointerException here.
            return ((Boolean) change.ipc$dispatch("546672645", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "474153545")) {
            change.ipc$dispatch("474153545", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1744179391")) {
            return ((Boolean) change.ipc$dispatch("-1744179391", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1587540723")) {
            change.ipc$dispatch("-1587540723", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public long getPushChannel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1915607979")) {
            // A patched getter must return a Long; any other type fails the cast and null fails
            // the unboxing.
            return ((Long) change.ipc$dispatch("-1915607979", new Object[]{this})).longValue();
        }
        return this.pushChannel;
    }

    public void setPushChannel(long pushChannel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1665759223")) {
            // The long argument is wrapped with Long.valueOf to fit the Object array passed to
            // ipc$dispatch, with the receiver placed first.
            change.ipc$dispatch("1665759223", new Object[]{this, Long.valueOf(pushChannel)});
            return;
        }
        // Any long value is accepted unchanged, including negative ones.
        this.pushChannel = pushChannel;
    }

    public String getUmid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1637675053")) {
            return (String) change.ipc$dispatch("-1637675053", new Object[]{this});
        }
        return this.umid;
    }

    public void setUmid(String umid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "478924139")) {
            change.ipc$dispatch("478924139", new Object[]{this, umid});
            return;
        }
        this.umid = umid;
    }

    public String getPushDeviceId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "914824299")) {
            return (String) change.ipc$dispatch("914824299", new Object[]{this});
        }
        return this.pushDeviceId;
    }

    public void setPushDeviceId(String pushDeviceId) {
        IpChange change = $ipChange;
        // When a patch handles the call, the early return leaves pushDeviceId as it was unless the
        // patch itself sets it.
        if (AndroidInstantRuntime.support(change, "-1307336749")) {
            change.ipc$dispatch("-1307336749", new Object[]{this, pushDeviceId});
            return;
        }
        this.pushDeviceId = pushDeviceId;
    }
}
