/*
 * Serializable wrapper for a single public boolean data, with a toString that shows it.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class CurrencyModel implements Serializable {
    private static transient IpChange $ipChange;
    public boolean data;

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1474044342")) {
            return (String) ipChange.ipc$dispatch("-1474044342", new Object[]{this});
        }
        // The field-reading path builds text like CurrencyModel{data=true}, since boolean
        // concatenation gives "true" or "false".
        return "CurrencyModel{data=" + this.data + '}';
    }
}
