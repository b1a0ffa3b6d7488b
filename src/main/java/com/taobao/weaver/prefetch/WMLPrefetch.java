/*
 * Coordinates prefetching. prefetchData asks registered handlers in order and runs the first one
 * that reports SUPPORTED. Before the handler runs, it opens a pending-callback list under a key
 * made of host+path plus an optional "#externalKey". On completion the response is put in an LRU
 * cache and every queued getData caller is replayed; on error each queued caller gets an EXCEPT
 * response. getData serves a cached response while it is unexpired and under its use limit, queues
 * the caller while a fetch for the key is pending, and otherwise reports NO_PREFETCH_DATA. Cache
 * reads and writes that decide between these cases happen under the pendingCallbacks lock.
 */
package com.taobao.weaver.prefetch;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WMLPrefetch {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * LruCache with the default sizeOf counts entries, so at most 20 responses are kept and the
     * least recently used one is evicted first.
     */
    private static final int CACHE_SIZE = 20;

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile WMLPrefetch instance;
    /**
     * 预取状态监听
     */
    private PrefetchStatusListener statusListener;
    /**
     * 注册的预取Handler。
     * <p>
     * 多线程，顺序注册
     */
    private final List<PrefetchHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * 预取数据内存Cache
     * key是host+path
     * value：{@link PrefetchDataResponse}
     */
    private LruCache<String, PrefetchDataResponse> dataCache = new LruCache<>(CACHE_SIZE);
    /**
     * 等待获取预取结果的回调
     * <p>
     * 多线程，随机访问
     */
    private Map<String, List<GetPrefetchCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * 将兜底接口外部实现加入到service中，用于获取真实地址后再从缓存取数据
     */
    IExternalUrlObtain externalUrlImpl;

    private WMLPrefetch() {

    }

    public static WMLPrefetch getInstance() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "473672680")) {
            return (WMLPrefetch) ipChange$.ipc$dispatch("473672680", new Object[0]);
        }
        // The first check skips the lock once the instance exists, and the second stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (WMLPrefetch.class) {
                if (instance == null) {
                    instance = new WMLPrefetch();
                }
            }
        }
        return instance;
    }

    public PrefetchStatusListener getPrefetchStatusCallback() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1876902283")) {
            return (PrefetchStatusListener) ipChange$.ipc$dispatch("1876902283", new Object[]{this});
        }
        return statusListener;
    }

    /**
     * 注册状态监听回调
     */
    public void registerPrefetchStatusListener(PrefetchStatusListener listener) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "271407381")) {
            ipChange$.ipc$dispatch("271407381", new Object[]{this, listener});
            return;
        }
        // Only one listener is held, so each call replaces the previous one; passing null clears
        // it.
        this.statusListener = listener;
    }

    /**
     * Maps a URL to another URL whose host+path getData then uses as the cache key. A null or
     * empty result leaves the key unchanged.
     */
    public interface IExternalUrlObtain {
        String getExternalUrl(String s);
    }

    /**
     * @param obtain used to get treated url address
     */
    public void setExternalUrlImpl(IExternalUrlObtain obtain) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1273670461")) {
            ipChange$.ipc$dispatch("1273670461", new Object[]{this, obtain});
            return;
        }
        // Passing null turns the mapping in getData off.
        this.externalUrlImpl = obtain;
    }

    /**
     * 注册一个预取handler
     */
    public void registerHandler(PrefetchHandler handler) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "765225416")) {
            ipChange$.ipc$dispatch("765225416", new Object[]{this, handler});
            return;
        }
        // Registration order sets priority in prefetchData. The same handler can be added more
        // than once.
        handlers.add(handler);
    }

    /**
     * Remove a registered handler
     *
     * @param handler the handler to be removed
     */
    public void removeHandler(PrefetchHandler handler) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-1708978839")) {
            ipChange$.ipc$dispatch("-1708978839", new Object[]{this, handler});
            return;
        }
        // Removes only the first matching entry if the handler was registered twice.
        handlers.remove(handler);
    }

    /**
     * 预取数据
     * <p>
     * 从注册的handler里面查找可以处理当前url的handler，一个url只能有一个handler处理
     *
     * @return handler返回的结果，没有可用handler则为null
     */
    public String prefetchData(String url, Map<String, Object> configs) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-489394809")) {
            return (String) ipChange$.ipc$dispatch("-489394809", new Object[]{this, url, configs});
        }

        PrefetchHandler mHandler = null;
        WMLPrefetchDecision decision = null;
        // Handlers are asked in registration order, and the first SUPPORTED or CUSTOMIZED answer
        // ends the search. CUSTOMIZED leaves mHandler null, so nothing runs and null is returned.
        for (PrefetchHandler item : handlers) {
            decision = item.isSupported(url, configs);
            if (decision.status == PrefetchType.NOT_SUPPORTED) {
                continue;
            }
            if (decision.status == PrefetchType.CUSTOMIZED) {
                // 自定义类型不由这里处理
                break;
            }

            if (decision.status == PrefetchType.SUPPORTED) {
                mHandler = item;
                break;
            }
        }

        if (mHandler != null && decision != null) {
            //预取key，同一个url存在多个预取时，区分方法
            String key = buildCacheKey(url);
            if (!TextUtils.isEmpty(decision.externalKey)) {
                key += "#" + decision.externalKey;
            }
            // The pending entry is registered before the handler runs. A getData arriving while
            // the fetch is in flight is queued instead of getting NO_PREFETCH_DATA. A second
            // prefetch for the same key keeps the existing list.
            synchronized (pendingCallbacks) {
                if (!pendingCallbacks.containsKey(key)) {
                    pendingCallbacks.put(key, new CopyOnWriteArrayList<>());
                }
            }
            final PrefetchHandler finalMHandler = mHandler;
            // Start time used to compute requestTime when the handler completes.
            final long start = System.currentTimeMillis();
            // Whatever string the handler returns is passed straight back to the caller. The
            // callback may fire before or after this returns.
            return mHandler.prefetchData(url, configs, new BasePrefetchDataCallback(key) {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onComplete(PrefetchDataResponse prefetchResponse) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "70348501")) {
                        ipChange$.ipc$dispatch("70348501", new Object[]{this, prefetchResponse});
                        return;
                    }
                    List<GetPrefetchCallback> callbacks;
                    // Caching the response and removing the pending list inside the same lock that
                    // getData holds means a concurrent getData either finds the cached data or is
                    // already in the list replayed below, never neither.
                    synchronized (pendingCallbacks) {
                        cacheResponse(getStorageKey(), prefetchResponse);
                        PerformanceData performanceData = new PerformanceData();
                        performanceData.handler = finalMHandler.getClass().getSimpleName();
                        performanceData.requestTime = System.currentTimeMillis() - start;
                        // Replaces any performance data the handler attached.
                        prefetchResponse.performanceData = performanceData;
                        callbacks = pendingCallbacks.remove(getStorageKey());
                    }
                    if (callbacks != null) {
                        // Each queued caller goes through getData again, outside the lock, so each
                        // one uses up a count. With usageLimit 1, the first caller gets SUCCESS
                        // and the entry is evicted; the second finds neither cache nor pending
                        // list and gets NO_PREFETCH_DATA.
                        for (GetPrefetchCallback item : callbacks) {
                            getData(getStorageKey(), item);
                        }
                    }
                }

                @Override
                public void onError(String code, String message) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "-1330422753")) {
                        ipChange$.ipc$dispatch("-1330422753", new Object[]{this, code, message});
                        return;
                    }
                    List<GetPrefetchCallback> callbacks;
                    synchronized (pendingCallbacks) {
                        // Nothing is cached on error, so later getData calls for this key get
                        // NO_PREFETCH_DATA.
                        callbacks = pendingCallbacks.remove(getStorageKey());
                    }
                    if (callbacks != null) {
                        for (GetPrefetchCallback item : callbacks) {
                            // Each waiting caller gets its own new response carrying the error
                            // code and message.
                            PrefetchDataResponse prefetchResponse = new PrefetchDataResponse();
                            prefetchResponse.performanceData = new PerformanceData();
                            prefetchResponse.performanceData.url = url;
                            prefetchResponse.performanceData.status = PerformanceData.PFResult.EXCEPT;
                            prefetchResponse.performanceData.status.setCode(code);
                            prefetchResponse.performanceData.status.setMsg(message);
                            // 预取触发时，如果有同步等待回调，出错，直接主动下发
                            item.onError(prefetchResponse);
                        }
                    }
                }
            });
        }
        return null;
    }

    /**
     * Inner class that carries the key computed at prefetch time, so the completion and error
     * paths cache and clear under the same key the waiters were queued on.
     */
    public abstract class BasePrefetchDataCallback implements PrefetchDataCallback {
        private static transient /* synthetic */ IpChange $ipChange;
        private String storageKey;

        public BasePrefetchDataCallback(String storageKey) {
            this.storageKey = storageKey;
        }

        String getStorageKey() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "-1341531974")) {
                return (String) ipChange$.ipc$dispatch("-1341531974", new Object[]{this});
            }
            return storageKey;
        }
    }

    private void cacheResponse(String key, PrefetchDataResponse response) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-1550093596")) {
            ipChange$.ipc$dispatch("-1550093596", new Object[]{this, key, response});
            return;
        }
        // A null response is not cached. The expiry clock starts when the response is stored, not
        // when the fetch began, and a put replaces any entry already under the key.
        if (response != null) {
            response.updateExpiredTime();
            dataCache.put(key, response);
        }
    }

    /**
     * @param url 原始url地址
     * @return host+path
     */
    private String buildCacheKey(String url) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "598008911")) {
            return (String) ipChange$.ipc$dispatch("598008911", new Object[]{this, url});
        }
        Uri uri = Uri.parse(url);
        return uri.getHost() + uri.getPath();
    }

    /**
     * 获取预取的数据
     */
    public void getData(String url, GetPrefetchCallback getCallback) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-63714086")) {
            ipChange$.ipc$dispatch("-63714086", new Object[]{this, url, getCallback});
            return;
        }
        if (externalUrlImpl != null) {
            String[] msgs = url.split("#");
            String externalUrl = externalUrlImpl.getExternalUrl(msgs[0]);
            if (!TextUtils.isEmpty(externalUrl)) {
                // key可能不带externalKey部分
                url = msgs.length > 1
                        ? buildCacheKey(externalUrl).concat("#").concat(msgs[1])
                        : buildCacheKey(externalUrl);
            }
        }
        PrefetchDataResponse response;
        // A cache miss and the queueing decision happen in one locked step, so a completion cannot
        // run between them.
        synchronized (pendingCallbacks) {
            response = dataCache.get(url);
            if (response == null) {
                List<GetPrefetchCallback> waiting = pendingCallbacks.get(url);
                if (waiting != null) {
                    // The callback is answered later from the prefetch's onComplete or onError.
                    waiting.add(getCallback);
                    return;
                }
            }
        }
        if (response != null) {
            long start = System.currentTimeMillis();
            if (response.performanceData == null) {
                response.performanceData = new PerformanceData();
            }
            response.performanceData.url = url;
            // Expired or used-up data is reported as DATA_EXPIRED, and the entry is dropped after
            // the callback runs.
            if (response.hasExpired() || response.overLimit()) {
                response.performanceData.status = PerformanceData.PFResult.DATA_EXPIRED;
                getCallback.onError(response);
                dataCache.remove(url);
                Log.w("Prefetch", "prefetch failed : data expired, key=[" + url + "]");
            } else {
                Log.i("Prefetch", "prefetch success, key=[" + url + "]");
                response.performanceData.status = PerformanceData.PFResult.SUCCESS;

                response.performanceData.readTime = System.currentTimeMillis() - start;
                // onComplete runs before markHit, so the callback still sees the count before this
                // use.
                getCallback.onComplete(response);
                response.markHit();

                // A count of -1 never reaches 0, so unlimited entries stay until they expire or
                // are evicted.
                if (response.overLimit()) {
                    dataCache.remove(url);
                }
            }
        } else {
            //如果没有预取等待的空数据，直接返回
            PrefetchDataResponse prefetchResponse = new PrefetchDataResponse();
            prefetchResponse.performanceData = new PerformanceData();
            prefetchResponse.performanceData.url = url;
            prefetchResponse.performanceData.status = PerformanceData.PFResult.NO_PREFETCH_DATA;
            // No cached data and no pending fetch, so the caller gets a new response with
            // NO_PREFETCH_DATA.
            getCallback.onError(prefetchResponse);
            Log.w("Prefetch", "prefetch failed : no prefetch data");
        }
    }
}
