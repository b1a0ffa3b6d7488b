/*
 * Wraps LTracker tracking behind static methods that catch and print any exception and can echo to
 * logcat. init has to run first. It pushes the switch config, starts LTracker with a given or
 * default IUTApplication, sets a parameter blacklist, registers page-class adapters and the SLS
 * and LTracker loggers, and then marks the class initialized. Global properties set before init
 * are buffered and replayed to both LTracker and AlscLogUtils during init. The page lifecycle,
 * exposure, click and event methods delegate straight to LTracker, and their longer overloads
 * first write the page name and arg1 into the caller's map.
 */
package me.ele.coffee.log.ut;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerAdapterHelper;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ut.mini.IUTApplication;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.ele.alsc.log.AlscLogManager;
import me.ele.alsc.log.impl.LogLTrackerImpl;
import me.ele.alsc.log.impl.LogSLSImpl;
import me.ele.alsc.log.utils.AlscLogType;
import me.ele.alsc.log.utils.AlscLogUtils;
import me.ele.coffee.log.XYLog;

/**
* UT 埋点封装，统一包装对 LTracker 的调用。
*/

public class LTrackerTools {

    /**
     * Buffers properties set before init. A repeated key replaces the earlier value. init empties
     * the buffer once it has been replayed.
     */
    private static HashMap<String, String> globalParams = new HashMap<String, String>();
    /**
     * Becomes true only near the end of init, and setGlobalProperty reads it to decide between
     * forwarding and buffering. It is not volatile.
     */
    private static boolean initialized = false;

    /**
     * Used only to build the request authentication in the default IUTApplication.
     */
    private static String appKey = "YOUR_UT_APP_KEY";

    public static void init(Application application) {
        // Passing null makes the two-argument init build its own default IUTApplication.
        init(application, null);
    }

    public static void init(Application application, IUTApplication utApplication) {
        // LTracker 开关配置
         JSONObject jsonObject = new JSONObject();
        jsonObject.put("ltracker_switch_new_expo", "1");
        jsonObject.put("ltracker_switch_fix_tracelesser", "1");
        jsonObject.put("ltracker_switch_use_tracelesspath", "0");
        List<String> whiteParams = new ArrayList<String>() ;
        // The merge-format whitelist has a single entry, "ALL".
        whiteParams.add("ALL");
        jsonObject.put("ltracker_autoexp_mergeformat_canceled_whitelist", whiteParams);
        UTMonitorSwitcher.setConfig(jsonObject.toJSONString());


        // The default application reports an empty version and channel, turns UT logging off,
        // disables the UT crash handler, supplies no crash listener and builds authentication from
        // appKey.
        if (utApplication == null) {
            LTracker.init(application, new IUTApplication() {
                @Override
                public String getUTAppVersion() {
                    return "";
                }

                @Override
                public IUTRequestAuthentication getUTRequestAuthInstance() {
                    return new UTSecuritySDKRequestAuthentication(appKey);
                }

                @Override
                public boolean isUTLogEnable() {
                    return false;
                }

                @Override
                public boolean isUTCrashHandlerDisable() {
                    return true;
                }

                @Override
                public boolean isAliyunOsSystem() {
                    return false;
                }

                @Override
                public IUTCrashCaughtListner getUTCrashCraughtListener() {
                    return null;
                }

                @Override
                public String getUTChannel() {
                    return "";
                }
            });
        } else {
            LTracker.init(application, utApplication);
        }
        // These parameter names, covering user, device and district identifiers, are passed to
        // LTracker as its blacklist.
        List<String> blackList = new ArrayList<String>();
        blackList.add("taobao_user_id");
        blackList.add("user_id");
        blackList.add("district_id");
        blackList.add("eleme_device_id");
        blackList.add("alsc_havana_id");
        blackList.add("android_id");
        blackList.add("oaid");
        LTracker.setBlackParamList(blackList);
        registerTrackerAdapter();
        registerLoggers();
        // The flag is set before the replay below, so each setGlobalProperty call forwards the
        // value instead of putting it back into the buffer being iterated.
        initialized = true;

        // Example: if setGlobalProperty("a", "1") ran before init, it reaches updateGlobalProperty
        // and addLogCommonParams here. The whole map then goes to setLogCommonParams, and the
        // buffer is cleared.
        if(globalParams.size() > 0){
            for(Iterator<String> it = globalParams.keySet().iterator();it.hasNext();){
                String key = it.next();
                setGlobalProperty(key, globalParams.get(key));
            }
            AlscLogUtils.setLogCommonParams(globalParams);
            globalParams.clear();
        }
        // Runs last, after LTracker and both loggers are set up.
        XYLog.Companion.initAlscLog();
    }

    private static void registerLoggers() {

          //启用sls 打点方式
          AlscLogManager.registerLogger(AlscLogType.SLS, new LogSLSImpl());
          //继续使用LTracker
          AlscLogManager.registerLogger(AlscLogType.LTRACKER, new LogLTrackerImpl());
          AlscLogManager.resetMultiTrackCfg(true, false, false, false);
    }

    private static void registerTrackerAdapter() {
        // Tells LTracker which activity classes host H5 pages and which host mini-program pages.
        // Each call builds a fresh list.
        LTrackerAdapterHelper.setlTrackerAdapter(new LTrackerAdapterHelper.ILTrackerAdapter() {
            @Override
            public ArrayList<String> getH5PageClasses() {
                ArrayList<String> webList = new ArrayList<>();
                webList.add("me.ele.coffee.base.needle.DefaultNeedleWebViewActivity");
                webList.add("me.ele.coffee.base.pha.PHAActivity");
                return webList;
            }

            @Override
            public ArrayList<String> getMiniPageClasses() {
                ArrayList<String> miniList = new ArrayList<>();
                //TRiver小程序
                miniList.add("com.alibaba.triver.container.TriverMainActivity");
                return miniList;
            }
        });
    }

