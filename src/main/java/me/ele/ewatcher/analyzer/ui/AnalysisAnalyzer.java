/*
 * Per-view analyzer that reports a result and can be reset by clear().
 */
package me.ele.ewatcher.analyzer.ui;

import me.ele.ewatcher.analyzer.result.AnalysisResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResult;

public interface AnalysisAnalyzer extends AnalysisResult<AnalyzerResult>, UiAnalysis {
    void clear();
}
