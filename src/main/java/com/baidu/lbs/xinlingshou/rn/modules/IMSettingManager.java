/*
 * Exposes a React Native module that lets JavaScript switch the AI auto-reply flag held by the
 * IMSetting singleton, then resolves the call with a fixed result map.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.im.IMSetting;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public class IMSettingManager extends ReactContextBaseJavaModule {

    public IMSettingManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "IMSettingManager";
    }

    @ReactMethod
    public void updateSetting(ReadableMap settingMap, Promise promise) {
        // A null map or a null isOpen leaves the setting as it was, but the promise below still
        // resolves with result true.
        if (settingMap != null) {
            String isOpen = settingMap.getString("isOpen");
            if (isOpen != null) {
                // Only the exact lowercase string "true" turns auto-reply on; any other non-null
                // value, such as "TRUE" or "1", turns it off.
                if (isOpen.equals("true")) {
                    IMSetting.getInstance().setAiAutoReplyOpen(true);
                } else {
                    IMSetting.getInstance().setAiAutoReplyOpen(false);
                }
            }
        }
        
        Map<Object, Object> resultMap = new HashMap<>();
        resultMap.put("result", true);
        promise.resolve(Convert.fromMap(resultMap));
    }

}
