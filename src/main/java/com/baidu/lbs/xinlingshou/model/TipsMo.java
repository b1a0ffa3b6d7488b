/*
 * Holds tip data: only suggestedTip goes through hook-checked accessors, while canAddTips and
 * notSupportAddTipsMsg are public fields read and written directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class TipsMo implements Serializable {
    private static transient IpChange $ipChange;
    private int offerSuggestedTip;
    private String suggestedTip;
    /**
     * Plain int, so it reads 0 when never assigned.
     */
    public int canAddTips;
    public String notSupportAddTipsMsg;

    public String getSuggestedTip() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1940218872")) {
            return (String) change.ipc$dispatch("1940218872", new Object[]{this});
        }
        // Returns null when no tip was set; no empty-string fallback is applied.
        return this.suggestedTip;
    }

    public void setSuggestedTip(String suggestedTip) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "415123942")) {
            change.ipc$dispatch("415123942", new Object[]{this, suggestedTip});
            return;
        }
        this.suggestedTip = suggestedTip;
    }
}
