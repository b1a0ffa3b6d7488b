/*
 * Holds a show flag and a list of time windows, each with start and end time strings and an order
 * limit count. Both list accessors check the $ipChange hook before touching the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LimitOrderSettingMo implements Serializable {
    private static transient IpChange $ipChange;

    public int show;
    public List<OrderLimitdataBean> orderLimitData;

    public List<OrderLimitdataBean> getOrderLimitData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2072408389")) {
            return (List) ipChange.ipc$dispatch("2072408389", new Object[]{this});
        }
        // When the list is null, each call returns a new empty ArrayList, so items added to that
        // result are not stored on this object.
        return this.orderLimitData == null ? new ArrayList<>() : this.orderLimitData;
    }

    public void setOrderLimitData(List<OrderLimitdataBean> orderLimitData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1123578407")) {
            ipChange.ipc$dispatch("1123578407", new Object[]{this, orderLimitData});
            return;
        }
        this.orderLimitData = orderLimitData;
    }

    public static class OrderLimitdataBean implements Serializable {
        public String endTime;
        public int orderLimitNum;
        public String startTime;
    }
}
