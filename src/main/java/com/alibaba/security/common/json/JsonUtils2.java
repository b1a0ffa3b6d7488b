/*
 * Converts between JSON text and Java objects, using fastjson for parsing and serialising and
 * org.json for turning maps into strings. Most helpers turn null or empty input, and any failure
 * they catch, into null or an empty string instead of throwing. The one-argument parseObject
 * wrapper is the exception: it lets fastjson errors reach the caller. The methods share no state
 * and need no call order.
 */
package com.alibaba.security.common.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class JsonUtils2 {
    private final static String TAG = "JsonUtils";

    /**
     * Passes safe as false, so fastjson parse errors propagate to the caller; only null or empty
     * input yields null here.
     */
    private static <T> T parseObject(final String jsonStr, final Class<T> clazz) {
        return parseObjectSafely(jsonStr, clazz, false);
    }

    private static Map<String, Object> parseToMap(String json) {
        return JSONObject.parseObject(json);
    }
 
    private static <T> T parseObject(final String jsonStr, Type type) {
        // The cast to T is unchecked, so a wrong type shows up where the caller uses the result,
        // not at this line.
        return (T) JSONObject.parseObject(jsonStr, type);
    }

    /**
     * Empty input and any parse failure both give null, so callers cannot tell the two cases
     * apart.
     */
    public static <T> List<T> parseArray(String jsonStr, Class<T> t) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            try {
                return JSON.parseArray(jsonStr, t);
            } catch (Throwable e) {
            }
        }
        return null;
    }

    public static <T> T parseObjectSafely(final String jsonStr, final Class<T> clazz, boolean safe) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // With safe true, any Throwable from parsing becomes null; with safe false it reaches the
        // caller.
        if (safe) {
            try {
                return JSON.parseObject(jsonStr, clazz);
            } catch (Throwable e) {
                return null;
            }
        } else {
            return JSON.parseObject(jsonStr, clazz);
        }
    }

    /**
     * 将 object 序列化成 json 字符串
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return JSON.toJSONString(object);
        } catch (Throwable e) {
            return "";
        }
    }

    private static org.json.JSONObject mapToJsonObject(Map<String, Object> test) {
        if (test == null) {
            return null;
        }
        org.json.JSONObject object = new org.json.JSONObject();
        for (Map.Entry<String, Object> entry : test.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            try {
                // An entry that org.json rejects with JSONException is dropped, and the remaining
                // entries are still copied.
                object.put(key, val);
            } catch (JSONException e) {
                continue;
            }
        }
        return object;
    }

    public static String mapToJsonString(Map map) {
        org.json.JSONObject object = mapToJsonObject(map);
        if (object == null) {
            return "";
        }
        return object.toString();
    }

    /**
     * 判断是否是一个有效的json
     */
    public static boolean isValidJson(String json) {
        try {
            // Validity means only that fastjson's JSONObject.parseObject returns without throwing.
            JSONObject.parseObject(json);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
