/*
 * Serializable record of one message inside a combined forward: who sent it, its cid and mid, when
 * it was created, its nested combined content and a string extension map. Fields are public and
 * are also read through getters, each of which either hands the call to $ipChange or returns the
 * stored reference itself, not a copy.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;

public final class AIMMsgCombineForward implements Serializable {
    private static transient IpChange $ipChange = null;
    /**
     * Fixed so instances written by this class can still be read back as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -8287429830716310790L;
    public String cid;
    public AIMMsgInnerCombineContent combineContent;
    /**
     * Stays 0 when the no-argument constructor is used and the field is never assigned.
     */
    public long createdAt = 0;
    public HashMap<String, String> extension;
    public String mid;
    public DPSUserId sender;

    public AIMMsgCombineForward(DPSUserId sender, String cid, String mid, long createdAt, AIMMsgInnerCombineContent combineContent, HashMap<String, String> extension) {
        this.sender = sender;
        this.cid = cid;
        this.mid = mid;
        this.createdAt = createdAt;
        this.combineContent = combineContent;
        this.extension = extension;
    }

    /**
     * Leaves every reference field null and createdAt at 0; callers fill the public fields
     * directly.
     */
    public AIMMsgCombineForward() {
    }

    public DPSUserId getSender() {
        return (DPSUserId) (AndroidInstantRuntime.support($ipChange, "-873838807") ? $ipChange.ipc$dispatch("-873838807", new Object[]{this}) : this.sender);
    }

    public String getCid() {
        return (String) (AndroidInstantRuntime.support($ipChange, "726288957") ? $ipChange.ipc$dispatch("726288957", new Object[]{this}) : this.cid);
    }

    public String getMid() {
        return (String) (AndroidInstantRuntime.support($ipChange, "289031879") ? $ipChange.ipc$dispatch("289031879", new Object[]{this}) : this.mid);
    }

    /**
     * Both branches are unified as a Long before unboxing, so a dispatched result must be a
     * non-null Long or the cast or unboxing throws.
     */
    public long getCreatedAt() {
        return ((Long) (AndroidInstantRuntime.support($ipChange, "2057373210") ? $ipChange.ipc$dispatch("2057373210", new Object[]{this}) : Long.valueOf(this.createdAt))).longValue();
    }

    public AIMMsgInnerCombineContent getCombineContent() {
        return (AIMMsgInnerCombineContent) (AndroidInstantRuntime.support($ipChange, "248895545") ? $ipChange.ipc$dispatch("248895545", new Object[]{this}) : this.combineContent);
    }

    /**
     * Returns the live map, so changes made through it are visible in this object and in toString.
     */
    public HashMap<String, String> getExtension() {
        return (HashMap) (AndroidInstantRuntime.support($ipChange, "-1951868539") ? $ipChange.ipc$dispatch("-1951868539", new Object[]{this}) : this.extension);
    }

    /**
     * Null fields print as "null"; nested objects use their own toString.
     */
    @Override // java.lang.Object
    public String toString() {
        return AndroidInstantRuntime.support($ipChange, "-278397279") ? (String) $ipChange.ipc$dispatch("-278397279", new Object[]{this}) : "AIMMsgCombineForward{sender=" + this.sender + ",cid=" + this.cid + ",mid=" + this.mid + ",createdAt=" + this.createdAt + ",combineContent=" + this.combineContent + ",extension=" + this.extension + "}";
    }
}
