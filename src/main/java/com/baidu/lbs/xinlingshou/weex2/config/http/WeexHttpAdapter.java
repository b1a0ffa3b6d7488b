/*
 * Serves Weex HTTP requests through the package SDK first and falls back to the platform
 * MUSHttpAdapter. sendRequest builds one callback that turns the SDK's ResourceResult into a
 * MUSResponse, either from cached bytes or from an SDK download, or else hands the request to the
 * platform adapter. Bundle URLs go through the page-aware getResource overload with a
 * MUSNetworkAsyncHandler, so any download the SDK needs runs through that same platform adapter.
 * The handler attaches the MUSResponse as the original response of the finish result, and the
 * callback then passes it to the Weex listener unchanged. When the requested URL matches the
 * owning instance's bundle URL, ignoring parameters, the SDK's monitor info is stored on that
 * instance as a tag.
 */
package com.baidu.lbs.xinlingshou.weex2.config.http;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.util.Util;
import com.taobao.android.alimuise.MUSHttpAdapter;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceImpl;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.api.GetResourceAPIMonitorInfo;
import me.ele.pkg_sdk.api.PkgSDKAPI;
import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.network.AbsNetworkAsyncHander;
import me.ele.pkg_sdk.network.INetworkListener;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.Utils;

public class WeexHttpAdapter implements IMUSHttpAdapter {

    public static final String TAG = "PKG-WeexHttpAdapter";

    public static final String PKG_SDK_RESOURCE_RESULT_MONITOR_INFO = "PKG_SDK_RESOURCE_RESULT_MONITOR_INFO";

    /**
     * One platform adapter per WeexHttpAdapter, shared by the fallback paths and by every
     * MUSNetworkAsyncHandler this object creates.
     */
    final MUSHttpAdapter musHttpAdapter = new MUSHttpAdapter();

    @Override
    public void sendRequest(MUSRequest request, HttpRequestListener listener) {

        // A null request skips the SDK and goes to the platform adapter as is, since every later
        // step reads fields of the request.
        if (request == null) {
            musHttpAdapter.sendRequest(request, listener);
            return;
        }

        // For URLs where Util reports caching disabled, the package SDK is bypassed and the
        // listener gets its events only from the platform adapter.
        if (Util.cacheDisabled(request.url)) {
            LogUtils.logi(TAG, "weex cache disabled, url=" + request.url);
            musHttpAdapter.sendRequest(request, listener);
            return;
        }

        // The owning instance is looked up by the request context's instance id. It stays null
        // when there is no context, which leaves pageName and pageUrl empty below and skips the
        // monitor-info tag in the callback.
        WeexInstanceImpl tmpInstance = null;
        if (request.requestContext != null) {
            tmpInstance = WeexInstanceImpl.queryInstance(request.requestContext.instanceId);
        }
        boolean usePkg = false;
        // If the bundle-URL check throws, usePkg stays false and the request takes the plain
        // getResource path instead of failing.
        try {
            usePkg = Util.isBundleUrl(request.url);
        } catch (Exception e) {
            LogUtils.loge(TAG, "isBundledUrl exception, e=" + e);
        }

        // Held weakly so that a pending SDK callback does not keep the Weex instance alive; the
        // instance may be gone by the time the callback runs, which the null check after the
        // branches handles.
        final WeakReference<WeexInstanceImpl> insRef = new WeakReference<>(tmpInstance);
        ValueCallback<PkgSDKAPI.ResourceResult> getResCallback = new ValueCallback<PkgSDKAPI.ResourceResult>() {
            @Override
            public void onReceiveValue(PkgSDKAPI.ResourceResult resourceResult) {

                // Exactly one of three outcomes reaches the listener: cached bytes, an SDK
                // download, or a fresh platform request. Cached data is reported as a synthetic
                // 200 with connectionType ZCache and a Weex bundle content type.
                if (resourceResult.getCacheData() != null) {
                    LogUtils.logi(TAG, "getResourceAPI callback, hit cache data, url=" + request.url);
                    MUSResponse response = new MUSResponse();
                    response.statusCode = "200";
                    response.originalData = resourceResult.getCacheData();
                    response.extendParams = new HashMap<>();
                    response.extendParams.put("connectionType", "ZCache");
                    response.headers.put("Content-Type", Collections.singletonList("application/vnd.weex.v20"));

                    if (listener != null) {
                        listener.onHttpFinish(response);
                    }
                } else if (resourceResult.getNetworkResponse() != null) {
                    LogUtils.logi(TAG, "getResourceAPI callback, download in getResourceAPI, originalResponse=" +
                            resourceResult.getNetworkResponse().getOriginalResponse() + " url=" + request.url);

                    // When the download went through MUSNetworkAsyncHandler, the original
                    // MUSResponse is forwarded untouched and keeps every field the platform
                    // adapter set. Other downloads are rebuilt from the status, the data and a
                    // copy of the headers.
                    if (resourceResult.getNetworkResponse().getOriginalResponse() instanceof MUSResponse) {
                        if (listener != null) {
                            listener.onHttpFinish(
                                    (MUSResponse) resourceResult.getNetworkResponse().getOriginalResponse());
                        }
                    } else {
                        MUSResponse response = new MUSResponse();
                        response.statusCode = resourceResult.getNetworkResponse().getStatusCode();
                        response.originalData = resourceResult.getNetworkResponse().getData();
                        response.extendParams = new HashMap<>();
                        // Without SDK headers the response keeps whatever headers map a new
                        // MUSResponse starts with.
                        if (resourceResult.getNetworkResponse().getHeaders() != null) {
                            response.headers = new HashMap<>(resourceResult.getNetworkResponse().getHeaders());
                        }
                        if (listener != null) {
                            listener.onHttpFinish(response);
                        }
                    }
                } else {
                    //no cache and not download, musHttpAdapter will sendRequest
                    LogUtils.logi(TAG,
                            "getResourceAPI callback, no cache and not download, musHttpAdapter will sendRequest, url=" +
                                    request.url);
                    musHttpAdapter.sendRequest(request, listener);
                }
                // Runs after whichever of the three branches was taken. Because both URLs pass
                // through urlExcludeParams, a request for a bundle URL ending in ?t=1 matches an
                // instance bundle URL ending in ?t=2. As a result only the page's own bundle
                // request records monitor info, and its sub-resources do not.
                if (insRef.get() != null && TextUtils.equals(
                        Utils.urlExcludeParams(request.url),
                        Utils.urlExcludeParams(Util.getBundleUrl(insRef.get())))) {
                    //save monitor info
                    insRef.get().setTag(PKG_SDK_RESOURCE_RESULT_MONITOR_INFO, resourceResult.getMonitorInfo());
                    LogUtils.logi(TAG,
                            "getResourceAPI callback res result, hitCache=" + resourceResult.getMonitorInfo().isHitCache
                                    + " cacheFrom=" + resourceResult.getMonitorInfo().cacheFrom);
                }

            }
        };

        // Bundle URLs use the page-aware overload. It receives the page URL and page name derived
        // from the instance's bundle URL, plus a handler that downloads via the platform adapter.
        // Other URLs use the plain overload, which gets no handler.
        if (usePkg) {
            String pageName = "";
            String pageUrl = "";
            // Without an instance both values stay empty strings, so the SDK receives an empty
            // page URL and an empty page name.
            if (tmpInstance != null) {
                String bundleUrl = tmpInstance.getBundleUrl();
                pageUrl = Util.bundleUrl2pkgPageUrl(bundleUrl);
                pageName = Util.parsePageName(bundleUrl);
            }
            LogUtils.loge(TAG, "sendRequest 回源链接 usePkg= " + " " + usePkg + "pageName=" + pageName + " pageUrl=" + pageUrl);
            PkgSDKAPIImpl.instance().getResource(
                    pageUrl,
                    request.url,
                    new GetResourceAPIMonitorInfo(pageName),
                    new MUSNetworkAsyncHandler(musHttpAdapter, request, listener),
                    getResCallback
            );
        } else {
            PkgSDKAPIImpl.instance().getResource(request.url, getResCallback);
        }
    }

