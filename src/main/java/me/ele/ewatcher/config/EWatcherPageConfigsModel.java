/*
 * Parses per-page detection settings and keeps them in a container model whose pageConfigsModelMap
 * holds one child model per page code. Each value in the input map is a JSON object for one page.
 * The child starts with zero for its numbers and 1 for keyElementAnalyzer, and only recognised
 * keys overwrite them. parse does not fill the container's own fields. Each child draws its own
 * random number when created, and enable compares it to that page's detectRate; updateRandom
 * replaces the draw, so a later enable call can decide differently.
 */
package me.ele.ewatcher.config;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.ele.ewatcher.utils.LogUtils;

public class EWatcherPageConfigsModel implements Serializable {
    private static final String TAG = EWatcherPageConfigsModel.class.getSimpleName();

    private static transient IpChange $ipChange;

    public String pageCode;

    /**
     * Sample rate of black page detection
     */
    public float detectRate;

    /**
     * Sample rate of uploading detect screenshots
     */
    public float uploadScreenshotRate;

    public float blackThreshold;     //黑色阈值

    public float grayThreshold;      //灰度阈值

    public int minElementCount;

    public int keyElementAnalyzer = 1;

    /**
     * Drawn from [0, 1) at creation; enable compares it against detectRate until updateRandom
     * replaces it.
     */
    public float random = new Random().nextFloat();

    /**
     * Filled only on the model returned by parse; the child models keep their own map empty.
     */
    public Map<String, EWatcherPageConfigsModel> pageConfigsModelMap = new HashMap<>();

    public static EWatcherPageConfigsModel parse(Map<String, String> configs) {
        // As in every method here, a dispatch handler that reports support for this key takes the
        // call, and the body is skipped.
        if (AndroidInstantRuntime.support($ipChange, "1809372591")) {
            return (EWatcherPageConfigsModel) $ipChange.ipc$dispatch("1809372591", new Object[]{configs});
        }

        EWatcherPageConfigsModel configModel = new EWatcherPageConfigsModel();
        if (configs == null) {
            return configModel;
        }
        Set<Map.Entry<String, String>> entrySet = configs.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            String pageCode = next.getKey();
            String pageConfig = next.getValue();
            LogUtils.logI(TAG, "" + pageCode + " use remove config: " + pageConfig);

            EWatcherPageConfigsModel pageConfigsModel = new EWatcherPageConfigsModel();
            pageConfigsModel.pageCode = pageCode;
            Map<String, Object> configMap = null;
            try {
                // Text that is not a JSON object leaves configMap null. The page is still added
                // with its defaults, and because detectRate stays 0, enable returns true for it.
                configMap = JSON.parseObject(pageConfig, Map.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (configMap != null) {
                for (Map.Entry<String, Object> item : configMap.entrySet()) {
                    String key = item.getKey();
                    // Values are turned back into text before parsing, so a JSON 0.3 becomes
                    // "0.3". A null value becomes "null" and falls back to the default, and a
                    // fractional minElementCount such as 6.5 fails Integer.parseInt and becomes 0.
                    String value = String.valueOf(item.getValue());
                    switch (key) {
                        case "detectRate":
                            pageConfigsModel.detectRate = parseFloatValue(value, 0f);
                            break;
                        case "minElementCount":
                            pageConfigsModel.minElementCount = parseIntValue(value, 0);
                            break;
                        case "uploadScreenshotRate":
                            pageConfigsModel.uploadScreenshotRate = parseFloatValue(value, 0f);
                            break;
                        case "blackThreshold":
                            pageConfigsModel.blackThreshold = parseFloatValue(value, 0f);
                            break;
                        case "grayThreshold":
                            pageConfigsModel.grayThreshold = parseFloatValue(value, 0f);
                            break;
                        case "keyElementAnalyzer":
                            pageConfigsModel.keyElementAnalyzer = parseIntValue(value, 1);
                            break;
                        default:
                            break;
                    }
                }
            }
            configModel.pageConfigsModelMap.put(pageCode, pageConfigsModel);
        }
        return configModel;
    }

    /**
     * 页面采样率大于0时按采样率决定是否启动检测，否则始终启动
     */
    public boolean enable() {
        if (AndroidInstantRuntime.support($ipChange, "-543041076")) {
            return (boolean) $ipChange.ipc$dispatch("-543041076", new Object[]{this});
        }

        // Example: detectRate 0.3 returns true with random 0.25 and false with 0.6. A zero or
        // negative rate, including a missing or unreadable one, always returns true.
        if (detectRate > 0) {
            return random < detectRate;
        }
        return true;
    }

    public void updateRandom() {
        if (AndroidInstantRuntime.support($ipChange, "-563270849")) {
            $ipChange.ipc$dispatch("-563270849", new Object[]{this});
            return;
        }
        random = new Random().nextFloat();
    }

    /**
     * Uses the same fallback as the global model: null or unreadable text returns defaultValue.
     */
    private static float parseFloatValue(String valueString, float defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1980863695")) {
            return (float) $ipChange.ipc$dispatch("1980863695", new Object[]{valueString, defaultValue});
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
     * Whole-number text only; "6.0", "null" or "" return defaultValue.
     */
    private static int parseIntValue(String valueString, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-1415719710")) {
            return (int) $ipChange.ipc$dispatch("-1415719710", new Object[]{valueString, defaultValue});
        }

        int value = defaultValue;
        try {
            value = Integer.parseInt(valueString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
