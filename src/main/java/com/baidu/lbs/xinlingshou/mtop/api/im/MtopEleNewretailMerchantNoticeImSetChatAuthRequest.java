/*
 * Holds one request for the remote operation named in API_NAME: the name, a version string, two
 * boolean flags and the two String parameters imPaasCid and status. All of these are plain
 * instance fields, so every object starts with the defaults below and can be changed
 * independently. Every getter and setter first asks AndroidInstantRuntime.support whether the
 * shared $ipChange hook handles that method's key. If it does, the call goes to ipc$dispatch with
 * the receiver and any argument, and the field is neither read nor written; otherwise the field is
 * accessed directly. Callers set the parameters before handing the object on as an
 * IMTOPDataObject.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImSetChatAuthRequest implements IMTOPDataObject {
    /**
     * Shared by every instance and never assigned in this class. Each accessor passes it, with its
     * own key, to AndroidInstantRuntime.support before touching any field.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.setChatAuth";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Defaults to true here, while NEED_ECODE defaults to false. Both are non-final instance
     * fields, so a setter changes only this object.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // When support returns true, the dispatch result is cast to String and returned in place
        // of API_NAME. The key is passed as a literal, so each accessor keeps its own key.
        if (AndroidInstantRuntime.support(ipChange, "-620332703")) {
            return (String) ipChange.ipc$dispatch("-620332703", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1932772451")) {
            ipChange.ipc$dispatch("-1932772451", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1780716509")) {
            return (String) ipChange.ipc$dispatch("1780716509", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2046350649")) {
            ipChange.ipc$dispatch("2046350649", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2063294134")) {
            // ipc$dispatch yields an Object, so the result is cast to Boolean and unboxed. A null
            // result would throw NullPointerException at booleanValue.
            return ((Boolean) ipChange.ipc$dispatch("2063294134", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1953491130")) {
            // The primitive flag is boxed with Boolean.valueOf so it fits the Object[] argument
            // array, which holds the receiver first.
            ipChange.ipc$dispatch("1953491130", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-264841806")) {
            return ((Boolean) ipChange.ipc$dispatch("-264841806", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1578296514")) {
            ipChange.ipc$dispatch("-1578296514", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Starts as null and stays null until setImPaasCid runs. The getter returns the field as
     * stored and supplies no default.
     */
    private String imPaasCid = null;

    public String getImPaasCid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "320698652")) {
            return (String) ipChange.ipc$dispatch("320698652", new Object[]{this});
        }
        return this.imPaasCid;
    }

    public void setImPaasCid(String imPaasCid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-613481254")) {
            ipChange.ipc$dispatch("-613481254", new Object[]{this, imPaasCid});
            return;
        }
        this.imPaasCid = imPaasCid;
    }

    /**
     * Kept as a String in this request. The request that also carries imType stores status as a
     * long that defaults to 0.
     */
    private String status = null;

    public String getStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1068931139")) {
            return (String) ipChange.ipc$dispatch("1068931139", new Object[]{this});
        }
        return this.status;
    }

    public void setStatus(String status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1677002235")) {
            ipChange.ipc$dispatch("1677002235", new Object[]{this, status});
            return;
        }
        this.status = status;
    }
}
