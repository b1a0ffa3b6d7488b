/*
 * Supplies base request headers built from a JSON parameter object.
 */
package me.ele.pkg_sdk.adapter;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface IPrefetchDataHandler {
    Map<String, String> getBaseHeader(JSONObject params);
}
