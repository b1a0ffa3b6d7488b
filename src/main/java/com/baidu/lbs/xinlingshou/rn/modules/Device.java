/*
 * Answers JS questions about the build and the runtime. getVersionGitCommitSHA reports the app
 * version, a fixed commit string, the platform and the device utdid. getEnvironment reports the
 * server environment chosen in SettingsManager, along with a fixed run environment.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.ut.device.UTDevice;

public class Device extends ReactContextBaseJavaModule {

    public Device(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getVersionGitCommitSHA(Promise promise) {
        WritableMap result = Arguments.createMap();
        result.putString("version", AppUtils.getVersionName());
        result.putString("GitCommitSHA", "cf66788");
        result.putString("platform", "Android");
        result.putString("utdid", UTDevice.getUtdid(AppUtils.getApplicationContext()));
        promise.resolve(result);
    }

    @ReactMethod
    public void getEnvironment(Promise promise) {
        WritableMap result = Arguments.createMap();
        result.putString("environment", getWhichEnvironment());
        // Hardcoded, so it reads "release" whatever the environment above is.
        result.putString("runEnvironment", "release");
        promise.resolve(result);
    }

    private String getWhichEnvironment() {
        // The stored int picks the name: 1 gives "daily", 3 gives "ppe", and 2 (the default when
        // nothing is stored) or any other value gives "produce".
        int myEnvironment = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        if (myEnvironment == 1) {
            return "daily";
        } else if (myEnvironment == 3) {
            return "ppe";
        }
        return "produce";
    }

    @Override
    public String getName() {
        // Registered as DeviceManager, so JS must use that name rather than Device.
        return "DeviceManager";
    }
}
