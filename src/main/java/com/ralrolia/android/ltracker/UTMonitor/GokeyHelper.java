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

/**
 * Moves entries out of the encoded gokey parameter into top-level tracking params, as the config
 * set through setGokeyWhiteList directs.
 */
public class GokeyHelper {
    private static transient IpChange $ipChange;

    /**
     * A white-list entry uses only forbidList, the pages where its key stays inside gokey. A
     * black-list entry uses only allowList, the pages where its key may still be lifted out.
     */
    static class HandleConfig {

        public List<String> forbidList = new ArrayList();
        public List<String> allowList = new ArrayList();

        HandleConfig() {
        }
    }

    private static Map<String, HandleConfig> whiteListConfigs = new ConcurrentHashMap();
    private static Map<String, HandleConfig> blackListConfigs = new ConcurrentHashMap();

    /**
     * Blank input, or input that parses to null or an empty object, keeps the previous config. Any
     * other object replaces both maps whole, so keys missing from it are dropped. Entries whose
     * value is not an object are skipped, and a missing or empty list leaves an empty list.
     */
    public static void setGokeyWhiteList(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1251511661")) {
            ipChange.ipc$dispatch("-1251511661", new Object[]{str});
            return;
        }
        if (StringUtils.isNotBlank(str)) {
            JSONObject jsonObj = JSON.parseObject(str);
            if (jsonObj != null && !jsonObj.isEmpty()) {
                whiteListConfigs.clear();
                JSONObject white_list = jsonObj.getJSONObject("white_list");
                if (white_list != null && !white_list.isEmpty()) {
                    for (String key : white_list.keySet()) {
                        if (StringUtils.isNotBlank(key)) {
                            JSONObject item = white_list.getJSONObject(key);
                            if (item != null) {
                                HandleConfig handleConfig = new HandleConfig();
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
                blackListConfigs.clear();
                JSONObject black_list = jsonObj.getJSONObject("black_list");
                if (black_list != null && !black_list.isEmpty()) {
                    for (String key2 : black_list.keySet()) {
                        if (StringUtils.isNotBlank(key2)) {
                            JSONObject item2 = black_list.getJSONObject(key2);
                            if (item2 != null) {
                                HandleConfig handleConfig2 = new HandleConfig();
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
     * map holds the event params, map2 the decoded gokey entries, and str the page spm to test
     * against the lists. Returns map itself when there is nothing to lift; otherwise it returns a
     * new map and leaves both inputs unchanged.
     */
    public static Map<String, String> flatGokey(Map<String, String> map, Map<String, String> map2, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1699614500")) {
            return (Map) ipChange.ipc$dispatch("-1699614500", new Object[]{map, map2, str});
        } else if (map == null || map2 == null || map2.isEmpty() || whiteListConfigs == null || whiteListConfigs.isEmpty()) {
            return map;
        } else {
            Map<String, String> hashMap = new HashMap<>(map);
            Map<String, String> linkedHashMap = new LinkedHashMap<>(map2);
            String str4 = linkedHashMap.get("spm");
            // A non-blank "spm" inside gokey decides the page, in place of str.
            if (StringUtils.isNotBlank(str4)) {
                str = SpmUtils.getPageSpmBySpmId(str4, false);
            }
            // "*" lifts every entry except black-listed keys. Example: black_list
            // {"x":{"allow":["a.b"]}} lifts x on page a.b but keeps it in gokey on any other page.
            if (whiteListConfigs.containsKey("*")) {
                List<String> arrayList = new ArrayList<>();
                if (blackListConfigs != null && !blackListConfigs.isEmpty()) {
                    for (String str5 : blackListConfigs.keySet()) {
                        HandleConfig handleConfig = blackListConfigs.get(str5);
                        if (StringUtils.isNotBlank(str5) && handleConfig != null && !handleConfig.allowList.contains(str)) {
                            arrayList.add(str5);
                        }
                    }
                }
                List<String> arrayList2 = new ArrayList<>();
                for (String str6 : linkedHashMap.keySet()) {
                    if (StringUtils.isNotBlank(str6) && !arrayList.contains(str6)) {
                        hashMap.put(str6, linkedHashMap.get(str6));
                        arrayList2.add(str6);
                    }
                }
                // Removal waits until the key loop has ended, so the key set is not changed while
                // it is being iterated.
                for (String str7 : arrayList2) {
                    linkedHashMap.remove(str7);
                }
            } else {
                for (String str8 : whiteListConfigs.keySet()) {
                    if (linkedHashMap.containsKey(str8)) {
                        HandleConfig handleConfig2 = whiteListConfigs.get(str8);
                        if (handleConfig2 != null && !handleConfig2.forbidList.contains(str)) {
                            // A lifted key replaces any param of the same name, and remove() takes
                            // it out of what gets re-encoded.
                            hashMap.put(str8, linkedHashMap.remove(str8));
                        }
                    }
                }
            }
            // Only the entries that were not lifted are re-encoded. If none remain, any gokey
            // already in map is left as it was.
            String gokeyMap2Str = gokeyMap2Str(linkedHashMap);
            if (StringUtils.isNotBlank(gokeyMap2Str)) {
                hashMap.put("gokey", gokeyMap2Str);
            }
            return hashMap;
        }
    }

    /**
     * The whole string is URL-decoded before splitting, so an encoded '&' or '=' inside a value
     * also splits it. "a=1&b" gives {a=1, b=""}, "a=1=2" gives {a=1}, and for a repeated key the
     * last value wins. Returns null for blank input.
     */
    public static Map<String, String> gokeyStr2Map(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784339754")) {
            return (Map) ipChange.ipc$dispatch("1784339754", new Object[]{str});
        } else if (StringUtils.isBlank(str)) {
            return null;
        } else {
            String[] split = LTrackerUtils.urlDecode(str).split("&");
            if (split.length <= 0) {
                return null;
            }
            Map<String, String> linkedHashMap = new LinkedHashMap<>();
            for (String str2 : split) {
                if (StringUtils.isNotBlank(str2)) {
                    String[] split2 = str2.split("=");
                    if (split2.length >= 1 && StringUtils.isNotBlank(split2[0])) {
                        if (split2.length == 1) {
                            linkedHashMap.put(split2[0], "");
                        } else {
                            if (split2[1] == null) {
                                split2[1] = "";
                            }
                            linkedHashMap.put(split2[0], split2[1]);
                        }
                    }
                }
            }
            return linkedHashMap;
        }
    }

    /**
     * Builds "k=v&k=v" in the map's iteration order, with null values written as empty, and then
     * URL-encodes the whole string. Example: {a=1, b=2} encodes "a=1&b=2". A null or empty map
     * gives "".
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
            for (String str : map.keySet()) {
                if (StringUtils.isNotBlank(str)) {
                    String str2 = map.get(str);
                    if (str2 == null) {
                        str2 = "";
                    }
                    sb.append(str);
                    sb.append("=").append(str2);
                    if (i < map.size() - 1) {
                        sb.append("&");
                    }
                }
                i++;
            }
            return LTrackerUtils.urlEncode(sb.toString());
        }
    }
}
