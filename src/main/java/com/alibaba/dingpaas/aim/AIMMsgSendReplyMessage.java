/*
 * Bundles the values for a reply: the cid, a referenceMid, the reply's AIMMsgContent, an optional
 * receiver list, a groupShare flag, three string maps (extension, localExtension, callbackCtx) and
 * an AIMMsgXpnPush. The class only holds data. Constructors store references, and each getter
 * first checks the IpChange hook under a key unique to that getter, returning the dispatched value
 * when it is supported. toString prints every field. Unlike AIMMsgReplyContent, which embeds a
 * full AIMMsgReference, this class identifies the referenced message only by its referenceMid
 * string.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMMsgSendReplyMessage implements java.io.Serializable {
    // Hot-patch hook: when a patch is installed, calls are routed through it
    private static transient IpChange $ipChange;
    public java.lang.String cid;
    public java.lang.String referenceMid;
    /**
     * Typed as the full AIMMsgContent, unlike the AIMMsgInnerReplyContent used inside
     * AIMMsgReplyContent.
     */
    public AIMMsgContent replyContent;
    public boolean groupShare=false;
    public java.util.ArrayList<DPSUserId> receivers;
    public java.util.HashMap<java.lang.String, java.lang.String> extension;
    /**
     * A separate map from extension. Nothing here copies or merges one into the other.
     */
    public java.util.HashMap<java.lang.String, java.lang.String> localExtension;
    public java.util.HashMap<java.lang.String, java.lang.String> callbackCtx;
    public AIMMsgXpnPush xpnPush;
    public AIMMsgSendReplyMessage(){}
    /**
     * The nine arguments come in an order unlike the fields: groupShare moves to the end and
     * xpnPush sits just before it. Swapping two HashMap arguments compiles without error and mixes
     * up extension, localExtension and callbackCtx.
     */
    public AIMMsgSendReplyMessage(java.lang.String cid,java.lang.String referenceMid,AIMMsgContent replyContent,java.util.ArrayList<DPSUserId> receivers,java.util.HashMap<java.lang.String, java.lang.String> extension,java.util.HashMap<java.lang.String, java.lang.String> localExtension,java.util.HashMap<java.lang.String, java.lang.String> callbackCtx,AIMMsgXpnPush xpnPush,boolean groupShare){
        this.cid = cid;
        this.referenceMid = referenceMid;
        this.replyContent = replyContent;
        this.receivers = receivers;
        this.extension = extension;
        this.localExtension = localExtension;
        this.callbackCtx = callbackCtx;
        this.xpnPush = xpnPush;
        this.groupShare = groupShare;
    }

    /**
     * Keep this value fixed to read back instances serialized with it. Adding fields without
     * changing it still deserializes, with the new fields left at their defaults.
     */
    private static final long serialVersionUID = 1219191159272345899L;

    public java.lang.String getCid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1186901468"))
        {
            return (java.lang.String) ipChange.ipc$dispatch("1186901468", new Object[]{this});
        }
        return this.cid;
    }
    public java.lang.String getReferenceMid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "115400533"))
        {
            return (java.lang.String) ipChange.ipc$dispatch("115400533", new Object[]{this});
        }
        return this.referenceMid;
    }
    public AIMMsgContent getReplyContent(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "982594886"))
        {
            return (AIMMsgContent) ipChange.ipc$dispatch("982594886", new Object[]{this});
        }
        return this.replyContent;
    }
    /**
     * Returns the stored list itself, or null if none was given. An empty list and null both pass
     * through unchanged.
     */
    @SuppressWarnings("unchecked")
    public java.util.ArrayList<DPSUserId> getReceivers(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1095677176"))
        {
            return (java.util.ArrayList<DPSUserId>) ipChange.ipc$dispatch("1095677176", new Object[]{this});
        }
        return this.receivers;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<java.lang.String, java.lang.String> getExtension(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-18221818"))
        {
            return (java.util.HashMap<java.lang.String, java.lang.String>) ipChange.ipc$dispatch("-18221818", new Object[]{this});
        }
        return this.extension;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<java.lang.String, java.lang.String> getLocalExtension(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-836440361"))
        {
            return (java.util.HashMap<java.lang.String, java.lang.String>) ipChange.ipc$dispatch("-836440361", new Object[]{this});
        }
        return this.localExtension;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<java.lang.String, java.lang.String> getCallbackCtx(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-976849341"))
        {
            return (java.util.HashMap<java.lang.String, java.lang.String>) ipChange.ipc$dispatch("-976849341", new Object[]{this});
        }
        return this.callbackCtx;
    }
    /**
     * Returns the AIMMsgXpnPush stored by the full constructor, or null after the no-argument
     * constructor.
     */
    public AIMMsgXpnPush getXpnPush(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1203734134"))
        {
            return (AIMMsgXpnPush) ipChange.ipc$dispatch("1203734134", new Object[]{this});
        }
        return this.xpnPush;
    }
    public boolean getGroupShare(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1816930068"))
        {
            // Unboxing requires the patch to return a non-null Boolean.
            return (Boolean) ipChange.ipc$dispatch("-1816930068", new Object[]{this});
        }
        return this.groupShare;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-11405696"))
        {
            return (String) ipChange.ipc$dispatch("-11405696", new Object[]{this});
        }
        // Maps and the receiver list print with their own toString. A null receivers shows as
        // receivers=null, while an empty one shows as receivers=[].
        return "AIMMsgSendReplyMessage{" +
            "cid=" + this.cid +"," +
            "referenceMid=" + this.referenceMid +"," +
            "replyContent=" + this.replyContent +"," +
            "receivers=" + this.receivers +"," +
            "extension=" + this.extension +"," +
            "localExtension=" + this.localExtension +"," +
            "callbackCtx=" + this.callbackCtx +"," +
            "xpnPush=" + this.xpnPush +"," +
            "groupShare=" + this.groupShare +"" +
        '}';
    }
}
