/*
 * No-op implementation of all five OSSUploadCallback methods, so a listener can extend it and
 * override only the events it cares about, such as onSuccess and onFailure, instead of
 * implementing each one.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.callback;

import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadResult;

/**
 * 上传回调适配器
 * 提供默认实现，子类可以选择性重写需要的方法
 */
public class OSSUploadCallbackAdapter implements OSSUploadCallback {
    
    @Override
    public void onStart() {
        // 默认空实现
    }
    
    @Override
    public void onProgress(long currentSize, long totalSize, int percent) {
        // 默认空实现
    }
    
    @Override
    public void onSuccess(OSSUploadResult result) {
        // 默认空实现
    }
    
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // 默认空实现
    }
    
    @Override
    public void onCancel() {
        // 默认空实现
    }
}
