/*
 * Holds a response code and a count named unbusiness_count as private ints. Each accessor first
 * consults the static $ipChange dispatcher and otherwise reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class SupShopOpenStateMo implements Serializable {

    private static transient IpChange $ipChange;

    /**
     * code : 200
     * unbusiness_count : 1
     */

    private int code;
    /**
     * Both ints are 0 until set; the sample shows code 200 and unbusiness_count 1.
     */
    private int unbusiness_count;

    public void setCode(int code) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "541847505")) {
            ipChange.ipc$dispatch("541847505", new Object[]{this, code});
        } else {
            this.code = code;
        }
    }

    public int getCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1919327247")) {
            return ((Integer) ipChange.ipc$dispatch("-1919327247", new Object[]{this})).intValue();
        }
        return code;
    }

    public int getUnbusiness_count() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "702260405")) {
            return ((Integer) ipChange.ipc$dispatch("702260405", new Object[]{this})).intValue();
        }
        return unbusiness_count;
    }

    public void setUnbusiness_count(int unbusiness_count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1947429491")) {
            // Boxes explicitly with Integer.valueOf, the same result setCode gets by autoboxing,
            // because ipc$dispatch takes an Object array.
            ipChange.ipc$dispatch("-1947429491", new Object[]{this, Integer.valueOf(unbusiness_count)});
        } else {
            this.unbusiness_count = unbusiness_count;
        }
    }
}
