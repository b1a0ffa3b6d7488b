// Stand-in for the request pre-scheduling kit: one page document request to send ahead of the page.
package com.taobao.android.tschedule.taskcontext;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import java.util.List;
import java.util.Map;

public class HttpTaskContext {
    public String type;
    public String version;
    public String bizCode;
    public HttpParams params;

    public static class HttpParams {
        public String url;
        public JSONObject apiParams;
        /** Page query parameters that the request never takes its values from. */
        public List<String> queryBlackList;
        public Map<String, String> header;
        public String requestType = "GET";
        public String charset = "UTF-8";
        public boolean followRedirects;
        public int retryTime;
        public transient ScheduleProtocolCallback callback;
    }
}
