/*
 * Keeps the results of prefetched mtop requests in a map keyed by API name plus an optional extra
 * key, and lets later JS-bridge requests reuse them when their parameters match. putMtopCache
 * fills an existing entry, findAndCompareCache finds one and deep-compares stored and incoming
 * parameters while skipping keys in mtopIgnore, and hitMtopPrefetchCache replays the stored
 * callback and then drops the entry. sendMtopRequest builds an MtopBusiness from a parameter map,
 * such as one produced by parseJSParams. It wraps the caller's listener in MtopJSListener, which
 * lets at most one outcome through, and arms a timeout. The singleton's concurrent cache map and
 * one lazily created static executor are the state shared across calls.
 */
package com.taobao.android.tschedule.task.mtop;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.riverlogger.RVLLevel;
import com.taobao.android.riverlogger.RVLLog;
import com.taobao.android.tschedule.TScheduleInitialize;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tschedule.utils.TScheduleSwitchCenter;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteCacheListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtained only through instance(); every cache operation works on the same mtopCacheMap.
 */
public class MtopScheduleManager {
    /**
     * Each method first asks AndroidInstantRuntime.support whether a handler exists for its id
     * string; if so the call and its arguments go to $ipChange.ipc$dispatch and that result is
     * returned, and the body below does not run.
     */
    private static transient IpChange $ipChange;

    /**
     * Task params carry their extra key as "jsBridgeKey|taskField"; cache keys join the API name
     * and the extra key with the same separator.
     */
    public static final String MTOPTASKPARAMS_EXTRAKEY = "extraKey";
    public static final String MTOPTASKPARAMS_EXTRAKEY_SPLIT = "|";
    /**
     * Regex form of the separator for String.split; a bare "|" is regex alternation and would not
     * split on the pipe character.
     */
    public static final String MTOPTASKPARAMS_EXTRAKEY_SPLIT_ESCAPE = "\\|";
    private static final String TAG = "TS.MtopScheduleManager";
    /**
     * Only this session option, compared ignoring case, turns the login UI off in
     * buildMtopBusiness.
     */
    private static final String AUTO_LOGIN_ONLY = "AutoLoginOnly";
    public static final String AUTO_LOGIN_WITH_MANUAL = "AutoLoginAndManualLogin";
    /**
     * Only these two dataType values are turned into a JsonTypeEnum; any other value leaves the
     * request's JSON type unset.
     */
    private static final String JSON_DATA_TYPE = "json";
    private static final String ORIGINAL_JSON_DATA_TYPE = "originaljson";
    /**
     * Key is api + extraKey, where extraKey is "" or "|" plus a JSON text, e.g. "mtop.a.b" or
     * "mtop.a.b|{\"id\":1}". ConcurrentHashMap lets clearCache and findAndCompareCache iterate
     * while entries are removed.
     */
    private Map<String, ALMtopCache> mtopCacheMap = new ConcurrentHashMap<String, ALMtopCache>();

    /**
     * Private so that SingletonHolder holds the only instance.
     */
    private MtopScheduleManager() {}

