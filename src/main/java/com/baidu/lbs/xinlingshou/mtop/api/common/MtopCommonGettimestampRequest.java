/*
 * Describes one call to the mtop.common.gettimestamp API as an mtop SDK data object: the API name,
 * the version, two boolean flags and one string parameter, pt, each with a getter and a setter. No
 * setter checks its argument, so null or any other value is stored exactly as given. Every
 * accessor first asks AndroidInstantRuntime whether the static $ipChange hook supports that
 * accessor's key. When it does, the call goes to ipc$dispatch and that result is returned;
 * otherwise the field is read or written directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.common;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopCommonGettimestampRequest implements IMTOPDataObject {
    /**
     * Static, so one hook is shared by all instances and reroutes the accessors of every object of
     * this class at once.
     */
    private static transient IpChange $ipChange;

    /**
     * These defaults bind the object to a single API. VERSION is the string "*" rather than a
     * numbered version, and NEED_ECODE and NEED_SESSION both start false.
     */
    private String API_NAME = "mtop.common.gettimestamp";
    private String VERSION = "*";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * The only request parameter; it stays null until setPt is called.
     */
    private String pt = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "119042590")) {
            // The hook gets the instance as its only argument, and its Object result is cast back
            // to String, so any other type throws ClassCastException.
            return (String) ipChange.ipc$dispatch("119042590", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-486974848")) {
            ipChange.ipc$dispatch("-486974848", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "834736000")) {
            return (String) ipChange.ipc$dispatch("834736000", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1509241354")) {
            ipChange.ipc$dispatch("-1509241354", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-502763149")) {
            // The hook's result is unboxed from Boolean, so a null result throws
            // NullPointerException instead of returning false.
            return ((Boolean) ipChange.ipc$dispatch("-502763149", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1283670071")) {
            // The flag is boxed with Boolean.valueOf to fit the Object array. The return that
            // follows skips the field write, so a handled call leaves NEED_ECODE unchanged.
            ipChange.ipc$dispatch("1283670071", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-934662865")) {
            return ((Boolean) ipChange.ipc$dispatch("-934662865", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1031239813")) {
            ipChange.ipc$dispatch("-1031239813", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getPt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1741706962")) {
            return (String) ipChange.ipc$dispatch("1741706962", new Object[]{this});
        }
        return pt;
    }

    public void setPt(String pt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1294660428")) {
            ipChange.ipc$dispatch("1294660428", new Object[]{this, pt});
            return;
        }
        this.pt = pt;
    }
}
