/*
 * Records stage timings reported by web content into the performance record of the Weex instance
 * behind the calling web view. execute passes the onStage action to onStage. onStage uses
 * getMUSInstance to find the MUSInstance behind the web view, and getJsonLong to read each entry
 * of the stage object. It then adds every numeric entry to the instance's WMInstanceApm, prefixed
 * with Weex_. The reflective field lookup is cached in mMusInstanceField once it succeeds, and
 * later calls reuse it.
 */
package com.baidu.lbs.xinlingshou.weex2.windvane;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_ability.windvane.WXWindVaneWebView;
import com.taobao.android.weex_framework.MUSInstance;
import com.taobao.android.weex_framework.performance.WMInstanceApm;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Function:weex埋点插件
 */
public class WVPerformance extends WVApiPlugin {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Reflective handle to the web view's private mMusInstance field. It stays null until
     * getMUSInstance first finds the field and is then reused.
     */
    Field mMusInstanceField = null;

    @Override
    protected boolean execute(String s, String s1, WVCallBackContext wvCallBackContext) {
        IpChange ipChange = $ipChange;
        // If the runtime supplies a replacement for this method, the call is handed to it and the
        // body below does not run.
        if (AndroidInstantRuntime.support(ipChange, "63805921")) {
            return ((Boolean) ipChange.ipc$dispatch("63805921", new Object[]{this, s, s1, wvCallBackContext})).booleanValue();
        }
        // Only the onStage action is handled. Any other action still returns true, without sending
        // success or error to the callback.
        if (s.hashCode() == -1336895393 && s.equals("onStage")) {
            onStage(s1, wvCallBackContext);
        }
        return true;
    }

    /**
     * 阶段耗时
     */
    public void onStage(String params, WVCallBackContext wvCallBackContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2039575")) {
            ipChange.ipc$dispatch("-2039575", new Object[]{this, params, wvCallBackContext});
            return;
        }
        // Without a callback context there is no web view to look up and no one to answer, so the
        // call is dropped.
        if (wvCallBackContext == null) {
            return;
        }
        try {
            MUSInstance wxInstance = getMUSInstance(wvCallBackContext.getWebview());
            // A web view that is not a WXWindVaneWebView, or holds no instance, ends the request
            // here without calling success.
            if (wxInstance == null) {
                return;
            }
            // params must be JSON text. Malformed input throws and is swallowed by the catch
            // below, so the caller gets no callback. Example: {"stage":{"render":120}} records
            // Weex_render with 120.
            JSONObject stageObj = new JSONObject(params).optJSONObject("stage");
            if (stageObj != null && stageObj.length() > 0) {
                Iterator<String> iterator = stageObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Entries that getLong cannot read as a number come back null and are skipped,
                    // and the remaining keys are still processed.
                    Long time = getJsonLong(stageObj, key);
                    if (time != null) {
                        String stagePrefix = "Weex_";
                        String stageName = stagePrefix + key;
                        // The performance record is fetched again for each key. If it is null that
                        // stage is dropped, but iteration continues.
                        WMInstanceApm weexInstanceApm = wxInstance.getWeexInstanceApm();
                        if (weexInstanceApm != null) {
                            weexInstanceApm.addStageNew(stageName, time);
                        }
                    }
                }
            }
            // success is sent even when the stage object is missing or empty, as long as an
            // instance was found.
            wvCallBackContext.success();
        } catch (Throwable ignored) {
            //ignored
        }
    }

    private Long getJsonLong(JSONObject jsonPerformance, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1488172724")) {
            return (Long) ipChange.ipc$dispatch("1488172724", new Object[]{this, jsonPerformance, key});
        }
        try {
            // The primitive result is boxed. A missing or non-numeric value throws and is turned
            // into null for the caller.
            return jsonPerformance.getLong(key);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private MUSInstance getMUSInstance(IWVWebView webView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-847470160")) {
            return (MUSInstance) ipChange.ipc$dispatch("-847470160", new Object[]{this, webView});
        }
        MUSInstance mMUSInstance = null;
        // Only a WXWindVaneWebView holds the instance. Any other web view, or null, yields null.
        if (webView instanceof WXWindVaneWebView) {
            try {
                // The field lookup and setAccessible run only while the cache is empty. If the
                // lookup fails, the cache stays null and the next call tries again.
                if (mMusInstanceField == null) {
                    mMusInstanceField = WXWindVaneWebView.class.getDeclaredField("mMusInstance");
                    mMusInstanceField.setAccessible(true);
                }
                Object instance = mMusInstanceField.get(webView);
                // The instanceof check also rejects a null field value.
                if (instance instanceof MUSInstance) {
                    mMUSInstance = (MUSInstance) instance;
                }
            } catch (Exception ignored) {
                //ignored

            }
        }
        return mMUSInstance;
    }
}
