/*
 * Serializable record of an apply status, its description, an ableShow value kept as text and a
 * list of OfflineReasonList key/value entries. Each entry also carries a public isSelect boolean
 * that is read and written directly, without the dispatch guard the accessors use. Every accessor
 * first checks AndroidInstantRuntime.support for its id against its class's own static $ipChange.
 * When supported, it forwards this and any argument to ipc$dispatch and skips the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class ApplyOfflineStatusMo implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * ableShow is a String, not a boolean, so any test of it must compare text and handle null.
     */
    private String ableShow;
    private String applyStatus;
    private String applyStatusDesc;
    /**
     * The getter returns the same List reference the setter received, so changes made through
     * either side are seen by both; null until set.
     */
    private List<OfflineReasonList> offlineReasonList;

    public static class OfflineReasonList {
        private static transient IpChange $ipChange;
        /**
         * Public and with no accessor, so writes here never pass through ipc$dispatch; it starts
         * false on every new entry.
         */
        public boolean isSelect;
        private String key;
        private String value;

        public String getKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2018289285")) {
                return (String) ipChange.ipc$dispatch("2018289285", new Object[]{this});
            }
            return this.key;
        }

        public void setKey(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-438993519")) {
                ipChange.ipc$dispatch("-438993519", new Object[]{this, key});
                return;
            }
            this.key = key;
        }

        public String getValue() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1137061417")) {
                return (String) ipChange.ipc$dispatch("-1137061417", new Object[]{this});
            }
            return this.value;
        }

        public void setValue(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1602201983")) {
                ipChange.ipc$dispatch("1602201983", new Object[]{this, value});
                return;
            }
            this.value = value;
        }
    }

    public String getAbleShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1880375912")) {
            return (String) ipChange.ipc$dispatch("1880375912", new Object[]{this});
        }
        return this.ableShow;
    }

    public void setAbleShow(String ableShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1720216714")) {
            ipChange.ipc$dispatch("-1720216714", new Object[]{this, ableShow});
            // Like every setter here, the return after dispatch keeps the local field untouched
            // when the call is forwarded.
            return;
        }
        this.ableShow = ableShow;
    }

    public String getApplyStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1170386331")) {
            return (String) ipChange.ipc$dispatch("-1170386331", new Object[]{this});
        }
        return this.applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "72778161")) {
            ipChange.ipc$dispatch("72778161", new Object[]{this, applyStatus});
            return;
        }
        this.applyStatus = applyStatus;
    }

    public String getApplyStatusDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-456350314")) {
            return (String) ipChange.ipc$dispatch("-456350314", new Object[]{this});
        }
        return this.applyStatusDesc;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-980144480")) {
            ipChange.ipc$dispatch("-980144480", new Object[]{this, applyStatusDesc});
            return;
        }
        this.applyStatusDesc = applyStatusDesc;
    }

    public List<OfflineReasonList> getOfflineReasonList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "601089233")) {
            // The dispatched result is cast to the raw List type, so an element of the wrong type
            // only fails when it is read back as OfflineReasonList.
            return (List) ipChange.ipc$dispatch("601089233", new Object[]{this});
        }
        return this.offlineReasonList;
    }

    public void setOfflineReasonList(List<OfflineReasonList> offlineReasonList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653710157")) {
            ipChange.ipc$dispatch("-1653710157", new Object[]{this, offlineReasonList});
            return;
        }
        this.offlineReasonList = offlineReasonList;
    }
}
