/*
 * Describes one call to UaDeviceMtopService.getDeviceList as an mtop SDK data object. Besides the
 * API name, version 1.0 and two boolean flags, it holds a current device id, a valid string and
 * three long values: beforeDays, pageNo and pageSize. A new instance starts with both strings null
 * and all three numbers at zero. No setter checks its argument, so negative numbers or null
 * strings are stored as given. Every accessor first checks the static $ipChange hook through
 * AndroidInstantRuntime.support with its own key; if the key is supported, it delegates to
 * ipc$dispatch and returns without touching the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiUaDeviceMtopServiceGetDeviceListRequest implements IMTOPDataObject {
    /**
     * Static, so a single hook governs the accessors of all instances.
     */
    private static transient IpChange $ipChange;
    /**
     * A primitive long, so it cannot be null; the constructor sets it to 0 explicitly.
     */
    private long beforeDays;
    private String curDeviceId;
    private String API_NAME = "mtop.ele.newretail.ebai.UaDeviceMtopService.getDeviceList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Starts true, while NEED_ECODE starts false.
     */
    private boolean NEED_SESSION = true;
    /**
     * Null until setValid is called.
     */
    private String valid = null;
    /**
     * The constructor sets neither page field, so both keep the Java default of 0 until their
     * setters run. A request built without them therefore carries pageNo 0 and pageSize 0.
     */
    private long pageNo;
    private long pageSize;

    /**
     * Sets curDeviceId to null and beforeDays to 0, the same values these fields hold by default.
     * The field initialisers above run before this body, so API_NAME and the flags are already set
     * here.
     */
    public MtopEleNewretailEbaiUaDeviceMtopServiceGetDeviceListRequest() {
        this.curDeviceId = null;
        this.beforeDays = 0;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-686993839")) {
            // The hook gets the instance as its only argument, and its Object result is cast to
            // String.
            return (String) ipChange.ipc$dispatch("-686993839", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "295699629")) {
            ipChange.ipc$dispatch("295699629", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "947282157")) {
            return (String) ipChange.ipc$dispatch("947282157", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1979689513")) {
            ipChange.ipc$dispatch("1979689513", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2086005850")) {
            return ((Boolean) ipChange.ipc$dispatch("-2086005850", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "205857194")) {
            ipChange.ipc$dispatch("205857194", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2012475742")) {
            return ((Boolean) ipChange.ipc$dispatch("-2012475742", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1722296274")) {
            ipChange.ipc$dispatch("-1722296274", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2099384175")) {
            return (String) ipChange.ipc$dispatch("-2099384175", new Object[]{this});
        }
        return valid;
    }

    public void setValid(String valid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1834967557")) {
            ipChange.ipc$dispatch("1834967557", new Object[]{this, valid});
            return;
        }
        this.valid = valid;
    }

    public String getCurDeviceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "151774470")) {
            return (String) ipChange.ipc$dispatch("151774470", new Object[]{this});
        }
        return curDeviceId;
    }

    public void setCurDeviceId(String curDeviceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1889909968")) {
            ipChange.ipc$dispatch("-1889909968", new Object[]{this, curDeviceId});
            return;
        }
        this.curDeviceId = curDeviceId;
    }

    public long getBeforeDays() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880183555")) {
            // The result is unboxed with longValue, so the hook must return a non-null Long or
            // this line throws.
            return ((Long) ipChange.ipc$dispatch("-880183555", new Object[]{this})).longValue();
        }
        return beforeDays;
    }

    public void setBeforeDays(long beforeDays) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1838958823")) {
            // The long is boxed with Long.valueOf to fit the Object array. Returning right after
            // means the field is not written when the hook handles the call.
            ipChange.ipc$dispatch("1838958823", new Object[]{this, Long.valueOf(beforeDays)});
            return;
        }
        this.beforeDays = beforeDays;
    }

    public long getPageNo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447671933")) {
            return ((Long) ipChange.ipc$dispatch("-447671933", new Object[]{this})).longValue();
        }
        return pageNo;
    }

    /**
     * Any long is accepted, including 0 or negatives. For example, setPageNo(-1) stores -1, and
     * getPageNo then returns -1 when no hook intercepts the call.
     */
    public void setPageNo(long pageNo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-218766047")) {
            ipChange.ipc$dispatch("-218766047", new Object[]{this, Long.valueOf(pageNo)});
            return;
        }
        this.pageNo = pageNo;
    }

    public long getPageSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-667736957")) {
            return ((Long) ipChange.ipc$dispatch("-667736957", new Object[]{this})).longValue();
        }
        return pageSize;
    }

    /**
     * As with setPageNo, no bound is applied, so setPageSize(0) leaves pageSize at 0.
     */
    public void setPageSize(long pageSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1685774113")) {
            ipChange.ipc$dispatch("1685774113", new Object[]{this, Long.valueOf(pageSize)});
            return;
        }
        this.pageSize = pageSize;
    }
}
