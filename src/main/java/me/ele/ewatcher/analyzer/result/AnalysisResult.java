package me.ele.ewatcher.analyzer.result;

/**
 * @desc: 分析器分析结果接口
 */
public interface AnalysisResult<T> {
    /**
     * 分析结果
     */
    T result();
}
