/*
 * Combines analysing a screenshot with returning its result, and exposes the file where that
 * screenshot was saved, if any.
 */
package me.ele.ewatcher.analyzer.screenshot;

import java.io.File;

import me.ele.ewatcher.analyzer.result.AnalysisResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResult;

/**
 * @desc: 对页面场景的某个截图进行分析
 */
public interface ScreenShotAnalyzer extends AnalysisResult<AnalyzerResult>, ScreenShotAnalysis {

    File getSafeBitmap();
}
