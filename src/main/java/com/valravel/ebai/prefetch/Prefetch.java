/*
 * A process-wide singleton that starts network prefetches for pages and later hands the prefetched
 * results to the page's own request. prefetch(url) resolves a page config from the config center
 * and passes it to MtopPrefetchExecutor, while the two-argument form skips the lookup and uses
 * caller-supplied JSON. The observe methods derive a key from the page's request, look up the
 * executor's PrefetchState, dispatch it to the listener, report hit rate, and log a state code.
 * When nothing is dispatched, a listener that implements IPrefetchListener gets onNoPrefetch. The
 * registered services are plain fields with chainable setters.
 */
package com.valravel.ebai.prefetch;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.mtop.IMtopService;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.prefetch.config.IPagePrefetchConfigCenter;
import com.valravel.ebai.prefetch.config.PagePrefetchConfigCenterImpl;
import com.valravel.ebai.prefetch.config.entity.PagePrefetchConfig;
import com.valravel.ebai.prefetch.config.provider.IBundlePrefetchConfigProvider;
import com.valravel.ebai.prefetch.executor.IPrefetchExecutor;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.executor.mtop.MtopPrefetchExecutor;
import com.valravel.ebai.prefetch.executor.mtop.listener.IPrefetchListener;
import com.valravel.ebai.prefetch.executor.state.PrefetchState;
import com.valravel.ebai.prefetch.monitor.DefaultPrefetchMonitor;
import com.valravel.ebai.prefetch.monitor.IPrefetchMonitor;
import com.valravel.ebai.prefetch.utility.Utility;

public class Prefetch {

    /**
     * volatile is required for the double-checked locking in get(), so another thread never sees a
     * reference to a half-constructed instance.
     */
    private static volatile Prefetch instance;

    /**
     * The config center and executor are fixed implementations created with the singleton and
     * cannot be replaced through any registration method.
     */
    private final IPagePrefetchConfigCenter pagePrefetchConfigCenter = new PagePrefetchConfigCenterImpl();
    private final IPrefetchExecutor prefetchExecutor = new MtopPrefetchExecutor();


    /**
     * Stays null until registerMtopService is called; getMtopService returns whatever was last
     * registered.
     */
    private IMtopService mtopService;

    private IBundlePrefetchConfigProvider bundlePrefetchProvider;

    /**
     * Starts as the default monitor. registerPrefetchMonitor can replace it, even with null, which
     * is why the observe methods check it before use.
     */
    private IPrefetchMonitor prefetchMonitor = new DefaultPrefetchMonitor();

    private Prefetch() {

    }

