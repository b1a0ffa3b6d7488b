/*
 * Turns an image file or an in-memory Bitmap into a JPEG file that is bounded in pixel size and,
 * where possible, in byte size. compressFile decodes the file with a power-of-two sample rate in
 * RGB_565, while compressBitmap scales the given bitmap proportionally. Both then pass the result
 * to writeCompressed, which encodes in memory and lowers the JPEG quality in steps of 10 until the
 * bytes fit maxFileSize or quality reaches 10 or below. The four limits are fixed at construction
 * from defaults, explicit values or an OSSConfig, with quality clamped to 1..100. IO failures
 * surface as OSSException.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.lbs.xinlingshou.oss.newarchitecture.config.OSSConfig;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.exception.OSSException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩器
 * 提供高效的图片压缩功能
 */
public class ImageCompressor {

    // 默认压缩参数
    private static final int DEFAULT_MAX_WIDTH = 1080;
    private static final int DEFAULT_MAX_HEIGHT = 1920;
    private static final int DEFAULT_QUALITY = 80;
    /**
     * 2 * 1024 * 1024 is 2,097,152 bytes; these four defaults match the ones OSSConfig.Builder
     * starts with.
     */
    private static final long DEFAULT_MAX_FILE_SIZE = 2 * 1024 * 1024; // 2MB

    // 配置参数
    private final int maxWidth;
    private final int maxHeight;
    private final int quality;
    private final long maxFileSize;

    /**
     * 使用默认参数创建压缩器
     */
    public ImageCompressor() {
        this(DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT, DEFAULT_QUALITY, DEFAULT_MAX_FILE_SIZE);
    }

    /**
     * 使用自定义参数创建压缩器
     */
    public ImageCompressor(int maxWidth, int maxHeight, int quality, long maxFileSize) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Only quality is clamped, e.g. 0 becomes 1 and 150 becomes 100; width, height and file
        // size are stored unchecked.
        this.quality = Math.max(1, Math.min(100, quality));
        this.maxFileSize = maxFileSize;
    }

    /**
     * 从OSSConfig创建压缩器
     * 
     * @param config OSSConfig配置对象
     */
    public ImageCompressor(OSSConfig config) {
        // Values are read once here; the int maxFileSize from the config is widened to long.
        this.maxWidth = config.getMaxWidth();
        this.maxHeight = config.getMaxHeight();
        this.quality = Math.max(1, Math.min(100, config.getCompressQuality()));
        this.maxFileSize = config.getMaxFileSize();
    }

    /**
     * 压缩图片文件
     * 
     * @param sourceFile 源文件
     * @param outputFile 输出文件
     * @return 压缩后的文件
     * @throws OSSException 压缩失败时抛出
     */
    public File compressFile(File sourceFile, File outputFile) throws OSSException {
        // A null file is reported with the literal path "null" so the error factory still gets a
        // string.
        if (sourceFile == null || !sourceFile.exists()) {
            throw OSSException.fileNotFoundError(sourceFile != null ? sourceFile.getAbsolutePath() : "null");
        }

        try {
            // 第一步：采样解码（减少内存占用）
            Bitmap bitmap = decodeSampled(sourceFile, maxWidth, maxHeight);
            // BitmapFactory returns null for data it cannot decode; raising IOException routes
            // that case into the compress-failed error below.
            if (bitmap == null) {
                throw new IOException("Unable to decode image");
            }
            
            // 第二步：质量压缩
            writeCompressed(bitmap, outputFile, quality, maxFileSize);
            
            // 释放内存
            if (!bitmap.isRecycled()) {
                // The decoded bitmap belongs to this method, so it is freed once the bytes are on
                // disk.
                bitmap.recycle();
            }
            
            return outputFile;
            
        } catch (IOException e) {
            throw OSSException.compressFailedError("Failed to compress file: " + sourceFile.getAbsolutePath(), e);
        }
    }

    /**
     * 压缩Bitmap对象
     * 
     * @param sourceBitmap 源Bitmap
     * @param outputFile 输出文件
     * @return 压缩后的文件
     * @throws OSSException 压缩失败时抛出
     */
    public File compressBitmap(Bitmap sourceBitmap, File outputFile) throws OSSException {
        // Unlike compressFile, a missing input here is an unchecked IllegalArgumentException, not
        // an OSSException.
        if (sourceBitmap == null) {
            throw new IllegalArgumentException("Source bitmap cannot be null");
        }

        try {
            // 第一步：按比例缩放
            Bitmap scaledBitmap = scaleBitmap(sourceBitmap, maxWidth, maxHeight);
            
            // 第二步：质量压缩
            writeCompressed(scaledBitmap, outputFile, quality, maxFileSize);
            
            // 释放内存
            if (scaledBitmap != sourceBitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            
            return outputFile;
            
        } catch (IOException e) {
            throw OSSException.compressFailedError("Failed to compress bitmap", e);
        }
    }

    /**
     * 采样解码（Sample Size）
     * 通过采样率减少内存占用
     * 
     * @param file 源文件
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @return 采样后的Bitmap
     */
    private Bitmap decodeSampled(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight without allocating pixels, so the
        // sample rate can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel and drops alpha, which JPEG output cannot keep anyway.
        options.inPreferredConfig = Bitmap.Config.RGB_565; // 使用RGB_565减少内存占用

        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 计算采样率
     * 
     * @param options BitmapFactory.Options
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @return 采样率
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 4320x7680 against 1080x1920 gives halves 2160x3840; 1 doubles to 2, 2 doubles
        // to 4, then 960 < 1920 stops, so 4 decodes to 1080x1920. A 4000x3000 image returns 1
        // because 1500 < 1920, and compressFile does no further scaling.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算最大的inSampleSize值，该值是2的幂，并且保持高度和宽度都大于请求的高度和宽度
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 缩放Bitmap
     * 按比例缩放到指定尺寸
     * 
     * @param bitmap 源Bitmap
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return 缩放后的Bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 如果图片尺寸已经小于最大尺寸，不需要缩放
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }

        // 计算缩放比例
        float widthRatio = (float) maxWidth / width;
        float heightRatio = (float) maxHeight / height;
        float ratio = Math.min(widthRatio, heightRatio);

        int newWidth = Math.round(width * ratio);
        int newHeight = Math.round(height * ratio);

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 写入压缩文件
     * 通过质量压缩使文件大小不超过最大限制
     * 
     * @param bitmap 源Bitmap
     * @param outputFile 输出文件
     * @param quality 压缩质量
     * @param maxFileSize 最大文件大小
     * @throws IOException 写入失败时抛出
     */
    private void writeCompressed(Bitmap bitmap, File outputFile, int quality, long maxFileSize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int currentQuality = quality;

        // 第一次压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, baos);

        // 如果文件大小超过限制，继续压缩
        while (baos.size() > maxFileSize && currentQuality > 10) {
            baos.reset();
            currentQuality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, baos);
        }

        // 写入文件
        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            // Closing in finally releases the file even when write throws; the IOException still
            // reaches the caller to be wrapped.
            fos.close();
        }
        baos.close();
    }
}
