/*
 * Request object for the mtop API named in API_NAME, version "1.0", with both flags on by default
 * and no extra parameters. Every accessor runs the same guard: when AndroidInstantRuntime.support
 * reports that the static $ipChange hook covers the method's fixed key, ipc$dispatch produces the
 * result or performs the write instead of this class's fields.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailGrootMerchantAppMenuQueryDevelopMenuInfoRequest implements IMTOPDataObject {
    /**
     * Shared across instances and excluded from serialization; it starts as null because it has no
     * initializer.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.groot.merchant.app.menu.queryDevelopMenuInfo";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * The default version; setVERSION replaces it with any string, null included.
     */
    private String VERSION = "1.0";

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1878965912")) {
            return (String) ipChange.ipc$dispatch("1878965912", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1763926714")) {
            ipChange.ipc$dispatch("-1763926714", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325249594")) {
            // The cast to String throws ClassCastException if the hook returns another type.
            return (String) ipChange.ipc$dispatch("-1325249594", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "250681968")) {
            ipChange.ipc$dispatch("250681968", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "251326957")) {
            // A null dispatch result cannot be unboxed and throws NullPointerException.
            return ((Boolean) ipChange.ipc$dispatch("251326957", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "114788913")) {
            ipChange.ipc$dispatch("114788913", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2103544023")) {
            return ((Boolean) ipChange.ipc$dispatch("-2103544023", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "955398901")) {
            ipChange.ipc$dispatch("955398901", new Object[]{this, Boolean.valueOf(needSession)});
            // Returning here means the field is not written when the hook handles this key, so
            // isNEED_SESSION may still report the old value.
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
