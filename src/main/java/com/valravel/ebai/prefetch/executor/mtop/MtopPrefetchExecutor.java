/*
 * Sends MTOP prefetch requests and records each request's progress under a prefetch key so that a
 * later consumer can reuse the result instead of sending again. Both prefetch overloads work the
 * same way: derive a key, tag the request headers with it, mark state 0, send, and then mark the
 * matching code from the callback together with a ResponseHolder. The prefetchStates map is static
 * and shared by every instance, while each instance keeps its own listener map. Consumers register
 * through addPrefetchListener or dispatchPrefetchState. Once a state reaches 1 or more,
 * triggerPrefetchCallback replays the stored callback to the waiting listeners, then drops both
 * the listener list and the state entry.
 */
package com.valravel.ebai.prefetch.executor.mtop;

import com.alibaba.fastjson.JSONObject;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.mtop.IMtopService;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.config.entity.PagePrefetchConfig;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.executor.IPrefetchExecutor;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.executor.state.PrefetchState;
import com.valravel.ebai.prefetch.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 预请求执行器
 */
public class MtopPrefetchExecutor implements IPrefetchExecutor {
    // 用来标识预请求状态
    private static final Map<String, PrefetchState> prefetchStates = new HashMap<>();
    // server端回调时，用来通知等待预请求结果的listeners
    private final Map<String, List<IMtopListener>> prefetchListeners = new HashMap<>();

    public MtopPrefetchExecutor() {
    }

    /**
     * 触发页面预请求
     *
     * @param config 页面预请求的配置包装类
     */
    @Override
    public void prefetch(final PagePrefetchConfig config) {
        // With no service available, nothing is sent and no state is recorded for any key.
        IMtopService service = Prefetch.get().getMtopService();

        if (null == service) {
            Utility.d("no available mtop service!!!");
            return;
        }

        final List<PrefetchRequestConfig> configs = config.getPrefetchConfig();
        if (null == configs) {
            Utility.d("no configs for [%s]", config.getPageKey());
            return;
        }

        // Each request config is handled on its own, and entries without a requestConfig are
        // skipped silently.
        for (final PrefetchRequestConfig prefetchRequestConfig : configs) {
            final MtopRequestConfig mtopRequestConfig = prefetchRequestConfig.requestConfig;
            if (null == mtopRequestConfig) {
                continue;
            }

            final String prefetchKey = Utility.getPrefetchKey(mtopRequestConfig);
            // 如果预请求已发生，则跳过
            if(isAboveState(prefetchKey, 0)){
                Utility.d("[%s] isPrefetching, nothing to do !!!", prefetchKey);
                continue;
            }

            prefetchRequestConfig.setPageKey(config.getPageKey());
            // config.getPrefetchContext() must be non-null here, or this throws.
            prefetchRequestConfig.setPrefetchCallTime(config.getPrefetchContext().getPrefetchCallTime());

            // The key goes into the headers only when a headers map already exists; no map is
            // created.
            if (null != mtopRequestConfig.getHeaders()) {
                mtopRequestConfig.getHeaders().put("x-prefetch", prefetchKey);
            }

            // 状态码：0 已发送，1 成功，2 系统错误，3 错误，4 缓存
            markPrefetchState(prefetchRequestConfig, prefetchKey, 0, null);
            Prefetch.get().getPrefetchMonitor().uploadPrefetchSend(prefetchRequestConfig);
            // State 0 is marked before sendRequest, so a callback that fires synchronously inside
            // sendRequest is not overwritten back to 0.
            service.sendRequest(mtopRequestConfig, new IMtopListener() {
                // Each callback stores its own arguments in a ResponseHolder under its code, so
                // notifyListener can later replay that same callback to a consumer.
                @Override
                public void onSystemError(int requestType, MtopResponse mtopResponse, Object reqContext) {
                    markPrefetchState(prefetchRequestConfig, prefetchKey, 2, new ResponseHolder(requestType, mtopResponse, reqContext));
                }

                @Override
                public void onCached(MtopCacheEvent mtopCacheEvent, BaseOutDo entity, Object reqContext) {
                    Utility.d("MtopPrefetchManager prefetch onCached");
                    markPrefetchState(prefetchRequestConfig, prefetchKey, 4, new ResponseHolder(mtopCacheEvent, entity, reqContext));
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo entity, Object o) {
                    markPrefetchState(prefetchRequestConfig, prefetchKey, 1, new ResponseHolder(i, mtopResponse, entity, o));
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object reqContext) {
                    markPrefetchState(prefetchRequestConfig, prefetchKey, 3, new ResponseHolder(i, mtopResponse, reqContext));
                }
            });
        }
    }

