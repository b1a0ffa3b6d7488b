/*
 * Carries the fixed settings for an unread-list query as an IMTOPDataObject: API name, version and
 * two boolean flags, with no further request fields. Each getter and setter is routed through the
 * static $ipChange via ipc$dispatch when AndroidInstantRuntime.support accepts its key, and
 * otherwise reads or writes its own field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 查询未读消息的接口
 */
public class MtopEleNewretailTouchNoticeGetUnreadPopListRequest implements IMTOPDataObject {

    /**
     * Looked up on every accessor call rather than cached, so whatever value it holds at the
     * moment of the call decides which path is taken.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.getUnreadPopList";
    private String VERSION = "1.0";
    /**
     * False by default, the same as the detail request and unlike the take-out settings save
     * request, while NEED_SESSION stays true.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        // The string key here belongs to this accessor alone; the same-named getters in the
        // sibling request classes each pass a different key.
        return AndroidInstantRuntime.support(change, "1986807772") ? (String) change.ipc$dispatch("1986807772", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1579170946")) {
            change.ipc$dispatch("1579170946", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1172081154") ? (String) change.ipc$dispatch("1172081154", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "358523828")) {
            change.ipc$dispatch("358523828", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1853127887") ? (Boolean) change.ipc$dispatch("-1853127887", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "663280245")) {
            change.ipc$dispatch("663280245", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        // Unboxing applies here as well: a null returned from dispatch would throw instead of
        // yielding false.
        return AndroidInstantRuntime.support(change, "-1555052691") ? (Boolean) change.ipc$dispatch("-1555052691", new Object[]{this}) : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopEleNewretailTouchNoticeGetUnreadPopListRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-225408455")) {
            change.ipc$dispatch("-225408455", new Object[]{this, NEED_SESSION});
        } else {
            // Only the field changes, with no validation or notification, so the new flag is
            // simply what later reads of isNEED_SESSION return when no patch applies.
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
