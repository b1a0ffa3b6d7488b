/*
 * Performs blocking HTTP requests through HttpURLConnection and captures each reply in memory.
 * requestSync opens the connection, applies the method, timeouts and headers, then hands the
 * connection and its input stream to DefaultNetworkResponse.onConnection, which reads the whole
 * body, status code and header fields. getStringSync builds on requestSync and turns only a 200
 * reply into text.
 */
package com.taobao.pha.core.network;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface INetworkHandler {
    public String METHOD_GET = "GET";
    public String METHOD_POST = "POST";

    /**
     * 同步方式获取网络信息
     *
     * @return 返回网络字符串内容，如果出现异常等情况，返回null
     */
    public String getStringSync(String url, Map<String, String> headers);

    /**
     * 同步方式获取网络信息，返回对应的 {@link INetworkResponse}
     */
    public INetworkResponse requestSync(String url, String method, Map<String, String> headers);

    public class DefaultNetworkHandler implements INetworkHandler {
        private static final int CONNECT_TIMEOUT_MS = 5000;
        private static final int READ_TIMEOUT_MS = 5000;

        @Override
        public String getStringSync(String url, Map<String, String> headers) {
            INetworkResponse response = requestSync(url, "GET", headers);
            // Any other status, including 0 for a failed request, yields null; the body is decoded
            // with the platform default charset.
            if (response.getStatusCode() == 200) {
                return new String(response.getByteData());
            }

            return null;
        }

        @Override
        public INetworkResponse requestSync(String url, String method, Map<String, String> headers) {
            // A null or empty method falls back to GET.
            if (TextUtils.isEmpty(method)) {
                method = METHOD_GET;
            }
            DefaultNetworkResponse response = new DefaultNetworkResponse();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);

                // Null map entries are skipped, so a partly filled header map still goes through.
                if (headers != null) {
                    Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        if (entry == null) {
                            continue;
                        }

                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // HttpURLConnection throws here for error statuses such as 404, so those replies
                // reach the catch block and are not recorded.
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    response.onConnection(connection, inputStream);
                }
            } catch (Exception e) {
                // Any failure still returns the same non-null response object, left with status 0,
                // no body and null headers.
                e.printStackTrace();
            } finally {
                // This runs even after onConnection has already disconnected.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return response;
        }
    }

    public static class DefaultNetworkResponse implements INetworkResponse {
        byte[] mBytes;
        /**
         * Stays 0 until onConnection reads a reply, so 0 means no response was captured.
         */
        int mResponseCode = 0;
        Map<String, List<String>> mResponseHeaders;

        /**
         * Reads the stream to its end in 2048-byte chunks before reading the status and headers.
         * For example, a 5000-byte body takes three reads of 2048, 2048 and 904 bytes.
         */
        public void onConnection(HttpURLConnection connection, InputStream stream) throws IOException {
            if (connection == null) {
                return;
            }

            /**
             * Read response
             */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bytesRead;
            byte[] buffer = new byte[2048];
            while ((bytesRead = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
                baos.flush();
            }
            mBytes = baos.toByteArray();
            mResponseCode = connection.getResponseCode();
            mResponseHeaders = connection.getHeaderFields();
            connection.disconnect();
        }

        @Override
        public int getStatusCode() {
            return mResponseCode;
        }

        @Override
        public byte[] getByteData() {
            if (mBytes != null) {
                return mBytes;
            }

            // Callers get an empty array rather than null when no body was read.
            return new byte[0];
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            // Returns null if onConnection never ran.
            return mResponseHeaders;
        }
    }
}
