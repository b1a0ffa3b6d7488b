/*
 * Holds the global tuning values for blank-page detection and turns a flat map of string settings
 * into them. parse starts from a model that has the field defaults and overwrites only the fields
 * whose keys appear. When a number or array cannot be read, it falls back to the same constants.
 * Callers then ask the boolean methods: enable and uploadEnable both compare the one random draw
 * made when the model is created, while the analyzer, home-page and timing switches read the
 * string flags. inBlackErrorsText decides whether a piece of text counts as a server error
 * message.
 */
package me.ele.ewatcher.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.ele.ewatcher.utils.LogUtils;

public class EWatcherConfigModel implements Serializable {

    private static transient IpChange $ipChange;
    private static final String TAG = EWatcherConfigModel.class.getSimpleName();
    /**
     * Null until parse sees a serverErrorMsg key; while it is null or empty, inBlackErrorsText
     * falls back to TextConfigure.SERVER_ERROR_TEXTS.
     */
    public List<String> serverErrorMsg;
    /**
     * Read by isFindPageCodeReflect, which treats null or "1" as on.
     */
    private String findPageCodeReflect = "1";

    /**
     * Drawn once per instance from [0, 1). enable and uploadEnable compare this same value, so
     * their answers stay fixed for the model's life and are linked: with the defaults 0.04 and
     * 0.05, a draw of 0.03 passes both checks, 0.045 passes only the upload check and 0.5 passes
     * neither.
     */
    public float mRandom = new Random().nextFloat();

    /**
     * Sample rate of black page detection
     */
    public float detectRate = 0.04f;

    public String experimentId = "count6|interval6|blackRate0.9";

    public String screenshotAnalyzer = "1"; // enabled when null or "1"

    public String countAnalyzer = "1"; // enabled when null or "1"

    public String keyElementAnalyzer = "1"; // enabled when null or "1"

    /**
     * Empty means no home page is watched; see canDetectHome and needDetectHome.
     */
    public String detectHomeClassName = "";

    public int nativeDetectInterval = 6;

    public int minElementCount = 6;

    /**
     * Sample rate of uploading detect screenshots
     */
    public float uploadScreenshotRate = 0.05f;

    public int uploadDurationThreshold = 1000;

    public float blackThreshold = 0.1f;     //黑色阈值

    public float simpleBlackThreshold = 0.04f;     //简易黑屏阈值

    public float grayThreshold = 0.94f;     //灰度阈值

    /**
     * Filled from the centralExcludeArea key, not from a key with this field's name.
     */
    public Integer[] centralExcludeAreaOffset = new Integer[]{0, 0, 0, 0}; //exclude area offsets

    public Integer[] filterThreshold = new Integer[]{7, 7}; //filter threshold

    public Integer[] filterThresholdSimple = new Integer[]{5, 5}; //filter threshold simple

    /**
     * Maps a result group name to a list of analyzer names. parse replaces the whole map when a
     * resultsCombo key is given, so groups not listed in that value are dropped.
     */
    public Map<String, List<String>> resultsCombo = new HashMap<String, List<String>>() {
        {
            put("result", new ArrayList<String>() {
                {
                    add("screenshotAnalyzer");
                    add("countAnalyzer");
                    add("loadingAnalyzer");
                    add("customAnalyzer");
                }
            });
            put("result1", new ArrayList<String>() {
                {
                    add("keyElementAnalyzer");
                }
            });
        }
    };

    /**
     * Only "1" switches this on; unlike the analyzer flags, null reads as off.
     */
    public String disableNewDetectTiming = "0";

    public String skeletonClassName = "SimpleMistView";

    public EWatcherConfigModel() {}

