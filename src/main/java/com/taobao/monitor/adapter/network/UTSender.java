/*
 * Forwards monitoring data to the UT analytics tracker as a custom hit, unless the global
 * needUpdateDataByUT switch is off.
 */
package com.taobao.monitor.adapter.network;

import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.logger.DataLoggerUtils;
import com.taobao.monitor.network.INetworkSender;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络模块
 */
public class UTSender implements INetworkSender {
    private static final String TAG = "UTSender";
    @Override
    public void send(String data,String recordPageName) {
        // When the switch is off, nothing is logged or sent.
        if(!TBAPMConstants.needUpdateDataByUT){
            return;
        }

        // Logging comes before sending, so the data is logged even if the tracker call then fails.
        DataLoggerUtils.log(TAG,data,recordPageName);

        // Extra properties attached to the hit; they always mark the channel as UT.
        Map<String,String> map = new HashMap<>();
        map.put("channel","UT");
        UTOriginalCustomHitBuilder utOriginalCustomHitBuilder =
                new UTOriginalCustomHitBuilder("-", 61004, "AliHAMonitor",recordPageName , data, map);
        UTAnalytics.getInstance().getDefaultTracker().send(utOriginalCustomHitBuilder.build());
    }
}
