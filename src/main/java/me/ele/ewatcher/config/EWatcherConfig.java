/*
 * Holds remote switches and thresholds read from OrangeConfig under three namespaces: general
 * settings, white list and per-page settings. initConfig registers one listener for all three, and
 * onConfigChanged re-parses only the namespace that changed, replacing its model whole. The
 * getters read whatever models are current, starting from fresh default models, so reads before
 * loading see those defaults. The loaded flags decide when the init callback reports success.
 */
package me.ele.ewatcher.config;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.callback.EWatcherSimpleCallback;
import me.ele.ewatcher.utils.LogUtils;

public class EWatcherConfig implements IEWatcherConfig {

    private static final String configsKey = "android_ewatcher_configs";

    //白名单
    private static final String whiteListKey = "android_ewatcher_whitelist";
    private static final String pageConfigsKey = "android_ewatcher_page_configs";
    private static final String logTag = EWatcherConfig.class.getSimpleName();

    private static EWatcherConfig INSTANCE = new EWatcherConfig();

    private EWatcherConfigModel configModel = new EWatcherConfigModel();
    private EWatcherWhiteListModel whiteListModel = new EWatcherWhiteListModel();
    private EWatcherPageConfigsModel pageConfigsModel = new EWatcherPageConfigsModel();

    /**
     * These flags are only ever set to true, so after one good parse a later failure still counts
     * as loaded.
     */
    private boolean configLoaded = false;
    private boolean whiteListLoaded = false;
    private boolean pageConfigsLoaded = false;

    private EWatcherConfig() {
    }

    public static EWatcherConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public void initConfig(final EWatcherSimpleCallback callback) {
        final EWatcherConfig config = this;

        // 注册监听
        OrangeConfig.getInstance().registerListener(new String[]{configsKey, whiteListKey, pageConfigsKey},
                (namespace, configs) -> config.onConfigChanged(callback, namespace, configs),
                true
        );
    }

    private void onConfigChanged(EWatcherSimpleCallback callback, String namespace, Map configs) {

        LogUtils.logE(logTag, "white screen monitor start fromCache: " + configs.get("fromCache"));

        if (configsKey.equals(namespace)) {
            // The data is fetched again from OrangeConfig by key instead of taken from the configs
            // map given to the listener.
            Map<String, String> data = OrangeConfig.getInstance().getConfigs(configsKey);
            if (data != null) {
                try {
                    configModel = EWatcherConfigModel.parse(data);
                    configLoaded = true;
                    LogUtils.logE(logTag, "get remote config");
                } catch (Exception e) {
                    // A general-config parse failure is only printed: the previous model stays and
                    // no error callback fires.
                    e.printStackTrace();
                }
            }
            // Success here needs general config and white list only; page configs are not awaited.
            if (configLoaded && whiteListLoaded) {
                callback.success(null);
                LogUtils.logE(logTag, "get total config success");
            }
        }

        if (whiteListKey.equals(namespace)) {
            Map<String, String> data = OrangeConfig.getInstance().getConfigs(whiteListKey);
            if (data != null) {
                try {
                    whiteListModel = EWatcherWhiteListModel.parse(data);
                    whiteListLoaded = true;
                    LogUtils.logE(logTag, "get remote white list");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the white list falls back to an empty model, error is reported
                    // and the return skips the success check.
                    whiteListModel = new EWatcherWhiteListModel();
                    callback.error("get white list error");
                    return;
                }
            }
            if (configLoaded && whiteListLoaded) {
                callback.success(null);
                LogUtils.logE(logTag, "get total config success");
            }
        }

        if (pageConfigsKey.equals(namespace)) {
            Map<String, String> data = OrangeConfig.getInstance().getConfigs(pageConfigsKey);
            if (data != null) {
                try {
                    pageConfigsModel = EWatcherPageConfigsModel.parse(data);
                    pageConfigsLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error("get page configs error");
                    return;
                }
            }
            // This branch needs all three loaded; e.g. general and white list arriving first
            // already trigger success from their branches, and the page config arriving later
            // triggers it again.
            if (configLoaded && whiteListLoaded && pageConfigsLoaded) {
                callback.success(null);
                LogUtils.logE(logTag, "get total config success");
            }
        }
    }

    @Override
    public String getExperimentId() {
        return configModel.experimentId;
    }

    @Override
    public int getDetectInterval() {
        // Converts the seconds from config to milliseconds, e.g. 5 becomes 5000.
        return configModel.nativeDetectInterval * 1000;
    }

    @Override
    public boolean enable() {
        LogUtils.logE(logTag, "main switch is: " + configModel.enable());
        return configModel.enable();
    }

    @Override
    public boolean canUpload() {
        return configModel.uploadEnable();
    }

    @Override
    public boolean screenshotAnalyzerEnable() {
        return configModel.screenshotAnalyzerEnable();
    }

