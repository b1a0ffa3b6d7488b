/*
 * Starts Weex once per process. initMinimum builds the WeexEngine config with the app's adapters
 * and initializes the engine. It then registers the app modules, a WindVane plugin, a Lottie
 * platform view and two Weex 2.0 inner modules. initUnicorn starts the Unicorn JNI adapter and
 * WeexPlugin, and init runs both steps in that order. Two static flags guard the steps under the
 * class lock: sInit is set only after every registration succeeds, so a later call repeats a
 * failed sequence, while sUnicornInit is claimed before the work, so Unicorn setup runs at most
 * once even if it throws.
 */
package com.baidu.lbs.xinlingshou.weex2;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.UserAgentUtils;
import com.baidu.lbs.xinlingshou.weex2.adapter.AlicdnImageProvider;
import com.baidu.lbs.xinlingshou.weex2.config.WeexApplicationAdapter;
import com.baidu.lbs.xinlingshou.weex2.config.apm.WMAPMGeneratorAdapter;
import com.baidu.lbs.xinlingshou.weex2.config.apm.WeexApmAdapter;
import com.baidu.lbs.xinlingshou.weex2.config.exception.WeexExceptionAdapter;
import com.baidu.lbs.xinlingshou.weex2.config.http.WeexHttpAdapter;
import com.baidu.lbs.xinlingshou.weex2.module.NativeApiModule;
import com.baidu.lbs.xinlingshou.weex2.module.RetailBizUtilsModule;
import com.baidu.lbs.xinlingshou.weex2.module.WeexActionSheetManager;
import com.baidu.lbs.xinlingshou.weex2.module.WeexAnswer;
import com.baidu.lbs.xinlingshou.weex2.module.WeexClipboard;
import com.baidu.lbs.xinlingshou.weex2.module.WeexDeviceManager;
import com.baidu.lbs.xinlingshou.weex2.module.WeexExtension;
import com.baidu.lbs.xinlingshou.weex2.module.WeexIMManager;
import com.baidu.lbs.xinlingshou.weex2.module.WeexMtop;
import com.baidu.lbs.xinlingshou.weex2.module.WeexOrange;
import com.baidu.lbs.xinlingshou.weex2.module.WeexOrderBridge;
import com.baidu.lbs.xinlingshou.weex2.module.WeexPrint;
import com.baidu.lbs.xinlingshou.weex2.module.WeexSelectPhoto;
import com.baidu.lbs.xinlingshou.weex2.module.WeexSessionManager;
import com.baidu.lbs.xinlingshou.weex2.module.WeexSettingManager;
import com.baidu.lbs.xinlingshou.weex2.module.WeexToast;
import com.baidu.lbs.xinlingshou.weex2.module.WeexUt;
import com.baidu.lbs.xinlingshou.weex2.track.LTrackerModule;
import com.baidu.lbs.xinlingshou.weex2.view.ElemeLottieView;
import com.baidu.lbs.xinlingshou.weex2.windvane.WVPerformance;
import com.taobao.android.weex.WeexEngineImpl;
import com.taobao.android.weex_ability.WeexEngine;
import com.taobao.android.weex_framework.MUSEngine;
import com.taobao.android.weex_plugin.WeexPlugin;
import com.taobao.tao.log.TLog;

import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.plugin.image.ExternalAdapterImage;

import java.io.Serializable;

public class AppWeexEngineAutoInit implements Serializable {

    private static transient IpChange $ipChange;

    private static final String TAG = "AppWeexEngineAutoInit";

    /**
     * Set true only at the end of a fully successful initMinimum, and read and written under the
     * class lock.
     */
    private static volatile boolean sInit = false;
    /**
     * Claimed before Unicorn setup starts, so a failed setup is never retried.
     */
    private static volatile boolean sUnicornInit = false;

