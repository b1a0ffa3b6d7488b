/*
 * Sends one JSON POST to a consult gateway and returns the status code paired with the body text,
 * using a fixed operation-type header and five-second connect and read timeouts. Failures do not
 * throw. A non-200 status returns that code with a fixed message, and any exception returns -1000
 * with the exception message.
 */
package com.alipay.scansdk.consult.net;

import android.text.TextUtils;
import android.util.Pair;

import com.alipay.scansdk.comm.AlipayScanSdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * alipay http utils
 */
public class HttpUtils {
    private final static String TAG = HttpUtils.class.getSimpleName();
    /**
     * Sent as the Operation-Type header on every request.
     */
    private final static String OPERATION_TYPE = "alipay.mobilecodec.consultRoute.json";

    /**
     * post request data to the server
     */
    public static Pair<Integer, String> post(String data, String defaultHostUrl) {
        HttpURLConnection connection = null;
        // A null or empty URL falls back to the built-in gateway address.
        String hostUrl = defaultHostUrl;
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = "https://mobilegw.alipay.com/mgw.htm";
        }
        AlipayScanSdkLogger.d(TAG, "post serverUrl=" + hostUrl);
        if (TextUtils.isEmpty(data)) {
            // An empty body is replaced by fixed placeholder text, so a body is always written.
            data = "request error";
        }
        ByteArrayOutputStream bos = null;
        InputStream in = null;
        try {
            URL url = new URL(hostUrl);
            if ("https".equals(url.getProtocol())) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                SSLSocketFactory ssl = HttpsURLConnection.getDefaultSSLSocketFactory();
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl);
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Operation-Type", OPERATION_TYPE);
            // Method, timeouts and headers must be set before connect; the body is written after
            // it.
            connection.connect();

            OutputStream os = connection.getOutputStream();
            // The body is encoded as UTF-8, matching how the response is decoded below.
            os.write(data.getBytes("UTF-8"));
            os.flush();
            os.close();

            int code = connection.getResponseCode();
            // Only a 200 reads the body; any other status returns without opening the input
            // stream.
            if (code == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                bos = new ByteArrayOutputStream();
                // Reads in 1024-byte chunks until end of stream, so a body of any length
                // accumulates in bos.
                byte[] bytes = new byte[1024];
                int len;
                while ((len = in.read(bytes)) != -1) {
                    bos.write(bytes, 0, len);
                }
                String json = bos.toString("UTF-8");
                Pair<Integer, String> responsePair = Pair.create(200, json);
                AlipayScanSdkLogger.d(TAG, "Http response: " + responsePair.toString());
                return responsePair;
            }
            // For example, a 500 returns (500, "http code is not 200"), which callers treat as an
            // error.
            return Pair.create(code, "http code is not 200");
        } catch (Exception e) {
            AlipayScanSdkLogger.e(TAG, "post error:" + e.getMessage());
            // -1000 marks a failure with no usable status, such as a malformed URL, a timeout or
            // an I/O error; the message may be null.
            return Pair.create(-1000, e.getMessage());
        } finally {
            // The finally block runs on every return path, including the successful one after json
            // was built.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (null != bos) {
                    bos.close();
                }
                if (null != in) {
                    in.close();
                }
            } catch (IOException e1) {
                // Errors while closing streams are only logged and do not change the returned
                // pair.
                AlipayScanSdkLogger.e(TAG, "post error2: " + e1.getMessage());
            }
        }
    }

}
