package com.baidu.lbs.xinlingshou.oss.newarchitecture.callback;

import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadResult;

/**
 * 上传回调接口
 * 用于监听上传过程中的各种事件
 */
public interface OSSUploadCallback {
    
    /**
     * 上传开始时调用
     */
    void onStart();
    
    /**
     * 上传进度更新时调用
     * 
     * @param currentSize 当前已上传大小（字节）
     * @param totalSize 总大小（字节）
     * @param percent 进度百分比
     */
    void onProgress(long currentSize, long totalSize, int percent);
    
    /**
     * 上传成功时调用
     * 
     * @param result 上传结果
     */
    void onSuccess(OSSUploadResult result);
    
    /**
     * 上传失败时调用
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    void onFailure(int errorCode, String errorMessage);
    
    /**
     * 上传取消时调用
     */
    void onCancel();
}
