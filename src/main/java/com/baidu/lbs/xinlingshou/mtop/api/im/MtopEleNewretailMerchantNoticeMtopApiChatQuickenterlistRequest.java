/*
 * Holds one request for the operation named in API_NAME, with one String parameter, cid.
 * NEED_SESSION starts true and NEED_ECODE false. Every getter and setter begins by asking
 * AndroidInstantRuntime.support about the static $ipChange hook with a fixed key. If supported,
 * the call is forwarded to ipc$dispatch with this object and any argument, and the method returns
 * at once. Otherwise the single field behind the accessor is read or replaced.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeMtopApiChatQuickenterlistRequest implements IMTOPDataObject {
    /**
     * Not assigned anywhere in this class. While it gives no match for a key, the accessor with
     * that key works on its field directly.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.mtop.api.chat.quickenterlist";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Defaults to true. This is the only non-default flag value, and like every field here it is
     * per instance.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654331894")) {
            return (String) ipChange.ipc$dispatch("1654331894", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-137646680")) {
            ipChange.ipc$dispatch("-137646680", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-639759192")) {
            return (String) ipChange.ipc$dispatch("-639759192", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26047950")) {
            ipChange.ipc$dispatch("26047950", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1916417717")) {
            return ((Boolean) ipChange.ipc$dispatch("-1916417717", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-28704241")) {
            ipChange.ipc$dispatch("-28704241", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2047930119")) {
            return ((Boolean) ipChange.ipc$dispatch("2047930119", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "497431379")) {
            ipChange.ipc$dispatch("497431379", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Starts as null. The class does not check it, so an unset or empty cid is kept as it is.
     */
    private String cid = null;

    public String getCid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-928229362")) {
            // With support true, the String cast of the dispatch result replaces the field value.
            return (String) ipChange.ipc$dispatch("-928229362", new Object[]{this});
        }
        return this.cid;
    }

    public void setCid(String cid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1586758360")) {
            // On the dispatch path the assignment below is skipped, so getCid still returns the
            // old value unless the hook also handles the getter.
            ipChange.ipc$dispatch("-1586758360", new Object[]{this, cid});
            return;
        }
        this.cid = cid;
    }
}
