/*
 * Base activity for the picker screens. onCreate fills the shared static image engine and, in
 * callback mode, the result listener from the app-level engine when they are unset, then resolves
 * style flags before subclasses build widgets. The camera helpers choose a capture target (a
 * MediaStore Uri or a file under outPutCameraPath), record its path and mime type in the shared
 * config, and start capture with request code 909, which the audio-permission result also uses.
 * The empty handle* methods are hooks for subclasses. exit picks its animation by camera mode and,
 * for GoodsImageSelectorActivity, clears static picker state.
 */
package com.altezo.sdk.picker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.app.PictureAppMaster;
import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.engine.PictureSelectorEngine;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.model.LocalMediaPageLoader;
import com.altezo.sdk.picker.thread.PictureThreadUtils;
import com.altezo.sdk.picker.tools.AttrsUtils;
import com.altezo.sdk.picker.tools.MediaUtils;
import com.altezo.sdk.picker.tools.PictureFileUtils;
import me.ele.econtainerx.layer.util.SdkVersionUtils;
import com.altezo.sdk.picker.tools.StringUtils;
import com.altezo.sdk.picker.tools.ToastUtils;

import java.io.File;

public abstract class ImageSelectorBaseActivity extends BaseActivity {
    /**
     * This class only exposes this field and the next through getters; subclasses are expected to
     * keep them current.
     */
    protected int selectedGifSize;
    protected int selectedDataSize;
    protected boolean enableAiCamera;

    public int getSelectedGifSize() {
        return selectedGifSize;
    }

    public int getSelectedDataSize() {
        return selectedDataSize;
    }

    public boolean isEnableAiCamera() {
        return enableAiCamera;
    }

