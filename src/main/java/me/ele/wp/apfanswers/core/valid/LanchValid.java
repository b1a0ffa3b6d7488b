/*
 * Validates timing data whose required keys are total and pre_main, both Numbers; an optional
 * extra must be a Map when present.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class LanchValid extends BaseValid {


    public LanchValid(String type, String sdKid) {
        super(type, sdKid);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        if (map == null || map.size() < 1) {
            return false;
        }

        // Both keys are required; a map holding only total fails here before any type is checked.
        if (!map.containsKey("total") || !map.containsKey("pre_main")) {
            //total, pre_main 是必须的
            ALog.debug(" must have key : total, pre_main");
            return false;
        }

        // Any Number subtype passes, such as Integer or Long; a null value fails.
        if (!(map.get("total") instanceof Number) || !(map.get("pre_main") instanceof Number)) {
            //total, pre_main 必须是 Number
            ALog.debug("  total is Number \n, pre_main is Number");
            return false;
        }

        return validUnMustData(map, "extra");
    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        for (String key : args) {


            // A missing extra passes; a present extra of any non-Map type, or null, fails.
            if (key.equals("extra")) {
                if (map.containsKey("extra")) {
                    if (!(map.get("extra") instanceof Map)) {
                        ALog.debug("extra is must map");
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
