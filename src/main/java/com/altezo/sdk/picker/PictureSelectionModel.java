package com.altezo.sdk.picker;

import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.engine.ImageEngine;
import com.altezo.sdk.picker.style.PictureSelectorUIStyle;
import com.altezo.sdk.picker.style.PictureWindowAnimationStyle;

/**
 * Builds one selection: starts the picker's settings afresh with the choose mode, then each call
 * sets one of them (the engine and styles for the whole process) and returns this builder.
 */
public class PictureSelectionModel {
    private final PictureSelectionConfig config;

    PictureSelectionModel(int chooseMode) {
        this(chooseMode, false);
    }

    PictureSelectionModel(int chooseMode, boolean camera) {
        PictureSelectionConfig.destroy();
        config = PictureSelectionConfig.getInstance();
        config.chooseMode = chooseMode;
        config.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle style) {
        PictureSelectionConfig.uiStyle = style;
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        PictureSelectionConfig.windowAnimationStyle = style;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        config.aspectRatioX = aspectRatioX;
        config.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean isPageStrategy, boolean isFilterInvalidFile) {
        config.isPageStrategy = isPageStrategy;
        config.isFilterInvalidFile = isFilterInvalidFile;
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) {
        config.animationMode = animationMode;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean isWithVideoImage) {
        config.isWithVideoImage = isWithVideoImage;
        return this;
    }

    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean isAutomaticTitleRecyclerTop) {
        config.isAutomaticTitleRecyclerTop = isAutomaticTitleRecyclerTop;
        return this;
    }

    public PictureSelectionModel setCustomCameraFeatures(int customCameraFeatures) {
        config.customCameraFeatures = customCameraFeatures;
        return this;
    }

    public PictureSelectionModel setCaptureLoadingColor(int captureLoadingColor) {
        config.captureLoadingColor = captureLoadingColor;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel filterMaxFileSize(long filterMaxFileSize) {
        config.filterMaxFileSize = filterMaxFileSize;
        return this;
    }

    public PictureSelectionModel channel(String channel) {
        config.channel = channel;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel filterMinFileSize(long filterMinFileSize) {
        config.filterMinFileSize = filterMinFileSize;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean isReturnEmpty) {
        config.isReturnEmpty = isReturnEmpty;
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean isAndroidQTransform) {
        config.isAndroidQTransform = isAndroidQTransform;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        config.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isEditorImage(boolean isEditorImage) {
        config.isEditorImage = isEditorImage;
        return this;
    }

    public PictureSelectionModel isAutoScalePreviewImage(boolean isAutoScalePreviewImage) {
        config.isAutoScalePreviewImage = isAutoScalePreviewImage;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        config.isSingleDirectReturn = isSingleDirectReturn;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enablePreview) {
        config.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean isPreviewVideo) {
        config.isPreviewVideo = isPreviewVideo;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        config.isZoomAnim = isZoomAnim;
        return this;
    }

    public PictureSelectionModel setCameraImageFormat(String cameraImageFormat) {
        config.cameraImageFormat = cameraImageFormat;
        return this;
    }

    public PictureSelectionModel setCameraVideoFormat(String cameraVideoFormat) {
        config.cameraVideoFormat = cameraVideoFormat;
        return this;
    }

    public PictureSelectionModel setCameraAudioFormat(String cameraAudioFormat) {
        config.cameraAudioFormat = cameraAudioFormat;
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        config.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        config.hideBottomControls = hideBottomControls;
        return this;
    }

    public PictureSelectionModel isCropDragSmoothToCenter(boolean isCropDragSmoothToCenter) {
        config.isCropDragSmoothToCenter = isCropDragSmoothToCenter;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        config.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel setCropDimmedColor(int cropDimmedColor) {
        config.cropDimmedColor = cropDimmedColor;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        config.isDragFrame = isDragFrame;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int cutOutQuality) {
        config.cutOutQuality = cutOutQuality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        config.minimumCompressSize = minimumCompressSize;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        config.rotateEnabled = rotateEnabled;
        return this;
    }

    public PictureSelectionModel useThumbBase64(String useThumbBase64) {
        config.useThumbBase64 = useThumbBase64;
        return this;
    }

    public PictureSelectionModel pluginName(String pluginName) {
        config.pluginName = pluginName;
        return this;
    }

    public PictureSelectionModel hintText(String hintText) {
        config.hintText = hintText;
        return this;
    }
}
