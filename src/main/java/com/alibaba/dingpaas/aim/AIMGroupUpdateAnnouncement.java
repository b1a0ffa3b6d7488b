/*
 * Holds one group announcement change as a serializable value: the operator's nickname, the group
 * id and the newly set announcement text. Each getter and toString first offers the call to the
 * static $ipChange hook, and returns the field only when AndroidInstantRuntime.support rejects it.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 群公告变更
 */
public final class AIMGroupUpdateAnnouncement implements Serializable {
    /**
     * Static and transient, so every instance shares one hook and serialization skips it; it stays
     * null unless assigned elsewhere.
     */
    private static transient IpChange $ipChange;

    private static final long serialVersionUID = 471560146695283205L;

    /** 操作人昵称 */
    public String operatorNick;

    /** 群id */
    public String cid;

    /** 本次设置的群公告 */
    public String announcement;

    /**
     * Stores the three arguments exactly as given, without null checks.
     */
    public AIMGroupUpdateAnnouncement(String operatorNick, String cid, String announcement) {
        this.operatorNick = operatorNick;
        this.cid = cid;
        this.announcement = announcement;
    }

    public AIMGroupUpdateAnnouncement() {
    }


    /* properties getter */

    public String getOperatorNick() {
        // Read once into a local, so the support check and the dispatch use the same reference.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1072238998")) {
            // When supported, the dispatched result replaces the field value, keyed by this
            // method's own string.
            return (String) change.ipc$dispatch("1072238998", new Object[]{this});
        }
        return operatorNick;
    }

    public String getCid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1581901851")) {
            return (String) change.ipc$dispatch("-1581901851", new Object[]{this});
        }
        return cid;
    }

    public String getAnnouncement() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1844071606")) {
            return (String) change.ipc$dispatch("1844071606", new Object[]{this});
        }
        return announcement;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2048328265")) {
            return (String) change.ipc$dispatch("2048328265", new Object[]{this});
        }
        // Null fields appear as the text "null" through string concatenation.
        return "AIMGroupUpdateAnnouncement{" +
        "operatorNick=" + operatorNick + "," +
        "cid=" + cid + "," +
        "announcement=" + announcement + 
        "}";
    }
}
