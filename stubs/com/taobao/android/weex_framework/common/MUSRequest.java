// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one request of a page
package com.taobao.android.weex_framework.common;

import com.taobao.android.weex_framework.devtool.NetworkResourceType;

import java.util.HashMap;
import java.util.Map;

public class MUSRequest {
    public String url;
    public String method = "GET";
    /** Request headers. */
    public Map<String, String> params = new HashMap<>();
    public String body;
    public int timeOutMs = 15000;
    public RequestContext requestContext;
    public static class RequestContext {
        public final NetworkResourceType resourceType;
        public final int instanceId;

        public RequestContext(NetworkResourceType resourceType, int instanceId) {
            this.resourceType = resourceType;
            this.instanceId = instanceId;
        }
    }
}
