/*
 * Bundles a source cid and its list of mids with a target toCid, an optional receiver list, a
 * groupShare flag and two string maps, extension and callbackCtx. The class only holds data.
 * Constructors store references, each getter consults the IpChange hook under its own key before
 * returning the field, and toString lists every value. No value is checked, so an empty mids list
 * or a null toCid is stored as is.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMMsgSendForwardMessage implements java.io.Serializable {
    // Hot-patch hook: when a patch is installed, calls are routed through it
    private static transient IpChange $ipChange;
    public java.lang.String cid;
    public java.util.ArrayList<java.lang.String> mids;
    public java.lang.String toCid;
    /**
     * False unless set. The no-argument constructor leaves it false and every reference field
     * null.
     */
    public boolean groupShare=false;
    public java.util.ArrayList<DPSUserId> receivers;
    public java.util.HashMap<java.lang.String, java.lang.String> extension;
    public java.util.HashMap<java.lang.String, java.lang.String> callbackCtx;
    public AIMMsgSendForwardMessage(){}
    /**
     * groupShare comes last here although it is declared fourth among the fields, so positional
     * calls must pass the boolean at the end. Every collection is stored by reference, not copied,
     * so the caller's later edits to mids, receivers or either map show through.
     */
    public AIMMsgSendForwardMessage(java.lang.String cid,java.util.ArrayList<java.lang.String> mids,java.lang.String toCid,java.util.ArrayList<DPSUserId> receivers,java.util.HashMap<java.lang.String, java.lang.String> extension,java.util.HashMap<java.lang.String, java.lang.String> callbackCtx,boolean groupShare){
        this.cid = cid;
        this.mids = mids;
        this.toCid = toCid;
        this.receivers = receivers;
        this.extension = extension;
        this.callbackCtx = callbackCtx;
        this.groupShare = groupShare;
    }

    /**
     * Must stay the same for previously serialized instances to deserialize. The hook field is
     * static, so it never enters the stream.
     */
    private static final long serialVersionUID = -2671971680299664648L;

    public java.lang.String getCid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1232305505"))
        {
            return (java.lang.String) ipChange.ipc$dispatch("1232305505", new Object[]{this});
        }
        return this.cid;
    }
    /**
     * Returns the live list, not a copy, so adding a mid through it changes what this object
     * holds.
     */
    @SuppressWarnings("unchecked")
    public java.util.ArrayList<java.lang.String> getMids(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "235845916"))
        {
            return (java.util.ArrayList<java.lang.String>) ipChange.ipc$dispatch("235845916", new Object[]{this});
        }
        return this.mids;
    }
    public java.lang.String getToCid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451616666"))
        {
            return (java.lang.String) ipChange.ipc$dispatch("-1451616666", new Object[]{this});
        }
        return this.toCid;
    }
    @SuppressWarnings("unchecked")
    public java.util.ArrayList<DPSUserId> getReceivers(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438288659"))
        {
            return (java.util.ArrayList<DPSUserId>) ipChange.ipc$dispatch("1438288659", new Object[]{this});
        }
        return this.receivers;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<java.lang.String, java.lang.String> getExtension(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1425708513"))
        {
            return (java.util.HashMap<java.lang.String, java.lang.String>) ipChange.ipc$dispatch("1425708513", new Object[]{this});
        }
        return this.extension;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<java.lang.String, java.lang.String> getCallbackCtx(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-634237858"))
        {
            return (java.util.HashMap<java.lang.String, java.lang.String>) ipChange.ipc$dispatch("-634237858", new Object[]{this});
        }
        return this.callbackCtx;
    }
    public boolean getGroupShare(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2124916047"))
        {
            // The result is unboxed from Boolean, so a patched implementation must return a
            // non-null Boolean.
            return (Boolean) ipChange.ipc$dispatch("-2124916047", new Object[]{this});
        }
        return this.groupShare;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "672200901"))
        {
            return (String) ipChange.ipc$dispatch("672200901", new Object[]{this});
        }
        // Values print in constructor order rather than field declaration order, with groupShare
        // last. For example, an object with mids [a, b] and groupShare true prints ...mids=[a,
        // b],... and ends groupShare=true}.
        return "AIMMsgSendForwardMessage{" +
            "cid=" + this.cid +"," +
            "mids=" + this.mids +"," +
            "toCid=" + this.toCid +"," +
            "receivers=" + this.receivers +"," +
            "extension=" + this.extension +"," +
            "callbackCtx=" + this.callbackCtx +"," +
            "groupShare=" + this.groupShare +"" +
        '}';
    }
}
