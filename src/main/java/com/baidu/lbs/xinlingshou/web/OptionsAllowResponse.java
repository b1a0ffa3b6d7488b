package com.baidu.lbs.xinlingshou.web;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers a cross-origin preflight (OPTIONS) request in the web view itself: an empty 200 that
 * allows the given origin, with credentials, the method and the headers the request asks for.
 */
public class OptionsAllowResponse {

    public static WebResourceResponse build(String origin, WebResourceRequest request) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", origin);
        headers.put("Access-Control-Allow-Credentials", "true");
        String method = header(request, "Access-Control-Request-Method");
        headers.put("Access-Control-Allow-Methods", method != null ? method : "GET, POST, OPTIONS");
        String asked = header(request, "Access-Control-Request-Headers");
        if (asked != null) {
            headers.put("Access-Control-Allow-Headers", asked);
        }
        return new WebResourceResponse("text/plain", "UTF-8", 200, "OK", headers,
                new ByteArrayInputStream(new byte[0]));
    }

    private static String header(WebResourceRequest request, String name) {
        Map<String, String> headers = request.getRequestHeaders();
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
