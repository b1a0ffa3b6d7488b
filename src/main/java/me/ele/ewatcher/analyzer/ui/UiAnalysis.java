package me.ele.ewatcher.analyzer.ui;

import android.view.View;

/**
 * Implementations keep state across analysis calls; the verdict is read separately.
 */
public interface UiAnalysis {
    /**
     * 执行分析
     *
     * @return true 继续执行的， false 终止执行（短路）
     */
    boolean analysis(View view);

    /**
     * 分析器的唯一标识
     */
    String getAnalyzerType();
}
