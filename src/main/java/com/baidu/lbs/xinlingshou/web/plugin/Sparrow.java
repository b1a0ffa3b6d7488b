/*
 * Answers the H5SecParam bridge call by reading a token from the JSON params, asking SPWorker for
 * security parameters for it and sending each entry back to the page as string data.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.Set;

import me.ele.pkg_sdk.utils.JsonUtil;
import me.ele.quicksparrow.SPWorker;

public class Sparrow extends WVApiPlugin {
    private static transient IpChange $ipChange;

    public Sparrow() {
    }

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-406919262")) {
            return (Boolean) ipChange.ipc$dispatch("-406919262", new Object[]{this, action, params, callback});
        } else {
            if ("H5SecParam".equals(action)) {
                WVResult result = new WVResult();

                try {
                    // Any exception thrown while parsing the params or fetching the parameters
                    // lands in the catch below.
                    String token = JsonUtil.getString(JsonUtil.parseObject(params), "token");
                    Map map = SPWorker.getInstance(this.getContext()).H5SecParam(token);
                    if (map != null) {
                        // Security params are returned to the page only, not written to the log
                        Log.e("H5SecParam", "success, params count: " + map.size());
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            if (entry != null) {
                                // Values are stringified, so a null value arrives as the text
                                // null.
                                result.addData((String) entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e("H5SecParam", "get h5 error failed");
                    e.printStackTrace();
                    // Entries added before the failure stay in the result.
                    result.addData("errorCode", "-1");
                }

                // Success is sent even after a failure or a null map, so the page must check for
                // errorCode.
                callback.success(result);
            }

            // True is returned for every action, though only H5SecParam answers the callback.
            return true;
        }
    }
}
