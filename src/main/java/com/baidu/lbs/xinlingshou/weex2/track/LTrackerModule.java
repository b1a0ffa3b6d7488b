package com.baidu.lbs.xinlingshou.weex2.track;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.taobao.android.weex.WeexInstanceImpl;
import com.taobao.android.weex.WeexValue;
import com.taobao.android.weex.module.WeexInnerModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The "userTrack" module of Weex 2 pages: click, exposure and custom events with their spm,
 * scene id, next spm and extra properties, sent like the "UT" module's.
 */
public class LTrackerModule extends WeexInnerModule {

    public static final String[] METHODS = {"click", "exposure", "custom"};

    @Override
    public WeexValue callModuleMethod(WeexInstanceImpl instance, String module, String method, WeexValue[] args) throws Exception {
        argCount(args, 2);
        String spm = stringArg(args, 0);
        String sceneId = stringArg(args, 1);
        String nextSpm = stringArg(args, 2);
        Map<String, String> properties = toProperties(args.length > 3 ? getArg(args, 3).toJSONObjectOrNullSafe() : null);
        // An event needs both spm and scene id, as in the "UT" module.
        if (TextUtils.isEmpty(spm) || TextUtils.isEmpty(sceneId)) {
            return null;
        }
        switch (method) {
            case "click":
                UTUtil.sendControlEvent(spm, sceneId, nextSpm, properties);
                break;
            case "exposure":
                UTUtil.sendExposureEvent(spm, sceneId, nextSpm, properties);
                break;
            case "custom":
                UTUtil.spmCustom(spm, sceneId, nextSpm, properties);
                break;
            default:
                break;
        }
        return null;
    }

    /** The argument at index as text; a missing or null argument gives "". */
    private static String stringArg(WeexValue[] args, int index) {
        Object value = index < args.length ? getArg(args, index).toJavaObject() : null;
        return value != null ? String.valueOf(value) : "";
    }

    private static Map<String, String> toProperties(JSONObject args) {
        Map<String, String> properties = new HashMap<>();
        if (args != null) {
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    properties.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return properties;
    }
}
