/*
 * Validates business data: the map must be non-empty and hold a String id, after which an optional
 * tags map is checked against the tag-count limit.
 */
package me.ele.wp.apfanswers.core.valid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class BusinessValid extends BaseValid {

    public static final String ERR_CODE = "error_code";
    public static final String STATE = "state";
    public static final String ACTION = "action";

    public BusinessValid(String type, String sdkId) {
        super(type, sdkId);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        if (map == null || map.size() < 1) {
            return false;
        }

        if (!map.containsKey("id")) {
            //id 是必须的
            ALog.debug(" must have key : id");
            return false;
        }

        // containsKey has passed, but a null id still fails here because null is not an instance
        // of String.
        if (!(map.get("id") instanceof String)) {
            //id 必须是 String
            ALog.debug("  id is String ");
            return false;
        }

        return validUnMustData(map, "tags");
    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        // Only the "tags" name is handled; any other name in args is ignored.
        for (String key : args) {

            if (key.equals("tags")) {
                // A tags value that is absent or not a Map is not rejected; only a Map's size is
                // limited.
                if (map.containsKey("tags") && map.get("tags") instanceof Map) {
                    Map tagMap = (Map) map.get("tags");
                    if (tagMap != null) {
                        int maxCount = TRACE_TAG_COUNT_LIMIT;
                        // A non-empty sdkid selects the SDK limit, otherwise the trace limit; both
                        // are 12 here.
                        if (!TextUtils.isEmpty(getSdkid())) {
                            maxCount = BaseValid.TRACE_TAG_COUNT_SDK_LIMIT;
                        }

                        if (!validTag(tagMap, maxCount)) {
                            ALog.debug(key + "tags is must  <=" + maxCount);
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

}
