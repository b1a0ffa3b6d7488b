/*
 * Serves as the single entry point that sets the monitoring library up and accepts records for it.
 * init loads ApmConfig and, only while logging is enabled, starts CoreFacade, adds the log
 * interceptors and installs the network, crash and tracking hooks. record drops everything while
 * logging is disabled. In debug mode it also checks each predefined type with its validator.
 * Records that pass go to CoreFacade.writeMmapLog. Static setters forward to ApmConfig. Errors
 * reported through onResult reach one optional listener.
 */
package me.ele.wp.apfanswers.core;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.xteam.checksdk.CheckBase;

import java.util.HashMap;
import java.util.Set;

import me.ele.foundation.Foundation;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.Interceptor.DefLogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.FilterEmptyLogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.LogInterceptorManager;
import me.ele.wp.apfanswers.core.Interceptor.UserPrivacyLogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.demote.SamplingLogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.net.NetLogInterceptor;
import me.ele.wp.apfanswers.core.log.keyevent.APFAnswersLogKeyEvent;
import me.ele.wp.apfanswers.core.log.keyevent.LogKeyEvent;
import me.ele.wp.apfanswers.core.valid.BaseValid;
import me.ele.wp.apfanswers.core.valid.BusinessValid;
import me.ele.wp.apfanswers.core.valid.CountValid;
import me.ele.wp.apfanswers.core.valid.KeyEventValid;
import me.ele.wp.apfanswers.core.valid.LanchValid;
import me.ele.wp.apfanswers.core.valid.MapErrorValid;
import me.ele.wp.apfanswers.core.valid.NetworkBusinessValid;
import me.ele.wp.apfanswers.core.valid.NetworkValid;
import me.ele.wp.apfanswers.core.valid.PageValid;
import me.ele.wp.apfanswers.core.valid.RouterValid;
import me.ele.wp.apfanswers.core.valid.TimingValid;
import me.ele.wp.apfanswers.core.valid.TraceValid;
import me.ele.wp.apfanswers.core.valid.WebImgValid;
import me.ele.wp.apfanswers.monitor.CrashCatcher;
import me.ele.wp.apfanswers.monitor.HookAPM;
import me.ele.wp.apfanswers.monitor.HookLTracker;
import me.ele.wp.apfanswers.monitor.HookUt;
import me.ele.wp.apfanswers.monitor.Network;
import me.ele.wp.apfanswers.util.Switcher;

public class ApmLogger {
    private static transient IpChange $ipChange;
    /**
     * Holds the last non-null config that was passed to init. See saveConfig.
     */
    private APFAnswers.iDynamicConfig dynamicConfig = null;
    /**
     * Holds the one listener that onResult calls. It may be null.
     */
    private OnErrorListener errorListener;
    private LifecycleListener lifecycleListener = new LifecycleListener();

    private ApmLogger() {
    }

