/*
 * Static helpers that generate random trace ids and URL-encode strings.
 */
package com.taobao.opentracing.impl;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * @ClassName Utils
 * @Description 工具类
 */
public class Utils {

    private static transient IpChange $ipChange;

    /**
     * Fixed first two characters of every id that traceId() returns.
     */
    private static final String traceIdPrefix = "02";

    /**
     * @return 生成traceId
     */
    public static String traceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1386319506")) {
            return (String) ipChange.ipc$dispatch("-1386319506", new Object[0]);
        }
        // A UUID string has 36 characters, four of them hyphens. Removing the hyphens leaves 32
        // hex digits, so each id is "02" plus 32 characters, 34 in all.
        return new StringBuilder(36).append(traceIdPrefix).append(UUID.randomUUID().toString().replaceAll("-", "")).toString();
    }

    public static String urlEncode(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3457033")) {
            return (String) ipChange.ipc$dispatch("3457033", new Object[]{value});
        }
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Form-style encoding; for example, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On UnsupportedEncodingException the value is returned unencoded.
            return value;
        }
    }
}
