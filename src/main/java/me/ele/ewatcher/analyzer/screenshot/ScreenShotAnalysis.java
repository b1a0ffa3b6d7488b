package me.ele.ewatcher.analyzer.screenshot;

import android.graphics.Bitmap;

/**
 * @desc: 截图分析器接口
 */
public interface ScreenShotAnalysis {
    /**
     * 分析某个场景截图是否为空白图
     */
    void analysis(Bitmap bitmap);

    /**
     * 分析器类型
     */
    String getAnalyzerType();
}
