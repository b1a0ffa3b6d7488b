// Stand-in for the Weex engine abilities (an engine, not rebuilt): one gateway call as a page describes it.
package com.taobao.android.weex_ability.mtop;

import java.util.HashMap;
import java.util.Map;

public class MtopServerParams {
    public String api;
    public String v;
    public boolean post;
    public String type;
    public boolean isHttps;
    public boolean ecode;
    public int wuaFlag;
    public String ttid;
    /** Milliseconds to wait for the network after a cached answer. */
    public int timer;
    public String sessionOption;
    public String mpHost;
    public String bizTopic;
    public String dataString;

    private final Map<String, String> dataMap = new HashMap<>();
    private Map<String, String> headers;

    public void addData(String key, String value) {
        dataMap.put(key, value);
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    /** Null when the page sent no extra headers. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return "MtopServerParams{api=" + api + ", v=" + v + ", post=" + post + ", data=" + dataString + "}";
    }
}
