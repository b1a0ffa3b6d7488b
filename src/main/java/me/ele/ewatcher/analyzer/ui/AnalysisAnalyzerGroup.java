/*
 * Runs one scan of a page's views through a fixed, ordered list of analyzers and merges what they
 * find. The constructor picks the analyzers from the detect model and the configuration. analysis
 * is then called once per view, and result is read after the scan. When an analyzer answers false,
 * the scan stops and every other analyzer is cleared, so those report a skipped outcome instead of
 * a partial one.
 */
package me.ele.ewatcher.analyzer.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.ele.ewatcher.analyzer.result.AnalysisResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResultGroup;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;

public class AnalysisAnalyzerGroup implements AnalysisResult<AnalyzerResultGroup> , UiAnalysis {
    private static final String logTag = AnalysisAnalyzerGroup.class.getSimpleName();
    private List<AnalysisAnalyzer> analyzers = new ArrayList<>();

    public AnalysisAnalyzerGroup(Set<String> keyTags, EWatcherDetectModel detectModel) {
        analyzers.add(new AnalysisSkeletonAnalyzer(detectModel));
        boolean keyElementAnalyzerEnable = EWatcherContext.config().keyElementAnalyzerEnable();
        // The key element check is added only when it is enabled globally and also for this page
        // code; it runs second, after the skeleton check.
        if (EWatcherContext.config().canPageKeyElementAnalyzer(detectModel.pageCode) && keyElementAnalyzerEnable) {
            analyzers.add(new KeyElementAnalyzer(keyTags, detectModel));
        }
        analyzers.add(new AnalysisCountAnalyzer(detectModel));
        analyzers.add(new AnalysisServerErrorAnalyzer(detectModel));
    }



    @Override
    public boolean analysis(View view) {
        // Returns the last analyzer's answer: true if all of them ran, false from the one that
        // stopped the chain.
        boolean result = true;
        for (AnalysisAnalyzer analyzer : analyzers) {
            result = analyzer.analysis(view);
            if (!result) {
                LogUtils.logE(logTag, "stop analysis");
                clearOthers(analyzer);
                break;
            }
        }
        return result;
    }

    private void clearOthers(AnalysisAnalyzer analyzer) {
        for (AnalysisAnalyzer anal : analyzers) {
            if (anal != analyzer) {
                anal.clear();
            }
        }
    }

    @Override
    public AnalyzerResultGroup result() {
        AnalyzerResultGroup analyzeResultGroup = new AnalyzerResultGroup();
        for (AnalysisAnalyzer analyzer : analyzers) {
            AnalyzerResult result = analyzer.result();
            // Analyzers with no result or an empty summary are left out, so the group holds only
            // findings with a summary, keyed by analyzer type.
            if (result != null && !TextUtils.isEmpty(result.getSummary())) {
                analyzeResultGroup.addResult(analyzer.getAnalyzerType(), result);
            }
        }
        return analyzeResultGroup;
    }

    @Override
    public String getAnalyzerType() {
        return "elementAnalyzerGroup";
    }
}
