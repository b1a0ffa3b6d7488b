/*
 * Carries one request for the operation in API_NAME, with two long parameters, imType and status,
 * alongside the name, version and two flags. Unlike the chat-auth request, NEED_SESSION starts
 * false here. Each getter and setter checks the static $ipChange hook through
 * AndroidInstantRuntime.support using a per-method key. On a match it hands the receiver and any
 * boxed argument to ipc$dispatch and returns without using the field; otherwise it reads or writes
 * the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImSetimstatusRequest implements IMTOPDataObject {
    /**
     * Static, so one hook value governs all instances. It is never assigned here, and each
     * accessor consults it before doing anything else.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.setimstatus";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Starts false. setNEED_SESSION can change it on one object only, because the field is neither
     * static nor final.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1333264439")) {
            return (String) ipChange.ipc$dispatch("1333264439", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1500803193")) {
            ipChange.ipc$dispatch("-1500803193", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1150999111")) {
            return (String) ipChange.ipc$dispatch("1150999111", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-295019505")) {
            ipChange.ipc$dispatch("-295019505", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1215213172")) {
            return ((Boolean) ipChange.ipc$dispatch("-1215213172", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-481001968")) {
            ipChange.ipc$dispatch("-481001968", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1595632392")) {
            return ((Boolean) ipChange.ipc$dispatch("1595632392", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-368987372")) {
            ipChange.ipc$dispatch("-368987372", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * A primitive long, so an unset type reads as 0 rather than null. A caller cannot tell an
     * unset value from an explicit 0.
     */
    private long imType = 0;

    public long getImType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1688520497")) {
            // The hook result is cast to Long and unboxed. A null result would throw
            // NullPointerException at longValue.
            return ((Long) ipChange.ipc$dispatch("-1688520497", new Object[]{this})).longValue();
        }
        return this.imType;
    }

    public void setImType(long imType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-30365867")) {
            // Long.valueOf boxes the argument so it can sit in the Object[] after the receiver,
            // which is the order every dispatch in this class uses.
            ipChange.ipc$dispatch("-30365867", new Object[]{this, Long.valueOf(imType)});
            return;
        }
        this.imType = imType;
    }

    /**
     * Also 0 by default. setStatus stores any long, negative included, with no range check.
     */
    private long status = 0;

    public long getStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458923301")) {
            return ((Long) ipChange.ipc$dispatch("-458923301", new Object[]{this})).longValue();
        }
        return this.status;
    }

    public void setStatus(long status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-567558455")) {
            ipChange.ipc$dispatch("-567558455", new Object[]{this, Long.valueOf(status)});
            return;
        }
        this.status = status;
    }
}
