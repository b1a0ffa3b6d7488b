/*
 * Holds key-element sets, seeded from a map shaped like the parsed keyElementsList config, updated
 * or removed per page object or pageCode, and looked up by combo key.
 */
package me.ele.ewatcher.config;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;

public interface IEWatcherKeyElementConfig {
    void initKeyElementWhenCreate(Map<String, Set<String>> keyElementMap);

    void operateKeyElements(Object object, JSONObject keyElements);

    void operateKeyElements(String pageCode, JSONObject keyElements);
    void removeConfig(Object object);
    void removeConfig(String pageCode);
    Set<String> getKeyElements(String keyCombo);
}
