// Stand-in for the network kit's client: plain HTTP(S) through HttpURLConnection, retried as the
// request asks when no answer comes. Parameters go in the query of a GET and in a form body otherwise.
package anetwork.channel.degrade;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;

import anet.channel.request.BodyEntry;
import anetwork.channel.Network;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Param;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.statist.StatisticData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DegradableNetwork implements Network {
    /** Status given when the request could not be sent or no answer came. */
    public static final int ERROR_NO_RESPONSE = -200;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public DegradableNetwork(Context context) {
    }

    static final class Result implements Response {
        final int status;
        final String desc;
        final byte[] data;
        final Map<String, List<String>> headers;

        Result(int status, String desc, byte[] data, Map<String, List<String>> headers) {
            this.status = status;
            this.desc = desc;
            this.data = data;
            this.headers = headers;
        }

        @Override public int getStatusCode() { return status; }
        @Override public byte[] getBytedata() { return data; }
        @Override public Map<String, List<String>> getConnHeadFields() { return headers; }
    }

    @Override
    public Response syncSend(Request request, Object context) {
        return sendWithRetries(request);
    }

    /** Sends on a worker; the listener hears of the status, the body and the end, on the handler when one is given. */
    public Future<Response> asyncSend(final Request request, final Object context, final Handler handler,
                                      final NetworkCallBack listener) {
        return EXECUTOR.submit(() -> {
            final Result result = sendWithRetries(request);
            run(handler, () -> {
                if (listener instanceof NetworkCallBack.ResponseCodeListener && result.status > 0) {
                    ((NetworkCallBack.ResponseCodeListener) listener).onResponseCode(result.status, result.headers, context);
                }
                if (listener instanceof NetworkCallBack.ProgressListener && result.data != null && result.data.length > 0) {
                    ((NetworkCallBack.ProgressListener) listener).onDataReceived(new NetworkEvent.ProgressEvent() {
                        @Override public byte[] getBytedata() { return result.data; }
                        @Override public int getSize() { return result.data.length; }
                    }, context);
                }
                if (listener instanceof NetworkCallBack.FinishListener) {
                    ((NetworkCallBack.FinishListener) listener).onFinished(new NetworkEvent.FinishEvent() {
                        @Override public int getHttpCode() { return result.status; }
                        @Override public String getDesc() { return result.desc; }
                    }, context);
                }
            });
            return result;
        });
    }

    private static void run(Handler handler, Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    @Override
    public Connection getConnection(final Request request, Object context) {
        final Future<Result> answer = EXECUTOR.submit(() -> sendWithRetries(request));
        return new Connection() {
            private Result result() throws RemoteException {
                try {
                    return answer.get();
                } catch (Exception e) {
                    throw new RemoteException(String.valueOf(e));
                }
            }

            @Override public int getStatusCode() throws RemoteException { return result().status; }
            @Override public String getDesc() throws RemoteException { return result().desc; }
            @Override public Map<String, List<String>> getConnHeadFields() throws RemoteException { return result().headers; }
            @Override public StatisticData getStatisticData() { return new StatisticData(); }

            @Override
            public ParcelableInputStream getInputStream() throws RemoteException {
                final byte[] data = result().data;
                final InputStream in = new ByteArrayInputStream(data == null ? new byte[0] : data);
                return new ParcelableInputStream() {
                    @Override public int length() { return data == null ? 0 : data.length; }

                    @Override
                    public int read(byte[] buffer) throws RemoteException {
                        try {
                            return in.read(buffer);
                        } catch (IOException e) {
                            throw new RemoteException(String.valueOf(e));
                        }
                    }

                    @Override public void close() { }
                };
            }

            @Override
            public void cancel() {
                answer.cancel(true);
            }
        };
    }

    private Result sendWithRetries(Request request) {
        Result result = new Result(ERROR_NO_RESPONSE, "no response", null, Collections.<String, List<String>>emptyMap());
        for (int i = 0; i <= request.getRetryTime(); i++) {
            try {
                return send(request);
            } catch (IOException e) {
                result = new Result(ERROR_NO_RESPONSE, String.valueOf(e), null, Collections.<String, List<String>>emptyMap());
                // retried until the request's retry count is used up
            }
        }
        return result;
    }

    private static String encodeParams(List<Param> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Param p : params) {
            if (p == null || p.getKey() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private Result send(Request request) throws IOException {
        String url = request.getUrlString();
        BodyEntry body = request instanceof RequestImpl ? ((RequestImpl) request).getBody() : null;
        byte[] form = null;
        List<Param> params = request.getParams();
        if (params != null && !params.isEmpty()) {
            String encoded = encodeParams(params);
            if ("GET".equalsIgnoreCase(request.getMethod()) || body != null) {
                url = url + (Uri.parse(url).getQuery() == null ? "?" : "&") + encoded;
            } else {
                form = encoded.getBytes(StandardCharsets.UTF_8);
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(request.getMethod());
            conn.setInstanceFollowRedirects(request.getFollowRedirects());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                if (body.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", body.getContentType());
                }
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    body.writeTo(out);
                }
            } else if (form != null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] b = new byte[8192];
                    int n;
                    while ((n = is.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                }
            }
            return new Result(status, conn.getResponseMessage(), buf.toByteArray(), conn.getHeaderFields());
        } finally {
            conn.disconnect();
        }
    }
}
