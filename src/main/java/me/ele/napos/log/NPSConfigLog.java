/*
 * Debug logging for configuration, gated by one global static switch. Each message gets the config
 * tag and passes through StringUtil.getSecurityContent before reaching DebugLogger.
 */
package me.ele.napos.log;

import java.util.HashMap;
import java.util.Map;

import me.ele.napos.NPSConfig;
import me.ele.napos.utils.GsonFactory;
import me.ele.napos.utils.StringUtil;
import me.ele.napos.utils.debug.DebugLogger;

public class NPSConfigLog {
    /**
     * False by default; every method checks it first, so nothing is built or serialized while
     * logging is off.
     */
    public static boolean enableLog;

    public static void log(String content) {
        if (enableLog) {
            DebugLogger.d(NPSConfig.NPS_CONFIG_TAG.concat(" : ").concat(StringUtil.getSecurityContent(content)));
        }
    }

    public static void logVersionConfig(String nameSpace, Map<String, String> value) {
        if (enableLog) {
            // A null map is logged as an empty JSON object instead of failing.
            if (value == null) {
                value = new HashMap<>();
            }
            // The namespace goes through getSecurityContent here and again in log.
            log("nameSpace更新配置: ".concat(StringUtil.getSecurityContent(nameSpace)).concat(" \n value :")
                    .concat(GsonFactory.getGson().toJson(value)));
        }
    }

    /**
     * Gives the same output and prefix as logVersionConfig; only the parameter name differs.
     */
    public static void logConfig(String key, Map<String, String> value) {
        if (enableLog) {
            if (value == null) {
                value = new HashMap<>();
            }
            log("nameSpace更新配置: ".concat(StringUtil.getSecurityContent(key)).concat(" \n value :")
                    .concat(GsonFactory.getGson().toJson(value)));
        }
    }
}
