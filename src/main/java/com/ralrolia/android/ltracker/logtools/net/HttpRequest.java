package com.ralrolia.android.ltracker.logtools.net;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Enum singleton; every request runs on the shared LTracker thread service, never on the caller's
 * thread.
 */
public enum HttpRequest {
    instance;

    /**
     * Builds an application/x-www-form-urlencoded body with both key and value URL-encoded. A null
     * or empty map gives "", so an empty POST body is sent. Pair order follows the map's iteration
     * order.
     */
    private String formatRequestParams(Map<String, String> requestParams){
        if(requestParams == null || requestParams.isEmpty()){
            return "";
        }
        StringBuilder params = new StringBuilder("");
        int index = 0;
        for (String key : requestParams.keySet()) {
            // Only pairs after the first get a separator, so {a=1, b=2} gives "a=1&b=2".
            if (index++ > 0) {
                params.append("&");
            }
            params.append(LTrackerUtils.urlEncode(key));
            params.append("=");
            params.append(LTrackerUtils.urlEncode(requestParams.get(key)));
        }
        return params.toString();
    }

    /**
     * A blank URL returns at once and the listener is never called. Params are formatted on the
     * worker thread, so the map is read after this method returns.
     */
    public void request(String requestUrl, Map<String, String> requestParams, IRequestListener requestListener){
        if(StringUtils.isBlank(requestUrl)){
            return;
        }
        LTracker.getThreadService().execute(new Runnable() {
            @Override
            public void run() {
                requestImpl(requestUrl, formatRequestParams(requestParams), requestListener);
            }
        });
    }

    private void requestImpl(String requestUrl, String requestParams, IRequestListener requestListener){
        if(StringUtils.isBlank(requestUrl)){
            return;
        }
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            //使用POST方法
            conn.setRequestMethod("POST");
            // Connect and read each get their own 20 s limit, so one call can wait about 40 s in
            // total.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("scm-project", "baseproject");

            //设置请求内容类型的属性
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            //读输入流
            conn.setDoInput(true);
            conn.setDoOutput(true);
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(requestParams.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            // The body is read only for 200. Any other code reaches the listener with an empty
            // result. Each line read gets a trailing "\n".
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line).append("\n");
                }
                inputStreamReader.close();
            }
            if (requestListener != null) {
                requestListener.onResponse(conn.getResponseCode(), conn.getResponseMessage(), result.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failing close does not skip the later ones or the
            // disconnect.
            try {
                if (dos != null) {
                    dos.flush();
                    dos.close();
                }
            } catch (Throwable e){}
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {}
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (Throwable e) {}
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
