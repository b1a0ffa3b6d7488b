/*
 * Extends BaseModel with an api name, a v string, a ret list of strings and a nested Data object
 * carrying errmsg. Each accessor checks AndroidInstantRuntime.support for its id against its
 * class's own static $ipChange, and when supported forwards to ipc$dispatch. The setters here use
 * an if/else rather than an early return, with the same effect of skipping the field write.
 * Reading the message takes two steps, getData then geteErrmsg, and getData may return null.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

import java.util.List;

public class ErrorMo extends BaseModel {
    private static transient IpChange $ipChange;
    private String api;
    /**
     * Held by reference, so changes made through the returned Data are seen by this object too.
     */
    private Data data;
    /**
     * Returned as stored: the same reference the setter received.
     */
    private List<String> ret;
    private String v;

    public String getApi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "264581172")) {
            return (String) ipChange.ipc$dispatch("264581172", new Object[]{this});
        }
        return this.api;
    }

    public void setApi(String api) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1030629826")) {
            ipChange.ipc$dispatch("1030629826", new Object[]{this, api});
            return;
        }
        this.api = api;
    }

    public Data getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1814864212")) {
            return (Data) ipChange.ipc$dispatch("-1814864212", new Object[]{this});
        }
        return this.data;
    }

    public void setData(Data data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-852988610")) {
            ipChange.ipc$dispatch("-852988610", new Object[]{this, data});
        } else {
            this.data = data;
        }
    }

    public List<String> getRet() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-291951198")) {
            return (List) ipChange.ipc$dispatch("-291951198", new Object[]{this});
        }
        return this.ret;
    }

    public void setRet(List<String> ret) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-242599678")) {
            ipChange.ipc$dispatch("-242599678", new Object[]{this, ret});
        } else {
            this.ret = ret;
        }
    }

    public String getV() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1463285840")) {
            return (String) ipChange.ipc$dispatch("1463285840", new Object[]{this});
        }
        return this.v;
    }

    public void setV(String v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1724594214")) {
            ipChange.ipc$dispatch("1724594214", new Object[]{this, v});
        } else {
            this.v = v;
        }
    }

    /**
     * Static nested class with its own $ipChange guard, separate from the outer one.
     */
    public static class Data {
        private static transient IpChange $ipChange;
        private String errmsg;

        /**
         * geteErrmsg reads the errmsg field that setErrmsg writes; callers must use this exact
         * name.
         */
        public String geteErrmsg() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1854284223")) {
                return (String) ipChange.ipc$dispatch("-1854284223", new Object[]{this});
            }
            return this.errmsg;
        }

        public void setErrmsg(String errmsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1794790668")) {
                ipChange.ipc$dispatch("1794790668", new Object[]{this, errmsg});
            } else {
                this.errmsg = errmsg;
            }
        }
    }
}
