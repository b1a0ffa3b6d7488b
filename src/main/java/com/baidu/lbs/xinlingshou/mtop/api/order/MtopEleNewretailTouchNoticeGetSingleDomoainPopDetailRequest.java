/*
 * Holds the request data for a single-message detail lookup as an IMTOPDataObject: the API name,
 * version, two boolean flags and a message id, each with a getter and a setter. Every accessor
 * first asks AndroidInstantRuntime.support whether the shared static $ipChange handles that
 * accessor's string key. If it does, the call goes to ipc$dispatch with this and any argument
 * packed into an Object array; otherwise the field is read or written directly. No accessor
 * depends on another, so they may be called in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 根据消息Id查询消息详情的接口
 */
public class MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest implements IMTOPDataObject {

    /**
     * All instances share this field, and each accessor reads it fresh at the start of the call;
     * being static and transient, it is not part of any instance's serialized state.
     */
    private static transient IpChange $ipChange;

    /**
     * These are instance fields rather than constants, so a caller can change the API name,
     * version or flags on one request object without affecting any other.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.getSingleDomainPopDetail";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Starts at 0 until setMessageId is called; nothing here checks the id, so 0 or a negative
     * value is stored exactly as given.
     */
    private long messageId = 0L;

    public String getAPI_NAME() {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-690956809") ? (String) change.ipc$dispatch("-690956809", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "172847559")) {
            change.ipc$dispatch("172847559", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "670059655") ? (String) change.ipc$dispatch("670059655", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1975726543")) {
            change.ipc$dispatch("1975726543", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        // The dispatched result is cast to Boolean and then unboxed to the primitive return type,
        // so a patched handler must return a non-null Boolean or the call throws.
        return AndroidInstantRuntime.support(change, "1355654988") ? (Boolean) change.ipc$dispatch("1355654988", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "517104592")) {
            change.ipc$dispatch("517104592", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1701228344") ? (Boolean) change.ipc$dispatch("-1701228344", new Object[]{this}) : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1033709780")) {
            change.ipc$dispatch("1033709780", new Object[]{this, NEED_SESSION});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public long getMessageId() {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-431939773") ? (Long) change.ipc$dispatch("-431939773", new Object[]{this}) : this.messageId;
    }

    public void setMessageId(long messageId) {
        IpChange change = MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1958324169")) {
            // The long argument is autoboxed to a Long to fit the Object array; when no patch
            // applies, the plain field write is the only effect.
            change.ipc$dispatch("1958324169", new Object[]{this, messageId});
        } else {
            this.messageId = messageId;
        }
    }
}
