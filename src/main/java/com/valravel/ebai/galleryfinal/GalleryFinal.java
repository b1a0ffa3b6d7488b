package com.valravel.ebai.galleryfinal;

import android.content.Context;
import android.content.Intent;

import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.List;

/**
 * Opens the album, the camera or the cropper for one request, and hands the chosen pictures (copied
 * into the edit cache folder) to the caller's callback with its request code.
 */
public class GalleryFinal {
    static final int MODE_SINGLE = 1;
    static final int MODE_MUTI = 2;
    static final int MODE_CAMERA = 3;
    static final int MODE_CROP = 4;

    private static CoreConfig mCoreConfig;
    private static FunctionConfig mCurrentFunctionConfig;
    private static OnHanlderResultCallback mCallback;
    private static int mRequestCode;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
        mCurrentFunctionConfig = coreConfig.getFunctionConfig();
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public static FunctionConfig getFunctionConfig() {
        return mCurrentFunctionConfig;
    }

    public static OnHanlderResultCallback getCallback() {
        return mCallback;
    }

    public static int getRequestCode() {
        return mRequestCode;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_SINGLE, requestCode, config, null, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (config != null && config.getMaxSize() <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "最多可选数量必须大于0");
            }
            return;
        }
        open(MODE_MUTI, requestCode, config, null, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_CAMERA, requestCode, config, null, callback);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        if (photoPath == null || !new File(photoPath).exists()) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "图片不存在");
            }
            return;
        }
        open(MODE_CROP, requestCode, config, photoPath, callback);
    }

    private static void open(int mode, int requestCode, FunctionConfig config, String photoPath,
                             OnHanlderResultCallback callback) {
        if (mCoreConfig == null || mCoreConfig.getImageLoader() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            }
            return;
        }
        if (config == null && mCoreConfig.getFunctionConfig() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "FunctionConfig为空");
            }
            return;
        }
        mRequestCode = requestCode;
        mCallback = callback;
        mCurrentFunctionConfig = config != null ? config : mCoreConfig.getFunctionConfig();
        Context context = mCoreConfig.getContext();
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.EXTRA_MODE, mode);
        intent.putExtra(GalleryActivity.EXTRA_PHOTO_PATH, photoPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tells the request's callback, once, and forgets it. */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        if (errorMsg != null) {
            callback.onHanlderFailure(mRequestCode, errorMsg);
        } else {
            callback.onHanlderSuccess(mRequestCode, photos);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
