/*
 * Validates a timing record map. validData requires a String "id" and a Number "value", then
 * passes the optional keys to validUnMustData. That method rejects a non-Map "tags" or "extra", a
 * non-String "page_name", and tag maps that fail validTag or hold non-String values. Most failures
 * log a debug message before returning false.
 */
package me.ele.wp.apfanswers.core.valid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class TimingValid extends BaseValid {
    public TimingValid(String type, String sdkid) {
        super(type, sdkid);
    }

    @Override
    public boolean validData(HashMap<String, Object> data) {

        /** &  id  is String , value is Number
         * &  tags  is Map ,number of cell <= 12 ,value is string
         * &  extra  is Map
         * &  page_name is String
         *
         */
        if (data == null || data.size() < 1) {
            return false;
        } else {
            if (data.containsKey("id") && data.containsKey("value")) {
                if (data.get("id") instanceof String
                        && data.get("value") instanceof Number) {
                    // Example: {"id":"launch","value":120,"tags":{"net":"wifi"}} passes. The same
                    // map with "tags":{"net":1} fails in validUnMustData, because 1 is not a
                    // String.
                    return validUnMustData(data, "tags", "extra", "page_name");
                } else {
                    ALog.debug("must have   id is String \n, value is Number");
                    return false;
                }
            } else {
                ALog.debug("must have   id is String \n, value is Number");
                return false;
            }
        }

    }


    @Override
    protected boolean validUnMustData(HashMap<String, Object> data, String... params) {
        // Each name in params turns on its own checks. A key absent from data is allowed, so only
        // optional keys that are present get checked.
        for (String param : params) {
            if (param.equals("tags")
                    && data.containsKey("tags") && data.get("tags") instanceof Map) {

                Map<String, Object> tags = (Map<String, Object>) data.get("tags");
                if (tags == null) continue;
                TextUtils.isEmpty(getSdkid());
                // validTag comes from BaseValid. The 12 passed here matches the cell limit
                // documented in validData.
                if (!validTag(tags, 12)) {
                    TextUtils.isEmpty(getSdkid());
                    ALog.debug(param + "tags is must " + " <=" + 12);
                    return false;
                }
                for (Object o : tags.values()) {
                    if (!(o instanceof String)) {
                        ALog.debug(param + "extra is must hashmap" + " and value of cell " + " is string");
                        return false;
                    }
                }
            }
            // A "tags" key mapped to null passes, because this test only rejects non-null values.
            if (param.equals("tags")
                    && data.get("tags") != null && !(data.get("tags") instanceof Map)) {
                ALog.debug("tags is must map");
                return false;
            }
            // An "extra" or "page_name" key mapped to null fails, because null is not an instance
            // of Map or String.
            if (param.equals("extra")
                    && data.containsKey("extra") && !(data.get("extra") instanceof Map)) {
                ALog.debug("extra is must map");
                return false;
            }
            if (param.equals("page_name")
                    && data.containsKey("page_name") && !(data.get("page_name") instanceof String)) {
                ALog.debug(param + " is must" + "String");
                return false;
            }

        }
        return true;
    }
}
