/*
 * Sends tracking calls from Weex script to native analytics. Click, exposure and custom events go
 * to UTUtil, and ltracker click and exposure go to LtrackerUtil. Page appear and disappear go to
 * LtrackerUtil or to UT, depending on the "Key_LTracker" setting. Each bridged method first checks
 * $ipChange for a registered replacement, then runs its body inside a try/catch that prints and
 * swallows any exception, so no failure propagates back to the bridge. JSON arguments are
 * flattened to string maps by safeMap, and page-level methods resolve the host Activity from the
 * instance's UI context.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.LtrackerConfigMo;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.data.SettingsManager;
import com.google.gson.Gson;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.monitor.HookLTracker;

public class WeexUt extends MUSModule {
    /**
     * When non-null and it supports a method's fixed key, that method passes its receiver and
     * arguments to ipc$dispatch and skips its own body; each method has its own key.
     */
    private static transient IpChange $ipChange;

    Handler mUiThread = new Handler(Looper.getMainLooper());

    public WeexUt(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }


    /**
     * 事件点击
     */
    @MUSMethod(uiThread = false)
    public void click(String spm, String sceneId, String nextSpm, JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "58946194")) {
            ipChange.ipc$dispatch("58946194", new Object[]{this, spm, sceneId, nextSpm, args, success, fail});
            return;
        }
        try {
            // Both spm and sceneId are required; a null or empty value drops the event silently,
            // before any tracker is touched.
            if (TextUtils.isEmpty(spm) || TextUtils.isEmpty(sceneId))
                return;
            // The args are flattened to strings first, so nested script objects arrive as JSON
            // text.
            UTUtil.sendControlEvent(spm, sceneId, nextSpm, safeMap(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面控件曝光
     */
    @MUSMethod(uiThread = false)
    public void exposure(String spm, String sceneId, String nextSpm, JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "106367867")) {
            ipChange.ipc$dispatch("106367867", new Object[]{this, spm, sceneId, nextSpm, args, success, fail});
            return;
        }
        try {
            // Same required-field rule as click: no spm or no sceneId means no exposure event.
            if (TextUtils.isEmpty(spm) || TextUtils.isEmpty(sceneId))
                return;
            UTUtil.sendExposureEvent(spm, sceneId, nextSpm, safeMap(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示页面
     */
    @MUSMethod(uiThread = false)
    public void pageAppear(int viewId, String uuNumber, String spm, JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "901821623")) {
            ipChange.ipc$dispatch("901821623", new Object[]{this, viewId, uuNumber, spm, args, success, fail});
            return;
        }
        try {
            // The UI context is cast to Activity; a non-Activity context throws
            // ClassCastException, which the catch absorbs, so nothing is tracked.
            Activity act = (Activity) getInstance().getUIContext();
            if (act == null) return;
            View view = act.findViewById(viewId);
            // "Key_LTracker" defaults to "0" when unset, so the LTracker branch is the default and
            // the UT branch runs only when the setting holds another value.
            if(TextUtils.equals("0", SettingsManager.getInstance().getString("Key_LTracker", "0"))){
                // Set before the resume call and reset to "" by pageDisappear after the pause, so
                // the custom page name spans the page's visible period.
                HookLTracker.setCustomPageName(uuNumber);
                // A view whose tag is a BaseFragment marks a fragment-hosted page; a missing view
                // or any other tag falls back to activity-level tracking.
                if(view != null && view.getTag() instanceof BaseFragment){
                    BaseFragment fragment = (BaseFragment) view.getTag();
                    LtrackerUtil.fragmentOnPageResume(fragment, uuNumber, spm, safeMap(args));
                }else{
                    LtrackerUtil.activityOnPageResume(act, uuNumber, spm, safeMap(args));
                }
            }else {
                // Same fragment-or-activity choice as the LTracker branch, but routed to the UT
                // helpers.
                if (view != null && view.getTag() instanceof BaseFragment) {
                    UTUtil.sendFragmentVisibleWithProperties(act, uuNumber, spm, safeMap(args));
                } else {
                    UTUtil.sendRNActivityComPageProperties(act, uuNumber, spm, safeMap(args));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏页面
     * @param viewId 業務js的頁面的taskViewId
     */
    @MUSMethod(uiThread = false)
    public void pageDisappear(int viewId, String uuNumber, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1052722329")) {
            ipChange.ipc$dispatch("1052722329", new Object[]{this, viewId, uuNumber, success, fail});
            return;
        }
        try {
            Activity act = (Activity) getInstance().getUIContext();
            if (act == null) return;
            View view = act.findViewById(viewId);
            // Uses the same setting check as pageAppear, so the pause reaches the tracker that
            // received the matching resume.
            if(TextUtils.equals("0", SettingsManager.getInstance().getString("Key_LTracker", "0"))) {
                if (view != null && view.getTag() instanceof BaseFragment) {
                    LtrackerUtil.fragmentOnPagePause((BaseFragment) view.getTag(), uuNumber);
                } else {
                    LtrackerUtil.activityOnPagePause(act, uuNumber);
                }
                // Undoes the custom page name set by pageAppear once the pause has been sent.
                HookLTracker.setCustomPageName("");
            }else {
                // The UT branch ends the page by Activity alone, so viewId and uuNumber play no
                // part here.
                UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 自定义spm方法
     */
    @MUSMethod(uiThread = false)
    public void custom(String spm, String sceneId, String nextSpm, JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-627652699")) {
            ipChange.ipc$dispatch("-627652699", new Object[]{this, spm, sceneId, nextSpm, args, success, fail});
            return;
        }
        try {
            // Same required-field rule as click and exposure.
            if (TextUtils.isEmpty(spm) || TextUtils.isEmpty(sceneId))
                return;
            UTUtil.spmCustom(spm, sceneId, nextSpm, safeMap(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新当前页面动态参数
     */
    @MUSMethod(uiThread = false)
    public void updatePageProperties(String pageName, JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "530643795")) {
            ipChange.ipc$dispatch("530643795", new Object[]{this, pageName, args, success, fail});
            return;
        }


        try {
            Activity act = (Activity) getInstance().getUIContext();
            // Applies the flattened args to the page the default tracker holds for this Activity.
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(act, safeMap(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新下一个页面动态参数
     */
    @MUSMethod(uiThread = false)
    public void updateNextPageProperties(JSONObject args, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "3342960")) {
            ipChange.ipc$dispatch("3342960", new Object[]{this, args, success, fail});
            return;
        }
        try {
            // These properties target the next page rather than the current one, so no Activity
            // lookup is needed.
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(safeMap(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ltracker点击
     */
    @MUSMethod(uiThread = false)
    public void ltrackClick(int uuNumber, String spm, String sceneId, String customEvent, JSONObject args_, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1936228178")) {
            ipChange.ipc$dispatch("1936228178", new Object[]{this, uuNumber, spm, sceneId, customEvent, args_, success, fail});
            return;
        }
        try {
            
            Context context = getInstance().getUIContext();
            // Only a null UI context stops the click. The event is sent with a null view and is
            // identified only by spm, sceneId and customEvent.
            if(context == null){
                return;
            }
            LtrackerUtil.viewClick(null, spm, sceneId, customEvent, safeMap(args_));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ltracker的曝光
     */
    @MUSMethod(uiThread = false)
    public void ltrackExposure(int uuNumber, String spm, String sceneId, String customEvent, JSONObject args_, JSONObject config, MUSCallback success, MUSCallback fail) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-818695287")) {
            ipChange.ipc$dispatch("-818695287", new Object[]{this, uuNumber, spm, sceneId, customEvent, args_, config, success, fail});
            return;
        }
        try {
            Context context = getInstance().getUIContext();
            if(context == null){
                return;
            }
            Activity act = (Activity) context;
            // Here uuNumber is used as a view id. If the Activity has no view with that id, the
            // exposure is dropped.
            View view = act.findViewById(uuNumber);
            if(view == null){
                return;
            }
            // An empty spm or sceneId skips registration, but the view lookup above still happens
            // first.
            if (!TextUtils.isEmpty(spm) && !TextUtils.isEmpty(sceneId)) {
                LtrackerConfigMo configMo = null;
                if (config != null) {
                    // The fastjson object is serialized and re-parsed with Gson to build the typed
                    // config; a null config passes a null configMo to viewAutoExpo.
                    configMo = new Gson().fromJson(new Gson().toJson(config), LtrackerConfigMo.class);
                }
                LtrackerUtil.viewAutoExpo(view, spm, sceneId, customEvent, configMo, safeMap(args_));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Both lifecycle hooks only add the $ipChange check before deferring to MUSModule's own
     * handling.
     */
    @Override
    protected void onModuleDestroy(MUSModule module) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-554929782")) {
            ipChange.ipc$dispatch("-554929782", new Object[]{this, module});
            return;
        }
        super.onModuleDestroy(module);
    }

    @Override
    protected void onModuleCreate(MUSModule module) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-870992024")) {
            ipChange.ipc$dispatch("-870992024", new Object[]{this, module});
            return;
        }
        super.onModuleCreate(module);
    }


    /**
     * Converts script JSON into the String-to-String map the trackers take. It never returns null:
     * a null input yields an empty, fresh map.
     */
    private Map<String, String> safeMap(JSONObject map) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "2095986010")) {
            return (Map) ipChange.ipc$dispatch("2095986010", new Object[]{this, map});
        }


        Map<String, String> resultMap = new HashMap<String, String>();
        if (map == null) {
            return resultMap;
        }
        for (Map.Entry<String, Object> stringListEntry : map.getInnerMap().entrySet()) {
            Object va = stringListEntry.getValue();
            String ke = stringListEntry.getKey();
            try {
                // Strings are kept as they are. Other values are serialized, so
                // {"a":"x","b":1,"c":{"d":2}} becomes a→x, b→1, c→{"d":2}.
                if (va instanceof String) {
                    resultMap.put(ke, (String) va);
                } else {
                    resultMap.put(ke, JSON.toJSONString(va));
                }
            } catch (Exception e) {
                // If serialization throws, the value's string form is used instead, so one bad
                // entry does not lose the rest of the map.
                resultMap.put(ke, "" + va);
            }
        }
        return resultMap;
    }
}
