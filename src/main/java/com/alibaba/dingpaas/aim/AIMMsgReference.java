/*
 * Holds a snapshot of a referenced message: its sender, cid, mid, creation time, a reference
 * content object and a string map of extensions. Every getter first asks AndroidInstantRuntime
 * whether the IpChange hook supports that getter's own key. When it does, the getter casts and
 * returns the result of ipc$dispatch; otherwise it returns the plain field. Fields are public, so
 * direct reads and writes bypass that hook. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMMsgReference implements java.io.Serializable {
    // Hot-patch hook: when a patch is installed, calls are routed through it
    private static transient IpChange $ipChange;
    public DPSUserId sender;
    public String cid;
    public String mid;
    /**
     * An instance built with the no-argument constructor reports 0 here until the field is
     * assigned.
     */
    public long createdAt =0;
    public AIMMsgReferenceContent referenceContent;
    public java.util.HashMap<String, String> extension;
    public AIMMsgReference(){}
    /**
     * Stores each argument as given, including nulls. The map is kept by reference, so later
     * changes the caller makes to it show up in this object.
     */
    public AIMMsgReference(DPSUserId sender,String cid,String mid,long createdAt,AIMMsgReferenceContent referenceContent,java.util.HashMap<String, String> extension){
        this.sender = sender;
        this.cid = cid;
        this.mid = mid;
        this.createdAt = createdAt;
        this.referenceContent = referenceContent;
        this.extension = extension;
    }

    /**
     * Keeps serialized forms readable. Changing it makes Java deserialization of streams written
     * with the current value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3785406125884320994L;

    public DPSUserId getSender(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-135142040"))
        {
            return (DPSUserId) ipChange.ipc$dispatch("-135142040", new Object[]{this});
        }
        return this.sender;
    }
    public String getCid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "71442876"))
        {
            return (String) ipChange.ipc$dispatch("71442876", new Object[]{this});
        }
        return this.cid;
    }
    public String getMid(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-365814202"))
        {
            return (String) ipChange.ipc$dispatch("-365814202", new Object[]{this});
        }
        return this.mid;
    }
    public long getCreatedAt(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-750458885"))
        {
            // The dispatch result is unboxed from Long, so the hook must return a non-null Long or
            // this line throws NullPointerException.
            return (Long) ipChange.ipc$dispatch("-750458885", new Object[]{this});
        }
        return this.createdAt;
    }
    public AIMMsgReferenceContent getReferenceContent(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1830427882"))
        {
            return (AIMMsgReferenceContent) ipChange.ipc$dispatch("1830427882", new Object[]{this});
        }
        return this.referenceContent;
    }
    @SuppressWarnings("unchecked")
    public java.util.HashMap<String, String> getExtension(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1539939034"))
        {
            return (java.util.HashMap<String, String>) ipChange.ipc$dispatch("-1539939034", new Object[]{this});
        }
        return this.extension;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1774711392"))
        {
            return (String) ipChange.ipc$dispatch("1774711392", new Object[]{this});
        }
        // Null fields print as null. The extension map prints in HashMap's own {key=value} form,
        // with no fixed key order.
        return "AIMMsgReference{" +
            "sender=" + this.sender +"," +
            "cid=" + this.cid +"," +
            "mid=" + this.mid +"," +
            "createdAt=" + this.createdAt +"," +
            "referenceContent=" + this.referenceContent +"," +
            "extension=" + this.extension +"" +
        '}';
    }
}