    public static void init(final Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662365792")) {
            ipChange.ipc$dispatch("-662365792", new Object[]{application});
            return;
        }
        // Each step skips work it has already done, so repeated init calls only redo what never
        // completed.
        initMinimum(application);
        initUnicorn(application);
    }

    public static void initMinimum(final Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-571475294")) {
            ipChange.ipc$dispatch("-571475294", new Object[]{application});
            return;
        }
        // Logged at error level on every call, even when the engine is already set up.
        Log.e(TAG, "init: ");
        // Concurrent callers wait here, and those arriving after a success see sInit true and skip
        // the work.
        synchronized (AppWeexEngineAutoInit.class) {
            if (!sInit) {
                try {
                    final WeexEngine.Config config = WeexEngine.Config.create()
                            .debug(false)
                            .userAgent(UserAgentUtils.getInstance().getUserAgent())
                            .httpAdapter(new WeexHttpAdapter())
                            .apmAdapter(new WeexApmAdapter())
                            .weex2ApmAdapter(new WMAPMGeneratorAdapter())
                            .setWeexApplicationAdapter(new WeexApplicationAdapter())
                            .jsExceptionAdapter(new WeexExceptionAdapter())
                            .build();
                    // Engine init and all registrations share one try. An exception anywhere
                    // leaves sInit false, and the next call starts again from here, registering
                    // again any modules that already succeeded.
                    WeexEngine.getInstance().init(application, config);
                    // Each string is the name under which Weex pages look up the module. nativeApi
                    // alone is registered through a factory with a false flag; the rest are
                    // registered by class.
                    MUSEngine.registerModule("nativeApi", new NativeApiModule.Factory(), false);

                    MUSEngine.registerModule("DeviceManager", WeexDeviceManager.class);
                    MUSEngine.registerModule("SettingManager", WeexSettingManager.class);
                    MUSEngine.registerModule("WeexMtop", WeexMtop.class);
                    MUSEngine.registerModule("Orange", WeexOrange.class);
                    MUSEngine.registerModule("UT", WeexUt.class);
                    MUSEngine.registerModule("APFAnswers", WeexAnswer.class);
                    MUSEngine.registerModule("Toast", WeexToast.class);
                    MUSEngine.registerModule("Extension", WeexExtension.class);
                    MUSEngine.registerModule("SessionManager", WeexSessionManager.class);
                    MUSEngine.registerModule("ActionSheet", WeexActionSheetManager.class);
                    MUSEngine.registerModule("Clipboard", WeexClipboard.class);
                    MUSEngine.registerModule("Order", WeexOrderBridge.class);
                    MUSEngine.registerModule("Print", WeexPrint.class);
                    MUSEngine.registerModule("SelectPhoto", WeexSelectPhoto.class);
                    MUSEngine.registerModule("IMManager", WeexIMManager.class);
                    WVPluginManager.registerPlugin("WVPerformance", WVPerformance.class);
                    MUSEngine.registerPlatformView("ele-lottie-view", ElemeLottieView.class);

                    //Weex2.0
                    WeexEngineImpl weexEngine = (WeexEngineImpl) WeexEngineImpl.getInstance();
                    weexEngine.registerInnerModule("userTrack", LTrackerModule.class, LTrackerModule.METHODS);
                    weexEngine.registerInnerModule("retailBizUtils", RetailBizUtilsModule.class, RetailBizUtilsModule.METHODS);

                    sInit = true;
                } catch (Exception e) {
                    sInit = false;
                    e.printStackTrace();
                }
            }
        }
    }

    public static void initUnicorn(final Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-250080212")) {
            ipChange.ipc$dispatch("-250080212", new Object[]{application});
            return;
        }
        // Decided under the lock, so only one caller gets true. The work below runs outside the
        // lock, so a concurrent second caller can return before Unicorn setup has finished.
        final boolean first;
        synchronized (AppWeexEngineAutoInit.class) {
            first = !sUnicornInit;
            sUnicornInit = true;
        }
        if (first) {
            TLog.logi("Weex", "WeexInit", "before action initUnicorn");
            UnicornAdapterJNI.instance().init(application, new FlutterEngine.LibraryLoadListener() {

                // The anonymous listener has its own dispatch hook, checked in onLoad.
                private static transient IpChange $ipChange;

                @Override
                public void onLoad() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "369400765")) {
                        ipChange.ipc$dispatch("369400765", new Object[]{this});
                        return;
                    }
                    //installProvider
                    if (ExternalAdapterImage.instance().getProvider() == null && UnicornAdapterJNI.instance().libraryLoaded()) {
                        ExternalAdapterImage.instance().installProvider(new AlicdnImageProvider());
                    }
                }
            });
            // WeexPlugin.setup is called right after the init call, not from onLoad.
            WeexPlugin.setup();
            TLog.logi("Weex", "WeexInit", "after action initUnicorn");
        }
    }
}
