/*
 * Holds one weekday entry, a day number plus a DayState of selected, unselected or unclickable.
 * Both fields are public and can also be read and written through plain accessors.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be passed as serialized extras; the nested enum is
 * serializable by default in Java.
 */
public class ShopBusinessDayMo implements Serializable {

    /**
     * 返回星期的日期
     */
    public Integer day;
    /**
     * 日期对应的状态
     */
    public DayState dayState;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public DayState getDayState() {
        return dayState;
    }

    public void setDayState(DayState dayState) {
        this.dayState = dayState;
    }

    public enum DayState {
        /**
         * 选中
         */
                SELECTED,

        /**
         * 未选中
         */
                UNSELECTED,

        /**
         * 不可点击
         */
                UNCLICKABLE
    }
}
