/*
 * Runs each screenshot analyzer, currently only A, on the shared executor and collects their
 * verdicts. analysis() submits one task per analyzer, and each task counts down a latch in finally
 * whether it succeeds or throws. result() waits up to one second for that latch, then reads each
 * analyzer's result and file into an AnalyzerResultGroup. The latch is sized once at construction
 * and cannot be re-armed, so one instance serves one analysis round.
 */
package me.ele.ewatcher.analyzer.screenshot;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.ewatcher.analyzer.result.AnalysisResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.analyzer.result.AnalyzerResultGroup;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;

/**
 * @desc: 截图分析器组合，默认使用A分析器
 */
public class ScreenShotAnalyzerGroup implements AnalysisResult<AnalyzerResultGroup>, ScreenShotAnalysis {

    private final static String logTag = ScreenShotAnalyzerGroup.class.getSimpleName();

    private List<ScreenShotAnalyzer> analyzers = new ArrayList<>();

    private CountDownLatch analysisLatch;

    private EWatcherDetectModel detectModel;

    private File safeBitmap;

    public ScreenShotAnalyzerGroup(EWatcherDetectModel detectModel) {
        this.detectModel = detectModel;
        //增加分析器
        analyzers.add(new ScreenShotAnalyzerA(detectModel));
        // One count per analyzer; analyzers added after this line would not be waited for.
        analysisLatch = new CountDownLatch(analyzers.size());
    }

    @Override
    public void analysis(Bitmap bitmap) {
        // With no usable bitmap, no task is submitted and the latch never reaches zero, so
        // result() waits the full second.
        if (bitmap == null || bitmap.isRecycled()) {
            detectModel.addAnalysisResult("screenshotAnalyzer", -1).addExtraInfo("exception", "get screenshot fail");
            return;
        }
        for (ScreenShotAnalyzer analyzer : analyzers) {
            // Each analyzer runs off the calling thread with the same bitmap.
            EWatcherContext.executor().execute(() -> runAnalyzer(analyzer, bitmap));
        }
    }

    private void runAnalyzer(ScreenShotAnalyzer analyzer, Bitmap bitmap) {
        try {
            analyzer.analysis(bitmap);
        } catch (Exception e) {
            detectModel.addAnalysisResult("screenshotAnalyzer", -1).addExtraInfo("exception", "analysis screenshot exception");
            e.printStackTrace();
        } finally {
            analysisLatch.countDown();
        }
    }

    @Override
    public AnalyzerResultGroup result() {
        AnalyzerResultGroup result = new AnalyzerResultGroup();
        try {
            //最多等待1秒，超时后仍继续收集已有结果
            analysisLatch.await(1000, TimeUnit.MILLISECONDS);
            // The await result is ignored. An analyzer still running at timeout reports its
            // current state; for A, that means not white.
            for (ScreenShotAnalyzer analyzer : analyzers) {
                // Only A analyzers supply the saved screenshot file.
                if (analyzer instanceof ScreenShotAnalyzerA) {
                    safeBitmap = analyzer.getSafeBitmap();
                }
                AnalyzerResult analyzerResult = analyzer.result();
                // Null or summary-less results are skipped, so an empty group means no analyzer
                // flagged the screen.
                if (analyzerResult != null && !TextUtils.isEmpty(analyzerResult.getSummary())) {
                    result.addResult(analyzer.getAnalyzerType(), analyzerResult);
                }
            }
        } catch (InterruptedException e) {
            // On interrupt, -1 is recorded and the group returns with whatever was added before.
            detectModel.addAnalysisResult("screenshotAnalyzer", -1).addExtraInfo("exception", "analysis screenshot exception");
            e.printStackTrace();
        }
        return result;
    }

    public File getSafeBitmap() {
        return safeBitmap;
    }

    @Override
    public String getAnalyzerType() {
        return "screenshotAnalyzerGroup";
    }


}
