/*
 * Lifts selected entries out of a URL-encoded "gokey" event parameter into the top-level event
 * params, using per-key lists loaded from a JSON config. setGokeyWhiteList fills two static
 * key-to-HandleConfig maps. flatGokey reads those maps, takes gokey entries already decoded by
 * gokeyStr2Map, and re-encodes whatever it did not lift with gokeyMap2Str. The config must be
 * loaded first, since flatGokey hands params back unchanged while the white-list map is empty.
 * Each non-empty config clears and refills both maps.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GokeyHelper {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key string, that method
     * passes its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;

    /**
     * Per-key lists from the config: white-list entries fill only forbidList, and black-list
     * entries fill only allowList. Both start empty, and setGokeyWhiteList replaces them only with
     * a non-empty config array.
     */
    static class HandleConfig {

        public List<String> forbidList = new ArrayList();
        public List<String> allowList = new ArrayList();

        HandleConfig() {
        }
    }

    /**
     * Keyed by gokey entry name. A "*" key switches flatGokey from lifting only the listed keys to
     * lifting every key.
     */
    private static Map<String, HandleConfig> whiteListConfigs = new ConcurrentHashMap();
    /**
     * Read by flatGokey only when whiteListConfigs holds "*".
     */
    private static Map<String, HandleConfig> blackListConfigs = new ConcurrentHashMap();

    /**
     * Expects
     * {"white_list":{key:{"forbidden":[pageSpm,...]}},"black_list":{key:{"allow":[pageSpm,...]}}}.
     * A blank string or an empty JSON object leaves the previous config in place.
     */
    public static void setGokeyWhiteList(String configJson) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1251511661")) {
            ipChange.ipc$dispatch("-1251511661", new Object[]{configJson});
            return;
        }
        if (StringUtils.isNotBlank(configJson)) {
            JSONObject jsonObj = JSON.parseObject(configJson);
            if (jsonObj != null && !jsonObj.isEmpty()) {
                // Cleared as soon as the object is non-empty, so a config with only "black_list"
                // empties the white list and turns flatGokey into a pass-through.
                whiteListConfigs.clear();
                JSONObject white_list = jsonObj.getJSONObject("white_list");
                if (white_list != null && !white_list.isEmpty()) {
                    for (String key : white_list.keySet()) {
                        // Blank keys and null entries are skipped.
                        if (StringUtils.isNotBlank(key)) {
                            JSONObject item = white_list.getJSONObject(key);
                            if (item != null) {
                                HandleConfig handleConfig = new HandleConfig();
                                // A key with no "forbidden" array, or an empty one, is still
                                // registered with an empty forbidList, so it is lifted on every
                                // page.
                                if (item.containsKey("forbidden")) {
                                    JSONArray array = item.getJSONArray("forbidden");
                                    if (array != null && !array.isEmpty()) {
                                        handleConfig.forbidList = array.toJavaList(String.class);
                                    }
                                }
                                whiteListConfigs.put(key, handleConfig);
                            }
                        }
                    }
                }
                // Also cleared for every non-empty config, even one without "black_list".
                blackListConfigs.clear();
                JSONObject black_list = jsonObj.getJSONObject("black_list");
                if (black_list != null && !black_list.isEmpty()) {
                    for (String key2 : black_list.keySet()) {
                        if (StringUtils.isNotBlank(key2)) {
                            JSONObject item2 = black_list.getJSONObject(key2);
                            if (item2 != null) {
                                HandleConfig handleConfig2 = new HandleConfig();
                                // A key with no "allow" array, or an empty one, keeps an empty
                                // allowList, so it stays blocked on every page.
                                if (item2.containsKey("allow")) {
                                    JSONArray array2 = item2.getJSONArray("allow");
                                    if (array2 != null && !array2.isEmpty()) {
                                        handleConfig2.allowList = array2.toJavaList(String.class);
                                    }
                                }
                                blackListConfigs.put(key2, handleConfig2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * params holds the event params, gokeyEntries the decoded gokey entries, and pageSpm the page
     * spm to test against the lists. Returns params itself when there is nothing to lift; otherwise
     * it returns a new map and leaves both inputs unchanged.
     */
    public static Map<String, String> flatGokey(Map<String, String> params, Map<String, String> gokeyEntries, String pageSpm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1699614500")) {
            return (Map) ipChange.ipc$dispatch("-1699614500", new Object[]{params, gokeyEntries, pageSpm});
        } else if (params == null || gokeyEntries == null || gokeyEntries.isEmpty() || whiteListConfigs == null || whiteListConfigs.isEmpty()) {
            return params;
        } else {
            // Lifted entries are written into this copy and overwrite any param of the same name,
            // so a gokey value wins over a top-level one.
            Map<String, String> result = new HashMap<>(params);
            // LinkedHashMap keeps the decoded order, so the entries left behind are re-encoded in
            // their original order.
            Map<String, String> remainingEntries = new LinkedHashMap<>(gokeyEntries);
            String gokeySpm = remainingEntries.get("spm");
            // A non-blank "spm" inside gokey decides the page, in place of pageSpm.
            if (StringUtils.isNotBlank(gokeySpm)) {
                pageSpm = SpmUtils.getPageSpmBySpmId(gokeySpm, false);
            }
            // In "*" mode every non-blank gokey key is lifted except those the black list blocks.
            // The forbidden list under "*" is not read here.
            if (whiteListConfigs.containsKey("*")) {
                List<String> blockedKeys = new ArrayList<>();
                if (blackListConfigs != null && !blackListConfigs.isEmpty()) {
                    for (String key : blackListConfigs.keySet()) {
                        HandleConfig handleConfig = blackListConfigs.get(key);
                        // A black-listed key is blocked unless its allowList names the current
                        // page spm. Example: black_list {"uid":{"allow":["a.b"]}} lifts uid on
                        // page "a.b" but leaves it in gokey on page "a.c".
                        if (StringUtils.isNotBlank(key) && handleConfig != null && !handleConfig.allowList.contains(pageSpm)) {
                            blockedKeys.add(key);
                        }
                    }
                }
                List<String> liftedKeys = new ArrayList<>();
                for (String key : remainingEntries.keySet()) {
                    if (StringUtils.isNotBlank(key) && !blockedKeys.contains(key)) {
                        result.put(key, remainingEntries.get(key));
                        liftedKeys.add(key);
                    }
                }
                // Removal waits until the loop ends, because removing from remainingEntries while
                // iterating its keySet would throw ConcurrentModificationException.
                for (String key : liftedKeys) {
                    remainingEntries.remove(key);
                }
            } else {
                // In listed mode only keys named in the white list are lifted, and a key is
                // skipped on any page in its forbidList.
                for (String key : whiteListConfigs.keySet()) {
                    if (remainingEntries.containsKey(key)) {
                        HandleConfig handleConfig2 = whiteListConfigs.get(key);
                        if (handleConfig2 != null && !handleConfig2.forbidList.contains(pageSpm)) {
                            // remove returns the value, so the entry moves out of gokey and into
                            // result in one step. Removing here does not disturb the loop, which
                            // walks whiteListConfigs rather than remainingEntries.
                            result.put(key, remainingEntries.remove(key));
                        }
                    }
                }
            }
            // Only the entries that were not lifted are re-encoded. If none remain, any gokey
            // already in params is left as it was.
            String gokeyMap2Str = gokeyMap2Str(remainingEntries);
            if (StringUtils.isNotBlank(gokeyMap2Str)) {
                // The reduced string replaces the original gokey in result.
                result.put("gokey", gokeyMap2Str);
            }
            return result;
        }
    }

    /**
     * Decodes the whole string first and only then splits on "&" and "=", so an encoded "&" or "="
     * inside a value also acts as a separator. Example: "a=1&b&c=x=y&=v" gives a=1, b="" and c=x,
     * while "=v" is dropped for its blank key. A repeated key keeps its last value, and blank
     * input returns null.
     */
    public static Map<String, String> gokeyStr2Map(String gokey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784339754")) {
            return (Map) ipChange.ipc$dispatch("1784339754", new Object[]{gokey});
        } else if (StringUtils.isBlank(gokey)) {
            return null;
        } else {
            String[] pairs = LTrackerUtils.urlDecode(gokey).split("&");
            // Splitting a string made only of "&", such as a decoded "&&", yields no elements,
            // which also returns null.
            if (pairs.length <= 0) {
                return null;
            }
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : pairs) {
                if (StringUtils.isNotBlank(pair)) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length >= 1 && StringUtils.isNotBlank(keyValue[0])) {
                        // Both "k" and "k=" land here, because split drops trailing empty strings,
                        // and both map k to "".
                        if (keyValue.length == 1) {
                            map.put(keyValue[0], "");
                        } else {
                            if (keyValue[1] == null) {
                                keyValue[1] = "";
                            }
                            map.put(keyValue[0], keyValue[1]);
                        }
                    }
                }
            }
            return map;
        }
    }

    /**
     * Inverse of gokeyStr2Map: joins key=value pairs with "&" in the map's iteration order, then
     * URL-encodes the whole result. A null or empty map gives "", which flatGokey treats as
     * nothing left to write back.
     */
    public static String gokeyMap2Str(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "136707046")) {
            return (String) ipChange.ipc$dispatch("136707046", new Object[]{map});
        } else if (map == null || map.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String key : map.keySet()) {
                if (StringUtils.isNotBlank(key)) {
                    String value = map.get(key);
                    // A null value is written as "k=", which gokeyStr2Map reads back as "".
                    if (value == null) {
                        value = "";
                    }
                    sb.append(key);
                    sb.append("=").append(value);
                    // i counts keys in iteration order, and "&" is appended after a pair unless
                    // its key is the map's last one.
                    if (i < map.size() - 1) {
                        sb.append("&");
                    }
                }
                i++;
            }
            // The separators are encoded too, so the result travels as one parameter value and
            // gokeyStr2Map must decode before splitting.
            return LTrackerUtils.urlEncode(sb.toString());
        }
    }
}
