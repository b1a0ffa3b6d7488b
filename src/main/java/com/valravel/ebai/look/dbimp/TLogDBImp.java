/*
 * Sends a log entry to TLog, using the level and tag stored in the params map and the whole map as
 * the JSON message body. The level picks the TLog method, and getTag picks the tag or falls back
 * to EBLogConfig.EBLook. Any failure is caught and printed, so logging never throws to the caller.
 */
package com.valravel.ebai.look.dbimp;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.common.EBLogConfig;
import com.valravel.ebai.look.util.EBLookUtil;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Use Tlog to record logs
 */
public class TLogDBImp implements IEBLookToDB {
    private static volatile TLogDBImp instance;
    private static transient IpChange $ipChange;

    private TLogDBImp() {
    }

    public static TLogDBImp getInstance() {
        if(AndroidInstantRuntime.support($ipChange,"-299495313")) {
            return (TLogDBImp)$ipChange.ipc$dispatch("-299495313",new Object[0]);
        } else {
            if(instance == null) {
                synchronized(TLogDBImp.class) {
                    if(instance == null) {
                        instance = new TLogDBImp();
                    }
                }
            }

            return instance;
        }
    }

    @Override
    public void paramsToDB(HashMap<String,Object> params) {
        if(AndroidInstantRuntime.support($ipChange,"-311196183")) {
            $ipChange.ipc$dispatch("-311196183",new Object[]{this,params});
        } else {
            try {
                for(Map.Entry<String,Object> entry : params.entrySet()) {
                    // HashMap keys are unique, so at most one entry matches and at most one line
                    // is logged. Levels 1 to 5 map to verbose, debug, info, warn and error; any
                    // other number logs nothing, and a non-Integer value throws
                    // ClassCastException, which the catch below absorbs.
                    if(entry.getKey().equals(EBLogConfig.LOG_LEVEL)) {
                        switch(((Integer) entry.getValue()).intValue()) {
                            case 1:
                                AdapterForTLog.logv(getTag(params), EBLookUtil.toJsonStr(params));
                                break;
                            case 2:
                                AdapterForTLog.logd(getTag(params), EBLookUtil.toJsonStr(params));
                                break;
                            case 3:
                                AdapterForTLog.logi(getTag(params), EBLookUtil.toJsonStr(params));
                                break;
                            case 4:
                                AdapterForTLog.logw(getTag(params), EBLookUtil.toJsonStr(params));
                                break;
                            case 5:
                                AdapterForTLog.loge(getTag(params), EBLookUtil.toJsonStr(params));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Linear scan for the LOG_TAG key; the tag is the value's toString(), so non-String tags are
     * accepted.
     */
    private static String getTag(HashMap<String,Object> params) {
        if(AndroidInstantRuntime.support($ipChange,"-1394419022")) {
            return (String)$ipChange.ipc$dispatch("-1394419022",new Object[]{params});
        } else {
            String tag = null;

            for(Map.Entry<String,Object> entry : params.entrySet()) {
                if(entry.getKey().equals(EBLogConfig.LOG_TAG)) {
                    tag = entry.getValue().toString();
                    break;
                }
            }

            // With no tag entry every message goes out under EBLogConfig.EBLook.
            return tag == null?EBLogConfig.EBLook:tag;
        }
    }
}
