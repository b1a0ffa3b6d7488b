/*
 * Forwards JavaScript log calls to TLog at info, error and warning level through a module
 * registered as "TLog", appending a space to the title and subtitle before passing all three
 * strings on.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.taobao.tao.log.TLog;

public class RNTLog extends ReactContextBaseJavaModule {

    public RNTLog(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TLog";
    }

    @ReactMethod
    public void logi(String title, String subTitle, String msg) {
        // Concatenation turns a null title or subtitle into "null ".
        TLog.logi(title + " ", subTitle + " ", msg);
    }

    @ReactMethod
    public void loge(String title, String subTitle, String msg) {
        TLog.loge(title + " ", subTitle + " ", msg);
    }

    @ReactMethod
    public void logw(String title, String subTitle, String msg) {
        TLog.logw(title + " ", subTitle + " ", msg);
    }
}
