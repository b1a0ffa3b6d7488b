// Stand-in for the PHA web-app container (a container, not rebuilt): failure reports, handed to the adapter's monitor handler.
package com.taobao.pha.core.controller;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.monitor.IMonitorHandler;
import com.taobao.pha.core.utils.LogUtils;

public class MonitorController {
    public static void reportFail(String point, JSONObject extraInfo, String errorCode, String errorMsg) {
        LogUtils.loge("PHA." + point, errorMsg);
        IMonitorHandler handler = PHASDK.adapter() != null ? PHASDK.adapter().getMonitorHandler() : null;
        if (handler != null) {
            handler.reportAlarmFail("PHA", point, extraInfo != null ? extraInfo.toJSONString() : "{}", errorCode, errorMsg);
        }
    }
}
