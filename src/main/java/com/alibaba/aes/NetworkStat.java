/*
 * Describes one network request as a flat string map for tracking. Constructor values are always
 * written, the public optional fields only when non-empty, and type is fixed to api.
 */
package com.alibaba.aes;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点网络请求数据
 */
public class NetworkStat {

    public static final String RTYPE_MTOP = "mtop";

    public String method;
    public String body;
    public String params;
    public String headers;
    public String traceId;
    public String response;
    public String code;
    public String msg;

    private String url;
    private boolean success;
    private String status;
    private String duration;
    private String rtype;

    public NetworkStat(String url, boolean success, String status, String duration, String rtype) {
        this.url = url;
        this.success = success;
        this.status = status;
        this.duration = duration;
        this.rtype = rtype;
    }

    /**
     * Example: a MtopStat built with url u, success true, status 200 and duration 35, and nothing
     * else set, yields url, success, status, duration, rtype mtop, type api, and a method key
     * whose value is null. this.params is needed because the local map shares the name.
     */
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("url", url);
        params.put("success", String.valueOf(success));
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }

        params.put("status", status);

        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        params.put("duration", duration);

        if (!TextUtils.isEmpty(traceId)) {
            params.put("trace_id", traceId);
        }

        if (!TextUtils.isEmpty(this.params)) {
            params.put("params", this.params);
        }
        if (!TextUtils.isEmpty(headers)) {
            params.put("headers", headers);
        }

        params.put("rtype", rtype);

        params.put("method", method);
        if (!TextUtils.isEmpty(body)) {
            params.put("body", body);
        }

        params.put("type", "api");

        return params;
    }

    /**
     * Fixes rtype to mtop, so callers supply only the other four constructor values.
     */
    public static class MtopStat extends NetworkStat {
        public MtopStat(String url, boolean success, String status, String duration) {
            super(url, success, status, duration, RTYPE_MTOP);
        }
    }
}
