/*
 * Carries a remote result as an error number and a message, both strings, plus a data payload held
 * as a raw Gson JsonElement. Converting data into a concrete type is left to the caller, for
 * example through Gson's fromJson. Each getter and setter first checks
 * AndroidInstantRuntime.support on the static $ipChange with its own id and, if that passes,
 * defers to ipc$dispatch.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonElement;

public class WmRemoteResultMo {
    private static transient IpChange $ipChange;
    private JsonElement data;
    private String errmsg;
    /**
     * The error number is text, so a success check must compare strings, for example
     * "0".equals(errno), which stays false and throws nothing when errno is null.
     */
    private String errno;

    public String getErrno() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-29471267")) {
            return (String) change.ipc$dispatch("-29471267", new Object[]{this});
        }
        return this.errno;
    }

    public void setErrno(String errno) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1577758265")) {
            change.ipc$dispatch("1577758265", new Object[]{this, errno});
        } else {
            this.errno = errno;
        }
    }

    public String getErrmsg() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "414674971")) {
            return (String) change.ipc$dispatch("414674971", new Object[]{this});
        }
        return this.errmsg;
    }

    public void setErrmsg(String errmsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1425069789")) {
            change.ipc$dispatch("-1425069789", new Object[]{this, errmsg});
        } else {
            this.errmsg = errmsg;
        }
    }

    /**
     * Returns the stored element itself. It may be null, JsonNull, an object, an array or a
     * primitive, so check its kind with isJsonObject or a similar method before calling
     * getAsJsonObject.
     */
    public JsonElement getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "354465360")) {
            // Whatever ipc$dispatch returns must be a JsonElement, or this cast throws
            // ClassCastException.
            return (JsonElement) change.ipc$dispatch("354465360", new Object[]{this});
        }
        return this.data;
    }

    public void setData(JsonElement data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "885224670")) {
            change.ipc$dispatch("885224670", new Object[]{this, data});
        } else {
            this.data = data;
        }
    }
}
