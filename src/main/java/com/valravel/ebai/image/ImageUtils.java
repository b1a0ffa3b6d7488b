/*
 * Collects static bitmap helpers. They decode files, streams, byte arrays and content uris at a
 * reduced size; scale, crop, rotate, pixelate or brighten images; mask them to circles or rounded
 * squares; and encode them as JPEG, PNG or Base64 for memory, files or the shared image
 * collection. Most size-aware decoders take two passes: a bounds-only decode fills
 * Options.outWidth and outHeight, then a real decode runs with an inSampleSize computed from them.
 * Several methods overwrite the image file they are given, notably scaleToTargetSize (which
 * adjustImgSize and adjustImgSizeByWidth call) and filterFileImage. Each static method first
 * consults the $ipChange hook and runs its own body only when that hook declines. Shared state is
 * limited to the drawing scratch objects used by the synchronized createBitmapThumbnail and to
 * mHandler, which turns results from the background save thread into short alerts.
 */
package com.valravel.ebai.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.ele.ebai.logger.Logger;

public class ImageUtils {

    /**
     * Hook read at the start of each static method. When AndroidInstantRuntime.support accepts it
     * together with that method's key, the call is forwarded through ipc$dispatch with the
     * arguments boxed in an Object array, and the result is cast back; otherwise the method's own
     * body runs.
     */
    private static transient IpChange $ipChange;
    /**
     * Same value as the buffer length that inputStream2ByteArray(InputStream) passes as a literal.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * 默认最大像素
     */
    private static final int MAX_PIX = 1000000;
    /**
     * 图片最大 4M
     */
    public static final int PIC_MAX_SIZE = 4000;
    /**
     * Drawing scratch objects kept across calls. Only createBitmapThumbnail uses them, and it is
     * synchronized on the class, so two threads never retarget sCanvas or overwrite these bounds
     * in the middle of a draw.
     */
    private static final Paint sPaint = new Paint();
    private static final Rect sBounds = new Rect();
    private static final Rect sOldBounds = new Rect();
    private static Canvas sCanvas = new Canvas();

    /**
     * Message codes for mHandler. The save thread and the handler use the literals 17 and 18,
     * which equal these two constants.
     */
    private static final int DOWNLOAD_SUCCESS = 17;
    private static final int DOWNLOAD_FAILD = 18;
    /**
     * Created during class initialization with Handler's no-argument constructor, so it is bound
     * to the looper of the thread that first loads ImageUtils. handleMessage runs on that thread,
     * not on the save thread.
     */
    private static Handler mHandler = new SaveBitmapHandler();


