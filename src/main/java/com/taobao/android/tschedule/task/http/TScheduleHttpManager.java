/*
 * Prefetches HTTP responses for H5 pages and hands them to a WebView as WebResourceResponse
 * objects. connectionRequest and syncRequest first store the task's HttpParams and a pending
 * TScheduleHttpCache entry with a null response under the request URL string, then fill in the
 * response when it arrives. getWebResourceResponse builds a key from the WebView request's scheme,
 * host and path, takes the entry out of the map, checks the query with compareResourceRequest and
 * reports hit or miss through the params callback. Both concurrent maps are shared by every caller
 * of the singleton, and a lookup removes the cache entry, so each stored entry is returned by at
 * most one lookup.
 */
package com.taobao.android.tschedule.task.http;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import anetwork.channel.Network;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Param;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.degrade.DegradableNetwork;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.android.tschedule.TScheduleConfig;
import com.taobao.android.tschedule.TScheduleTaskFactory;
import com.taobao.android.tschedule.cache.TScheduleHttpCache;
import com.taobao.android.tschedule.task.ScheduleTask;
import com.taobao.android.tschedule.taskcontext.HttpTaskContext;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;
import com.taobao.tao.log.TLog;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.util.HeaderHandlerUtil;
import mtopsdk.common.util.StringUtils;
import mtopsdk.network.util.NetworkUtils;

public class TScheduleHttpManager {

    private static final String TAG = "TS.TScheduleHttpManager";

    /**
     * Volatile so the double-checked locking in instance() never hands out a partly built manager
     * to another thread.
     */
    private static volatile TScheduleHttpManager instance;

    /**
     * Keyed by request URL string; an entry whose response is still null marks a request in
     * flight, and getHttpCache removes entries as it reads them.
     */
    private Map<String, TScheduleHttpCache> cacheMap      = new ConcurrentHashMap<String, TScheduleHttpCache>();
    /**
     * Kept apart from cacheMap because getHttpCache does not remove these, so the callback and
     * blacklist stay readable after the cache entry is consumed; only clearCache and clearAllCache
     * drop them.
     */
    private Map<String, HttpTaskContext.HttpParams> paramMap = new ConcurrentHashMap<String, HttpTaskContext.HttpParams>();

    private Network network;

    private TScheduleHttpManager(Context context) {
        // Every prefetch in both request methods goes through this one network instance.
        network = new DegradableNetwork(context);
    }