    @Override
    public boolean countAnalyzerEnable() {
        return configModel.countAnalyzerEnable();
    }

    @Override
    public boolean needDetectHome(String name) {
        return configModel.needDetectHome(name);
    }

    @Override
    public boolean canDetectHome() {
        return configModel.canDetectHome();
    }

    @Override
    public boolean keyElementAnalyzerEnable() {
        return configModel.keyElementAnalyzerEnable();
    }

    @Override
    public boolean canDetect(String name) {
        // A null or empty name is never detected; otherwise both the main switch and the white
        // list must pass, and enable logs on each call.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return enable() && whiteListModel.inWhiteList(name);
    }

    @Override
    public boolean isSimplePage(String name) {
        return whiteListModel.isSimplePage(name);
    }

    @Override
    public boolean isHybridContainer(String name) {
        return whiteListModel.isHybridContainer(name);
    }

    @Override
    public Map<String, List<String>> getResultsCombo() {
        return configModel.resultsCombo;
    }

    @Override
    public Set<String> getResultsComboKeys() {
        return configModel.resultsCombo.keySet();
    }

    @Override
    public List<String> getAnalyzerListByComboKey(String comboKey) {
        // Follows Map.get, returning null for an unknown combo key.
        return configModel.resultsCombo.get(comboKey);
    }

    @Override
    public int getUploadDurationThreshold() {
        return configModel.uploadDurationThreshold;
    }

    @Override
    public float getGrayThreshold() {
        return configModel.grayThreshold;
    }

    @Override
    public float getBlackThreshold() {
        return configModel.blackThreshold;
    }

    @Override
    public float getSimpleBlackThreshold() {
        return configModel.simpleBlackThreshold;
    }

    @Override
    public int getMinElementCount() {
        return configModel.minElementCount;
    }

    @Override
    public Integer[] getFilterThreshold() {
        return configModel.filterThreshold;
    }

    @Override
    public Integer[] getSimpleFilterThreshold() {
        return configModel.filterThresholdSimple;
    }

    @Override
    public boolean isFindPageCodeReflect() {
        return configModel.isFindPageCodeReflect();
    }

    @Override
    public boolean disableNewDetectTiming() {
        return configModel.disableNewDetectTiming();
    }

    @Override
    public Map<String, Set<String>> getKeyElementOrangeConfig() {
        return whiteListModel.keyElementConfigs;
    }

    @Override
    public Integer[] getCentralExcludeArea() {
        return configModel.centralExcludeAreaOffset;
    }

    @Override
    public EWatcherPageConfigsModel getPageConfigsModel(Object page) {
        // The lookup key is the simple class name for an Activity, e.g. "MainActivity", and
        // otherwise the page's string form, or "null" for null.
        String infoName = "" + page;
        if (page instanceof Activity) {
            infoName = page.getClass().getSimpleName();
        }
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(infoName);
        // Never returns null: an unknown page gets a new default model.
        if (configs == null) {
            configs = new EWatcherPageConfigsModel();
        }
        return configs;
    }

    @Override
    public float getPageGrayThreshold(String pageName) {
        // Unknown pages give 0 here and in the black threshold and element count getters.
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(pageName);
        if (configs != null) {
            return configs.grayThreshold;
        }
        return 0.0f;
    }

    @Override
    public float getPageBlackThreshold(String pageName) {
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(pageName);
        if (configs != null) {
            return configs.blackThreshold;
        }
        return 0.0f;
    }

    @Override
    public int getPageMinElementCount(String pageName) {
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(pageName);
        if (configs != null) {
            return configs.minElementCount;
        }
        return 0;
    }

    @Override
    public boolean canPageKeyElementAnalyzer(String pageName) {
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(pageName);
        if (configs != null) {
            // Only a configured value of exactly 1 enables it, while a page with no entry defaults
            // to enabled.
            return configs.keyElementAnalyzer == 1;
        }
        return true;
    }

    @Override
    public boolean canUploadPage(String pageName) {
        EWatcherPageConfigsModel configs = pageConfigsModel.pageConfigsModelMap.get(pageName);
        if (configs != null) {
            // Strict less-than, so when mRandom equals the page's uploadScreenshotRate nothing is
            // uploaded; pages with no entry never upload.
            return configModel.mRandom < configs.uploadScreenshotRate;
        }
        return false;
    }

    /**
     * Exposes the current general model itself; it is replaced whole on each successful reload, so
     * a held reference can go stale.
     */
    public EWatcherConfigModel getConfig() {
        return configModel;
    }

    @Override
    public boolean inBlackErrorsText(String errorText) {
        return configModel.inBlackErrorsText(errorText);
    }

    @Override
    public String getSkeletonClassName() {
        return configModel.skeletonClassName;
    }
}
