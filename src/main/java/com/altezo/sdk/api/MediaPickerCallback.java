package com.altezo.sdk.api;

/**
 * 媒体选择结果回调接口
 * <p>
 * 用于接收媒体选择操作的结果回调，包括成功、错误和取消三种情况。
 * </p>
 */
public interface MediaPickerCallback {

    /**
     * 选择成功回调
     *
     * @param result 包含已选择媒体文件的结果对象
     */
    void onSuccess(MediaPickerResult result);

    /**
     * 选择错误回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误描述信息
     */
    void onError(String errorCode, String errorMessage);

    /**
     * 用户取消选择回调
     */
    void onCancel();

    /**
     * 上传进度回调（可选实现）
     * <p>
     * 当使用自定义上传适配器时，此方法用于接收上传进度通知。
     * 默认不处理。
     * </p>
     *
     * @param current   当前上传到第几个文件
     * @param total     总共文件数
     * @param percent   当前文件上传百分比 (0-100)
     */
    default void onUploadProgress(int current, int total, int percent) {
        // 默认不实现，业务方可选择性覆写
    }
}