    /**
     * Bridges the SDK's network handler to the platform adapter. The SDK calls requestAsync when
     * it must download; progress events go to the Weex listener captured here, and the finish goes
     * to the SDK listener.
     */
    public static class MUSNetworkAsyncHandler extends AbsNetworkAsyncHander {

        final MUSHttpAdapter musHttpAdapter;
        final MUSRequest request;
        final HttpRequestListener listener;

        public MUSNetworkAsyncHandler(MUSHttpAdapter musHttpAdapter, MUSRequest request, HttpRequestListener listener) {
            this.musHttpAdapter = musHttpAdapter;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void requestAsync(final NetworkResquest resquest, final INetworkListener listener) {
            // Sends the MUSRequest captured at construction, not the resquest argument. Each event
            // but the finish is forwarded to the Weex listener when that listener is non-null.
            musHttpAdapter.sendRequest(this.request, new HttpRequestListener() {
                @Override
                public void onHttpStart() {
                    if (MUSNetworkAsyncHandler.this.listener != null) {
                        MUSNetworkAsyncHandler.this.listener.onHttpStart();
                    }
                }

                @Override
                public void onHeadersReceived(int status, Map<String, List<String>> headers) {
                    if (MUSNetworkAsyncHandler.this.listener != null) {
                        MUSNetworkAsyncHandler.this.listener.onHeadersReceived(status, headers);
                    }
                }

                @Override
                public void onHttpUploadProgress(int uploadProgress) {
                    if (MUSNetworkAsyncHandler.this.listener != null) {
                        MUSNetworkAsyncHandler.this.listener.onHttpUploadProgress(uploadProgress);
                    }
                }

                @Override
                public void onHttpResponseProgress(int progress) {
                    if (MUSNetworkAsyncHandler.this.listener != null) {
                        MUSNetworkAsyncHandler.this.listener.onHttpResponseProgress(progress);
                    }
                }

                @Override
                public void onHttpFinish(MUSResponse musResponse) {
                    // Both listeners must be non-null for the finish to be forwarded. This outer
                    // check reads the Weex listener field, while the inner check reads the SDK
                    // listener parameter that shadows it.
                    if (MUSNetworkAsyncHandler.this.listener != null) {
                        // Only the SDK listener is notified: the Weex listener gets the finish from
                        // the adapter callback, and the MUSResponse is attached as the original
                        // response so that callback can reuse it.
                        // A null musResponse yields an empty NetworkResponse.
                        if (listener != null) {
                            NetworkResponse response = new NetworkResponse();
                            if (musResponse != null) {
                                response.setData(musResponse.originalData);
                                response.setStatusCode(musResponse.statusCode);
                                response.setHeaders(musResponse.headers);
                                response.setOriginalResponse(musResponse);
                            }
                            listener.onNetworkFinish(response);
                        }
                    }
                }
            });
        }

    }

}
