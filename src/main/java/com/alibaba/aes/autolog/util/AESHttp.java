/*
 * Sends an analytics query for one page to the AEM query endpoint over HTTPS and returns the raw
 * response text. queryXPath builds the JSON body from a fixed template plus date, pid and page
 * filters in buildQueryBody, then postQuery sends it with the WebView CookieManager's cookies for
 * the AEM URL and stores the first Set-Cookie it gets back into that manager, so later requests
 * carry it. One shared instance is reached through instance(), and no per-call state is kept in
 * fields. Any failure, a login redirect included, ends as a null result.
 */
package com.alibaba.aes.autolog.util;

import android.util.Log;
import android.webkit.CookieManager;

import com.alibaba.aes.AEMSystemConfig;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class AESHttp {
    private static transient IpChange $ipChange;
    public static final String TAG = "AESHttp";
    private static final String METHOD_POST = "POST";
    /**
     * Base schema counting autolog_uv and autolog_pv over the five autolog dimensions, filtered to
     * Android, limited to [0,1000], sorted by autolog_uv descending, cache off; buildQueryBody
     * parses a fresh copy each call so added filters never pile up on the template.
     */
    private final String queryTemplate = "{\"indicators\":[\"autolog_uv\",\"autolog_pv\"],\"dimensions\":[\"autolog_xpath_st\",\"autolog_key\",\"autolog_alias\",\"autolog_container\",\"autolog_alias_id\"],\"filters\":[\"and\",{\"key\":\"os\",\"operator\":\"=\",\"value\":\"Android\"},],\"limit\":[0,1000],\"orders\":[{\"key\":\"autolog_uv\",\"type\":\"indicator\",\"order\":\"desc\"}],\"dataType\":\"raw\",\"cache\":false}";

    /**
     * The holder is initialised on the first instance() call, and JVM class initialisation creates
     * INSTANCE once even across threads.
     */
    private static class SingletonHolder {
        private static final AESHttp INSTANCE = new AESHttp();
    }

    public static AESHttp instance(){
        if (AndroidInstantRuntime.support($ipChange,"273613107")) {
            return (AESHttp)$ipChange.ipc$dispatch("273613107",new Object[0]);
        }
        return SingletonHolder.INSTANCE;
    }

    public String queryXPath(String dates[], String pid, String pageId) {
        if (AndroidInstantRuntime.support($ipChange,"-1096852838")) {
            return (String)$ipChange.ipc$dispatch("-1096852838",new Object[]{this,dates,pid,pageId});
        }
        // Null comes back when postQuery throws or returns no body.
        String data = buildQueryBody(dates,pid,pageId);
        String result = null;
        try {
            result = postQuery(data);
        }catch (IOException e){
            e.printStackTrace();
        }
        return result;
    }

    private String buildQueryBody(String dates[], String pid, String pageId) {
        if (AndroidInstantRuntime.support($ipChange,"-346180238")) {
            return (String)$ipChange.ipc$dispatch("-346180238",new Object[]{this,dates,pid,pageId});
        }
        JSONObject querySchema = JSONObject.parseObject(queryTemplate);
        JSONArray filters = querySchema.getJSONArray("filters");
        // dates needs at least two entries; dates[0] and dates[1] become the two bounds of a
        // between filter on ds, and all three values are spliced into the JSON text as given.
        JSONObject dateFilter = JSONObject.parseObject("{\"key\":\"ds\",\"operator\":\"between\",\"value\":[\""+dates[0]+"\",\""+dates[1]+"\"]}");
        JSONObject pidFilter = JSONObject.parseObject("{\"key\":\"pid\",\"operator\":\"=\",\"value\":\""+pid+"\"}");
        JSONObject pageFilter = JSONObject.parseObject("{\"key\":\"page_id\",\"operator\":\"=\",\"value\":\""+pageId+"\"}");
        // Afterwards filters reads ["and", os filter, ds filter, pid filter, page_id filter],
        // every condition following the leading "and".
        filters.add(dateFilter);
        filters.add(pidFilter);
        filters.add(pageFilter);
        JSONObject postData = new JSONObject();
        // The schema is stored as a JSON string rather than a nested object, so the body is
        // {"schema":"<escaped schema text>"}.
        postData.put("schema",querySchema.toString());
        return postData.toString();
    }

    private void logCookies(){
        if (AndroidInstantRuntime.support($ipChange,"1966568612")) {
            $ipChange.ipc$dispatch("1966568612",new Object[]{this});
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(AEMSystemConfig.getAEMUrl());
        // cookie values are session secrets, only their presence is logged
        Log.d(TAG,"aabbcc cookies:"+(cookies != null ? "<hidden>" : "null"));
    }

    private String postQuery(String data) throws IOException {
        if (AndroidInstantRuntime.support($ipChange,"1614807709")) {
            return (String)$ipChange.ipc$dispatch("1614807709",new Object[]{this,data});
        }
        URL url = new URL(AEMSystemConfig.getAEMQueryUrl());
        HttpsURLConnection connection = null;
        String response = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        BufferedWriter out = null;
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod(METHOD_POST);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("origin",AEMSystemConfig.getAEMUrl());
        connection.setRequestProperty("referer",AEMSystemConfig.getAEMUrl());
        // Cookies for the AEM site come from the WebView cookie store, so the query runs under
        // whatever session the WebView holds.
        connection.setRequestProperty("Cookie",CookieManager.getInstance().getCookie(AEMSystemConfig.getAEMUrl()));
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // With redirects not followed, a redirect to the login page shows up below as a non-200
        // code with a Location header.
        connection.setInstanceFollowRedirects(false);
        try {
            out = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
            out.write(data);
            out.flush();
            // Reading the header fields makes the connection send the written body and read the
            // status and headers.
            Map<String,List<String>> headers = connection.getHeaderFields();
            for (Map.Entry<String,List<String>> entry : headers.entrySet()) {
                String firstValue = entry.getValue().get(0);
                // cookie values are session secrets and are not logged
                if ("set-cookie".equalsIgnoreCase(entry.getKey())) {
                    Log.d(TAG,entry.getKey()+":<hidden>");
                } else {
                    Log.d(TAG,entry.getKey()+":"+firstValue);
                }
                if ("set-cookie".equalsIgnoreCase(entry.getKey())) {
                    List<String> cookies = entry.getValue();
                    if (cookies.size() > 0) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String aemUrl = AEMSystemConfig.getAEMUrl();
                        // Only the first Set-Cookie value is stored, and break stops the header
                        // scan once it is saved.
                        cookieManager.setCookie(aemUrl,cookies.get(0));
                        break;
                    }
                }
            }
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buf = new byte[1024];
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                byte[] result = baos.toByteArray();
                // Bytes are decoded with the platform default charset.
                response = new String(result);
                if (baos != null) {
                    baos.close();
                }
                if (is != null) {
                    is.close();
                }
                out.close();
            } else {
                //aem redirect to login page
                String location = connection.getHeaderField("Location");
                // The no-login IOException is caught by the catch below and only printed, so the
                // caller gets null.
                if (location.startsWith("/login?")
                        || location.startsWith("https://aem.internal.example/login?"))
                    throw new IOException("no login");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }
                // Streams may already be closed on the 200 path; closing again covers early exits,
                // and disconnect runs even when a close throws.
                InputStream es = connection.getErrorStream();
                if (es != null) {
                    es.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        }
        return response;
    }

}
