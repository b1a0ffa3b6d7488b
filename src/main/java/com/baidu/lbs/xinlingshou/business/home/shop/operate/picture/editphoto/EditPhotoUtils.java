/*
 * Static helpers that prepare photos as files in a BrandPhoto folder under the app's external
 * cache. The main flow is in the handlAangle methods. Each reads the EXIF rotation from the input
 * path, may shrink a large file through compressedSizeImagePath2, and decodes it to an RGB_565
 * Bitmap with getBitmap. It then rotates, and in some variants centre-crops, the bitmap with a
 * Matrix, writes a JPEG at quality 80 to a name from createNewEmptyFile, and returns that absolute
 * path. These methods fall back to the input path when the image needs no change or when decoding
 * or file writing fails. Other helpers copy GIFs byte for byte, re-encode to about 2 MB, and turn
 * file size and aspect ratio into text labels.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.utils.UploadImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravel.ebai.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPhotoUtils {
    private transient static IpChange $ipChange;

    /**
     * Bucket edges for setImageCompressScale; adjacent pairs form nine half-open ranges from
     * [0.1,0.2) to [0.9,1.0).
     */
    private final static double[] ratioSteps = {0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};

    public static void glideLoadImage(Activity activity, Context context, String path, ImageView imageView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-951311659")) {
            ipChange.ipc$dispatch("-951311659", activity, context, path, imageView);
            return;
        }
        // Nothing is loaded once the Activity is finishing or destroyed, because Glide rejects
        // loads for a destroyed Activity. isDestroyed exists only from API 17, so older versions
        // rely on the isFinishing check alone.
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                // The view's current drawable is the placeholder, so the old picture stays visible
                // until the new one arrives. Disk caching is off while the memory cache stays on,
                // dontAnimate skips the crossfade, and ic_add is shown when the load fails.
                Glide.with(context).load(path).placeholder(imageView.getDrawable())
                    .error(R.drawable.ic_add)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .into(imageView);
            }
        }
    }

    //获取文件路径
    public static File getFilePath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1782677039")) {
            return (File) ipChange.ipc$dispatch("1782677039");
        }
        // Only builds the File; the folder is created by the createNew methods. The leading slash
        // in the child name is joined under the cache directory, not treated as the root.
        return new File(AppUtils.getApplicationContext().getExternalCacheDir(), "/BrandPhoto");
    }

    //创建一个新的文件
    public static File createNewEmptyFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-66464707")) {
            return (File) ipChange.ipc$dispatch("-66464707");
        }
        // The folder is made on first use, but the returned file is only named, not created; the
        // caller's FileOutputStream creates it. Names are picture<millis>.jpg, so two calls in the
        // same millisecond get the same name.
        File filePath = getFilePath();
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File newFile = new File(filePath, "picture" + System.currentTimeMillis() + ".jpg");
        return newFile;
    }

    //创建一个新的GIF文件
    public static File createNewEmptyGifFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1187154065")) {
            return (File) ipChange.ipc$dispatch("-1187154065");
        }
        // Same folder and millisecond naming as createNewEmptyFile, with a .gif suffix.
        File filePath = getFilePath();
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File newFile = new File(filePath, "picture" + System.currentTimeMillis() + ".gif");
        return newFile;
    }

    // 递归删除文件夹
    public static boolean deleteFile(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-323000183")) {
            return ((Boolean) ipChange.ipc$dispatch("-323000183", file)).booleanValue();
        }
        System.out.println("file is==>" + file);
        boolean flag = false;
        // Children are removed depth first because File.delete only removes an empty directory.
        // The result is true whenever the path existed, whatever the individual deletes returned,
        // and false for a missing path.
        if (file.exists()) {
            if (file.isFile()) {
                System.out.println("is file");
                file.delete();
            } else if (file.isDirectory()) {
                System.out.println("is dic");
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
            flag = true;
        }
        return flag;
    }

    // 将byte流写成文件
    public static File saveByteToFile(byte[] data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2145349523")) {
            return (File) ipChange.ipc$dispatch("-2145349523", data);
        }
        // Null data gives null without touching disk. Otherwise the bytes go to a fresh
        // picture*.jpg whatever their format, and an IOException yields null.
        if (data == null) {
            return null;
        }
        File mFile = createNewEmptyFile();
        OutputStream os = null;
        try {
            os = new FileOutputStream(mFile);
            os.write(data);
            os.close();
        } catch (IOException e) {
            return null;
        } finally {
            // This close matters when write throws before the close inside the try; after a
            // successful write it only repeats the close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        return mFile;
    }

    public static Bitmap getBitmap(String picturePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2053529752")) {
            return (Bitmap) ipChange.ipc$dispatch("2053529752", picturePath);
        }
        // The first decode, with inJustDecodeBounds set, only fills opt's size fields and returns
        // null. The second decodes the pixels as RGB_565, which uses 2 bytes per pixel instead of
        // 4, so a 4000x3000 photo takes about 24 MB instead of 48 MB. The result is null for a
        // missing or undecodable file, and callers treat that as keep the input path.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(picturePath, opt);
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inDither = true;
        bmp = BitmapFactory.decodeFile(picturePath, opt);
        return bmp;
    }

    public static CameraModel.ImageStyle getImageState(String picturePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1869560456")) {
            return (CameraModel.ImageStyle) ipChange.ipc$dispatch("1869560456", picturePath);
        }
        // Decided by file type alone, not by content: any value other than .gif from getFileType
        // is treated as JPG.
        return (".gif".equals(UploadImageUtil.getFileType(picturePath))) ? CameraModel.ImageStyle.GIF : CameraModel.ImageStyle.JPG;
    }

    public static String setImageSizeCategory(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88489588")) {
            return (String) ipChange.ipc$dispatch("-88489588", file);
        }
        // Size is in MiB of 1024*1024 bytes, and each lower bound is inclusive. For example,
        // exactly 3 MiB falls in 3~5M and 2,621,440 bytes (2.5) in 1~3M. A missing file has length
        // 0 and lands in the lowest bucket.
        double size = file.length() / (1024.0 * 1024.0);
        if (size < 1.0) {
            return "1M以下";
        }
        if (size >= 1.0 && size < 3.0) {
            return "1~3M";
        }
        if (size >= 3.0 && size < 5.0) {
            return "3~5M";
        }
        if (size >= 5.0 && size < 10.0) {
            return "5~10M";
        }
        return "10M以上";
    }

    public static String setImageCompressScale(double srcWidth, double srcHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1335068998")) {
            return (String) ipChange.ipc$dispatch("-1335068998", Double.valueOf(srcWidth), Double.valueOf(srcHeight));
        }
        // A zero side would make the ratio infinite or NaN, so "0" is returned before dividing.
        if (srcHeight == 0 || srcWidth == 0) {
            return "0";
        }

        // The ratio is height over width, matched against the half-open buckets. For example, 600
        // high by 800 wide gives 0.75 and the label 0.7~0.8. A ratio under 0.1, or of 1.0 or more
        // (square and portrait images), leaves the loop and returns "1".
        double ratio = srcHeight / srcWidth;
        for (int i = 0; i < ratioSteps.length - 1; i++) {
            if (ratio >= ratioSteps[i] && ratio < ratioSteps[i + 1]) {
                return String.format("%.1f~%.1f", ratioSteps[i], ratioSteps[i + 1]);
            }
        }

        return "1";
    }


    public static boolean getImageProportion(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1651821436")) {
            return ((Boolean) ipChange.ipc$dispatch("-1651821436", path)).booleanValue();
        }
        // True only for a decodable bitmap with equal sides; EXIF rotation is ignored, and a
        // quarter turn would not change squareness.
        Bitmap bm = getBitmap(path);
        if (bm == null) {
            return false;
        }
        if (bm.getWidth() == bm.getHeight()) {
            return true;
        }
        return false;

    }

    public static Uri compressGifBitmap(String picturePath, File file) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-695074116")) {
            return (Uri) ipChange.ipc$dispatch("-695074116", picturePath, file);
        }
        // Copies the source into file in 1 KB chunks with no decoding, so an animated GIF keeps
        // its frames. Both streams close through try-with-resources, and any IOException reaches
        // the caller before a Uri is made.
        int byteread = 0;
        try (FileInputStream inStream = new FileInputStream(picturePath); //读入原文件
             FileOutputStream fs = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            fs.flush();
        }
        Uri uri = Uri.fromFile(file);
        return uri;
    }

    /**
     * 读取图片角度
     */
    public static int readPictureDegree(String picturePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "606031806")) {
            return ((Integer) ipChange.ipc$dispatch("606031806", picturePath)).intValue();
        }
        // Maps the EXIF orientation tag to the degrees passed to Matrix.postRotate. Normal,
        // missing and mirrored orientations all give 0, as does a file ExifInterface cannot read,
        // so only plain 90, 180 and 270 turns are undone.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(picturePath);
            int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (tag) {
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


    public static String handlAangleAndTailor(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-436748452")) {
            return (String) ipChange.ipc$dispatch("-436748452", path);
        }
        if (path == null) {
            return null;
        }
        try {
            // The angle is read from the input file because a copy written by Bitmap.compress in
            // compressedSizeImagePath2 carries no EXIF tags.
            int degree = readPictureDegree(path);

            String pathZip = compressedSizeImagePath2(path);
            Bitmap needCompositeBitmap = getBitmap(pathZip);
            if (needCompositeBitmap == null) {
                return path;
            }
            int bitmapWidth = needCompositeBitmap.getWidth();
            int bitmapHeight = needCompositeBitmap.getHeight();
            // A square, upright image keeps its path, but a square one with a rotation is still
            // rewritten.
            if (bitmapWidth == bitmapHeight && degree == 0) {
                return path;
            }
            //计算切图的坐标和长度
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Centre square with the shorter side as its edge; for example, 4000x3000 gives length
            // 3000, x 500 and y 0.
            int length = bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth;
            int x = (bitmapWidth - length) / 2;
            int y = (bitmapHeight - length) / 2;
            if (x < 0 || y < 0) {
                return path;
            }
            // The rotation is applied to the cropped square with filtering on; a quarter turn of a
            // square keeps its size.
            Bitmap needBitmap = Bitmap.createBitmap(needCompositeBitmap, x, y, length, length, matrix, true);
            File f = createNewEmptyFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            needBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); //以JPEG格式、80%质量写出

            fOut.flush();

            fOut.close();

            return f.getAbsolutePath();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }
        // Reached only after a file or IO exception in the try, so the caller keeps the untouched
        // input.
        return path;
    }

    /**
     * ratio is crop height over width. At degree 0 or 180 the full width is kept. For a 90 or 270
     * turn the full stored height is kept, which becomes the final width after the turn. For
     * example, an upright 1000x800 at 0.75 crops 1000x750 from x 0, y 25.
     */
    public static String handlAangleAndTailorWithRatio(String path, float ratio) { //传入的是终端图片的比例
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784618965")) {
            return (String) ipChange.ipc$dispatch("1784618965", path, Float.valueOf(ratio));
        }
        if (path == null) {
            return null;
        }
        try {
            int degree = readPictureDegree(path);
            // As in handlAangleAndTailor, the angle comes from the input file and the pixels from
            // the possibly halved copy, so the crop sizes are in the copy's pixels.
            String pathZip = compressedSizeImagePath2(path);
            Bitmap needCompositeBitmap = getBitmap(pathZip);
            if (needCompositeBitmap == null) {
                return path;
            }
            int bitmapWidth = needCompositeBitmap.getWidth();
            int bitmapHeight = needCompositeBitmap.getHeight();
            //计算切图的坐标和长度
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            int cropW = 0;
            int cropH = 0;
            if (degree == 0 || degree == 180) {
                cropW = bitmapWidth;
                // The cast truncates; for example, width 1001 at ratio 0.75 gives 750 rows.
                cropH = (int) (bitmapWidth * ratio);
            } else {
                cropH = bitmapHeight;
                cropW = (int) (bitmapHeight * ratio);
            }
            int x = (int) ((bitmapWidth - cropW) / 2);
            int y = (int) ((bitmapHeight - cropH) / 2);
            Bitmap needBitmap;
            // When the crop is larger than the bitmap, the whole image is only rotated, so the
            // output ratio then differs from the request. For example, an upright 1000x800 at
            // ratio 1.0 needs 1000 rows, giving y -100.
            if (x < 0 || y < 0 || x + cropW > bitmapWidth || y + cropH > bitmapHeight) {
                //超出范围时只旋转不裁剪
                needBitmap = Bitmap.createBitmap(needCompositeBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            } else {
                //裁剪动作
                needBitmap = Bitmap.createBitmap(needCompositeBitmap, x, y, cropW, cropH, matrix, true);
            }
            // There is no early return here: even an upright image whose crop is the full bitmap
            // is re-encoded into a new file.
            File f = createNewEmptyFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            needBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); //以JPEG格式、80%质量写出
            fOut.flush();
            fOut.close();
            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String handlAangleAndTailorWithoutRatio(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-539101985")) {
            return (String) ipChange.ipc$dispatch("-539101985", path);
        }
        if (path == null) {
            return null;
        }
        try {
            int degree = readPictureDegree(path);

            String pathZip = compressedSizeImagePath2(path);
            Bitmap needCompositeBitmap = getBitmap(pathZip);
            if (needCompositeBitmap == null) {
                return path;
            }
            int bitmapWidth = needCompositeBitmap.getWidth();
            int bitmapHeight = needCompositeBitmap.getHeight();
            // Square, upright images keep their path. A non-square upright image still goes
            // through an identity rotation and is re-encoded, at half size if it passed the 5 MB
            // threshold.
            if (bitmapWidth == bitmapHeight && degree == 0) {
                return path;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            //旋转整张图片
            Bitmap needBitmap = Bitmap.createBitmap(needCompositeBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            File f = createNewEmptyFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);

            needBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); //以JPEG格式、80%质量写出

            fOut.flush();

            fOut.close();

            return f.getAbsolutePath();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return path;
    }

    public static String handlAangle(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1030887888")) {
            return (String) ipChange.ipc$dispatch("1030887888", path);
        }
        if (path == null) {
            return null;
        }
        try {
            int degree = readPictureDegree(path);

            // This variant decodes the input at full resolution with no size reduction, and it
            // decodes even when degree is 0 and the path is then returned unchanged.
            Bitmap needBitmap = getBitmap(path);
            if (needBitmap == null) {
                return path;
            }
            int bitmapWidth = needBitmap.getWidth();
            int bitmapHeight = needBitmap.getHeight();
            if (degree == 0) {
                return path;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            //旋转整张图片
            needBitmap = Bitmap.createBitmap(needBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            File f = createNewEmptyFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            needBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); //以JPEG格式、80%质量写出
            fOut.flush();
            fOut.close();
            return f.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getSolveChinesePath(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1787669142")) {
            return (String) ipChange.ipc$dispatch("-1787669142", path);
        }
        try {
            // Re-encodes a decodable image as JPEG, starting at quality 100 and dropping by 5
            // until the output fits in 2048 KB. For example, a 3 MB result at 100 is retried at
            // 95, then 90, and so on. Any exception, including an undecodable file or a failed
            // save, yields null.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Integer division floors, so up to 2,098,175 bytes still count as 2048 KB.
            while (baos.toByteArray().length / 1024 > 2048) { // 循环判断如果压缩后图片是否大于2M,大于继续压缩
                baos.reset();// 重置baos即清空baos
                quality -= 5;

                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            return saveByteToFile(baos.toByteArray()).getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    //5M以上的压缩
    public static String compressedSizeImagePath2(String imgPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "306691861")) {
            return (String) ipChange.ipc$dispatch("306691861", imgPath);
        }
        if (imgPath == null) {
            return null;
        }
        File file = new File(imgPath);
        long imgSize = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The size is divided by 1000 but compared with 1024*5, so a file must reach 5,121,000
        // bytes. For example, 6,000,000 bytes gives 6000 > 5120; the image is decoded with
        // inSampleSize 2, halving each side, and saved as a new JPEG. A missing file has length 0
        // and is returned unchanged.
        if (imgSize / 1000 > 1024 * 5) {//压缩5M以上
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            File f = createNewEmptyFile();
            String path = String.valueOf(f);
            // If decoding or writing fails, writeToFile returns null, which replaces imgPath and
            // is what the caller receives.
            imgPath = writeToFile(bitmap, path);//imgPath为新图片的路径
        }
        return imgPath;
    }

    public static String compressedSizeImagePath(String imgPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1639266209")) {
            return (String) ipChange.ipc$dispatch("-1639266209", imgPath);
        }
        if (imgPath == null) {
            return null;
        }
        File file = new File(imgPath);
        long imgSize = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Same scheme as compressedSizeImagePath2 with a lower bar and a stronger cut: from
        // 3,073,000 bytes the image is decoded at a quarter of each side, so 4000x3000 becomes
        // 1000x750.
        if (imgSize / 1000 > 1024 * 3) {//压缩3M以上
            options.inSampleSize = 4;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            File f = createNewEmptyFile();
            String path = String.valueOf(f);
            imgPath = writeToFile(bitmap, path);//imgPath为新图片的路径
        }
        return imgPath;
    }

    public static String writeToFile(Bitmap pBitmap, String pSavepath2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1616185287")) {
            return (String) ipChange.ipc$dispatch("1616185287", pBitmap, pSavepath2);
        }
        if (pBitmap == null || pBitmap.isRecycled()) {
            return null;
        }
        File file;
        FileOutputStream os;
        try {
            file = new File(pSavepath2);
            // mkdirs creates any missing parent folders, and also a directory at the target path
            // itself. The exists and delete step below removes that directory, or an older file,
            // so createNewFile can create the file.
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(pSavepath2);
            if (file.exists()) {
                file.delete();
            }
            // 如果文件没有创建则创建文件
            if (file.createNewFile()) {
                // Always writes JPEG at quality 80 whatever the extension in pSavepath2. Returns
                // the same path string on success and null on any failure.
                os = new FileOutputStream(file);
                pBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
                os.close();
            } else {
                return null;
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return pSavepath2;
    }


    //判断字符串是否含有中文汉字
    public static boolean isHasChinese(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-110329946")) {
            return ((Boolean) ipChange.ipc$dispatch("-110329946", text)).booleanValue();
        }
        // Matches the basic CJK ideograph range U+4E00 to U+9FA5 anywhere in text. text must not
        // be null.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(text);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
