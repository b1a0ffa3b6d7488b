/*
 * Picks images or videos: with() wraps an Activity, or a Fragment's host Activity, in a Builder
 * whose setters record options, and start() turns them into a gallery launch. start() first
 * registers a result callback with MultiImageManager under the shared plugin key, then configures
 * PictureSelector and opens MediaSelectorActivity. The registered callback converts the selector's
 * output into a MediaPickerResult, sends it through the IUploadAdapter from MediaPickerSDK when
 * one is set, and reports to the caller's MediaPickerCallback. Every path that leaves start()
 * after registering, and each success or failure report, removes the key again.
 */
package com.altezo.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.api.MediaPickerResult.MediaItem;
import com.altezo.sdk.picker.MultiImageManager;
import com.altezo.sdk.picker.PictureSelector;
import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.engine.ImageEngine;
import com.altezo.sdk.picker.entity.MultiImageCommonOutput;
import com.altezo.sdk.picker.style.PictureSelectorUIStyle;
import com.altezo.sdk.picker.style.PictureWindowAnimationStyle;
import com.altezo.sdk.ui.activity.MediaSelectorActivity;
import com.altezo.sdk.util.MediaPickerLog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 媒体选择器SDK主入口类
 * <p>
 * 提供统一的图片/视频选择、裁剪和上传能力。
 * 采用Builder模式提供链式调用，支持Activity和Fragment两种调用方式。
 *
 * <pre>
 * 使用示例:
 * MediaPicker.with(activity)
 *     .pickImage()
 *     .maxCount(9)
 *     .imageEngine(engine)
 *     .callback(new MediaPickerCallback() {
 *         public void onSuccess(MediaPickerResult result) { }
 *         public void onError(String code, String msg) { }
 *         public void onCancel() { }
 *     })
 *     .start();
 * </pre>
 *
 * @see MediaPickerCallback
 * @see MediaPickerConfig
 * @see IUploadAdapter
 */
public class MediaPicker {

