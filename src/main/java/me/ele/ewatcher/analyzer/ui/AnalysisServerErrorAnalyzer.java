/*
 * Scans visible TextViews for text that the configuration lists as a known error message, and
 * reports the last such text as a server error finding. It scores 1 when none was seen, 0 when one
 * was, and -1 after clear.
 */
package me.ele.ewatcher.analyzer.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;

public class AnalysisServerErrorAnalyzer implements AnalysisAnalyzer {
    private static final String TAG = AnalysisServerErrorAnalyzer.class.getSimpleName();
    private EWatcherDetectModel mDetectModel;
    private String currentPageError = null;
    private boolean invalid = false;

    public AnalysisServerErrorAnalyzer(EWatcherDetectModel detectModel) {
        mDetectModel = detectModel;
    }

    @Override
    public boolean analysis(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (view instanceof TextView) {
            //文字检测
            String text = ((TextView) view).getText().toString();
            // Each later match overwrites the earlier one, so only the last matching text in scan
            // order is reported.
            if (!TextUtils.isEmpty(text) && EWatcherContext.config().inBlackErrorsText(text)) {
                currentPageError = text;
            }
        }
        return true;
    }

    @Override
    public AnalyzerResult result() {
        // Once cleared, the result is skipped no matter what text was seen.
        if (invalid) {
            mDetectModel.addAnalysisResult("errorAnalyzer", -1);
            return null;
        }
        if (TextUtils.isEmpty(currentPageError)) {
            //页面正常
            LogUtils.logE(TAG, "without server error ");
            mDetectModel.addAnalysisResult("errorAnalyzer", 1);
            return null;
        } else {
            //有错误信息
            LogUtils.logE(TAG, "with server error: " + currentPageError);
            mDetectModel.addAnalysisResult("errorAnalyzer", 0);
            return new AnalyzerResult(AnalyzerResult.SERVER_ERROR_TEXT, currentPageError);
        }
    }

    @Override
    public void clear() {
        // Clearing is permanent for this instance, and currentPageError is dropped so no text
        // survives.
        invalid = true;
        currentPageError = null;
    }

    @Override
    public String getAnalyzerType() {
        return "errorAnalyzer";
    }
}
