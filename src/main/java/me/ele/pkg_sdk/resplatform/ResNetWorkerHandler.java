/*
 * Sends resource requests synchronously through a handler supplied by the SDK adapter, or
 * asynchronously through the DegradableNetwork channel, optionally trying an xcdn handler first.
 * On the default async path, createRequest copies the caller's URL, method and headers into a
 * channel Request and adds an Accept-Language header built from the device locale. A
 * NetworkListener per request stores the response headers and buffers streamed body chunks. On
 * finish it hands a NetworkResponse to the caller's INetworkListener, with body data set only for
 * HTTP 200.
 */
package me.ele.pkg_sdk.resplatform;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Request;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.network.INetworkHandler;
import me.ele.pkg_sdk.network.INetworkListener;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;
import me.ele.pkg_sdk.network.xcdn.XcdnNetworkHandler;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * 下载网络资源的默认实现，异步请求走默认的网络通道。
 */
public class ResNetWorkerHandler implements INetworkHandler {
    private static final String TAG = "ResNetWorkerHandler";
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 5000;
    private Context context;

    public ResNetWorkerHandler(Context context) {
        this.context = context;
    }

    /**
     * Caller headers are added first and Accept-Language after them; an empty method falls back to
     * GET. Both timeouts are 5 s, the retry count is 2, and the biz id is fixed.
     */
    private Request createRequest(NetworkResquest request) {
        Request req = new RequestImpl(request.getUrl());
        req.setBizId(4102);
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                req.addHeader(entry.getKey(), entry.getValue());
            }
        }
        req.addHeader("Accept-Language", getAcceptLanguage());
        String method = request.getMethod();
        req.setMethod(TextUtils.isEmpty(method) ? "GET" : method);

        req.setCharset("UTF-8");
        req.setRetryTime(2);
        req.setConnectTimeout(CONNECT_TIMEOUT);
        req.setReadTimeout(READ_TIMEOUT);
        return req;
    }

    /**
     * Uses the first user locale on API 24+, else the default locale. A fr-FR locale yields
     * "fr-FR,fr;q=0.8,en-US;q=0.5,en;q=0.3", and zh locales produce the same shape with zh. Any
     * failure falls back to the zh-CN form.
     */
    private String getAcceptLanguage() {
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }

            String language = locale.getLanguage() + "-" + locale.getCountry();
            if (locale.getLanguage().equals("zh")) {
                language += ",zh;q=0.8,en-US;q=0.5,en;q=0.3";
            } else {
                language += "," + locale.getLanguage() + ";q=0.8,en-US;q=0.5,en;q=0.3";
            }

            return language;
        } catch (Throwable e) {
            String language = "zh-CN,zh;q=0.8";
            language += ",en-US;q=0.5,en;q=0.3";
            return language;
        }
    }

    /**
     * Sync requests do not use this class's channel; they go to the adapter's handler, chosen by
     * prefetch flag and resource.
     */
    public NetworkResponse requestSync(NetworkResquest request, boolean isPrefetch, PrefetchResources.Resource resource) {
        return PkgSDK.adapter().getNetworkHandler(isPrefetch, resource).requestSync(request);
    }

    @Override
    public NetworkResponse requestSync(NetworkResquest request) {
        // Delegates to the adapter's default network handler.
        return PkgSDK.adapter().getNetworkHandler().requestSync(request);
    }

    @Override
    public void requestAsync(NetworkResquest request, INetworkListener listener) {
        Request req = createRequest(request);
        new DegradableNetwork(context).asyncSend(req, null, null, new NetworkListener(listener, request.getUrl()));
    }

    /**
     * With useXcdn, the xcdn handler for hostKey and ip takes the request if the adapter returns
     * one. A null adapter or handler falls back to the default channel.
     */
    public void requestAsync(NetworkResquest request, INetworkListener listener, boolean useXcdn, String hostKey, String ip) {
        if (useXcdn) {
            XcdnNetworkHandler xcdnNetworkHandler = null;
            if (PkgSDK.adapter() != null) {
                xcdnNetworkHandler = PkgSDK.adapter().getXcdnNetworkHandler(hostKey, ip);
            }
            if (xcdnNetworkHandler != null) {
                xcdnNetworkHandler.requestAsync(request, listener);
                return;
            }
        }
        requestAsync(request, listener);
    }

    /**
     * Holds one request's state and cannot serve a second request, since its buffer is closed and
     * cleared after the first finish event.
     */
    public class NetworkListener implements NetworkCallBack.FinishListener,
            NetworkCallBack.ProgressListener, NetworkCallBack.ResponseCodeListener {
        private String url;
        private INetworkListener listener;
        private NetworkResponse response;
        private ByteArrayOutputStream buffer;

        NetworkListener(INetworkListener listener, String url) {
            this.listener = listener;
            this.response = new NetworkResponse();
            this.url = url;
            buffer = new ByteArrayOutputStream();
        }

        @Override
        public void onFinished(NetworkEvent.FinishEvent event, Object context) {
            handleFinished(event);
        }

        /**
         * The status code is stored for every outcome. 304, 404 and other codes differ only in
         * their log line, and all of them leave data unset. The caller's listener is notified
         * before the buffer is released.
         */
        private void handleFinished(NetworkEvent.FinishEvent event) {
            response.setStatusCode(String.valueOf(event.getHttpCode()));
            if (event.getHttpCode() == 200) {
                byte[] bytes = buffer.toByteArray();
                response.setData(bytes);
            } else if (event.getHttpCode() == 304) {
                LogUtils.logi(TAG, "Http request finished 304, url: " + url);
            } else if (event.getHttpCode() == 404) {
                LogUtils.logi(TAG, "Http request finished error code: 404, url: " + url);
            } else {
                LogUtils.logi(TAG, "Http request finished error code: "
                        + event.getHttpCode() + ", url: " + url);
            }
            if (listener != null) {
                listener.onNetworkFinish(response);
            }
            // Closing here does not affect the response, because toByteArray already copied the
            // 200 body into it.
            if (buffer != null) {
                try {
                    buffer.close();
                    buffer = null;
                } catch (IOException e) {}
            }
        }

        @Override
        public void onDataReceived(NetworkEvent.ProgressEvent event, Object context) {
            if (event != null) {
                // Chunks are appended in arrival order, and a null event is skipped.
                buffer.write(event.getBytedata(), 0, event.getSize());
            }
        }

        @Override
        public boolean onResponseCode(int code, Map<String, List<String>> map, Object context) {
            // A null header map is replaced with an empty one, so the response's headers are
            // non-null once this callback has run.
            if (map == null) {
                map = new HashMap<>();
            }
            response.setHeaders(map);
            return true;
        }
    }

}
