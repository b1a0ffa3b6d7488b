/*
 * Runs a page-health check for a tracked page (an Activity, Fragment or View) whose state and
 * results live in an EWatcherDetectModel. UI analysis walks the view tree on the calling thread. A
 * screenshot is then captured and handed to EWatcherContext's executor, which analyses it, merges
 * combo results, records costs, may upload the screenshot file, and finally reports. One shared
 * instance holds the key-element config; startMonitor creates it and registers this detector with
 * EWatcherDetectTrigger, and until then the key-element methods do nothing. A detection ends with
 * the page's cached model removed from the trigger, either at once or after the model is reported.
 */
package me.ele.ewatcher.detect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.ewatcher.analyzer.result.AnalyzerResultGroup;
import me.ele.ewatcher.analyzer.screenshot.ScreenShotAnalyzerGroup;
import me.ele.ewatcher.analyzer.ui.AnalysisAnalyzerGroup;
import me.ele.ewatcher.analyzer.ui.ergodic.UiContentErgodicImpl;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.config.EWatcherKeyElementConfig;
import me.ele.ewatcher.config.IEWatcherKeyElementConfig;
import me.ele.ewatcher.provider.EWatcherProvider;
import me.ele.ewatcher.provider.IEWatcherPage;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;
import me.ele.ewatcher.utils.LogUtils;
import me.ele.ewatcher.utils.ScreenShotUtil;

/**
 * In the methods that check $ipChange, if AndroidInstantRuntime.support accepts the method's key
 * string, the receiver and arguments go to ipc$dispatch and the local body is skipped.
 */
public class EWatcherDetector implements IDetector {
    //继承IDetector的实现类
    private static transient IpChange $ipChange;
    private static final String TAG = EWatcherDetector.class.getSimpleName();
    /**
     * Created eagerly, and the constructor is private, so getInstance hands out this one object
     * when no dispatch handler takes the call.
     */
    private static EWatcherDetector instance = new EWatcherDetector();
    /**
     * Null until startMonitor runs; runUiAnalysis reads it without a null check, so UI analysis
     * relies on startMonitor having run first.
     */
    private IEWatcherKeyElementConfig keyElementConfig;
    /**
     * Lets startMonitor's setup run at most once, even under concurrent calls.
     */
    private AtomicBoolean monitorStarted = new AtomicBoolean(false);

    private EWatcherDetector() {
    }

