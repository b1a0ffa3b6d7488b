// Stand-in for the picker kit's selection settings (the kit's core isn't in the tree): one settings
// object for the process, which PictureSelectionModel fills and the picker screens and loaders read.
package com.altezo.sdk.picker.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.altezo.sdk.picker.engine.ImageEngine;
import com.altezo.sdk.picker.listener.OnResultCallbackListener;
import com.altezo.sdk.picker.style.PictureSelectorUIStyle;
import com.altezo.sdk.picker.style.PictureWindowAnimationStyle;

public final class PictureSelectionConfig implements Parcelable {
    public static ImageEngine imageEngine;
    public static OnResultCallbackListener listener;
    public static PictureSelectorUIStyle uiStyle;
    public static PictureWindowAnimationStyle windowAnimationStyle;
    private static PictureSelectionConfig instance;

    public int chooseMode, themeStyleId, selectionMode, maxSelectNum = 9, imageSpanCount = 4, animationMode,
            pageSize = 60, videoMinSecond, videoMaxSecond, videoQuality = 1, recordVideoSecond = 60, cameraMimeType,
            customCameraFeatures, captureLoadingColor, requestedOrientation, aspectRatioX, aspectRatioY,
            cropDimmedColor, cutOutQuality, minimumCompressSize;
    public long filterMaxFileSize, filterMinFileSize;
    public boolean camera, isCamera, isCallbackMode, checkNumMode, enablePreview, isPreviewVideo, enableHighLights,
            enableBeautify, isSingleDirectReturn, isPageStrategy, isFilterInvalidFile, isSyncCover,
            isCameraAroundState, isQuickCapture, isWithVideoImage, isAutomaticTitleRecyclerTop, isReturnEmpty,
            isAndroidQTransform, isEditorImage, isAutoScalePreviewImage, isZoomAnim, isCompress, synOrAsy,
            hideBottomControls, isCropDragSmoothToCenter, circleDimmedLayer, isDragFrame, rotateEnabled;
    public String cameraFileName, outPutCameraPath, cameraPath, cameraImageFormat, cameraVideoFormat,
            cameraAudioFormat, channel, useThumbBase64, pluginName, hintText;

    public static PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }

    /** Drops the settings and the engines; the next selection starts from the defaults. */
    public static void destroy() {
        instance = null;
        imageEngine = null;
        listener = null;
        uiStyle = null;
        windowAnimationStyle = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The settings live in the process, so saved state holds only the reference to them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel source) {
            return getInstance();
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
