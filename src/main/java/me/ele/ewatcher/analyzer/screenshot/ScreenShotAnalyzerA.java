/*
 * Judges whether a screenshot is blank by classing each pixel as white or dark. It then measures
 * the area spanned by columns and rows that hold enough dark pixels. analysis() must run before
 * result(): it sets the rate and the white-screen flag, records rate and timing in the detect
 * model, and may save the copied screenshot as a JPEG in the cache dir. result() then reports the
 * verdict. Thresholds come from global config, with simple-page variants and per-page overrides.
 */
package me.ele.ewatcher.analyzer.screenshot;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.tool.EWatcherTool;
import me.ele.ewatcher.utils.LogUtils;

/**
 * @desc: 截图分析器A
 */
public class ScreenShotAnalyzerA implements ScreenShotAnalyzer {

    private final static String logTag = ScreenShotAnalyzerA.class.getSimpleName();

    private EWatcherDetectModel detectModel;
    /**
     * 分析得到的深色像素占比
     */
    private float blackPixelRate;
    /**
     * 是否为白屏
     */
    private boolean whiteScreen = false;
    /**
     * 透明度阈值，低于该值的像素视为白色
     */
    public float alphaThreshold = 0.1f;

    /**
     * 分析截图耗时 ms
     */
    private long analysisCost;

    /**
     * Read once from the model; it selects the simple-page filter and black thresholds.
     */
    private boolean simplePage;

    /**
     * Stays null unless uploading is allowed for this page or globally.
     */
    private File bitmapFile;

    public ScreenShotAnalyzerA(EWatcherDetectModel detectModel) {
        simplePage = detectModel.isSimplePage();
        this.detectModel = detectModel;
    }

