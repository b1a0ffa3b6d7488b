/*
 * Holds five nullable Integer switches, each tied to one order-screen feature. The class only
 * stores values that come in through its setters or by filling the fields directly, with no
 * defaults and no checks. Because the fields are boxed Integers, every getter returns null when
 * its value was never supplied, so callers must check for null before unboxing or comparing.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class OrderOptGrey implements Serializable {
    //是否需要机器解绑
    private Integer deviceUnbindAppGray;
    //订单_右滑常规tab
    private Integer appTabConfigGray;

    //是否需要同步骑手位置
    private Integer syncSelfLocationGray;

    /**
     * This switch has no comment. Like the others, it is a nullable Integer that stays null until
     * it is set.
     */
    private Integer appPrintGray;

    //申诉赔偿
    private Integer appealCompensationOptGray;


    public Integer getDeviceUnbindAppGray() {
        return deviceUnbindAppGray;
    }

    public void setDeviceUnbindAppGray(Integer deviceUnbindAppGray) {
        this.deviceUnbindAppGray = deviceUnbindAppGray;
    }

    public Integer getAppTabConfigGray() {
        return appTabConfigGray;
    }

    public void setAppTabConfigGray(Integer appTabConfigGray) {
        this.appTabConfigGray = appTabConfigGray;
    }

    public void setSyncSelfLocationGray(Integer syncSelfLocationGray) {
        this.syncSelfLocationGray = syncSelfLocationGray;
    }

    public Integer getSyncSelfLocationGray() {
        return syncSelfLocationGray;
    }

    public Integer getAppPrintGray() {
        return appPrintGray;
    }

    public void setAppPrintGray(Integer appPrintGray) {
        this.appPrintGray = appPrintGray;
    }

    public Integer getAppealCompensationOptGray() {
        return appealCompensationOptGray;
    }

    public void setAppealCompensationOptGray(Integer appealCompensationOptGray) {
        this.appealCompensationOptGray = appealCompensationOptGray;
    }
}