    protected View container;
    /**
     * Set to true once state has been saved and reset to false at the end of onCreate.
     */
    protected boolean isOnSaveInstanceState;
    protected boolean numComplete;
    /**
     * Bound to the main looper; everything posted here is dropped in onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Paging state for subclasses, starting at page 1 with more data assumed.
     */
    protected boolean isHasMore = true;
    protected int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The engine and listener are filled in first, and the style flags are set before
        // initWidgets runs.
        initImageEngine();
        initResultListener();
        initUiStyle();
        initWidgets();
        initPictureSelectorStyle();
        isOnSaveInstanceState = false;
    }

    /**
     * 获取ImageEngine，未设置时从PictureSelectorEngine创建
     *
     * @see com.altezo.sdk.picker.config.PictureSelectionConfig#imageEngine
     */
    private void initImageEngine() {
        // Only fills a missing engine, so one set by the caller wins; if the app provides no
        // PictureSelectorEngine, the engine stays null.
        if (PictureSelectionConfig.imageEngine == null) {
            PictureSelectorEngine pictureSelectorEngine = PictureAppMaster.getInstance().getPictureSelectorEngine();
            if (pictureSelectorEngine != null) {
                PictureSelectionConfig.imageEngine = pictureSelectorEngine.createEngine();
            }
        }
    }

    /**
     * 获取ResultCallbackListener，回调模式下未设置时从PictureSelectorEngine获取
     *
     * @see com.altezo.sdk.picker.config.PictureSelectionConfig#listener
     */
    private void initResultListener() {
        // A listener is needed only in callback mode; outside it, none is fetched.
        if (config.isCallbackMode && PictureSelectionConfig.listener == null) {
            PictureSelectorEngine pictureSelectorEngine = PictureAppMaster.getInstance().getPictureSelectorEngine();
            if (pictureSelectorEngine != null) {
                PictureSelectionConfig.listener = pictureSelectorEngine.getResultCallbackListener();
            }
        }
    }

    /**
     * 初始化选择器样式
     */
    private void initUiStyle() {
        // An explicit uiStyle overrides the theme; otherwise both flags come from the activity
        // theme attributes.
        if (PictureSelectionConfig.uiStyle != null) {
            numComplete = PictureSelectionConfig.uiStyle.picture_switchSelectTotalStyle;
            config.checkNumMode = PictureSelectionConfig.uiStyle.picture_switchSelectNumberStyle;
        } else {
            numComplete = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_style_numComplete);
            config.checkNumMode = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_style_checkNumMode);
        }
        // Runs last so a subclass can override the flags just set.
        customConfig();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isOnSaveInstanceState = true;
        // Stores the shared config under "PictureSelectorConfig" so it can be restored with the
        // activity.
        outState.putParcelable("PictureSelectorConfig", config);
    }

    /**
     * 关闭Activity
     */
    protected void exit() {
        // The transition is set right after finish with no enter animation, only an exit one.
        finish();
        if (config.camera) {
            overridePendingTransition(0, R.anim.komodo_picture_anim_fade_out);
        } else {
            overridePendingTransition(0, PictureSelectionConfig.windowAnimationStyle.activityExitAnimation);
            // Static picker state is released only for the goods selector outside camera-only
            // mode, since getContext returns this activity.
            if (getContext() instanceof GoodsImageSelectorActivity) {
                releaseResources();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed and dropped before the activity is torn down.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
        // Removes all pending callbacks and messages, so posted work cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 打开相机拍照
     */
    protected void startOpenCameraImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, the method silently does nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            String imageFormat = TextUtils.isEmpty(config.cameraImageFormat)
                    ? ".jpg" : config.cameraImageFormat;
            // A chooseMode of 0 is passed to file creation as 1.
            int mimeType = config.chooseMode == 0
                    ? 1 : config.chooseMode;
            String cameraFileName = null;
            if (!TextUtils.isEmpty(config.cameraFileName)) {
                // A name without an image suffix gets ".jpg". In camera-only mode the name is used
                // as is; otherwise the file gets StringUtils.rename of it, while
                // config.cameraFileName itself keeps the unrenamed form.
                boolean isSuffixOfImage = PictureMimeType.isSuffixOfImage(config.cameraFileName);
                config.cameraFileName = !isSuffixOfImage ? StringUtils.renameSuffix(config.cameraFileName, ".jpg") : config.cameraFileName;
                cameraFileName = config.camera ? config.cameraFileName : StringUtils.rename(config.cameraFileName);
            }
            Uri imageUri = null;
            // On Android Q and later with no output path, a MediaStore Uri is created from
            // config.cameraFileName, not the renamed cameraFileName local.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                if (TextUtils.isEmpty(config.outPutCameraPath)) {
                    imageUri = MediaUtils.createImageUri(this, config.cameraFileName, imageFormat);
                } else {
                    File cameraFile = PictureFileUtils.createCameraFile(this, mimeType, cameraFileName,
                            imageFormat, config.outPutCameraPath);
                    config.cameraPath = cameraFile.getAbsolutePath();
                    imageUri = PictureFileUtils.parUri(this, cameraFile);
                }
                // On Q and later, cameraPath ends up as the Uri string, overwriting the absolute
                // path set just above.
                if (imageUri != null) {
                    config.cameraPath = imageUri.toString();
                }
            } else {
                // Below Q, a file is always created and shared through a Uri.
                File cameraFile = PictureFileUtils.createCameraFile(this, mimeType, cameraFileName,
                        imageFormat, config.outPutCameraPath);
                config.cameraPath = cameraFile.getAbsolutePath();
                imageUri = PictureFileUtils.parUri(this, cameraFile);
            }
            // Without a target Uri the user sees a toast; only camera-only mode closes the
            // activity, while the picker stays open otherwise.
            if (imageUri == null) {
                ToastUtils.s(getContext(), "open is camera error\uff0cthe uri is empty ");
                if (config.camera) {
                    exit();
                }
                return;
            }
            // The image mime type is stored next to cameraPath for when capture returns.
            config.cameraMimeType = PictureMimeType.ofImage();
            if (config.isCameraAroundState) {
                // Asks the camera app for the front camera when isCameraAroundState is set.
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 909 is shared by image, video and audio capture.
            startActivityForResult(cameraIntent, 909);
        }
    }


    /**
     * 打开系统相机录视频
     */
    protected void startOpenCameraVideo() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            String videoFormat = TextUtils.isEmpty(config.cameraVideoFormat)
                    ? ".mp4" : config.cameraVideoFormat;
            // A chooseMode of 0 is passed to file creation as 2.
            int mimeType = config.chooseMode == 0
                    ? 2 : config.chooseMode;
            String cameraFileName = null;
            if (!TextUtils.isEmpty(config.cameraFileName)) {
                // The reverse of the image path: only a name that has an image suffix is switched
                // to ".mp4", and any other name is kept.
                boolean isSuffixOfImage = PictureMimeType.isSuffixOfImage(config.cameraFileName);
                config.cameraFileName = isSuffixOfImage ? StringUtils.renameSuffix(config.cameraFileName, ".mp4") : config.cameraFileName;
                cameraFileName = config.camera ? config.cameraFileName : StringUtils.rename(config.cameraFileName);
            }
            Uri videoUri = null;
            if (SdkVersionUtils.checkedAndroid_Q()) {
                if (TextUtils.isEmpty(config.outPutCameraPath)) {
                    videoUri = MediaUtils.createVideoUri(this, config.cameraFileName, videoFormat);
                } else {
                    File cameraFile = PictureFileUtils.createCameraFile(this, mimeType, cameraFileName,
                            videoFormat, config.outPutCameraPath);
                    config.cameraPath = cameraFile.getAbsolutePath();
                    videoUri = PictureFileUtils.parUri(this, cameraFile);
                }
                // As with images, on Q and later cameraPath becomes the Uri string.
                if (videoUri != null) {
                    config.cameraPath = videoUri.toString();
                }
            } else {
                File cameraFile = PictureFileUtils.createCameraFile(this, mimeType, cameraFileName,
                        videoFormat, config.outPutCameraPath);
                config.cameraPath = cameraFile.getAbsolutePath();
                videoUri = PictureFileUtils.parUri(this, cameraFile);
            }
            if (videoUri == null) {
                ToastUtils.s(getContext(), "open is camera error\uff0cthe uri is empty ");
                if (config.camera) {
                    exit();
                }
                return;
            }
            // The video mime type is stored next to cameraPath for when capture returns.
            config.cameraMimeType = PictureMimeType.ofVideo();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            if (config.isCameraAroundState) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            // Passes the configured quick-capture flag, video quality and maximum duration in
            // seconds to the recorder.
            cameraIntent.putExtra("android.intent.extra.quickCapture", config.isQuickCapture);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality);
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoSecond);
            startActivityForResult(cameraIntent, 909);
        }
    }


    /**
     * 释放选择器相关资源
     */
    private void releaseResources() {
        // Clears the static selection config and the page loader singleton, and cancels work on
        // the single thread pool.
        if (config != null) {
            PictureSelectionConfig.destroy();
            LocalMediaPageLoader.setInstanceNull();
            PictureThreadUtils.cancel(PictureThreadUtils.getSinglePool());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled; on grant it opens the system sound recorder.
        if (requestCode == 3) {
            // An empty result array, as from a cancelled request, is treated as a denial and shows
            // the audio permission message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent recordIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                if (recordIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(recordIntent, 909);
                }
            } else {
                ToastUtils.s(getContext(), getString(R.string.picture_audio));
            }
        }
    }

    /**
     * 店内选择数据变更回调，由子类实现
     */
    public void handleInStoreSelectedDataChange(boolean isSuccess, LocalMedia media) {

    }

    /**
     * 本地相册选择数据变更回调，由子类实现
     */
    public void handleGallerySelectedDataChange(boolean isSuccess, LocalMedia media) {

    }


    /**
     * 在线相册选择数据变更回调，由子类实现
     */
    public void handleOnlineSelectedDataChange(boolean isSuccess, LocalMedia media) {

    }

    /**
     * 相机页跳转返回事件
     */
    public void handleCameraResult(LocalMedia media) {

    }

    /**
     * 相册条目点击事件
     */
    public void handleGalleryItemClick(LocalMedia media, int position) {

    }

    /**
     * 子类自定义主题样式
     */
    protected void customConfig() {

    }


    /**
     * 初始化选择器主题样式
     */
    protected void initPictureSelectorStyle() {

    }

    /**
     * 权限申请描述提示
     */
    protected void showPermissionsDialog(boolean isCamera, String[] permissionArray, String errorMsg) {

    }

    /**
     * Returns the activity itself; exit relies on this for its instanceof check.
     */
    @Override
    protected Context getContext() {
        return this;
    }
}
