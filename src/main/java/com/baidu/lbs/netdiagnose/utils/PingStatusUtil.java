/*
 * Pulls single fields out of raw ping and traceroute output text with regular expressions: the hop
 * address after "From ", the replying host of the first echo reply, and the time and ttl values.
 * Each method compiles its pattern on every call and returns only the first match. It returns an
 * empty string for null, empty or unmatched input, so callers never get null. Before its own
 * logic, each method asks PatchProxy whether a loaded Robust patch takes over that method index,
 * and returns the patched result if so.
 */
package com.baidu.lbs.netdiagnose.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc  : Ping 状态相关工具类
 * </pre>
 */

public class PingStatusUtil {

    /**
     * Passed to PatchProxy in every method so that a loaded Robust patch can replace the method
     * identified by its numeric index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String MATCH_TRACE_IP  = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";
    private static final String MATCH_PING_IP   = "(?<=from ).*(?=: icmp_seq=1 ttl=)";
    /**
     * Takes the digits and dots right after "time=", so "time=3.21 ms" gives "3.21". If "time=" is
     * followed by a non-digit, the match is an empty string.
     */
    private static final String MATCH_PING_TIME = "(?<=time=)([0-9]|\\.)*";
    /**
     * Same shape as the time pattern, so "ttl=56 time=3.21" gives "56".
     */
    private static final String MATCH_PING_TTL  = "(?<=ttl=)([0-9]|\\.)*";

    /**
     * 获取 Trace ip
     */
    public static String getTraceIp(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 1087, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 1087, new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        Pattern compile = Pattern.compile(MATCH_TRACE_IP);
        Matcher matcher = compile.matcher(content);
        // find() stops at the first occurrence; any later replies in the same text are ignored.
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * 获取 Ping IP
     */
    public static String getPingIp(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 1088, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 1088, new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        Pattern compile = Pattern.compile(MATCH_PING_IP);
        Matcher matcher = compile.matcher(content);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * 获取 Ping time
     */
    public static String getPingTime(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 1089, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 1089, new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        Pattern compile = Pattern.compile(MATCH_PING_TIME);
        Matcher matcher = compile.matcher(content);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * 获取 Ping ttl
     */
    public static String getPingTtl(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        Pattern compile = Pattern.compile(MATCH_PING_TTL);
        Matcher matcher = compile.matcher(content);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

}
