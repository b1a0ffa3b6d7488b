package com.baidu.lbs.xinlingshou.oss.newarchitecture.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.OSSFileSignature;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.OSSUploadManager;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.callback.OSSUploadCallbackAdapter;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.config.OSSConfig;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.exception.OSSException;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadResult;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Uploads page screenshots to the object store: asks the server for an upload signature once,
 * sets up OSSUploadManager with it, then uploads each bitmap there (compressed) and hands back the
 * file's URL.
 */
public class ScreenshotUploader {
    /** The file type the signature is asked for. */
    static final String FILE_TYPE = "pageScreenshot";
    private static final String UPLOAD_DIR = "screenshot";

    private static volatile ScreenshotUploader instance;

    private final Context appContext;
    private volatile boolean ready;

    public interface ScreenshotUploadCallback {
        void onSuccess(String ossUrl);

        void onFailure(int errorCode, String errorMessage);
    }

    private ScreenshotUploader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ScreenshotUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenshotUploader.class) {
                if (instance == null) {
                    instance = new ScreenshotUploader(context);
                }
            }
        }
        return instance;
    }

    public void uploadScreenshot(final Bitmap bitmap, final ScreenshotUploadCallback callback) {
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onFailure(OSSException.ERROR_INVALID_REQUEST, "no screenshot");
            return;
        }
        if (ready) {
            upload(bitmap, callback);
            return;
        }
        MtopService.getAppFileSignature(FILE_TYPE, new MtopDataCallback<OSSFileSignature>() {
            @Override
            public void onRequestComplete(String code, String message, OSSFileSignature signature) {
                if (signature == null) {
                    callback.onFailure(OSSException.ERROR_AUTH_FAILED, "no upload signature");
                    return;
                }
                OSSConfig config;
                try {
                    config = new OSSConfig.Builder()
                        .setEndpoint(signature.endpoint)
                        .setBucketName(signature.bucket)
                        .setAccessKeyId(signature.accessKeyId)
                        .setAccessKeySecret(signature.accessKeySecret)
                        .setSecurityToken(signature.securityToken)
                        .setUploadDir(signature.dir != null ? signature.dir : UPLOAD_DIR)
                        .build();
                } catch (IllegalArgumentException e) {
                    callback.onFailure(OSSException.ERROR_INVALID_CONFIG, e.getMessage());
                    return;
                }
                OSSUploadManager.getInstance(appContext).init(config);
                ready = true;
                upload(bitmap, callback);
            }

            @Override
            public void onCallError(int type, MtopResponse response, String errorMsg, Object data) {
                callback.onFailure(OSSException.ERROR_NETWORK, errorMsg);
            }
        });
    }

    private void upload(Bitmap bitmap, final ScreenshotUploadCallback callback) {
        OSSUploadManager.getInstance(appContext).uploadBitmap(bitmap, true, new OSSUploadCallbackAdapter() {
            @Override
            public void onSuccess(OSSUploadResult result) {
                callback.onSuccess(result.getUrl());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (errorCode == OSSException.ERROR_AUTH_FAILED) {
                    // The temporary credentials ran out: ask for a new signature next time.
                    ready = false;
                }
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }
}
