/*
 * Holds a list of name and value pairs, each a DataBean, with accessors that run the same
 * support-then-dispatch check as the other model classes. On the plain path, the getters here do
 * not return null. The list getter and both DataBean getters substitute an empty value when the
 * field is unset.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 站长联系方式
 */
public class StationMasterMo implements Serializable {
    private static transient IpChange $ipChange;

    private List<DataBean> contact_info;

    public List<DataBean> getContact_info() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2025357758")) {
            return (List) ipChange.ipc$dispatch("-2025357758", new Object[]{this});
        }
        // While the field is null, each call builds a new empty ArrayList, so items added to that
        // list are not kept. The field stays null until setData stores a list.
        return contact_info == null ? new ArrayList<>() : contact_info;
    }

    /**
     * Writes contact_info, the field getContact_info reads. A null argument is stored as is and
     * later read back as an empty list.
     */
    public void setData(List<DataBean> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139456877")) {
            ipChange.ipc$dispatch("2139456877", new Object[]{this, data});
            return;
        }
        this.contact_info = data;
    }

    public static class DataBean implements Serializable {
        private static transient IpChange $ipChange;

        private String name;
        private String value;

        public String getName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-812059457")) {
                return (String) ipChange.ipc$dispatch("-812059457", new Object[]{this});
            }
            // Example: a DataBean with only value set returns an empty string here and the stored
            // value from getValue.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "303203839")) {
                ipChange.ipc$dispatch("303203839", new Object[]{this, name});
                return;
            }
            this.name = name;
        }

        public String getValue() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-918101517")) {
                return (String) ipChange.ipc$dispatch("-918101517", new Object[]{this});
            }
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-199975709")) {
                ipChange.ipc$dispatch("-199975709", new Object[]{this, value});
                return;
            }
            this.value = value;
        }
    }
}
