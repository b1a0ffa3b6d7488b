/*
 * Describes one request for the operation named in API_NAME and carries only the name, a version
 * string and two flags, with no parameter fields. NEED_SESSION defaults to true and NEED_ECODE to
 * false. Each of the eight accessors first checks the static $ipChange hook through
 * AndroidInstantRuntime.support with its own key. When the key is supported, the call is forwarded
 * through ipc$dispatch and the field is not touched.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailServerExceptionReminderRequest implements IMTOPDataObject {
    /**
     * Shared across all instances. It is the first thing each accessor reads.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Mutable through setAPI_NAME, so one instance can be pointed at another operation name
     * without a new class.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.NoticeAppMtopService";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Defaults to true. Clearing it with setNEED_SESSION affects this object only.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-557018559")) {
            // A supported key returns the dispatch result cast to String, so the field value is
            // bypassed entirely on that path.
            return (String) ipChange.ipc$dispatch("-557018559", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29966013")) {
            ipChange.ipc$dispatch("29966013", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2059853565")) {
            return (String) ipChange.ipc$dispatch("2059853565", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2109664793")) {
            ipChange.ipc$dispatch("2109664793", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1664141418")) {
            return ((Boolean) ipChange.ipc$dispatch("-1664141418", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1890650522")) {
            ipChange.ipc$dispatch("1890650522", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-327682414")) {
            return ((Boolean) ipChange.ipc$dispatch("-327682414", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1838578658")) {
            ipChange.ipc$dispatch("-1838578658", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
