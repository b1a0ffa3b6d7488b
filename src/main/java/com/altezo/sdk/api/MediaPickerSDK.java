/*
 * Process-wide singleton that stores the Application and the upload hooks: a deprecated
 * MediaUploadCallback and its replacement IUploadAdapter. Its methods only store and return
 * references, and nothing checks that init ran, so each getter returns null until its setter has
 * been called.
 */
package com.altezo.sdk.api;

import android.app.Application;

/**
 * MediaPickerSDK 主类
 * 负责 SDK 的初始化和配置管理
 */
public class MediaPickerSDK {
    
    private static MediaPickerSDK instance;
    private Application application;
    private MediaUploadCallback uploadCallback;
    private IUploadAdapter uploadAdapter;
    
    private MediaPickerSDK() {
    }
    
    /**
     * 获取单例实例
     */
    public static MediaPickerSDK getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (MediaPickerSDK.class) {
                if (instance == null) {
                    instance = new MediaPickerSDK();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化 SDK
     * 
     * @param application Application 实例
     */
    public void init(Application application) {
        // A later call replaces the stored Application.
        this.application = application;
    }
    
    /**
     * 设置上传回调
     * 
     * @param callback 上传回调实现
     */
    @Deprecated
    public void setUploadCallback(MediaUploadCallback callback) {
        this.uploadCallback = callback;
    }
    
    /**
     * 获取上传回调
     * 
     * @return 上传回调实现
     */
    @Deprecated
    public MediaUploadCallback getUploadCallback() {
        return uploadCallback;
    }
    
    /**
     * 设置上传适配器
     * 
     * @param adapter 上传适配器实现
     */
    public void setUploadAdapter(IUploadAdapter adapter) {
        this.uploadAdapter = adapter;
    }
    
    /**
     * 获取上传适配器
     * 
     * @return 上传适配器实现
     */
    public IUploadAdapter getUploadAdapter() {
        return uploadAdapter;
    }
    
    /**
     * 获取 Application
     */
    public Application getApplication() {
        return application;
    }
}
