/*
 * Describes a request that has no inputs of its own: just a fixed API name and version and two
 * flags, with NEED_ECODE starting false and NEED_SESSION true. Each accessor first asks
 * AndroidInstantRuntime.support whether the shared static $ipChange handles its key string. If it
 * does, the call is forwarded to ipc$dispatch and the field is skipped. Otherwise the field is
 * read or written directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopServiceCheckLoginRequest implements IMTOPDataObject {
    /**
     * One static value shared by every instance and checked first in every accessor.
     */
    private static transient IpChange $ipChange;
    /**
     * Default service method name. It can be replaced per instance through setAPI_NAME, with no
     * check on the value.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtopService.checkLogin";
    private String VERSION = "1.0";
    /**
     * Both flags have defaults here that any caller can flip per instance. This class itself never
     * acts on them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1132118856")) {
            return (String) ipChange.ipc$dispatch("-1132118856", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-618274010")) {
            ipChange.ipc$dispatch("-618274010", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1487112614")) {
            return (String) ipChange.ipc$dispatch("1487112614", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1534564496")) {
            ipChange.ipc$dispatch("1534564496", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-8278003")) {
            // The dispatched Object is cast to Boolean and unboxed, so the handler must return a
            // non-null Boolean.
            return ((Boolean) ipChange.ipc$dispatch("-8278003", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-257474479")) {
            // The flag is boxed with Boolean.valueOf since ipc$dispatch accepts only an Object
            // array of arguments.
            ipChange.ipc$dispatch("-257474479", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1819159881")) {
            return ((Boolean) ipChange.ipc$dispatch("1819159881", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-307435243")) {
            ipChange.ipc$dispatch("-307435243", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }
}
