/*
 * Validates a trace record map. validData requires a String "metric_name" and a Map "fields", then
 * validUnMustData checks three things: every fields value is a Number; a present "tags" Map passes
 * validTag with limit 12 and holds only String values; a present "extra" is a Map. Any failed
 * check returns false.
 */
package me.ele.wp.apfanswers.core.valid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class TraceValid extends BaseValid {

    public TraceValid(String type, String sdkid) {
        super(type, sdkid);
    }

    @Override
    public boolean validData(HashMap<String, Object> data) {
        /** &  metric_name  is String ,fields is Map ,value is number
         * &  tags  is Map ,number of cell <= 12 ,value is string
         * &  extra  is Map
         *
         */


        if (data == null || data.size() < 1) {
            return false;
        } else {
            if (data.containsKey("metric_name") && data.containsKey("fields")) {
                if (data.get("metric_name") instanceof String
                        && data.get("fields") instanceof Map) {
                    // Example: {"metric_name":"db","fields":{"cost":12.5}} passes, but
                    // "fields":{"cost":"12.5"} fails because the value is a String. An empty
                    // fields map passes, since it has no values to reject.
                    return validUnMustData(data, "fields", "tags", "extra");
                } else {
                    // Wrong types for the two required keys return false without logging.
                    return false;
                }
            } else {
                return false;
            }
        }

    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> data, String... params) {

        for (String param : params) {
            if (param.equals("fields")
                    && data.containsKey("fields") && data.get("fields") instanceof Map) {
                Map<String, Object> fields = (Map<String, Object>) data.get("fields");
                if (fields == null) continue;
                for (Object o : fields.values()) {
                    if (!(o instanceof Number)) {
                        ALog.debug(param + "fields is must hashmap" + " and value of cell " + " is number");
                        return false;
                    }
                }

            }
            if (param.equals("tags")
                    && data.containsKey("tags") && data.get("tags") instanceof Map) {
                Map<String, Object> tags = (Map<String, Object>) data.get("tags");
                if (tags == null) continue;
                TextUtils.isEmpty(getSdkid());
                if (!validTag(tags, 12)) {
                    TextUtils.isEmpty(getSdkid());
                    ALog.debug(param + "tags is must " + " <=" + 12);
                    return false;
                }
                for (Object o : tags.values()) {
                    if (!(o instanceof String)) {
                        ALog.debug(param + "tags is must hashmap" + " and value of cell " + " is string");
                        return false;
                    }
                }
            }
            // An "extra" key mapped to null fails here, while a missing key is allowed.
            if (param.equals("extra")
                    && data.containsKey("extra") && !(data.get("extra") instanceof Map)) {
                ALog.debug("extra is must map");
                return false;
            }
        }
        return true;
    }
}
