/*
 * Creates camera capture files and shrinks bitmaps for upload. createCameraFile stores its file in
 * a static field that getPhoto later returns, so getPhoto gives null until a file has been
 * created. getUploadImage decodes a file subsampled toward 480 pixels wide or 800 tall, and
 * compressImage then lowers JPEG quality until the data fits a size limit in KB. resizeImage first
 * scales oversized images down before compressing them, and writeToFile saves a bitmap as a
 * quality-100 JPEG.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static transient IpChange $ipChange;
    /**
     * Holds the file from the last createCameraFile call, or null if that creation failed.
     */
    private static File cameraFile;

    public static File createCameraFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1021712197")) {
            return (File) ipChange.ipc$dispatch("-1021712197", new Object[0]);
        }
        // The millisecond timestamp keeps file names distinct, and any clash is deleted and
        // recreated.
        cameraFile = new File(AppUtils.getApplicationContext().getExternalCacheDir(), "camera" + System.currentTimeMillis() + ".jpg");
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, null is returned here and getPhoto also returns null.
            cameraFile = null;
        }
        return cameraFile;
    }

    public static File getPhoto() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1954664230") ? (File) ipChange.ipc$dispatch("-1954664230", new Object[0]) : cameraFile;
    }

    public static Bitmap getUploadImage(String picturePath, int containerSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1613420276")) {
            return (Bitmap) ipChange.ipc$dispatch("-1613420276", new Object[]{picturePath, Integer.valueOf(containerSize)});
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inJustDecodeBounds = false;
        int be = 1;
        // For example, a 3000x2000 landscape image gives 3000/480 = 6.25, truncated to 6, and a
        // 1500x4000 portrait image gives 4000/800 = 5. Square images keep a factor of 1 at any
        // size. The decoder rounds the factor down to a power of two.
        if (options.outWidth > options.outHeight && options.outWidth > 480) {
            be = (int) (((float) options.outWidth) / 480.0f);
        } else if (options.outWidth < options.outHeight && options.outHeight > 800) {
            be = (int) (((float) options.outHeight) / 800.0f);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        return compressImage(BitmapFactory.decodeFile(picturePath, options), containerSize);
    }

    // Lowers JPEG quality in steps of 10 until the encoded size is at most maxSize KB or quality reaches 0
    public static Bitmap compressImage(Bitmap image, int maxSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1705756075")) {
            return (Bitmap) ipChange.ipc$dispatch("-1705756075", new Object[]{image, Integer.valueOf(maxSize)});
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // For example, a 300 KB encode with maxSize 100 is retried at quality 90, 80 and so on,
        // stopping at the first result of 100 KB or less. The integer division counts 100.9 KB as
        // 100, and after quality 0 the result may still be over the limit.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Decoding the compressed bytes gives a new bitmap that carries the JPEG loss but keeps
        // the same dimensions.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), (Rect) null, (BitmapFactory.Options) null);
    }

    public static String writeToFile(Bitmap mBitmap, String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1415184851")) {
            return (String) ipChange.ipc$dispatch("-1415184851", new Object[]{mBitmap, path});
        } else if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        } else {
            try {
                File invoice = new File(path);
                if (!invoice.exists()) {
                    invoice.mkdirs();
                }
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // The bitmap is written only when a new file could be created, and path is
                // returned either way.
                if (file.createNewFile()) {
                    FileOutputStream out = new FileOutputStream(file);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return path;
        }
    }

    // Scales the bitmap down by the square root of the size ratio before compressing it to maxSize KB
    public static Bitmap resizeImage(Bitmap image, int maxSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-680963417")) {
            return (Bitmap) ipChange.ipc$dispatch("-680963417", new Object[]{image, Integer.valueOf(maxSize)});
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The ratio is the quality-100 size in KB divided by maxSize.
        double ratio = baos.toByteArray().length / 1024.0 / maxSize;
        if (ratio > 1.0) {
            // For example, 400 KB with maxSize 100 gives ratio 4 and scale sqrt(1 - 3/4) = 0.5, so
            // a 2000x1000 bitmap becomes 1000x500. Images at or under the limit are not scaled.
            double scale = Math.sqrt(1.0 - (ratio - 1.0) / ratio);
            image = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scale), (int) (scale * image.getHeight()), false);
        }
        return compressImage(image, maxSize);
    }
}
