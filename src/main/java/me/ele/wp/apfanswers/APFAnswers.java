/*
 * Static setup calls forward app-wide settings to ApmConfig, ApmLogger and LifeCycle, and log
 * calls on an instance become APM records. Instance log methods either build a map by hand or
 * chain one of the LogTiming, LogCount, LogTrace, LogKeyEvent or LogRouter builders, then hand the
 * result to ApmLogger, usually tagged with an SDK name and version. preInit registers LifeCycle
 * with the Application, while init passes the Application, the cached current process name and an
 * optional iDynamicConfig to ApmLogger. The process name is read once from /proc and cached in
 * static state, and a static close-type value is kept for callers to set and query.
 */
package me.ele.wp.apfanswers;

import android.app.Application;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.wp.apfanswers.core.ApmConfig;
import me.ele.wp.apfanswers.core.ApmLogger;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;
import me.ele.wp.apfanswers.core.log.LogCount;
import me.ele.wp.apfanswers.core.log.LogRouter;
import me.ele.wp.apfanswers.core.log.LogTiming;
import me.ele.wp.apfanswers.core.log.LogTrace;
import me.ele.wp.apfanswers.core.log.keyevent.APFAnswersLogKeyEvent;
import me.ele.wp.apfanswers.core.log.keyevent.LogKeyEvent;
import me.ele.wp.apfanswers.monitor.LifeCycle;
import me.ele.wp.apfanswers.util.NetLogUtil;

public class APFAnswers {
    /**
     * For each method, if AndroidInstantRuntime.support reports that this object handles the
     * method's id, the method passes its arguments to ipc$dispatch (with this first for instance
     * methods) and returns that result instead of running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * These strings are passed as the level argument of ApmLogger.record; logBusiness writes the
     * literal "business" and appendByRequestId uses TYPE_NETWORK_BUSINESS.
     */
    public static final String TYPE_BUSINESS = "business";
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_COUNNT = "count";
    public static final String TYPE_KEYEVENT = "event";
    public static final String TYPE_LAUNCH = "launch";
    public static final String TYPE_MODEL_MAP_ERROR = "model_map_error";
    public static final String TYPE_NETWORK = "network";
    public static final String TYPE_NETWORK_BUSINESS = "network_business";
    public static final String TYPE_PAGE = "page";
    public static final String TYPE_ROUTER = "router";
    public static final String TYPE_TIMING = "timing";
    public static final String TYPE_TRACE = "trace";
    public static final String TYPE_WEB_IMG = "web_image";
    /**
     * Stays null until setCloseType is called; it is a plain static field, so no ordering between
     * threads is set up for it here.
     */
    private static APFAnswersClose closeType;
    /**
     * Holds the process name once getProcessName has read it; it is only meaningful after
     * processNameState turns to 1.
     */
    private static String processName;
    /**
     * The value 0 means the name has not been read yet and 1 means processName holds the cached
     * result.
     */
    private static final AtomicInteger processNameState = new AtomicInteger(0);
    private boolean initialized;
    /**
     * These start empty and tag the records of every overload that takes no explicit sdkName and
     * sdkVersion.
     */
    private String sdkName = "";
    private String sdkVersion = "";

    /**
     * The nested class is initialised on the first getDefaultInstance call, and JVM class
     * initialisation creates the single shared instance exactly once.
     */
    private static class APFAnswersHolder {
        private static final APFAnswers instance = new APFAnswers();
    }

    /**
     * The type values run from 0 to 3, and 3 covers the cases of both 1 and 2.
     */
    public enum APFAnswersClose {
        APFAnswersCloseNone(0),
        APFAnswersCloseUserPage(1),
        APFAnswersCloseClick(2),
        APFAnswersCloseUserPageAndClick(3);
        
        public final int type;

        private APFAnswersClose(int type) {
            this.type = type;
        }
    }

    /**
     * init(Application, iDynamicConfig) hands this object to ApmLogger as it is; the code here
     * never calls getValue itself.
     */
    public interface iDynamicConfig {
        <T> T getValue(String group, String key, T defaultValue);
    }

