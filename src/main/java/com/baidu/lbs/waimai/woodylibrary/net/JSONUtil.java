/*
 * Reads one top-level value from a JSON string as text, and falls back to an empty string when the
 * input is null, cannot be parsed or lacks the key.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用JSONObject工具类,提高JSONObject使用的容错能力
 *
 */
public final class JSONUtil {
    private JSONUtil() {
    }

    /**
     * 从json串内取出某个key对应的数据
     *
     * @return 为null或无法转为string返回""
     */
    public static String extractValue(String json, String key) {
        String result = "";
        if (json == null || key == null) {
            return result;
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            // opt returns null for a missing key, so result stays ""; for example, key "a" on
            // {"a":1} yields "1".
            Object o = jsonObj.opt(key);
            if (o != null) {
                result = o.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
