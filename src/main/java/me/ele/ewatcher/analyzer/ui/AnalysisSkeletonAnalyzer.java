/*
 * Detects a skeleton placeholder by matching each view's APM tag and class name against the
 * provider and the configuration, and stops the group's scan as soon as one is found. It scores 0
 * with a loading finding while the skeleton shows, 1 when the scan found no match, and -1 when the
 * check never ran.
 */
package me.ele.ewatcher.analyzer.ui;

import android.view.View;

import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;

public class AnalysisSkeletonAnalyzer implements AnalysisAnalyzer {
    private static final String logTag = AnalysisSkeletonAnalyzer.class.getSimpleName();
    private EWatcherDetectModel detectModel;
    private boolean skeletonUnchecked = true;
    private boolean skeletonShown;

    public AnalysisSkeletonAnalyzer(EWatcherDetectModel detectModel) {
        this.detectModel = detectModel;
    }

    @Override
    public boolean analysis(View view) {
        // The check runs only when the provider supplies a non-zero tag key and a skeleton tag;
        // otherwise skeletonUnchecked stays true and result reports -1.
        if (EWatcherContext.provider().getAPMTagKey()!=0&&EWatcherContext.provider().getSkeletonTag() != null) {
            skeletonUnchecked = false;
            String className = view.getClass().getSimpleName();
            Object loadingObj = view.getTag(EWatcherContext.provider().getAPMTagKey());
            String skeletonClassName=EWatcherContext.config().getSkeletonClassName();
            if (EWatcherContext.provider().getSkeletonTag().equals(loadingObj) && skeletonClassName.equals(className)) {
                skeletonShown = true;
            }
        }

        // skeletonShown is never reset here, so after one match every later call returns false.
        return !skeletonShown;
    }

    @Override
    public AnalyzerResult result() {

        if (skeletonUnchecked) {
            detectModel.addAnalysisResult("loadingAnalyzer", -1);
            return null;
        }

        if (skeletonShown) {
            LogUtils.logE(logTag, "骨架图显示中");
            detectModel.addAnalysisResult("loadingAnalyzer", 0);
            return new AnalyzerResult(AnalyzerResult.ONLY_SHOW_LOADING, "骨架图显示中");
        } else {
            LogUtils.logE(logTag, "未检测到骨架图显示");
            detectModel.addAnalysisResult("loadingAnalyzer", 1);
            return null;
        }
    }

    @Override
    public void clear() {
        // Resets to the unchecked state, so a result read right after clear reports -1.
        skeletonUnchecked = true;
        skeletonShown = false;
    }

    @Override
    public String getAnalyzerType() {
        return "loadingAnalyzer";
    }
}
