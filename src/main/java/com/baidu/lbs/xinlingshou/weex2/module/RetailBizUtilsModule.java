/*
 * A Weex inner module named "retailBizUtils" that lets scripts report page state and performance
 * data. callModuleMethod matches the method name, checks the arguments with argCount, converts the
 * first argument to a JSONObject and always returns null. updateUnicornState stores the whole
 * payload as a tag on the instance when it has a "state" key. setStageAndPropertyToApm feeds
 * "stage" entries as long values and "property" entries as strings into the instance's APM
 * recorder. Both methods silently swallow every exception.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex.WeexInstanceImpl;
import com.taobao.android.weex.WeexValue;
import com.taobao.android.weex.module.WeexInnerModule;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.performance.WMInstanceApm;

import java.util.Map;

/**
 * 零售业务相关工具方法
 */
public class RetailBizUtilsModule extends WeexInnerModule {

    public static final String MODULE_NAME = "retailBizUtils";
    public static final String UNICORN_WHITE_SCREEN_STATE = "unicorn_white_screen_state";
    /**
     * Must list the same names matched in callModuleMethod.
     */
    public static final String[] METHODS = {
            "setStageAndPropertyToApm",
            "updateUnicornState",
    };

    @Override
    public WeexValue callModuleMethod(WeexInstanceImpl instance, String module, String method, WeexValue[] args) throws Exception {
        // Unknown method names fall through and return null without error.
        switch (method) {
            case "updateUnicornState":
                argCount(args, 1);
                updateUnicornState(getArg(args, 0).toJSONObjectOrNullSafe());
                break;
            case "setStageAndPropertyToApm":
                argCount(args, 1);
                setStageAndPropertyToApm(getArg(args, 0).toJSONObjectOrNullSafe());
                break;
        }
        return null;
    }

    /**
     * 更新独角兽白屏状态
     */
    public void updateUnicornState(JSONObject state) {
        try {
            if (getWeexInstance() != null) {
                // The entire object, not only its "state" value, is stored under the tag key. A
                // null argument throws, and the exception is swallowed.
                if (state.containsKey("state")) {
                    getWeexInstance().setTag(UNICORN_WHITE_SCREEN_STATE, state);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setStageAndPropertyToApm(JSONObject param) {
        try {
            // The APM recorder is only available on a MUSDKInstance, and the instanceof test also
            // excludes null.
            if (getWeexInstance() != null && getWeexInstance() instanceof MUSDKInstance) {
                WMInstanceApm wmInstanceApm = ((MUSDKInstance) getWeexInstance()).getWeexInstanceApm();
                if (wmInstanceApm != null) {
                    JSONObject stage = param.getJSONObject("stage");
                    if (stage != null) {
                        for (Map.Entry<String, Object> entry : stage.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            if (key != null && value != null) {
                                // Values are parsed through their text. For example, 1700 works,
                                // but 12.5 throws NumberFormatException, which abandons the
                                // remaining stages and all properties.
                                wmInstanceApm.addStage(key, Long.parseLong(String.valueOf(value)));
                            }
                        }
                    }
                    JSONObject property = param.getJSONObject("property");
                    if (property != null) {
                        for (Map.Entry<String, Object> entry : property.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            if (key != null && value != null) {
                                // Property values of any type are stored as their string form.
                                wmInstanceApm.addProperty(key, String.valueOf(value));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
