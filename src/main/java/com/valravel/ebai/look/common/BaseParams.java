/*
 * Builds the JSON parameter block attached to requests, with a "device" object describing the
 * phone and app and a "bids" object of business values. The single shared instance caches the last
 * device object, so getBaseParams must run before addBaseBuParam. addBaseBuParam reuses that
 * cached device data and merges caller-supplied entries into an existing or new "bids" object.
 * Each method first checks AndroidInstantRuntime for a replacement body registered under its id
 * and, if one exists, forwards the call through $ipChange instead of running its own code.
 */
package com.valravel.ebai.look.common;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.util.EBLookUtil;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: get request base parameters
 */
public class BaseParams {
    /**
     * Consulted at the top of every method; when AndroidInstantRuntime reports support for the
     * method's id, the call and its arguments go through ipc$dispatch and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    private static BaseParams mInstance;
    private JSONObject deviceParams;

    /**
     * Double-checked lazy creation: the unlocked null test avoids locking once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static BaseParams getInstance() {
        if(AndroidInstantRuntime.support($ipChange,"-1981089523")) {
            return (BaseParams)$ipChange.ipc$dispatch("-1981089523",new Object[0]);
        } else {
            if(mInstance == null) {
                synchronized(BaseParams.class) {
                    if(mInstance == null) {
                        mInstance = new BaseParams();
                    }
                }
            }

            return mInstance;
        }
    }

    private BaseParams() {
    }

    /**
     * Returns a fresh object with "device" and "bids"; a JSONException from either put discards
     * the whole result and returns null rather than a partly filled object.
     */
    public JSONObject getBaseParams(Context context) {
        JSONObject data = null;
        if(AndroidInstantRuntime.support($ipChange,"1180884774")) {
            return (JSONObject)$ipChange.ipc$dispatch("1180884774",new Object[]{this,context});
        } else {
            try {
                data = new JSONObject();
                // Stored on the instance as well as returned, because addBaseBuParam reads this
                // field instead of rebuilding the device data.
                this.deviceParams = this.getDeviceParams(context);

                data.put("device",this.deviceParams);
                data.put("bids",this.getBusinessParams(context));
            } catch (JSONException e) {
                e.printStackTrace();
                data = null;
            }

            return data;
        }
    }

    /**
     * deviceParams holds whatever the last getBaseParams call built and is null before that call.
     * A JSONException returns null, as in getBaseParams.
     */
    public JSONObject addBaseBuParam(Context context,JSONObject baseJson,Map<String,Object> map) {
        if(AndroidInstantRuntime.support($ipChange,"-1164063784")) {
            return (JSONObject)$ipChange.ipc$dispatch("-1164063784",new Object[]{this,context,baseJson,map});
        } else {
            JSONObject data = null;

            try {
                data = new JSONObject();
                data.put("device",this.deviceParams);
                data.put("bids",this.getBusinessParams(context,baseJson,map));
            } catch (JSONException e) {
                e.printStackTrace();
                data = null;
            }

            return data;
        }
    }

    /**
     * Each value comes from a separate helper; a JSONException stops filling at the failing key
     * but still returns the object with the keys already added.
     */
    private JSONObject getDeviceParams(Context context) {
        if(AndroidInstantRuntime.support($ipChange,"1505998187")) {
            return (JSONObject)$ipChange.ipc$dispatch("1505998187",new Object[]{this,context});
        } else {
            JSONObject device = new JSONObject();

            try {
                device.put("type", EBLogConfig.DEVICE_TYPE);
                device.put("brand", EBLookUtil.getDeviceBrand());
                device.put("model", EBLookUtil.getDeviceModel());
                device.put("resolution",DisplayUtils.getScreen());
                device.put("carrier", EBLookUtil.getCarrier(context));
                device.put("access",EBLookUtil.getAccess(context));
                device.put("channel",EBLookUtil.getChannel(context,"channel"));
                device.put("language", EBLookUtil.getLanguage());
                device.put("os", EBLookUtil.getOs());
                device.put("osRom",EBLookUtil.getOsRom());
                device.put("osVer", EBLookUtil.getOsVersion());
                device.put("rooted", EBLookUtil.isRooted());
                device.put("ip", EBLookUtil.getIp());
                device.put("utdid",EBLookUtil.getUtdid(context));
                device.put("appVer",AppUtils.getVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return device;
        }
    }

    private JSONObject getBusinessParams(Context context) {
        if(AndroidInstantRuntime.support($ipChange,"1565882325")) {
            return (JSONObject)$ipChange.ipc$dispatch("1565882325",new Object[]{this,context});
        }
        // Delegates with no base object and no extra entries, so the result is a new object
        // holding only "loc".
        return this.getBusinessParams(context, (JSONObject)null, (Map<String,Object>)null);
    }

    /**
     * When baseJson already has "bids", that same object is taken and extended in place, so the
     * caller's baseJson changes too; otherwise a new object is started with the current location.
     * For example, baseJson {"bids":{"loc":L}} and map {"page":"home"} give
     * {"loc":L,"page":"home"}.
     */
    private JSONObject getBusinessParams(Context context,JSONObject baseJson,Map<String,Object> map) {
        if(AndroidInstantRuntime.support($ipChange,"1207647452")) {
            return (JSONObject)$ipChange.ipc$dispatch("1207647452",new Object[]{this,context,baseJson,map});
        } else {
            JSONObject data = null;

            try {
                if(baseJson != null && baseJson.opt("bids") != null) {
                    data = (JSONObject)baseJson.get("bids");
                } else {
                    data = new JSONObject();
                    data.put("loc", EBLookUtil.getLocation(context));
                }

                // A null or empty map adds nothing; a map key equal to an existing one, such as
                // "loc", overwrites its value.
                if(map != null && map.size() > 0) {
                    for(Map.Entry<String,Object> entry : map.entrySet()) {
                        data.put(entry.getKey(),entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return data;
        }
    }
}
