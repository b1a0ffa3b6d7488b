/*
 * Parses a bridge params string into a JSONObject and turns null or unparsable input into null, so
 * callers need only a null check.
 */
package me.ele.privacycheck.plugin;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyCenterUtils {
    private transient static IpChange $ipChange;

    /**
     * string 转 json
     *
     * @param string 待解析的字符串
     * @return json，无法解析时为 null
     */
    public static JSONObject string2Json(String string) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30517148")) {
            return (JSONObject) ipChange.ipc$dispatch("30517148", new Object[]{string});
        }
        if (string == null) {
            return null;
        }
        // Text that is valid JSON but not an object, such as an array, also makes the JSONObject
        // constructor throw, so the result is null.
        try {
            return new JSONObject(string);
        } catch (JSONException e) {
            return null;
        }
    }

}
