/*
 * Holds one raw message record: a nullable Long id, a message id stored as a String, a page code,
 * an expiry value and content text. expireAt is public and also has accessors, so code that writes
 * the field directly skips setExpireAt and its dispatch check. The full constructor takes its
 * arguments in the order id, msgId, pageCode, expireAt, content. Swapping msgId and pageCode still
 * compiles, since both are Strings, so callers have to keep that order themselves.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SingleDomainRawMsgRecord {
    /**
     * When AndroidInstantRuntime.support reports that this IpChange handles a method's key, that
     * method hands its arguments to ipc$dispatch and returns that result instead of running its
     * body.
     */
    private static transient IpChange $ipChange;

    private Long id;
    /**
     * A String here, whereas SingleDomainMsgRecord stores its msgId as a long.
     */
    private String msgId;
    private String pageCode;
    // 过期时间
    public long expireAt;
    private String content;

    /**
     * The field assignments follow the parameter order one to one, with expireAt as the only
     * primitive argument.
     */
    public SingleDomainRawMsgRecord(Long id, String msgId, String pageCode, long expireAt, String content) {
        this.id = id;
        this.msgId = msgId;
        this.pageCode = pageCode;
        this.expireAt = expireAt;
        this.content = content;
    }


    /**
     * Leaves id, msgId, pageCode and content null and expireAt 0 until the setters or direct
     * writes fill them.
     */
    public SingleDomainRawMsgRecord() {
    }

    public Long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1906527971")) {
            return (Long) ipChange.ipc$dispatch("-1906527971", new Object[]{this});
        }
        return id;
    }

    public void setId(Long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-15518805")) {
            ipChange.ipc$dispatch("-15518805", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    public String getPageCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1948492119")) {
            return (String) ipChange.ipc$dispatch("-1948492119", new Object[]{this});
        }
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-156041387")) {
            ipChange.ipc$dispatch("-156041387", new Object[]{this, pageCode});
            return;
        }
        this.pageCode = pageCode;
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1047903806")) {
            return (String) ipChange.ipc$dispatch("-1047903806", new Object[]{this});
        }
        return content;
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258466804")) {
            ipChange.ipc$dispatch("258466804", new Object[]{this, content});
            return;
        }
        this.content = content;
    }

    public String getMsgId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-596366907")) {
            return (String) ipChange.ipc$dispatch("-596366907", new Object[]{this});
        }
        return msgId;
    }

    public void setMsgId(String msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1183862609")) {
            ipChange.ipc$dispatch("1183862609", new Object[]{this, msgId});
            return;
        }
        this.msgId = msgId;
    }

    public long getExpireAt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1734761077")) {
            // The dispatch result is cast to Long and unboxed, so a null result throws
            // NullPointerException.
            return (Long) ipChange.ipc$dispatch("1734761077", new Object[]{this});
        }
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1146198161")) {
            // expireAt is boxed into a Long to fit the Object array that is passed to
            // ipc$dispatch.
            ipChange.ipc$dispatch("-1146198161", new Object[]{this, expireAt});
            return;
        }
        this.expireAt = expireAt;
    }
}
