/*
 * Serializable wrapper around the list of AIMMsgCombineForward entries that make up one
 * combined-forward message, exposed both as a public field and through a getter that returns the
 * same list.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMMsgCombineForwardContent implements Serializable {
    private static transient IpChange $ipChange = null;
    private static final long serialVersionUID = 3276482746329155296L;
    /**
     * May be null when the no-argument constructor is used.
     */
    public ArrayList<AIMMsgCombineForward> combineForward;

    public AIMMsgCombineForwardContent(ArrayList<AIMMsgCombineForward> combineForward) {
        this.combineForward = combineForward;
    }

    public AIMMsgCombineForwardContent() {
    }

    public ArrayList<AIMMsgCombineForward> getCombineForward() {
        return (ArrayList) (AndroidInstantRuntime.support($ipChange, "1897981124") ? $ipChange.ipc$dispatch("1897981124", new Object[]{this}) : this.combineForward);
    }

    @Override // java.lang.Object
    public String toString() {
        // An empty list prints as combineForward=[], a null one as combineForward=null.
        return AndroidInstantRuntime.support($ipChange, "1718590120") ? (String) $ipChange.ipc$dispatch("1718590120", new Object[]{this}) : "AIMMsgCombineForwardContent{combineForward=" + this.combineForward + "}";
    }
}
