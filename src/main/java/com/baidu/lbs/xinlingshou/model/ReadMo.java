/*
 * Records the read state of one message as a message id, a type string and a flag for
 * single-domain messages. The two string getters turn null into an empty string, so they never
 * hand null to callers, while the flag defaults to false. Each accessor is first offered to the
 * static $ipChange through AndroidInstantRuntime.support.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 消息已读状态对象
 */

public class ReadMo implements Serializable {
    private transient static IpChange $ipChange;

    /***
     * 公告ID
     */
    private String messageId;
    private String type;
    /**
     * Stays false until setIsSingleDomainMsg is called.
     */
    private boolean isSingleDomainMsg;

    public String getMessageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "751410198")) {
            return (String) ipChange.ipc$dispatch("751410198", new Object[]{this});
        }
        // Only the getter substitutes the empty string; the field keeps null, so an unset id and
        // an id set to empty both read back as empty.
        return messageId == null ? "" : messageId;
    }

    public void setMessageId(String messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-146325216")) {
            ipChange.ipc$dispatch("-146325216", new Object[]{this, messageId});
            return;
        }
        this.messageId = messageId;
    }

    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-759723364")) {
            return (String) ipChange.ipc$dispatch("-759723364", new Object[]{this});
        }
        // Same null-to-empty rule as getMessageId, applied to type.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1925622722")) {
            ipChange.ipc$dispatch("1925622722", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public boolean getIsSingleDomainMsg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-226212987")) {
            // The Boolean result of the dispatch is unboxed, so a null result would throw
            // NullPointerException.
            return ((Boolean) ipChange.ipc$dispatch("-226212987", new Object[]{this})).booleanValue();
        }
        return isSingleDomainMsg;
    }

    public void setIsSingleDomainMsg(boolean isSingleDomainMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "773296615")) {
            // The flag is boxed with Boolean.valueOf so that it fits the Object array passed to
            // ipc$dispatch.
            ipChange.ipc$dispatch("773296615", new Object[]{this, Boolean.valueOf(isSingleDomainMsg)});
            return;
        }
        this.isSingleDomainMsg = isSingleDomainMsg;
    }
}
