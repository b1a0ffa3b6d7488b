/*
 * Pairs a reason with a free-text detail. The reason is a Pair of a key and a readable label, and
 * the constants below are the predefined ones. Neither getter returns null; a missing value reads
 * as an empty string.
 */
package me.ele.ewatcher.analyzer.result;

import android.util.Pair;

/**
 * @desc: 原始的分析结果
 */
public class AnalyzerResult {
    //概要信息（区分白屏原因）
    private Pair<String, String> summaryPair;
    //详细描述信息
    private String detail;

    public static final Pair NO_ENOUGH_ELEMENTS = new Pair<>("noEnoughElements", "元素个数过少");
    public static final Pair NO_TEXT_NO_IMAGE = new Pair<>("noTextNoImage", "无图无文字");
    public static final Pair SERVER_ERROR_TEXT = new Pair<>("serverErrorText", "服务端错误");
    public static final Pair IMAGE_UNLOAD = new Pair<>("imageUnload", "图片未加载");
    public static final Pair TOO_MUCH_SINGLE_COLOR = new Pair<>("tooMuchSingleColor", "深色像素占比过少");
    public static final Pair WEB_LOADING_UNFINISHED = new Pair<>("webLoadingUnFinished", "H5加载未完成");
    public static final Pair ONLY_SHOW_LOADING = new Pair<>("onlyShowLoading", "加载中或出现错误兜底图");
    public static final Pair KEY_ELEMENT_LOST = new Pair<>("keyElementLost", "关键元素缺失");

    /**
     * Takes a raw Pair, so any of the constants above can be passed. A null summary or detail is
     * allowed.
     */
    public AnalyzerResult(Pair summary, String detail) {
        this.summaryPair = summary;
        this.detail = detail;
    }

    public String getSummary() {
        // Only the readable label (second) is exposed. The key in first is never returned by this
        // class.
        return summaryPair != null ? summaryPair.second : "";
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }
}
