/*
 * Wraps fastjson parsing, serialising and typed field reads so that any Throwable is swallowed and
 * becomes null or a caller-supplied default instead of propagating. The getString, getBoolean and
 * getLong readers check containsKey first, so a missing key and a failed conversion both give the
 * fallback. The getJsonObject, getJsonArray and getInteger readers skip that check and rely on the
 * catch alone, so a null container also yields null. The primitive variants getBooleanValue and
 * getLongValue build on the boxed readers and substitute their default whenever those return null.
 */
package me.ele.pkg_sdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    private static final String TAG = "JsonUtil";

    public static String toJSONString(Object object) {
        try {
            // Returns null when serialisation throws, so a null result can mean either failure or
            // whatever fastjson produces for the input.
            return JSON.toJSONString(object);
        } catch (Throwable t) {

        }
        return null;
    }

    public static JSONObject parseObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Throwable t) {

        }
        return null;
    }

    public static boolean containsKey(JSONObject jsonObject, String key) {
        if (jsonObject != null && key != null) {
            return jsonObject.containsKey(key);
        }
        return false;
    }

    /**
     * 提供默认值为null的String获取方法
     *
     * @param jsonObject
     * @param key
     * @return
     */
    public static String getString(JSONObject jsonObject, String key) {
        return getString(jsonObject, key, null);
    }

    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        try {
            // Only an absent key falls back to defaultValue; a key present with a JSON null yields
            // null from getString rather than the default.
            if (jsonObject != null && jsonObject.containsKey(key)) {
                return jsonObject.getString(key);
            }
        } catch (Throwable t) {

        }
        return defaultValue;
    }

    public static Boolean getBoolean(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null && jsonObject.containsKey(key)) {
                return jsonObject.getBoolean(key);
            }
        } catch (Throwable t) {

        }
        return null;
    }

    public static boolean getBooleanValue(JSONObject jsonObject, String key, boolean defaultVal) {
        Boolean value = getBoolean(jsonObject, key);
        // A present key whose value cannot be converted ends up here as null too, e.g. {"a":"x"}
        // with defaultVal true returns true.
        return value != null ? value : defaultVal;
    }

    public static Long getLong(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null && jsonObject.containsKey(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Throwable t) {

        }
        return null;
    }

    public static long getLongValue(JSONObject jsonObject, String key, long defaultVal) {
        Long value = getLong(jsonObject, key);
        return value != null ? value : defaultVal;
    }

    public static JSONObject getJsonObject(JSONArray jsonArray, int index) {
        try {
            // A null array or an out-of-range index both throw inside the try and give null.
            return jsonArray.getJSONObject(index);
        } catch (Throwable t) {

        }
        return null;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getJSONObject(key);
        } catch (Throwable t) {

        }
        return null;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getJSONArray(key);
        } catch (Throwable t) {

        }
        return null;
    }

    public static Integer getInteger(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getInteger(key);
        } catch (Throwable t) {

        }
        return null;
    }

}
