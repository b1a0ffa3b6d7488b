package com.altezo.sdk.api;

import com.altezo.sdk.api.MediaPickerResult.MediaItem;

import java.util.List;

/**
 * 上传适配器接口
 * <p>
 * 业务方实现此接口来处理图片上传逻辑。
 * 如果不接入此接口，SDK默认返回本地文件路径。
 * </p>
 */
public interface IUploadAdapter {

    /**
     * 开始上传文件列表
     *
     * @param mediaList 待上传的媒体文件列表
     * @param callback  上传结果回调
     */
    void uploadFiles(List<MediaItem> mediaList, UploadCallback callback);

    /**
     * 上传结果回调
     */
    interface UploadCallback {
        /**
         * 上传进度回调
         *
         * @param current 当前上传到第几个文件
         * @param total   总共文件数
         * @param percent 当前文件上传百分比 (0-100)
         */
        void onUploadProgress(int current, int total, int percent);

        /**
         * 上传完成回调
         *
         * @param mediaList 上传完成后的媒体文件列表
         */
        void onUploadComplete(List<MediaItem> mediaList);

        /**
         * 上传失败回调
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onUploadError(String code, String message);
    }
}
