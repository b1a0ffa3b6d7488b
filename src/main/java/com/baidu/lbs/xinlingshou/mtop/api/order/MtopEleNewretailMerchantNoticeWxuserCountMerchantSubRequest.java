/*
 * Request object for the mtop API named in API_NAME, version "1.0", carrying one parameter,
 * bizCode. Unlike a request that asks for them, both flags default to false here. Each accessor
 * checks the static $ipChange hook through AndroidInstantRuntime.support using its own fixed key.
 * A supported key sends the call to ipc$dispatch with this and any argument, so the field is
 * neither read nor written on that path.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeWxuserCountMerchantSubRequest implements IMTOPDataObject {
    /**
     * Static, so every instance shares one hook; transient leaves it out of serialization, and it
     * is null until assigned.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.merchant.notice.wxuser.countMerchantSub";
    private String VERSION = "1.0";
    /**
     * Both flags start false, and setNEED_ECODE or setNEED_SESSION can change them for one
     * instance only, since the fields are per object.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Null until setBizCode is called; no setter here rejects null or empty input.
     */
    private String bizCode = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-958923396")) {
            // Casting the dispatch result to String throws ClassCastException if the hook returns
            // another type.
            return (String) ipChange.ipc$dispatch("-958923396", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "455817954")) {
            ipChange.ipc$dispatch("455817954", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1001152414")) {
            return (String) ipChange.ipc$dispatch("-1001152414", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1707759956")) {
            ipChange.ipc$dispatch("1707759956", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // Unboxing fails with NullPointerException if the hook returns null for this key.
        if (AndroidInstantRuntime.support(ipChange, "-1168738095")) {
            return ((Boolean) ipChange.ipc$dispatch("-1168738095", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1231874069")) {
            // Boolean.valueOf boxes the argument so it can go into the Object array passed to
            // dispatch.
            ipChange.ipc$dispatch("1231874069", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-986458867")) {
            return ((Boolean) ipChange.ipc$dispatch("-986458867", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "732409817")) {
            ipChange.ipc$dispatch("732409817", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getBizCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1575732950")) {
            return (String) ipChange.ipc$dispatch("-1575732950", new Object[]{this});
        }
        return this.bizCode;
    }

    public void setBizCode(String bizCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1075632524")) {
            // The early return leaves bizCode unchanged whenever the hook handles this key, so
            // getBizCode returns the earlier value unless its own key is handled too.
            ipChange.ipc$dispatch("1075632524", new Object[]{this, bizCode});
            return;
        }
        this.bizCode = bizCode;
    }
}
