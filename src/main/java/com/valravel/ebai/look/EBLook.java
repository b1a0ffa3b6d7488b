/*
 * Static entry point for a logging facility whose state lives in static fields shared by the whole
 * process. init loads base parameters once from BaseParams, and most other operations do nothing
 * until it has succeeded. paramsToDB attaches those parameters to a log map, always writes it
 * through TLogDBImp, and also through AnswerDBImp when isUseAnswer allows it. That decision uses
 * the map's log level together with grayPolicyUseAnswer and grayPolicyLogLevel, which the setters
 * can change at any time. Crash handling and foreground tracking are wired up through
 * EBLookException and LifecycleListener.
 */
package com.valravel.ebai.look;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.common.BaseParams;
import com.valravel.ebai.look.common.EBLogConfig;
import com.valravel.ebai.look.crash.EBLookException;
import com.valravel.ebai.look.crash.IEBLookException;
import com.valravel.ebai.look.dbimp.AnswerDBImp;
import com.valravel.ebai.look.dbimp.TLogDBImp;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.listeners.LifecycleListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EBLook {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Becomes true only after baseParams has been assigned, and is never reset.
     */
    private static boolean isInit = false;
    private static JSONObject baseParams;

    public static LogLevel grayPolicyLogLevel = LogLevel.Info;//默认记录log信息
    private static boolean grayPolicyUseAnswer = true;//默认使用answer

    /**
     * A second call is ignored even with a different Application; a null app leaves the class
     * uninitialized, so a later call can still succeed.
     */
    public static void init(final Application app) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-515952182")) {
            ipChange.ipc$dispatch("-515952182", new Object[]{app});
            return;
        }
        if (isInit) return;
        if (app == null) return;
        baseParams = BaseParams.getInstance().getBaseParams(app.getApplicationContext());
        isInit = true;
    }

    public static boolean isInit() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1116823087") ? ((Boolean) ipChange.ipc$dispatch("1116823087", new Object[0])).booleanValue() : isInit;
    }

    /**
     * Registers a listener whose isUpload returns the captured flag; before init, nothing is
     * registered.
     */
    public static void selfCaughtException(final boolean isUpload){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1347956502")) {
            ipChange.ipc$dispatch("1347956502", new Object[]{Boolean.valueOf(isUpload)});
            return;
        }
        if(!isInit) return;
        EBLookException.getInstance().listenException(new IEBLookException() {
            private transient /* synthetic */ IpChange $ipChange;

            @Override // com.valravel.ebai.look.crash.IEBLookException
            public boolean isUpload() {
                IpChange ipChange2 = $ipChange;
                return AndroidInstantRuntime.support(ipChange2, "1411763825") ? ((Boolean) ipChange2.ipc$dispatch("1411763825", new Object[]{this})).booleanValue() : isUpload;
            }
        });
    }

    public static void setLifecycleListener(Application app) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-544428874")) {
            ipChange.ipc$dispatch("-544428874", new Object[]{app});
            return;
        }
        if(!isInit) return;
        // A fresh LifecycleListener is created per call, so repeated calls register repeatedly.
        new LifecycleListener().registerForegroundChanged(app);
    }

    public static void setGrayPolicyUseAnswer(boolean grayUseAnswer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1158269213")) {
            ipChange.ipc$dispatch("1158269213", new Object[]{Boolean.valueOf(grayUseAnswer)});
            return;
        }
        grayPolicyUseAnswer = grayUseAnswer;
    }

    public static void setGrayPolicyLogLevel(LogLevel logLevel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "135900699")) {
            ipChange.ipc$dispatch("135900699", new Object[]{logLevel});
            return;
        }
        // Null resets the policy to Info instead of disabling the level filter.
        if (logLevel == null) {
            grayPolicyLogLevel = LogLevel.Info;//默认记录log信息
            return;
        }
        grayPolicyLogLevel = logLevel;
    }

    public static void setGrayPolicyLogLevel(int logLevel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144330187")) {
            ipChange.ipc$dispatch("-1144330187", new Object[]{Integer.valueOf(logLevel)});
            return;
        }
        LogLevel level;
        // Maps 1 to 6 onto Verbose through Assert; anything else, such as 0 or 7, falls back to
        // Info before going through the LogLevel overload.
        switch (logLevel) {
            case 1:
                level = LogLevel.Verbose;
                break;
            case 2:
                level = LogLevel.Debug;
                break;
            case 3:
                level = LogLevel.Info;
                break;
            case 4:
                level = LogLevel.Warn;
                break;
            case 5:
                level = LogLevel.Error;
                break;
           case 6:
                level = LogLevel.Assert;
                break;
            default:
                level = LogLevel.Info; //默认记录：Info
                break;
        }
        setGrayPolicyLogLevel(level);
    }

    public static void addBaseBuParam(Context context, Map<String,Object> baseBuParams){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1262641658")) {
            ipChange.ipc$dispatch("1262641658", new Object[]{context, baseBuParams});
            return;
        }
        if(!isInit || baseParams == null || context == null) return;
        // The merged result replaces the shared baseParams reference, so every later paramsToDB
        // call sees the added keys.
        baseParams = BaseParams.getInstance().addBaseBuParam(context, baseParams, baseBuParams);
    }

    public static JSONObject getBaseParams(){
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "832421190") ? (JSONObject) ipChange.ipc$dispatch("832421190", new Object[0]) : baseParams;
    }

    public static void logCrash(Thread t, Throwable e){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359296766")) {
            ipChange.ipc$dispatch("-359296766", new Object[]{t, e});
            return;
        }
        if(!isInit) return;
        EBLookException.getInstance().logException(t, e);
    }

    public static void paramsToDB(HashMap<String, Object> logMap,boolean justTLog){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1539537145")) {
            ipChange.ipc$dispatch("-1539537145", new Object[]{logMap, Boolean.valueOf(justTLog)});
            return;
        }
        if(!isInit || baseParams == null) return;
        // Writes into the caller's map, so after this call that map also carries the "base" entry.
        logMap.put("base",baseParams);
        // The Answer decision only adds a destination; TLog below receives every map that gets
        // past the init check.
        if (isUseAnswer(logMap,justTLog)) {
            AnswerDBImp.getInstance().paramsToDB(logMap);
        }
        TLogDBImp.getInstance().paramsToDB(logMap);
    }

    /**
     * Gives false when justTLog is set, when the Answer policy is off, or when the map has no
     * level entry. Otherwise Verbose and Debug are always rejected, any level below the policy
     * level is rejected, and the rest pass, so an entry equal to the policy level passes unless it
     * is Verbose or Debug.
     */
    private static boolean isUseAnswer(HashMap<String, Object> logMap, boolean justTLog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1399241297")) {
            return ((Boolean) ipChange.ipc$dispatch("-1399241297", new Object[]{logMap, Boolean.valueOf(justTLog)})).booleanValue();
        }
        // without a log level entry the log does not go to answer
        boolean isUseAnswer = false;
        if(justTLog || !grayPolicyUseAnswer) return false;
        for (Map.Entry<String, Object> entry: logMap.entrySet()){
            if(TextUtils.equals(entry.getKey(), EBLogConfig.LOG_LEVEL)){
                // The cast needs an Integer value, which is what EBLookBu stores from getLevel().
                int curLevel = (int) entry.getValue();
                if(curLevel == LogLevel.Verbose.getLevel()) {
                    //最低级别不进入
                    isUseAnswer = false;
                }else if(curLevel == LogLevel.Debug.getLevel()){
                    //降低debug级别的log，不进入answer系统
                    isUseAnswer = false;
                }else if(curLevel < grayPolicyLogLevel.getLevel()){
                    //灰度策略中方法
                    isUseAnswer = false;
                }else{
                    isUseAnswer = true;
                }
                // Stops at the first matching key; HashMap keys are unique, so at most one entry
                // matches.
                break;
            }
        }
        return isUseAnswer;
    }
}
