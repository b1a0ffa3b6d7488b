/*
 * Joins a referenced message with the inner reply content that goes with it. It exposes two public
 * fields, hook-aware getters, and a toString that nests the toString of each part.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMMsgReplyContent implements java.io.Serializable {
    // Hot-patch hook: when a patch is installed, calls are routed through it
    private static transient IpChange $ipChange;
    public AIMMsgReference referenceMsg;
    public AIMMsgInnerReplyContent replyContent;
    /**
     * Both parts are stored as given with no null check. The no-argument constructor below leaves
     * both null.
     */
    public AIMMsgReplyContent(AIMMsgReference referenceMsg,AIMMsgInnerReplyContent replyContent){
        this.referenceMsg = referenceMsg;
        this.replyContent = replyContent;
    }
    public AIMMsgReplyContent(){}

    private static final long serialVersionUID = 3052653664656328714L;

    public AIMMsgReference getReferenceMsg(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1471581489"))
        {
            return (AIMMsgReference) ipChange.ipc$dispatch("1471581489", new Object[]{this});
        }
        return this.referenceMsg;
    }
    /**
     * Returns the stored object itself, so callers that mutate it change this object too.
     */
    public AIMMsgInnerReplyContent getReplyContent(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-133426544"))
        {
            return (AIMMsgInnerReplyContent) ipChange.ipc$dispatch("-133426544", new Object[]{this});
        }
        return this.replyContent;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-828717238"))
        {
            return (String) ipChange.ipc$dispatch("-828717238", new Object[]{this});
        }
        // Nesting means the output includes the full AIMMsgReference text, extension map included,
        // so it grows with that map.
        return "AIMMsgReplyContent{" +
            "referenceMsg=" + this.referenceMsg +"," +
            "replyContent=" + this.replyContent +"" +
        '}';
    }
}
