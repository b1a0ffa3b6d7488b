/*
 * Holds picker options in public fields with defaults, plus a Builder that fills them in. The
 * Builder writes into the one instance it creates, and build() returns that same instance, so
 * setters called after build() still change the returned object and repeated build() calls return
 * one object. No setter validates its input: maxCount(0) or a negative spanCount is stored as
 * given. MediaPicker.Builder keeps its own separate fields and does not read this class.
 */
package com.altezo.sdk.api;

import java.io.Serializable;

/**
 * MediaPicker配置类
 * <p>
 * 用于配置媒体选择器的各种参数，采用Builder模式。
 * </p>
 *
 * @see MediaPicker.Builder
 */
public class MediaPickerConfig implements Serializable {
    /**
     * Fixed explicitly so serialized instances stay readable while the fields remain compatible;
     * changing it makes older serialized configs fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** 媒体类型 */
    public MediaType mediaType = MediaType.IMAGE;
    /** 最大选择数量 */
    public int maxCount = 9;
    /** 最大文件大小（字节），默认10MB */
    public long maxFileSize = 10 * 1024 * 1024;
    /** 最小宽度（像素） */
    public int minWidth = 0;
    /** 最小高度（像素） */
    public int minHeight = 0;
    /** 最大视频时长（毫秒） */
    public long maxVideoDuration = 60 * 1000;
    /** 最小视频时长（毫秒） */
    public long minVideoDuration = 3 * 1000;
    /** 是否启用上传功能 */
    public boolean enableUpload = true;
    /** 是否启用编辑功能 */
    public boolean enableEdit = true;
    /** 是否显示相机入口 */
    public boolean showCamera = true;
    /** 网格显示列数 */
    public int spanCount = 4;
    /** 是否支持gif */
    public boolean enableGif = true;
    /** 是否压缩图片 */
    public boolean compressImage = false;
    /** 压缩后最大边长 */
    public int compressMaxSize = 1920;
    /** 压缩质量（0-100） */
    public int compressQuality = 90;

    /**
     * 媒体类型枚举
     */
    public enum MediaType {
        /** 仅图片 */
        IMAGE,
        /** 仅视频 */
        VIDEO,
        /** 图片和视频 */
        ALL
    }

    /**
     * Builder类，用于构建MediaPickerConfig实例
     */
    public static class Builder {
        private MediaPickerConfig config = new MediaPickerConfig();

        public Builder mediaType(MediaType mediaType) {
            config.mediaType = mediaType;
            return this;
        }

        public Builder maxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        /**
         * The default is 10 * 1024 * 1024 = 10485760 bytes; a value passed here replaces it
         * without any check.
         */
        public Builder maxFileSize(long maxFileSize) {
            config.maxFileSize = maxFileSize;
            return this;
        }

        public Builder minSize(int width, int height) {
            config.minWidth = width;
            config.minHeight = height;
            return this;
        }

        /**
         * Milliseconds, so 60 seconds is 60000; nothing checks that it stays above
         * minVideoDuration, whose default is 3000.
         */
        public Builder maxVideoDuration(long duration) {
            config.maxVideoDuration = duration;
            return this;
        }

        public Builder minVideoDuration(long duration) {
            config.minVideoDuration = duration;
            return this;
        }

        public Builder enableUpload(boolean enableUpload) {
            config.enableUpload = enableUpload;
            return this;
        }

        public Builder enableEdit(boolean enableEdit) {
            config.enableEdit = enableEdit;
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder spanCount(int spanCount) {
            config.spanCount = spanCount;
            return this;
        }

        public Builder enableGif(boolean enableGif) {
            config.enableGif = enableGif;
            return this;
        }

        public Builder compressImage(boolean compress) {
            config.compressImage = compress;
            return this;
        }

        public Builder compressMaxSize(int maxSize) {
            config.compressMaxSize = maxSize;
            return this;
        }

        /**
         * Stored as given, even outside the 0-100 range the field documents.
         */
        public Builder compressQuality(int quality) {
            config.compressQuality = quality;
            return this;
        }

        public MediaPickerConfig build() {
            return config;
        }
    }
}
