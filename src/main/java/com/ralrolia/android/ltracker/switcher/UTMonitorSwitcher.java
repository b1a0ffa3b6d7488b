/*
 * Holds the tracker's runtime switches: a string map of flags and values plus several static sets
 * of names, set first from built-in defaults and then overwritten by a JSON object passed to
 * setConfig. initDefaults builds the map once, seeds the AOP business list and the validate event
 * ids, and runs lazily from setConfig and most getters. applyConfigJson sends list-valued keys to
 * parsers that replace one set's contents, and stores every other key as a plain string in the
 * map. listenerList is rebuilt as the union of the configured listener list and the AOP business
 * list whenever either of them is set.
 */
package com.ralrolia.android.ltracker.switcher;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.GokeyHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class UTMonitorSwitcher {

    /**
     * Config key whose array becomes listenerListConfig; its names are merged with the AOP
     * business names into listenerList.
     */
    public static final String MONITOR_LISTENER_LIST = "lb_commitcallback_biz";
    /**
     * Private, so the AOP business list can only be changed through the config JSON or the
     * defaults.
     */
    private static final String AOP_BIZ_KEY = "ltracker_aop_biz";
    public static final String MONITOR_SWITCH_VALIDATE = "ltracker_switch_validate";
    public static final String MONITOR_VALIDATE_EVENTID_LIST = "ltracker_validate_eventid_list";
    public static final String MONITOR_SWITCH_EXPO_LOG_FORMAT_CHANGE_SPMLIST = "ltracker_autoexp_mergeformat_canceled_whitelist";
    public static final String MONITOR_SWITCH_HEATMAP = "ltracker_switch_heatmap";
    public static final String MONITOR_SWITCH_SUPPORT_JSON_LIST = "ltracker_switch_support_json_list";
    public static final String MONITOR_SWITCH_EXPO_SZIE_MAX = "ltracker_switch_expo_size_max";
    public static final String MONITOR_SWITCH_EXPO_SZIE_MAX_WHITELIST = "ltracker_switch_expo_size_max_whitelist";
    public static final String MONITOR_SWITCH_OPENTRACEID = "ltracker_switch_opentraceid";
    public static final String MONITOR_OPENTRACEID_DELAY = "ltracker_opentraceid_delay";
    public static final String MONITOR_UTUPLOAD_DELAY = "ltracker_upload_delay";
    public static final String MONITOR_SWITCH_WEBPV = "ltracker_switch_webpv";
    public static final String MONITOR_SWITCH_19999_TRACK = "ltracker_switch_19999_track";
    public static final String MONITOR_SWITCH_GOKEY_FIX_WHITELIST = "ltracker_switch_gokey_fix_whitelist";
    public static final String MONITOR_SWITCH_PROTECTED_PARAMKEY_LIST = "ltracker_switch_conversion_corekeys";
    public static final String MONITOR_SWITCH_FIX_FRAGMENT_SPMAB = "ltracker_switch_fix_fragment_spmab";
    public static final String MONITOR_SWITCH_FIX_EXPO_SPMAB_WHEN_ZERO = "ltracker_switch_fix_expo_spmab_when_zero";
    public static final String MONITOR_SWITCH_FIX_EXPO_SPMAB_WITH_TAG = "ltracker_switch_fix_expo_spmab_with_tag";

    /**
     * Null until initDefaults runs; afterwards it holds the defaults plus every config key that
     * applyConfigJson does not route to a list parser.
     */
    private static Map<String, String> config;
    /**
     * Keeps the last non-blank configured listener list, so it can be merged again when the AOP
     * list changes.
     */
    private static Set<String> listenerListConfig = new HashSet<>();
    private static Set<String> aopBizList = new HashSet<>();
    /**
     * Copy-on-write, so readers holding the set returned by getLTrackerListenerList can iterate
     * while a rebuild clears and refills it.
     */
    private static Set<String> listenerList = new CopyOnWriteArraySet<>();
    private static int[] validateEventIds;
    private static Set<String> expoFormatSpmList = new HashSet<>();
    private static Set<String> supportJsonList = new HashSet<>();
    private static Set<String> paramsSizeLimitWhiteList = new HashSet<>();
    private static Set<String> autoExpActivityList = new HashSet<>();
    private static Set<String> fixSpmListExpoWhenZero = new HashSet<>();
    private static Set<String> fixSpmListExpoWithTag = new HashSet<>();

    /**
     * Synchronized with a null check, so concurrent first callers build the map once and every
     * later call returns at once. A switch value of "1" means on, and numbers are stored as
     * strings.
     */
    private static synchronized void initDefaults() {
        if (config == null) {
            config = new HashMap<>();
            config.put(MONITOR_SWITCH_OPENTRACEID, "1");
            config.put(MONITOR_OPENTRACEID_DELAY, "80");
            config.put(MONITOR_UTUPLOAD_DELAY, "10");
            config.put(MONITOR_SWITCH_VALIDATE, "1");
            config.put(MONITOR_SWITCH_HEATMAP, "1");
            config.put(MONITOR_SWITCH_EXPO_SZIE_MAX, "512");
            config.put(MONITOR_SWITCH_FIX_FRAGMENT_SPMAB, "1");
            // listenerListConfig is still empty here, so after this call listenerList holds just
            // these six names.
            setAopBizList("[\"uef\", \"ltraffic\",\"lbehavor\",\"answer\",\"ltracker_validate\",\"LFTracer\"]");
            // Each quoted id is converted with getIntValue; for example "2201" becomes 2201 in
            // validateEventIds.
            setValidateEventIdList("[\"2201\",\"2101\",\"2006\",\"2001\",\"2601\",\"1013\",\"1010\",\"1023\",\"2902\",\"12002\",\"12003\",\"19999\",\"19997\",\"19995\"]");
        }
    }

    /**
     * Returns true only when the stored value is exactly "1". For example, MONITOR_SWITCH_HEATMAP
     * defaults to "1" and gives true, while MONITOR_SWITCH_WEBPV has no default and gives false
     * until config sets it to "1".
     */
    public static boolean isLTrackerEnable(String key) {
        initDefaults();
        if (config != null && !config.isEmpty()) {
            return "1".equals(config.get(key));
        }
        return false;
    }

    /**
     * Returns null for a key that has never been set. MONITOR_OPENTRACEID_DELAY gives "80" until
     * it is overridden, and callers must parse the number themselves.
     */
    public static String getLTrackerConfig(String key) {
        initDefaults();
        if (config != null && !config.isEmpty()) {
            return config.get(key);
        }
        return "";
    }

    /**
     * Returns the shared live set, so callers see later rebuilds.
     */
    public static Set<String> getLTrackerListenerList() {
        initDefaults();
        return listenerList;
    }

    /**
     * Returns the shared array, so a caller that changes it changes it for every reader.
     */
    public static int[] getValidateEventIdList() {
        initDefaults();
        return validateEventIds;
    }

    public static Set<String> getExpoFormatSpmList() {
        initDefaults();
        return expoFormatSpmList;
    }

    public static Set<String> getSupportJsonList() {
        initDefaults();
        return supportJsonList;
    }

    /**
     * Does not call initDefaults; this set starts empty and is filled only by
     * setFixSpmListWhenZero, directly or through the config key.
     */
    public static Set<String> getFixSpmListExpoWhenZero() {
        return fixSpmListExpoWhenZero;
    }

    /**
     * Replaces the set reference itself; later calls to setFixSpmListWhenZero clear and refill
     * whatever set was passed in here.
     */
    public static void setFixSpmListExpoWhenZero(Set<String> fixSpmListExpoWhenZero) {
        UTMonitorSwitcher.fixSpmListExpoWhenZero = fixSpmListExpoWhenZero;
    }

    public static Set<String> getFixSpmListExpoWithTag() {
        return fixSpmListExpoWithTag;
    }

    public static void setFixSpmListExpoWithTag(Set<String> fixSpmListExpoWithTag) {
        UTMonitorSwitcher.fixSpmListExpoWithTag = fixSpmListExpoWithTag;
    }

    /**
     * Defaults must exist before the JSON is applied: the default branch of applyConfigJson writes
     * into the map, and overrides must land after the defaults so they replace them.
     */
    public static void setConfig(String config) {
        SpmLogCator.debug("UTMonitorSwitcher", "setConfig:" + config);
        initDefaults();
        applyConfigJson(config);
    }


    /**
     * A blank value leaves listenerListConfig as it is but still rebuilds the union. For example,
     * ["a"," ","b"] with the default AOP list gives listenerList {a, b} plus the six AOP names,
     * and the blank item is skipped.
     */
    public static void setLTrackerListenerList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            listenerListConfig.clear();
            JSONArray array = JSONArray.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    listenerListConfig.add(item);
                }
            }
        }

        // Clearing before refilling makes names dropped from either source disappear from
        // listenerList.
        listenerList.clear();
        listenerList.addAll(listenerListConfig);
        listenerList.addAll(aopBizList);
    }


    /**
     * A blank value or an empty array keeps the previous ids; otherwise a new array sized to the
     * JSON array replaces the old one.
     */
    private static void setValidateEventIdList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            JSONArray array = JSONArray.parseArray(value);
            if (!array.isEmpty()) {
                validateEventIds = new int[array.size()];
                // If a conversion throws, the loop stops and the remaining slots keep the int
                // default 0.
                try {
                    for (int i = 0; i < array.size(); i++) {
                        int item = array.getIntValue(i);
                        validateEventIds[i] = item;
                    }
                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * Does not call initDefaults; the set stays empty until setParamsSizeLimitWhiteList fills it.
     */
    public static Set<String> getParamsSizeLimitWhiteList() {
        return paramsSizeLimitWhiteList;
    }

    /**
     * Filled only by setAutoExpActivityList, which applyConfigJson has no key for, so only direct
     * callers change it.
     */
    public static Set<String> getAutoExpActivityList() {
        return autoExpActivityList;
    }


    /**
     * A blank value keeps the old contents; a non-blank array replaces them and skips blank items.
     */
    public static void setSupportJsonList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            supportJsonList.clear();
            JSONArray array = JSONArray.parseArray(value);

            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    supportJsonList.add(item);
                }
            }
        }
    }

    public static void setAutoExpActivityList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            autoExpActivityList.clear();
            JSONArray array = JSONArray.parseArray(value);

            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    autoExpActivityList.add(item);
                }
            }
        }
    }

    /**
     * Fed from the MONITOR_SWITCH_EXPO_SZIE_MAX_WHITELIST config key, which is separate from the
     * numeric limit stored in the map.
     */
    public static void setParamsSizeLimitWhiteList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            paramsSizeLimitWhiteList.clear();
            JSONArray array = JSONArray.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    paramsSizeLimitWhiteList.add(item);
                }
            }
        }
    }

    /**
     * Fills whichever set fixSpmListExpoWhenZero points to at the time, including one installed by
     * setFixSpmListExpoWhenZero.
     */
    public static void setFixSpmListWhenZero(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            fixSpmListExpoWhenZero.clear();
            JSONArray array = JSONArray.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    fixSpmListExpoWhenZero.add(item);
                }
            }
        }
    }

    public static void setFixSpmListWithTag(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            fixSpmListExpoWithTag.clear();
            JSONArray array = JSONArray.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    fixSpmListExpoWithTag.add(item);
                }
            }
        }
    }

    /**
     * Builds a fresh list for LTracker.setBlackParamList. A blank value makes no call, so LTracker
     * keeps whatever list it had.
     */
    public static void setProtectedParamList(String value) {
        if (com.alibaba.analytics.utils.StringUtils.isNotBlank(value)) {
            List<String> list = new ArrayList<>();
            JSONArray array = JSONArray.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (com.alibaba.analytics.utils.StringUtils.isNotBlank(item)) {
                    list.add(item);
                }
            }
            LTracker.setBlackParamList(list);
        }
    }

    /**
     * Rebuilds the union the same way setLTrackerListenerList does, so listenerList comes out the
     * same whichever of the two keys the JSON holds first.
     */
    private static void setAopBizList(String value) {
        if (StringUtils.isNotBlank(value)) {
            aopBizList.clear();
            JSONArray array = JSONArray.parseArray(value);

            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (StringUtils.isNotBlank(item)) {
                    aopBizList.add(item);
                }
            }

        }
        listenerList.clear();
        listenerList.addAll(listenerListConfig);
        listenerList.addAll(aopBizList);
    }

    /**
     * Private, so this list can only be changed through the config key.
     */
    private static void setExpoFormatSpmList(String value) {
        if (StringUtils.isNotBlank(value)) {
            expoFormatSpmList.clear();
            JSONArray array = JSONArray.parseArray(value);

            for (int i = 0; i < array.size(); i++) {
                String item = array.getString(i);
                if (StringUtils.isNotBlank(item)) {
                    expoFormatSpmList.add(item);
                }
            }

        }
    }

    /**
     * Blank keys are skipped. For example, {"ltracker_switch_webpv":1} reaches the default branch,
     * getString stores "1", and isLTrackerEnable for that key then returns true.
     */
    private static void applyConfigJson(String config) {
        if (StringUtils.isNotBlank(config)) {
            try {
                JSONObject jsonObject = JSON.parseObject(config);
                Set<String> keys = jsonObject.keySet();
                for (String key : keys) {
                    if (StringUtils.isNotBlank(key)) {
                        switch (key) {
                            case AOP_BIZ_KEY:
                                setAopBizList(jsonObject.getString(key));
                                break;
                            case MONITOR_LISTENER_LIST:
                                setLTrackerListenerList(jsonObject.getString(key));
                                break;
                            case MONITOR_VALIDATE_EVENTID_LIST:
                                setValidateEventIdList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_EXPO_LOG_FORMAT_CHANGE_SPMLIST:
                                setExpoFormatSpmList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_SUPPORT_JSON_LIST:
                                setSupportJsonList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_EXPO_SZIE_MAX_WHITELIST:
                                setParamsSizeLimitWhiteList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_GOKEY_FIX_WHITELIST:
                                // The gokey whitelist is parsed and held by GokeyHelper, not in
                                // this class.
                                GokeyHelper.setGokeyWhiteList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_PROTECTED_PARAMKEY_LIST:
                                setProtectedParamList(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_FIX_EXPO_SPMAB_WHEN_ZERO:
                                setFixSpmListWhenZero(jsonObject.getString(key));
                                break;
                            case MONITOR_SWITCH_FIX_EXPO_SPMAB_WITH_TAG:
                                setFixSpmListWithTag(jsonObject.getString(key));
                                break;
                            default:
                                // Values here overwrite defaults of the same key; for example,
                                // "ltracker_switch_expo_size_max":"1024" replaces "512".
                                UTMonitorSwitcher.config.put(key, jsonObject.getString(key));
                        }
                    }
                }
            } catch (JSONException e) {
                // Keys handled before the exception keep their new values, and the keys after it
                // are not applied.
                e.printStackTrace();
            }
        }
    }

}
