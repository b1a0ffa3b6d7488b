/*
 * Holds the request for setting auto-reply content, whose only payload is the replyConfigId
 * string, plus the API name, version "1.0" and two flags. Both flags start false here, so this is
 * the one request of the four whose session flag is off by default. Each accessor first offers its
 * call to the static $ipChange through AndroidInstantRuntime.support and ipc$dispatch, and touches
 * its field only when that is declined.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 设置自动回复内容
 */
public class MtopEleNewretailMerchantNoticeImSetAutoReplyContentRequest implements IMTOPDataObject {

    /**
     * One dispatcher shared by all instances, copied into a local at the start of each accessor.
     */
    private static transient IpChange $ipChange;
    
    public MtopEleNewretailMerchantNoticeImSetAutoReplyContentRequest () {

    }

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.setAutoReplyContent";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to false, unlike the true default of the other three requests; setNEED_SESSION can
     * change it per object.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-64382017")) {
            return (String)ipChange.ipc$dispatch("-64382017", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1878170369")) {
            ipChange.ipc$dispatch("-1878170369", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1526485569")) {
            return (String)ipChange.ipc$dispatch("-1526485569", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1692665961")) {
            ipChange.ipc$dispatch("-1692665961", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2068120300")) {
            // The Boolean cast is unboxed for the boolean return, so a null dispatch result would
            // throw NullPointerException.
            return (Boolean)ipChange.ipc$dispatch("-2068120300", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "214001560")) {
            // Boolean.valueOf boxes the flag because the dispatcher takes an Object array.
            ipChange.ipc$dispatch("214001560", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004331376")) {
            return (Boolean)ipChange.ipc$dispatch("-2004331376", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1809472156")) {
            ipChange.ipc$dispatch("1809472156", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }


    /**
     * 回复配置id
     */
    private String replyConfigId = null;


    public String getReplyConfigId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "534616942")) {
            return (String)ipChange.ipc$dispatch("534616942", new Object[]{this});
        }
        // Returns null until setReplyConfigId is called; the id is held as a String, not a number.
        return this.replyConfigId;
    }

    public void setReplyConfigId(String replyConfigId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1819559624")) {
            ipChange.ipc$dispatch("1819559624", new Object[]{this, replyConfigId});
        } else {
            // Skipped when the call is dispatched, so replyConfigId keeps its previous value in
            // that case.
            this.replyConfigId = replyConfigId;
        }
    }

}
