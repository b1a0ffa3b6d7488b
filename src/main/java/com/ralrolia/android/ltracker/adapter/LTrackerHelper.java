/*
 * Registers the tracker's two listeners: an EleHeatMapListener with the HeatMap singleton and an
 * LTrackerWVEventListener with the WindVane event service. Nothing is registered until init runs.
 * Each call builds and adds new listener instances.
 */
package com.ralrolia.android.ltracker.adapter;

import android.taobao.windvane.service.WVEventService;

import com.ralrolia.android.ltracker.adapter.heatmap.EleHeatMapListener;
import com.ralrolia.android.ltracker.adapter.interceptor.LTrackerWVEventListener;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMap;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 注册热力图监听和 WindVane 事件监听
 */
public class LTrackerHelper {
    private static transient IpChange $ipChange;

    public static void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1637173698")) {
            ipChange.ipc$dispatch("-1637173698", new Object[0]);
            return;
        }
        HeatMap.instance().addHeatMapListener(new EleHeatMapListener());
        WVEventService.getInstance().addEventListener(new LTrackerWVEventListener());
    }
}
