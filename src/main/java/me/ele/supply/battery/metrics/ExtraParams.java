/*
 * Process-wide singleton map of extra string parameters, merged in by the put calls and read back
 * through getParams.
 */
package me.ele.supply.battery.metrics;

import java.util.HashMap;
import java.util.Map;

public class ExtraParams {
    private Map<String, String> params = new HashMap<>();

    public static synchronized ExtraParams getInstance() {
        return HOLDER.INSTANCE;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(Map<String, String> extra) {
        params.putAll(extra);
    }

    /**
     * Returns the backing map itself, so callers see later puts and their own changes affect the
     * singleton.
     */
    public Map<String, String> getParams() {
        return params;
    }

    private static class HOLDER {
        private final static ExtraParams INSTANCE = new ExtraParams();
    }
}