    /**
     * Only the context passed on the very first call is used; later calls get the existing
     * instance and their context is ignored.
     */
    public static TScheduleHttpManager instance(Context context) {
        if(instance == null){
            synchronized (TScheduleHttpManager.class){
                if(instance == null) {
                    instance = new TScheduleHttpManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 采用公共预下载组件处理，接口预请求
     */
    public void addDocPrefetchTask(String url) {
        // A null or empty URL schedules nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String schemeKey = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

        // Describes an HTTP task fired before navigation; the query is moved out of the URL into
        // apiParams below.
        JSONObject taskConfig = new JSONObject();
        taskConfig.put("type", "http");
        taskConfig.put("trigger", "navBefore");
        taskConfig.put("bizCode", "h5");
        taskConfig.put("multiProcess", "false");
        taskConfig.put("version","1.0");


        JSONObject taskParams = new JSONObject();
        taskParams.put("url", schemeKey);

        JSONObject apiParams = new JSONObject();

        // Each query name is copied once; for a repeated name getQueryParameter yields only its
        // first value, so "?x=1&x=2" stores x=1.
        if(uri.getQueryParameterNames()!=null){
            for(String key : uri.getQueryParameterNames()){
                apiParams.put(key, uri.getQueryParameter(key));
            }
        }

        taskParams.put("apiParams", apiParams);


        //params end
        taskConfig.put("params", taskParams);


        // The full URL, query included, keys both the task and its registration in
        // TScheduleConfig.
        ScheduleTask task = TScheduleTaskFactory.getTask(url, taskConfig);
        List<ScheduleTask> requestTasks = new ArrayList<>();
        requestTasks.add(task);
        TScheduleConfig.addTasks(url, requestTasks);
    }


    /**
     * 通过Connection预请求，并把响应写入缓存
     */
    public void connectionRequest(String originUrl, Request request, HttpTaskContext.HttpParams params) {
        NetworkResponse networkResponse = null;

        if (request == null) {
            return;
        }
        String cacheKey = request.getUrlString();

        // The entry is built and published before any response data is read, so a lookup during
        // the transfer finds it with a null response.
        TScheduleHttpCache cache = new TScheduleHttpCache();
        networkResponse = new NetworkResponse();
        // The connection is kept on the entry so getHttpCache can cancel it if the page asks
        // before the body is read.
        Connection connection = network.getConnection(request, null);
        // Params are stored before the cache entry, so any reader that finds the entry can also
        // find its callback and blacklist.
        setHttpParam(cacheKey, params);

        String key = cacheKey;
        cache.key = key;
        cache.originRequestUrl = originUrl;
        cache.request = request;
        cache.cacheTime = SystemClock.uptimeMillis();
        cache.response = null;
        cache.connection = connection;
        setHttpCache(cacheKey, cache);

        TLog.loge(TAG, "[ " + cacheKey + " ] setHttpCache, response not return");

        // Only an initial buffer size: taken from content-length, else x-bin-length; a missing
        // header or a failed parse leaves it at 0.
        int length = 0;
        ParcelableInputStream inputStream = null;
        try {
            // Status, description, headers and statistics are copied before the body so the
            // response object is complete once bytes are set.
            networkResponse.setStatusCode(connection.getStatusCode());
            networkResponse.setDesc(connection.getDesc());
            networkResponse.setConnHeadFields(connection.getConnHeadFields());
            networkResponse.setStatisticData(connection.getStatisticData());

            try {
                String contentLength = HeaderHandlerUtil.getSingleHeaderFieldByKey(connection.getConnHeadFields(), "content-length");
                if (StringUtils.isBlank(contentLength)) {
                    contentLength = HeaderHandlerUtil.getSingleHeaderFieldByKey(connection.getConnHeadFields(), "x-bin-length");
                }
                if (StringUtils.isNotBlank(contentLength)) {
                    length = Integer.parseInt(contentLength);
                }
            } catch (Exception e) {
                final String KEY_FOR_LOG = "[ " + cacheKey + " ] ";
                TLog.loge(TAG, KEY_FOR_LOG + "Response HeaderField ContentLength error ");
            }

            inputStream = connection.getInputStream();
            if (inputStream != null) {
                ByteArrayOutputStream out = null;
                try {
                    // Reads in 4 KB chunks regardless of the expected length.
                    int bufferSize = 1024 * 4;
                    // The stream's own length wins when positive; otherwise the header value (or
                    // 0, a valid capacity) sizes the output buffer.
                    if (inputStream.length() > 0) {
                        length = inputStream.length();
                    }
                    final String KEY_FOR_LOG = "[ " + cacheKey + " ] ";
                    TLog.loge(TAG, KEY_FOR_LOG + "Response inputStream size: " + length);
                    out = new ByteArrayOutputStream(length);

                    int realReadCount = 0;
                    byte[] readBuffer = new byte[bufferSize];

                    // Copies until end of stream; the whole body is held in memory before being
                    // cached.
                    while ((realReadCount = inputStream.read(readBuffer)) != -1) {
                        out.write(readBuffer, 0, realReadCount);
                    }

                    networkResponse.setBytedata(out.toByteArray());
                    TLog.loge(TAG, "[ " + cacheKey + " ] setHttpCache, response return");

                    // cacheTime moves to arrival time; the replace below succeeds only if this
                    // same object is still mapped, so an entry removed by a lookup or overwritten
                    // by a newer request for the key is left alone.
                    cache.cacheTime = SystemClock.uptimeMillis();
                    cache.response = networkResponse;
                    ((ConcurrentHashMap<String, TScheduleHttpCache>) cacheMap).replace(cacheKey, cache, cache);

                } catch (Exception e) {

                } finally {
                    // Runs whether or not reading succeeded; if reading throws, the entry keeps a
                    // null response and later lookups report a miss.
                    try {
                        inputStream.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Also handles out still being null when the failure came before it was
                    // created.
                    NetworkUtils.closeQuietly(out);
                }
            }//end if
        } catch (RemoteException e) {
            // A remote failure on the connection is only printed; the pending entry stays in the
            // map with a null response.
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread for the whole send; the entry has no connection, so getHttpCache
     * cannot cancel it while it is in flight.
     */
    public void syncRequest(String originUrl, Request request, HttpTaskContext.HttpParams params) {
        if (request == null) {
            return;
        }
        Response respone = null;
        String cacheKey = request.getUrlString();

        TScheduleHttpCache cache = new TScheduleHttpCache();
        setHttpParam(cacheKey, params);

        String key = cacheKey;
        cache.key = key;
        cache.originRequestUrl = originUrl;
        cache.request = request;
        cache.cacheTime = SystemClock.uptimeMillis();
        cache.response = null;
        // Published before sending, so a lookup during the send sees a null response and counts a
        // miss.
        setHttpCache(cacheKey, cache);

        TLog.loge(TAG, "[ " + cacheKey + " ] setHttpCache, response not return");
        respone = network.syncSend(request, null);
        TLog.loge(TAG, "[ " + cacheKey + " ] setHttpCache, response return");

        // Sets the response on the object already in the map; the replace below re-publishes it
        // under the key.
        cache.response = respone;

        // Re-stores the entry only if it is still present, so one a lookup removed during the send
        // stays removed.
        ((ConcurrentHashMap<String, TScheduleHttpCache>) cacheMap).replace(cacheKey, cache, cache);
    }

    /**
     * 命中预请求缓存时构造WebResourceResponse，否则返回null
     */
    public WebResourceResponse getWebResourceResponse(WebResourceRequest request) {
        try {
            // A null request gives a null key, which the concurrent maps reject with an exception;
            // the catch at the end turns that into a null return.
            String cacheKey = buildCacheKey(request);
            HttpTaskContext.HttpParams params = getHttpParam(cacheKey);
            // Removes the entry, so even a miss below consumes it and a second call for the same
            // URL gets null; an unfinished connection request is cancelled here.
            TScheduleHttpCache cache = getHttpCache(cacheKey);

            if (cache == null) {
                return null;
            }

            Response response = cache.response;
            // Parameters are checked before the response, so a changed query reports "param
            // change" even when the response has not arrived.
            if (!compareResourceRequest(cache.request, request)) {
                HashMap<String, String> innerData = new HashMap<>();
                innerData.put("url", cache.originRequestUrl);
                innerData.put("msg", "param change");
                params.callback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_MISS, innerData);
                return null;
            }
            if (response == null) {
                HashMap<String, String> innerData = new HashMap<>();
                innerData.put("url", cache.originRequestUrl);
                innerData.put("msg", "response not return");
                params.callback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_MISS, innerData);
                return null;
            }

            // The body is always labelled application/json in UTF-8, whatever content type the
            // server sent.
            ByteArrayInputStream buffInputStream = new ByteArrayInputStream(response.getBytedata());
            WebResourceResponse resourceResponse = new WebResourceResponse("application/json", "UTF-8", buffInputStream);

            int statusCode = response.getStatusCode();
            // Only logged: e.g. a 302 or a 0 status is written to the log and the response is
            // still served.
            if (statusCode < 100 || statusCode > 599 || (statusCode > 299 && statusCode < 400)) {
                TLog.loge(TAG, "[ " + cacheKey + " ] error statusCode: " + statusCode);
            }
            String reasonPhase = "Success";
            // Any status other than 200 gets "Fail", e.g. 204.
            if (response.getStatusCode() != 200) {
                reasonPhase = "Fail";
            }
            resourceResponse.setStatusCodeAndReasonPhrase(response.getStatusCode(), reasonPhase);

            // Multiple values of one header are joined with ", ", e.g. [a, b] becomes "a, b";
            // names with a null or empty value list are skipped.
            Map<String, String> headers = new HashMap<>();
            Map<String, List<String>> responseHeadMap = response.getConnHeadFields();
            if (responseHeadMap != null) {
                Set<String> keySet = responseHeadMap.keySet();
                for (String key : keySet) {
                    List<String> valueList = responseHeadMap.get(key);
                    if (valueList == null || valueList.size() == 0) {
                        continue;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < valueList.size(); i++) {
                        String value = valueList.get(i);
                        sb.append(value);
                        if (i != valueList.size() - 1) {
                            sb.append(", ");
                        }
                    }
                    headers.put(key, sb.toString());
                }
            }
            resourceResponse.setResponseHeaders(headers);

            // The hit is reported only when both params and its callback exist.
            if (params != null && params.callback != null) {
                HashMap<String, String> innerData = new HashMap<>();
                innerData.put("url", cache.originRequestUrl);
                innerData.put("msg", "hit cache");
                params.callback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_HIT, innerData);
            }
            TLog.loge(TAG, "[ " + cacheKey + " ] hit cache");
            return resourceResponse;
        } catch (Throwable e) {
            TLog.loge(TAG, "getWebResourceResponse error", e);
            return null;
        }
    }

    public TScheduleHttpCache getHttpCache(String cacheKey) {
        // Atomic remove, so two concurrent lookups for one key never both get the entry.
        TScheduleHttpCache cache = cacheMap.remove(cacheKey);
        if (cache == null) {
            return null;
        }
        //预加载尚未返回时取消请求
        if (cache.response == null && cache.connection != null) {
            AppMonitor.Counter.commit("TSchedule", "HttpRequestCancel", cacheKey, 1);
            try {
                TLog.loge(TAG, "[ " + cacheKey + " ] the prefetch does not return, try cancel the request");
                cache.connection.cancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return cache;
    }

    public HttpTaskContext.HttpParams getHttpParam(String key) {
        return paramMap.get(key);
    }

    /**
     * Overwrites any earlier params stored for the same key.
     */
    public void setHttpParam(String key, HttpTaskContext.HttpParams params) {
        TLog.loge(TAG, "[ " + key + " ] setHttpParam");
        paramMap.put(key, params);
    }

    /**
     * Overwrites any entry for the key; the older request's later replace then finds a different
     * object and leaves the new entry in place.
     */
    public void setHttpCache(String key, TScheduleHttpCache cache) {
        cacheMap.put(key, cache);
    }

    /**
     * Compares the prefetched request with the WebView request by query parameters only. It
     * returns false for null arguments or when no params are stored under the old URL, and true
     * when the old request has no params. The old side's values come from getParams(), not from
     * its URL. Example: old params {a=1, t=5}, new URL "?a=1&t=9", blacklist [t] gives true; new
     * URL "?a=1" gives false because the counts differ.
     */
    public boolean compareResourceRequest(Request oldRequest, WebResourceRequest newRequest) {
        if (oldRequest == null || newRequest == null) {
            return false;
        }

        HttpTaskContext.HttpParams httpParams = getHttpParam(oldRequest.getUrlString());
        if (httpParams == null) {
            return false;
        }
        List<String> ignoreParams = httpParams.queryBlackList;
        if (ignoreParams != null) {
            StringBuilder ignoreParam = new StringBuilder();
            for (String s : ignoreParams) {
                ignoreParam.append("[ ").append(s).append(" ]");
            }
            TLog.loge(TAG, "[ " + newRequest.getUrl() + " ] compareRequest >> ignoreParams : " + ignoreParam);
        }

        Uri oldUri = Uri.parse(oldRequest.getUrlString());
        List<Param> params = oldRequest.getParams();
        if (params == null || params.size() == 0) {
            return true;
        }

        boolean queryParamEqual = true;
        Map<String, String> paramNames = new HashMap<>();

        // A key repeated in the param list keeps its last value and is counted once in the size
        // check.
        for (Param key : params) {
            paramNames.put(key.getKey(), key.getValue());
        }

        Set<String> queryNames = paramNames.keySet();

        byte[] bodyContent = oldRequest.getBodyEntry();
        boolean bodyContentEqual = true;
        Uri newUri = newRequest.getUrl();

        Set<String> newQueryNames = newUri.getQueryParameterNames();

        // A null name set on the new URL skips the query check entirely, leaving the result true.
        if (newQueryNames != null) {
            if (queryNames.size() != newQueryNames.size()) {
                queryParamEqual = false;
                TLog.loge(TAG, "[ " + newRequest.getUrl() + " ] compareRequest >> [false]query params size is different");
                return queryParamEqual;
            }
            for (String name : newQueryNames) {
                // Without a blacklist every name has its value checked; with one, only names
                // outside it have their values checked.
                if (ignoreParams != null && ignoreParams.contains(name)) {
                    continue;
                }
                String queryValue = paramNames.get(name);
                String newQueryValue = newUri.getQueryParameter(name);
                if (!TextUtils.equals(queryValue, newQueryValue)) {
                    queryParamEqual = false;
                    TLog.loge(TAG, "[ " + newRequest.getUrl() + " ] compareRequest >> [false] the query " + name + " does not have same value");
                    return queryParamEqual;
                }
            }
        }
        // bodyContentEqual is never changed from true, so the result equals the query outcome.
        TLog.loge(TAG, "[ " + newRequest.getUrl() + " ] compareRequest >> [" + (queryParamEqual && bodyContentEqual) + "]");

        return queryParamEqual && bodyContentEqual;
    }

    /**
     * Same query comparison as compareResourceRequest, but both sides come from request URLs; it
     * returns false when no params are stored under the old URL.
     */
    public boolean compareRequest(Request oldRequest, Request newRequest) {
        HttpTaskContext.HttpParams httpParams = paramMap.get(oldRequest.getUrlString());
        if (httpParams == null) {
            return false;
        }
        List<String> ignoreParams = httpParams.queryBlackList;
        if (ignoreParams != null) {
            StringBuilder ignoreParam = new StringBuilder();
            for (String s : ignoreParams) {
                ignoreParam.append("[ ").append(s).append(" ]");
            }
            TLog.loge(TAG, "compareRequest >> ignoreParams : " + ignoreParam);
        }

        Uri oldUri = Uri.parse(oldRequest.getUrlString());
        byte[] bodyContent = oldRequest.getBodyEntry();
        boolean bodyContentEqual = true;
        Uri newUri = Uri.parse(newRequest.getUrlString());
        byte[] newBodyContent = newRequest.getBodyEntry();
        boolean queryParamEqual = true;
        Set<String> queryNames = oldUri.getQueryParameterNames();
        Set<String> newQueryNames = newUri.getQueryParameterNames();

        // Same rules as compareResourceRequest: counts include ignored names, and a null blacklist
        // checks every value.
        if (queryNames != null && newQueryNames != null) {
            if (queryNames.size() != newQueryNames.size()) {
                queryParamEqual = false;
                TLog.loge(TAG, "compareRequest >> [false]query params size is different");
                return queryParamEqual;
            }
            for (String name : newQueryNames) {
                if (ignoreParams != null && ignoreParams.contains(name)) {
                    continue;
                }
                // Values are read from the old URL's query here, whereas compareResourceRequest
                // reads them from the old request's param list.
                String queryValue = oldUri.getQueryParameter(name);
                String newQueryValue = newUri.getQueryParameter(name);
                if (!TextUtils.equals(queryValue, newQueryValue)) {
                    queryParamEqual = false;
                    TLog.loge(TAG, "compareRequest >> [false] the query " + name + " does not have same value");
                    return queryParamEqual;
                }
            }
        }
        TLog.loge(TAG, "compareRequest >> [" + (queryParamEqual && bodyContentEqual) + "]");

        return queryParamEqual && bodyContentEqual;
    }

    /**
     * Drops both the entry and its params without cancelling any in-flight connection, unlike
     * getHttpCache.
     */
    public void clearCache(String key) {
        cacheMap.remove(key);
        paramMap.remove(key);
    }

    public void clearAllCache() {
        TLog.loge(TAG, "clear all h5 prefetch cache");
        cacheMap.clear();
        paramMap.clear();
    }

    /**
     * Returns null for a null request; otherwise scheme, host and path with query and fragment
     * dropped.
     */
    private String buildCacheKey(WebResourceRequest request) {
        if(request == null) {
            return null;
        }
        Uri currentUri = request.getUrl();
        return currentUri.getScheme() + "://" + currentUri.getHost() + currentUri.getPath();
    }

    /**
     * Every callback here is a no-op, and onResponseCode always returns false.
     */
    public class NetCallback implements NetworkCallBack.FinishListener, NetworkCallBack.ProgressListener, NetworkCallBack.ResponseCodeListener, NetworkCallBack.InputStreamListener {

        NetCallback() {}

        @Override
        public void onDataReceived(final NetworkEvent.ProgressEvent progressEvent, final Object context) {
        }

        @Override
        public void onFinished(final NetworkEvent.FinishEvent finishEvent, final Object context) {

        }


        @Override
        public boolean onResponseCode(final int code, final Map<String, List<String>> headers, final Object context) {
            return false;
        }

        @Override
        public void onInputStreamGet(final ParcelableInputStream parcelableInputStream, final Object context) {

        }

    }

    /**
     * Wraps wait/notify on the Lock object itself, with a monitoring counter and log lines around
     * each call.
     */
    public static class Lock {
        Lock() {}

        /**
         * Blocks until another thread notifies this same Lock; there is no flag, so a notify made
         * before the wait starts is not remembered. An interrupt is caught and logged, and the
         * method then returns.
         */
        public void waitForResponse(String cacheKey) {
            synchronized (this) {
                synchronized (this) {
                    try {
                        TLog.loge(TAG, "[ " + cacheKey + " ] waitForResponse >> start");
                        AppMonitor.Counter.commit("TSchedule", "HttpRequestWait", cacheKey, 1);
                        this.wait();
                        TLog.loge(TAG, "[ " + cacheKey + " ] waitForResponse >> end");
                    } catch (Exception e) {
                        e.printStackTrace();
                        TLog.loge(TAG, "[ " + cacheKey + " ] waitForResponse >> exception: " + e.getMessage());
                    }
                }
            }
        }

        /**
         * Wakes a single thread waiting on this Lock.
         */
        public void notifyForResponse(String cacheKey) {
            synchronized (this) {
                synchronized (this) {
                    try {
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> start");
                        AppMonitor.Counter.commit("TSchedule", "HttpRequestNotify", cacheKey, 1);
                        this.notify();
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> end");
                    } catch (Exception e) {
                        e.printStackTrace();
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> exception: " + e.getMessage());
                    }
                }
            }
        }

        /**
         * Wakes every thread waiting on this Lock, while logging and counting under the same names
         * as notifyForResponse.
         */
        public void notifyForAllResponse(String cacheKey) {
            synchronized (this) {
                synchronized (this) {
                    try {
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> start");
                        AppMonitor.Counter.commit("TSchedule", "HttpRequestNotify", cacheKey, 1);
                        this.notifyAll();
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> end");
                    } catch (Exception e) {
                        e.printStackTrace();
                        TLog.loge(TAG, "[ " + cacheKey + " ] notifyForResponse >> exception: " + e.getMessage());
                    }
                }
            }
        }
    }
}
