// Stand-in for the Weex engine page kit (an engine, not rebuilt): fetches over HTTP with the platform's URL connection, on a worker thread
package com.taobao.android.alimuise;

import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MUSHttpAdapter implements com.taobao.android.weex_framework.adapter.IMUSHttpAdapter {
    @Override
    public void sendRequest(final MUSRequest request, final HttpRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MUSResponse response = fetch(request, listener);
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        }, "mus-http").start();
    }
    static MUSResponse fetch(MUSRequest request, HttpRequestListener listener) {
        MUSResponse response = new MUSResponse();
        HttpURLConnection connection = null;
        try {
            if (listener != null) listener.onHttpStart();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.timeOutMs);
            connection.setReadTimeout(request.timeOutMs);
            connection.setRequestMethod(request.method == null ? "GET" : request.method);
            if (request.params != null) {
                for (Map.Entry<String, String> header : request.params.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null && !"GET".equals(request.method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            Map<String, List<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue());
            }
            if (listener != null) listener.onHeadersReceived(status, headers);
            response.statusCode = String.valueOf(status);
            response.headers = headers;
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        data.write(buffer, 0, n);
                        if (listener != null) listener.onHttpResponseProgress(data.size());
                    }
                }
            }
            response.originalData = data.toByteArray();
        } catch (Exception e) {
            response.statusCode = "-1";
            response.errorCode = "-1";
            response.errorMsg = String.valueOf(e.getMessage());
        } finally {
            if (connection != null) connection.disconnect();
        }
        return response;
    }
}