    public static ApmLogger getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily, and the
        // JVM's class initialisation makes this thread-safe.
        return AndroidInstantRuntime.support($ipChange, "599557707") ? (ApmLogger) $ipChange.ipc$dispatch("599557707", new Object[0]) : ApmManagerHolder.INSTANCE;
    }

    public static void setBackgroundUpload(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "1170940127")) {
            $ipChange.ipc$dispatch("1170940127", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmConfig.setBackgroundUpload(enable);
        }
    }

    public static void setDebugEnable(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "1305590916")) {
            $ipChange.ipc$dispatch("1305590916", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmConfig.setDebug(enable);
        }
    }

    public static void setThrowError(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "-1727982062")) {
            $ipChange.ipc$dispatch("-1727982062", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmConfig.setThrowError(enable);
        }
    }

    /**
     * ApmConfig clamps the value to 30000 to 120000 milliseconds.
     */
    public static void setUploadInterval(int timeMilliSec) {
        if (AndroidInstantRuntime.support($ipChange, "-1059766555")) {
            $ipChange.ipc$dispatch("-1059766555", new Object[]{Integer.valueOf(timeMilliSec)});
        } else {
            ApmConfig.setTimeoutInterval(timeMilliSec);
        }
    }

    public void init(Application application, String uname, APFAnswers.iDynamicConfig iDynamicConfig) {
        if (AndroidInstantRuntime.support($ipChange, "-430495063")) {
            $ipChange.ipc$dispatch("-430495063", new Object[]{this, application, uname, iDynamicConfig});
        } else if (!CoreFacade.isInited()) {
            Fuse.ignition();
            // Config is loaded before the enable check, so the paths are set even when logging is
            // disabled.
            ApmConfig.load(application, uname, saveConfig(iDynamicConfig));
            Foundation.init(application);
            Switcher.get().init(application);
            // When logging is disabled, no interceptors, hooks or start event are set up, and
            // record drops everything.
            if (ApmConfig.getEnable()) {
                // CoreFacade is started before the interceptors and hooks that feed it.
                CoreFacade.init();
                addInterceptors();
                registerNetwork(application);
                CrashCatcher.registerCrashCatcher();
                HookUt.hook();
                HookLTracker.hook();
                CheckBase.init(application);
                HookAPM.hook();
                // Records the start key event as the last step of a successful init.
                LogKeyEvent.build(APFAnswersLogKeyEvent.Start).describe("应用启动").record();
            }
        }
    }

    private void addInterceptors() {
        if (AndroidInstantRuntime.support($ipChange, "1611850513")) {
            $ipChange.ipc$dispatch("1611850513", new Object[]{this});
            return;
        }
        // The interceptors are added in this fixed order on every init that gets past the guard.
        LogInterceptorManager.addInterceptor(new DefLogInterceptor());
        LogInterceptorManager.addInterceptor(new SamplingLogInterceptor());
        LogInterceptorManager.addInterceptor(new NetLogInterceptor());
        LogInterceptorManager.addInterceptor(new FilterEmptyLogInterceptor());
        LogInterceptorManager.addInterceptor(new UserPrivacyLogInterceptor());
    }

    private void registerNetwork(Application application) {
        if (AndroidInstantRuntime.support($ipChange, "-108171722")) {
            $ipChange.ipc$dispatch("-108171722", new Object[]{this, application});
            return;
        }
        Network.register(application);
    }

    private APFAnswers.iDynamicConfig saveConfig(APFAnswers.iDynamicConfig iDynamicConfig) {
        if (AndroidInstantRuntime.support($ipChange, "-1883949055")) {
            return (APFAnswers.iDynamicConfig) $ipChange.ipc$dispatch("-1883949055", new Object[]{this, iDynamicConfig});
        } else if (iDynamicConfig != null) {
            this.dynamicConfig = iDynamicConfig;
            return this.dynamicConfig;
        } else {
            return this.dynamicConfig;
        }
    }

    public void record(String ui, String pageName, final String type, final HashMap<String, Object> resultMap) {
        if (AndroidInstantRuntime.support($ipChange, "-1757455710")) {
            $ipChange.ipc$dispatch("-1757455710", new Object[]{this, ui, pageName, type, resultMap});
            return;
        }
        // Passes null for both tags and fields.
        record(ui, pageName, type, resultMap, null, null);
    }

    public void record(String ui, String pageName, final String type, final HashMap<String, Object> resultMap, final Set<String> tags, final Set<String> fields) {
        if (!AndroidInstantRuntime.support($ipChange, "157900098")) {
            // While logging is disabled, records are dropped without a message.
            if (ApmConfig.getEnable()) {
                // Validation runs only in debug mode, so outside debug any type reaches the
                // empty-check below unchecked.
                if (!ApmConfig.getDebug() || validate(ui, type, resultMap)) {
                    // An empty type or an empty or null map is dropped silently, even after it
                    // passed validation.
                    if (!TextUtils.isEmpty(type) && resultMap != null && resultMap.size() != 0) {
                        CoreFacade.writeMmapLog(ui, pageName, type, resultMap, tags, fields);
                    }
                    return;
                }
                // Reached only in debug mode when validate returns false. The record is not
                // written.
                Log.e("APFAnswers", "only predefined event is allowed!!!");
            }
        } else {
            $ipChange.ipc$dispatch("157900098", new Object[]{this, ui, pageName, type, resultMap, tags, fields});
        }
    }

    private boolean validate(String ui, String logType, HashMap<String, Object> resultMap) {
        BaseValid baseValid;
        if (AndroidInstantRuntime.support($ipChange, "-201528110")) {
            return ((Boolean) $ipChange.ipc$dispatch("-201528110", new Object[]{this, ui, logType, resultMap})).booleanValue();
        } else if (TextUtils.isEmpty(logType)) {
            return false;
        } else {
            int c;
            // Maps the type string to an index for the second switch. For example, "count" gives
            // 7, which picks CountValid.
            switch (logType) {
                case "launch":
                    c = 0;
                    break;
                case "page":
                    c = 1;
                    break;
                case "network":
                    c = 2;
                    break;
                case "network_business":
                    c = 3;
                    break;
                case "model_map_error":
                    c = 4;
                    break;
                case "web_image":
                    c = 5;
                    break;
                case "timing":
                    c = 6;
                    break;
                case "count":
                    c = 7;
                    break;
                case "trace":
                    c = 8;
                    break;
                case "business":
                    c = 9;
                    break;
                case "event":
                    c = 10;
                    break;
                case "router":
                    c = 11;
                    break;
                default:
                    c = -1;
                    break;
            }
            switch (c) {
                case 0:
                    baseValid = new LanchValid(logType, ui);
                    break;
                case 1:
                    baseValid = new PageValid(logType, ui);
                    break;
                case 2:
                    baseValid = new NetworkValid(logType, ui);
                    break;
                case 3:
                    baseValid = new NetworkBusinessValid(logType, ui);
                    break;
                case 4:
                    baseValid = new MapErrorValid(logType, ui);
                    break;
                case 5:
                    baseValid = new WebImgValid(logType, ui);
                    break;
                case 6:
                    baseValid = new TimingValid(logType, ui);
                    break;
                case 7:
                    baseValid = new CountValid(logType, ui);
                    break;
                case 8:
                    baseValid = new TraceValid(logType, ui);
                    break;
                case 9:
                    baseValid = new BusinessValid(logType, ui);
                    break;
                case 10:
                    baseValid = new KeyEventValid(logType, ui);
                    break;
                case 11:
                    baseValid = new RouterValid(logType, ui);
                    break;
                default:
                    // Types not in this list are not checked and are accepted.
                    return true;
            }
            return baseValid.validData(resultMap);
        }
    }

    public String getData() {
        // Passes 0L to CoreFacade.getCurrent and returns its result unchanged.
        return AndroidInstantRuntime.support($ipChange, "-1112017798") ? (String) $ipChange.ipc$dispatch("-1112017798", new Object[]{this}) : CoreFacade.getCurrent(0L);
    }

    public void onResult(int errorType, String message) {
        if (AndroidInstantRuntime.support($ipChange, "1014708581")) {
            $ipChange.ipc$dispatch("1014708581", new Object[]{this, Integer.valueOf(errorType), message});
        } else if (this.errorListener != null) {
            this.errorListener.onError(errorType, message);
        }
    }

    public void recordInternalError(String errorId, String errorInfo) {
        if (AndroidInstantRuntime.support($ipChange, "1538359264")) {
            $ipChange.ipc$dispatch("1538359264", new Object[]{this, errorId, errorInfo});
        } else if (ApmConfig.getDebug()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", errorId);
            // A null or empty errorInfo is logged as an empty value.
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = "";
            }
            map.put("value", errorInfo);
            ALog.debug("internalError: " + map.toString());
        }
    }

    public void setOnErrorListener(OnErrorListener errorListener2) {
        if (AndroidInstantRuntime.support($ipChange, "1754181918")) {
            $ipChange.ipc$dispatch("1754181918", new Object[]{this, errorListener2});
            return;
        }
        // Replaces any earlier listener. Passing null clears it.
        this.errorListener = errorListener2;
    }

    public void uploadData(boolean force, String dataType, int delayMinTime, int delayMaxTime) {
        if (AndroidInstantRuntime.support($ipChange, "-105259259")) {
            $ipChange.ipc$dispatch("-105259259", new Object[]{this, Boolean.valueOf(force), dataType, Integer.valueOf(delayMinTime), Integer.valueOf(delayMaxTime)});
        }
    }

    /**
     * Receives the errorType and message that onResult passes on.
     */
    public interface OnErrorListener {
        void onError(int errorType, String message);
    }

    /**
     * Holds the one instance. It is created the first time getInstance reads INSTANCE.
     */
    private static class ApmManagerHolder {
        private static final ApmLogger INSTANCE = new ApmLogger();
    }
}
