/*
 * Base for sync-only handlers, plus a default singleton that makes a blocking HttpURLConnection
 * request and buffers the whole body. requestSync builds the connection from the request's URL,
 * method and headers. It then passes the connection and its input stream to
 * DefaultNetworkResponse.onConnection, which fills body, status and headers before the connection
 * is closed.
 */
package me.ele.pkg_sdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class AbsNetworkSyncHander implements INetworkHandler {

    @Override
    public final void requestAsync(NetworkResquest request, INetworkListener listener) {
        throw new RuntimeException("AbsNetworkSyncHander didn't support requestAsync");
    }

    public static class DefaultNetworkSyncHandler extends AbsNetworkSyncHander {

        private DefaultNetworkSyncHandler() {
        }

        /**
         * The holder class is initialised on first access, so the JVM creates the instance lazily
         * and only once.
         */
        public static DefaultNetworkSyncHandler instance() {
            return DefaultNetworkSyncHandlerHolder.instance;
        }

        /**
         * Timeouts are in milliseconds, so 5 * 1000 gives five seconds.
         */
        private static final int connectTimeout = 5 * 1000;
        private static final int readTimeout = 5 * 1000;

        @Override
        public NetworkResponse requestSync(NetworkResquest req) {
            DefaultNetworkResponse response = new DefaultNetworkResponse();
            HttpURLConnection conn = null;
            try {
                URL url = new URL(req.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(req.getMethod());
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                final Map<String, String> headers = req.getHeaders();
                if (req.getHeaders() != null) {
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        if (e == null) {
                            continue;
                        }
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                }

                final InputStream inputStream = conn.getInputStream();
                if (inputStream != null) {
                    response.onConnection(conn, inputStream);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return response;
        }

        static class DefaultNetworkSyncHandlerHolder {
            static final DefaultNetworkSyncHandler instance = new DefaultNetworkSyncHandler();
        }
    }

    public static class DefaultNetworkResponse extends NetworkResponse {

        /**
         * Reads in 2048-byte chunks until read returns -1, so a 5000-byte body takes reads of
         * 2048, 2048 and 904. Status and headers are read after the body. An IOException
         * propagates to requestSync's catch.
         */
        public void onConnection(HttpURLConnection httpConn, InputStream inputStream) throws IOException {

            if (httpConn != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[2048];
                int read = -1;
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                    outputStream.flush();
                }
                this.setData(outputStream.toByteArray());
                this.setStatusCode(String.valueOf(httpConn.getResponseCode()));
                this.setHeaders(httpConn.getHeaderFields());
                httpConn.disconnect();
            }
        }
    }
}