    /**
     * Builds a model from string settings keyed by field name. A null map yields all defaults, and
     * keys not listed in the switch are ignored. Switching on a null String throws
     * NullPointerException, so every key must be non-null. String fields take the value as given,
     * so a null value for screenshotAnalyzer leaves that analyzer enabled.
     */
    public static EWatcherConfigModel parse(Map<String, String> configs) {
        // When $ipChange reports support for this method's key, the arguments are handed to it and
        // its result is returned; the body below runs only otherwise. Every method in this class
        // except the constructor starts with the same guard.
        if (AndroidInstantRuntime.support($ipChange, "-1034436555")) {
            return (EWatcherConfigModel) $ipChange.ipc$dispatch("-1034436555", new Object[]{configs});
        }

        EWatcherConfigModel configModel = new EWatcherConfigModel();
        if (configs == null) {
            return configModel;
        }

        Set<Map.Entry<String, String>> entrySet = configs.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            String key = next.getKey();
            String value = next.getValue();

            LogUtils.logI(TAG, "" + key + " use remove config: " + value);

            // Numeric keys fall back to the same constants as the field initializers when parsing
            // fails, e.g. a detectRate of "abc" gives 0.04.
            switch (key) {
                case "detectRate":
                    configModel.detectRate = parseFloatValue(value, 0.04f);
                    break;
                case "experimentId":
                    configModel.experimentId = value;
                    break;
                case "screenshotAnalyzer":
                    configModel.screenshotAnalyzer = value;
                    break;
                case "countAnalyzer":
                    configModel.countAnalyzer = value;
                    break;
                case "keyElementAnalyzer":
                    configModel.keyElementAnalyzer = value;
                    break;
                case "disableNewDetectTiming":
                    configModel.disableNewDetectTiming = value;
                    break;
                case "nativeDetectInterval":
                    configModel.nativeDetectInterval = parseIntValue(value, 6);
                    break;
                case "minElementCount":
                    configModel.minElementCount = parseIntValue(value, 6);
                    break;
                case "uploadScreenshotRate":
                    configModel.uploadScreenshotRate = parseFloatValue(value, 0.05f);
                    break;
                case "uploadDurationThreshold":
                    configModel.uploadDurationThreshold = parseIntValue(value, 1000);
                    break;
                case "blackThreshold":
                    configModel.blackThreshold = parseFloatValue(value, 0.1f);
                    break;
                case "simpleBlackThreshold":
                    configModel.simpleBlackThreshold = parseFloatValue(value, 0.04f);
                    break;
                case "grayThreshold":
                    configModel.grayThreshold = parseFloatValue(value, 0.94f);
                    break;
                case "findPageCodeReflect":
                    configModel.findPageCodeReflect = value;
                    break;
                case "filterThreshold":
                    // configs.get(key) here returns the same string as value.
                    configModel.filterThreshold = parseFilterThreshold(configs.get("filterThreshold"), new Integer[]{7, 7});
                    break;
                case "filterThresholdSimple":
                    configModel.filterThresholdSimple = parseFilterThreshold(configs.get("filterThresholdSimple"), new Integer[]{5, 5});
                    break;
                case "resultsCombo":
                    // This call is not inside a try block, so a malformed resultsCombo value
                    // throws out of parse instead of keeping the default map.
                    configModel.resultsCombo = JSONObject.parseObject(configs.get("resultsCombo"), new TypeReference<Map<String, List<String>>>() {});
                    break;
                case "centralExcludeArea":
                    configModel.centralExcludeAreaOffset = parseFilterThreshold(configs.get("centralExcludeArea"), new Integer[] {0, 0, 0, 0});
                    break;
                case "detectHomeClassName":
                    configModel.detectHomeClassName = value;
                    break;
                case "serverErrorMsg":
                    // Calls the private parse(String) overload, which returns a list of strings,
                    // not this model.
                    configModel.serverErrorMsg = parse(value);
                    break;
                case "skeletonClassName":
                    configModel.skeletonClassName = value;
                    break;
            }
        }
        return configModel;
    }

    /**
     * Returns defaultValue when the text is null or not a float; for null text, Float.parseFloat
     * throws NullPointerException, which the catch also absorbs.
     */
    private static float parseFloatValue(String valueString, float defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-1841283757")) {
            return (float) $ipChange.ipc$dispatch("-1841283757", new Object[]{valueString, defaultValue});
        }

        float value = defaultValue;
        try {
            value = Float.parseFloat(valueString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the same fallback as parseFloatValue, but for ints. Text such as "6.0" or "" yields
     * defaultValue because Integer.parseInt accepts only whole-number text.
     */
    private static int parseIntValue(String valueString, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "765775462")) {
            return (int) $ipChange.ipc$dispatch("765775462", new Object[]{valueString, defaultValue});
        }

        int value = defaultValue;
        try {
            value = Integer.parseInt(valueString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Accepts only a JSON array with at least two elements: "[3,4]" becomes {3, 4}, while "[9]",
     * null or unparseable text keep defaultValue. When the values fit, toArray copies them into
     * defaultValue itself, so the returned array may be that same object.
     */
    private static Integer[] parseFilterThreshold(String valueString, Integer[] defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "421702685")) {
            return (Integer[]) $ipChange.ipc$dispatch("421702685", new Object[]{valueString, defaultValue});
        }
        Integer[] integers = defaultValue;
        try {
            JSONArray jsonArray = JSON.parseArray(valueString);
            if (jsonArray != null && jsonArray.size() > 1) {
                integers = jsonArray.toArray(defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integers;
    }

    /**
     * Reads a JSON array of strings. Null or empty text returns an empty list, and unparseable
     * text also ends with the empty list created first.
     */
    private static List<String> parse(String valueString) {
        if (AndroidInstantRuntime.support($ipChange, "-1956551467")) {
            return (List<String>) $ipChange.ipc$dispatch("-1956551467", new Object[]{valueString});
        }

        List<String> integers = new ArrayList<>();
        if (TextUtils.isEmpty(valueString)) {
            return integers;
        }
        try {
            integers = JSON.parseArray(valueString, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integers;
    }

    public boolean enable() {

        if (AndroidInstantRuntime.support($ipChange, "1696313424")) {
            return (boolean) $ipChange.ipc$dispatch("1696313424", new Object[]{this});
        }

        // True when the per-instance draw falls below detectRate; a detectRate of 0 turns
        // detection off for every instance and 1 turns it on for every instance.
        return mRandom < detectRate;
    }

    public boolean uploadEnable() {

        if (AndroidInstantRuntime.support($ipChange, "1268686799")) {
            return (boolean) $ipChange.ipc$dispatch("1268686799", new Object[]{this});
        }
        LogUtils.logE(TAG, "--upload enable->" + (mRandom < uploadScreenshotRate) + "-value->" + uploadScreenshotRate + "-random->" + mRandom);
        return mRandom < uploadScreenshotRate;
    }

    public boolean screenshotAnalyzerEnable() {

        if (AndroidInstantRuntime.support($ipChange, "-117131516")) {
            return (boolean) $ipChange.ipc$dispatch("-117131516", new Object[]{this});
        }

        // Any value other than null or "1", such as "0" or "true", disables this analyzer. The
        // next two methods and isFindPageCodeReflect follow the same rule.
        return (screenshotAnalyzer == null || "1".equals(screenshotAnalyzer));
    }

    public boolean countAnalyzerEnable() {

        if (AndroidInstantRuntime.support($ipChange, "240574663")) {
            return (boolean) $ipChange.ipc$dispatch("240574663", new Object[]{this});
        }

        return (countAnalyzer == null || "1".equals(countAnalyzer));
    }

    public boolean keyElementAnalyzerEnable() {

        if (AndroidInstantRuntime.support($ipChange, "-875490899")) {
            return (boolean) $ipChange.ipc$dispatch("-875490899", new Object[]{this});
        }

        return (keyElementAnalyzer == null || "1".equals(keyElementAnalyzer));
    }

    public boolean isFindPageCodeReflect() {

        if (AndroidInstantRuntime.support($ipChange, "1696057537")) {
            return (boolean) $ipChange.ipc$dispatch("1696057537", new Object[]{this});
        }

        return (findPageCodeReflect == null || "1".equals(findPageCodeReflect));
    }

    public boolean canDetectHome() {
        if (AndroidInstantRuntime.support($ipChange, "-1356830291")) {
            return (boolean) $ipChange.ipc$dispatch("-1356830291", new Object[]{this});
        }

        // A null or empty class name means home-page detection is off.
        return !TextUtils.isEmpty(detectHomeClassName);
    }

    public boolean needDetectHome(String className) {

        if (AndroidInstantRuntime.support($ipChange, "521529957")) {
            return (boolean) $ipChange.ipc$dispatch("521529957", new Object[]{this, className});
        }

        // Requires an exact class-name match. Checking canDetectHome first keeps an empty
        // configured name from matching an empty className.
        return canDetectHome() && detectHomeClassName.equals(className);
    }

    public boolean disableNewDetectTiming() {

        if (AndroidInstantRuntime.support($ipChange, "-2147174386")) {
            return (boolean) $ipChange.ipc$dispatch("-2147174386", new Object[]{this});
        }
        return "1".equals(disableNewDetectTiming);
    }

    public boolean inBlackErrorsText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-149005929")) {
            return (boolean) $ipChange.ipc$dispatch("-149005929", new Object[]{this, text});
        }

        // With a configured list, the whole text must equal one entry, e.g. "timeout" does not
        // match "Request timeout". With the built-in list a substring match is enough, and text
        // must then be non-null.
        if (serverErrorMsg != null && serverErrorMsg.size() > 0) {
            return serverErrorMsg.contains(text);
        } else {
            for (String defaultText : TextConfigure.SERVER_ERROR_TEXTS) {
                if (text.contains(defaultText)) {
                    return true;
                }
            }
        }
        return false;
    }
}
