/*
 * Counts the visible text, image, video and other leaf views of a page and judges whether the page
 * shows too few of them. analysis is fed one view at a time and only adds to counters and flags.
 * result then decides once, writes a score into the detect model (1 pass, 0 fail, -1 skipped) and
 * returns a finding only on failure. After clear, result reports skipped.
 */
package me.ele.ewatcher.analyzer.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;
import me.ele.ewatcher.utils.ViewUtils;

public class AnalysisCountAnalyzer implements AnalysisAnalyzer {
    // view tag key holding the rasterized element count of a ViewGroup
    private static final int tagKey = 570425344;
    private static final String logTag = AnalysisCountAnalyzer.class.getSimpleName();
    private EWatcherDetectModel detectModel;
    private int visibleCount = 0;
    private boolean webLoading = false;
    private int webProgress = 0;
    private boolean noText = true;
    private boolean noImage = true;
    private boolean hasText = false;
    private boolean cleared = false;
    private final boolean simplePage;
    /**
     * Set once any ViewGroup carried a precomputed count under tagKey; result only logs it.
     */
    private boolean hasRasterInfo = false;

    public AnalysisCountAnalyzer(EWatcherDetectModel detectModel) {
        this.detectModel = detectModel;
        this.simplePage = detectModel.isSimplePage();
    }


    @Override
    public boolean analysis(View view) {
        // Invisible views add nothing. A visible view goes through two independent checks: the
        // first chain notes text or image presence, and the second counts it by kind. A visible
        // TextView therefore adds 2, one in each check, while an ImageView without a drawable adds
        // 1, from the second check only.
        if (view.getVisibility() == View.VISIBLE) {
            String className = view.getClass().getSimpleName();
            if (view instanceof TextView) {
                ++visibleCount;
                noText = false;
                String text = ((TextView) view).getText().toString();
                // Only editable text sets hasText; plain TextViews just clear noText.
                if (view instanceof EditText) {
                    recordText(text);
                }
            } else if (view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable != null) {
                    ++visibleCount;
                    noImage = false;
                }
            } else if (view instanceof VideoView) {
                ++visibleCount;
                noImage = false;
            } else if (className.equals("VideoView")) {
                ++visibleCount;
                noImage = false;
            }
            if (view instanceof SurfaceView) {
                ++visibleCount;
                noImage = false;
            } else if (view instanceof TextureView) {
                ++visibleCount;
                noImage = false;
            } else {

                // Views named StatusBarView stop here with true and skip the leaf and group
                // counting below; anything the first chain added stays.
                if (className.equals("StatusBarView")) {
                    return true;
                }

                boolean isViewGroup = view instanceof ViewGroup;
                if (!isViewGroup) {
                    ++visibleCount;
                } else if (isViewGroup) {
                    // A ViewGroup is never counted itself. It contributes only an Integer stored
                    // under tagKey, so a tag of 12 adds 12 and any other tag adds nothing.
                    Object rasterTag = view.getTag(tagKey);
                    if (rasterTag instanceof Integer) {
                        visibleCount += (Integer) rasterTag;
                        hasRasterInfo = true;
                    }
                }
            }
        }
        // Always true, so this analyzer never stops the group's scan.
        return true;
    }

    private void recordText(String text) {
        if (!TextUtils.isEmpty(text)) {
            hasText = true;
        }
    }

    /**
     * True when the view's top edge on screen lies in the upper quarter, e.g. y 400 with a screen
     * height of 2000, where the limit is 500.
     */
    private boolean isNearTop(View webV) {
        int[] location = new int[2];
        webV.getLocationOnScreen(location);
        return location[1] < ViewUtils.screenHeight / 4;
    }


    @Override
    public AnalyzerResult result() {
        if (cleared) {
            detectModel.addAnalysisResult("countAnalyzer", -1);
            return null;
        }

        detectModel.visibleElementsCount = visibleCount;

        if (hasText) {
            detectModel.addAnalysisResult("countAnalyzer", 1);
            return null;
        }

        if (simplePage && !noImage) {
            detectModel.addAnalysisResult("countAnalyzer", 1);
            return null;
        }

        if (webLoading) {
            if (webProgress < 100) {
                LogUtils.logE(logTag, "H5未加载完成");
                detectModel.addAnalysisResult("countAnalyzer", 0);
                return new AnalyzerResult(AnalyzerResult.WEB_LOADING_UNFINISHED, "progress:" + webProgress);
            } else {
                detectModel.addAnalysisResult("countAnalyzer", 1);
                return null;
            }
        }

        if (hasRasterInfo) {
            LogUtils.logE(logTag, "已获取光栅化信息");
        } else {
            LogUtils.logE(logTag, "未获取到光栅化信息");
        }

        if (noText&&noImage) {
            LogUtils.logE(logTag, "无图无文字");
            detectModel.addAnalysisResult("countAnalyzer", 0);
            return new AnalyzerResult(AnalyzerResult.NO_TEXT_NO_IMAGE, "validViewCount:" + visibleCount);
        }

        // A page-specific minimum of zero or less falls back to the global one. For example, a
        // page value of 0 with a global value of 8 gives 8, so a total of 7 fails and 8 passes.
        int expectCount = EWatcherContext.config().getPageMinElementCount(detectModel.pageCode);
        int minElementCount = EWatcherContext.config().getMinElementCount();
        if (expectCount <= 0) {
            expectCount = minElementCount;
        }

        if (visibleCount < expectCount) {
            LogUtils.logE(logTag, "页面布局元素过少:" + visibleCount);
            detectModel.addAnalysisResult("countAnalyzer", 0);
            return new AnalyzerResult(AnalyzerResult.NO_ENOUGH_ELEMENTS, "validViewCount:" + visibleCount);
        } else {
            LogUtils.logE(logTag, "非白屏，页面布局元素：" + visibleCount);
            detectModel.addAnalysisResult("countAnalyzer", 1);
            return null;
        }
    }

    @Override
    public void clear() {
        // Zeroing the count keeps a partial total from reaching the model; result reports -1 from
        // now on.
        this.cleared = true;
        visibleCount = 0;
    }

    @Override
    public String getAnalyzerType() {
        return "countAnalyzer";
    }
}
