/*
 * Captures a view's drawing cache as a thumbnail scaled toward 100 by 200 pixels, optionally
 * skipping the status bar and action bar area at the top. screenshot manages the cache and
 * cropScreenshot does the scaling. Bar heights come from framework resources and the
 * EWatcherContext theme, with 56 dp as the action bar fallback.
 */
package me.ele.ewatcher.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import me.ele.ewatcher.common.EWatcherContext;

public class ScreenShotUtil {

    private static final String simpleName = ScreenShotUtil.class.getSimpleName();

    /***
     * 界面的截图方法
     */
    public static Bitmap screenshot(View view, boolean autoCrop) {

        Bitmap bitmap = null;
        if (view != null) {
            view.setDrawingCacheEnabled(true);
            bitmap = view.getDrawingCache();
        }

        // Must run before destroyDrawingCache below, since the cache bitmap is the source. A null
        // view reaches this call as a null bitmap and yields null.
        bitmap = cropScreenshot(bitmap, autoCrop);

        //free the drawing cache, save ram
        if (view != null) {
            view.destroyDrawingCache();
        }

        return bitmap;
    }

    private static Bitmap cropScreenshot(Bitmap bitmap, boolean autoCrop) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int destHeight = 200;
        int destWidth = 100;
        int topHeight = 0;
        int cropTop = 0;
        if (autoCrop) {
            topHeight = ScreenShotUtil.getStatusBarHeight() + ScreenShotUtil.getToolBarHeight();
            // cropTop is the top area's height after scaling to 200 rows. The source window starts
            // that many rows above the end of the top area and always ends at the last row, since
            // (topHeight - cropTop) + cropBottom equals the height. Example: height 2000 and
            // topHeight 200 give cropTop 20, start row 180 and 1820 rows.
            cropTop = topHeight * destHeight / bitmap.getHeight();
        }

        int cropBottom = bitmap.getHeight() - topHeight + cropTop;
        try {
            Matrix m = new Matrix();
            float sx = ((float) destWidth) / bitmap.getWidth();
            float sy = ((float) destHeight) / (bitmap.getHeight() - topHeight);
            m.setScale(sx, sy);
            // For a bitmap shorter than 200 rows, cropTop exceeds topHeight and the start row is
            // negative: height 150 with topHeight 60 gives -20. createBitmap then throws and null
            // is returned.
            bitmap = Bitmap.createBitmap(bitmap, 0, topHeight - cropTop, bitmap.getWidth(), cropBottom, m, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logE(simpleName, "get screenshot exception");
            return null;
        }

        return bitmap;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        EWatcherContext.instance();
        Resources res = EWatcherContext.context().getResources();
        // An identifier of 0 means the framework has no such dimen, which leaves the height at 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getToolBarHeight(Activity activity) {
        int result;
        TypedArray actionbarSizeTypedArray = null;
        try {
            actionbarSizeTypedArray = activity.getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize}
            );
            // The 56 dp default applies when the theme lacks actionBarSize, and the float result
            // is truncated. The finally block recycles the TypedArray on both paths.
            result = (int) actionbarSizeTypedArray.getDimension(0, DeviceUtil.dip2px(56));
        }catch (Exception e){
            result = DeviceUtil.dip2px(56);
        }finally {
            if (actionbarSizeTypedArray != null) {
                actionbarSizeTypedArray.recycle();
            }
        }
        return result;
    }

    public static int getToolBarHeight() {
        int result;
        TypedArray actionbarSizeTypedArray = null;
        try {
            EWatcherContext.instance();
            actionbarSizeTypedArray = EWatcherContext.context().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize}
            );
            result = (int) actionbarSizeTypedArray.getDimension(0, DeviceUtil.dip2px(56));
        }catch (Exception e){
            result = DeviceUtil.dip2px(56);
        }finally {
            if (actionbarSizeTypedArray != null) {
                actionbarSizeTypedArray.recycle();
            }
        }
        return result;
    }
}
