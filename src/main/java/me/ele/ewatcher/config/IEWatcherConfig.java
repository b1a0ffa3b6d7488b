/*
 * Declares every setting the detector reads: global switches, thresholds, per-page lookups keyed
 * by pageCode or page name, and result-combo groupings. EWatcherDetectModel reaches it through
 * EWatcherContext.config() to decide whether a page is detected and by which analyzers. initConfig
 * loads the values and signals completion through the callback.
 */
package me.ele.ewatcher.config;

import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.callback.EWatcherSimpleCallback;

/**
 * 获取到的参数可以自定义重写
 */
public interface IEWatcherConfig {

    /**
     * EWatcherDetectModel passes a pageCode string here and calls enable() on the result without a
     * null check.
     */
    EWatcherPageConfigsModel getPageConfigsModel(Object page);

    boolean canDetect(String pageCode);

    boolean enable();

    boolean disableNewDetectTiming();

    /**
     * 是否可以向服务器上报检测数据
     */
    boolean canUpload();

    Map<String, List<String>> getResultsCombo();

    Set<String> getResultsComboKeys();

    /**
     * 控制自定义黑名单文案的返回页是否检测
     */
    boolean needDetectHome(String pageCode);

    /**
     * 自定义黑名单文案过滤
     * 返回true：当前页面的文案在返回页黑名单中，
     * 返回false：当前文案没有被拦截或者在排除页面中
     */
    boolean inBlackErrorsText(String text);

    /**
     * 开关，当前页面是否检查返回页的黑名单文案
     */
    boolean canDetectHome();

    String getExperimentId();

    /**
     * Compared against analysisStartTime minus viewStartTime; the elapsed time must be strictly
     * greater for detection to go ahead.
     */
    int getDetectInterval();

    int getUploadDurationThreshold();

    int getMinElementCount();

    Integer[] getCentralExcludeArea();

    Integer[] getFilterThreshold();

    Integer[] getSimpleFilterThreshold();

    float getBlackThreshold();

    float getSimpleBlackThreshold();

    float getGrayThreshold();

    int getPageMinElementCount(String page);

    boolean canUploadPage(String page);

    float getPageBlackThreshold(String page);

    float getPageGrayThreshold(String page);

    boolean isSimplePage(String pageCode);

    boolean isHybridContainer(String pageCode);

    boolean countAnalyzerEnable();

    boolean screenshotAnalyzerEnable();

    boolean keyElementAnalyzerEnable();

    boolean canPageKeyElementAnalyzer(String pageName);

    Map<String, Set<String>> getKeyElementOrangeConfig();

    /**
     * 是否通过反射查找页面的 pageCode 等信息
     */
    boolean isFindPageCodeReflect();

    List<String> getAnalyzerListByComboKey(String key);

    String getSkeletonClassName();

    // 初始化配置，完成后回调 EWatcherSimpleCallback
    void initConfig(EWatcherSimpleCallback callback);

}
