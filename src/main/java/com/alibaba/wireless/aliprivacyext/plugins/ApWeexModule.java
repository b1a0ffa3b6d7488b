/*
 * Exposes three script-callable methods to Weex pages under the module name registered here. Each
 * method hands the raw parameter string and the page's context to a PluginCore and relays the
 * resulting map to the page's success or error callback. Registration is guarded by a static flag,
 * so repeated calls register the module only once. The flag is set only after the engine accepts
 * the module.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import com.alibaba.wireless.aliprivacy.ApLog;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: weex plugin
 *
 */
public class ApWeexModule extends WXModule {
    /**
     * Result codes given to PluginCore, which puts one of them under the "ret" key of every map it
     * returns to the page.
     */
    public static final String RET_SUCCESS = "WX_SUCCESS";
    public static final String RET_PARAM_ERR = "WX_PARAM_ERR";
    public static final String RET_FAILED = "WX_FAILED";

    /**
     * One PluginCore per module instance; it holds only these three codes, so it keeps no state
     * between calls.
     */
    private PluginCore pluginCore = new PluginCore(RET_SUCCESS, RET_PARAM_ERR, RET_FAILED);

    /**
     * register self plugin
     */
    public static synchronized void registerSelf() {
        // The flag turns repeated calls into a no-op. It is set only after the engine accepts the
        // module, so a later call can retry a failed attempt.
        if (registered.get()) {
            ApLog.d("ApWeexModule", "already registered");
            return;
        }
        try {
            WXSDKEngine.registerModule("privacyManager", ApWeexModule.class);
            registered.set(true);
            ApLog.d("ApWeexModule", "registered");
        } catch (WXException e) {
            // On WXException the flag stays false and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * open settings activity.
     *
     * @param paramsStr   the params.
     * @param successCb   the callback.
     * @param errorCb the callback.
     */
    @JSMethod
    public void openAuthSettings(String paramsStr, final JSCallback successCb, final JSCallback errorCb) {
        // The result comes back through IPluginCallback, so this method returns nothing itself;
        // the page's context comes from mWXSDKInstance.
        pluginCore
                .openAuthSettings(mWXSDKInstance.getContext(),
                        paramsStr,
                        new IPluginCallback() {

                            @Override
                            public void onSuccess(Map<String, Object> result) {
                                // Either JS callback may be null, and then that outcome is dropped
                                // without notice.
                                if (successCb != null) {
                                    successCb.invoke(result);
                                }
                            }

                            @Override
                            public void onError(Map<String, Object> result) {
                                if (errorCb != null) {
                                    errorCb.invoke(result);
                                }
                            }
                        });
    }

    /**
     * check auth type status.
     *
     * @param paramsStr   the params.
     * @param successCb   the callback.
     * @param errorCb the callback.
     */
    @JSMethod
    public void requestAuthStatus(String paramsStr, final JSCallback successCb, final JSCallback errorCb) {
        // Same relay as openAuthSettings, but PluginCore casts this context to Activity, so the
        // page must be hosted in one.
        pluginCore
                .requestAuthStatus(mWXSDKInstance.getContext(),
                        paramsStr,
                        new IPluginCallback() {

                            @Override
                            public void onSuccess(Map<String, Object> result) {
                                if (successCb != null) {
                                    successCb.invoke(result);
                                }
                            }

                            @Override
                            public void onError(Map<String, Object> result) {
                                if (errorCb != null) {
                                    errorCb.invoke(result);
                                }
                            }
                        });
    }

    /**
     * request auth type.
     *
     * @param paramsStr   the params.
     * @param successCb   the callback.
     * @param errorCb the callback.
     */
    @JSMethod
    public void requestAuth(String paramsStr, final JSCallback successCb, final JSCallback errorCb) {
        // Same relay again; on success the map carries the status code under the requested type
        // name.
        pluginCore
                .requestAuth(mWXSDKInstance.getContext(),
                        paramsStr,
                        new IPluginCallback() {

                            @Override
                            public void onSuccess(Map<String, Object> result) {
                                if (successCb != null) {
                                    successCb.invoke(result);
                                }
                            }

                            @Override
                            public void onError(Map<String, Object> result) {
                                if (errorCb != null) {
                                    errorCb.invoke(result);
                                }
                            }
                        });
    }

    /**
     * Static, so all instances share the registration guard; its initialiser runs when the class
     * loads, before registerSelf can read it.
     */
    private static AtomicBoolean registered = new AtomicBoolean(false);
}
