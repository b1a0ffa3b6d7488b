/*
 * Static helpers that decode, downsample, crop, rotate, rescale and save Android bitmaps, and read
 * streams into byte arrays. The decode helpers use a two-pass pattern: a bounds-only decode fills
 * outWidth/outHeight, an inSampleSize is computed from a target size, and the same Options are
 * then used for the real decode. The file-rewriting helpers decode the image at a path, scale it
 * with a Matrix and overwrite that same path as JPEG; the adjustImgSize variants only compute the
 * target size and delegate to the double scaleToTargetSize. Every method first asks PatchProxy
 * whether changeQuickRedirect handles its id, and if so returns the dispatched result instead of
 * running its own body. Most I/O exceptions are caught and printed, so callers see failure only as
 * a null or false return, or not at all.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * All members are static, and the only mutable state is changeQuickRedirect, so callers use the
 * class without an instance.
 */
public class ImageUtil {
    /**
     * Chunk size in bytes that the one-argument inputStream2ByteArray passes on for each
     * InputStream.read call.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * 图片最大尺寸（KB），超过时需要对图片进行压缩
     */
    public static final int PIC_MAX_SIZE = 4 * 1000;

    /**
     * Shared by every method: when PatchProxy.isSupport reports support for a method's id through
     * this field, that method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Needs options already filled by a bounds-only decode. Returns 1 when the image fits both
     * limits, otherwise the smaller of the two rounded raw-to-requested ratios. Example: 3000 wide
     * by 4000 high against 360x600 gives round(6.67)=7 for height and round(8.33)=8 for width, so
     * 7. A side far below its limit can round to 0, which BitmapFactory treats like 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6352, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6352, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(height / (float) reqHeight);
            int widthRatio = Math.round(width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes the file downsampled toward 360 wide by 600 high, using one Options object for both
     * passes. If the file cannot be decoded, the bounds pass leaves outWidth/outHeight at -1, the
     * sample size stays 1 and the second decode returns null.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 6353, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 6353, new Class[]{String.class}, Bitmap.class);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // While inJustDecodeBounds is set, this call allocates no pixels and returns null; it only
        // fills options.outWidth and outHeight for the ratio below.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 360, 600);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be cleared before this call, or it would again return null
        // instead of a bitmap.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the bitmap as PNG to path/filename and creates path's directories first. PNG is
     * lossless, so quality 100 does not change the output size. Exceptions are printed and
     * dropped, so the caller cannot tell whether the file was written.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path, String filename) {
        if (PatchProxy.isSupport(new Object[]{bitmap, path, filename}, null, changeQuickRedirect, true, 6354, new Class[]{Bitmap.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, path, filename}, null, changeQuickRedirect, true, 6354, new Class[]{Bitmap.class, String.class, String.class}, Void.TYPE);
            return;
        }
        BufferedOutputStream bos = null;
        try {
            File file = new File(path, filename);
            // The directory created is path itself.
            File dir = new File(path);
            // Must run before createNewFile, which throws IOException when the parent directory
            // does not exist.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Returns false if the file already exists; that does no harm because FileOutputStream
            // truncates it anyway.
            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bos is still null when the stream failed to open, so only a stream that was actually
            // opened gets closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 图片的大小压缩到只有4M
     *
     * @param bmp         需要做压缩的图片
     * @param file        压缩后保存到的文件
     * @param qualityStep 初始压缩质量
     */
    public static void compressBmpToFile(Bitmap bmp, File file, int qualityStep) {
        if (PatchProxy.isSupport(new Object[]{bmp, file, new Integer(qualityStep)}, null, changeQuickRedirect, true, 6355, new Class[]{Bitmap.class, File.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bmp, file, new Integer(qualityStep)}, null, changeQuickRedirect, true, 6355, new Class[]{Bitmap.class, File.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fos = null;
        // quality starts at qualityStep and drops by 20 before each re-encode. Every pass encodes
        // from bmp again, not from the previous JPEG. The loop runs while the byte count divided
        // by 1000 exceeds PIC_MAX_SIZE, so because of integer division up to 4,000,999 bytes is
        // accepted (4,000,999/1000 = 4000). Starting at 100, the attempts use 100, 80, 60, 40 and
        // 20.
        int quality = qualityStep;
        byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        // 先进行质量压缩，每次质量降低20
        while (byteArrayOutputStream.toByteArray().length / 1000 > PIC_MAX_SIZE) {
            // Without the reset the new JPEG would be appended after the old bytes, and the
            // measured size could never shrink.
            byteArrayOutputStream.reset();// 清空baos;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality -= 20, byteArrayOutputStream);
        }

        try {
            fos = new FileOutputStream(file);
            // Only the last, accepted encoding reaches the file; an existing file is truncated
            // first.
            fos.write(byteArrayOutputStream.toByteArray());// 将压缩数据存入到目标文件
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect; the close that releases a file
                // handle is fos.
                byteArrayOutputStream.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据图片本地路径，压缩图片
     *
     * @param context  当前的Activity
     * @param filePath 图片路径
     * @return
     */
    public static Bitmap compressBitmapByPath(Context context, String filePath) {
        if (PatchProxy.isSupport(new Object[]{context, filePath}, null, changeQuickRedirect, true, 6356, new Class[]{Context.class, String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, filePath}, null, changeQuickRedirect, true, 6356, new Class[]{Context.class, String.class}, Bitmap.class);
        }

        // Samples landscape images by width alone against the screen width. Portrait and square
        // images go through the four-int calculateInSampleSize against both screen sides. Example:
        // a 4000x3000 photo on a 1080-wide screen gets round(3.70) = 4.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);

        if (opts.outWidth > opts.outHeight) {
            opts.inSampleSize = Math.round(opts.outWidth / (float) getScreenWidth(context));
        } else {
            // If the context has no Resources, both screen sizes are 0 and the four-int overload
            // returns 1, which means a full-size decode.
            opts.inSampleSize = calculateInSampleSize(opts.outWidth,
                    opts.outHeight, getScreenWidth(context), getScreenHeight(context));
        }

        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 把图片从中间裁切出来，不改变图片大小
     *
     * @param source Bitmap源图
     * @param width  裁切宽度
     * @param height 裁切高度
     * @return Bitmap
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 6357, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 6357, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        // Returns null instead of throwing for a null source or a crop size that is not positive.
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // clamp the crop size to the source size
        if (width > sourceWidth) {
            width = sourceWidth;
        }
        if (height > sourceHeight) {
            height = sourceHeight;
        }
        // Once the crop is clamped to the source, left and top are never negative and the crop
        // never runs past the right or bottom edge. Example: a 1000x600 source with a 400x400 crop
        // has its centre at (500,300), so left is 300 and top is 100.
        int x = sourceWidth / 2;
        int y = sourceHeight / 2;
        int left = x - (width / 2);
        int top = y - (height / 2);

        // createBitmap may return source itself when the crop covers the whole image, so source
        // should not be recycled while the result is still in use.
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /**
     * 根据文件流返回自定义大小的图片
     *
     * @param is
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeBitmapBySize(InputStream is, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{is, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6358, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{is, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6358, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        // The whole stream is read into memory first because the two decode passes each need the
        // data, and a stream can be read only once; inputStream2ByteArray also closes is. A null
        // stream gives null bytes, and the byte overload turns those into a null result.
        return decodeBitmapBySize(inputStream2ByteArray(is), reqWidth, reqHeight);
    }

    /**
     * 根据字节数据返回自定义大小的图片
     *
     * @param data
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeBitmapBySize(byte[] data, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6359, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{data, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6359, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        // Null data or a requested size that is not positive returns null before any decode.
        if (data == null || reqWidth <= 0 || reqHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth/outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // inSampleSize shrinks only by whole factors, so the decoded bitmap is not scaled to the
        // exact requested size.
        options.inSampleSize = ImageUtil.calculateInSampleSize(options.outWidth,
                options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Returns 1 when either requested side is not positive or the image already fits both limits;
     * otherwise returns the smaller of the two rounded ratios. Example: 3000 wide by 4000 high
     * against 1080x1920 gives 4000/1920 = 2.08, rounded to 2, and 3000/1080 = 2.78, rounded to 3,
     * so the result is 2.
     */
    public static int calculateInSampleSize(
            int width, int height, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6360, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 6360, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (reqWidth <= 0 || reqHeight <= 0) {
            return 1;
        }
        // Raw height and width of image
        final int rawHeight = height;
        final int rawWidth = width;
        int inSampleSize = 1;

        if (rawHeight > reqHeight || rawWidth > reqWidth) {

            // Both ratios go through Math.round, so a ratio of 2.5 becomes 3. The smaller ratio is
            // kept, which leaves the larger decoded side at or near its limit.
            final float heightRatio = (float) rawHeight / (float) reqHeight;
            final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);
            inSampleSize = Math.round(heightRatio);
            // use the smaller of the two ratios
            if (inSampleSize > widthRatio) {
                inSampleSize = widthRatio;
            }

        }

        return inSampleSize;
    }

    /**
     * 获取屏幕的宽
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6361, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6361, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // Returns 0 instead of throwing when the context has no Resources. Callers such as
        // compressBitmapByPath feed this value into their ratio math.
        return context.getResources() != null ? context.getResources().getDisplayMetrics().widthPixels : 0;
    }

    /**
     * 获取屏幕的高
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6362, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6362, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // Falls back to 0 in the same way as getScreenWidth.
        return context.getResources() != null ? context.getResources().getDisplayMetrics().heightPixels : 0;
    }

    /**
     * 自定义图片大小
     *
     * @param src
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static String customPicSize(String src, int targetWidth,
            int targetHeight) {
        if (PatchProxy.isSupport(new Object[]{src, new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 6363, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src, new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 6363, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, String.class);
        }

        // A null or empty src is returned unchanged.
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        StringBuilder sb = new StringBuilder(src);

        // 宽度
        int width = -1;
        // indexOf runs only once, so only the first occurrence of each placeholder is replaced.
        // Example: "p_<wm[width]wm>x<wm[height]wm>.jpg" with 200 and 100 becomes "p_200x100.jpg".
        String widthStr = "<wm[width]wm>";
        width = sb.indexOf(widthStr);
        if (width >= 0) {
            sb.replace(width, width + widthStr.length(),
                    String.valueOf(targetWidth));
        }

        // 高度
        int height = -1;
        String heightStr = "<wm[height]wm>";
        // Searched after the width replacement, so this index refers to the already edited
        // builder.
        height = sb.indexOf(heightStr);
        if (height >= 0) {
            sb.replace(height, height + heightStr.length(),
                    String.valueOf(targetHeight));
        }

        return sb.toString();
    }

    /**
     * <br>
     * function: 将输入流转换为字节流<br>
     * description: <br>
     *
     * @param is
     * @return
     */
    public static byte[] inputStream2ByteArray(InputStream is) {
        if (PatchProxy.isSupport(new Object[]{is}, null, changeQuickRedirect, true, 6364, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{is}, null, changeQuickRedirect, true, 6364, new Class[]{InputStream.class}, byte[].class);
        }
        // Like the two-argument overload, this closes is before it returns.
        return inputStream2ByteArray(is, BUFFER_SIZE);
    }

    /**
     * <br>
     * function: 将输入流转换为字节流<br>
     * description: <br>
     *
     * @param is
     * @param bufferSize
     * @return
     */
    public static byte[] inputStream2ByteArray(InputStream is, int bufferSize) {
        if (PatchProxy.isSupport(new Object[]{is, new Integer(bufferSize)}, null, changeQuickRedirect, true, 6365, new Class[]{InputStream.class, Integer.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{is, new Integer(bufferSize)}, null, changeQuickRedirect, true, 6365, new Class[]{InputStream.class, Integer.TYPE}, byte[].class);
        }
        // A null stream returns null, not an empty array.
        if (is == null) {
            return null;
        }

        // With a zero-length buffer, read(b) would return 0 on every call and the loop would never
        // end, and a negative size would throw when the array is allocated; clamping to 1 prevents
        // both.
        if (bufferSize <= 0) {
            bufferSize = 1;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[bufferSize];
        try {
            int c = 0;
            // Copies only c bytes each time because a read may fill less than the whole buffer.
            while ((c = is.read(b)) != -1) {
                bos.write(b, 0, c);
            }
        } catch (IOException e) {
            // After a read error the method still returns whatever bytes it gathered before the
            // failure.
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                // The caller's stream is closed here on every path, including success.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Still valid after close, because closing a ByteArrayOutputStream keeps its buffer.
        return bos.toByteArray();
    }

    /**
     * 将图片文件转成jpg
     *
     * @param srcPath 原路径
     * @param dstPath 转换后保存路径
     * @return
     */
    public static boolean convertToJpg(String srcPath, String dstPath, int quality) {
        if (PatchProxy.isSupport(new Object[]{srcPath, dstPath, new Integer(quality)}, null, changeQuickRedirect, true, 6366, new Class[]{String.class, String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{srcPath, dstPath, new Integer(quality)}, null, changeQuickRedirect, true, 6366, new Class[]{String.class, String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // quality works as an attempt counter shared with the Bitmap overload, not as JPEG
        // quality: at 3 or more this returns false without reading srcPath.
        if (quality < 3) {
            // decodeFile loads the image at full size with no sampling.
            return convertToJpg(BitmapFactory.decodeFile(srcPath), dstPath, quality);
        }
        return false;
    }

    /**
     * 将bitmap保存为jpg
     *
     * @param bmp     源图
     * @param dstPath 转换后保存路径
     * @return
     */
    public static boolean convertToJpg(Bitmap bmp, String dstPath, int quality) {
        if (PatchProxy.isSupport(new Object[]{bmp, dstPath, new Integer(quality)}, null, changeQuickRedirect, true, 6367, new Class[]{Bitmap.class, String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bmp, dstPath, new Integer(quality)}, null, changeQuickRedirect, true, 6367, new Class[]{Bitmap.class, String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // The JPEG quality is always 80, and quality only counts attempts. When compress reports
        // failure, the stream is closed and the call repeats with quality+1 as long as quality was
        // below 3. Starting from 0, this allows attempts at 0, 1, 2 and 3, then returns false.
        // Each attempt reopens dstPath and truncates the earlier output.
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(dstPath));
            boolean compress = bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            if (compress) {
                bos.flush();
                bos.close();
            } else {
                bos.close();
                // quality < 3 is tested before ++ runs, so a call with quality 2 still makes one
                // more attempt with 3.
                return quality < 3 && convertToJpg(bmp, dstPath, ++quality);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Also reached after the explicit close in the try and after the early returns, so the
            // stream is closed on every path.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when compress succeeded in this call.
        return true;
    }

    /**
     * 图片缩放到指定宽高
     *
     * @param path         路径
     * @param targetWidth  宽
     * @param targetHeight 高
     */
    public static void scaleToTargetSize(String path, int targetWidth, int targetHeight) {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 6368, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 6368, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Full-size decode; a missing or undecodable file gives null, and then the method does
        // nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix m = new Matrix();
            // Each axis has its own factor, so the aspect ratio is not kept. Example: scaling
            // 1000x500 to 800x800 uses factors of 0.8 and 1.6.
            float wScale = (float) targetWidth / width;
            float hScale = (float) targetHeight / height;
            m.postScale(wScale, hScale);
            // With filter set to true the resampled pixels are smoothed.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
            FileOutputStream fos = null;
            try {
                // Overwrites the source path in place with JPEG at quality 90, even if the file
                // held another format.
                fos = new FileOutputStream(new File(path));
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
            // Frees the decoded original once the file has been written.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 图片缩放到指定宽高
     *
     * @param path         路径
     * @param targetWidth  宽
     * @param targetHeight 高
     */
    public static void scaleToTargetSize(String path, double targetWidth, double targetHeight) {
        if (PatchProxy.isSupport(new Object[]{path, new Double(targetWidth), new Double(targetHeight)}, null, changeQuickRedirect, true, 6369, new Class[]{String.class, Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, new Double(targetWidth), new Double(targetHeight)}, null, changeQuickRedirect, true, 6369, new Class[]{String.class, Double.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }
        // Same steps as the int overload. The double parameters let callers pass sizes computed
        // from ratios, such as realHeight * ratio, without rounding them; the scale math narrows
        // them to float.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix m = new Matrix();
            float wScale = (float) targetWidth / width;
            float hScale = (float) targetHeight / height;
            m.postScale(wScale, hScale);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(path));
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 以800为限定宽高调节图片大小
     *
     * @param path
     */
    public static void adjustImgSize(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 6370, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 6370, new Class[]{String.class}, Void.TYPE);
        } else {
            adjustImgSize(path, 800, 800);
        }
    }

    /**
     * 宽或高不超过限定值时，按比例缩放图片
     *
     * @param path
     */
    public static void adjustImgSize(String path, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 6371, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 6371, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Decodes the full image only to read its size; scaleToTargetSize decodes it again.
        if (path != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                int realWidth = bitmap.getWidth();
                int realHeight = bitmap.getHeight();
                // 宽或高未超出范围时，按比例缩放
                if (realWidth <= width || realHeight <= height) {
                    if (realWidth < realHeight) {
                        float ratio = (float) width / realWidth;
                        scaleToTargetSize(path, width, realHeight * ratio);
                    } else {
                        float ratio = (float) height / realHeight;
                        scaleToTargetSize(path, realWidth * ratio, height);
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * 按屏幕宽度等比缩放图片，返回缩放后高度是否超过屏幕高度
     *
     * @param path
     */
    public static boolean adjustImgSizeByWidth(String path) {
        // Stays false when path is null or the file cannot be decoded.
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 6372, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 6372, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (path != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                int realWidth = bitmap.getWidth();
                int realHeight = bitmap.getHeight();
                // Both screen sizes come from DuApp.getAppContext(), not from a caller's context.
                int screenWidth = ImageUtil.getScreenWidth(DuApp.getAppContext());
                int screenHeight = ImageUtil.getScreenHeight(DuApp.getAppContext());
                float ratio = (float) screenWidth / realWidth;
                // Keeps the aspect ratio and fixes the width to the screen width. Example:
                // 540x2000 on a 1080x1920 screen gives ratio 2, a 1080x4000 file, and a result of
                // true because 4000 > 1920.
                scaleToTargetSize(path, screenWidth, realHeight * ratio);
                result = ratio * realHeight > screenHeight;
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return result;
    }

    /**
     * Works like the two-argument overload but also applies the EXIF rotation. The requested size
     * is the screen size from Utils, or 1000 wide by 600 high when isBigThumb is set. The decoded
     * bitmap is then rotated by the EXIF angle. Returns null when the second decode fails.
     */
    public static Bitmap compressBitmapByPath(Context context,
            String filePath, boolean isBigThumb) {
        if (PatchProxy.isSupport(new Object[]{context, filePath, new Byte(isBigThumb ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6373, new Class[]{Context.class, String.class, Boolean.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, filePath, new Byte(isBigThumb ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6373, new Class[]{Context.class, String.class, Boolean.TYPE}, Bitmap.class);
        }

        int reqHeight = Utils.getScreenHeight(context);
        int reqWidth = Utils.getScreenWidth(context);

        if (isBigThumb) {
            reqHeight = 600;
            reqWidth = 1000;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Read before sampling so that the choice can allow for a photo stored sideways.
        int angle = readPictureDegree(filePath);
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inSampleSize = 1;

        if (opts.outWidth > opts.outHeight) {
            // Upright or upside-down landscape images are sampled by width alone against the
            // context's display width, not reqWidth, so isBigThumb has no effect in this branch.
            if (angle == 0 || angle == 180) {
                opts.inSampleSize = Math.round(opts.outWidth / (float) context.getResources().getDisplayMetrics().widthPixels);
            } else {
                // For a landscape image rotated by 90 or 270, both the raw pair and the requested
                // pair are passed in swapped order.
                opts.inSampleSize = Utils.calculateInSampleSize(opts.outHeight, opts.outWidth,
                        reqHeight, reqWidth);
            }
        } else {
            opts.inSampleSize = Utils.calculateInSampleSize(opts.outWidth,
                    opts.outHeight, reqWidth, reqHeight);
        }

        opts.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(filePath, opts);
        if (decoded == null) {
            return null;
        }
        // At angle 0 the rotation uses an identity matrix, so createBitmap may return decoded
        // itself.
        Bitmap bitmap = rotaingImageView(angle, decoded);
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to an angle of 0, 90, 180 or 270 for rotaingImageView. A
     * missing tag defaults to ORIENTATION_NORMAL; flip and transpose values also give 0, and an
     * IOException while reading EXIF is printed and gives 0.
     */
    public static int readPictureDegree(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 6374, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 6374, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a bitmap rotated by angle through a Matrix over the whole source, with filtering on,
     * so width and height swap for 90 or 270. The source bitmap is not recycled.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        if (PatchProxy.isSupport(new Object[]{new Integer(angle), bitmap}, null, changeQuickRedirect, true, 6375, new Class[]{Integer.TYPE, Bitmap.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{new Integer(angle), bitmap}, null, changeQuickRedirect, true, 6375, new Class[]{Integer.TYPE, Bitmap.class}, Bitmap.class);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
