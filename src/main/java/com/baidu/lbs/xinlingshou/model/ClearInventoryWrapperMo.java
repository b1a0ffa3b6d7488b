/*
 * Serializable result holding a success flag and a list of ClearInventoryMo entries named
 * skuFailList. Each accessor forwards to ipc$dispatch when AndroidInstantRuntime supports its id
 * for $ipChange, and otherwise works on the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class ClearInventoryWrapperMo implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * Defaults to false, so an object whose flag was never set reads as not successful.
     */
    private boolean success;
    /**
     * Held by reference and null until set; setting success to true neither clears nor checks this
     * list.
     */
    private List<ClearInventoryMo> skuFailList;

    public boolean isSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983467425")) {
            // Unboxing the dispatched result needs a non-null Boolean.
            return ((Boolean) ipChange.ipc$dispatch("983467425", new Object[]{this})).booleanValue();
        }
        return this.success;
    }

    public void setSuccess(boolean success) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1995797823")) {
            ipChange.ipc$dispatch("-1995797823", new Object[]{this, Boolean.valueOf(success)});
            return;
        }
        this.success = success;
    }

    public List<ClearInventoryMo> getSkuFailList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2016774422")) {
            return (List) ipChange.ipc$dispatch("2016774422", new Object[]{this});
        }
        return this.skuFailList;
    }

    public void setSkuFailList(List<ClearInventoryMo> skuFailList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1330806798")) {
            ipChange.ipc$dispatch("1330806798", new Object[]{this, skuFailList});
            return;
        }
        this.skuFailList = skuFailList;
    }
}
