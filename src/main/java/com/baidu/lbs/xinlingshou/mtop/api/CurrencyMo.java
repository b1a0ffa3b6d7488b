/*
 * A Serializable response shape with a code, a message and a data field, all plain strings. Any
 * structured payload in data therefore stays as text until a caller parses it. Accessors store and
 * return values unchanged with no checks. Each one tests the static $ipChange through
 * AndroidInstantRuntime.support with its own id and defers to ipc$dispatch when that test passes.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class CurrencyMo implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * A string code, so callers compare it with equals and must allow for null when it was never
     * set.
     */
    private String code;
    /**
     * Raw text that nothing in this class parses or validates.
     */
    private String data;
    private String message;

    public String getCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1942917887")) {
            return (String) change.ipc$dispatch("-1942917887", new Object[]{this});
        }
        return this.code;
    }

    public void setCode(String code) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-393669123")) {
            change.ipc$dispatch("-393669123", new Object[]{this, code});
        } else {
            this.code = code;
        }
    }

    public String getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1351324098")) {
            // A redirect must return a String here, or the cast throws ClassCastException.
            return (String) change.ipc$dispatch("-1351324098", new Object[]{this});
        }
        return this.data;
    }

    public void setData(String data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "765869152")) {
            change.ipc$dispatch("765869152", new Object[]{this, data});
        } else {
            this.data = data;
        }
    }

    public String getMessage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-131259927")) {
            return (String) change.ipc$dispatch("-131259927", new Object[]{this});
        }
        return this.message;
    }

    public void setMessage(String message) {
        IpChange change = $ipChange;
        // When the id is supported, the message is handed to ipc$dispatch and the field keeps its
        // old value.
        if (AndroidInstantRuntime.support(change, "-1390344019")) {
            change.ipc$dispatch("-1390344019", new Object[]{this, message});
        } else {
            this.message = message;
        }
    }
}
