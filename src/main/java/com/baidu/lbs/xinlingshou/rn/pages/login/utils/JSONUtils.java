/*
 * Reads one top-level value from a JSON object string as text, returning an empty string for null
 * arguments, unparsable input or a missing key.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {
    private JSONUtils() {

    }

    public static String extractValue(String jsonString, String key) {
        if (jsonString != null && key != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Non-string values are converted with toString, so {"n":1} gives "1" and a JSON
                // null gives "null".
                Object v = jsonObject.opt(key);
                if (v != null) {
                    return v.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