	//未初始化时先缓存,初始化后统一设置
    public static void setGlobalProperty(String key, String val) {
       // Before init the value is only buffered. After init it goes to both LTracker and the
       // common log params. If forwarding throws, the exception is printed and the value is not
       // kept anywhere.
       try {
			if(initialized){
				LTracker.updateGlobalProperty(key, val);
				AlscLogUtils.addLogCommonParams(key, val);
			}else{
				 globalParams.put(key, val);
			}
       } catch (Exception e) {
            e.printStackTrace();
       }
    }

    /**
     * The page wrappers all follow one pattern: delegate to LTracker, log to logcat only when
     * XYLog allows it, and print any exception instead of throwing it.
     */
    public static void onPageCreated(Object context, String pageName) {
        try {
            LTracker.onPageCreated(context, pageName);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "onPageCreated pageSpm=" + pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPageResume(Object context, String pageName) {
        try {
            LTracker.onPageResume(context, pageName);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "onPageResume pageSpm=" + pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPagePause(Object context, String pageName) {
        try {
            LTracker.onPagePause(context, pageName);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "onPagePause pageSpm=" + pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other page callbacks, this one takes no page name and logs none.
     */
    public static void onPageDestory(Object context) {
        try {
            LTracker.onPageDestory(context);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "onPageDestory ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void updatePageProperties(Object ctx, Map<String, String> props) {
        try {
            LTracker.updatePageProperties(ctx, props);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "updatePageProperties ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateNextPageProperties(Map<String, String> propsForNext) {
        try {
            LTracker.updateNextPageProperties(propsForNext);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "updatePageProperties ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updatePageName(Object ctx, String pageName) {
        try {
            LTracker.updatePageName(ctx, pageName);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "updatePageName pageName=" + pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload passes the caller's map through unchanged.
     */
    public static void trackExpo(View view, String spmId, Map<String, String> map) {
        try {
            LTracker.trackExpo(view, spmId, map);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "trackExpo()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackExpo(View view, String pageName, String arg1, String spmId, Map<String, String> map){
        try {
            // These puts change the caller's map and overwrite any existing values for the two
            // keys. A null or immutable map throws; the exception is caught and printed, and
            // nothing is tracked.
            map.put("_key_ut_pagename", pageName);
            map.put("_key_ut_arg1", arg1);
            LTracker.trackExpo(view, spmId, map);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "trackExpo()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setExpoTag(View view, String spmid, Map<String, String> params) {
        try {
            LTracker.setExpoTag(view, spmid, params);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "setExpoTag() spmid="+spmid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload writes the same two keys into the caller's map as the longer trackExpo, and
     * the same null and immutable-map cases apply.
     */
    public static void setExpoTag(View view, String pageName, String arg1, String spmId, Map<String, String> map){
        try {
            map.put("_key_ut_pagename", pageName);
            map.put("_key_ut_arg1", arg1);
            LTracker.setExpoTag(view, spmId, map);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "setExpoTag() spmid="+spmId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click wrappers never log to logcat. This overload passes arg1 as the second argument,
     * while the five-argument overload passes spmId there and carries arg1 in the map.
     */
    public static void trackClick(View view, String arg1, Map<String, String> params) {
        try {
            LTracker.trackClick(view, arg1, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackClick(View view, String pageName, String arg1, String spmId, Map<String, String> map){
        try {
            map.put("_key_ut_pagename", pageName);
            map.put("_key_ut_arg1", arg1);
            LTracker.trackClick(view, spmId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String arg2, Map<String, String> params) {
        try {
            // Both trackEvent overloads pass arg2 first, a fixed 0 second, and then the params
            // map.
            LTracker.trackEvent(arg2, 0, params);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "trackEvent() 19999");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String arg2, String pageName, String arg1, Map<String, String> params) {
        try {
            // These puts change the caller's params map, with the same overwrite and null-map
            // cases as the other longer overloads.
            params.put("_key_ut_pagename", pageName);
            params.put("_key_ut_arg1", arg1);
            LTracker.trackEvent(arg2, 0, params);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "trackEvent() 19999");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void customAdvance(String eventType, String pageName, String arg1, String arg2,
                                     String arg3, Map<String, String> params) {
        try {
            // All six arguments are forwarded as given, with no keys added to the map.
            LTracker.customAdvance(eventType, pageName, arg1, arg2, arg3, params);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "customAdvance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updatePageGlobalParams(Object context, String spmId, Map<String, String> prop) {
        try {
            // This goes through TrackerHelper.instance rather than LTracker and never logs to
            // logcat.
            TrackerHelper.instance.updatePageGlobalParams(context, spmId, prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearPageGlobalParams(Object context, String spmId) {
        try {
            // This pairs with updatePageGlobalParams for the same context and spmId.
            TrackerHelper.instance.clearPageGlobalParams(context, spmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取页面的流量来源数据
     *
     * @param context 页面对象
     * @return 流量来源
     */
    public static String getTrafficSrc(Object context) {
        // Unlike every other wrapper here, this has no try/catch, so any exception from LTracker
        // reaches the caller.
        return LTracker.getTrafficSrc(context);
    }
}
