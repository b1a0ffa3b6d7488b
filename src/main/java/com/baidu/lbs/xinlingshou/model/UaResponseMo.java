/*
 * A Serializable holder for a count and a token, both kept as strings, each with a getter and
 * setter that store or return the value unchanged. As in the other models, each accessor is handed
 * to $ipChange.ipc$dispatch instead whenever AndroidInstantRuntime.support accepts its id.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class UaResponseMo implements Serializable {
    /**
     * Being static and transient, this field is never written into the serialized form.
     */
    private static transient IpChange $ipChange;
    /**
     * Held as a String rather than a number, so callers must parse it and handle null or
     * non-numeric text.
     */
    private String count;
    private String token;

    public String getCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1614512762")) {
            return (String) change.ipc$dispatch("1614512762", new Object[]{this});
        }
        return this.count;
    }

    public void setCount(String count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1001655612")) {
            change.ipc$dispatch("1001655612", new Object[]{this, count});
        } else {
            this.count = count;
        }
    }

    public String getToken() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "993481316")) {
            return (String) change.ipc$dispatch("993481316", new Object[]{this});
        }
        return this.token;
    }

    public void setToken(String token) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1070450030")) {
            change.ipc$dispatch("-1070450030", new Object[]{this, token});
        } else {
            this.token = token;
        }
    }
}
