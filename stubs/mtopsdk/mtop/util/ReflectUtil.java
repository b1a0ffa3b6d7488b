// Stand-in for the gateway client (mtopsdk): turns parameters into the request's JSON data.
package mtopsdk.mtop.util;

import java.util.Map;

import org.json.JSONObject;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The map as a JSON object text; null keys and values are left out. */
    public static String convertMapToDataStr(Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    try {
                        json.put(entry.getKey(), entry.getValue());
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return json.toString();
    }
}
