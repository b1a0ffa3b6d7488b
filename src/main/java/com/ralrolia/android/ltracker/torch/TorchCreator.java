/*
 * Builds short tracking strings ("torch passes") of three kinds, version, page and click, from a
 * JSON config and page properties. setTorchConfig parses the config and turns the feature on or
 * off. createTorchPass picks a template and fills it with an id, an spm and an optional Base64
 * property blob. The blob's keys come from the config list for that event kind. Global property
 * values take precedence over page or click values. Blank parts are written as "-".
 */
package com.ralrolia.android.ltracker.torch;

import android.util.Log;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.UTMonitor.GokeyHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;

import java.util.HashMap;
import java.util.Map;

public class TorchCreator {
    /**
     * 配置格式：
     * {"click_torchpass_list":["realtitle","rank_id"],"torchpass_version":"1","torchpass_on":"1"}
     */
    public static final String TORCH_EVT_VERSION = "V";
    public static final String TORCH_EVT_PAGE = "P";
    public static final String TORCH_EVT_CLICK = "C";

    // 格式：
    // "V":V:{version}
    // "C":C:{LOG_IDENTITY|SPM|encoded properties}
    // "P":P:{PAGE_CREATEID|SPM|encoded properties}
    private final Map<String, String> formats = new HashMap<String, String>();
    /**
     * Maps each event code to its config key. For "V" the key holds a version string; for "P" and
     * "C" it holds an array of property names.
     */
    private final Map<String, String> configKeys = new HashMap<String, String>();
    private boolean enabled = false;

    /**
     * Holds the most recently parsed config. createTorchPass and buildPropertyJson read it
     * directly.
     */
    private JSONObject config;

    public TorchCreator() {
        formats.put(TORCH_EVT_VERSION, "V:{%s}");
        formats.put(TORCH_EVT_PAGE, "P:{%s|%s|%s}");
        formats.put(TORCH_EVT_CLICK, "C:{%s|%s|%s}");

        configKeys.put(TORCH_EVT_VERSION, "torchpass_version");
        configKeys.put(TORCH_EVT_PAGE, "page_visit_torchpass_list");
        configKeys.put(TORCH_EVT_CLICK, "click_torchpass_list");
    }

    public void setTorchConfig(String torchConfig) {
        Log.d("TorchCreator", "setTorchConfig:" + torchConfig);
        // Blank input is ignored, so the previous config and enabled flag stay in place.
        if (StringUtils.isNotBlank(torchConfig)) {
            config = JSON.parseObject(torchConfig);
            // Only the exact string "1" turns the feature on. Any other value, or a missing key,
            // turns it off.
            if ("1".equals(config.getString("torchpass_on"))) {
                enabled = true;
            } else {
                enabled = false;
            }
        }
    }

    public boolean isEnable() {
        return enabled;
    }

    /**
     * create torchpass by evtCode,page,spm
     */
    public String createTorchPass(String evtCode, Object page, String spm) {
        // Unknown codes give null rather than a string.
        if (!formats.containsKey(evtCode)) {
            return null;
        }
        String format = formats.get(evtCode);
        if (StringUtils.isBlank(format)) {
            return null;
        }
        String ctrlId = null;
        String mainInfo = null;
        String propertyJson = null;
        Map<String, String> props = LTracker.getPageProperties(page);
        // For "V", the id is the configured version. With the default config this gives "V:{1}";
        // the template has one %s, so the spm and properties arguments are dropped.
        if (TORCH_EVT_VERSION.equals(evtCode)) {
            ctrlId = config.getString(configKeys.get(evtCode));
        } else if (TORCH_EVT_PAGE.equals(evtCode)) {
            // For "P", the id is the page's create id, and the property blob is drawn from a copy
            // of all page properties.
            ctrlId = props.get("alsc_page_createid");
            JSONObject json = new JSONObject();
            json.putAll(props);
            propertyJson = buildPropertyJson(json, evtCode);
        } else if (TORCH_EVT_CLICK.equals(evtCode)) {
            // For "C", the data comes from a URL-encoded JSON string stored in the page
            // properties. If it is missing, unparsable or parses to null, no click pass is made.
            String source = props.get("ltracker_source_params");
            if (StringUtils.isBlank(source)) {
                return null;
            }
            JSONObject json;
            try {
                json = JSON.parseObject(LTrackerUtils.urlDecode(source));
            } catch (RuntimeException e) {
                return null;
            }
            if (json == null) {
                return null;
            }
            ctrlId = json.getString("_LTRACKER_SDK_LOG_IDENTITY_");
            Object obj = json.get("gokey");
            if (obj instanceof String) {
                String gokey = (String) obj;
                if (StringUtils.isNotBlank(gokey)) {
                    // Entries parsed from the gokey string are merged into the JSON and replace
                    // same-named keys, so they can feed the property blob.
                    Map<String, String> gokeys = GokeyHelper.gokeyStr2Map(gokey);
                    if (gokeys != null && !gokeys.isEmpty()) {
                        json.putAll(gokeys);
                    }
                }
            }
            // The click spm comes from the source JSON and replaces the spm argument. If it is
            // absent, "-" is written.
            spm = json.getString("spm");
            propertyJson = buildPropertyJson(json, evtCode);
        }
        // For example, a page id "abc", spm "a.b.c.d" and no property list give
        // "P:{abc|a.b.c.d|-}".
        return formatTemplate(format,
            StringUtils.isBlank(ctrlId) ? "-" : ctrlId,
            StringUtils.isBlank(spm) ? "-" : spm,
            StringUtils.isBlank(propertyJson) ? "-" : propertyJson);
    }

    private String buildPropertyJson(JSONObject json, String evtCode) {
        // With the default config there is no "page_visit_torchpass_list", so page passes always
        // carry "-" for properties.
        JSONArray ays = config.getJSONArray(configKeys.get(evtCode));
        if (ays == null || ays.isEmpty()) {
            return null;
        }
        JSONObject propertyJson = new JSONObject();
        for (int i = 0; i < ays.size(); i++) {
            String key = ays.getString(i);
            // Each listed key takes its global property value first and falls back to the event
            // JSON. Keys with no non-blank value are left out. The resulting JSON, for example
            // {"rank_id":"3"}, is passed through SpmUtils.strTo64.
            if (StringUtils.isNotBlank(key)) {
                String value = LTracker.getGlobalProperty(key);
                if (StringUtils.isBlank(value)) {
                    value = json.getString(key);
                }
                if (StringUtils.isNotBlank(value)) {
                    propertyJson.put(key, value);
                }
            }
        }
        if (!propertyJson.isEmpty()) {
            return SpmUtils.strTo64(propertyJson.toString());
        }
        return null;
    }

    private String formatTemplate(String format, String... args) {
        // Fills exactly as many slots as the template has "%s". Missing arguments become "-" and
        // extra ones are ignored, so "V:{%s}" with three arguments uses only the first.
        int argSize = countString(format, "%s");
        String[] params = new String[argSize];
        for (int i = 0; i < argSize; i++) {
            if (i >= args.length) {
                params[i] = "-";
            } else {
                params[i] = args[i];
            }
        }
        return String.format(format, (Object[]) params);
    }

    /**
     * The key is used as a regular expression in replaceAll. For "P:{%s|%s|%s}" the length drops
     * from 12 to 6, and (12 - 6) / 2 gives 3.
     */
    public int countString(String value, String key) {
        String removed = value.replaceAll(key, "");
        return (value.length() - removed.length()) / key.length();
    }
}
