/*
 * Drives image handling through GalleryFinal and Glide and reports each outcome to a single
 * ImgLoadCallback. The constructor builds the crop result handler once and makes sure the camera
 * directory exists. Each crop call then reinitialises GalleryFinal's global configuration before
 * opening the crop screen, so the config from the latest call is the one in effect. imgToJpg
 * converts a local file on the calling thread, while loadImg downloads a network image on a
 * background AsyncTask and writes it out as a JPEG. Set the callback before any of these finish,
 * because results that arrive with no callback are dropped without notice.
 */
package com.valravel.ebai.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public class ImagePickHelper {

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    public static final String UPLOAD_WAY_COMMODITY = "upload_way_commodity";
    public static final String UPLOAD_WAY_DISH = "upload_way_dish";
    /**
     * Filled in by init from AppEnvUtils. init creates the directory if it is missing, and the
     * config builders later hand it to GalleryFinal as the edit photo cache folder.
     */
    private String mImgCameraDir = "";
    /**
     * Each helper keeps its own callback, and its UploadImageTasks report to it when they finish.
     */
    private ImgLoadCallback mImgLoadCallback;
    private String mUploadWay = UPLOAD_WAY_DISH;
    private ImagePickCallback mImagePickCallback;

    /**
     * Runs init at once, so mSKCallback and the camera directory are ready before crop or
     * crop4WindVane can be called.
     */
    public ImagePickHelper() {
        init();
    }

    private void init() {
        //裁剪结果回调
        GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // A null or empty list reports nothing at all: neither onCropSuccess nor
                // onCropFail is called.
                if (resultList == null || resultList.size() == 0) {
                    return;
                }
                // Only the first photo is used; any further entries in the list are ignored.
                PhotoInfo photoInfo = resultList.get(0);
                // The size adjustment runs before the callback and uses the same path the callback
                // reports, so the listener gets that path only after adjustImgSize has returned.
                ImageUtils.adjustImgSize(photoInfo.getPhotoPath(), 600, 600);
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onCropSuccess(photoInfo.getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onCropFail();
                }
            }
        };

        // Stored in a field so both crop methods hand GalleryFinal the same handler. The handler
        // reads mImgLoadCallback when a result arrives, not when it is created, so a later
        // setImgLoadCallback still takes effect.
        mSKCallback = mOnHanlderResultCallback;
        mImgCameraDir = AppEnvUtils.getImgCameraFileDir();
        File localFile = new File(mImgCameraDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
    }
    /**
     * 初始化GalleryFinal并返回一个functionConfig
     * 裁剪尺寸
     */
    private FunctionConfig initGalleryFinalConfig(int width, int height, boolean enableCrop) {
        // This is the non-square variant of the three config builders. They build the same setup
        // and differ only in setCropSquare and, for the WindVane one, setEnableRotate.
        ThemeConfig theme = new ThemeConfig.Builder().build();
        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        File tempFile = new File(mImgCameraDir);
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setEnableCamera(true);
        // With enableCrop false, width and height are ignored and no crop options are set.
        if (enableCrop) {
            //设置使用裁剪功能
            functionConfigBuilder.setEnableEdit(true);
            functionConfigBuilder.setEnableCrop(true);
            //是否正方形裁剪
            functionConfigBuilder.setCropSquare(false);
            functionConfigBuilder.setCropWidth(width);
            functionConfigBuilder.setCropHeight(height);
            functionConfigBuilder.setForceCrop(true);
            functionConfigBuilder.setForceCropEdit(true);
        }
        FunctionConfig functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(tempFile)
                .build();
        // GalleryFinal.init replaces the global configuration, so it has to run before openCrop. A
        // later init from another helper would replace this one.
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }
    /**
     * 初始化GalleryFinal并返回一个functionConfig
     * 裁剪尺寸
     */
    private FunctionConfig initGalleryFinalConfigSquare(int width, int height, boolean enableCrop) {
        // Same as initGalleryFinalConfig except that the crop is square; crop uses this builder.
        ThemeConfig theme = new ThemeConfig.Builder().build();
        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        File tempFile = new File(mImgCameraDir);
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setEnableCamera(true);
        if (enableCrop) {
            //设置使用裁剪功能
            functionConfigBuilder.setEnableEdit(true);
            functionConfigBuilder.setEnableCrop(true);
            //是否正方形裁剪
            functionConfigBuilder.setCropSquare(true);
            functionConfigBuilder.setCropWidth(width);
            functionConfigBuilder.setCropHeight(height);
            functionConfigBuilder.setForceCrop(true);
            functionConfigBuilder.setForceCropEdit(true);
        }
        FunctionConfig functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(tempFile)
                .build();
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }
    /**
     * 初始化GalleryFinal并返回一个functionConfig
     * 裁剪尺寸
     */
    private FunctionConfig initGalleryFinalConfigSquareforWindVane(int width, int height, boolean enableCrop) {
        // Square crop like initGalleryFinalConfigSquare, with rotation also enabled; crop4WindVane
        // uses this builder.
        ThemeConfig theme = new ThemeConfig.Builder().build();
        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        File tempFile = new File(mImgCameraDir);
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setEnableCamera(true);
        if (enableCrop) {
            //设置使用裁剪功能
            functionConfigBuilder.setEnableEdit(true);
            functionConfigBuilder.setEnableCrop(true);
            //是否正方形裁剪
            functionConfigBuilder.setCropSquare(true);
            functionConfigBuilder.setCropWidth(width);
            functionConfigBuilder.setCropHeight(height);
            functionConfigBuilder.setForceCrop(true);
            functionConfigBuilder.setEnableRotate(true);
            functionConfigBuilder.setForceCropEdit(true);
        }
        FunctionConfig functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(tempFile)
                .build();
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }

    /**
     * Set once in init and reused by every openCrop call; it forwards GalleryFinal results to
     * mImgLoadCallback.
     */
    private GalleryFinal.OnHanlderResultCallback mSKCallback;

    /**
     * 对图片进行裁剪
     * 长和宽
     */
    public void crop(int width, int height, String path) {
        // Always crops square, with cropping forced. The config is rebuilt and GalleryFinal is
        // reinitialised on every call.
        FunctionConfig functionConfig = initGalleryFinalConfigSquare(width, height, true);
        // Both crop methods pass request code 0, and the shared handler ignores requestCode. The
        // result comes back through mSKCallback.
        GalleryFinal.openCrop(0, functionConfig, path, mSKCallback);
    }
    /**
     * 对图片进行裁剪
     * 长和宽
     */
    public void crop4WindVane(int width, int height, String path) {
        FunctionConfig functionConfig = initGalleryFinalConfigSquareforWindVane(width, height, true);
        GalleryFinal.openCrop(0, functionConfig, path, mSKCallback);
    }

    /**
     * 图片转码,此路径为本地下载路径
     */
    public void imgToJpg(String filePath) {
        // The check is case-sensitive. A path ending in .jpg is reported as success at once with
        // the same path, and no file is read. A path ending in .JPG or .png goes through
        // conversion.
        if (!filePath.endsWith(".jpg")) {
            //说明不是以jpg结尾的 需要图片转码
            int index = filePath.lastIndexOf(".");
            if (index > -1 && index < filePath.length()) {
                String newFilePath = filePath.substring(0, index) + ".jpg";
                // The result of convertToJpg alone decides which callback fires. On success the
                // listener gets the new .jpg path, not the original one.
                boolean convert = ImageUtils.convertToJpg(filePath, newFilePath, 0);
                if (convert) {
                    if (mImgLoadCallback != null) {
                        mImgLoadCallback.onTransCodeSuccess(newFilePath);
                    }
                } else {
                    if (mImgLoadCallback != null) {
                        mImgLoadCallback.onTransCodeFail();
                    }
                }
            } else {
                // A path with no dot at all cannot be renamed, so it is reported as a transcode
                // failure without any attempt to convert it.
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onTransCodeFail();
                }
            }
        } else {
            if (mImgLoadCallback != null) {
                mImgLoadCallback.onTransCodeSuccess(filePath);
            }
        }
    }

    /**
     * 获取图片并保存为本地jpg
     */
    public void loadImg(final Context context, String url, final int position) {
        // position is stored in the task and handed back with onLoadSuccess, so a caller loading
        // several URLs can tell which slot each local file belongs to. onLoadFail carries no
        // position.
        UploadImageTask uploadImageTask = new UploadImageTask(context, position);
        uploadImageTask.executeOnExecutor(Executors.newCachedThreadPool(), url);
    }

    private void notifyUploadFail() {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadFail();
        }
    }

    private void notifyUploadStart() {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadStart();
        }
    }

    private void notifyUploadSuccess(String remoteUrl, String localUrl, String holder) {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadSuccess(remoteUrl, localUrl, holder);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops all crop, transcode and load reports.
     */
    public void setImgLoadCallback(ImgLoadCallback imgLoadCallback) {
        mImgLoadCallback = imgLoadCallback;
    }


    //处理网络图片
    public class UploadImageTask extends AsyncTask<String, String, String> {

        /**
         * UploadImageTask is an inner, non-static class, so each task reaches its helper's
         * mImgLoadCallback. It reads that callback when the download ends, not when the task
         * starts.
         */
        Context context;
        int position;

        public UploadImageTask(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        /**
         * 下载网络图片并返回本地路径
         */
        @Override
        protected String doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Glide loads params[0] as a bitmap at a 400 by 400 target size. get blocks this
                // worker thread until the bitmap is ready or the request fails.
                FutureTarget<Bitmap> bitmapTarget = Glide.with(context.getApplicationContext())
                        .load(params[0])
                        .asBitmap()
                        .into(400, 400);
                bitmap = bitmapTarget.get();
                // Files go under a fixed subfolder of the app's external Pictures directory, which
                // is created together with its parents if missing.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File f = new File(dir, "顾客评价");
                if (!f.exists()) {
                    f.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                File imagePath = new File(f, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imagePath);
                    // Writes JPEG at quality 100. If compress reports failure the task returns
                    // null, and the finally block still closes the stream.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        return null;
                    }
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String absolutePath = imagePath.getAbsolutePath();
                if (absolutePath != null) {
                    return absolutePath;
                }
            } catch (InterruptedException e) {
                // A failed or interrupted Glide request ends here and falls through to return
                // null, which onPostExecute turns into onLoadFail.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread. A non-null path means the JPEG was written, and it is
            // passed on together with the task's position.
            if (result != null) {
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onLoadSuccess(position, result);
                }
            } else {
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onLoadFail();
                }
            }
        }
    }


    public interface ImgLoadCallback {

        void onCropSuccess(String filePath);

        void onCropFail();

        void onTransCodeSuccess(String newFilePath);

        void onTransCodeFail();

        void onLoadSuccess(int position, String localPath);

        void onLoadFail();
    }

    /**
     * Called only through the notifyUpload methods, each of which does nothing while
     * mImagePickCallback is null.
     */
    public interface ImagePickCallback {
        void onUploadSuccess(String remoteUrl, String localUrl, String holder);

        void onUploadFail();

        void onUploadStart();
    }
}
