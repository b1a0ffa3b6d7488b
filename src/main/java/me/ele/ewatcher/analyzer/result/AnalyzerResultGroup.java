/*
 * Gathers analyzer results keyed by analyzer type, at most one per type. It joins their summaries
 * and details into semicolon-separated strings, answers whether given analyzers or a config combo
 * produced a result, and copies the joined text into a detect model. It also carries the
 * screenshot file that goes with the results.
 */
package me.ele.ewatcher.analyzer.result;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;

/**
 * @desc: 多个分析器结果集合
 */
public class AnalyzerResultGroup {

    private Map<String, AnalyzerResult> results = new HashMap<>();

    /**
     * The screenshot file saved during analysis; it stays null unless a caller sets it.
     */
    private File safeBitmap;

    /**
     * 添加分析器结果
     */
    public void addResult(String type, AnalyzerResult result) {
        // A second result for the same type replaces the first.
        results.put(type, result);
    }

    /**
     * 获取结果集概要信息，多个概要信息以分号为分割
     */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so the order of the joined parts is not fixed.
        // Null entries and empty summaries are skipped.
        for (AnalyzerResult result : results.values()) {
            if (result == null || TextUtils.isEmpty(result.getSummary())) {
                continue;
            }
            sb.append(result.getSummary());
            sb.append(";");
        }
        if (sb.length() > 0) {
            // Drops the trailing separator: "A;B;" becomes "A;B". An empty group yields "".
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取结果集详细信息，多个详细信息以分号为分割
     */
    public String getDetail() {
        StringBuilder sb = new StringBuilder();
        for (AnalyzerResult result : results.values()) {
            if (result == null || TextUtils.isEmpty(result.getDetail())) {
                continue;
            }
            sb.append(result.getDetail());
            sb.append(";");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 检测集合中是否有任一分析器的分析结果
     */
    public boolean hasResult(List<String> analyzers) {
        // A null or empty list counts as no result.
        if (analyzers != null) {
            for (String analyzer : analyzers) {
                if (results.containsKey(analyzer)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据组合配置key判断是否有对应检测结果
     */
    public boolean hasResult(String key) {
        // The config maps the combo key to a list of analyzer types; any one of them having an
        // entry is enough.
        return hasResult(EWatcherContext.config().getAnalyzerListByComboKey(key));
    }

    /**
     * 判断某个分析器是否有结果
     */
    public boolean hasAnalyzerFail(String key) {
        // Any entry for the type counts as a failure, whatever its content.
        return results.containsKey(key);
    }

    public void collectResultInfo(EWatcherDetectModel detectModel) {
        String summary = getSummary();
        String detail = getDetail();
        // Empty strings are not written, so the model gets no "reason" or "detail" key when
        // nothing was found.
        if (!TextUtils.isEmpty(summary)) {
            detectModel.addExtraInfo("reason", getSummary());
        }
        if(!TextUtils.isEmpty(detail)) {
            detectModel.addExtraInfo("detail", getDetail());
        }
    }

    public File getSafeBitmap() {
        return safeBitmap;
    }

    public void setSafeBitmap(File safeBitmap) {
        this.safeBitmap = safeBitmap;
    }
}
