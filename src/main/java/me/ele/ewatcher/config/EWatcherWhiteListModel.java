/*
 * Turns a map of remote config strings into page lists and key-element sets, then answers
 * membership questions by pageCode. parse walks each entry and picks a field by the entry's key.
 * It fills that field from the JSON text through the list or map helper. Unrecognized keys are
 * skipped, and keys that are absent leave their field null, which the query methods read as no
 * match.
 */
package me.ele.ewatcher.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.utils.LogUtils;

public class EWatcherWhiteListModel implements Serializable {
    private static final String TAG = EWatcherWhiteListModel.class.getSimpleName();

    /**
     * Each of these stays null until parse meets its key, hence the null guards in the query
     * methods.
     */
    public List<String> whiteList;
    public List<String> simpleList;
    public List<String> hybridContainers;

    /**
     * Maps each key of the keyElementsList JSON object to its set of element names.
     */
    public Map<String, Set<String>> keyElementConfigs;

    public boolean isHybridContainer(String pageCode) {
        return hybridContainers != null && hybridContainers.contains(pageCode);
    }


    /***
     @simplePage 埋点简单页面，key:pagecode
     */
    public boolean isSimplePage(String pageCode) {
        return simpleList != null && simpleList.contains(pageCode);
    }

    public boolean inWhiteList(String pageCode) {
        // A page listed only in simpleList still returns true here, so simple pages need not be
        // repeated in whiteList.
        return (whiteList != null && whiteList.contains(pageCode)) || isSimplePage(pageCode);
    }


    public static EWatcherWhiteListModel parse(Map<String, String> remoteConfigs) {

        EWatcherWhiteListModel model = new EWatcherWhiteListModel();
        // A null map yields a model with all four fields null, which the three query methods
        // answer with false.
        if (remoteConfigs == null) {
            return model;
        }

        for (Map.Entry<String, String> entry : remoteConfigs.entrySet()) {
            String config_key = entry.getKey();
            String config_value = entry.getValue();
            LogUtils.logI(TAG, config_key + " use remove config: " + config_value);
            switch (config_key) {
                case "nativeDetectWhitelist":
                    model.whiteList = parse(config_value);
                    break;
                case "simplePagesWhitelist":
                    model.simpleList = parse(config_value);
                    break;
                case "hybridContainers":
                    model.hybridContainers = parse(config_value);
                    break;
                case "keyElementsList":
                    model.keyElementConfigs = parseKeyElement(config_value);
                    break;
            }
        }

        return model;
    }

    /**
     * Empty text gives an empty map; malformed JSON is printed and also leaves the empty map, so
     * bad config never throws out of parse.
     */
    private static Map<String, Set<String>> parseKeyElement(String config) {
        Map<String, Set<String>> elements = new HashMap<>();
        if (TextUtils.isEmpty(config)) {
            return elements;
        }
        try {
            elements = JSON.parseObject(config,
                    new TypeReference<Map<String,Set<String>>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return elements;
    }

    /**
     * Same fallbacks as parseKeyElement: empty text or a parse failure both return an empty,
     * non-null list.
     */
    private static List<String> parse(String config_value) {

        List<String> _list = new ArrayList<>();

        if (TextUtils.isEmpty(config_value)) {
            return _list;
        }

        try {
            _list = JSON.parseArray(config_value, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _list;
    }

}