    /**
     * The first unlocked null check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static Prefetch get() {
        if (instance == null) {
            synchronized (Prefetch.class) {
                if (instance == null) {
                    instance = new Prefetch();
                }
            }
        }
        return instance;
    }

    /**
     * url 预取
     *
     * @param url url
     */
    public void prefetch(String url) {
        // Any failure in URL parsing, config lookup or execution is caught and printed, so a
        // prefetch problem never reaches the caller.
        try {
            PrefetchContext context = PrefetchContext.fromUrl(url);
            PagePrefetchConfig pagePrefetchConfig = pagePrefetchConfigCenter.getPagePrefetchConfig(context);
            // A null config means nothing is configured for this page, so nothing is logged or
            // started.
            if (pagePrefetchConfig != null) {
                Trackers.countBuilder("prefetch")
                        .module("Prefetch")
                        .extra("pageConfig", Utility.toJsonString(pagePrefetchConfig))
                        .log();
                prefetchExecutor.prefetch(pagePrefetchConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自主控制预取
     */
    public void prefetch(String url, JSONObject prefetchConfig) {
        try {
            PrefetchContext context = PrefetchContext.fromUrl(url);
            // Exceptions in this form are swallowed without printing, unlike the single-argument
            // form.
            if (prefetchConfig != null) {
                Trackers.countBuilder("prefetch")
                        .module("Prefetch")
                        .extra("pageConfig", prefetchConfig.toJSONString())
                        .log();
                prefetchExecutor.prefetch(context, prefetchConfig);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 监听预取数据
     *
     * @param mtopConfig mtopConfig
     * @param listener   回调
     */
    public void observePrefetch(MtopRequestConfig mtopConfig, IMtopListener listener) {
        // -2 means the request is not supported for prefetch, and -1 means it is supported but no
        // state was found. Otherwise the code is the state's own value. For example, an
        // unsupported request keeps -2 and gets onNoPrefetch, while a found state of 0 is
        // dispatched and gets no onNoPrefetch call.
        int stateCode = -2;
        if (supportPrefetch(mtopConfig)) {
            String key = Utility.getPrefetchKey(mtopConfig);
            PrefetchState prefetchState = prefetchExecutor.getPrefetchState(key);
            stateCode = -1;
            if (prefetchState != null) {
                // The page's call time is stamped before dispatch and before the hit-rate upload,
                // so the monitor sees it in the statistics.
                prefetchState.statistics.pageMtopCallTime = SystemClock.elapsedRealtime();
                stateCode = prefetchState.state;
                prefetchExecutor.dispatchPrefetchState(prefetchState, listener);
                if (prefetchMonitor != null) {
                    prefetchMonitor.uploadPrefetchHitRate(prefetchState);
                }
            }
            Trackers.countBuilder("observePrefetch")
                    .tag("stateCode", String.valueOf(stateCode))
                    .module("Prefetch")
                    .extra("prefetchKey", key)
                    .extra("requestConfig", Utility.toJsonString(mtopConfig))
                    .log();
            Utility.d("observePrefetch: [%s:%d]", key, stateCode);
        }
        // Only listeners that implement IPrefetchListener are told that nothing was prefetched. A
        // plain IMtopListener gets no callback in that case.
        if (stateCode < 0 && listener instanceof IPrefetchListener) {
            ((IPrefetchListener) listener).onNoPrefetch(mtopConfig);
        }
    }

    /**
     * 监听Weex预取数据
     *
     * @param weexConfig weexConfig
     * @param listener   回调
     */
    public void observeWeexPrefetch(JSONObject weexConfig, IMtopListener listener) {
        int stateCode = -2;
        // The Weex path is gated on the executor's static isEmpty check rather than on the config
        // center's supportPrefetch.
        if (!MtopPrefetchExecutor.isEmpty()) {
            // The key is derived from a request map built from the Weex JSON alone, with null
            // passed as the first argument.
            String key = Utility.getPrefetchKey(Utility.buildMtopRequestMap(null, weexConfig));
            PrefetchState prefetchState = prefetchExecutor.getPrefetchState(key);
            stateCode = -1;
            // Unlike the mtop path, a state of 2 is treated as not found. The code stays -1,
            // nothing is dispatched, and onNoPrefetch fires.
            if (prefetchState != null && prefetchState.state != 2) {
                prefetchState.statistics.pageMtopCallTime = SystemClock.elapsedRealtime();
                stateCode = prefetchState.state;
                prefetchExecutor.dispatchPrefetchState(prefetchState, listener);
                if (prefetchMonitor != null) {
                    prefetchMonitor.uploadPrefetchHitRate(prefetchState);
                }
            }
            Trackers.countBuilder("observePrefetch")
                    .tag("stateCode", String.valueOf(stateCode))
                    .module("Prefetch")
                    .extra("prefetchKey", key)
                    .extra("requestConfig", Utility.toJsonString(weexConfig))
                    .log();
            Utility.d("observePrefetch: [%s:%d]", key, stateCode);
        }
        if (stateCode < 0 && listener instanceof IPrefetchListener) {
            ((IPrefetchListener) listener).onNoPrefetch(weexConfig);
        }
    }

    /**
     * observePrefetch calls this first, so a request the config center rejects never reaches the
     * executor lookup.
     */
    public boolean supportPrefetch(MtopRequestConfig mtopConfig) {
        return pagePrefetchConfigCenter.supportPrefetch(mtopConfig);
    }

    /**
     * 注册Mtop服务
     *
     * @param mtopService mtopService
     * @return Prefetch
     */
    public Prefetch registerMtopService(IMtopService mtopService) {
        // Each setter overwrites the field without synchronization and returns this, so
        // registrations can be chained on get().
        this.mtopService = mtopService;
        return this;
    }

    /**
     * 获取Mtop服务
     *
     * @return IMtopService
     */
    public IMtopService getMtopService() {
        return mtopService;
    }

    /**
     * 注册BundlePrefetchConfig 服务
     *
     * @param bundlePrefetchProvider bundlePrefetchProvider
     * @return Prefetch
     */
    public Prefetch registerBundlePrefetchProvider(IBundlePrefetchConfigProvider bundlePrefetchProvider) {
        this.bundlePrefetchProvider = bundlePrefetchProvider;
        return this;
    }

    /**
     * 获取BundlePrefetchProvider 服务
     *
     * @return IBundlePrefetchConfigProvider
     */
    public IBundlePrefetchConfigProvider getBundlePrefetchProvider() {
        return bundlePrefetchProvider;
    }

    /**
     * 注册预取监控
     *
     * @param prefetchMonitor prefetchMonitor
     * @return Prefetch
     */
    public Prefetch registerPrefetchMonitor(IPrefetchMonitor prefetchMonitor) {
        this.prefetchMonitor = prefetchMonitor;
        return this;
    }

    /**
     * 获取PrefetchMonitor 服务
     *
     * @return IPrefetchMonitor
     */
    public IPrefetchMonitor getPrefetchMonitor() {
        return prefetchMonitor;
    }
}
