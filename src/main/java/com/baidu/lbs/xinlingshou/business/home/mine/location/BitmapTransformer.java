/*
 * Bitmap helpers for map markers. They resize to exact pixel sizes, clip to rounded corners and
 * layer a shop photo under a frame image, and they can also cut one vertical strip out of a large
 * image file. The two decoration methods chain scaleBitmap and cornerBitmap, draw the rounded
 * photo first and the frame over it, recycle both intermediates and return a new bitmap, or null
 * on any exception. getRegionBitmap first calls getDecodeBoundsOptions to learn the file's size
 * without decoding pixels, then decodes just one of regionCount equal-width columns.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.utils.DensityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapTransformer {

    private static transient IpChange $ipChange;
    /**
     * 商铺地图背景图按宽度分成regionCount份
     */
    private static final int regionCount = 36;

    /**
     * Stretches to exactly newWidth x newHeight pixels, ignoring aspect ratio. For example, a
     * 200x100 source scaled to 63x70 uses factors 0.315 and 0.7. The final false turns filtering
     * off.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"769090693")) {
           return (Bitmap) ipChange.ipc$dispatch("769090693", new Object[]{origin,newWidth, newHeight});
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float)newWidth) * 1.0f / ((float)width);
        float scaleHeight = ((float)newHeight) * 1.0f / ((float)height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }
    /**
     * Returns a new ARGB_8888 bitmap with the corners rounded by radius pixels. source is recycled
     * only when recycleSrc is true and it is not already recycled.
     */
    public static Bitmap cornerBitmap(Bitmap source, int radius, boolean recycleSrc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-984206633")) {
           return (Bitmap) ipChange.ipc$dispatch("-984206633", new Object[]{source,radius, recycleSrc});
        }
        Bitmap rect = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rect);
        Paint paint = new Paint();
        // Drawing into an offscreen layer means SRC_IN sees only the rounded rectangle as its
        // destination, so pixels outside it end up transparent.
        int saveCount = canvas.saveLayer(0,0, source.getWidth(), source.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(0f, 0f, rect.getWidth(), rect.getHeight(), radius, radius, paint);
        // From here on, the paint keeps source pixels only where the rounded rectangle is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // add SRC_IN xfermode
        canvas.drawBitmap(source, 0f, 0f, paint);
        // Restoring the layer composites the clipped result into rect.
        canvas.restoreToCount(saveCount);
        if (recycleSrc && !source.isRecycled()) {
            source.recycle();
        }
        return rect;
    }

    /**
     * 为商铺图片和背景图进行合成
     */
    public static Bitmap addShopDecoration(Bitmap shopBitmap, Bitmap backgroundBitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"447364151")) {
           return (Bitmap) ipChange.ipc$dispatch("447364151", new Object[]{shopBitmap,backgroundBitmap});
        }
        try {
            Bitmap frameBitmap =
                    scaleBitmap(backgroundBitmap, DensityUtil.dp2px(63), DensityUtil.dp2px(70));
            Bitmap centerImgBitmap =
                    scaleBitmap(shopBitmap, DensityUtil.dp2px(55), DensityUtil.dp2px(53));
                      // Passing true recycles the unrounded scaled copy once the rounded one
                      // exists.
                      centerImgBitmap =
                    cornerBitmap(centerImgBitmap, DensityUtil.dp2px(8), true);

            Bitmap result =
                    Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Photo offsets inside the frame. In a 63x70 dp frame, a 55x53 dp photo at (4, 8) dp
            // spans 4 to 59 dp across and 8 to 61 dp down.
            int bitmapSrc = DensityUtil.dp2px(4);
            int bitmapImgSrc = DensityUtil.dp2px(8);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The photo goes down first and the frame is drawn over it with SRC_OVER, so the
            // opaque parts of the frame cover the photo's edges.
            canvas.drawBitmap(centerImgBitmap, bitmapSrc, bitmapImgSrc, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(frameBitmap, 0, 0, paint);
            // Only the scaled and rounded intermediates are recycled here; result is built fresh
            // and returned.
            if (!centerImgBitmap.isRecycled()) {
                centerImgBitmap.recycle();
            }
            if (!frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as addShopDecoration with other sizes. The frame is 80x75 dp and the 48x46 dp
     * photo sits at (30, 7) dp, so it spans 30 to 78 dp across and 7 to 53 dp down.
     */
    public static Bitmap addInShopDecoration(Bitmap shopBitmap, Bitmap backgroundBitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1887396526")) {
           return (Bitmap) ipChange.ipc$dispatch("-1887396526", new Object[]{shopBitmap,backgroundBitmap});
        }
        try {
            Bitmap frameBitmap =
                    scaleBitmap(backgroundBitmap, DensityUtil.dp2px(80), DensityUtil.dp2px(75));
            Bitmap centerImgBitmap =
                    scaleBitmap(shopBitmap, DensityUtil.dp2px(48), DensityUtil.dp2px(46));
                      centerImgBitmap =
                    cornerBitmap(centerImgBitmap, DensityUtil.dp2px(8), true);

            Bitmap result =
                    Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            int bitmapSrc = DensityUtil.dp2px(30);
            int bitmapImgSrc = DensityUtil.dp2px(7);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(centerImgBitmap, bitmapSrc, bitmapImgSrc, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(frameBitmap, 0, 0, paint);
            if (!centerImgBitmap.isRecycled()) {
                centerImgBitmap.recycle();
            }
            if (!frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取某一片区域的图片
     * @param file
     * @param pieceSn 表示哪一部分，按regionCount份取模
     */
    public static Bitmap getRegionBitmap(File file, int pieceSn) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"48285571")) {
           return (Bitmap) ipChange.ipc$dispatch("48285571", new Object[]{file,pieceSn});
        }
        Bitmap backgroudBit = null;
        // Bounds are read first. If that read fails, the method returns null before any region
        // decoder is opened.
        BitmapFactory.Options options = getDecodeBoundsOptions(file);
        if (options == null) {
            return null;
        }
        int bigWith = options.outWidth;
        int bigHeight = options.outHeight;
        float block = 1.0f / regionCount;
        // Column width in pixels. For a 3600-pixel-wide file, each of the 36 columns is 100
        // pixels.
        int size = Math.round(bigWith * block);
        try {
            BitmapRegionDecoder newInstance = BitmapRegionDecoder.newInstance(file.getAbsolutePath(), true);
            // pieceSn wraps around. With 36 columns, pieceSn 40 selects column 4, which gives left
            // 400 and right 500 in the 3600-pixel example, over the full height.
            int currentSn = pieceSn % regionCount;
            Rect rectCurrent = new Rect();
            rectCurrent.left = size * currentSn;
            rectCurrent.right = size * (currentSn + 1);
            rectCurrent.top = 0;
            rectCurrent.bottom = bigHeight;
            // Only this strip is decoded, so memory use follows one column instead of the whole
            // image.
            backgroudBit = newInstance.decodeRegion(rectCurrent, new BitmapFactory.Options());
            newInstance.recycle();
        } catch (IOException e) {
        }
        // Stays null when the region decoder throws an IOException.
        return backgroudBit;
    }

    /**
     * 获取bitmap的宽和高
     */
    public static BitmapFactory.Options getDecodeBoundsOptions(File filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1981978568")) {
           return (BitmapFactory.Options) ipChange.ipc$dispatch("-1981978568", new Object[]{filePath});
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream fileInputStream = new FileInputStream(filePath);
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            return options;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any Throwable while opening or reading the file gives null, which getRegionBitmap checks
        // for.
        return null;
    }

}
