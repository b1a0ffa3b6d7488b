/*
 * Lets Weex script read and write single keys in the SettingsManager store. Each of the three
 * setters takes a JSON object with key and value fields and writes a string, int or boolean. Each
 * matching getter takes a key string and returns the stored value through success, and clear
 * removes one key. No method invokes fail; exceptions are caught and printed.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.valravel.ebai.data.SettingsManager;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexSettingManager extends MUSModule {
    public WeexSettingManager(String name, MUSDKInstance instance) {
        super(name, instance);
    }

    @MUSMethod(uiThread = false)
    public void putString(final JSONObject param, final MUSCallback success, final MUSCallback fail) {
        try {
            if (param == null) {
                return;
            }
            String key = param.getString("key");
            String value = param.getString("value");
            // Both fields are required; a missing key or value stores nothing.
            if (key != null && value != null) {
                SettingsManager.getInstance().putString(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void putNumber(final JSONObject param, final MUSCallback success, final MUSCallback fail) {
        try {
            if (param == null) {
                return;
            }
            String key = param.getString("key");
            // fastjson's getIntValue yields 0 when value is absent, so a missing number is stored
            // as 0 rather than skipped.
            int value = param.getIntValue("value");
            if (key != null) {
                SettingsManager.getInstance().putInt(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void putBoolean(final JSONObject param, final MUSCallback success, final MUSCallback fail) {
        try {
            if (param == null) {
                return;
            }
            String key = param.getString("key");
            // getBoolean returns a Boolean; if value is absent, unboxing null throws, the catch
            // prints it, and nothing is stored.
            boolean value = param.getBoolean("value");
            if (key != null) {
                SettingsManager.getInstance().putBoolean(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void getString(final String key, final MUSCallback success, final MUSCallback fail) {
        if (success == null) {
            return;
        }
        try {
            // With an empty or null key, success is never invoked, so the script gets no reply.
            if (!TextUtils.isEmpty(key)) {
                String value = SettingsManager.getInstance().getString(key);
                success.invoke(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void getNumber(final String key, final MUSCallback success, final MUSCallback fail) {
        if (success == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                // The result is always an int, so what a missing key returns depends on
                // SettingsManager.getInt.
                int value = SettingsManager.getInstance().getInt(key);
                success.invoke(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void getBoolean(final String key, final MUSCallback success, final MUSCallback fail) {
        if (success == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                boolean value = SettingsManager.getInstance().getBoolean(key);
                success.invoke(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MUSMethod(uiThread = false)
    public void clear(String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                // Removes only this key, not the whole store.
                SettingsManager.getInstance().remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onModuleDestroy(MUSModule module) {
        super.onModuleDestroy(module);
    }

    @Override
    protected void onModuleCreate(MUSModule module) {
        super.onModuleCreate(module);
    }
}