    /**
     * Builds the request from the JSON "params" object instead of a page config. Unlike the page
     * overload, it does not check isAboveState before sending.
     */
    @Override
    public void prefetch(PrefetchContext prefetchContext, JSONObject jsonObject) {
        IMtopService service = Prefetch.get().getMtopService();

        if (null == service) {
            Utility.d("no available mtop service!!!");
            return;
        }

        // A missing "params" key and a null value both return silently.
        if(!jsonObject.containsKey("params")){
            return;
        }

        JSONObject params = jsonObject.getJSONObject("params");
        if(null == params){
            return;
        }

        // A null map from Utility means there is nothing to send, and no state is recorded.
        final HashMap<String, Object> requestParams = Utility.buildMtopRequestMap(prefetchContext, params);
        if (null == requestParams) {
            Utility.d("params is empty !!!");
            return;
        }

        final String prefetchKey = Utility.getPrefetchKey(requestParams);
        // 设置请求头标识
        final Object headerObject = requestParams.get("ext_headers");
        // The header is tagged only when "ext_headers" is a HashMap instance. An absent value or
        // any other type leaves the request untagged.
        if(headerObject instanceof HashMap) {
            ((HashMap) headerObject).put("x-prefetch", prefetchKey);
        }

        // This path marks state 0 but makes no monitor upload.
        markPrefetchState(requestParams, prefetchKey, 0, null);
        service.sendRequest(requestParams, new IMtopListener() {
            @Override
            public void onSystemError(int requestType, MtopResponse mtopResponse, Object reqContext) {
                markPrefetchState(requestParams, prefetchKey, 2, new ResponseHolder(requestType, mtopResponse, reqContext));
            }

            @Override
            public void onCached(MtopCacheEvent mtopCacheEvent, BaseOutDo entity, Object reqContext) {
                Utility.d("MtopPrefetchManager prefetch onCached");
                markPrefetchState(requestParams, prefetchKey, 4, new ResponseHolder(mtopCacheEvent, entity, reqContext));
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo entity, Object o) {
                markPrefetchState(requestParams, prefetchKey, 1, new ResponseHolder(i, mtopResponse, entity, o));
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object reqContext) {
                markPrefetchState(requestParams, prefetchKey, 3, new ResponseHolder(i, mtopResponse, reqContext));
            }
        });
    }

    /**
     * 更新预请求状态
     * @param prefetchRequestConfig 预请求包装类
     * @param prefetchKey 标识
     * @param state 状态
     * @param response 回包
     */
    private void markPrefetchState(PrefetchRequestConfig prefetchRequestConfig, String prefetchKey, int state, ResponseHolder response) {
        // Gets or creates the entry for the key and updates it under the prefetchStates lock, then
        // notifies listeners outside that lock.
        Utility.d("markPrefetchState: [%s:%d]", prefetchKey, state);
        Trackers.countBuilder("markPrefetchState").module("Prefetch").extra("prefetchKey", prefetchKey).tag("stateCode", String.valueOf(state)).log();
        PrefetchState prefetchState;
        synchronized (prefetchStates) {
            prefetchState = prefetchStates.get(prefetchKey);
            if (null == prefetchState) {
                // The config is captured only when the entry is first created, so later updates
                // for the same key keep the original config.
                prefetchState = new PrefetchState(prefetchRequestConfig, prefetchKey);
                prefetchStates.put(prefetchKey, prefetchState);
            }
            prefetchState.update(state, response);
        }

        triggerPrefetchCallback(prefetchKey, prefetchState);
    }

    /**
     * Same steps as the overload above, but the new state is built from the raw request map.
     */
    private void markPrefetchState(HashMap<String, Object> params, String prefetchKey, int state, ResponseHolder response) {
        Utility.d("markPrefetchState: [%s:%d]", prefetchKey, state);
        Trackers.countBuilder("markPrefetchState").module("Prefetch").extra("prefetchKey", prefetchKey).tag("stateCode", String.valueOf(state)).log();

        PrefetchState prefetchState;
        synchronized (prefetchStates) {
            prefetchState = prefetchStates.get(prefetchKey);
            if (null == prefetchState) {
                prefetchState = new PrefetchState(params, prefetchKey);
                prefetchStates.put(prefetchKey, prefetchState);
            }
            prefetchState.update(state, response);
        }

        triggerPrefetchCallback(prefetchKey, prefetchState);
    }

