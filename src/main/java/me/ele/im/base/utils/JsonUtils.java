package me.ele.im.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a JSON object into a map of strings.
 */
public class JsonUtils {
    public static Map<String, String> getMapFromStr(String json) {
        if (json == null || json.isEmpty()) {
            return Collections.emptyMap();
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return Collections.emptyMap();
            }
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
            return map;
        } catch (Exception e) {
            return Collections.emptyMap();
        }
    }
}
