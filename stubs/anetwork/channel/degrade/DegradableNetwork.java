// Stand-in for the network kit's client: plain HTTP(S) through HttpURLConnection, retried as the
// request asks when no answer comes.
package anetwork.channel.degrade;

import android.content.Context;

import anetwork.channel.Network;
import anetwork.channel.Request;
import anetwork.channel.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DegradableNetwork implements Network {
    /** Status given when the request could not be sent or no answer came. */
    public static final int ERROR_NO_RESPONSE = -200;

    public DegradableNetwork(Context context) {
    }

    static final class Result implements Response {
        final int status;
        final byte[] data;
        final Map<String, List<String>> headers;

        Result(int status, byte[] data, Map<String, List<String>> headers) {
            this.status = status;
            this.data = data;
            this.headers = headers;
        }

        @Override public int getStatusCode() { return status; }
        @Override public byte[] getBytedata() { return data; }
        @Override public Map<String, List<String>> getConnHeadFields() { return headers; }
    }

    @Override
    public Response syncSend(Request request, Object context) {
        Result result = new Result(ERROR_NO_RESPONSE, null, Collections.<String, List<String>>emptyMap());
        for (int i = 0; i <= request.getRetryTime(); i++) {
            try {
                return send(request);
            } catch (IOException e) {
                // retried below until the request's retry count is used up
            }
        }
        return result;
    }

    private Result send(Request request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrlString()).openConnection();
        try {
            conn.setRequestMethod(request.getMethod());
            conn.setInstanceFollowRedirects(request.getFollowRedirects());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getBodyEntry() != null) {
                if (request.getBodyEntry().getContentType() != null) {
                    conn.setRequestProperty("Content-Type", request.getBodyEntry().getContentType());
                }
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    request.getBodyEntry().writeTo(out);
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
            return new Result(status, buf.toByteArray(), conn.getHeaderFields());
        } finally {
            conn.disconnect();
        }
    }
}
