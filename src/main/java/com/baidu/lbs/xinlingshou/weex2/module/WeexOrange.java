/*
 * Lets script read Orange remote configuration, either a whole group as a map or a single key's
 * value, and returns results through the given callbacks. Both methods check their string
 * arguments with TextUtils.isEmpty before calling OrangeConfig. A missing argument is reported as
 * an error object with code "-1".
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class WeexOrange extends MUSModule{
    public WeexOrange(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }

    /**
     * 通过组名获取配置信息
     *
     * @param params          获取参数 {"groupName": "****"}
     * @param successCallback 回调对象。 获取的配置信息为：dict 形式
     */
    @MUSMethod(uiThread = false)
    public void getGroupConfigByGroupName(JSONObject params, MUSCallback successCallback, MUSCallback errorCallback) {
        // Only the success callback is required. The error path invokes errorCallback only when
        // it is provided.
        if (successCallback == null) {
            return;
        }

        // params must be non-null. A null or empty groupName fails with the message "参数为空".
        String groupName = params.getString("groupName");
        if (TextUtils.isEmpty(groupName)) {
            JSONObject errorDict = new JSONObject();
            errorDict.put("code", "-1");
            errorDict.put("message", "参数为空");
            errorDict.put("userInfo", null);
            if (errorCallback != null) {
                errorCallback.invoke(errorDict);
            }
        } else {
            // The group's map from OrangeConfig is handed to script as it is returned.
            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(groupName);
            successCallback.invoke(configs);
        }
    }

    /**
     * 通过组名和key 获取配置信息
     */
    @MUSMethod(uiThread = false)
    public void getConfigByGroupName(JSONObject params, MUSCallback successCallback, MUSCallback errorCallback) {
        if (successCallback == null) {
            return;
        }

        String groupName = params.getString("groupName");
        String key = params.getString("key");

        // If either argument is empty the call fails, and the message echoes both values, for
        // example "groupName:null, key:k".
        if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(key)) {
            JSONObject errorDict = new JSONObject();
            errorDict.put("code", "-1");
            errorDict.put("message", "参数异常 groupName:" + groupName + ", key:" + key);
            errorDict.put("userInfo", null);
            if (errorCallback != null) {
                errorCallback.invoke(errorDict);
            }
        } else {
            // The null default means a missing key yields {"config": null} on the success path
            // rather than an error.
            String configs = OrangeConfig.getInstance().getConfig(groupName, key, null);

            // This object is the success payload; it wraps the value under config.
            JSONObject errorDict = new JSONObject();
            errorDict.put("config", configs);
            successCallback.invoke(errorDict);
        }
    }

    /**
     * Both lifecycle overrides only delegate to MUSModule.
     */
    @Override
    protected void onModuleDestroy(MUSModule musModule) {
        super.onModuleDestroy(musModule);
    }

    @Override
    protected void onModuleCreate(MUSModule musModule) {
        super.onModuleCreate(musModule);
    }
}
