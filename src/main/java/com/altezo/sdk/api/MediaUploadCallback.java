package com.altezo.sdk.api;

/**
 * 媒体上传回调接口
 * 由调用方实现具体的上传逻辑
 */
public interface MediaUploadCallback {
    
    /**
     * 上传文件
     * 
     * @param localPath 本地文件路径
     * @param fileType 文件类型
     * @param listener 上传结果监听器
     */
    void uploadFile(String localPath, String fileType, UploadResultListener listener);
    
    /**
     * 上传结果监听器
     */
    interface UploadResultListener {
        /**
         * 上传成功
         * 
         * @param remoteUrl 远程文件地址
         * @param fileHash 文件哈希
         */
        void onSuccess(String remoteUrl, String fileHash);
        
        /**
         * 上传失败
         * 
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        void onError(String errorCode, String errorMessage);
        
        /**
         * 上传进度
         * 
         * @param progress 上传进度
         */
        void onProgress(int progress);
    }
}
