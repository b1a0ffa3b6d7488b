/*
 * Lets JavaScript read remote configuration through a React Native module registered as "Orange".
 * One call resolves everything stored for a group. The other resolves a single key wrapped as
 * {config: value}. Both reject with code "-1" when a required name is empty.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.taobao.orange.OrangeConfig;

/**
 * react native Orange 配置接口
 */
public class RNOrange extends ReactContextBaseJavaModule {

    public RNOrange(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "Orange";
    }

    @ReactMethod
    public void getGroupConfigByGroupName(ReadableMap data, Promise promise) {
        String groupName = data.getString("groupName");
        if(TextUtils.isEmpty(groupName)){
            promise.reject("-1", "参数为空");
            return;
        }
        // Whatever getConfigs returns for the group goes to the promise as is, with no conversion
        // to a WritableMap.
        promise.resolve(OrangeConfig.getInstance().getConfigs(groupName));

    }

    @ReactMethod
    public void getConfigByGroupName(ReadableMap data, Promise promise) {
        String groupName = data.getString("groupName");
        String key = data.getString("key");
        if(TextUtils.isEmpty(groupName) || TextUtils.isEmpty(key)){
            promise.reject("-1", "参数异常 groupName:"+groupName + ", key:" + key);
            return;
        }
        // The third argument is the fallback, so an absent key resolves {config: null} instead of
        // rejecting.
        String value = OrangeConfig.getInstance().getConfig(groupName, key, null);
        WritableMap res = Arguments.createMap();
        res.putString("config", value);
        promise.resolve(res);
    }
}