    /**
     * One key ties three steps together: the callback registered with MultiImageManager, the
     * pluginName passed to PictureSelector, and each removal of the callback; all three use this
     * same value.
     */
    private static final String pluginName = "mediapicker.sdk.plugin";
    /**
     * 创建Activity关联的Builder
     *
     * @param activity 调用的Activity
     * @return Builder实例，可进行链式配置
     */
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * 创建Fragment关联的Builder
     *
     * @param fragment 调用的Fragment
     * @return Builder实例，可进行链式配置
     */
    public static Builder with(Fragment fragment) {
        // A detached Fragment has no Activity to launch from, so this fails at once with an
        // exception instead of returning a Builder that start() would reject.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment not attached to Activity");
        }
        return new Builder(activity);
    }

    /**
     * MediaPicker Builder类
     * 用于配置和启动媒体选择操作
     */
    public static class Builder {
        /**
         * Held weakly so a waiting Builder does not keep a destroyed Activity alive; start()
         * checks it before any use.
         */
        private WeakReference<Activity> activityRef;
        private boolean videoMode = false;
        /**
         * Defaults when the caller sets nothing: image mode, 9 items, 3 columns, no camera, and a
         * maxFileSize of 0, which start() logs as unlimited.
         */
        private int maxSelectCount = 9;
        private long maxFileSize = 0;
        private boolean cameraEnabled = false;
        private int columnCount = 3;
        private String hint = "";
        private ImageEngine engine;
        private MediaPickerCallback resultCallback;

        Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public Builder pickImage() {
            this.videoMode = false;
            return this;
        }

        public Builder pickVideo() {
            this.videoMode = true;
            return this;
        }

        public Builder maxCount(int count) {
            // Clamped to at least one, so maxCount(0) or maxCount(-5) gives 1; the clamped value
            // also chooses the selection mode in start().
            this.maxSelectCount = Math.max(1, count);
            return this;
        }

        public Builder maxFileSize(long bytes) {
            // Not validated; 0 or below is logged as unlimited in start() and passed on unchanged.
            this.maxFileSize = bytes;
            return this;
        }

        public Builder showCamera(boolean enable) {
            this.cameraEnabled = enable;
            return this;
        }

        public Builder spanCount(int columns) {
            // Not clamped, unlike maxCount; the value goes straight to imageSpanCount.
            this.columnCount = columns;
            return this;
        }

        public Builder hintText(String text) {
            // Null becomes the empty string, so start() can call isEmpty() on it and hands a
            // non-null hint to the selector.
            this.hint = text == null ? "" : text;
            return this;
        }

        public Builder imageEngine(ImageEngine engine) {
            // Required: start() reports IMAGE_ENGINE_NOT_SET and launches nothing if this stays
            // null.
            this.engine = engine;
            return this;
        }

        public Builder callback(MediaPickerCallback callback) {
            // Optional; every use in start() checks for null, so without a callback the pick still
            // runs but its outcome is only logged.
            this.resultCallback = callback;
            return this;
        }

        public void start() {
            MediaPickerLog.logMethodCall("API", "start");
            MediaPickerLog.i("Config", "==================== MediaPicker 配置 ====================");
            MediaPickerLog.i("Config", "模式: " + (videoMode ? "视频选择 (pickVideo)" : "图片选择 (pickImage)"));
            MediaPickerLog.i("Config", "最大选择数量: " + maxSelectCount);
            if (maxFileSize > 0) {
                // Integer division truncates: 10485760 bytes logs as 10MB, and 5000000 bytes logs
                // as 4MB.
                MediaPickerLog.i("Config", "最大文件大小: " + (maxFileSize / 1024 / 1024) + "MB (" + maxFileSize + " bytes)");
            } else {
                MediaPickerLog.i("Config", "最大文件大小: 不限制");
            }
            MediaPickerLog.i("Config", "每行显示数量: " + columnCount);
            MediaPickerLog.i("Config", "显示相机: " + cameraEnabled);
            MediaPickerLog.i("Config", "图片引擎: " + (engine != null ? engine.getClass().getSimpleName() : "未设置"));
            MediaPickerLog.i("Config", "提示文案: " + (hint.isEmpty() ? "无" : hint));
            MediaPickerLog.i("Config", "==========================================================");

            Activity activity = activityRef.get();
            // Checked before anything is registered, so an invalid Activity leaves no callback
            // behind in MultiImageManager.
            if (activity == null || activity.isFinishing()) {
                MediaPickerLog.logError("API", "ACTIVITY_INVALID", "Activity is null or finishing");
                if (resultCallback != null) {
                    resultCallback.onError("ACTIVITY_INVALID", "Activity is null or finishing");
                }
                return;
            }

            // Registered before the engine check and the launch, so the callback is in place when
            // the selector reports; the missing-engine branch below removes it again.
            MultiImageManager.getInstance().putResultCall(pluginName, new MultiImageManager.IResultCallBack() {
                @Override
                public void success(String key, Object data) {
                    MediaPickerLog.logEvent("Callback", "选择成功");
                    if (resultCallback != null) {
                        // The result is built only when a callback exists, since nothing else
                        // reads it.
                        MediaPickerResult result = buildResult(data);
                        MediaPickerLog.logSelectResult("Callback", result.mediaList != null ? result.mediaList.size() : 0);

                        // 检查是否有上传适配器
                        IUploadAdapter uploadAdapter = MediaPickerSDK.getInstance().getUploadAdapter();
                        // Upload runs only when MediaPickerSDK holds an adapter and the result is
                        // not empty; otherwise the else branch tags items local_only.
                        if (uploadAdapter != null && !result.isEmpty()) {
                            MediaPickerLog.d("Callback", "检测到上传适配器，开始上传文件");
                            // 有上传适配器，执行上传流程
                            uploadAdapter.uploadFiles(result.mediaList, new IUploadAdapter.UploadCallback() {
                                @Override
                                public void onUploadProgress(int current, int total, int percent) {
                                    MediaPickerLog.d("Callback", String.format("上传进度: %d/%d, %d%%", current, total, percent));
                                    resultCallback.onUploadProgress(current, total, percent);
                                }

                                @Override
                                public void onUploadComplete(List<MediaItem> uploadedList) {
                                    MediaPickerLog.d("Callback", "上传完成，返回结果");
                                    // 更新上传状态
                                    for (MediaItem item : uploadedList) {
                                        // Items in the adapter's list are tagged, and that list
                                        // replaces result.mediaList, so the caller receives
                                        // whatever the adapter returned rather than the originally
                                        // selected items.
                                        item.uploadStatus = "success";
                                    }
                                    result.mediaList = uploadedList;
                                    resultCallback.onSuccess(result);
                                }

                                @Override
                                public void onUploadError(String code, String msg) {
                                    MediaPickerLog.logError("Callback", code, "上传失败: " + msg);
                                    // 上传失败，返回本地路径
                                    for (MediaItem item : result.mediaList) {
                                        item.uploadStatus = "failed";
                                    }
                                    resultCallback.onSuccess(result);
                                }
                            });
                        } else {
                            MediaPickerLog.d("Callback", "无上传适配器，直接返回本地路径");
                            // 无上传适配器，直接返回本地路径
                            for (MediaItem item : result.mediaList) {
                                item.uploadStatus = "local_only";
                            }
                            resultCallback.onSuccess(result);
                        }
                    }
                    // Removal runs once the success branch returns; if the adapter uploads
                    // asynchronously, that is before its upload callbacks fire, and those still
                    // reach the captured result and resultCallback.
                    MultiImageManager.getInstance().rmvResultCall(pluginName);
                }

                @Override
                public void fail(String errorCode, String message) {
                    MediaPickerLog.w("Callback", "选择失败: " + message);
                    if (resultCallback != null) {
                        // Only the exact message "cancel" maps to onCancel; any other message,
                        // null included, becomes onError with SELECT_FAILED.
                        if ("cancel".equals(message)) {
                            MediaPickerLog.d("Callback", "用户取消选择");
                            resultCallback.onCancel();
                        } else {
                            MediaPickerLog.logError("Callback", "SELECT_FAILED", message);
                            resultCallback.onError("SELECT_FAILED", message);
                        }
                    }
                    MultiImageManager.getInstance().rmvResultCall(pluginName);
                }
            });

            // 校验 ImageEngine
            if (engine == null) {
                MediaPickerLog.logError("API", "IMAGE_ENGINE_NOT_SET", "ImageEngine must be set before calling start()");
                if (resultCallback != null) {
                    resultCallback.onError("IMAGE_ENGINE_NOT_SET", "ImageEngine must be set. Call imageEngine() method first.");
                }
                // Undoes the registration made above, since no selector is launched to report
                // through it.
                MultiImageManager.getInstance().rmvResultCall(pluginName);
                return;
            }

            // Only mode, max count, file size limit, column count, camera and hint come from the
            // Builder; the rest, such as the 1:1 aspect ratio and camera file formats, is fixed
            // here. The selection mode argument is 2 when more than one item is allowed and 1 when
            // exactly one is.
            PictureSelector.create()
                .openGallery(videoMode ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .imageEngine(engine)
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(false)
                .isAutomaticTitleRecyclerTop(false)
                .setCustomCameraFeatures(1)
                .setCaptureLoadingColor(0)
                .maxSelectNum(maxSelectCount)
                .filterMaxFileSize(maxFileSize)
                .channel("mediapicker_sdk")
                .imageSpanCount(columnCount)
                .filterMinFileSize(5)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isEditorImage(true)
                .isAutoScalePreviewImage(true)
                .selectionMode(maxSelectCount > 1 ? 2 : 1)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(videoMode)
                .isCamera(cameraEnabled)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isCompress(false)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(false)
                .setCropDimmedColor(Color.parseColor("#B2000000"))
                .isDragFrame(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .useThumbBase64("false")
                .pluginName(pluginName)
                .hintText(hint)
                .isPageStrategy(false, true);
            MediaPickerLog.d("API", "启动 MediaSelectorActivity");

            // The selector chain above runs before this launch, and the enter animation is then
            // read from PictureSelectionConfig.windowAnimationStyle.
            Intent intent = new Intent(activity, MediaSelectorActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation, R.anim.komodo_picture_anim_fade_in);
        }

        /**
         * 将插件回调数据转换为标准结果对象
         *
         * @param pluginData 插件返回的数据（MultiImageCommonOutput类型）
         * @return MediaPickerResult 标准结果对象
         */
        private MediaPickerResult buildResult(Object pluginData) {
            // Returns an empty result, not null, when the data is not a MultiImageCommonOutput or
            // its selectedList is null.
            MediaPickerResult result = new MediaPickerResult();
            if (pluginData instanceof MultiImageCommonOutput) {
                MultiImageCommonOutput output = (MultiImageCommonOutput) pluginData;
                if (output.selectedList != null) {
                    for (MultiImageCommonOutput.SelectedItemDTO item : output.selectedList) {
                        MediaItem mediaItem = new MediaItem();
                        // 使用插件返回的实际文件路径
                        mediaItem.localPath = item.imageFilePath;
                        mediaItem.remoteUrl = item.imageUrl;
                        mediaItem.width = item.imageWidth;
                        mediaItem.height = item.imageHeight;
                        mediaItem.customName = item.imageName;
                        // The type comes from the Builder's mode, not from each item, so every
                        // item in one result has the same mediaType; uploadStatus is left for the
                        // callback in start() to set.
                        mediaItem.mediaType = videoMode ? "video" : "image";
                        result.addMedia(mediaItem);
                    }
                }
            }
            return result;
        }
    }
}