    /**
     * 调整亮度
     */
    public static Bitmap adjustBrightness(Bitmap bmp, int brightness) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1772830654")) {
            return (Bitmap)change.ipc$dispatch("-1772830654", new Object[]{bmp, brightness});
        } else if (bmp == null) {
            return null;
        } else {
            // Builds a new ARGB_8888 bitmap of the same size and writes into it each source pixel
            // with brightness added to red, green and blue. Each channel is clamped to 0..255 and
            // alpha is kept; the source bitmap is only read.
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Bitmap result = null;

            // If allocation throws an Exception, the still-null result is returned. An
            // OutOfMemoryError is an Error, not an Exception, so it is not caught here and
            // propagates.
            try {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return result;
            }

            // Uses one getPixel and one setPixel call per pixel, so the cost grows with width
            // times height.
            for(int x = 0; x < width; ++x) {
                for(int y = 0; y < height; ++y) {
                    int color = bmp.getPixel(x, y);
                    // Pixels equal to 0 are skipped. They remain 0 in the result because a newly
                    // created ARGB_8888 bitmap starts fully transparent.
                    if (color != 0) {
                        int a = Color.alpha(color);
                        int r = Color.red(color);
                        int g = Color.green(color);
                        int b = Color.blue(color);
                        // Example with brightness -50: red 30, green 120, blue 255 become red 0
                        // after clamping, green 70 and blue 205.
                        r += brightness;
                        if (r > 255) {
                            r = 255;
                        } else if (r < 0) {
                            r = 0;
                        }

                        g += brightness;
                        if (g > 255) {
                            g = 255;
                        } else if (g < 0) {
                            g = 0;
                        }

                        b += brightness;
                        if (b > 255) {
                            b = 255;
                        } else if (b < 0) {
                            b = 0;
                        }

                        color = Color.argb(a, r, g, b);
                        result.setPixel(x, y, color);
                    }
                }
            }

            return result;
        }
    }

    /**
     * Shrinks the image file at path in place with both bounds set to 800; the three-argument
     * overload decides whether the file is rewritten at all.
     */
    public static void adjustImgSize(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "490826928")) {
            change.ipc$dispatch("490826928", new Object[]{path});
        } else {
            adjustImgSize(path, 800, 800);
        }
    }

    /**
     * Decodes the whole file only to read its width and height, then lets scaleToTargetSize decode
     * it again, scale it and overwrite path as JPEG quality 90. The file is left untouched when
     * path is null, does not decode, or is not larger than both bounds.
     */
    public static void adjustImgSize(String path, int maxWidth, int maxHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-760782576")) {
            change.ipc$dispatch("-760782576", new Object[]{path, maxWidth, maxHeight});
        } else if (path != null) {
            Bitmap srcBitmap = BitmapFactory.decodeFile(path);
            if (srcBitmap != null) {
                int width = srcBitmap.getWidth();
                int height = srcBitmap.getHeight();
                // Runs only when both sides exceed their bounds. A portrait image gets
                // maxWidth as its width, anything else gets maxHeight as its height, with the
                // other side keeping the aspect ratio. Example: 1200x1800 with 800x800 gives
                // 800x1200.
                if (width > maxWidth && height > maxHeight) {
                    float targetW;
                    float targetH;
                    if (width < height) {
                        targetW = (float)maxWidth;
                        targetH = (float)height * ((float)maxWidth / (float)width);
                        // The double overload of scaleToTargetSize is chosen here because float
                        // arguments widen to double but never implicitly narrow to int.
                        scaleToTargetSize(path, targetW, targetH);
                    } else {
                        targetW = (float)width * ((float)maxHeight / (float)height);
                        targetH = (float)maxHeight;
                        scaleToTargetSize(path, targetW, targetH);
                    }

                    // Recycled only inside this branch. scaleToTargetSize decodes its own copy, so
                    // this bitmap served only to read the dimensions.
                    if (!srcBitmap.isRecycled()) {
                        srcBitmap.recycle();
                    }

                }
            }
        }
    }

    /**
     * Scales the image file at path in place to the display width, with the height keeping the
     * aspect ratio. Returns true when that scaled height exceeds the display height. Example: a
     * 1000x3000 image on a 1080x1920 display becomes 1080x3240 and the method returns true.
     */
    public static boolean adjustImgSizeByWidth(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1012495875")) {
            return (Boolean)change.ipc$dispatch("1012495875", new Object[]{path});
        } else if (path == null) {
            return false;
        } else {
            boolean vertical = false;
            Bitmap srcBitmap = BitmapFactory.decodeFile(path);
            if (srcBitmap == null) {
                return false;
            } else {
                int width = srcBitmap.getWidth();
                int height = srcBitmap.getHeight();
                int displayWidth = DisplayUtils.getDisplayWidth();
                int displayHeight = DisplayUtils.getDisplayHeight();

                float targetHeight = (float)displayWidth / (float)width * (float)height;
                // Unlike adjustImgSize, this rewrites the file whenever it decodes. Images
                // narrower than the display are enlarged as well as wider ones reduced, because
                // the target width is always the display width.
                scaleToTargetSize(path, (float)displayWidth, targetHeight);
                // vertical only reports the resulting shape; it is computed after the rewrite and
                // has no effect on the scaling.
                if (targetHeight > (float)displayHeight) {
                    vertical = true;
                }

                if (!srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }

                return vertical;
            }
        }
    }

    /**
     * JPEG at quality 100 with no size target.
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-738988746")) {
            return (byte[])change.ipc$dispatch("-738988746", new Object[]{bm});
        } else {
            return bitmap2Bytes((Bitmap)bm, 100);
        }
    }

    /**
     * Passes targetkb -1, so the three-argument overload compresses once at the given quality and
     * never enters its retry loop.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int quality) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1432908543")) {
            return (byte[])change.ipc$dispatch("-1432908543", new Object[]{bm, quality});
        } else {
            return bitmap2Bytes((Bitmap)bm, quality, -1);
        }
    }

    /**
     * Encodes bm as JPEG into memory and, when targetkb is positive, re-encodes at lower qualities
     * until the output fits. targetkb is compared directly with the byte length, without dividing
     * by 1024. bm must not be null, since compress is called on it before any check.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int quality, int targetkb) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1469585770")) {
            return (byte[])change.ipc$dispatch("-1469585770", new Object[]{bm, quality, targetkb});
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            // The loop ends once the encoded length is at most targetkb or quality 0 has been
            // tried, and never runs when targetkb is 0 or negative, which is what the
            // two-argument overload passes.
            int q = quality;
            for(byte[] bytes = baos.toByteArray(); targetkb > 0 && q > 0 && bytes.length > targetkb; bytes = baos.toByteArray()) {
                baos.reset();
                // Each retry recompresses the original bitmap at a quality scaled down from the
                // last one tried, evaluated left to right in int, so it falls to 0 while the
                // length stays above targetkb. Example: targetkb 30000, quality 100, length 90000
                // gives 30000 * 2 / 3 * 100 / 90000 = 22.
                q = targetkb * 2 / 3 * q / bytes.length;
                bm.compress(Bitmap.CompressFormat.JPEG, q, baos);
            }

            // Returns the last encoding made, which can still be longer than targetkb once quality
            // has reached 0.
            return baos.toByteArray();
        }
    }

    /**
     * Encodes with the caller's format at quality 100 and returns null for a null bitmap. For PNG,
     * which is lossless, the quality value is ignored by Bitmap.compress.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, Bitmap.CompressFormat format) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-454093167")) {
            return (byte[])change.ipc$dispatch("-454093167", new Object[]{bm, format});
        } else if (bm == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(format, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * Returns null for a null bitmap, otherwise a BitmapDrawable over bm that takes its density
     * from resources.
     */
    public static Drawable bitmap2Drawable(Resources resources, Bitmap bm) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1946871251")) {
            return (Drawable)change.ipc$dispatch("1946871251", new Object[]{resources, bm});
        } else {
            return bm == null ? null : new BitmapDrawable(resources, bm);
        }
    }

    /**
     * Encodes as lossless PNG, then as Base64 with flag 0 (Base64.DEFAULT), which breaks long
     * output into lines. string2Bitmap decodes this same form. The bitmap must not be null.
     */
    public static String bitmap2String(Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1268066183")) {
            return (String)change.ipc$dispatch("-1268066183", new Object[]{bitmap});
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, 0);
        }
    }


    /**
     * Decodes filePath downsampled through getSmallBitmap toward 480x800, then returns it as JPEG
     * quality 60 in Base64. If the file does not decode, bm is null and the compress call throws a
     * NullPointerException.
     */
    public static String bitmapToString(String filePath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-505155870")) {
            return (String)change.ipc$dispatch("-505155870", new Object[]{filePath});
        } else {
            Bitmap bm = getSmallBitmap(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, 0);
        }
    }

    /**
     * Encodes bmp as PNG. With needRecycle true, the bitmap is recycled right after encoding, so
     * the caller must not draw or encode it afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "733904377")) {
            return (byte[])change.ipc$dispatch("733904377", new Object[]{bmp, needRecycle});
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }

            byte[] result = output.toByteArray();

            // Closing a ByteArrayOutputStream has no effect, so this block only satisfies the
            // declared IOException, and result was taken before it.
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Null and empty arrays return null without calling BitmapFactory. Data that BitmapFactory
     * cannot decode also yields null.
     */
    public static Bitmap bytes2Bitmap(byte[] bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2137919038")) {
            return (Bitmap)change.ipc$dispatch("2137919038", new Object[]{bytes});
        } else {
            return bytes != null && bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        }
    }

    /**
     * A null result from bytes2Bitmap passes through bitmap2Drawable and comes back as null.
     */
    public static Drawable bytes2Drawable(Resources resources, byte[] bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1501782044")) {
            return (Drawable)change.ipc$dispatch("1501782044", new Object[]{resources, bytes});
        } else {
            return bitmap2Drawable(resources, bytes2Bitmap(bytes));
        }
    }

    /**
     * Returns a sample factor for BitmapFactory that is not forced to a power of two: the smaller
     * of the rounded height and width ratios, so the tighter side stays near its request. Example:
     * 4000x3000 toward 1080x1920 gives round(3.70) = 4 and round(1.5625) = 2, so 2. The minimum
     * can round to 0, as with 4000x500 toward 1080x1920; BitmapFactory treats any inSampleSize of
     * 1 or less as 1. Non-positive requests return 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "811892344")) {
            return (Integer)change.ipc$dispatch("811892344", new Object[]{width, height, reqWidth, reqHeight});
        } else {
            int inSampleSize = 1;
            if (reqWidth > 0 && reqHeight > 0) {
                if (height > reqHeight || width > reqWidth) {
                    float ratioWidth = (float)width / (float)reqWidth;
                    int ratioHeight = Math.round((float)height / (float)reqHeight);
                    int ratioWidth1 = Math.round(ratioWidth);
                    inSampleSize = ratioHeight < ratioWidth1 ? ratioHeight : ratioWidth1;
                }
            }

            return inSampleSize;
        }
    }

    /**
     * Applies the same rounding rule as the int overload, but reads outWidth and outHeight from
     * options, which must already be filled by a bounds-only decode. Example used by
     * getSmallBitmap: 3000x4000 toward 480x800 gives round(6.25) = 6 and round(5.0) = 5, so 5.
     */
    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1912014282")) {
            return (Integer)change.ipc$dispatch("-1912014282", new Object[]{options, reqWidth, reqHeight});
        } else {
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                int heightRatio = Math.round((float)height / (float)reqHeight);
                int widthRatio = Math.round((float)width / (float)reqWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            return inSampleSize;
        }
    }

    /**
     * Cuts a region of at most width x height from the centre of src, clamping each requested side
     * to the source size. Returns null for a null src or non-positive sizes. Example: 1000x600
     * cropped to 400x800 clamps the height to 600 and starts at x 300, y 0.
     */
    public static Bitmap centerCrop(Bitmap src, int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1186550274")) {
            return (Bitmap)change.ipc$dispatch("1186550274", new Object[]{src, width, height});
        } else if (src == null) {
            return null;
        } else if (width > 0 && height > 0) {
            int w = src.getWidth();
            int h = src.getHeight();
            if (width > w) {
                width = w;
            }

            if (height > h) {
                height = h;
            }

            int x = w / 2 - width / 2;
            int y = h / 2 - height / 2;
            // Bitmap.createBitmap may return src itself when the region covers the whole bitmap,
            // so recycling src after this call can also recycle the result.
            return Bitmap.createBitmap(src, x, y, width, height);
        } else {
            return null;
        }
    }

    /**
     * Skips null and already recycled bitmaps, so calling it twice on the same bitmap does no
     * harm.
     */
    public static void clean(Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1352679684")) {
            change.ipc$dispatch("-1352679684", new Object[]{bitmap});
        } else {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Decodes filePath downsampled for the screen in two passes. Landscape images use the rounded
     * ratio of width to display width; other images use calculateInSampleSize against the display
     * size. Example: 4000x3000 on a 1080-wide display samples by round(3.70) = 4.
     */
    public static Bitmap compressBitmapByPath(Context context, String filePath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "287339566")) {
            return (Bitmap)change.ipc$dispatch("287339566", new Object[]{context, filePath});
        } else {
            Options newOpts = new Options();
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, newOpts);
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            if (w > h) {
                newOpts.inSampleSize = Math
                        .round((float)w / (float)DisplayUtils.getDisplayWidth());
            } else {
                newOpts.inSampleSize = calculateInSampleSize(w, h, DisplayUtils.getDisplayWidth(),
                        DisplayUtils.getDisplayHeight());
            }

            newOpts.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filePath, newOpts);
        }
    }

    /**
     * Decodes filePath downsampled toward the display size, or toward 1000 wide by 600 high when
     * isUpLoad is true, then rotates the result by the angle from readPictureDegree. Returns null
     * when the file does not decode.
     */
    public static Bitmap compressBitmapByPath(String filePath, boolean isUpLoad) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1664805658")) {
            return (Bitmap)change.ipc$dispatch("-1664805658", new Object[]{filePath, isUpLoad});
        } else {
            int maxHeight = DisplayUtils.getDisplayHeight();
            int maxWidth = DisplayUtils.getDisplayWidth();
            if (isUpLoad) {
                maxWidth = 1000;
                maxHeight = 600;
            }

            Options newOpts = new Options();
            int degree = readPictureDegree(filePath);
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, newOpts);
            newOpts.inSampleSize = 1;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            if (w > h) {
                // Width and height are swapped on both sides for a landscape file at 90 or 270
                // degrees, because the bitmap is turned by that angle before it is returned.
                // Example with isUpLoad: 4000x3000 at 90 degrees is compared as 3000x4000 against
                // 600x1000, giving min(round(4.0), round(5.0)) = 4.
                if (degree != 0 && degree != 180) {
                    newOpts.inSampleSize = calculateInSampleSize(h, w, maxHeight, maxWidth);
                } else {
                    // Other landscape files use the ratio of width to the screen width from the
                    // application context's display metrics; maxWidth and maxHeight are not
                    // consulted, even for uploads.
                    newOpts.inSampleSize = Math.round((float)newOpts.outWidth / (float)AppUtils
                            .getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                }
            } else {
                newOpts.inSampleSize = calculateInSampleSize(w, h, maxWidth, maxHeight);
            }

            newOpts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
            if (bitmap == null) {
                return null;
            }
            // At 0 degrees the matrix is the identity, and createBitmap may then hand back the
            // decoded bitmap itself.
            return rotaingImageView(degree, bitmap);
        }
    }

    /**
     * Writes bmp to file as JPEG, starting at quality and lowering it by 20 until the encoding is
     * at most 4000 units of 1000 bytes, the same figure as PIC_MAX_SIZE. Example: encodings of 6
     * MB, 4.5 MB and 3.8 MB at qualities 100, 80 and 60 cause the quality-60 version to be
     * written.
     */
    public static void compressBmpToFile(Bitmap bmp, File file, int quality) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1825756321")) {
            change.ipc$dispatch("-1825756321", new Object[]{bmp, file, quality});
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = quality;

            while (true) {
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Integer division truncates, so an encoding of up to 4000999 bytes already
                // passes.
                if (baos.toByteArray().length / 1000 <= 4000) {
                    break;
                }

                baos.reset();
                options -= 20;
            }

            FileOutputStream fos = null;

            // Any exception while opening or writing is printed and the method returns normally,
            // so the caller cannot tell from the return whether file was written.
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    baos.close();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Re-encodes bitmap as JPEG until it fits kb KiB, then decodes those bytes back. The returned
     * bitmap is therefore new, has the same pixel size, and carries the artifacts of the chosen
     * quality. Example: kb 100 with 300 KiB at quality 100 and 95 KiB at quality 90 stops at 90. A
     * kb of 0 or less runs the loop down to quality 0.
     */
    public static Bitmap compressImage(Bitmap bitmap, int kb) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1279341717")) {
            return (Bitmap)change.ipc$dispatch("1279341717", new Object[]{bitmap, kb});
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(CompressFormat.JPEG, options, baos);

            // Quality drops by 10 from 100 until the JPEG is at most kb KiB or quality reaches 0; note 1024 here
            // against 1000 in compressBmpToFile.
            while (baos.toByteArray().length / 1024 > kb && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(CompressFormat.JPEG, options, baos);
            }

            // Decoding the compressed bytes is what makes the size limit visible in the result;
            // the input bitmap is left unchanged.
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            return BitmapFactory.decodeStream(isBm, (Rect)null, (Options)null);
        }
    }

    public static Bitmap compressImage(String imagePath, int kb) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2064679541")) {
            return (Bitmap)change.ipc$dispatch("2064679541", new Object[]{imagePath, kb});
        } else {
            // Downsamples toward 480x800 first. A file that does not decode hands compressImage a
            // null bitmap.
            Bitmap bitmap = getSmallBitmap(imagePath);
            return compressImage(bitmap, kb);
        }
    }

    /**
     * Encodes bmp as JPEG quality 80 into jpgFilePath and returns true as soon as compress
     * succeeds. count is the number of attempts already made.
     */
    public static boolean convertToJpg(Bitmap bmp, String jpgFilePath, int count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1160577803")) {
            return (Boolean)change.ipc$dispatch("1160577803", new Object[]{bmp, jpgFilePath, count});
        } else {
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(
                        new FileOutputStream(jpgFilePath));
                if (bmp.compress(CompressFormat.JPEG, 80, out)) {
                    out.flush();
                    out.close();
                    return true;
                }

                // A failed compress retries through this same overload with count + 1, up to the
                // path overload's limit of 3.
                out.close();
                // Each recursive attempt opens jpgFilePath again, and FileOutputStream truncates
                // whatever the failed attempt wrote.
                return count < 3 && convertToJpg(bmp, jpgFilePath, count + 1);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return false;
        }
    }

    /**
     * Decodes pngFilePath and hands the bitmap to the Bitmap overload while count is below 3; at 3
     * or more it returns false without decoding. Any format BitmapFactory can read is accepted,
     * not only PNG.
     */
    public static boolean convertToJpg(String pngFilePath, String jpgFilePath, int count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "972455543")) {
            return (Boolean)change.ipc$dispatch("972455543", new Object[]{pngFilePath, jpgFilePath, count});
        } else if (count < 3) {
            Bitmap bmp = BitmapFactory.decodeFile(pngFilePath);
            return convertToJpg(bmp, jpgFilePath, count);
        } else {
            return false;
        }
    }

    /**
     * Opens uri read-only through the content resolver and reads the image size with a bounds-only
     * decode. It then decodes with inSampleSize equal to the longer side divided by
     * userMaxFileSize, here a length in pixels. Example: a longer side of 4000 with 1000 gives 4,
     * while 900 with 1000 gives 0, which BitmapFactory treats as 1. Returns null for a null uri, a
     * missing resource or undecodable content.
     */
    public static Bitmap createBitmap(Context context, Uri uri, int userMaxFileSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1066510306")) {
            return (Bitmap)change.ipc$dispatch("-1066510306", new Object[]{context, uri, userMaxFileSize});
        } else {
            ContentResolver cr = context.getContentResolver();
            if (uri == null) {
                return null;
            } else {
                ParcelFileDescriptor parcelFileDescriptor = null;
                Options options = null;
                Bitmap sourceBitmap = null;

                Bitmap result;
                try {
                    parcelFileDescriptor = cr.openFileDescriptor(uri, "r");
                    options = new Options();
                    options.inPreferredConfig = Config.ARGB_8888;
                    options.inDither = false;
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(),
                            (Rect)null, options);
                    int maxTestPix = options.outWidth > options.outHeight ? options.outWidth
                            : options.outHeight;
                    options.inSampleSize = maxTestPix / userMaxFileSize;
                    options.inJustDecodeBounds = false;

                    sourceBitmap = BitmapFactory
                            .decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(),
                                    (Rect)null, options);
                    if (sourceBitmap == null) {
                        return sourceBitmap;
                    }

                    // After the full decode, options.outWidth and outHeight hold the sampled
                    // bitmap's own size, so this scales to the size the bitmap already has. Only
                    // when createScaledBitmap returns a different object is the source recycled.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, options.outWidth,
                            options.outHeight, true);
                    if (scaledBitmap != sourceBitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = scaledBitmap;
                    }

                    result = sourceBitmap;
                    return result;
                } catch (FileNotFoundException e) {
                    result = null;
                } finally {
                    // Runs on every exit, including the returns inside try, so the descriptor is
                    // closed once decoding ends; errors from close are ignored.
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                        }
                    }

                }

                return result;
            }
        }
    }

    /**
     * Decodes filePath with the smallest power-of-two sample size that keeps the sampled area at
     * most 1000000 pixels and the sampled width at most twice userMaxFileSize. The image is then
     * scaled with the aspect ratio kept. Returns null when the bounds pass finds no size, on
     * OutOfMemoryError while reading bounds, or when no sample size qualifies.
     */
    public static Bitmap createBitmapByFilePath(String filePath, int userMaxFileSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-280784565")) {
            return (Bitmap)change.ipc$dispatch("-280784565", new Object[]{filePath, userMaxFileSize});
        } else {
            Bitmap bitmap = null;
            Options options = new Options();
            options.inJustDecodeBounds = true;

            try {
                BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                Logger.e("BitmapUtil", "OOM", e);
                return null;
            }

            if (options.outWidth > 0 && options.outHeight > 0) {
                int sampleSize = 1;

                do {
                    int srcWidth = options.outWidth;
                    int srcHeight = options.outHeight;
                    if (srcWidth * srcHeight <= 1000000 * sampleSize * sampleSize && srcWidth <= userMaxFileSize * 2 * sampleSize) {
                        // Once sampling is needed, the requested width is replaced by the sampled
                        // width, so the output is the decoded size rather than userMaxFileSize.
                        // Only at sampleSize 1 is the width set to userMaxFileSize, which can
                        // enlarge or shrink. Example: 4000x3000 with 800 fails at 1 and 2, passes
                        // at 4, and comes out 1000x750; 600x400 with 800 comes out 800x533.
                        if (sampleSize != 1) {
                            userMaxFileSize = srcWidth / sampleSize;
                            srcHeight = options.outHeight * userMaxFileSize / options.outWidth;
                        } else {
                            srcHeight = srcHeight * userMaxFileSize / srcWidth;
                        }

                        // A fresh Options drops the bounds-only state. The outWidth and outHeight
                        // set here are overwritten by the decode, and the final size comes from
                        // createScaledBitmap.
                        options = new Options();
                        options.outHeight = srcHeight;
                        options.outWidth = userMaxFileSize;
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        options.inPreferredConfig = Config.ARGB_8888;
                        Bitmap sourceBitmap = null;

                        try {
                            sourceBitmap = BitmapFactory.decodeFile(filePath, options);
                            bitmap = Bitmap.createScaledBitmap(sourceBitmap, userMaxFileSize,
                                    srcHeight, true);
                            if (bitmap != sourceBitmap) {
                                sourceBitmap.recycle();
                            }
                        } catch (OutOfMemoryError e) {
                            if (sourceBitmap != null) {
                                return sourceBitmap;
                            }

                            Logger.e("BitmapUtil", "OOM", e);
                        }

                        return bitmap;
                    }

                    // Shifting 1 left 31 times makes the int negative, so the loop makes at most
                    // 31 tries before the method returns null.
                    sampleSize <<= 1;
                } while (sampleSize > 0);
            }

            return null;
        }
    }

    /**
     * Decodes filePath at a width of userMaxFileSize, with the height taken from the source aspect
     * ratio. The sample size is the smallest power of two whose sampled width is at most twice
     * that width. The method deletes filePath when the image looks broken or fails to decode, and
     * reTryDecodeTime decides whether a tiny image is deleted at once or decoded one last time.
     */
    public static Bitmap createBitmapByFilePath(String filePath, int userMaxFileSize,
                                                int reTryDecodeTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1465535468")) {
            return (Bitmap)change.ipc$dispatch("-1465535468", new Object[]{filePath, userMaxFileSize,
                    reTryDecodeTime});
        } else {
            Bitmap bitmap = null;
            boolean shouldDelete = false;
            Options options = new Options();
            options.inJustDecodeBounds = true;

            try {
                BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                return null;
            }

            if (options.outWidth > 0 && options.outHeight > 0) {
                // The height comes from the original size before any sampling, so the result keeps
                // the source aspect ratio at every sampleSize. Example: 4000x3000 with 800 gives
                // 600.
                int srcHeight = userMaxFileSize * options.outHeight / options.outWidth;
                // An image with an area under 100 pixels is treated as suspect. Before the third
                // try, the file is deleted and null returned; from the third try on, it is decoded
                // once more and then deleted.
                if (options.outWidth * options.outHeight < 100) {
                    if (reTryDecodeTime < 3) {
                        (new File(filePath)).delete();
                        return null;
                    }

                    shouldDelete = true;
                }

                int sampleSize = 1;

                do {
                    // Example: 4000 wide with 800 passes at sampleSize 4, because 4000 and 4000/2
                    // = 2000 are both above 1600, while 4000/4 = 1000 is not.
                    if (options.outWidth / sampleSize <= userMaxFileSize * 2) {
                        options = new Options();
                        options.outWidth = userMaxFileSize;
                        options.outHeight = srcHeight;
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        options.inPreferredConfig = Config.ARGB_8888;

                        try {
                            Bitmap sourceBitmap = BitmapFactory.decodeFile(filePath, options);
                            // Deletion comes right after the decode, so a suspect file is removed
                            // from disk even when it decodes.
                            if (shouldDelete) {
                                (new File(filePath)).delete();
                            }

                            // A null decode deletes the file and returns null.
                            if (sourceBitmap == null) {
                                (new File(filePath)).delete();
                                return null;
                            }

                            bitmap = Bitmap.createScaledBitmap(sourceBitmap, userMaxFileSize,
                                    srcHeight, true);
                            if (bitmap != sourceBitmap) {
                                sourceBitmap.recycle();
                            }
                            if (bitmap == null) {
                                (new File(filePath)).delete();
                            }
                        } catch (OutOfMemoryError e) {
                        }

                        // Reached after success, or after an OutOfMemoryError in decoding or
                        // scaling was swallowed, in which case bitmap is null.
                        return bitmap;
                    }

                    sampleSize <<= 1;
                } while (sampleSize > 0);
            } else {
                // Taken when the bounds pass reports no size, for example for a missing or
                // undecodable file; nothing is deleted on this path.
                Logger.d("test", "createBitmapByFilePath-jdoe- out size = 0| path=" + filePath);
            }

            return null;
        }
    }

    /**
     * Produces a width x height thumbnail from the largest centred region of bitmap that has the
     * target's aspect ratio. That region is drawn scaled, with bitmap filtering, through the
     * shared static canvas, paint and rects. Returns bitmap itself for a null input, non-positive
     * sizes or any Throwable other than OutOfMemoryError, which returns null.
     */
    public static synchronized Bitmap createBitmapThumbnail(Bitmap bitmap, int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1096245970")) {
            return (Bitmap)change.ipc$dispatch("1096245970", new Object[]{bitmap, width, height});
        } else if (bitmap == null) {
            return bitmap;
        } else {
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            int tempWidth = oldWidth * height;
            int tempHeight = oldHeight * width;
            int startX = 0;
            int startY = 0;
            // crop the source to the target aspect ratio, centered
            if (tempWidth > tempHeight) {
                // Cross-multiplying compares the two aspect ratios without division. Example:
                // 1000x500 into 100x100 gives 100000 against 50000, so the source is wider; 50000
                // / 100 = 500 columns are kept and startX is 250.
                startX = (oldWidth - tempHeight / height) / 2;
            } else if (tempWidth < tempHeight) {
                startY = (oldHeight - tempWidth / width) / 2;
            }

            if (width > 0 && height > 0) {
                try {
                    Bitmap thumb = Bitmap.createBitmap(width, height, Config.ARGB_8888);
                    sCanvas.setBitmap(thumb);
                    sPaint.setDither(false);
                    sPaint.setFilterBitmap(true);
                    sBounds.set(0, 0, width, height);
                    // The source rect is trimmed by startX or startY on both sides, so the kept
                    // region stays centred.
                    sOldBounds.set(startX, startY, oldWidth - startX, oldHeight - startY);
                    sCanvas.drawBitmap(bitmap, sOldBounds, sBounds, sPaint);
                    return thumb;
                } catch (OutOfMemoryError e) {
                    return null;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return bitmap;
                }
            } else {
                return bitmap;
            }
        }
    }

    /**
     * Makes a darker copy of source, with brightness adjusted by -50, for the pressed look. Falls
     * back to source itself when adjustBrightness returns null. source must be a BitmapDrawable,
     * or the cast throws ClassCastException.
     */
    public static Drawable createPressedDrawable(Context context, Drawable source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1334085403")) {
            return (Drawable)change.ipc$dispatch("-1334085403", new Object[]{context, source});
        } else {
            Drawable pressed = source;
            int darkerLevel = -50;
            Bitmap bitmap = ((BitmapDrawable)source).getBitmap();
            Bitmap targetBitmap = adjustBrightness(bitmap, darkerLevel);
            if (targetBitmap != null) {
                pressed = new BitmapDrawable(context.getResources(), targetBitmap);
            }

            return (Drawable)pressed;
        }
    }

    /**
     * Builds a StateListDrawable whose first two state entries use the darker copy and whose empty
     * state set, which matches any state, uses normal. StateListDrawable picks the first matching
     * entry, so the empty set must stay last or it would shadow the other entries.
     */
    public static StateListDrawable createSelector(Context context, Drawable normal) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1455009929")) {
            return (StateListDrawable)change.ipc$dispatch("1455009929", new Object[]{context, normal});
        } else {
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable pressedDrawable = createPressedDrawable(context, normal);
            stateListDrawable
                    .addState(new int[]{16842919}, pressedDrawable);
            stateListDrawable
                    .addState(new int[]{16842908}, pressedDrawable);
            stateListDrawable.addState(new int[0], normal);
            return stateListDrawable;
        }
    }

    /**
     * Fills placeholder tokens in an image url with the requested sizes, replacing only the first
     * occurrence of each token. A null or empty url is returned as is. Example: a url ending in
     * <wm[width]wm>x<wm[height]wm> with 200 and 100 ends in 200x100.
     */
    public static String customPicSize(String url, int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1332357963")) {
            return (String)change.ipc$dispatch("-1332357963", new Object[]{url, width, height});
        } else {
            if (!TextUtils.isEmpty(url)) {
                StringBuilder wb0 = new StringBuilder(url);
                int startIndex = wb0.indexOf("<wm[width]wm>");
                if (startIndex > -1) {
                    wb0.replace(startIndex, startIndex + "<wm[width]wm>".length(), width + "");
                }

                // The height token is searched in the already modified builder, so its index
                // reflects the width replacement.
                startIndex = wb0.indexOf("<wm[height]wm>");
                if (startIndex > -1) {
                    wb0.replace(startIndex, startIndex + "<wm[height]wm>".length(), height + "");
                }

                url = wb0.toString();
            }

            return url;
        }
    }

    /**
     * Reads the whole stream into memory, and closes it, before decoding, because the byte
     * overload decodes the data twice and a stream can be read only once.
     */
    public static Bitmap decodeBitmapBySize(InputStream is, int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1139223881")) {
            return (Bitmap)change.ipc$dispatch("-1139223881", new Object[]{is, width, height});
        } else {
            byte[] bitmapDatas = inputStream2ByteArray(is);
            return decodeBitmapBySize(bitmapDatas, width, height);
        }
    }

    /**
     * Decodes the bounds first, picks inSampleSize with calculateInSampleSize, then decodes for
     * real. Returns null for null data, non-positive sizes or bytes BitmapFactory cannot decode.
     */
    public static Bitmap decodeBitmapBySize(byte[] bitmapDatas, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-777546657")) {
            return (Bitmap)change.ipc$dispatch("-777546657", new Object[]{bitmapDatas, reqWidth, reqHeight});
        } else if (bitmapDatas != null && reqWidth > 0 && reqHeight > 0) {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bitmapDatas, 0, bitmapDatas.length, options);
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth,
                    reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bitmapDatas, 0, bitmapDatas.length, options);
        } else {
            return null;
        }
    }

    /**
     * Returns a copy of tagetBitmap masked to the largest centred circle. A filled circle with a
     * radius of half the shorter side is drawn first; the bitmap is then drawn with SRC_IN, so
     * only pixels inside the circle survive and the corners stay transparent. Example: 200x100
     * gives radius 50 centred at 100, 50.
     */
    public static Bitmap drawRound(Bitmap tagetBitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "781526715")) {
            return (Bitmap)change.ipc$dispatch("781526715", new Object[]{tagetBitmap});
        } else {
            Bitmap bm_icon = Bitmap
                    .createBitmap(tagetBitmap.getWidth(), tagetBitmap.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bm_icon);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, tagetBitmap.getWidth(), tagetBitmap.getHeight());
            int roundPx = rect.height() > rect.width() ? rect.width() : rect.height();
            roundPx /= 2;
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // The paint colour never appears in the result; with SRC_IN only the coverage of the
            // circle matters, and the colours come from the bitmap.
            paint.setColor(-12434878);
            canvas.drawCircle((float)rect.centerX(), (float)rect.centerY(), (float)roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
            canvas.drawBitmap(tagetBitmap, rect, rect, paint);
            return bm_icon;
        }
    }

    /**
     * Returns a square of side 2 * radius with all of tagetBitmap scaled into it and masked to a
     * circle of that radius. A non-square source is stretched rather than cropped. If allocating
     * the square runs out of memory, null is returned; a later OutOfMemoryError returns the partly
     * drawn square.
     */
    public static Bitmap drawRound(Bitmap tagetBitmap, int radius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1401343140")) {
            return (Bitmap)change.ipc$dispatch("1401343140", new Object[]{tagetBitmap, radius});
        } else {
            int size = radius * 2;
            Bitmap bm_icon = null;

            try {
                bm_icon = Bitmap.createBitmap(size, size, Config.ARGB_8888);
                Canvas canvas = new Canvas(bm_icon);
                Rect rect = new Rect(0, 0, tagetBitmap.getWidth(), tagetBitmap.getHeight());
                Paint paint = new Paint();
                Rect rectF = new Rect(0, 0, size, size);
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(-12434878);
                canvas.drawCircle((float)rectF.centerX(), (float)rectF.centerY(), (float)radius, paint);
                paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                canvas.drawBitmap(tagetBitmap, rect, rectF, paint);
            } catch (OutOfMemoryError e) {
            }

            return bm_icon;
        }
    }

    /**
     * Returns the drawable's own bitmap. Any drawable other than a BitmapDrawable fails the cast
     * with ClassCastException.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1648236454")) {
            return (Bitmap)change.ipc$dispatch("-1648236454", new Object[]{drawable});
        } else {
            return drawable == null ? null : ((BitmapDrawable)drawable).getBitmap();
        }
    }

    /**
     * A null drawable gives null through both steps.
     */
    public static byte[] drawable2Bytes(Drawable d, Bitmap.CompressFormat format) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-292514532")) {
            return (byte[])change.ipc$dispatch("-292514532", new Object[]{d, format});
        } else {
            return bitmap2Bytes(drawable2Bitmap(d), format);
        }
    }

    /**
     * Recompresses the image at imagePath in place when its size in KiB is at least size. It
     * decodes with a sample factor from the size ratio, scales the longer side to 600, writes JPEG
     * quality 70 over the original and returns the same File. Smaller files are returned
     * untouched.
     */
    public static File filterFileImage(String imagePath, int size) throws IOException {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "859372552")) {
            File file = new File(imagePath);
            FileInputStream fis = new FileInputStream(file);
            // The length in bytes is read with available() on a fresh stream, then turned into
            // whole KiB by integer division.
            int filelength = fis.available();
            fis.close();
            filelength /= 1024;
            if (filelength >= size) {
                Options options = new Options();
                // The pixel count falls with the square of inSampleSize, so the square root of the
                // size ratio aims the decoded data near size KiB. Example: 2000 KiB against 200
                // gives ceil(sqrt(10)) = 4.
                options.inSampleSize = (int)Math.ceil(Math.sqrt((double)filelength / (double)size));
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                // Repeats the outer condition, so within this branch the decoded bitmap always
                // goes through resizeBitmap, which enlarges as well as shrinks.
                if (filelength >= size) {
                    bitmap = resizeBitmap(bitmap, 600);
                }

                if (bitmap == null) {
                    return file;
                } else {
                    // bitmap2Bytes at quality 70 has no size target, so the new file can still be
                    // size KiB or more.
                    byte[] baFile = bitmap2Bytes(bitmap, 70);
                    if (baFile != null && baFile.length > 0) {
                        // The original is deleted before the new bytes are written, and any
                        // IOException from here on propagates to the caller.
                        file.delete();
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(baFile);
                        fos.close();
                    }

                    return file;
                }
            } else {
                return file;
            }
        } else {
            return (File)change.ipc$dispatch("859372552", new Object[]{imagePath, size});
        }
    }

    /**
     * Decodes filePath in two passes with inSampleSize from calculateInSampleSize(options, 480,
     * 800), for example 5 for a 3000x4000 file. Returns null when the file does not decode.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1906577577")) {
            return (Bitmap)change.ipc$dispatch("-1906577577", new Object[]{filePath});
        } else {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filePath, options);
        }
    }

    /**
     * Decodes filePath with an integer sample factor aimed at 480 wide for landscape or 800 tall
     * for portrait images, then recompresses through compressImage to about kb KiB. Square images,
     * and images already within the limit, decode at full size.
     */
    public static Bitmap getUploadImage(String filePath, int kb) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1667574964")) {
            return (Bitmap)change.ipc$dispatch("-1667574964", new Object[]{filePath, kb});
        } else {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            int width = options.outWidth;
            int height = options.outHeight;
            int realWidth = 480;
            int realHeight = 800;
            int ratio = 1;
            if (width > height && (float)width > (float)realWidth) {
                // The cast truncates, so the factor leans toward a larger bitmap. Example: 2000 /
                // 480 = 4.17 becomes 4.
                ratio = (int)((float)width / (float)realWidth);
            } else if (width < height && (float)height > (float)realHeight) {
                ratio = (int)((float)options.outHeight / (float)realHeight);
            }

            if (ratio <= 0) {
                ratio = 1;
            }

            options.inSampleSize = ratio;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // A file that does not decode reaches compressImage as null.
            return compressImage(bitmap, kb);
        }
    }

    public static byte[] inputStream2ByteArray(InputStream is) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1835719844")) {
            return (byte[])change.ipc$dispatch("-1835719844", new Object[]{is});
        } else {
            // Reads with a 1024-byte buffer.
            return inputStream2ByteArray(is, 1024);
        }
    }

    /**
     * Copies every byte of is into a new array and closes is on every path. A buffer size below 1
     * is raised to 1. If a read fails, the exception is printed and the bytes read so far are
     * returned, so the array can be partial.
     */
    public static byte[] inputStream2ByteArray(InputStream is, int bufferSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1071834213")) {
            return (byte[])change.ipc$dispatch("-1071834213", new Object[]{is, bufferSize});
        } else if (is == null) {
            return null;
        } else {
            int bufferSize1 = bufferSize < 1 ? 1 : bufferSize;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize1];

            try {
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the ByteArrayOutputStream has no effect, so toByteArray still works
                    // after it.
                    os.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return os.toByteArray();
        }
    }

    /**
     * Pixelates sourceBitmap into clickSize by clickSize blocks, filling each block in a copy of
     * the pixel array with its top-left colour. The result is a new RGB_565 bitmap, so alpha is
     * dropped. clickSize must be positive; 0 makes the integer division throw ArithmeticException.
     */
    public static Bitmap mosaic(Bitmap sourceBitmap, int clickSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "677203896")) {
            return (Bitmap)change.ipc$dispatch("677203896", new Object[]{sourceBitmap, clickSize});
        } else {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            Bitmap sourceCopyBitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
            int[] sourceArray = new int[width * height];
            // The extra block covers a partial last block. Example: width 10 with clickSize 4
            // gives starts at 0, 4 and 8, the last block 2 pixels wide; for width 8 the extra
            // start equals the border and the break below skips it.
            int xnumber = width / clickSize + 1;
            int ynumber = height / clickSize + 1;
            sourceBitmap.getPixels(sourceArray, 0, width, 0, 0, width, height);

            for (int i = 0; i < ynumber; ++i) {
                int startY = i * clickSize;
                if (startY >= height) {
                    break;
                }

                for (int j = 0; j < xnumber; ++j) {
                    int startX = j * clickSize;
                    if (startX >= width) {
                        break;
                    }

                    // fill the whole block with its top-left pixel
                    int color = sourceArray[startX + startY * width];

                    // Blocks do not overlap, and each block's colour is read before that block is
                    // written, so every block copies an untouched original pixel.
                    for (int x1 = startX; x1 < startX + clickSize && x1 < width; ++x1) {
                        for (int y1 = startY; y1 < startY + clickSize && y1 < height; ++y1) {
                            sourceArray[x1 + y1 * width] = color;
                        }
                    }
                }
            }

            // setPixels converts the ARGB values to RGB_565, discarding alpha and reducing colour
            // depth.
            sourceCopyBitmap.setPixels(sourceArray, 0, width, 0, 0, width, height);
            return sourceCopyBitmap;
        }
    }

    /**
     * Maps the EXIF orientation tag to a rotation angle: 3 gives 180, 6 gives 90 and 8 gives 270.
     * A missing tag defaults to 1 and, like every other value, gives 0. An unreadable file prints
     * the IOException and also returns 0.
     */
    public static int readPictureDegree(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1728750748")) {
            return (Integer)change.ipc$dispatch("-1728750748", new Object[]{path});
        } else {
            int degree = 0;

            try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt("Orientation", 1);
                switch (orientation) {
                    case 3:
                        degree = 180;
                        break;
                    case 6:
                        degree = 90;
                        break;
                    case 8:
                        degree = 270;
                }

                return degree;
            } catch (IOException e) {
                e.printStackTrace();
                return degree;
            }
        }
    }

    /**
     * Scales bitmap uniformly, with filtering, so its longer side becomes lenght; it enlarges as
     * well as shrinks. Example: 1200x800 with 600 gives scale 0.5 and 600x400.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int lenght) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "696485727")) {
            return (Bitmap)change.ipc$dispatch("696485727", new Object[]{bitmap, lenght});
        } else {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            int maxSide = Math.max(bmpWidth, bmpHeight);
            float scale = (float)lenght / (float)maxSide;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        }
    }

    /**
     * Scales bitmap on each axis independently to exactly w x h, changing the aspect ratio when
     * the proportions differ, and wraps the result for context's resources. Returns null for a
     * null bitmap.
     */
    public static Drawable resizeImage(Context context, Bitmap bitmap, int w, int h) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2124312512")) {
            return (Drawable)change.ipc$dispatch("2124312512", new Object[]{context, bitmap, w, h});
        } else if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht = (float)w / (float)width;
            float scaleHeight = (float)h / (float)height;
            matrix.postScale(scaleWidht, scaleHeight);
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return new BitmapDrawable(context.getResources(), newbm);
        }
    }

    /**
     * Rotates bitmap by angle degrees through a matrix. createBitmap moves the rotated bounds back
     * to start at 0, 0, and at 90 or 270 the width and height swap. The input is not recycled.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1176011568")) {
            return (Bitmap)change.ipc$dispatch("1176011568", new Object[]{angle, bitmap});
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate((float)angle);
            return Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    /**
     * Saves mBitmap as PNG to picName inside the directory path, creating the directory when
     * missing. Any exception is printed and the method returns normally.
     */
    public static void saveBitmapToFile(Bitmap mBitmap, String path, String picName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-47712106")) {
            change.ipc$dispatch("-47712106", new Object[]{mBitmap, path, picName});
        } else {
            BufferedOutputStream fout = null;

            try {
                File file = new File(path, picName);
                // The folder created is path itself.
                String subForder = path;
                File files = new File(subForder);
                if (!files.exists()) {
                    files.mkdirs();
                }

                // createNewFile leaves an existing file in place, and FileOutputStream then
                // truncates it, so an existing image is overwritten.
                file.createNewFile();
                fout = new BufferedOutputStream(new FileOutputStream(file));
                mBitmap.compress(CompressFormat.PNG, 100, fout);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Inserts bitmap into the shared image collection on a new thread per call. The outcome is
     * reported through mHandler: 17 with a text on success, 18 on any failure. The bitmap must
     * stay valid until that thread has compressed it.
     */
    public static void saveBitmapToFile(final String filePath, final Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "873168120")) {
            change.ipc$dispatch("873168120", new Object[]{filePath, bitmap});
        } else {
            new Thread(new Runnable() {
                // The anonymous Runnable has its own $ipChange, checked in run the same way the
                // static methods check theirs.
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-431334467")) {
                        change1.ipc$dispatch("-431334467", new Object[]{this});
                    } else {
                        try {
                            Context context = AppUtils.getApplicationContext();
                            // Without an application context nothing is inserted and only the
                            // failure is reported.
                            if (context == null) {
                                ImageUtils.mHandler.sendEmptyMessage(18);
                                return;
                            }

                            ContentResolver resolver = context.getContentResolver();
                            Uri imageUri = null;
                            // On Q and later, rows go into the primary external volume by name;
                            // earlier releases use the legacy external content uri.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                imageUri = Media.getContentUri("external_primary");
                            } else {
                                imageUri = Media.EXTERNAL_CONTENT_URI;
                            }

                            ContentValues values = new ContentValues();
                            // The display name is the current time in milliseconds with a .jpg
                            // suffix.
                            values.put("_display_name",
                                    System.currentTimeMillis() + ".jpg");
                            // The relative_path column exists only from Q on, so earlier releases
                            // get the media store's default location; newer ones place the image
                            // in a subfolder of Pictures.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                values.put("relative_path",
                                        Environment.DIRECTORY_PICTURES + File.separator + "示例相册");
                            }
                            // A null row uri, for example when the insert is refused, falls
                            // through to the failure message below.
                            Uri saveUri = resolver.insert(imageUri, values);
                            if (saveUri != null) {
                                OutputStream os = resolver.openOutputStream(saveUri);
                                if (os != null) {
                                    // The result message is posted before os is flushed and
                                    // closed, so the handler may already run while the stream is
                                    // still open.
                                    if (bitmap
                                            .compress(CompressFormat.JPEG, 100, os)) {
                                        Message msg = new Message();
                                        msg.what = 17;
                                        msg.obj = "保存成功";
                                        ImageUtils.mHandler.sendMessage(msg);
                                    } else {
                                        ImageUtils.mHandler.sendEmptyMessage(18);
                                    }

                                    os.flush();
                                    os.close();
                                    return;
                                }
                            }

                            ImageUtils.mHandler.sendEmptyMessage(18);
                            return;
                        } catch (FileNotFoundException e) {
                            // Any exception, including one from flush or close after a success
                            // message was posted, ends in the failure message below; the handler
                            // then receives both messages.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageUtils.mHandler.sendEmptyMessage(18);
                    }
                }
            }, "eb-save-bitmap-thread").start();
        }
    }

    /**
     * Decodes path at full size, scales it to targetWidth x targetHeight with independent factors
     * per axis, and writes the result back over path as JPEG quality 90 whatever the original
     * format was. Returns quietly when the file does not decode.
     */
    public static void scaleToTargetSize(String path, double targetWidth, double targetHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-377630066")) {
            change.ipc$dispatch("-377630066", new Object[]{path, targetWidth, targetHeight});
        } else {
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm == null) {
                return;
            }

            int srcWidth = bm.getWidth();
            int srcHeight = bm.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale((float)targetWidth / (float)srcWidth, (float)targetHeight / (float)srcHeight);
            Bitmap resizeBitmap = Bitmap
                    .createBitmap(bm, 0, 0, srcWidth, srcHeight, matrix, true);

            FileOutputStream fos = null;
            try {
                // Opening the stream truncates path before compress writes, so from here until the
                // write ends, the decoded bm is the only copy of the image.
                fos = new FileOutputStream(new File(path));
                resizeBitmap.compress(CompressFormat.JPEG, 90, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Recycling waits until after compress, because when both scale factors are 1
            // createBitmap can return bm itself as resizeBitmap.
            if (!bm.isRecycled()) {
                bm.recycle();
            }

        }
    }

    /**
     * Performs the same steps as the double overload for integer targets. Java picks this overload
     * for int arguments and the double one for float or double arguments, which adjustImgSize and
     * adjustImgSizeByWidth pass.
     */
    public static void scaleToTargetSize(String path, int targetWidth, int targetHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-377476306")) {
            change.ipc$dispatch("-377476306", new Object[]{path, targetWidth, targetHeight});
        } else {
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm == null) {
                return;
            }

            int srcWidth = bm.getWidth();
            int srcHeight = bm.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale((float)targetWidth / (float)srcWidth, (float)targetHeight / (float)srcHeight);
            Bitmap resizeBitmap = Bitmap
                    .createBitmap(bm, 0, 0, srcWidth, srcHeight, matrix, true);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(path));
                resizeBitmap.compress(CompressFormat.JPEG, 90, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!bm.isRecycled()) {
                bm.recycle();
            }

        }
    }

    /**
     * Decodes a Base64 string with default flags, the form bitmap2String produces. Malformed
     * Base64 throws IllegalArgumentException, which is caught and printed, leaving null. Bytes
     * that are valid Base64 but not an image also give null.
     */
    public static Bitmap string2Bitmap(String string) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2086592397")) {
            return (Bitmap)change.ipc$dispatch("-2086592397", new Object[]{string});
        } else {
            Bitmap bitmap = null;

            try {
                byte[] bitmapArray = Base64.decode(string, 0);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }

    /**
     * Crops bitmap to a square and draws it into an outWidth x outWidth ARGB_4444 bitmap with
     * corners of radius roundPx, using the same SRC_IN masking as drawRound. Landscape sources use
     * the centred square; portrait and square ones use the top square. Example: 300x200 uses
     * source columns 50 to 250.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int outWidth, int roundPx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "266793401")) {
            return (Bitmap)change.ipc$dispatch("266793401", new Object[]{bitmap, outWidth, roundPx});
        } else {
            // ARGB_4444 keeps the alpha needed for transparent corners at 2 bytes per pixel
            // instead of 4, with coarser colour.
            Bitmap output = Bitmap.createBitmap(outWidth, outWidth, Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, outWidth, outWidth);
            RectF rectF = new RectF(rect);
            float rx = (float)roundPx;
            float ry = (float)roundPx;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Rect oldRect;
            if (width > height) {
                oldRect = new Rect((width - height) / 2, 0, (width + height) / 2, height);
            } else {
                oldRect = new Rect(0, 0, width, width);
            }

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, rx, ry, paint);
            paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
            canvas.drawBitmap(bitmap, oldRect, rect, paint);
            return output;
        }
    }

    /**
     * Renders view into a new ARGB_8888 bitmap of its current size. The view's background is drawn
     * first, or a fixed colour fills the canvas when there is none, and then view.draw paints the
     * view. The view must already be laid out, since a zero width or height makes createBitmap
     * throw IllegalArgumentException.
     */
    public static Bitmap view2Bitmap(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-819548751")) {
            return (Bitmap)change.ipc$dispatch("-819548751", new Object[]{view});
        } else if (view == null) {
            return null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(-1);
            }

            view.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Decodes the drawable resource and makes a mutable ARGB_8888 copy, because a Canvas can draw
     * only into a mutable bitmap. text is written at x 0 with its baseline at half the bitmap
     * height, in 20-pixel text and a fixed fill colour. The decoded original is not recycled.
     */
    public static BitmapDrawable writeOnDrawable(Context context, int drawableId, String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1899897657")) {
            return (BitmapDrawable)change.ipc$dispatch("-1899897657", new Object[]{context, drawableId, text});
        } else {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), drawableId).copy(Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setStyle(Style.FILL);
            paint.setColor(-16777216);
            paint.setTextSize(20.0F);
            Canvas canvas = new Canvas(bm);
            canvas.drawText(text, 0.0F, (float)(bm.getHeight() / 2), paint);
            return new BitmapDrawable(context.getResources(), bm);
        }
    }

    /**
     * Writes bitmap as JPEG quality 100 to fileName inside dirPath, creating the directory and
     * replacing any existing file, and returns the written size in bytes. Returns 0 for a null
     * bitmap, when the file cannot be created, or on an I/O error, which is logged as a warning.
     */
    public static long writeToFile(Bitmap bitmap, String dirPath, String fileName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-264052847")) {
            return (Long)change.ipc$dispatch("-264052847", new Object[]{bitmap, dirPath, fileName});
        } else if (bitmap == null) {
            return 0L;
        } else {
            long fileSize = 0L;

            try {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dirPath, fileName);
                if (file.exists()) {
                    file.delete();
                }

                // createNewFile returns false when the file still exists, for example after a
                // failed delete; nothing is then written and 0 is returned.
                if (file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    fileSize = file.length();
                }
            } catch (FileNotFoundException e) {
                Logger.w("BitMapUtils", "", e);
            } catch (IOException e) {
                Logger.w("BitMapUtils", "", e);
            }

            return fileSize;
        }
    }

    /**
     * Writes bitmap as JPEG quality 100 to the file at path, replacing any existing file, and
     * returns path. Returns null for a null or recycled bitmap.
     */
    public static String writeToFile(Bitmap bitmap, String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1760249747")) {
            return (String)change.ipc$dispatch("-1760249747", new Object[]{bitmap, path});
        } else if (bitmap != null && !bitmap.isRecycled()) {
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }

                if (file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // The path is returned only when no exception occurred while writing.
            return path;
        } else {
            return null;
        }
    }

    /**
     * Works like the two-argument writeToFile, but when the first JPEG at quality 100 is larger
     * than fileSize bytes, it deletes that file and writes once more at quality 80 * fileSize /
     * size. Example: fileSize 200000 with a first size of 800000 gives quality 20. There is only
     * one retry, so the result can still exceed fileSize.
     */
    public static String writeToFile(Bitmap bitmap, String path, long fileSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1956844591")) {
            return (String)change.ipc$dispatch("1956844591", new Object[]{bitmap, path, fileSize});
        } else if (bitmap != null && !bitmap.isRecycled()) {
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }

                if (file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                }

                long size = file.length();
                if (size > fileSize) {
                    file.delete();
                    if (file.createNewFile()) {
                        FileOutputStream fos = new FileOutputStream(file);
                        // Computed in long before the cast; the quality stays below 80 whenever
                        // fileSize is non-negative, since size is larger than fileSize.
                        bitmap.compress(CompressFormat.JPEG, (int)(80L * fileSize / size), fos);
                        fos.flush();
                        fos.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                // An IOException is printed but, unlike FileNotFoundException, still leads to path
                // being returned.
                e.printStackTrace();
            }

            return path;
        } else {
            return null;
        }
    }

    /**
     * Shows a short alert for save results posted by saveBitmapToFile(String, Bitmap). Code 17
     * shows the text carried in msg.obj, code 18 a fixed failure text, and any other code is
     * ignored without an alert. The constructor is private, so only ImageUtils can create
     * instances, as it does for mHandler.
     */
    public static class SaveBitmapHandler extends Handler {
        private static transient IpChange $ipChange;

        private SaveBitmapHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "502084777")) {
                change.ipc$dispatch("502084777", new Object[]{this, msg});
            } else {
                super.handleMessage(msg);
                String text = "";
                switch (msg.what) {
                    case 17:
                        // For code 17, msg.obj must be a String, or this cast throws
                        // ClassCastException.
                        text = (String) msg.obj;
                        break;
                    case 18:
                        text = "保存失败";
                        break;
                    default:
                        return;
                }

                AlertMessage.showShort(text);
            }
        }
    }
}
