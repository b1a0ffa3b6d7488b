/*
 * Validates network-business data by requiring only a numeric status in a non-empty map; its
 * validUnMustData override checks that tags and extra are Maps when present.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class NetworkBusinessValid extends BaseValid {

    public NetworkBusinessValid(String type, String sdkid) {
        super(type, sdkid);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        if (map == null || map.size() < 1) {
            return false;
        }

        // status is the only required key; any Number passes with no range check, so 404 is
        // accepted.
        if (!map.containsKey("status") || !(map.get("status") instanceof Number)) {
            //status 是必须的
            ALog.debug(" must have key : status is Number");
            return false;
        }
        return true;
    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        for (String key : args) {

            if (key.equals("tags")) {
                // A present tags or extra key fails if its value is not a Map, including a null
                // value.
                if (map.containsKey("tags") && !(map.get("tags") instanceof Map)) {
                    ALog.debug("tags is must map");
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
