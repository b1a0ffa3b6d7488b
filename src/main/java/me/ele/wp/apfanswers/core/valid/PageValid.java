/*
 * Validates page data: page_name (String), status (Number) and time (Number) are required, status
 * must be 0 or 1, and optional did_appear_time, touch and extra are type-checked when present.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class PageValid extends BaseValid {


    public PageValid(String type, String sdKid) {
        super(type, sdKid);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        if (map == null || map.size() < 1) {
            return false;
        }

        // All three keys must be present; a key mapped to null passes here but fails the type
        // check that follows.
        if (!map.containsKey("page_name") || !map.containsKey("status") || !map.containsKey("time")) {
            ALog.debug(" must have key : page_name,status,status,time");
            return false;
        }

        if (!(map.get("page_name") instanceof String) || !(map.get("status") instanceof Number)
            || !(map.get("time") instanceof Number)) {
            ALog.debug(" must have key : page_name is String,status is Number,time is Number");
            return false;
        }

        // intValue truncates, so status 0.9 becomes 0 and passes, while 2 fails.
        int status = ((Number) map.get("status")).intValue();
        if (status != 1 && status != 0) {
            ALog.debug(" must have key : page_name is String,status is Number,time is Number");
            return false;
        }

        // Optional keys are checked in this order, and the first mismatch returns false.
        return validUnMustData(map, "did_appear_time", "touch", "extra");
    }


    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        for (String key : args) {

            if (key.equals("did_appear_time")) {
                // did_appear_time accepts any Number subtype; absence passes.
                if (map.containsKey("did_appear_time") && !(map.get("did_appear_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("touch")) {
                // touch must be a String when present, so an Integer value fails.
                if (map.containsKey("touch") && !(map.get("touch") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("extra")) {
                if (map.containsKey("extra") && !(map.get("extra") instanceof Map)) {
                    ALog.debug("extra is must map");
                    return false;
                }
            }
        }

        return true;
    }
}
