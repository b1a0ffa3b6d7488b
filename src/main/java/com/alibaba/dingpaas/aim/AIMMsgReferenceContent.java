/*
 * Pairs a content type with a simple content object for a referenced message. Getters route
 * through the IpChange hook when it supports their key, and otherwise return the field.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMMsgReferenceContent implements java.io.Serializable {
    // Hot-patch hook: when a patch is installed, calls are routed through it
    private static transient IpChange $ipChange;
    /**
     * Defaults to CONTENT_TYPE_UNKNOW, so an object built with either constructor never starts
     * with a null type.
     */
    public AIMMsgContentType contentType=AIMMsgContentType.CONTENT_TYPE_UNKNOW;
    public AIMMsgSimpleContent content;
    public AIMMsgReferenceContent(){}
    public AIMMsgReferenceContent(AIMMsgContentType contentType,AIMMsgSimpleContent content){
        // A null argument keeps the default instead of overwriting it. For example, new
        // AIMMsgReferenceContent(null, c) still reports CONTENT_TYPE_UNKNOW while content is c.
        // The public field can still be set to null directly.
        if (contentType != null)
        {
            this.contentType = contentType;
        }
        this.content = content;
    }

    private static final long serialVersionUID = 5046269183712934744L;

    public AIMMsgContentType getContentType(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "118615583"))
        {
            return (AIMMsgContentType) ipChange.ipc$dispatch("118615583", new Object[]{this});
        }
        return this.contentType;
    }
    public AIMMsgSimpleContent getContent(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1208039695"))
        {
            return (AIMMsgSimpleContent) ipChange.ipc$dispatch("-1208039695", new Object[]{this});
        }
        return this.content;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1849114103"))
        {
            return (String) ipChange.ipc$dispatch("-1849114103", new Object[]{this});
        }
        return "AIMMsgReferenceContent{" +
            "contentType=" + this.contentType +"," +
            "content=" + this.content +"" +
        '}';
    }
}