    /**
     * 添加预请求回调接口
     * @param prefetchKey 标识
     * @param callback 回调
     */
    @Override
    public void addPrefetchListener(String prefetchKey, IMtopListener callback) {
        // A null callback is ignored and registers nothing.
        if (null != callback) {
            synchronized (prefetchListeners) {
                List<IMtopListener> prefetchCallbackList = prefetchListeners.get(prefetchKey);
                if (null == prefetchCallbackList) {
                    // A key can have several listeners. They are notified in the order they were
                    // added.
                    prefetchCallbackList = new ArrayList<>();
                    prefetchListeners.put(prefetchKey, prefetchCallbackList);
                }
                prefetchCallbackList.add(callback);
            }
        }
    }

    /**
     * 预请求状态有更新时触发回调
     * @param prefetchKey 标识
     * @param prefetchState 预请求状态
     */
    private void triggerPrefetchCallback(String prefetchKey, PrefetchState prefetchState) {
        // State 0 (sent) never notifies anyone. Only the result codes 1 to 4 reach the listeners.
        if (prefetchState.state >= 1) {
            synchronized (prefetchListeners) {
                List<IMtopListener> prefListeners = prefetchListeners.get(prefetchKey);
                Utility.d("triggerPrefetchCallback [%s:%d]", prefetchKey, prefetchState.state);
                // With no listeners this returns before the state is removed, so a finished result
                // stays in prefetchStates for a later dispatchPrefetchState or getPrefetchState.
                if (null == prefListeners || prefListeners.isEmpty()) {
                    return;
                }

                for (IMtopListener listener : prefListeners) {
                    notifyListener(prefetchState, listener);
                }
                // Each listener fires once while the prefetchListeners lock is held, and then the
                // whole list is dropped.
                prefetchListeners.remove(prefetchKey);
            }
            synchronized (prefetchStates) {
                // After the entry is removed, isAboveState returns false for the key, so the next
                // page prefetch sends it again.
                prefetchStates.remove(prefetchKey);
            }
        }
    }

    @Override
    public void dispatchPrefetchState(PrefetchState prefetchState, IMtopListener listener) {
        // The listener is registered first. If the given state is already a result it fires at
        // once. If it is still 0, the later network callback fires it through markPrefetchState.
        // The check uses the passed-in object, not the map entry.
        addPrefetchListener(prefetchState.prefetchKey, listener);
        triggerPrefetchCallback(prefetchState.prefetchKey, prefetchState);
    }

    /**
     * 通知client预请求状态变更
     * @param prefetchState 预请求状态
     * @param listener 监听回调接口
     */
    private void notifyListener(PrefetchState prefetchState, IMtopListener listener) {
        try {
            if (null != listener) {
                // The response is null only for state 0, and triggerPrefetchCallback never calls
                // this for state 0.
                int state = prefetchState.state;
                final ResponseHolder response = prefetchState.response;

                // Codes other than 1 to 4 notify nothing.
                if (state == 1) {
                    listener.onSuccess(response.requestType, response.mtopResponse, response.baseOutDo, response.reqContext);
                } else if (state == 3) {
                    listener.onError(response.requestType, response.mtopResponse, response.reqContext);
                } else if (state == 2) {
                    listener.onSystemError(response.requestType, response.mtopResponse, response.reqContext);
                } else if (state == 4) {
                    listener.onCached(response.mtopCacheEvent, response.baseOutDo, response.reqContext);
                }
            }
        } catch (Exception e) {
            // An exception thrown by one listener is caught here, so the remaining listeners in
            // the loop still run.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPrefetching(String prefetchKey) {
        synchronized (prefetchStates) {
            PrefetchState prefetchState = prefetchStates.get(prefetchKey);
            // True for any entry whose state is 0 or above, including results that have not yet
            // been consumed.
            boolean isNotNull = (null != prefetchState && prefetchState.state >= 0);
            Utility.d("isPrefetching [%s:%b]", prefetchKey, isNotNull);
            return isNotNull;
        }
    }

    /**
     * The comparison is inclusive. For example, a stored state of 1 with aboveState 1 returns
     * true, and an absent key returns false.
     */
    public boolean isAboveState(String prefetchKey, int aboveState) {
        synchronized (prefetchStates) {
            PrefetchState prefetchState = prefetchStates.get(prefetchKey);
            if (null == prefetchState) {
                return false;
            } else {
                return prefetchState.state >= aboveState;
            }
        }
    }

    @Override
    public PrefetchState getPrefetchState(String prefetchKey) {
        // Returns the shared PrefetchState object held in the map, or null when the key has no
        // entry.
        synchronized (prefetchStates) {
            return prefetchStates.get(prefetchKey);
        }
    }

    /**
     * 判断预请求Key集合是否为空
     *
     * @return 为空返回true
     */
    public static boolean isEmpty() {
        // Looks at the static map shared by all instances, so the result covers keys recorded by
        // any executor, finished but unconsumed ones included.
        return prefetchStates.isEmpty();
    }
}