    public static EWatcherDetector getInstance() {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-672143766")) {
            return (EWatcherDetector) ipChange.ipc$dispatch("-672143766", new Object[0]);
        }
        return instance;
    }

    @Override // me.ele.ewatcher.detect.IDetector
    public void startMonitor() {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1164987467")) {
            ipChange.ipc$dispatch("-1164987467", new Object[]{this});
        } else if (this.monitorStarted.compareAndSet(false, true)) {
            this.keyElementConfig = new EWatcherKeyElementConfig();
            EWatcherDetectTrigger.getInstance().init(this);
        }
    }

    /**
     * The page object is the preferred cache key, and the model's pageCode is used only when the
     * page is null; with both null nothing is removed.
     */
    private void removeFromCache(Object trackPage, EWatcherDetectModel eWatcherDetectModel) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-766640493")) {
            ipChange.ipc$dispatch("-766640493", new Object[]{this, trackPage, eWatcherDetectModel});
        } else if (trackPage != null) {
            EWatcherDetectTrigger.getInstance().removeDetectModel(trackPage);
        } else if (eWatcherDetectModel != null) {
            EWatcherDetectTrigger.getInstance().removeDetectModel(eWatcherDetectModel.pageCode);
        }
    }

    /**
     * With a null page or model the cache entry is dropped. Otherwise the root view is resolved:
     * an Activity gives its window decor view, a Fragment gives getView() (which may be null), a
     * View is used as is, and anything else gives null.
     */
    @Override // me.ele.ewatcher.detect.IDetector
    public void detect(Object trackPage, EWatcherDetectModel eWatcherDetectModel) {
        View decorView;
        // Only a raw View turns this off; the flag reaches ScreenShotUtil.screenshot through
        // captureScreenshot.
        boolean autoCrop = true;
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-395732510")) {
            ipChange.ipc$dispatch("-395732510", new Object[]{this, trackPage, eWatcherDetectModel});
        } else if (trackPage == null || eWatcherDetectModel == null) {
            removeFromCache(trackPage, eWatcherDetectModel);
            LogUtils.logE(TAG, "trackPage or detectModel is null, remove cache");
        } else {
            if (eWatcherDetectModel.canDetect()) {
                if (trackPage instanceof Activity) {
                    decorView = ((Activity) trackPage).getWindow().getDecorView();
                } else if (trackPage instanceof Fragment) {
                    decorView = ((Fragment) trackPage).getView();
                } else if (trackPage instanceof View) {
                    decorView = (View) trackPage;
                    autoCrop = false;
                } else {
                    decorView = null;
                }
                // UI analysis needs a view, but dispatch still runs without one, because an
                // IEWatcherPage can supply its own screenshot.
                if (decorView != null) {
                    runUiAnalysis(decorView, eWatcherDetectModel);
                }
                // The page is passed on only if it implements IEWatcherPage; otherwise null is
                // passed, and later cache removal falls back to pageCode.
                dispatchAnalysis(trackPage instanceof IEWatcherPage ? (IEWatcherPage) trackPage : null, decorView, eWatcherDetectModel, autoCrop);
            } else {
                // When detection is not allowed, the cache entry is removed and only debug info is
                // reported, not the full report.
                removeFromCache(trackPage, eWatcherDetectModel);
                eWatcherDetectModel.reportDebugInfo();
            }
        }
    }

    /**
     * Hands the page's key-element JSON to the config; the call is silently ignored before
     * startMonitor.
     */
    @Override // me.ele.ewatcher.detect.IDetector
    public void configKeyElement(Object trackPage, JSONObject keyElements) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1122035866")) {
            ipChange.ipc$dispatch("-1122035866", new Object[]{this, trackPage, keyElements});
            return;
        }
        IEWatcherKeyElementConfig config = this.keyElementConfig;
        if (config != null) {
            config.operateKeyElements(trackPage, keyElements);
        }
    }

    /**
     * The body runs when dispatch is not supported; with no config yet it returns without effect.
     */
    @Override // me.ele.ewatcher.detect.IDetector
    public void removeKeyElement(Object trackPage) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1947023544")) {
            IEWatcherKeyElementConfig config = this.keyElementConfig;
            if (config != null) {
                config.removeConfig(trackPage);
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("-1947023544", new Object[]{this, trackPage});
    }

    /**
     * Seeds the config from the creation-time map; it has no effect before startMonitor.
     */
    @Override // me.ele.ewatcher.detect.IDetector
    public void initKeyElementWhenCreate(Map<String, Set<String>> map) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1828567387")) {
            IEWatcherKeyElementConfig config = this.keyElementConfig;
            if (config != null) {
                config.initKeyElementWhenCreate(map);
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("1828567387", new Object[]{this, map});
    }

    /**
     * Feeds every node reached by UiContentErgodicImpl into an AnalysisAnalyzerGroup built from
     * the key elements for the model's pageCode. Returns the result group, or null when
     * canUiAnalysis is false; detect ignores the return value.
     */
    private AnalyzerResultGroup runUiAnalysis(View view, EWatcherDetectModel eWatcherDetectModel) {
        AnalyzerResultGroup analyzerResultGroup;
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "532938335")) {
            return (AnalyzerResultGroup) ipChange.ipc$dispatch("532938335", new Object[]{this, view, eWatcherDetectModel});
        }
        Log.e(TAG, "start uiAnalysis");
        if (eWatcherDetectModel.canUiAnalysis()) {
            // The start time is stored on the model, so the cost measured below covers the group
            // setup, the traversal and result collection.
            eWatcherDetectModel.uiAnalysisStartTime = System.currentTimeMillis();
            //以下代码行为用户界面分析的核心逻辑实现
            AnalysisAnalyzerGroup analysisAnalyzerGroup = new AnalysisAnalyzerGroup(this.keyElementConfig.getKeyElements(eWatcherDetectModel.pageCode), eWatcherDetectModel);
            new UiContentErgodicImpl(analysisAnalyzerGroup).ergodic(view);
            AnalyzerResultGroup result = analysisAnalyzerGroup.result();
            result.collectResultInfo(eWatcherDetectModel);
            long uiAnalysisCost = System.currentTimeMillis() - eWatcherDetectModel.uiAnalysisStartTime;
            // The elapsed milliseconds are cast to int and stored under "countAnalyzer".
            eWatcherDetectModel.addAnalysisCost("countAnalyzer", (int) uiAnalysisCost);
            LogUtils.logE(TAG, "ui analyzer cost: " + uiAnalysisCost);
            if (EWatcherContext.config().getResultsComboKeys() != null) {
                for (String comboKey : EWatcherContext.config().getResultsComboKeys()) {
                    // Each combo key gets 1 when the group has no result for that combo's analyzer
                    // list, and 0 otherwise.
                    eWatcherDetectModel.putComboResult(comboKey, !result.hasResult(EWatcherContext.config().getAnalyzerListByComboKey(comboKey)) ? 1 : 0);
                    // A "customAnalyzer" value already on the model overwrites the value just set,
                    // for every combo key; for example, customAnalyzer = 0 sets every combo to 0
                    // whatever the UI results were.
                    if (eWatcherDetectModel.analysisResult.containsKey("customAnalyzer")) {
                        eWatcherDetectModel.putComboResult(comboKey, eWatcherDetectModel.analysisResult.get("customAnalyzer").intValue());
                    }
                }
            }
            // Read later by uploadOnFailure, together with isWhitePage, to decide whether the
            // screenshot file is uploaded.
            eWatcherDetectModel.keyElementFail = result.hasAnalyzerFail("keyElementAnalyzer");
            analyzerResultGroup = result;
        } else {
            LogUtils.logE(TAG, "can not ui analysis");
            analyzerResultGroup = null;
        }
        return analyzerResultGroup;
    }

    /**
     * The screenshot is taken synchronously on the caller's thread, and only the bitmap is passed
     * to the executor task. When screenshot analysis is not allowed, or there is neither a page
     * nor a view to capture, the model is reported straight away.
     */
    private void dispatchAnalysis(IEWatcherPage iEWatcherPage, View view, EWatcherDetectModel eWatcherDetectModel, boolean autoCrop) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1099665301")) {
            ipChange.ipc$dispatch("1099665301", new Object[]{this, iEWatcherPage, view, eWatcherDetectModel, Boolean.valueOf(autoCrop)});
        } else if (!eWatcherDetectModel.canScreenshotAnalysis() || (iEWatcherPage == null && view == null)) {
            reportAndRemove(eWatcherDetectModel, iEWatcherPage);
        } else {
            Bitmap captureScreenshot = captureScreenshot(iEWatcherPage, view, autoCrop);
            // The captured bitmap may be null; runScreenshotAnalyzer then records the failure.
            EWatcherContext.executor().execute(() -> runScreenshotAnalysis(captureScreenshot, eWatcherDetectModel, iEWatcherPage));
        }
    }

    /**
     * Runs on the executor in a fixed order. The upload happens before reportAndRemove, so a URL
     * delivered by the upload listener within the wait is already on the model when it is
     * reported.
     */
    private void runScreenshotAnalysis(Bitmap bitmap, EWatcherDetectModel eWatcherDetectModel, IEWatcherPage iEWatcherPage) {
        long startTime = System.currentTimeMillis();
        AnalyzerResultGroup runScreenshotAnalyzer = runScreenshotAnalyzer(bitmap, eWatcherDetectModel);
        collectComboResults(runScreenshotAnalyzer, eWatcherDetectModel);
        recordTotalCost(startTime, eWatcherDetectModel);
        // A null group (analysis disabled, no bitmap, or an exception) skips the upload;
        // getSafeBitmap supplies the file to upload.
        if (runScreenshotAnalyzer != null) {
            uploadOnFailure(runScreenshotAnalyzer.getSafeBitmap(), eWatcherDetectModel);
        }
        reportAndRemove(eWatcherDetectModel, iEWatcherPage);
    }

    /**
     * Reports first and then drops the cache entry. The page here is the IEWatcherPage or null, so
     * a page that does not implement IEWatcherPage is removed by the model's pageCode.
     */
    private void reportAndRemove(EWatcherDetectModel eWatcherDetectModel, Object trackPage) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-750120330")) {
            ipChange.ipc$dispatch("-750120330", new Object[]{this, eWatcherDetectModel, trackPage});
            return;
        }
        eWatcherDetectModel.report();
        removeFromCache(trackPage, eWatcherDetectModel);
    }

    /**
     * Returns null when screenshot analysis is disabled, when the bitmap is missing or recycled,
     * or when analysis throws. A missing or recycled bitmap records screenshotAnalyzer = -1 with
     * an exception note even if the analyzer is disabled; a disabled analyzer with a usable bitmap
     * records nothing.
     */
    private AnalyzerResultGroup runScreenshotAnalyzer(Bitmap bitmap, EWatcherDetectModel eWatcherDetectModel) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        AnalyzerResultGroup analyzerResultGroup = null;
        if (AndroidInstantRuntime.support(ipChange, "-984807419")) {
            return (AnalyzerResultGroup) ipChange.ipc$dispatch("-984807419", new Object[]{this, bitmap, eWatcherDetectModel});
        }
        if (!EWatcherContext.config().screenshotAnalyzerEnable() || bitmap == null || bitmap.isRecycled()) {
            if (bitmap == null || bitmap.isRecycled()) {
                eWatcherDetectModel.addAnalysisResult("screenshotAnalyzer", -1).addExtraInfo("exception", "get screenshot fail");
            }
        } else {
            try {
                ScreenShotAnalyzerGroup screenShotAnalyzerGroup = new ScreenShotAnalyzerGroup(eWatcherDetectModel);
                screenShotAnalyzerGroup.analysis(bitmap);
                analyzerResultGroup = screenShotAnalyzerGroup.result();
                // The safe output from the analyzer group is kept on the result, where
                // runScreenshotAnalysis reads it as the file to upload.
                analyzerResultGroup.setSafeBitmap(screenShotAnalyzerGroup.getSafeBitmap());
                analyzerResultGroup.collectResultInfo(eWatcherDetectModel);
                // The input bitmap is recycled only after a successful analysis; on an exception
                // it is left as is.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                eWatcherDetectModel.addAnalysisResult("screenshotAnalyzer", -1).addExtraInfo("exception", "get screenshot exception");
                e.printStackTrace();
            }
        }
        return analyzerResultGroup;
    }

    //获取设备屏幕截图的方法
    private Bitmap captureScreenshot(IEWatcherPage iEWatcherPage, View view, boolean autoCrop) {
        // A screenshot from the page itself is preferred, and ScreenShotUtil on the view is the
        // fallback when that is null. Exceptions are printed and swallowed, so the result may be
        // null.
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1985939851")) {
            return (Bitmap) ipChange.ipc$dispatch("1985939851", new Object[]{this, iEWatcherPage, view, Boolean.valueOf(autoCrop)});
        }
        Bitmap bitmap = null;
        long startTime = System.currentTimeMillis();
        try {
            if (iEWatcherPage != null) {
                bitmap = iEWatcherPage.getScreenShot();
            }
            if (bitmap == null) {
                bitmap = ScreenShotUtil.screenshot(view, autoCrop);
            }
            LogUtils.logE(TAG, "---screenshot cost time-->" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * ANDs each combo value with 1 when the screenshot group has no result under that combo key,
     * and 0 otherwise; a missing entry starts at 1. For example, a prior 1 becomes 0 if hasResult
     * is true, and a prior 0 stays 0. The step is skipped when the group is null, there are no
     * combo keys, or both analyzers are disabled.
     */
    private void collectComboResults(AnalyzerResultGroup analyzerResultGroup, EWatcherDetectModel eWatcherDetectModel) {
        int intValue;
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1854653532")) {
            ipChange.ipc$dispatch("-1854653532", new Object[]{this, analyzerResultGroup, eWatcherDetectModel});
        } else if ((EWatcherContext.config().screenshotAnalyzerEnable() || EWatcherContext.config().countAnalyzerEnable()) && analyzerResultGroup != null && EWatcherContext.config().getResultsComboKeys() != null) {
            for (String comboKey : EWatcherContext.config().getResultsComboKeys()) {
                if (eWatcherDetectModel.resultsCombo.containsKey(comboKey)) {
                    intValue = eWatcherDetectModel.resultsCombo.get(comboKey).intValue();
                } else {
                    intValue = 1;
                }
                eWatcherDetectModel.resultsCombo.put(comboKey, intValue & (!analyzerResultGroup.hasResult(comboKey) ? 1 : 0));
            }
        }
    }

    /**
     * totalTime counts from the model's analysisStartTime and is cast to int; the screenshot-phase
     * cost is only logged.
     */
    private void recordTotalCost(long screenshotAnalysisStartTime, EWatcherDetectModel eWatcherDetectModel) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1728188813")) {
            ipChange.ipc$dispatch("1728188813", new Object[]{this, Long.valueOf(screenshotAnalysisStartTime), eWatcherDetectModel});
            return;
        }
        long totalCost = System.currentTimeMillis() - eWatcherDetectModel.analysisStartTime;
        eWatcherDetectModel.totalTime = (int) totalCost;
        long screenshotAnalysisCost = System.currentTimeMillis() - screenshotAnalysisStartTime;
        LogUtils.logE(TAG, "screenshot analysis total cost: " + screenshotAnalysisCost);
        LogUtils.logE(TAG, "analysis total cost: " + totalCost);
    }

    /**
     * Uploads only when a file exists and the page is judged white or a key element failed;
     * otherwise nothing happens.
     */
    private void uploadOnFailure(File file, EWatcherDetectModel eWatcherDetectModel) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2106975229")) {
            ipChange.ipc$dispatch("-2106975229", new Object[]{this, file, eWatcherDetectModel});
        } else if ((!eWatcherDetectModel.isWhitePage() && !eWatcherDetectModel.keyElementFail) || file == null) {
        } else {
            uploadScreenshot(file, eWatcherDetectModel);
        }
    }

    /**
     * Uploading needs either the global permission or one for this pageCode. The executor thread
     * then waits until the listener finishes or the upload duration threshold passes, and the same
     * threshold is given to the provider.
     */
    private void uploadScreenshot(File file, EWatcherDetectModel eWatcherDetectModel) {
        IpChange ipChange = EWatcherDetector.$ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1933631137")) {
            boolean canUpload = EWatcherContext.config().canUpload();
            boolean canUploadPage = EWatcherContext.config().canUploadPage(eWatcherDetectModel.pageCode);
            if (canUpload || canUploadPage) {
                // A count of one, released by the listener's finish callback.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                EWatcherContext.provider().uploadFile(file, EWatcherContext.config().getUploadDurationThreshold(), eWatcherDetectModel, new EWatcherProvider.UploadListener() {
                    private transient IpChange $ipChange;

                    @Override // me.ele.ewatcher.provider.EWatcherProvider.UploadListener
                    public void success(String screenshotUrl) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-348630767")) {
                            ipChange2.ipc$dispatch("-348630767", new Object[]{this, screenshotUrl});
                        } else {
                            // Stored on the model so that the later report carries the uploaded
                            // screenshot's URL.
                            eWatcherDetectModel.screenshotUrl = screenshotUrl;
                        }
                    }

                    @Override // me.ele.ewatcher.provider.EWatcherProvider.UploadListener
                    public void finish() {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-199541523")) {
                            ipChange2.ipc$dispatch("-199541523", new Object[]{this});
                            return;
                        }
                        // The waiting thread is released before the file is deleted.
                        countDownLatch.countDown();
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    // A timeout or interrupt just ends the wait; the method carries on to clean
                    // up.
                    countDownLatch.await(EWatcherContext.config().getUploadDurationThreshold(), TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // Deletes the file if it is still there, for example when the wait timed out
                    // before finish ran.
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            // When uploading is not permitted, the file is left in place.
            return;
        }
        ipChange.ipc$dispatch("-1933631137", new Object[]{this, file, eWatcherDetectModel});
    }
}
