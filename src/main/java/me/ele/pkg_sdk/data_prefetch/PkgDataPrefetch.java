/*
 * Runs a page's list of data prefetch entries and collects their results. execute clones the JSON
 * array, records each "mtop" entry's key in batchResult and posts one task per entry to
 * ThreadManager. It then marks the state FINISH without waiting for those tasks. With
 * unCacheResult false an entry goes to Prefetch.get().prefetch. With it true, the entry runs
 * through MtopUnCacheScheduleTask, and saveResult stores each outcome and passes it to the
 * registered OnDataPrefetchCallback. The flag is read when each posted task runs, not when execute
 * is called. setDataPrefetchCallback and getUnCachePrefetchingItems give consumers the results in
 * a batch, either immediately or once they are ready.
 */
package me.ele.pkg_sdk.data_prefetch;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.valravel.ebai.prefetch.Prefetch;
import com.taobao.android.tschedule.task.MtopScheduleTask;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.api.DataPrefetchAPIMonitor;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.utils.JsonUtil;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.Utils;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class PkgDataPrefetch {

    private static final String TAG = "PkgDataPrefetch";
    /**
     * Random per instance and returned by getId.
     */
    private final String uuid;
    private final DataPrefetchAPIMonitor monitor;
    /**
     * Monitor numbers keyed by name; execute adds a millisecond timestamp under
     * "wxExecuteDataRequest", and addManifestMonitorData overwrites same-named keys.
     */
    private final Map<String, Number> manifestMonitorMap;
    /**
     * Entry key to parsed result; execute replaces it with a fresh synchronized map on each run.
     */
    private volatile Map<String, JSONObject> prefetchResults;
    private OnDataPrefetchCallback callback;
    private volatile PrefetchState state;
    /**
     * One empty placeholder object per "mtop" entry key; its size is the number of results
     * isAllResultsReady waits for.
     */
    private volatile JSONObject batchResult;
    private volatile boolean unCacheResult;
    private boolean[] rets;
    /**
     * Set by getUnCachePrefetchingItems while the state is not FINISH, and handed the batch on
     * each later switch to FINISH.
     */
    private ValueCallback<Pair<Boolean, JSONObject>> uncachePendingCallback;

    public PkgDataPrefetch(DataPrefetchAPIMonitor monitor) {
        this.uuid = UUID.randomUUID().toString();
        this.state = PrefetchState.PREPARE;
        this.manifestMonitorMap = new HashMap<>(2);
        this.monitor = monitor;
    }

    public String getId() {
        return uuid;
    }

    public boolean[] getRets() {
        return rets;
    }

    public void setUnCacheResult(boolean unCacheResult) {
        this.unCacheResult = unCacheResult;
    }

    public void execute(String pageUrl, JSON dataPrefetch) {
        setState(PrefetchState.RUNNING);
        JSONArray modifiedDataPrefetch = null;
        if (dataPrefetch instanceof JSONArray) {
            // The array is serialized with WriteMapNullValue and parsed back, so null-valued keys
            // survive and the in-place header edits in the prefetch methods never touch the
            // caller's JSON.
            SerializeWriter out = new SerializeWriter((Writer) null, JSON.DEFAULT_GENERATE_FEATURE, SerializerFeature.WriteMapNullValue);
            try {
                JSONSerializer serializer = new JSONSerializer(out, SerializeConfig.globalInstance);
                serializer.write(dataPrefetch);
                modifiedDataPrefetch = (JSONArray) JSON.parse(out.toString());
            } catch (Throwable e) {
                // modifiedDataPrefetch stays null, so the check below ends the run with no work.
                LogUtils.loge(TAG, "execute clone error");
            } finally {
                out.close();
            }
        }
        // Non-array input, a failed clone or an empty array go straight to FINISH, which also
        // answers any pending uncached callback with whatever batchResult holds then.
        if (modifiedDataPrefetch == null || modifiedDataPrefetch.isEmpty()) {
            setState(PrefetchState.FINISH);
            return;
        }
        int resultCount = modifiedDataPrefetch.size();
        LogUtils.logi(TAG, "execute modifiedDataPrefetch.size()=" + resultCount);
        this.rets = new boolean[resultCount];
        Arrays.fill(rets, false);
        manifestMonitorMap.put("wxExecuteDataRequest", System.currentTimeMillis());
        batchResult = new JSONObject();
        prefetchResults = Collections.synchronizedMap(new HashMap<String, JSONObject>(resultCount));
        for (int i = 0; i < resultCount; i++) {
            final JSONObject prefetchParams = modifiedDataPrefetch.getJSONObject(i);
            // Null elements are skipped, and entries whose prefetch_type is not "mtop" add no key,
            // so they never count toward isAllResultsReady.
            if (prefetchParams != null) {
                final String prefetchType = prefetchParams.getString("prefetch_type");
                LogUtils.logi(TAG, "execute prefetchType=" + prefetchType + " prefetchParams=" + prefetchParams);
                if ("mtop".equals(prefetchType)) {
                    // For two mtop entries with keys "a" and "b", batchResult becomes
                    // {"a":{},"b":{}}, size 2; entries sharing a key collapse into one
                    // placeholder.
                    batchResult.put(prefetchParams.getString("key"), new JSONObject());
                    // execute does not wait for these tasks. Only the uncached path stores
                    // results for the callbacks.
                    ThreadManager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (unCacheResult) {
                                prefetchWithCallback(pageUrl, prefetchParams, null);
                            } else {
                                prefetchMtop(pageUrl, prefetchParams);
                            }
                        }
                    });
                }
            }
        }
        // Reached as soon as the tasks are posted, so a callback answered at FINISH gets
        // batchResult with its placeholder objects.
        setState(PrefetchState.FINISH);
    }

    private void prefetchMtop(String pageUrl, JSONObject prefetchParams) {
        // 如果有 params，补充基础请求头
        if (prefetchParams.containsKey("params")) {
            JSONObject param = prefetchParams.getJSONObject("params");
            Map<String, String> headers = PkgSDK.adapter().getDataPrefetchBaseHeader(param);
            JSONObject ext_headers = param.getJSONObject("ext_headers");
            if (ext_headers == null) {
                ext_headers = new JSONObject();
            }
            ext_headers.putAll(headers);
            param.put("ext_headers", ext_headers);
        }
        LogUtils.logi(TAG, "mtopPrefetch pageUrl=" + pageUrl + " prefetchParams=" + prefetchParams + ";cacheResult=" + !unCacheResult);

        JSONObject adaptedPrefetchParams = new JSONObject();
        // Top-level copy, so the "type" key is added only to the copy while the nested params
        // object is shared; the copy then goes through Utils.tscheduleAdapter.
        adaptedPrefetchParams.putAll(prefetchParams);
        adaptedPrefetchParams.put("type", "mtop");
        Utils.tscheduleAdapter(adaptedPrefetchParams);

        // Nothing on this path calls saveResult, so these entries add nothing to prefetchResults.
        Prefetch.get().prefetch(pageUrl, adaptedPrefetchParams);
    }

    private void prefetchWithCallback(final String pageUrl, JSONObject prefetchParams, final ScheduleProtocolCallback callback) {
        // 如果有 params，补充基础请求头
        if (prefetchParams.containsKey("params")) {
            JSONObject param = prefetchParams.getJSONObject("params");
            Map<String, String> headers = PkgSDK.adapter().getDataPrefetchBaseHeader(param);
            JSONObject ext_headers = param.getJSONObject("ext_headers");
            if (ext_headers == null) {
                ext_headers = new JSONObject();
            }
            ext_headers.putAll(headers);
            param.put("ext_headers", ext_headers);
        }
        LogUtils.logi(TAG, "mtopPrefetch pageUrl=" + pageUrl + " prefetchParams=" + prefetchParams + ";cacheResult=" + !unCacheResult);

        JSONObject adaptedPrefetchParams = new JSONObject();
        adaptedPrefetchParams.putAll(prefetchParams);
        adaptedPrefetchParams.put("type", "mtop");
        Utils.tscheduleAdapter(adaptedPrefetchParams);

        // fastjson maps the adapted entry onto MtopTaskContext by its field names.
        MtopTaskContext mtopTaskContext = JSON.toJavaObject(adaptedPrefetchParams, MtopTaskContext.class);
        // The flag is checked again here, so the branch follows its value at this moment.
        if (unCacheResult) {
            // 不缓存结果，走 MtopUnCacheScheduleTask
            fetchUnCached(pageUrl, mtopTaskContext, adaptedPrefetchParams.getString("key"));
        } else {
            scheduleMtopRequest(pageUrl, mtopTaskContext, adaptedPrefetchParams, callback);
        }
    }

    private void fetchUnCached(String pageUrl, final MtopTaskContext mtopContext, final String key) {
        // All three outcomes are parsed by WVMtopResult.parseResult and saved under the entry's
        // key, so errors also count as results toward isAllResultsReady.
        IRemoteListenerProxy listenerProxy = new IRemoteListenerProxy() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Map<String, Object> mtopDataInfo) {
                saveResult(key, WVMtopResult.parseResult(response, mtopContext, mtopDataInfo));
            }

            @Override
            public void onError(int requestType, MtopResponse response, Map<String, Object> mtopDataInfo) {
                saveResult(key, WVMtopResult.parseResult(response, mtopContext, mtopDataInfo));
            }

            @Override
            public void onSystemError(int requestType, MtopResponse response, Map<String, Object> mtopDataInfo) {
                saveResult(key, WVMtopResult.parseResult(response, mtopContext, mtopDataInfo));
            }
        };
        // The page URL also serves as the task key, and the Intent from Utils.getMtopTaskIntent
        // becomes args[0] of the task.
        new MtopUnCacheScheduleTask(pageUrl, mtopContext, listenerProxy).excute(pageUrl, Utils.getMtopTaskIntent());
    }

    private void scheduleMtopRequest(final String pageUrl, final MtopTaskContext mtopContext, JSONObject prefetchParams, final ScheduleProtocolCallback scheduleProtocolCallback) {
        if (mtopContext != null) {
            final String prefetchKey = JsonUtil.getString(prefetchParams, "key");
            if (monitor != null) {
                // Monitoring is told the task was created before it runs; the entry's "key"
                // identifies it in every monitor call.
                monitor.onPreloadCreationSuccess(prefetchKey, mtopContext);
            }

            // Every onPreload is first passed to the caller's callback, if any; then TYPE_HIT is
            // reported as a cache hit and TYPE_MISS as a compare error with its map, while other
            // types are only passed on.
            new MtopScheduleTask(pageUrl, mtopContext, new ScheduleProtocolCallback() {
                @Override
                public void onPreload(ScheduleProtocolCallbackType scheduleProtocolCallbackType, HashMap<String, String> hashMap) {
                    LogUtils.logd(TAG, "MtopScheduleTask onPreload scheduleProtocolCallbackType=" + scheduleProtocolCallbackType);
                    if (scheduleProtocolCallback != null) {
                        scheduleProtocolCallback.onPreload(scheduleProtocolCallbackType, hashMap);
                    }

                    if (scheduleProtocolCallbackType == ScheduleProtocolCallbackType.TYPE_HIT) {
                        if (monitor != null) {
                            monitor.hitCacheRate(prefetchKey, mtopContext);
                        }
                    } else if (scheduleProtocolCallbackType == ScheduleProtocolCallbackType.TYPE_MISS) {
                        if (monitor != null) {
                            monitor.compareError(prefetchKey, mtopContext, hashMap);
                        }
                    }
                }
            }, "current").excute(pageUrl, Utils.getMtopTaskIntent());
        } else {
            // A null context only logs, and no task or monitor call is made.
            LogUtils.logd(TAG, "requestAsync onFail, " +
                    "MtopScheduleTask tsconfig parse failed!");
        }
    }

    public void addManifestMonitorData(String key, Number data) {
        manifestMonitorMap.put(key, data);
    }

    public Map<String, Number> getManifestMonitorMap() {
        // Returns the live map, not a copy.
        return manifestMonitorMap;
    }

    private void saveResult(String key, JSONObject result) {
        // Results without a key are neither stored nor passed on.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (prefetchResults == null) {
            prefetchResults = Collections.synchronizedMap(new HashMap<String, JSONObject>(2));
        }
        prefetchResults.put(key, result);
        // The field is read once, so the null check and the call use the same callback.
        OnDataPrefetchCallback callback = this.callback;
        if (callback != null) {
            callback.singleCallback(key, result);
        }
    }

    /**
     * 设置预拉取回调
     * <p/>
     * 所有结果已就绪时直接批量回调；否则保存回调，并先批量返回已有的结果，之后的结果逐个回调。
     *
     * @param callback 回调结果
     */
    public void setDataPrefetchCallback(OnDataPrefetchCallback callback) {
        // Once everything has arrived the callback is not stored and gets the live map; otherwise
        // it is stored and first gets a copy of what has arrived, then each later result through
        // singleCallback.
        if (isAllResultsReady()) {
            callback.batchCallback(prefetchResults);
        } else {
            this.callback = callback;
            if (prefetchResults != null && prefetchResults.size() > 0) {
                callback.batchCallback(new HashMap<>(prefetchResults));
            }
        }
    }

    private boolean isAllResultsReady() {
        // Before execute batchResult is null, so this is false. With a nonempty array that has no
        // mtop entries, both sizes are 0 and it is true, so batchCallback gets an empty map.
        return batchResult != null && prefetchResults != null && prefetchResults.size() == batchResult.size();
    }

    /**
     * 获取不带缓存的预拉取项。如果 unCacheResult=false，则直接回调 (false, null)
     *
     * @param valueCallback 不缓存的预拉取项
     */
    public void getUnCachePrefetchingItems(ValueCallback<Pair<Boolean, JSONObject>> valueCallback) {
        if (valueCallback == null) {
            return;
        }
        // With caching on, the answer is immediate: (false, null).
        if (!unCacheResult) {
            valueCallback.onReceiveValue(new Pair<>(unCacheResult, null));
            return;
        }
        boolean finished;
        // The state is read under the same lock setState uses, so a callback is either stored
        // before FINISH is set or sees FINISH here; a later call replaces an earlier stored
        // callback.
        synchronized (this) {
            finished = state == PrefetchState.FINISH;
            if (!finished) {
                this.uncachePendingCallback = valueCallback;
            }
        }
        if (finished) {
            // The callback runs outside the lock.
            valueCallback.onReceiveValue(new Pair<>(unCacheResult, batchResult));
        }
    }

    private void setState(PrefetchState state) {
        ValueCallback<Pair<Boolean, JSONObject>> pendingCallback;
        synchronized (this) {
            this.state = state;
            // The pending callback is taken under the lock but not cleared, so each later switch
            // to FINISH calls it again.
            pendingCallback = state == PrefetchState.FINISH ? uncachePendingCallback : null;
        }
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(new Pair<>(unCacheResult, batchResult));
        }
    }

    public enum PrefetchState {
        PREPARE, // 等待执行
        RUNNING, // 执行中
        FINISH // 已完成
    }

    public interface OnDataPrefetchCallback {
        /**
         * Called once per saved result after a callback is registered.
         */
        void singleCallback(String key, JSONObject result);

        /**
         * Gets either all results at once or the results saved before registration.
         */
        void batchCallback(Map<String, JSONObject> result);
    }

}
