// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one request of a page
package com.taobao.android.weex_framework.common;

import java.util.HashMap;
import java.util.Map;

public class MUSRequest {
    public String url;
    public String method = "GET";
    public Map<String, String> paramMap = new HashMap<>();
    public String body;
    public int timeoutMs = 15000;
    public RequestContext requestContext;
    public static class RequestContext {
        public int instanceId;
    }
}
