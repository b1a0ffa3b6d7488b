/*
 * Exposes a React Native module for the settings page. Its checkAppUpdate logs a tracking event,
 * starts an update check only when DuConstant.useMtlUpdate is set, and resolves the promise with
 * result true either way.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.taobao.update.datasource.UpdateDataSource;

import java.util.HashMap;
import java.util.Map;

public class MineSettingManager extends ReactContextBaseJavaModule {

    static final String APP_DETECT_DATE_KEY = "appDetectDate";

    public MineSettingManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "MineSettingManager";
    }

    @ReactMethod
    public void checkAppUpdate(Promise promise) {
        UTUtil.sendControlEventInPage("Page_AboutUs", "Update", "a2f0g.13071288");
        
        // The promise resolves at once; it neither waits for nor reports the outcome of the update
        // check.
        if (DuConstant.useMtlUpdate) {
            UpdateDataSource.getInstance().startUpdate(false, false);
        }
        Map<Object, Object> resultMap = new HashMap<>();
        resultMap.put("result", true);
        promise.resolve(Convert.fromMap(resultMap));
    }
}