    @Override
    public void analysis(Bitmap bitmap) {
        // Config gives gray thresholds as fractions, which are scaled to 0–255 and truncated; for
        // example, 0.9 becomes 229.
        int pageGrayThreshold = (int) (EWatcherContext.config().getPageGrayThreshold(detectModel.pageCode) * 255);
        int globalGrayThreshold = (int) (EWatcherContext.config().getGrayThreshold() * 255);
        // A page value above zero overrides the global one; zero or below falls back to global.
        int grayThreshold = pageGrayThreshold > 0 ? pageGrayThreshold : globalGrayThreshold;
        // On a null or recycled bitmap nothing is set, so whiteScreen stays false and result()
        // reports not white.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Works on a mutable ARGB_8888 copy, leaving the caller's bitmap untouched.
        Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        detectModel.scAnalysisStartTime = System.currentTimeMillis();
        int bitWidth = copyBitmap.getWidth();
        int bitHeight = copyBitmap.getHeight();
        int pixelSize = bitHeight * bitWidth;
        int pixels[] = new int[pixelSize];
        copyBitmap.getPixels(pixels, 0, bitWidth, 0, 0, bitWidth, bitHeight);
        // Per-column and per-row counts of dark pixels.
        int pixelsX[] = new int[bitWidth];
        int pixelsY[] = new int[bitHeight];
        int xHalf = bitWidth / 2;
        int yHalf = bitHeight / 2;
        // Four offsets from the centre, read as left, top, right, bottom.
        Integer centralExcludeArea[] = EWatcherContext.config().getCentralExcludeArea();
        // For example, width 1080 with left and right offsets of 100 excludes x strictly between
        // 440 and 640; the bounds are exclusive.
        int excludeStartX = xHalf - centralExcludeArea[0];
        int excludeEndX = xHalf + centralExcludeArea[2];
        int excludeStartY = yHalf - centralExcludeArea[1];
        int excludeEndY = yHalf + centralExcludeArea[3];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major index to coordinates; with width 1080, i=2165 gives x=5 and y=2.
            int curX = i % bitWidth;
            int curY = i / bitWidth;
            int color = pixels[i];
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int alpha = Color.alpha(color);
            int gray = (red + green + blue) / 3;
            int grayScale = 0;
            // A pixel counts as white if it is nearly transparent (alpha below 0.1×255 = 25.5),
            // inside the central box, or at least as bright as the threshold. Everything else is
            // dark (0).
            if (alpha < alphaThreshold * 255 || (curX > excludeStartX && curX < excludeEndX && curY > excludeStartY && curY < excludeEndY) || gray >= grayThreshold) {
                grayScale = 255;
            }
            pixels[i] = Color.argb(alpha, grayScale, grayScale, grayScale);
            // Only dark pixels are counted.
            pixelsX[curX] += grayScale == 255 ? 0 : 1;
            pixelsY[curY] += grayScale == 255 ? 0 : 1;
        }
        EWatcherTool.getInstance().onFetchBitmap(copyBitmap);
        // A column counts as dark when it holds at least xThreshold dark pixels, and a row when it
        // holds at least yThreshold.
        int xThreshold = simplePage ? EWatcherContext.config().getSimpleFilterThreshold()[0] : EWatcherContext.config().getFilterThreshold()[0];
        int yThreshold = simplePage ? EWatcherContext.config().getSimpleFilterThreshold()[1] : EWatcherContext.config().getFilterThreshold()[1];
        int wCount = 0;
        for (int i = 0; i < pixelsX.length; i++) {
            wCount += pixelsX[i] >= xThreshold ? 1 : 0;
        }
        int hCount = 0;
        for (int i = 0; i < pixelsY.length; i++) {
            hCount += pixelsY[i] >= yThreshold ? 1 : 0;
        }
        // Dark columns times dark rows over all pixels. For example, on 1080×1920 with 540 dark
        // columns and 960 dark rows, 518400 / 2073600 = 0.25.
        blackPixelRate = wCount * hCount * 1.0f / pixelSize;
        BigDecimal bg = new BigDecimal(blackPixelRate);
        //保留三位小数
        blackPixelRate = bg.setScale(3, RoundingMode.HALF_UP).floatValue();
        // Stored in the model as a truncated per-mille integer.
        detectModel.blackRate = (int) (blackPixelRate * 1000);
        LogUtils.logE(logTag, "--wCount-->" + wCount + "--hCount-->" + hCount);
        LogUtils.logE(logTag, "A analyzer has color " + blackPixelRate * 100 + "%");
        //设置页面级的阈值
        float pageThreshold = EWatcherContext.config().getPageBlackThreshold(detectModel.pageCode);
        // A page-level black threshold above zero overrides both the simple and the normal value.
        float threshold = simplePage ? EWatcherContext.config().getSimpleBlackThreshold() : EWatcherContext.config().getBlackThreshold();
        threshold = pageThreshold > 0 ? pageThreshold : threshold;
        // The screen is white only when the rate is strictly below the threshold; 0.25 against 0.3
        // is white.
        whiteScreen = blackPixelRate < threshold;
        LogUtils.logE(logTag, "A analyzer pageThreshold " + pageThreshold + " threshold:" + threshold + " blackPixelRate:" + blackPixelRate + " isWhiteScreen:" + whiteScreen);
        // Timed from the start set before the pixel scan, so the file write below is not included.
        analysisCost = System.currentTimeMillis() - detectModel.scAnalysisStartTime;
        detectModel.addAnalysisCost("screenshotAnalyzer", (int) analysisCost);
        LogUtils.logE(logTag, "A analyzer cost: " + analysisCost);
        boolean canUpload = EWatcherContext.config().canUpload();
        // Either the page switch or the global switch enables saving. A random UUID name keeps
        // files in the cache dir apart.
        if (EWatcherContext.config().canUploadPage(detectModel.pageCode) || canUpload) {
            String path = EWatcherContext.instance().context().getCacheDir().getAbsolutePath();
            String name = UUID.randomUUID().toString();
            // The path is assigned before writing, so getSafeBitmap returns it even if the write
            // below throws.
            bitmapFile = new File(path + "/" + name + ".jpg");
            FileOutputStream fos = null;
            try {
                if (!bitmapFile.exists()) {
                    bitmapFile.createNewFile();
                }
                fos = new FileOutputStream(bitmapFile);
                // JPEG at quality 10 keeps the file small.
                copyBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether or not compress succeeded.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public AnalyzerResult result() {
        LogUtils.logE(logTag, "analyzer A result, whiteScreen : " + whiteScreen);
        if (whiteScreen) {
            detectModel.addAnalysisResult("screenshotAnalyzer", 0);
            return new AnalyzerResult(AnalyzerResult.TOO_MUCH_SINGLE_COLOR, "深色区块占比:" + blackPixelRate);
        }
        detectModel.addAnalysisResult("screenshotAnalyzer", 1);
        return null;
    }

    @Override
    public File getSafeBitmap() {
        return bitmapFile;
    }

    @Override
    public String getAnalyzerType() {
        // The same key the detect model entries use; the group keys its results by it.
        return "screenshotAnalyzer";
    }

}
