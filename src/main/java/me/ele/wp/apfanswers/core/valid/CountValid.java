/*
 * Validates count data: a non-empty map with a String id, then optional tags, extra and page_name
 * are type-checked in that order, failing on the first problem found.
 */
package me.ele.wp.apfanswers.core.valid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class CountValid extends BaseValid {


    public CountValid(String type, String sdKid) {
        super(type, sdKid);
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

        if (!(map.get("id") instanceof String)) {
            //id 必须是 String
            ALog.debug("  id is String ");
            return false;
        }

        // Each named key is optional; a missing key passes, and only a present key of the wrong
        // type fails.
        return validUnMustData(map, "tags", "extra", "page_name");
    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        for (String key : args) {

            if (key.equals("tags")) {
                // A tags value that is not a Map is skipped rather than rejected, unlike extra
                // below.
                if (map.containsKey("tags") && map.get("tags") instanceof Map) {
                    Map tagMap = (Map) map.get("tags");
                    if (tagMap == null) {
                        continue;
                    }
                    int maxCount = TRACE_TAG_COUNT_LIMIT;
                    // A non-empty sdkid selects the count-and-timing SDK limit, otherwise the
                    // trace limit; both are 12.
                    if (!TextUtils.isEmpty(getSdkid())) {
                        maxCount = BaseValid.COUNT_AND_TIMING_TAG_COUNT__SDK_LIMIT;
                    }
                    if (!validTag(tagMap, maxCount)) {
                        ALog.debug(key + "tags is must  <=" + maxCount);
                        return false;
                    }

                    // After the count check every tag value must be a String; for example tags
                    // {"a": 1} fails even though its size is within the limit.
                    for (Object tagValue : tagMap.values()) {
                        if (!(tagValue instanceof String)) {
                            ALog.debug(key + "extra is must hashmap and value of cell  is string");
                            return false;
                        }
                    }

                }
            }

            if (key.equals("extra")) {
                if (map.containsKey("extra")) {
                    // A present extra key must hold a Map; a null value fails because null is not
                    // a Map.
                    if (!(map.get("extra") instanceof Map)) {
                        ALog.debug("extra is must map");
                        return false;
                    }
                }
            }

            if (key.equals("page_name")) {
                if (map.containsKey("page_name")) {
                    if (!(map.get("page_name") instanceof String)) {
                        ALog.debug(key + " is mustString");
                        return false;
                    }
                }
            }

        }

        return true;
    }
}
