/*
 * Describes one request for the operation in API_NAME, with a single String parameter, status,
 * beside the name, version and two flags. The defaults match the setimstatus request: NEED_ECODE
 * and NEED_SESSION both start false. Each accessor first lets the static $ipChange hook take over
 * the call when AndroidInstantRuntime.support accepts that accessor's key. When the hook does not
 * take over, the accessor plainly reads or assigns the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImSwitchChatStatusRequest implements IMTOPDataObject {
    /**
     * One hook value is shared by every instance. Each accessor passes it to
     * AndroidInstantRuntime.support along with that accessor's own key.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.switchChatStatus";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Starts false, so the default for this request differs from the chat-auth and
     * quick-enter-list requests, where it starts true.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2082856543")) {
            // A supported key returns the cast dispatch result instead of the field. Any value the
            // hook gives back is returned even if API_NAME holds something else.
            return (String) ipChange.ipc$dispatch("-2082856543", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-26371235")) {
            ipChange.ipc$dispatch("-26371235", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2145786979")) {
            return (String) ipChange.ipc$dispatch("-2145786979", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "583826809")) {
            ipChange.ipc$dispatch("583826809", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1185384182")) {
            return ((Boolean) ipChange.ipc$dispatch("1185384182", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "95617274")) {
            ipChange.ipc$dispatch("95617274", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2122715662")) {
            return ((Boolean) ipChange.ipc$dispatch("-2122715662", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-288676994")) {
            ipChange.ipc$dispatch("-288676994", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Null until setStatus is called. It is a String here, unlike the long status in the
     * setimstatus request.
     */
    private String status = null;

    public String getStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-304656253")) {
            return (String) ipChange.ipc$dispatch("-304656253", new Object[]{this});
        }
        return this.status;
    }

    public void setStatus(String status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2045466043")) {
            // The setter returns right after dispatch, so on that path the status field keeps its
            // previous value.
            ipChange.ipc$dispatch("2045466043", new Object[]{this, status});
            return;
        }
        this.status = status;
    }
}
