/*
 * Holds one stored push message: row id, message id, title, content, stall order type, show flag
 * and timestamp, each with a getter and setter. SunshineDataDbManager builds it with the
 * no-argument constructor and setters before insertOrReplace. It reads title and content to filter
 * query results, uses msgId and stallOrderType in its queries, and sets isShow to mark a message.
 * The seven-argument constructor fills every field at once, in the order id, msgId, title,
 * content, stallOrderType, isShow, timestamp.
 */
package com.baidu.lbs.xinlingshou.business.sunshine.db;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SunshinePushMsgRecord {
    private static transient IpChange $ipChange;
    private String content;
    /**
     * Boxed so it can be null. insertSunshineDbMsg never sets it before writing.
     */
    private Long id;
    /**
     * Held as a string flag: "0" when inserted and "1" after resetShowStatus.
     */
    private String isShow;
    /**
     * The key that the delete, contains and reset queries in SunshineDataDbManager match on.
     */
    private String msgId;
    /**
     * Matched by the IN filter in querySunshineData. On insert, the values "4", "5" and "6" also
     * trigger the React Native event.
     */
    private String stallOrderType;
    /**
     * Primitive long, so it defaults to 0 when unset. Pruning compares it with a cutoff derived
     * from System.currentTimeMillis.
     */
    private long timestamp;
    private String title;

    /**
     * Assigns fields directly, with none of the ipChange guard the accessors use.
     */
    public SunshinePushMsgRecord(Long id, String msgId, String title, String content, String stallOrderType, String isShow, long timestamp) {
        this.id = id;
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.stallOrderType = stallOrderType;
        this.isShow = isShow;
        this.timestamp = timestamp;
    }

    /**
     * Used by insertSunshineDbMsg, which then fills each field through the setters.
     */
    public SunshinePushMsgRecord() {
    }

    public Long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2019503909")) {
            return (Long) ipChange.ipc$dispatch("2019503909", new Object[]{this});
        }
        return this.id;
    }

    public void setId(Long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1432385187")) {
            ipChange.ipc$dispatch("1432385187", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    public String getMsgId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-201903939")) {
            return (String) ipChange.ipc$dispatch("-201903939", new Object[]{this});
        }
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "527312729")) {
            ipChange.ipc$dispatch("527312729", new Object[]{this, msgId});
            return;
        }
        this.msgId = msgId;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-291506023")) {
            return (String) ipChange.ipc$dispatch("-291506023", new Object[]{this});
        }
        return this.title;
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2044615421")) {
            ipChange.ipc$dispatch("2044615421", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    /**
     * querySunshineData drops records whose content or title is empty, so both must be set for a
     * record to be listed.
     */
    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "73886394")) {
            return (String) ipChange.ipc$dispatch("73886394", new Object[]{this});
        }
        return this.content;
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "674224636")) {
            ipChange.ipc$dispatch("674224636", new Object[]{this, content});
            return;
        }
        this.content = content;
    }

    public String getStallOrderType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1400468989")) {
            return (String) ipChange.ipc$dispatch("1400468989", new Object[]{this});
        }
        return this.stallOrderType;
    }

    public void setStallOrderType(String stallOrderType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1347758977")) {
            ipChange.ipc$dispatch("1347758977", new Object[]{this, stallOrderType});
            return;
        }
        this.stallOrderType = stallOrderType;
    }

    public String getIsShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-536801828")) {
            return (String) ipChange.ipc$dispatch("-536801828", new Object[]{this});
        }
        return this.isShow;
    }

    public void setIsShow(String isShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-856079486")) {
            ipChange.ipc$dispatch("-856079486", new Object[]{this, isShow});
            return;
        }
        this.isShow = isShow;
    }

    /**
     * A forwarded result comes back as a Long and is unboxed to the primitive return type.
     */
    public long getTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1955206563")) {
            return ((Long) ipChange.ipc$dispatch("-1955206563", new Object[]{this})).longValue();
        }
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1981693935")) {
            // The timestamp is boxed with Long.valueOf because the forwarded call takes an Object
            // array.
            ipChange.ipc$dispatch("1981693935", new Object[]{this, Long.valueOf(timestamp)});
            return;
        }
        this.timestamp = timestamp;
    }
}
