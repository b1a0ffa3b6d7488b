/*
 * Lets React Native code read and write app settings through the native module "SettingManager",
 * backed by the SettingsManager singleton. The put methods take a map with "key" and "value"
 * entries and write the value under that key. The get methods take a key and resolve the promise
 * with the stored string, int or boolean, and clear removes the key.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.valravel.ebai.data.SettingsManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class SettingManager extends ReactContextBaseJavaModule {
    public SettingManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SettingManager";
    }

    @ReactMethod
    public void putString(ReadableMap data, Promise promise) {
        if (data != null) {
            String key = data.getString("key");
            String value = data.getString("value");
            // Nothing is stored unless both key and value are non-null strings.
            if (key != null && value != null) {
                SettingsManager.getInstance().putString(key, value);
            }
        }
    }

    @ReactMethod
    public void putNumber(ReadableMap data, Promise promise) {
        if (data != null) {
            // getInt throws when "value" is missing or not a number. The exception is logged,
            // the promise is rejected and nothing is stored.
            try {
                String key = data.getString("key");
                int value = data.getInt("value");
                if (key != null) {
                    SettingsManager.getInstance().putInt(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject(e);
            }
        }
    }

    @ReactMethod
    public void putBoolean(ReadableMap data, Promise promise) {
        if (data != null) {
            String key = data.getString("key");
            // The key check below applies only to the key, because getBoolean yields a primitive
            // boolean.
            boolean value = data.getBoolean("value");
            if (key != null) {
                SettingsManager.getInstance().putBoolean(key, value);
            }
        }
    }

    @ReactMethod
    public void getString(String key, Promise promise) {
        if (key != null) {
            // The stored value is resolved as the settings store returns it, with no default
            // supplied here.
            promise.resolve(SettingsManager.getInstance().getString(key));
        }
    }

    @ReactMethod
    public void getNumber(String key, Promise promise) {
        if (key != null) {
            // The number is read and returned as an int, matching putNumber, which stores only
            // ints.
            promise.resolve(SettingsManager.getInstance().getInt(key));
        }
    }

    @ReactMethod
    public void getBoolean(String key, Promise promise) {
        if (key != null) {
            promise.resolve(SettingsManager.getInstance().getBoolean(key));
        }
    }

    @ReactMethod
    public void clear(String key, Promise promise) {
        if (key != null) {
            // Only this one key is removed; other settings stay untouched.
            SettingsManager.getInstance().remove(key);
        }
    }
}