    public static MtopScheduleManager instance() {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "489971960")) {
            return (MtopScheduleManager)$ipChange.ipc$dispatch("489971960", new Object[0]);
        }
        // The holder class is initialised on first use, so the instance is created lazily and
        // class-initialisation locking keeps it single.
        return SingletonHolder.instance;
    }

    /**
     * Find cache when there is an ExtraKey.
     * Compatible for old mode without ExtraKey.
     */
    public ALMtopCache findAndCompareCache(final String api, final Map<String, Object> jsParams) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1625001174")) {
            return (ALMtopCache)$ipChange.ipc$dispatch("1625001174", new Object[] { this, api, jsParams });
        }
        // Stays "" unless an extra-key entry matches, so the final lookup falls back to the bare
        // API key whenever the switch is off or nothing matches.
        String mappingKey = "";
        if (TScheduleSwitchCenter.isEnableExtrakey()) {
            try {
                // Only keys beginning with api + "|" are considered, so an entry for a longer API
                // name that merely starts with the same text is not picked up.
                for (final Map.Entry<String, ALMtopCache> entry : mtopCacheMap.entrySet()) {
                    String cacheKey = entry.getKey();
                    if (cacheKey.startsWith(api + MtopScheduleManager.MTOPTASKPARAMS_EXTRAKEY_SPLIT)) {
                        ALMtopCache mtopCache = entry.getValue();
                        if (mtopCache.extraKeyMapping != null
                            && !TextUtils.isEmpty(mtopCache.extraKeyMapping.jsBridgeMappingKey)) {
                            // The entry's jsBridgeMappingKey names which incoming JS parameter
                            // must match the value stored in the cache key.
                            Object obj = jsParams.get(mtopCache.extraKeyMapping.jsBridgeMappingKey);
                            if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                                // JSON values are compared structurally against the JSON text
                                // stored after the separator, so differences in key order do not
                                // matter.
                                if (obj instanceof JSONObject) {
                                    try {
                                        // data is JSONObject
                                        String realCacheKey = cacheKey.replaceFirst(api + "\\|", "");
                                        JSONObject realJsonData = (JSONObject)obj;
                                        // Parsing the stored text back is what allows the
                                        // structural comparison; if parsing fails, the catch below
                                        // skips this entry.
                                        JSONObject cacheJsonData = new JSONObject(realCacheKey);
                                        // The mapping key name is passed as the label, so a
                                        // mismatch reports it as missKey; nested keys listed in
                                        // mtopIgnore are skipped.
                                        CompareResult result =
                                            compareJsonObjects(
                                                api,
                                                mtopCache.extraKeyMapping.jsBridgeMappingKey,
                                                realJsonData,
                                                cacheJsonData,
                                                mtopCache.taskParams.params.mtopIgnore);
                                        if (result.isSame) {
                                            // Rebuilding "|" + stored text gives exactly the
                                            // suffix of this entry's key, so the lookup after the
                                            // loop returns this entry.
                                            mappingKey = MtopScheduleManager.MTOPTASKPARAMS_EXTRAKEY_SPLIT + realCacheKey;
                                            TLog.loge(
                                                MtopScheduleManager.TAG,
                                                "【" + api
                                                    + "】【findAndCompareCache】命中extraKey:" + mappingKey
                                                    + ",jsBridgeMappingKey="
                                                    + mtopCache.extraKeyMapping.jsBridgeMappingKey);
                                            // Stops at the first match; ConcurrentHashMap
                                            // iteration order is unspecified, so if several
                                            // entries match, which one is chosen is not fixed.
                                            break;
                                        }
                                    } catch (Exception e) {
                                        // Swallowed so that one unparsable key does not stop the
                                        // scan of the remaining entries.
                                        e.printStackTrace();
                                    }

                                } else {
                                    // data is String/number/else
                                    String mappingValue = obj.toString();
                                    boolean isMappingKey =
                                        mtopCacheMap.containsKey(api + MtopScheduleManager.MTOPTASKPARAMS_EXTRAKEY_SPLIT + mappingValue);
                                    if (isMappingKey) {
                                        mappingKey =
                                            MtopScheduleManager.MTOPTASKPARAMS_EXTRAKEY_SPLIT + mappingValue;
                                        TLog.loge(
                                            MtopScheduleManager.TAG,
                                            "【" + api
                                                + "】【findAndCompareCache】命中extraKey:" + mappingKey
                                                + ",jsBridgeMappingKey="
                                                + mtopCache.extraKeyMapping.jsBridgeMappingKey);
                                        break;
                                    }
                                }

                            }

                        }

                    }
                }
            } catch (Throwable t) {
                // Any failure during the scan leaves mappingKey at whatever it held, normally "",
                // so the bare API lookup still runs.
                t.printStackTrace();
            }
        }

        // When mappingKey is still "", this is the plain API entry as stored while the extra-key
        // switch is off or no extra key resolved.
        ALMtopCache cache = mtopCacheMap.get(api + mappingKey);
        if (cache == null) {
            return null;
        }
        TLog.loge(MtopScheduleManager.TAG, "【" + api + "】【findAndCompareCache】find mtop cache");
        HashSet<String> mtopIgnore = null;
        if (cache.taskParams != null && cache.taskParams.params != null) {
            mtopIgnore = cache.taskParams.params.mtopIgnore;
        }
        // The full parameter comparison runs even after an extra-key match; the extra key only
        // selects which entry to compare against.
        CompareResult result = compareRequest(api, jsParams, cache.jsParamMap, mtopIgnore);
        // Miss path: the host is told through TYPE_MISS, the entry's miss budget is charged, and
        // null is returned.
        if (!result.isSame) {
            if (cache.scheduleProtocolCallback != null) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("api", api);
                // String.valueOf turns a missing pageUrl into the text "null" rather than leaving
                // the value out.
                extra.put("pageUrl", String.valueOf(jsParams.get("pageUrl")));
                try {
                    // 差异数据
                    extra.put("missKey", result.missKey);

                    // 判断开关 是否回传到宿主
                    boolean isUploadMissData = TScheduleSwitchCenter.isUploadMissDataEnable(TScheduleInitialize.getContext());
                    // The full real and cached parameter dump is attached only in debug builds or
                    // when the upload switch is on; otherwise only api, pageUrl and missKey are
                    // sent.
                    if (TScheduleInitialize.isDebug() || isUploadMissData) {
                        JSONObject reqObj = new JSONObject();
                        reqObj.put("real", new JSONObject(jsParams));
                        reqObj.put("cache", new JSONObject(cache.jsParamMap));
                        reqObj.put("mtopIgnore", new JSONArray(mtopIgnore));
                        String missData = reqObj.toString();
                        extra.put("missData", missData);

                        TLog.logi(MtopScheduleManager.TAG, "【" + api + "】missData is " + missData);
                    }
                } catch (Throwable t) {
                    // A failure while building the dump only drops missData; the MISS callback
                    // below is still sent.
                    t.printStackTrace();
                }
                // 回调给宿主miss 数据
                cache.scheduleProtocolCallback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_MISS,
                        extra);
            }
            rvlogw("DataPrefetches","【" + api + "】预请求未命中，missKey="+result.missKey);
            TLog.logi(
                    MtopScheduleManager.TAG,
                    "【" + api + "】 before missLimit is " + cache.missLimit + ", missKey is " + result.missKey);
            // Post-decrement compares the old value. With missLimit 2: first miss 2→1 kept, second
            // 1→0 kept, third 0→-1 removed. So an entry survives missLimit misses, and missLimit 0
            // removes it on the first miss.
            if (cache.missLimit-- <= 0) {
                removeMtopCache(api, mappingKey);
                TLog.logi(MtopScheduleManager.TAG, "【" + api + "】cache remove, missLimit is " + cache.missLimit);
            }
            // A miss always returns null, whether or not the entry was removed.
            return null;
        } else {
            rvlogi("DataPrefetches","【" + api + "】预请求已命中");
        }
        TLog.loge(MtopScheduleManager.TAG,
            "【" + api + "】【findAndCompareCache】find mtop cache and compare success");
        // Reads the map again instead of returning the local entry, so a removal made since the
        // earlier lookup yields null here.
        return mtopCacheMap.get(api + mappingKey);
    }

    /**
     * Updates an existing entry, either the one passed in or the one found under api + extraKey,
     * and never creates one; with no entry nothing is stored. Every field is overwritten, and
     * missLimit and keepAlive are reset from taskParams, which must not be null.
     */
    public void putMtopCache(final MtopTaskContext.MtopTaskParams params, final String callbackType, final Map<String, Object> jsParamMap,
        final int requestType, final MtopResponse mtopResponse, final BaseOutDo baseOutDo,
        final Object requestContext, final ScheduleProtocolCallback scheduleProtocolCallback,
        final MtopTaskContext taskParams, ALMtopCache cache, final Map<String, Object> extraMap) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-980912688")) {
            $ipChange.ipc$dispatch(
                "-980912688",
                new Object[] { this, params, callbackType, jsParamMap, requestType, mtopResponse, baseOutDo, requestContext,
                    scheduleProtocolCallback, taskParams, cache, extraMap });
            return;
        }
        if (params == null) {
            return;
        }
        // The key is computed the same way as in removeMtopCache(params) and
        // getMtopBridgeListener(params), so all three address the same entry.
        String api = params.api;
        String extraKey = "";
        ExtraKeyMapping extraKeyMapping = null;
        if (TScheduleSwitchCenter.isEnableExtrakey()) {
            try {
                if (!TextUtils.isEmpty(params.extraKey)) {
                    // For extraKey "itemId|bizParams", extraKeyOut is "bizParams". The call below
                    // serialises params and reads its bizParams object, giving e.g. "|{\"id\":1}".
                    String extraKeyOut = getExtraKey(params.extraKey, false);
                    extraKey = getExtraKeyFromMtopTaskParams(extraKeyOut, params);
                    if (!TextUtils.isEmpty(extraKey)) {
                        // The mapping records the JS parameter name ("itemId") against the task
                        // field; it is kept only when a key was actually resolved, so entries
                        // without one have a null mapping and are skipped by the scan in
                        // findAndCompareCache.
                        extraKeyMapping = new ExtraKeyMapping(getExtraKey(params.extraKey, true), extraKeyOut);
                    }
                }
            } catch (Throwable t) {
                // On failure extraKey may still be "", so the entry is stored under the bare API
                // name.
                t.printStackTrace();
            }
        }
        if (cache == null) {
            // Without a supplied entry, one must already exist under the computed key; a first put
            // with a null cache does nothing.
            cache = mtopCacheMap.get(api + extraKey);
            if (cache == null) {
                return;
            }
        }
        // Uptime in milliseconds stored as text; it does not advance during deep sleep.
        cache.cacheTime = String.valueOf(SystemClock.uptimeMillis());
        cache.cacheKey = api + extraKey;
        cache.extraKeyMapping = extraKeyMapping;
        cache.jsParamMap = jsParamMap;
        cache.callbackType = callbackType;
        cache.requestType = requestType;
        cache.mtopResponse = mtopResponse;
        cache.baseOutDo = baseOutDo;
        cache.requestContext = requestContext;
        cache.scheduleProtocolCallback = scheduleProtocolCallback;
        cache.taskParams = taskParams;
        // missLimit is reset on every put, so a refreshed entry gets its full miss budget back.
        cache.missLimit = taskParams.missLimit;
        cache.keepAlive = taskParams.keepAlive;
        cache.extraMap = extraMap;
        cache.extraKey = extraKey;
        // Overwrites any entry under this key, which may be a different object than the one found
        // earlier when a cache was passed in.
        mtopCacheMap.put(api + extraKey, cache);
        TLog.loge(MtopScheduleManager.TAG, "putMtopCache【" + api + extraKey + "】");
    }

    public ALMtopCache removeMtopCache(final MtopTaskContext.MtopTaskParams params) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1869657030")) {
            return (ALMtopCache)$ipChange.ipc$dispatch("1869657030", new Object[] { this, params });
        }
        // Resolves the same extra key as putMtopCache, without the mapping part; with the switch
        // off or no extraKey it stays "" and the bare API entry is removed.
        String extraKey = "";
        if (TScheduleSwitchCenter.isEnableExtrakey() && params != null && !TextUtils.isEmpty(params.extraKey)) {
            extraKey = getExtraKeyFromMtopTaskParams(params);
            if (TextUtils.isEmpty(extraKey)) {
                extraKey = "";
            }
        }
        TLog.loge(MtopScheduleManager.TAG,
            "【" + params.api + extraKey + "】【removeMtopCache】the mtop cache has been consumed");
        // Returns the removed entry, or null if none was stored under this key.
        return mtopCacheMap.remove(params.api + extraKey);
    }

    @Deprecated
    public ALMtopCache removeMtopCache(final String api) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1475114924")) {
            return (ALMtopCache)$ipChange.ipc$dispatch("-1475114924", new Object[] { this, api });
        }
        // Equivalent to removing with an empty extra key, i.e. the entry stored under the bare API
        // name.
        return removeMtopCache(api, "");
    }

    /**
     * Remove the cache of the specified extraKey
     */
    public ALMtopCache removeMtopCache(final String api, String extraKey) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1532016694")) {
            return (ALMtopCache)$ipChange.ipc$dispatch("-1532016694", new Object[] { this, api, extraKey });
        }
        // With the switch off putMtopCache never adds an extra key, so it is dropped here too and
        // the bare API entry is removed.
        if (!TScheduleSwitchCenter.isEnableExtrakey()) {
            extraKey = "";
        }
        TLog.loge(MtopScheduleManager.TAG, "【" + api + extraKey + "】【removeMtopCache】the mtop cache has been consumed");
        // Returns the removed entry or null; callers such as hitMtopPrefetchCache ignore the
        // result.
        return mtopCacheMap.remove(api + extraKey);
    }

    @Deprecated
    public IRemoteBaseListener getMtopBridgeListener(final String api) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1278391017")) {
            return (IRemoteBaseListener)$ipChange.ipc$dispatch("-1278391017", new Object[] { this, api });
        }
        // Looks only at the bare API key, so entries stored with an extra key are not found.
        ALMtopCache cache = mtopCacheMap.get(api);
        if (cache == null) {
            return null;
        }
        // putMtopCache does not write this field; the value is whatever the entry object already
        // holds.
        return cache.mtopBridgeListener;
    }

    public IRemoteBaseListener getMtopBridgeListener(MtopTaskContext.MtopTaskParams params) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1523828401")) {
            return (IRemoteBaseListener)$ipChange.ipc$dispatch("-1523828401", new Object[] { this, params });
        }
        // Same key derivation as putMtopCache, so the lookup addresses the entry that put stored.
        String extraKey = "";
        if (TScheduleSwitchCenter.isEnableExtrakey() && params != null && !TextUtils.isEmpty(params.extraKey)) {
            extraKey = getExtraKeyFromMtopTaskParams(params);
            if (TextUtils.isEmpty(extraKey)) {
                extraKey = "";
            }
        }
        ALMtopCache cache = mtopCacheMap.get(params.api + extraKey);
        if (cache == null) {
            return null;
        }
        return cache.mtopBridgeListener;
    }

    public boolean hitMtopPrefetchCache(final String api, final ALMtopCache cache, final ALMtopBridge.MtopBridgeListener listener) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-606987760")) {
            return (Boolean)$ipChange.ipc$dispatch("-606987760", new Object[] { this, api, cache, listener });
        }
        // A null entry returns false without any host callback.
        if (cache == null) {
            return false;
        }
        boolean success = false;
        ScheduleProtocolCallback scheduleProtocolCallback = cache.scheduleProtocolCallback;

        // Without a listener the host gets TYPE_MISS and the entry stays in the map, since this
        // returns before the removal below.
        if (listener == null) {
            TLog.loge(MtopScheduleManager.TAG,
                "【" + api + "】【hitMtopPrefetchCache】mtopBridgeListener is null");
            if (scheduleProtocolCallback != null) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("api", api);
                extra.put("pageUrl", String.valueOf(cache.jsParamMap.get("pageUrl")));
                // 回调给宿主miss 数据
                scheduleProtocolCallback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_MISS,
                        extra);
            }
            return success;
        }

        // Stored onSystemError and onError outcomes are only logged; nothing is delivered to the
        // listener and the method returns false, yet the entry is still reported as HIT and
        // removed.
        if (TextUtils.equals(cache.callbackType, "onSystemError")) {
            TBSdkLog.e(
                MtopScheduleManager.TAG,
                "【" + api + "】【hitMtopPrefetchCache】【onSystemError】end with hit cache: "
                    + SystemClock.uptimeMillis());
        } else if (TextUtils.equals(cache.callbackType, "onSuccess")) {
            // Marks the performance record as served from prefetch before the listener sees the
            // data.
            if (listener.getPerformanceData() != null) {
                listener.getPerformanceData().setPrefetch(true);
            }
            // Replays the stored response exactly as the original request delivered it.
            listener.onSuccess(cache.requestType, cache.mtopResponse, cache.baseOutDo, cache.requestContext);
            TBSdkLog.e(
                MtopScheduleManager.TAG,
                "【" + api + "】【hitMtopPrefetchCache】【onSuccess】end with hit cache: "
                    + SystemClock.uptimeMillis());
            success = true;
        } else if (TextUtils.equals(cache.callbackType, "onError")) {
            TBSdkLog.e(
                MtopScheduleManager.TAG,
                "【" + api + "】【hitMtopPrefetchCache】【onError】end with hit cache: "
                    + SystemClock.uptimeMillis());
        }
        // TYPE_HIT is sent for every stored callback type once a listener exists, including error
        // outcomes.
        if (scheduleProtocolCallback != null) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("api", api);
            extra.put("pageUrl", String.valueOf(cache.jsParamMap.get("pageUrl")));
            // 回调给宿主hit 数据
            scheduleProtocolCallback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_HIT,
                    extra);
        }
        // Consumes the entry using the extra key it was stored with, so each prefetched result is
        // replayed at most once.
        removeMtopCache(api, cache.extraKey);
        return success;
    }


    /**
     * missKey is the name of the first key that differed, or "_root_" when a whole parameter map
     * was missing; on a match it holds the key just compared.
     */
    private static class CompareResult {
        public final boolean isSame;
        public final String missKey;

        public CompareResult(boolean isSame, String missKey) {
            this.isSame = isSame;
            this.missKey = missKey;
        }
    }

    public CompareResult compareRequest(final String api, final Map<String, Object> realParams,
        final Map<String, Object> cacheParams, HashSet<String> mtopIgnore) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "925220296")) {
            return (CompareResult)$ipChange.ipc$dispatch("925220296", new Object[] { this, api, realParams, cacheParams, mtopIgnore });
        }
        // A missing map on either side counts as a miss at the root, even when both are null.
        if (realParams == null || cacheParams == null) {
            return new CompareResult(false, "_root_");
        }
        // Both sides become JSONObjects, so compareValues takes the object branch and walks the
        // maps key by key.
        JSONObject json = new JSONObject(realParams);
        JSONObject jsonCache = new JSONObject(cacheParams);
        return compareValues(api, "_root_", json, jsonCache, mtopIgnore);
    }

    private CompareResult compareValues(final String api, final String key, Object realValue, Object cacheValue,
        HashSet<String> mtopIgnore) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "988984067")) {
            return (CompareResult)$ipChange.ipc$dispatch(
                "988984067",
                new Object[] { this, api, key, realValue, cacheValue, mtopIgnore });
        }
        // Two nulls match; this also covers array items or object keys that could not be read on
        // either side.
        if (realValue == null && cacheValue == null) {
            return new CompareResult(true, key);
        }

        if (realValue == null || cacheValue == null) {
            return new CompareResult(false, key);
        }

        // take Similar Object as Object to compare
        if (realValue instanceof String && cacheValue instanceof String) {
            String realString = (String)realValue;
            String cacheString = (String)cacheValue;

            if (realString.startsWith("[") && cacheString.startsWith("[")) {
                try {
                    // If only the first parse succeeds, the two sides end up with different types
                    // and fall through to the text comparison below.
                    realValue = new JSONArray((String)realValue);
                    cacheValue = new JSONArray((String)cacheValue);
                } catch (JSONException e) {
                    TLog.loge(MtopScheduleManager.TAG, "【" + api
                        + "】similar object parse array error, exception: " + e.getMessage());
                }
            }
            if (realString.startsWith("{") && cacheString.startsWith("{")) {
                try {
                    realValue = new JSONObject((String)realValue);
                    cacheValue = new JSONObject((String)cacheValue);
                } catch (JSONException e) {
                    TLog.loge(MtopScheduleManager.TAG, "【" + api
                        + "】similar object parse object error, exception: " + e.getMessage());
                }
            }
        }

        // compare as JsonOject / JsonArray / String after the previous check
        if (realValue instanceof JSONObject && cacheValue instanceof JSONObject) {
            CompareResult result =
                compareJsonObjects(api, key, (JSONObject)realValue, (JSONObject)cacheValue, mtopIgnore);
            if (!result.isSame) {
                TLog.loge(MtopScheduleManager.TAG,
                    "【" + api + "】similar object the json object is different");
                return result;
            }
        } else if (realValue instanceof JSONArray && cacheValue instanceof JSONArray) {
            CompareResult result =
                compareJsonArrays(api, key, (JSONArray)realValue, (JSONArray)cacheValue, mtopIgnore);
            if (!result.isSame) {
                TLog.loge(MtopScheduleManager.TAG,
                    "【" + api + "】similar object the json array is different");
                return result;
            }
        } else {
            // Values of any other kind are compared by their text, so the number 1 and the string
            // "1" match, and a JSONObject against a string compares JSON text against the string.
            if (!TextUtils.equals(String.valueOf(realValue), String.valueOf(cacheValue))) {
                // x-ua 特殊处理
                if (("x-ua".equals(key) || "user-agent".equals(key))
                        && mtopIgnore != null && mtopIgnore.contains("x-ua-simple")) {
                    // 端侧兜底自己检查一遍
                    try {
                        if (cacheValue instanceof String && realValue instanceof String) {
                            String cacheUA = (String) cacheValue;
                            String currentUA = (String) realValue;
                            String prefixUA = TScheduleInitialize.getUA();
                            // With an empty prefix the relaxed rule is skipped and differing UA
                            // values remain a miss.
                            if (!TextUtils.isEmpty(prefixUA)) {
                                // 本次 UA 切割前缀
                                CharSequence sub1 = cacheUA.subSequence(0, prefixUA.length());
                                // 前缀对齐判断
                                if (currentUA.subSequence(0, sub1.length()).equals(sub1)) {
                                    // Example: prefix length 10, cache "ABCDEFGHIJ-old", current
                                    // "ABCDEFGHIJ-new": the first 10 characters agree, so the UA
                                    // counts as equal.
                                    TLog.logi(TAG, "【" + api + "】x-ua-simple suc, msg: realValue: " + realValue
                                            + ", cacheValue: " + cacheValue);
                                    return new CompareResult(true, key);
                                } else {
                                    TLog.loge(TAG, "【" + api + "】x-ua-simple fail, msg: realValue: " + realValue
                                            + ", cacheValue: " + cacheValue);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A UA shorter than the prefix makes subSequence throw; the catch turns
                        // that into the ordinary miss below.
                        e.printStackTrace();
                        TLog.loge(TAG, "【" + api + "】x-ua-simple fail, msg: " + e.getMessage());
                    }
                }



                TLog.loge(MtopScheduleManager.TAG, "【" + api + "】similar object the string value is different");
                return new CompareResult(false, key);
            }
        }

        // Reached when the recursive comparison matched or the texts were equal.
        return new CompareResult(true, key);
    }

    /**
     * Arrays match only with the same length and pairwise-matching items in the same order; every
     * item uses the array's own key as its label.
     */
    private CompareResult compareJsonArrays(final String api, final String key, JSONArray realArray, JSONArray cacheArray,
        HashSet<String> mtopIgnore) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-954289409")) {
            return (CompareResult)$ipChange.ipc$dispatch(
                "-954289409",
                new Object[] { this, api, key, realArray, cacheArray, mtopIgnore });
        }
        if (realArray == null && cacheArray == null) {
            return new CompareResult(true, key);
        }

        if (realArray == null || cacheArray == null) {
            return new CompareResult(false, key);
        }

        // A length difference fails at once, without looking at any items.
        if (realArray.length() != cacheArray.length()) {
            return new CompareResult(false, key);
        }

        for (int i = 0; i < realArray.length(); i++) {
            Object realValue = null;
            Object cacheValue = null;
            try {
                realValue = realArray.get(i);
                cacheValue = cacheArray.get(i);
            } catch (JSONException e) {
                TLog.loge(MtopScheduleManager.TAG,
                    "【" + api + "】similar array get item error, exception: " + e.getMessage());
            }
            CompareResult result = compareValues(api, key, realValue, cacheValue, mtopIgnore);
            if (!result.isSame) {
                return result;
            }
        }
        return new CompareResult(true, key);
    }

    /**
     * Objects match when they have the same number of non-ignored keys and every non-ignored key
     * of real matches in cache; keys in mtopIgnore are skipped at every nesting level.
     */
    private CompareResult compareJsonObjects(final String api, final String tempKey, JSONObject real, JSONObject cache,
        HashSet<String> mtopIgnore) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "56976587")) {
            return (CompareResult)$ipChange.ipc$dispatch(
                "56976587",
                new Object[] { this, api, tempKey, real, cache, mtopIgnore });
        }
        if (real == null && cache == null) {
            return new CompareResult(true, tempKey);
        }

        if (real == null || cache == null) {
            return new CompareResult(false, tempKey);
        }

        // The count check is what makes iterating real's keys alone enough: an extra key in cache
        // would show up as a count difference.
        if (!checkKeyCount(api, real, cache, mtopIgnore)) {
            return new CompareResult(false, tempKey);
        }

        // Example: real {a:1,b:2}, cache {a:1,c:2}: counts are 2 and 2; for b, cache.get throws
        // after realValue was read, so the pair is (2, null) and the miss reports "b".
        Iterator<String> it = real.keys();
        while (it.hasNext()) {
            String key = it.next();

            // 忽略指定字段不用去比较
            if (mtopIgnore != null && mtopIgnore.contains(key)) {
                TLog.logi(MtopScheduleManager.TAG, "【" + api + "】compare pass, key: " + key);
                continue;
            }

            Object realValue = null;
            Object cacheValue = null;
            try {
                realValue = real.get(key);
                cacheValue = cache.get(key);
            } catch (JSONException e) {
                TLog.loge(MtopScheduleManager.TAG,
                    "【" + api + "】similar json object get item error, exception: " + e.getMessage());
            }
            // The result's missKey comes from the deepest level that differed, not from this
            // object's label.
            CompareResult result = compareValues(api, key, realValue, cacheValue, mtopIgnore);
            if (!result.isSame) {
                TLog.loge(MtopScheduleManager.TAG, "【" + api + "】the request is different, key: " + key);
                return result;
            }
        }
        TLog.loge(MtopScheduleManager.TAG, "【" + api + "】the request is same");
        return new CompareResult(true, tempKey);
    }

    /**
     * Compares how many keys each object has outside mtopIgnore; ignored keys present on only one
     * side do not affect the result.
     */
    private boolean checkKeyCount(final String api, JSONObject real, JSONObject cache, HashSet<String> mtopIgnore) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1233197418")) {
            return (Boolean)$ipChange.ipc$dispatch("1233197418", new Object[] { this, api, real, cache, mtopIgnore });
        }
        if (real == null && cache == null) {
            return true;
        }
        int realCompareCount;
        int cacheCompareCount;
        int realIgnoreCount = 0;
        int cacheIgnoreCount = 0;
        // opt returns null for absent keys, so only ignored keys that are actually present are
        // subtracted.
        if (mtopIgnore != null) {
            for (String key : mtopIgnore) {
                Object realValue = real != null ? real.opt(key) : null;
                Object cacheValue = cache != null ? cache.opt(key) : null;
                if (realValue != null) {
                    realIgnoreCount++;
                }
                if (cacheValue != null) {
                    cacheIgnoreCount++;
                }
            }
        }
        // Example: real has 5 keys including the ignored "t", cache has 4 without it: 5-1 = 4 and
        // 4-0 = 4, so the counts match.
        realCompareCount = real.length() - realIgnoreCount;
        cacheCompareCount = cache.length() - cacheIgnoreCount;
        // check the key count
        if (realCompareCount != cacheCompareCount) {
            TLog.loge(MtopScheduleManager.TAG,
                "【" + api + "】the request is different, size is different" + "realCompareCount: " + realCompareCount
                    + ", cacheCompareCount: " + cacheCompareCount);
            return false;
        }
        return true;
    }

    /**
     * Adds a channel for timing marks from sendMtopRequest, on top of the usual result callbacks.
     */
    public interface IRemoteBaseListenerProxy extends IRemoteBaseListener {
        void onSystemMsg(Map<String, Object> msg);
    }

    /**
     * Returns the started MtopBusiness, or null when nothing was sent; in every null case after
     * the listener check, the listener has already received onSystemError.
     */
    public MtopBusiness sendMtopRequest(Map<String, Object> jsParamMap, IRemoteBaseListenerProxy listener) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-860644359")) {
            return (MtopBusiness)$ipChange.ipc$dispatch("-860644359", new Object[] { this, jsParamMap, listener });
        }
        // Without a listener there is nowhere to report, so nothing is built or sent.
        if (listener == null) {
            TBSdkLog.e(TAG, "illegal param listener.");
            return null;
        }
        // An empty map is reported through onSystemError with a dedicated error code instead of
        // building a request.
        if (jsParamMap == null || jsParamMap.isEmpty()) {
            TBSdkLog.e(TAG, "illegal param jsParamMap.");
            listener.onSystemError(0, new MtopResponse("ANDROID_SYS_ILLEGAL_JSPARAM_ERROR",
                "MTOP JSBridge 参数错误"), null);
            return null;
        }

        Map<String, Object> msg = new HashMap<>();

        // Marks are wall-clock milliseconds taken around the build.
        msg.put("buildParamsStart", System.currentTimeMillis());
        MtopBusiness mtopBusiness = buildMtopBusiness(jsParamMap);
        msg.put("buildParamsEnd", System.currentTimeMillis());
        // The listener gets this map before the request starts; the executePreRequest and
        // sendRequest marks are added to the same map object afterwards.
        listener.onSystemMsg(msg);
        if (mtopBusiness == null) {
            MtopResponse mtopResponse = new MtopResponse("ANDROID_SYS_PARSE_JSPARAM_ERROR",
                "MTOP JSBridge 参数解析错误");
            listener.onSystemError(0, mtopResponse, null);
            return null;
        }

        // Default 20000 ms; values above 60000 are capped, so 90000 becomes 60000. A negative
        // value, a missing key (unboxing throws) or a non-Integer value (cast throws) keeps the
        // default.
        int timeout = 20000;
        try {
            Integer timeoutInt = (Integer)jsParamMap.get("timeout");
            if (timeoutInt >= 0) {
                timeout = timeoutInt > 60000 ? 60000 : timeoutInt;
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "parse timeout (jsParam field) error.");
        }

        // Wrapping before registration makes every outcome go through the single-outcome gate,
        // including the timeout below.
        MtopJSListener jsListener = new MtopJSListener(mtopBusiness, listener);
        mtopBusiness.registerListener(jsListener);
        msg.put("executePreRequest", System.currentTimeMillis());
        mtopBusiness.startRequest();
        msg.put("sendRequest", mtopBusiness.sendStartTime);
        // The timer is not cancelled when the request finishes; a late onTimeOut does nothing
        // because the gate is already closed.
        getScheduledExecutorService().schedule(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-94379548")) {
                    $ipChange.ipc$dispatch("-94379548", new Object[] { this });
                    return;
                }
                jsListener.onTimeOut();
            }
        }, timeout, TimeUnit.MILLISECONDS);
        return mtopBusiness;
    }

    /**
     * According to JS params build a MtopBusiness ({@link MtopBusiness}) object.
     *
     * @param jsParamMap map
     * @return MtopBusiness instance
     */
    public MtopBusiness buildMtopBusiness(Map<String, Object> jsParamMap) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1048166747")) {
            return (MtopBusiness)$ipChange.ipc$dispatch("1048166747", new Object[] { this, jsParamMap });
        }
        // Any exception is logged and whatever was assigned so far is returned; for example a
        // missing "api" throws before a build and gives null.
        MtopBusiness mtopBusiness = null;
        try {
            JSONObject jsonObject = new JSONObject(jsParamMap);
            String api = jsonObject.getString("api");
            String version = jsonObject.optString("v", "*");

            Map<String, String> originalParams = null;
            String resultParamStr = "{}";
            // Scalars in data are rewritten as strings while objects and arrays keep their JSON
            // form. Example: data {"id":1,"tags":[1]} sends {"id":"1","tags":[1]}, and dataParams
            // maps id to "1" and tags to "[1]".
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                originalParams = new HashMap<>();
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String dataKey = keys.next();
                    Object v = data.get(dataKey);
                    originalParams.put(dataKey, v.toString());
                    if (!(v instanceof JSONArray) && !(v instanceof JSONObject)) {
                        data.put(dataKey, v.toString());
                    }
                }
                resultParamStr = data.toString();
            }

            // needLogin maps onto the request's ecode flag.
            boolean needLogin = jsonObject.optBoolean("needLogin", false);
            String sessionOption =
                jsonObject.optString("sessionOption", AUTO_LOGIN_WITH_MANUAL);
            MtopRequest mtopRequest = new MtopRequest();
            mtopRequest.setApiName(api);
            mtopRequest.setVersion(version);
            mtopRequest.setNeedEcode(needLogin);
            mtopRequest.setData(resultParamStr);
            mtopRequest.dataParams = originalParams;
            String instanceId = jsonObject.optString("instanceid", "");
            // An empty instanceid uses the default Mtop instance; a named one must exist.
            if (TextUtils.isEmpty(instanceId)) {
                mtopBusiness = MtopBusiness.build(mtopRequest);
            } else {
                Mtop mtopInstance = Mtop.getInstance(instanceId);
                if (mtopInstance == null) {
                    TBSdkLog.e(TAG, "【buildMtopBusiness】mtop instance is null: " + instanceId);
                    mtopBusiness = null;
                } else {
                    mtopBusiness = MtopBusiness.build(mtopInstance, mtopRequest);
                }
            }
            // The login UI is shown for every session option except AutoLoginOnly; an empty
            // sessionOption, as parseJSParams can store, also shows it.
            mtopBusiness.showLoginUI(!AUTO_LOGIN_ONLY.equalsIgnoreCase(sessionOption));

            // Only "POST", in any case, changes the method; anything else keeps the request's
            // default.
            String method = jsonObject.optString("method", "GET");
            if (MethodEnum.POST.getMethod().equalsIgnoreCase(method)) {
                mtopBusiness.reqMethod(MethodEnum.POST);
            }
            // custom mp host
            String mpHost = jsonObject.optString("mpHost", "");
            if (StringUtils.isNotBlank(mpHost)) {
                mtopBusiness.setCustomDomain(mpHost);
            }

            // Any positive secType turns on useWua.
            if (jsonObject.optInt("secType", 0) > 0) {
                mtopBusiness.useWua();
            }

            String dataType = jsonObject.optString("dataType", "");
            if (!StringUtils.isBlank(dataType) && (JSON_DATA_TYPE.equals(dataType)
                || ORIGINAL_JSON_DATA_TYPE.equals(dataType))) {
                // Upper-casing maps "json" and "originaljson" to the enum names JSON and
                // ORIGINALJSON.
                mtopBusiness.setJsonType(JsonTypeEnum.valueOf(dataType.toUpperCase(Locale.US)));
            }

            Map<String, String> requestHeaders = null;
            JSONObject headers = jsonObject.optJSONObject("ext_headers");
            if (headers != null) {
                requestHeaders = new HashMap<>();
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String headerKey = keys.next();
                    String headerValue = headers.getString(headerKey);
                    // Headers with an empty name or value are dropped.
                    if (!TextUtils.isEmpty(headerKey) && !TextUtils.isEmpty(headerValue)) {
                        requestHeaders.put(headerKey, headerValue);
                    }
                }
            }

            if (requestHeaders == null) {
                requestHeaders = new HashMap<>();
            }
            // add / update 'x-prefetch' header
            requestHeaders.put("x-prefetch", "1");

            // 附加特殊的 'x-ua' header
            final String xUA = jsonObject.optString("x-ua");
            if (!StringUtils.isBlank(xUA)) {
                if (requestHeaders == null) {
                    requestHeaders = new HashMap<>();
                }
                // The x-ua value is URL-encoded as UTF-8 before being sent as a header.
                String encodedxUA = URLEncoder.encode(xUA, "utf-8");
                requestHeaders.put("x-ua", encodedxUA);
            }

            mtopBusiness.headers(requestHeaders);

            JSONObject querys = jsonObject.optJSONObject("ext_querys");
            if (querys != null) {
                Iterator<String> keys = querys.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = querys.getString(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // Query parameters with an empty name or value are skipped, as with
                        // headers.
                        mtopBusiness.addHttpQueryParameter(key, value);
                    }
                }
            }

            String ttid = jsonObject.optString("ttid");
            if (!StringUtils.isBlank(ttid)) {
                mtopBusiness.ttid(ttid);
            }

            String pageUrl = jsonObject.optString("pageUrl");
            if (!StringUtils.isBlank(pageUrl)) {
                mtopBusiness.setPageUrl(pageUrl);
            }

            // Every request built here is tagged with request source 1.
            mtopBusiness.setReqSource(1);// 设置请求来源

        } catch (Exception e) {
            TBSdkLog.e(TAG, "parse mtop jsParamMap error, jsParamMap=" + jsParamMap, e);
        }
        return mtopBusiness;
    }

    /**
     * volatile so the double-checked creation below publishes a fully built executor to other
     * threads.
     */
    static volatile ScheduledExecutorService scheduledExecutorService;

    /**
     * One single-thread scheduled executor is shared by all timeout tasks and all MtopJSListener
     * callbacks, so these run one at a time on a thread named
     * "MtopScheduleManager-pool-N-thread-M".
     */
    static ScheduledExecutorService getScheduledExecutorService() {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1280279717")) {
            return (ScheduledExecutorService)$ipChange.ipc$dispatch("-1280279717", new Object[0]);
        }
        if (scheduledExecutorService == null) {
            synchronized (MtopScheduleManager.class) {
                // Checked again under the class lock so two racing callers create only one
                // executor.
                if (scheduledExecutorService == null) {
                    scheduledExecutorService = new ScheduledThreadPoolExecutor(1,
                        new DefaultThreadFactory("MtopScheduleManager"));
                }
            }
        }
        return scheduledExecutorService;
    }

    /**
     * parse js params
     */
    public Map<String, Object> parseJSParams(ALFrontEndParams jsInvoke) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1527515297")) {
            return (Map)$ipChange.ipc$dispatch("-1527515297", new Object[] { this, jsInvoke });
        }
        // Returns null for a null jsInvoke or a blank jsParam. If jsParam is not valid JSON it
        // also returns null, since the map is created after parsing; a failure after that returns
        // the partly filled map, e.g. an empty map when "api" is missing.
        if (jsInvoke != null && !StringUtils.isBlank(jsInvoke.jsParam)) {
            Map<String, Object> jsParamMap = null;
            try {
                JSONObject jsonObject = new JSONObject(jsInvoke.jsParam);
                jsParamMap = new HashMap<>();
                String apiKey = "api";
                jsParamMap.put(apiKey, jsonObject.getString(apiKey));

                String versionKey = "v";
                // Version defaults to "*", the same default buildMtopBusiness applies.
                jsParamMap.put(versionKey, jsonObject.optString(versionKey, "*"));

                String dataKey = "data";
                JSONObject data = jsonObject.optJSONObject(dataKey);
                // data is used if it has at least one key. Otherwise "param" is used, which
                // may be absent and give null. Example: data {} is replaced by param.
                if (data != null && data.length() > 0) {
                    jsParamMap.put(dataKey, data);
                } else {
                    jsParamMap.put(dataKey, jsonObject.optJSONObject("param"));
                }

                String instanceIdKey = "instanceid";
                jsParamMap.put(instanceIdKey, jsonObject.optString(instanceIdKey, ""));

                // needLogin comes from "needLogin" when present; otherwise any non-zero "ecode"
                // means true.
                boolean needLogin = false;
                String needLoginKey = "needLogin";
                if (!jsonObject.isNull(needLoginKey)) {
                    needLogin = jsonObject.optBoolean(needLoginKey);
                } else {
                    needLogin = jsonObject.optInt("ecode", 0) != 0;
                }

                String sessionOptionKey = "sessionOption";
                // Stored as "" when absent; buildMtopBusiness then finds the key present with
                // value "", which is not AutoLoginOnly, so the login UI is shown.
                String sessionOption = jsonObject.optString(sessionOptionKey);

                jsParamMap.put(needLoginKey, needLogin);
                jsParamMap.put(sessionOptionKey, sessionOption);

                // Priority order: an explicit "method", then a non-zero "post" meaning POST,
                // otherwise GET.
                String method = "GET";
                String methodKey = "method";
                if (!jsonObject.isNull(methodKey)) {
                    method = jsonObject.optString(methodKey);
                } else if (jsonObject.optInt("post", 0) != 0) {
                    method = "POST";
                }
                jsParamMap.put(methodKey, method);

                String dataTypeKey = "dataType";
                // "dataType" takes precedence, with "type" as the alternative name.
                String dataType =
                    !jsonObject.isNull(dataTypeKey) ? jsonObject.optString(dataTypeKey)
                        : jsonObject.optString("type");
                jsParamMap.put(dataTypeKey, dataType);

                String secTypeKey = "secType";
                // "secType" takes precedence, with "isSec" as the alternative name and 0 as the
                // default.
                int secType =
                    !jsonObject.isNull(secTypeKey) ? jsonObject.optInt(secTypeKey) : jsonObject.optInt(
                        "isSec", 0);
                jsParamMap.put(secTypeKey, secType);

                String timeoutKey = "timeout";
                int timeout = 0;
                // "timeout" takes precedence, with "timer" as the alternative name and 20000 when
                // neither parses.
                if (!jsonObject.isNull(timeoutKey)) {
                    timeout = jsonObject.optInt(timeoutKey, 20000);
                } else {
                    timeout =
                        jsonObject.optInt("timer", 20000);
                }

                // Negative values become 20000 and values above 60000 are capped, e.g. timer -5
                // gives 20000 and 75000 gives 60000.
                if (timeout >= 0) {
                    timeout = timeout > 60000 ? 60000 : timeout;
                } else {
                    timeout = 20000;
                }
                // Stored as an Integer, matching the cast sendMtopRequest applies when it reads
                // this key.
                jsParamMap.put(timeoutKey, timeout);

                String headersKey = "ext_headers";
                // May store null when ext_headers is absent or not an object.
                jsParamMap.put(headersKey, jsonObject.optJSONObject(headersKey));

                // user-agent and x-ua both fall back to the WebView user agent, and these are the
                // keys the x-ua-simple rule compares by prefix.
                String userAgentKey = "user-agent";
                if (!TextUtils.isEmpty(jsonObject.optString(userAgentKey))) {
                    jsParamMap.put(userAgentKey, jsonObject.optString(userAgentKey));
                } else {
                    jsParamMap.put(userAgentKey, jsInvoke.userAgent);
                }

                // pageUrl falls back to the invoking page; it is also what the hit and miss
                // callbacks report.
                String pageUrlKey = "pageUrl";
                if (!TextUtils.isEmpty(jsonObject.optString(pageUrlKey))) {
                    jsParamMap.put(pageUrlKey, jsonObject.optString(pageUrlKey));
                } else {
                    jsParamMap.put(pageUrlKey, jsInvoke.pageUrl);
                }

                String xUAKey = "x-ua";
                if (!TextUtils.isEmpty(jsonObject.optString(xUAKey))) {
                    jsParamMap.put(xUAKey, jsonObject.optString(xUAKey));
                } else {
                    jsParamMap.put(xUAKey, jsInvoke.userAgent);
                }

                String ttidKey = "ttid";
                jsParamMap.put(ttidKey, jsonObject.optString(ttidKey));

                // ext_querys keep origin value type, don't change value type
                String extQuerysKey = "ext_querys";
                jsParamMap.put(extQuerysKey, jsonObject.optJSONObject(extQuerysKey));

                // mpHost
                String mpHostKey = "mpHost";
                // Empty when absent; buildMtopBusiness only sets a custom domain for a non-blank
                // value.
                jsParamMap.put(mpHostKey, jsonObject.optString(mpHostKey));

            } catch (Throwable t) {
                TBSdkLog.e(TAG, "parseJSParams error." + "params =" + jsInvoke.jsParam, t);
            }
            return jsParamMap;
        }
        return null;
    }

    public void clearCache(boolean all) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2069923841")) {
            $ipChange.ipc$dispatch("2069923841", new Object[] { this, all });
            return;
        }
        // A full clear removes entries of any keepAlive value.
        if (all) {
            mtopCacheMap.clear();
        } else {
            for (Map.Entry<String, ALMtopCache> entry : mtopCacheMap.entrySet()) {
                String key = entry.getKey();
                ALMtopCache cache = entry.getValue();
                int keepAlive = cache.keepAlive;
                // Only entries with keepAlive exactly 1 survive a partial clear; removal during
                // iteration is allowed by ConcurrentHashMap.
                if (keepAlive != 1) {
                    mtopCacheMap.remove(key);
                }
            }
        }
    }

    public String getExtraKeyFromMtopTaskParams(MtopTaskContext.MtopTaskParams params) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1597215120")) {
            return (String)$ipChange.ipc$dispatch("1597215120", new Object[] { this, params });
        }
        // Passing "" makes the overload derive the task field name from params.extraKey itself.
        return getExtraKeyFromMtopTaskParams("", params);
    }

    public String getExtraKeyFromMtopTaskParams(String extraKeyOut, MtopTaskContext.MtopTaskParams params) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-435348774")) {
            return (String)$ipChange.ipc$dispatch("-435348774", new Object[] { this, extraKeyOut, params });
        }
        String extraKey = "";
        try {
            // Example: params.extraKey "itemId|bizParams" gives the field name "bizParams".
            if (TextUtils.isEmpty(extraKeyOut)) {
                extraKeyOut = getExtraKey(params.extraKey, false);
            }
            // fastjson turns the params bean into a JSONObject, so the field is read by its
            // serialized property name.
            com.alibaba.fastjson.JSONObject paramObject =
                (com.alibaba.fastjson.JSONObject)com.alibaba.fastjson.JSONObject.toJSON(params);
            if (paramObject != null) {
                // The field must hold an object; the result is "|" plus its JSON text, and "" when
                // the field is absent or anything throws.
                com.alibaba.fastjson.JSONObject extraKeyValue = paramObject.getJSONObject(extraKeyOut);
                if (extraKeyValue != null) {
                    String extraKeyValueStr = extraKeyValue.toString();
                    if (!TextUtils.isEmpty(extraKeyValueStr)) {
                        // The key text follows fastjson's serialization; put and remove both build
                        // keys this way, while findAndCompareCache parses the text back and
                        // compares structurally.
                        extraKey = MTOPTASKPARAMS_EXTRAKEY_SPLIT + extraKeyValueStr;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return extraKey;
    }

    public String getExtraKey(String params, boolean mapping) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1170182125")) {
            return (String)$ipChange.ipc$dispatch("-1170182125", new Object[] { this, params, mapping });
        }
        if (!TextUtils.isEmpty(params)) {
            // Example: "itemId|bizParams" with mapping true gives "itemId" and with false gives
            // "bizParams"; only the first two parts are used, so "a|b|c" gives a or b.
            String[] res = params.split(MTOPTASKPARAMS_EXTRAKEY_SPLIT_ESCAPE);
            if (res != null && res.length >= 2) {
                // An empty part on either side gives "", e.g. "|bizParams"; "itemId|" splits into
                // one part, since trailing empty strings are dropped, and also gives "".
                if (!TextUtils.isEmpty(res[0]) && !TextUtils.isEmpty(res[1])) {
                    return mapping ? res[0] : res[1];
                }
            }
        }
        return "";
    }

    public void rvlogi(String tag, String message) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1278486291")) {
            $ipChange.ipc$dispatch("1278486291", new Object[] { this, tag, message });
            return;
        }
        try {
            // Logging failures are swallowed so that callers on the miss and hit paths are never
            // interrupted by the logger.
            RVLLog.log(RVLLevel.Info, tag, message);
        } catch (Throwable t) {}
    }

    public void rvlogw(String tag, String message) {
        final IpChange $ipChange = MtopScheduleManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "265769797")) {
            $ipChange.ipc$dispatch("265769797", new Object[] { this, tag, message });
            return;
        }
        try {
            RVLLog.log(RVLLevel.Warn, tag, message);
        } catch (Throwable t) {}
    }

    /**
     * Lets exactly the first of onSuccess, onError, onSystemError and onTimeOut reach the wrapped
     * listener; onCached only remembers a response for the timeout case.
     */
    public static class MtopJSListener implements IRemoteBaseListener, IRemoteCacheListener {
        private static transient IpChange $ipChange;

        /**
         * Closed by the first outcome through compareAndSet; every later outcome returns without
         * effect.
         */
        private AtomicBoolean isFinish = new AtomicBoolean(false);
        private final MtopBusiness mtopBusiness;
        final IRemoteBaseListener listener;
        /**
         * Set by onCached and read only by onTimeOut, which delivers it as a success if the
         * network result has not arrived in time.
         */
        private MtopResponse cachedResponse;

        public MtopJSListener(MtopBusiness mtopBusiness, IRemoteBaseListener listener) {
            this.mtopBusiness = mtopBusiness;
            this.listener = listener;
        }

        /**
         * Runs on the executor thread when the scheduled timeout fires, and calls the listener
         * directly rather than submitting another task.
         */
        public void onTimeOut() {
            final IpChange $ipChange = MtopJSListener.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1671119505")) {
                $ipChange.ipc$dispatch("1671119505", new Object[] { this });
                return;
            }
            if (!isFinish.compareAndSet(false, true)) {
                return;
            }

            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, "callback onTimeOut");
            }
            // The request is cancelled before the listener is called, so a late network callback
            // would also find the gate closed.
            mtopBusiness.cancelRequest();
            try {
                if (cachedResponse != null) {
                    // A cached response is passed as a success with requestType 0 and no pojo or
                    // context; without one, onSystemError gets a null response.
                    listener.onSuccess(0, cachedResponse, null, null);
                } else {
                    listener.onSystemError(0, null, null);
                }
            } catch (Exception e) {
                TBSdkLog.e(MtopScheduleManager.TAG, "do onTimeOut callback error.", e);
            }
        }

        public void onSuccess(final int requestType, final MtopResponse response, final BaseOutDo pojo, final Object requestContext) {
            final IpChange $ipChange = MtopJSListener.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1332909821")) {
                $ipChange.ipc$dispatch("1332909821", new Object[] { this, requestType, response, pojo, requestContext });
                return;
            }
            if (!isFinish.compareAndSet(false, true)) {
                return;
            }

            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, "callback onSuccess");
            }
            // The wrapped listener runs on the shared executor thread rather than on the thread
            // that delivered the mtop callback.
            getScheduledExecutorService().submit(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "24195221")) {
                        $ipChange.ipc$dispatch("24195221", new Object[] { this });
                        return;
                    }
                    try{
                        // Listener exceptions are caught and logged so they do not escape the
                        // executor task.
                        listener.onSuccess(requestType, response, pojo, requestContext);
                    }catch (Exception e){
                        TBSdkLog.e(TAG, "do onSuccess callback error.", e);
                    }
                }
            });
        }

        public void onError(final int requestType, final MtopResponse response, final Object requestContext) {
            final IpChange $ipChange = MtopJSListener.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-592950662")) {
                $ipChange.ipc$dispatch("-592950662", new Object[] { this, requestType, response, requestContext });
                return;
            }
            if (!isFinish.compareAndSet(false, true)) {
                return;
            }

            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, "callback onError");
            }
            getScheduledExecutorService().submit(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "-1783259242")) {
                        $ipChange.ipc$dispatch("-1783259242", new Object[] { this });
                        return;
                    }
                    try{
                        // Forwarded on the executor thread with the original arguments.
                        listener.onError(requestType, response, requestContext);
                    }catch (Exception e){
                        TBSdkLog.e(TAG, "do onError callback error.", e);
                    }
                }
            });
        }

        public void onCached(MtopCacheEvent event, BaseOutDo pojo, Object requestContext) {
            final IpChange $ipChange = MtopJSListener.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-368740981")) {
                $ipChange.ipc$dispatch("-368740981", new Object[] { this, event, pojo, requestContext });
                return;
            }
            // Does not touch the gate, so a later network success is still delivered and replaces
            // the cached data for the caller.
            if (event != null) {
                cachedResponse = event.getMtopResponse();
            }
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, "callback onCached");
            }
        }

        public void onSystemError(final int requestType, final MtopResponse response, final Object requestContext) {
            final IpChange $ipChange = MtopJSListener.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-99479477")) {
                $ipChange.ipc$dispatch("-99479477", new Object[] { this, requestType, response, requestContext });
                return;
            }
            if (!isFinish.compareAndSet(false, true)) {
                return;
            }

            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, "callback onSystemError");
            }
            getScheduledExecutorService().submit(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "704253591")) {
                        $ipChange.ipc$dispatch("704253591", new Object[] { this });
                        return;
                    }
                    try{
                        // Forwarded on the executor thread with the original arguments.
                        listener.onSystemError(requestType, response, requestContext);
                    }catch (Exception e){
                        TBSdkLog.e(TAG, "do onSystemError callback error.", e);
                    }
                }
            });
        }
    }

    /**
     * Produces non-daemon, normal-priority threads named "poolName-pool-N-thread-M".
     */
    public static class DefaultThreadFactory implements ThreadFactory {
        private static transient IpChange $ipChange;
        /**
         * Shared by all factories, so each factory gets its own pool number N.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        /**
         * Per-factory counter for the thread number M in each name.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        DefaultThreadFactory(String poolName) {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = poolName + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            final IpChange $ipChange = DefaultThreadFactory.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-50020794")) {
                return (Thread)$ipChange.ipc$dispatch("-50020794", new Object[] { this, r });
            }
            // A stack size of 0 means the platform default stack size is used.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // Threads start with the creating thread's daemon flag and priority; both are reset so
            // that pool threads keep the process alive and run at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which happens on the first instance()
         * call.
         */
        private static MtopScheduleManager instance = new MtopScheduleManager();
    }
}
