/*
 * Holds one message record: a nullable Long id, a numeric message id and content text. The
 * three-argument constructor sets every field, while the no-argument one leaves id and content
 * null and msgId at 0. Each getter and setter reads or writes its field directly unless the
 * dispatch hook handles the call.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SingleDomainMsgRecord {
    /**
     * When AndroidInstantRuntime.support reports that this IpChange handles a method's key, that
     * method sends its arguments to ipc$dispatch and returns that result instead of running its
     * own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Boxed so it can hold null, while msgId is a primitive that defaults to 0.
     */
    private Long id;
    private long msgId;
    private String content;

    public SingleDomainMsgRecord(Long id, long msgId, String content) {
        this.id = id;
        this.msgId = msgId;
        this.content = content;
    }

    public SingleDomainMsgRecord() {
    }

    public Long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1747307175")) {
            return (Long) ipChange.ipc$dispatch("1747307175", new Object[]{this});
        }
        return id;
    }

    public void setId(Long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584221025")) {
            ipChange.ipc$dispatch("1584221025", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    public long getMsgId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1933410489")) {
            // The dispatch result is cast to Long and then unboxed, so a null result throws
            // NullPointerException and a non-Long result throws ClassCastException.
            return (Long) ipChange.ipc$dispatch("1933410489", new Object[]{this});
        }
        return msgId;
    }

    public void setMsgId(long msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1355206419")) {
            // msgId is boxed into a Long inside the Object array that is passed to ipc$dispatch.
            ipChange.ipc$dispatch("1355206419", new Object[]{this, msgId});
            return;
        }
        this.msgId = msgId;
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6633720")) {
            return (String) ipChange.ipc$dispatch("6633720", new Object[]{this});
        }
        return content;
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1410608258")) {
            ipChange.ipc$dispatch("-1410608258", new Object[]{this, content});
            return;
        }
        this.content = content;
    }
}
