/*
 * Writes log parameters to APFAnswers as a count event under EBLogConfig.EBLook_Count. Before
 * sending, the "base" entry is cut down to a few device fields plus "bids". The map passed in is
 * changed in place.
 */
package com.valravel.ebai.look.dbimp;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.common.EBLogConfig;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Use Answer to record logs
 */
public class AnswerDBImp implements IEBLookToDB {
    private static volatile AnswerDBImp instance;
    private static transient IpChange $ipChange;

    private AnswerDBImp() {
    }

    public static AnswerDBImp getInstance() {
        if(AndroidInstantRuntime.support($ipChange,"243241455")) {
            return (AnswerDBImp)$ipChange.ipc$dispatch("243241455",new Object[0]);
        } else {
            if(instance == null) {
                synchronized(AnswerDBImp.class) {
                    if(instance == null) {
                        instance = new AnswerDBImp();
                    }
                }
            }

            return instance;
        }
    }

    @Override
    public void paramsToDB(HashMap<String,Object> params) {
        if(AndroidInstantRuntime.support($ipChange,"645115227")) {
            $ipChange.ipc$dispatch("645115227",new Object[]{this,params});
        } else {
            try {
                // Failures from slimming or from APFAnswers are caught here, so a malformed params
                // map means nothing is counted and no exception reaches the caller.
                APFAnswers.getDefaultInstance().logCount(EBLogConfig.EBLook_Count,this.dealParams(params), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private HashMap<String,Object> dealParams(HashMap<String,Object> params) {
        if(AndroidInstantRuntime.support($ipChange,"-2096024271")) {
            return (HashMap<String,Object>)$ipChange.ipc$dispatch("-2096024271",new Object[]{this,params});
        } else {
            try {
                // Expects "base" to be the object built by BaseParams, with "device" and "bids". A
                // missing key throws JSONException, which is caught below and leaves params
                // unchanged. A missing "base" throws a null-pointer error that only paramsToDB
                // catches.
                JSONObject base = (JSONObject)params.get("base");
                JSONObject device = (JSONObject)base.get("device");
                JSONObject target_device = new JSONObject();
                JSONObject target_base = new JSONObject();
                // carrier is only reported when not on WIFI
                if(!TextUtils.equals((String)device.get("access"),"WIFI")) {
                    target_device.put("carrier", device.get("carrier"));
                }

                target_device.put("access",device.get("access"));
                target_device.put("ip",device.get("ip"));
                target_base.put("device",target_device);
                target_base.put("bids",base.get("bids"));
                // Overwrites the caller's "base" entry. For example, a device with access "4G"
                // keeps carrier, access and ip, while one on "WIFI" keeps only access and ip.
                params.put("base",target_base);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return params;
        }
    }
}