    /**
     * Records from an instance made this way carry these names unless an overload is given
     * explicit SDK arguments.
     */
    @Deprecated
    public APFAnswers(String sdkName, String sdkVersion) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
    }

    /**
     * The shared instance is built with the no-argument constructor, so its records carry empty
     * SDK name and version until setSdk changes them.
     */
    public static APFAnswers getDefaultInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1115593781")) {
            return (APFAnswers) $ipChange.ipc$dispatch("1115593781", new Object[0]);
        }
        return APFAnswersHolder.instance;
    }

    /**
     * Each call makes a new instance, apart from the shared default one, with empty SDK tags.
     */
    public APFAnswers() {
        this("", "");
    }

    /**
     * This only registers the lifecycle monitor; logger setup happens in init.
     */
    public static void preInit(Application application) {
        if (AndroidInstantRuntime.support($ipChange, "1009703533")) {
            $ipChange.ipc$dispatch("1009703533", new Object[]{application});
        } else {
            LifeCycle.register(application);
        }
    }

    /**
     * Same as the two-argument init with a null remote config.
     */
    public static void init(Application application) {
        if (AndroidInstantRuntime.support($ipChange, "519669386")) {
            $ipChange.ipc$dispatch("519669386", new Object[]{application});
        } else {
            ApmLogger.getInstance().init(application, getProcessName(), null);
        }
    }

    public static void init(Application application, iDynamicConfig remoteConfig) {
        if (AndroidInstantRuntime.support($ipChange, "-2070118082")) {
            $ipChange.ipc$dispatch("-2070118082", new Object[]{application, remoteConfig});
        } else {
            ApmLogger.getInstance().init(application, getProcessName(), remoteConfig);
        }
    }

    /**
     * Two threads may both see state 0 and both read /proc; each stores the same name, and
     * compareAndSet lets the state change from 0 to 1 only once. An empty result from a failed
     * read is cached too, and later calls return it without retrying.
     */
    public static String getProcessName() {
        if (AndroidInstantRuntime.support($ipChange, "1311907999")) {
            return (String) $ipChange.ipc$dispatch("1311907999", new Object[0]);
        }
        int state = processNameState.get();
        if (state != 0) {
            return processName;
        }
        // The name is stored before the state turns to 1, so a thread that reads 1 from the atomic
        // also sees the stored name.
        processName = readProcessName();
        processNameState.compareAndSet(state, 1);
        return processName;
    }

    /**
     * The cmdline file holds the process arguments separated by NUL bytes, and the first of them
     * is the process name; ISO-8859-1 maps each byte to exactly one char.
     */
    private static String readProcessName() {
        if (AndroidInstantRuntime.support($ipChange, "-1284332281")) {
            return (String) $ipChange.ipc$dispatch("-1284332281", new Object[0]);
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int c = reader.read();
                // A read of 0 is the NUL after the first argument and -1 is end of file, so c <= 0
                // covers both. For the bytes "app:push\0--x" the result is "app:push".
                if (c <= 0) {
                    break;
                }
                sb.append((char) c);
            }
            String result = sb.toString();
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return "";
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * The user id, the city and the app key are all kept in ApmConfig; this class holds no copy of
     * them.
     */
    public static void setUserId(String userId) {
        if (AndroidInstantRuntime.support($ipChange, "165226023")) {
            $ipChange.ipc$dispatch("165226023", new Object[]{userId});
        } else {
            ApmConfig.setUserId(userId);
        }
    }

    public static void setCity(String city) {
        if (AndroidInstantRuntime.support($ipChange, "-239245406")) {
            $ipChange.ipc$dispatch("-239245406", new Object[]{city});
        } else {
            ApmConfig.setCity(city);
        }
    }

    public static String getCity() {
        if (AndroidInstantRuntime.support($ipChange, "-1106652484")) {
            return (String) $ipChange.ipc$dispatch("-1106652484", new Object[0]);
        }
        return ApmConfig.getCity();
    }

    public static void setAppKey(String appKey) {
        if (AndroidInstantRuntime.support($ipChange, "-97289489")) {
            $ipChange.ipc$dispatch("-97289489", new Object[]{appKey});
        } else {
            ApmConfig.setAppKey(appKey);
        }
    }

    public static void setDebugEnable(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "-1656747933")) {
            $ipChange.ipc$dispatch("-1656747933", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmLogger.setDebugEnable(enable);
        }
    }

    /**
     * Forwards the flag to ApmLogger.setThrowError.
     */
    public static void setDebugErrorCrash(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "1094750943")) {
            $ipChange.ipc$dispatch("1094750943", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmLogger.setThrowError(enable);
        }
    }

    /**
     * Changes the tags of this instance for all later calls; on the shared default instance this
     * affects every caller that uses it.
     */
    @Deprecated
    public void setSdk(String sdkName, String sdkVersion) {
        if (AndroidInstantRuntime.support($ipChange, "617612321")) {
            $ipChange.ipc$dispatch("617612321", new Object[]{this, sdkName, sdkVersion});
            return;
        }
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
    }

    public static void setUploadInterval(int interval) {
        if (AndroidInstantRuntime.support($ipChange, "891581094")) {
            $ipChange.ipc$dispatch("891581094", new Object[]{Integer.valueOf(interval)});
        } else {
            ApmLogger.setUploadInterval(interval);
        }
    }

    public static void setBackgroundUpload(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "-484677536")) {
            $ipChange.ipc$dispatch("-484677536", new Object[]{Boolean.valueOf(enable)});
        } else {
            ApmLogger.setBackgroundUpload(enable);
        }
    }

    /**
     * The data goes through NetLogUtil.getSafeHashMap before ApmLogger receives it, and it is
     * tagged with this instance's SDK name and version.
     */
    public void record(String level, HashMap<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "1352551701")) {
            $ipChange.ipc$dispatch("1352551701", new Object[]{this, level, data});
            return;
        }
        ApmLogger.getInstance().record(this.sdkName, this.sdkVersion, level, NetLogUtil.getSafeHashMap(data));
    }

    /**
     * Same as the two-argument record, but with caller-supplied SDK tags in place of the instance
     * fields.
     */
    public void record(String sdkName, String sdkVersion, String level, HashMap<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "1218391681")) {
            $ipChange.ipc$dispatch("1218391681", new Object[]{this, sdkName, sdkVersion, level, data});
            return;
        }
        ApmLogger.getInstance().record(sdkName, sdkVersion, level, NetLogUtil.getSafeHashMap(data));
    }

    /**
     * Nothing is logged when requestId is null or empty, or when NetLogUtil.getIsNetAppend()
     * returns anything other than 1. For example, requestId "r1" with status 200 and an empty tag
     * map yields {request_id: "r1", status: 200} with no "tags" key. Unlike record, this map goes
     * straight to ApmLogger without getSafeHashMap.
     */
    public void appendByRequestId(String requestId, int statusCode, HashMap<String, Object> tag, HashMap<String, Object> extras) {
        if (AndroidInstantRuntime.support($ipChange, "84798221")) {
            $ipChange.ipc$dispatch("84798221", new Object[]{this, requestId, Integer.valueOf(statusCode), tag, extras});
            return;
        }
        if (!TextUtils.isEmpty(requestId) && NetLogUtil.getIsNetAppend() == 1) {
            HashMap<String, Object> log = new HashMap<>();
            log.put("request_id", requestId);
            log.put("status", Integer.valueOf(statusCode));
            if (tag != null && tag.size() > 0) {
                // Copying the caller's maps means later changes by the caller do not alter the map
                // that was logged.
                log.put("tags", new HashMap(tag));
            }
            if (extras != null && extras.size() > 0) {
                log.put("extra", new HashMap(extras));
            }
            ApmLogger.getInstance().record(this.sdkName, this.sdkVersion, TYPE_NETWORK_BUSINESS, log);
        }
    }

    /**
     * The deprecated logTiming overloads leave level and module unset on the builder; only the
     * overloads that take module and level set them.
     */
    @Deprecated
    public void logTiming(String key, long value) {
        if (AndroidInstantRuntime.support($ipChange, "310991971")) {
            $ipChange.ipc$dispatch("310991971", new Object[]{this, key, Long.valueOf(value)});
        } else {
            LogTiming.build(key, value).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logTiming(String key, long value, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "-576742288")) {
            $ipChange.ipc$dispatch("-576742288", new Object[]{this, key, Long.valueOf(value), extra});
        } else {
            LogTiming.build(key, value).extra(extra).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logTiming(String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (AndroidInstantRuntime.support($ipChange, "-677822653")) {
            $ipChange.ipc$dispatch("-677822653", new Object[]{this, key, Long.valueOf(value), extra, tags});
        } else {
            LogTiming.build(key, value).extra(extra).tags(tags).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logTiming(String sdkName, String sdkVersion, String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (AndroidInstantRuntime.support($ipChange, "1001371695")) {
            $ipChange.ipc$dispatch("1001371695", new Object[]{this, sdkName, sdkVersion, key, Long.valueOf(value), extra, tags});
            return;
        }
        LogTiming.build(key, value).extra(extra).tags(tags).record(sdkName, sdkVersion);
    }

    public void logTiming(String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "525970534")) {
            $ipChange.ipc$dispatch("525970534", new Object[]{this, key, Long.valueOf(value), extra, tags, module, level});
        } else {
            LogTiming.build(key, value).level(level).module(module).extra(extra).tags(tags).record(this.sdkName, this.sdkVersion);
        }
    }

    public void logTiming(String sdkName, String sdkVersion, String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-1964740782")) {
            $ipChange.ipc$dispatch("-1964740782", new Object[]{this, sdkName, sdkVersion, key, Long.valueOf(value), extra, tags, module, level});
            return;
        }
        LogTiming.build(key, value).level(level).module(module).extra(extra).tags(tags).record(sdkName, sdkVersion);
    }

    /**
     * Only sum is passed to the aggregating record, and the unique set is null.
     */
    public void logTimingWithAggregate(String sdkName, String sdkVersion, String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level, Set<String> sum) {
        if (AndroidInstantRuntime.support($ipChange, "638389840")) {
            $ipChange.ipc$dispatch("638389840", new Object[]{this, sdkName, sdkVersion, key, Long.valueOf(value), extra, tags, module, level, sum});
            return;
        }
        LogTiming.build(key, value).level(level).module(module).extra(extra).tags(tags).record(sdkName, sdkVersion, sum, null);
    }

    /**
     * Uses this instance's SDK name and version.
     */
    public void logBusiness(String id, String bid, String desc, String action, String state, String errorCode, String errorMsg, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "1385774028")) {
            $ipChange.ipc$dispatch("1385774028", new Object[]{this, id, bid, desc, action, state, errorCode, errorMsg, extra});
            return;
        }
        logBusiness(this.sdkName, this.sdkVersion, id, bid, desc, action, state, errorCode, errorMsg, extra);
    }

    /**
     * id, bid and desc sit at the top level, and the caller's extra map is copied into "extra"
     * with "error_msg" added. Action, state and error_code go under "tags". An error_msg key
     * already present in extra is overwritten by the errorMsg argument, even when that argument is
     * null.
     */
    public void logBusiness(String sdkName, String sdkVersion, String id, String bid, String desc, String action, String state, String errorCode, String errorMsg, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "1764969912")) {
            $ipChange.ipc$dispatch("1764969912", new Object[]{this, sdkName, sdkVersion, id, bid, desc, action, state, errorCode, errorMsg, extra});
            return;
        }
        HashMap<String, Object> info = new HashMap<>();
        info.put("id", id);
        info.put("bid", bid);
        info.put("desc", desc);
        HashMap<String, Object> extraInfo = new HashMap<>();
        if (extra != null) {
            extraInfo.putAll(extra);
        }
        extraInfo.put("error_msg", errorMsg);
        info.put("extra", extraInfo);
        HashMap<String, Object> tags = new HashMap<>();
        tags.put("action", action);
        tags.put("state", state);
        tags.put("error_code", errorCode);
        info.put("tags", tags);
        // Going through record means this map also passes through getSafeHashMap.
        record(sdkName, sdkVersion, "business", info);
    }

    /**
     * Of the logCount overloads, only this one and the three-argument one with count use the
     * instance tags without extra fields; the overload with count passes it to the builder's
     * value.
     */
    @Deprecated
    public void logCount(String target) {
        if (AndroidInstantRuntime.support($ipChange, "2023241796")) {
            $ipChange.ipc$dispatch("2023241796", new Object[]{this, target});
        } else {
            LogCount.build(target).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logCount(String target, String count, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "317215205")) {
            $ipChange.ipc$dispatch("317215205", new Object[]{this, target, count, extra});
        } else {
            LogCount.build(target).value(count).extra(extra).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logCount(String target, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (AndroidInstantRuntime.support($ipChange, "-1065014684")) {
            $ipChange.ipc$dispatch("-1065014684", new Object[]{this, target, extra, tags});
        } else {
            LogCount.build(target).extra(extra).tags(tags).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logCount(String sdkName, String sdkVersion, String target, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (AndroidInstantRuntime.support($ipChange, "1664196216")) {
            $ipChange.ipc$dispatch("1664196216", new Object[]{this, sdkName, sdkVersion, target, extra, tags});
        } else {
            LogCount.build(target).extra(extra).tags(tags).record(sdkName, sdkVersion);
        }
    }

    public void logCount(String target, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-1123838201")) {
            $ipChange.ipc$dispatch("-1123838201", new Object[]{this, target, extra, tags, module, level});
        } else {
            LogCount.build(target).level(level).module(module).extra(extra).tags(tags).record(this.sdkName, this.sdkVersion);
        }
    }

    public void logCount(String sdkName, String sdkVersion, String target, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-1726660325")) {
            $ipChange.ipc$dispatch("-1726660325", new Object[]{this, sdkName, sdkVersion, target, extra, tags, module, level});
        } else {
            LogCount.build(target).level(level).module(module).extra(extra).tags(tags).record(sdkName, sdkVersion);
        }
    }

    /**
     * Only sum is passed to the aggregating record, and the unique set is null.
     */
    public void logCountWithAggregate(String sdkName, String sdkVersion, String target, HashMap<String, Object> extra, HashMap<String, String> tags, String module, APFAnswersLogLevel level, Set<String> sum) {
        if (AndroidInstantRuntime.support($ipChange, "-1659255897")) {
            $ipChange.ipc$dispatch("-1659255897", new Object[]{this, sdkName, sdkVersion, target, extra, tags, module, level, sum});
            return;
        }
        LogCount.build(target).level(level).module(module).extra(extra).tags(tags).record(sdkName, sdkVersion, sum, null);
    }

    /**
     * The logCustom overloads send named numeric fields through LogTrace; only the newer ones set
     * level and module.
     */
    @Deprecated
    public void logCustom(String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "1226721305")) {
            $ipChange.ipc$dispatch("1226721305", new Object[]{this, metricName, fields, tags, extra});
        } else {
            LogTrace.build(metricName, fields).tags(tags).extra(extra).record(this.sdkName, this.sdkVersion);
        }
    }

    @Deprecated
    public void logCustom(String sdkName, String sdkVersion, String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "1653061253")) {
            $ipChange.ipc$dispatch("1653061253", new Object[]{this, sdkName, sdkVersion, metricName, fields, tags, extra});
            return;
        }
        LogTrace.build(metricName, fields).tags(tags).extra(extra).record(sdkName, sdkVersion);
    }

    public void logCustom(String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extra, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-452416964")) {
            $ipChange.ipc$dispatch("-452416964", new Object[]{this, metricName, fields, tags, extra, module, level});
        } else {
            LogTrace.build(metricName, fields).level(level).module(module).tags(tags).extra(extra).record(this.sdkName, this.sdkVersion);
        }
    }

    public void logCustom(String sdkName, String sdkVersion, String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extra, String module, APFAnswersLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "872653480")) {
            $ipChange.ipc$dispatch("872653480", new Object[]{this, sdkName, sdkVersion, metricName, fields, tags, extra, module, level});
            return;
        }
        LogTrace.build(metricName, fields).level(level).module(module).tags(tags).extra(extra).record(sdkName, sdkVersion);
    }

    /**
     * The only aggregating call here that passes both a sum set and a unique set.
     */
    public void logCustomWithAggregate(String sdkName, String sdkVersion, String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extra, String module, APFAnswersLogLevel level, Set<String> sum, Set<String> unique) {
        if (AndroidInstantRuntime.support($ipChange, "-1528885737")) {
            $ipChange.ipc$dispatch("-1528885737", new Object[]{this, sdkName, sdkVersion, metricName, fields, tags, extra, module, level, sum, unique});
            return;
        }
        LogTrace.build(metricName, fields).level(level).module(module).tags(tags).extra(extra).record(sdkName, sdkVersion, sum, unique);
    }

    /**
     * The builder's record takes no SDK arguments, so this instance's sdkName and sdkVersion are
     * not applied to key events.
     */
    public void logKeyEvent(APFAnswersLogKeyEvent event, String desc, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "-1416997927")) {
            $ipChange.ipc$dispatch("-1416997927", new Object[]{this, event, desc, extra});
        } else {
            LogKeyEvent.build(event).describe(desc).extra(extra).record();
        }
    }

    /**
     * As with key events, router records do not carry this instance's SDK tags.
     */
    public void logRouter(String name, HashMap<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "1196452241")) {
            $ipChange.ipc$dispatch("1196452241", new Object[]{this, name, extra});
        } else {
            LogRouter.build(name).extra(extra).record();
        }
    }

    /**
     * Calls ApmConfig.updateValue; the shown code does not call it by itself.
     */
    public static void updateAnswersConfig() {
        if (AndroidInstantRuntime.support($ipChange, "-1269109929")) {
            $ipChange.ipc$dispatch("-1269109929", new Object[0]);
        } else {
            ApmConfig.updateValue();
        }
    }

    /**
     * Stores the value as it is given, null included, for getApfAnswersClose to return.
     */
    public static void setCloseType(APFAnswersClose type) {
        if (AndroidInstantRuntime.support($ipChange, "889300533")) {
            $ipChange.ipc$dispatch("889300533", new Object[]{type});
        } else {
            closeType = type;
        }
    }

    /**
     * Returns null if setCloseType has never been called.
     */
    public static APFAnswersClose getApfAnswersClose() {
        if (AndroidInstantRuntime.support($ipChange, "729086651")) {
            return (APFAnswersClose) $ipChange.ipc$dispatch("729086651", new Object[0]);
        }
        return closeType;
    }
}
