/*
 * Stores images in per-app folders and prepares bitmaps: it downloads a URL into a "gesture"
 * folder under a name derived from the URL's MD5, writes raw bytes to a randomly named file in a
 * "verify" folder, shrinks JPEG output toward 50 KB, rotates bitmaps and decodes files at a
 * reduced size. Every folder is chosen by one rule: the external cache dir when external storage
 * is mounted and that dir is non-null, otherwise the internal files dir. The chosen paths live in
 * static fields that each save or download call overwrites, so getVerifyDir returns null until
 * saveVerifyFile or resolveVerifyDir has run. Each method first offers its call to $ipChange
 * through AndroidInstantRuntime.support.
 */
package com.alibaba.security.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.alibaba.security.common.log.Logger2;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageFileCache {

    private static transient IpChange $ipChange;
    private static String logTag = ImageFileCache.class.getSimpleName();//日志Tag

    /**
     * Static, so it holds whatever folder the most recent call resolved, for every caller.
     */
    private static String verifyDir;
    private static String gestureDir;

    public static String getVerifyDir() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-419304268")) {
            return (String)ipChange.ipc$dispatch("-419304268", new Object[0]);
        }
        return verifyDir;
    }

    /**
     * Returns the local path of the image, downloading only when no file of the derived name
     * exists yet; on a non-200 response or any exception it returns "", whereas saveVerifyFile
     * reports failure with null.
     */
    public static String downloadToGestureCache(String imageUrl, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1990983026")) {
            return (String)ipChange.ipc$dispatch("-1990983026", new Object[]{imageUrl, context});
        }
        // The name is the MD5 of the whole URL plus everything from the last dot after its last
        // slash (nothing if there is none), so the same URL always maps to the same file. For
        // example, ".../a/face.png" becomes 32 hex chars followed by ".png".
        final int dotIndex = imageUrl.lastIndexOf(".");
        final String fileName = md5Hex(imageUrl) + (dotIndex > imageUrl.lastIndexOf("/") ? imageUrl.substring(dotIndex) : "");

        // The folder is resolved again on every call, so a change in storage state between calls
        // changes which folder is searched and therefore whether a cached file is found.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            gestureDir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "gesture";
        } else {
            gestureDir = context.getFilesDir().getAbsolutePath() + File.separator + "gesture";
        }

        // 判断路径是否存在，不存在，创建目录
        File targetDir = new File(gestureDir);
        // If mkdirs cannot create the folder, opening the output file below throws and the method
        // returns "".
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // 判断文件是否存在
        File file = new File(gestureDir, fileName);
        // A present file is returned as is, with no size or content check; this is why the catch
        // below deletes partially written files.
        if (file.exists()) {
            return file.getPath();
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 5 * 1000 ms gives five seconds to establish the connection.
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();

                outputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len;
                // Copies 1024 bytes at a time until read returns -1; the return inside the try
                // still runs the finally, which closes both streams.
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                return file.getPath();
            }
        } catch (Exception e) {
            // Removes a partly written file so the existence check above does not return it on the
            // next call.
            file.delete();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached when the response code is not 200; no file was opened, so nothing needs
        // deleting.
        return "";
    }

    /**
     * 计算MD5值
     *
     * @param str 原字符串
     * @return MD5值
     */
    private static String md5Hex(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-999101845")) {
            return (String)ipChange.ipc$dispatch("-999101845", new Object[]{str});
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Unlike HashUtils.md5Hex, an empty string is hashed instead of giving null, and a
            // null string throws NullPointerException, which the catch below does not cover.
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuilder hexString = new StringBuilder("");
            for (int offset = 0; offset < bytes.length; offset++) {  //字节数组转换为 十六进制 数
                int i = bytes[offset];
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; e.g. -1 becomes
                // 255, written "ff", while 10 is padded to "0a".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(i));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String saveVerifyFile(byte[] data, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "771725643")) {
            return (String)ipChange.ipc$dispatch("771725643", new Object[]{data, context});
        }
        // (random * 9 + 1) lies in [1, 10), so the product truncates to an 8-digit number from
        // 10000000 to 99999999; the name has no extension, and a file already holding that name is
        // overwritten.
        String fileName = String.valueOf((int) ((Math.random() * 9 + 1) * 10000000));

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            verifyDir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "verify";
        } else {
            verifyDir = context.getFilesDir().getAbsolutePath() + File.separator + "verify";
        }

        // 判断路径是否存在，不存在，创建目录
        File targetDir = new File(verifyDir);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        File file = new File(verifyDir, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            // Closing here puts the data on disk before the path is returned; the second close in
            // the finally does nothing on an already closed FileOutputStream.
            outputStream.close();
            return file.getPath();
        } catch (IOException ignored) {

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Only reached after an IOException, so write errors give null rather than "".
        return null;
    }

    /**
     * 若当前外部存储可用，则优先取外部存储中的目录，否则采用App内部存储
     *
     * @param context APP
     * @return String
     */
    private static String resolveVerifyDir(Context context) {
        // Applies the same folder rule as saveVerifyFile without creating the folder, and also
        // updates the static field that getVerifyDir reads.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-844826556")) {
            return (String)ipChange.ipc$dispatch("-844826556", new Object[]{context});
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            verifyDir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "verify";
        } else {
            verifyDir = context.getFilesDir().getAbsolutePath() + File.separator + "verify";
        }
        return verifyDir;
    }

    /**
     * 若当前外部存储可用，则优先取外部存储中的目录，否则采用App内部存储
     *
     * @param context APP
     * @return String
     */
    private static String resolveGestureDir(Context context) {
        // Same rule for the gesture folder, likewise without creating it.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2028173853")) {
            return (String)ipChange.ipc$dispatch("-2028173853", new Object[]{context});
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            gestureDir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "gesture";
        } else {
            gestureDir = context.getFilesDir().getAbsolutePath() + File.separator + "gesture";
        }
        return gestureDir;
    }

    /**
     * 将图片进行压缩，并将压缩后的byte数组返回
     *
     * @param bmp 原始图片
     * @return byte array
     */
    public static byte[] compressToJpegBytes(Bitmap bmp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-966980901")) {
            return (byte[])ipChange.ipc$dispatch("-966980901", new Object[]{bmp});
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The loop below keeps going while length / 1024 > 50, which by integer division means
        // 52224 bytes or more, lowering quality by 10 each pass: 100, 90, ... down to 0.
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于50kb,大于继续压缩（质量不低于0）
        while (baos.toByteArray().length / 1024 > 50 && options > 0) {
            // 重置baos大小
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // After the pass at quality 0 the loop stops whatever the size, so the result can still
        // exceed 50 KB.
        return baos.toByteArray();
    }

    /**
     * 图片沿顺时钟转向
     *
     * @param bitmap 原始图片
     * @param rotate 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1251551")) {
            return (Bitmap)ipChange.ipc$dispatch("1251551", new Object[]{bitmap, Integer.valueOf(rotate)});
        }
        // Rotation 0 returns the same instance untouched, so only non-zero angles allocate a new
        // bitmap or recycle the old one.
        if (rotate == 0) {
            return bitmap;
        }
        if (rotate != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(rotate, bitmap.getWidth(), bitmap.getHeight());
            try {
                // createBitmap builds a new bitmap sized to the rotated bounds, e.g. 90 degrees
                // turns 640x480 into 480x640; filter true smooths the resampling.
                Bitmap bm1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // createBitmap may hand back the input itself, in which case nothing is recycled;
                // otherwise the caller's original is recycled and must not be drawn afterwards.
                if (bitmap != bm1) {
                    bitmap.recycle();
                    bitmap = bm1;
                }
            } catch (OutOfMemoryError ignored) {
            }
        }
        // On OutOfMemoryError the original, unrotated bitmap comes back; a null bitmap comes back
        // as null.
        return bitmap;
    }

    /**
     * 压缩图片的文件大小
     * 压缩后的图片的长宽度是原来的压缩率，实际上图片是变小的
     *
     * @param srcPath 原始路径
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(String srcPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1119666452")) {
            return (Bitmap)ipChange.ipc$dispatch("1119666452", new Object[]{srcPath});
        }

        // A null or missing path gives null before BitmapFactory is called.
        if (srcPath == null || !new File(srcPath).exists()) {
            return null;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options(); // 节约性能，只解析尺寸，不解析内容
            options.inJustDecodeBounds = true;
            // Only outWidth and outHeight are filled in, so the sample size can be chosen without
            // allocating pixels.
            BitmapFactory.decodeFile(srcPath, options);// 此时返回值为空
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory at
            // the cost of any alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;// 16位
            options.inPurgeable = true;// 允许可清除
            options.inInputShareable = true;
            // Also returns null when the file cannot be decoded as an image.
            return BitmapFactory.decodeFile(srcPath, options); // 解码文件
        } catch (Exception e) {
            Logger2.flush();
            return null;
        }
    }

    /**
     * 按2的幂计算采样率，缩小高分辨率图片的宽高
     *
     * @param options Options
     * @return int
     */
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2102374211")) {
            return (Integer)ipChange.ipc$dispatch("-2102374211", new Object[]{options});
        }
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no downsampling; if the bounds pass failed, outWidth and outHeight are -1 and
        // the value stays 1.
        int inSampleSize = 1;
        // 只有高大于480或宽大于800像素时才进行压缩
        if (height > 480 || width > 800) {
            // 计算高和宽的缩放比
            final int halfHeight = height / 2;
            // Both halves must exceed their limits for the loop to run, so a 600x600 image enters
            // this branch yet keeps a sample size of 1.
            final int halfWidth = width / 2;

            // 计算inSampleSize的大小，它是2的幂
            while ((halfHeight / inSampleSize) > 480 && (halfWidth / inSampleSize) > 800) { // 压缩倍数必须为2的幂，这里2倍压缩就是4倍的
                // Worked case, height 3000 and width 4000: halves are 1500 and 2000, so 1 becomes
                // 2 (1500 > 480, 2000 > 800), then 4 (750, 1000), then 375 is not above 480 and 4
                // is kept, decoding at about 750x1000.
                inSampleSize *= 2;
            }
        }
        // Stays 1 whenever the height is at most 480 and the width at most 800.
        return inSampleSize;
    }
}
