/*
 * Describes one call to CommonMtopService.isIncludeIllegalWord as an mtop SDK data object holding
 * the API name, version 1.0, two boolean flags and a content string. Each getter and setter checks
 * the static $ipChange hook through AndroidInstantRuntime.support with its own key. When that key
 * is supported, the accessor hands the call to ipc$dispatch and returns; otherwise it uses the
 * field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.common;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceIsIncludeIllegalWordRequest implements IMTOPDataObject {
    /**
     * Because it is static, it is shared by all instances. It is the only state the accessors
     * consult besides their own field.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.ebai.CommonMtopService.isIncludeIllegalWord";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Unlike NEED_ECODE, this flag starts true, and it stays true unless setNEED_SESSION(false) is
     * called.
     */
    private boolean NEED_SESSION = true;
    /**
     * The text carried by the request; null until setContent runs.
     */
    private String content = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1851261815")) {
            // Only the instance is passed to the hook, and the result is cast to String.
            return (String) ipChange.ipc$dispatch("-1851261815", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1436869259")) {
            ipChange.ipc$dispatch("-1436869259", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355535797")) {
            return (String) ipChange.ipc$dispatch("355535797", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "815421537")) {
            ipChange.ipc$dispatch("815421537", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1293431262")) {
            return ((Boolean) ipChange.ipc$dispatch("1293431262", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849646050")) {
            ipChange.ipc$dispatch("849646050", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // A hooked call must yield a Boolean, because it is unboxed here and null would throw
        // NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "-1368686886")) {
            return ((Boolean) ipChange.ipc$dispatch("-1368686886", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1516496282")) {
            // The flag is boxed through Boolean.valueOf to fit the Object array. Returning here
            // means the field keeps its old value when the hook handles the call.
            ipChange.ipc$dispatch("-1516496282", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1503859926")) {
            return (String) ipChange.ipc$dispatch("1503859926", new Object[]{this});
        }
        return content;
    }

    /**
     * No null or length check is made, so any string, including null or an empty one, replaces
     * content as given.
     */
    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2053731168")) {
            ipChange.ipc$dispatch("2053731168", new Object[]{this, content});
            return;
        }
        this.content = content;
    }
}
