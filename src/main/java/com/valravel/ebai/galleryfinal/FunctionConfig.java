package com.valravel.ebai.galleryfinal;

import java.io.Serializable;

/**
 * What one opening of the gallery allows: how many pictures, the camera, editing and cropping.
 */
public class FunctionConfig implements Serializable {
    private final boolean mutiSelect;
    private final int maxSize;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean enableCamera;
    private final boolean enablePreview;
    private final boolean cropSquare;
    private final int cropWidth;
    private final int cropHeight;
    private final boolean forceCrop;
    private final boolean forceCropEdit;

    private FunctionConfig(Builder builder) {
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        enableCamera = builder.enableCamera;
        enablePreview = builder.enablePreview;
        cropSquare = builder.cropSquare;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        forceCrop = builder.forceCrop;
        forceCropEdit = builder.forceCropEdit;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEditPhoto() {
        return enableEdit;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public boolean isRotate() {
        return enableRotate;
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public boolean isForceCropEdit() {
        return forceCropEdit;
    }

    public static class Builder {
        private boolean mutiSelect;
        private int maxSize;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean enableCamera;
        private boolean enablePreview;
        private boolean cropSquare;
        private int cropWidth;
        private int cropHeight;
        private boolean forceCrop;
        private boolean forceCropEdit;

        Builder setMutiSelect(boolean mutiSelect) {
            this.mutiSelect = mutiSelect;
            return this;
        }

        /** Allows picking up to maxSize pictures at once. */
        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            this.mutiSelect = true;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        /** Crops the picked picture without asking (single picture only). */
        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setForceCropEdit(boolean forceCropEdit) {
            this.forceCropEdit = forceCropEdit;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
