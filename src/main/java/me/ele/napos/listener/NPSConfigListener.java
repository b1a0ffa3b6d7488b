/*
 * Contract for namespace config-update callbacks, plus storage auto-write and append flags.
 */
package me.ele.napos.listener;

import java.util.Map;

public interface NPSConfigListener {
    boolean enableAutoWriteStorage();

    void onConfigUpdate(String namespace, Map<String, String> content);

    boolean append();
}
