/*
 * Keeps process-wide switches for snapshot mode and turns template node maps into SnapNode trees.
 * initSwitchConfig reads a JSON string to set the static flags and fill the black and white lists.
 * isEnable(nodeType) then checks, in order, the global flag, the black list, the "all" white flag
 * and the white list. forceSnapMode overrides both flags, but only in debug builds. parse runs
 * SnapNode's parse steps in a fixed order for one node map, and nested children recurse back
 * through it.
 */
package com.lorrezo.android.mist.flex.snap;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * mist模版快照构建器
 */
public class SnapBuilder {
    /**
     * When the instant runtime reports support for a method's key, that method passes its
     * arguments to this object's ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    private static final String KEY_ENABLE = "enable";
    private static final String KEY_ALL = "all";
    private static final String KEY_WHITE_LIST = "W";
    private static final String KEY_BLACK_LIST = "B";

    /**
     * Master switch. When false, isEnable(nodeType) returns false for every type, whatever the
     * lists hold.
     */
    private static boolean enabled;
    /**
     * True when the white list holds "all" or debug forcing is on. Every type not on the black
     * list then passes.
     */
    private static boolean allWhitelisted;
    /**
     * Both sets are only ever added to here, never cleared, so they keep entries from earlier
     * initSwitchConfig calls.
     */
    private static final HashSet<String> whiteList = new HashSet<>();
    private static final HashSet<String> blackList = new HashSet<>();

    /***
     * 快照模式是否可用
     */
    public static boolean isEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "242340095")) {
            return (boolean) ipChange.ipc$dispatch("242340095", new Object[0]);
        }
        return enabled;
    }

    /**
     * convertNodeTemplate runs last and removes the children, type, class and style entries from
     * the caller's map, so the map is changed after this call.
     */
    public static SnapNode parse(MistContext context, Map<String,Object> nodeData){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1510119131")) {
            return (SnapNode) ipChange.ipc$dispatch("1510119131", new Object[]{context, nodeData});
        }
        SnapNode snapNode = new SnapNode();
        snapNode.parseRepeat(nodeData);
        snapNode.parseLocalVariables(nodeData);
        snapNode.parseExist(nodeData);
        snapNode.convertNodeTemplate(context, nodeData);
        return snapNode;
    }

    /***
     * 强制使用快照模式,仅在调试模式下生效
     */
    public static void forceSnapMode(boolean able) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "189440074")) {
            ipChange.ipc$dispatch("189440074", new Object[]{Boolean.valueOf(able)});
           return;
        }
        // Outside debug mode the call does nothing, so config-driven flags cannot be overridden in
        // release builds.
        if (!MistCore.getInstance().isDebug()) {
            return;
        }
        SnapBuilder.enabled = able;
        SnapBuilder.allWhitelisted = able;
    }

    public static void initSwitchConfig(String config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2084457260")) {
            ipChange.ipc$dispatch("2084457260", new Object[]{config});
            return;
        }
        KbdLog.d("snapbuild config=" + config);
        if (TextUtils.isEmpty(config)) {
            enabled = false;
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            if (jsonObject == null) {
                enabled = false;
                return;
            }
            // Only a literal true enables the mode; a missing or non-true value leaves it off and
            // skips the lists.
            enabled = Boolean.TRUE.equals(jsonObject.getBoolean(KEY_ENABLE));
            if (!enabled) {
                return;
            }
            JSONArray blackJsonArray = jsonObject.getJSONArray(KEY_BLACK_LIST);
            if (blackJsonArray != null && !blackJsonArray.isEmpty()) {
                // The JSON array is cast as a whole, so its elements are not checked to be
                // strings.
                blackList.addAll((Collection<? extends String>) (Collection) blackJsonArray);
                // "all" in the black list turns the whole mode off, even if the white list would
                // allow types.
                if (blackList.contains(KEY_ALL)) {
                    enabled = false;
                    return;
                }
            }
            JSONArray whiteJsonArray = jsonObject.getJSONArray(KEY_WHITE_LIST);
            if (whiteJsonArray != null && !whiteJsonArray.isEmpty()) {
                whiteList.addAll((Collection<? extends String>) (Collection) whiteJsonArray);
                allWhitelisted = whiteList.contains(KEY_ALL);
            }
        } catch (Throwable throwable) {
            enabled = false;
        }
    }

    public static boolean isEnable(String nodeType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1282462217")) {
            return (boolean) ipChange.ipc$dispatch("1282462217", new Object[]{nodeType});
        }
        if (!enabled) {
            return false;
        }
        // The black list is checked before the white list, so it wins. For example, with
        // {"enable":true,"B":["text"],"W":["all"]}, "text" gets false and "image" gets true.
        if (blackList.contains(nodeType)) {
            return false;
        }
        if (allWhitelisted) {
            return true;
        }
        if (whiteList.contains(nodeType)) {
            return true;
        }
        return false;
    }
}
