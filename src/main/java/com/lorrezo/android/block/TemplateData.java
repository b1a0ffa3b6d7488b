/*
 * Holds one list row: the block's shared bizData, its unique key, and optional node info that
 * TemplateViewHolder binds in preference to bizData.
 */
package com.lorrezo.android.block;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class TemplateData implements IDelegateData {
    private static transient IpChange $ipChange;

    public JSONObject bizData;
    public String uniqueKey;
    public Object nodeInfo;

    @Override
    public String uniqueKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"959928184")) {
            return (String)ipChange.ipc$dispatch("959928184", new Object[]{this});
        } else {
            return uniqueKey;
        }
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"734167672")) {
            return (String)ipChange.ipc$dispatch("734167672", new Object[]{this});
        } else {
            // Appends the key in brackets to the default identity string, so rows with different
            // keys print differently.
            return super.toString() + "[" + uniqueKey + "]";
        }
    }

    @Override
    protected void finalize() throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1477482442")) {
            ipChange.ipc$dispatch("-1477482442", new Object[]{this});
        } else {
            // Clears the node info reference before the superclass finalizer runs.
            if (nodeInfo != null) {
                nodeInfo = null;
            }
            super.finalize();
        }
    }


}
