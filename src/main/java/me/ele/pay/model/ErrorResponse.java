/*
 * Serializable, Gson-mapped error body holding a name and a message. Each getter first offers the
 * call to the $ipChange hook.
 */
package me.ele.pay.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class ErrorResponse implements Serializable {
    /**
     * Because it is static, neither Java serialization nor Gson's default rules write it as part
     * of an instance.
     */
    private static transient IpChange $ipChange;

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    public String getName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-477366365")) {
            return (String) change.ipc$dispatch("-477366365", new Object[]{this});
        }
        return name;
    }

    public String getMessage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1733040741")) {
            return (String) change.ipc$dispatch("1733040741", new Object[]{this});
        }
        return message;
    }
}
