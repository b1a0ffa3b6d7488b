/*
 * Stocking time before accepting orders: a default time, a display flag, a predicted shipment
 * time, an allowed range, time slices within the day and dated special periods. The slice and
 * special-period types each offer isEmpty to tell whether an entry is complete.
 */
package com.baidu.lbs.xinlingshou.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 备货接单时间
 */
public class PickTimeBean implements Serializable {


    /**
     * show : 0
     * time : 1500
     * predictedShipmentTime : 30
     * shipmentPlatformComputing : 0
     * sliceShipmentTime : [{"start":"06:00","end":"12:00","time":850}]
     * timeRange : {"min":60,"max":180}
     * specialShipmentTime: 配置接单时长
     */

    public int show;
    public int time;
    public int predictedShipmentTime;
    public int shipmentPlatformComputing;
    public TimeRangeBean timeRange;
    public List<SliceShipmentTimeBean> sliceShipmentTime;
    public List<SpecialShipmentTimeBean> specialShipmentTime;

    public static class SliceShipmentTimeBean {
        /**
         * start : 06:00
         * end : 12:00
         * time : 850
         */

        public String start;
        public String end;
        public int time;

        /**
         * An entry counts as empty when start or end is null or empty, or when time is zero or
         * less. For example, start "06:00", end "12:00", time 850 is not empty, but the same entry
         * with time 0 is.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || time <= 0;
        }
    }

    public static class TimeRangeBean {
        /**
         * min : 60
         * max : 180
         */

        public int min;
        public int max;
    }

    /**
     * type tells apart entries added now (0) from historical ones (1).
     */
    public static class SpecialShipmentTimeBean {
        /**
         * startDate : 2021年08月04日
         * endDate : 2021年08月02日
         * startTime : 00:00
         * endTime : 00:01
         * time : 2011
         */

        public String startDate;
        public String endDate;

        public String startTime;
        public String endTime;
        public int time;
        /**
         * 0:为新增时候添加的
         * 1:为历史数据
         */
        public int type;

        public String deliveryServiceType;
        public OrderSettingDetailNew.DeliveryTimeDTO deliveryTimeDTO;


        /**
         * Creates an entry with an explicit type, such as 1 for a historical entry.
         */
        public SpecialShipmentTimeBean(final int type) {
            this.type = type;
        }

        /**
         * Leaves type at 0 and every string null, so isEmpty returns true until the dates, the
         * times and a positive time are set.
         */
        public SpecialShipmentTimeBean() {
        }

        /**
         * Requires all four date and time strings to be non-empty and time to be above 0. It does
         * not look at deliveryServiceType or deliveryTimeDTO.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) ||
                    TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || time <= 0;
        }
    }
}
