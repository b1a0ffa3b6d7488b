/*
 * Process-wide entry point for uploads that wraps one OSSUploadCore. A caller gets the singleton
 * with getInstance and must call init with an OSSConfig before any upload. Each upload method
 * builds an OSSUploadRequest, typed FILE or BITMAP, optionally with a compression flag, and passes
 * it with the callback to the core. release discards the core and clears the initialized flag, so
 * uploads and cancelAll throw until init is called again.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.lbs.xinlingshou.oss.newarchitecture.callback.OSSUploadCallback;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.config.OSSConfig;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.core.OSSUploadCore;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadRequest;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadType;

import java.io.File;

/**
 * OSS上传管理器
 *
 */
public class OSSUploadManager {
    
    /**
     * volatile so a thread that sees a non-null instance in the unlocked check also sees its
     * constructed fields.
     */
    private static volatile OSSUploadManager instance;
    private OSSUploadCore uploadCore;
    /**
     * Only the application context is kept, so an Activity passed to the first getInstance call is
     * not retained by the singleton.
     */
    private final Context appContext;
    /**
     * Set by init and cleared by release; every upload method and cancelAll check it through
     * checkInitialized.
     */
    private boolean initialized = false;
    
    private OSSUploadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }
    
    /**
     * 获取单例实例
     * 
     * @param context 上下文
     * @return OSSUploadManager实例
     */
    public static OSSUploadManager getInstance(Context context) {
        // Only the first call's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (OSSUploadManager.class) {
                if (instance == null) {
                    instance = new OSSUploadManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化OSS上传管理器
     * 
     * @param config OSS配置
     */
    public void init(OSSConfig config) {
        // Calling init again releases the previous core first, then builds a new one from the new
        // config.
        if (initialized) {
            release();
        }
        this.uploadCore = new OSSUploadCore(appContext, config);
        this.initialized = true;
    }
    
    /**
     * 上传文件
     * 
     * @param file 文件
     * @param callback 上传回调
     */
    public void uploadFile(File file, OSSUploadCallback callback) {
        // Throws IllegalStateException before init or after release, so no request is built in
        // that state.
        checkInitialized();
        
        // Compression is not set here, so it keeps whatever value the builder gives it.
        OSSUploadRequest request = new OSSUploadRequest.Builder()
                .setType(OSSUploadType.FILE)
                .setFile(file)
                .build();
        
        uploadCore.upload(request, callback);
    }
    
    /**
     * 上传文件（带压缩选项）
     * 
     * @param file 文件
     * @param enableCompress 是否启用压缩
     * @param callback 上传回调
     */
    public void uploadFile(File file, boolean enableCompress, OSSUploadCallback callback) {
        checkInitialized();
        
        OSSUploadRequest request = new OSSUploadRequest.Builder()
                .setType(OSSUploadType.FILE)
                .setFile(file)
                .setEnableCompress(enableCompress)
                .build();
        
        uploadCore.upload(request, callback);
    }
    
    /**
     * 上传图片
     * 
     * @param bitmap 图片
     * @param callback 上传回调
     */
    public void uploadBitmap(Bitmap bitmap, OSSUploadCallback callback) {
        checkInitialized();
        
        OSSUploadRequest request = new OSSUploadRequest.Builder()
                .setType(OSSUploadType.BITMAP)
                .setBitmap(bitmap)
                .build();
        
        uploadCore.upload(request, callback);
    }
    
    /**
     * 上传图片（带压缩选项）
     * 
     * @param bitmap 图片
     * @param enableCompress 是否启用压缩
     * @param callback 上传回调
     */
    public void uploadBitmap(Bitmap bitmap, boolean enableCompress, OSSUploadCallback callback) {
        checkInitialized();
        
        OSSUploadRequest request = new OSSUploadRequest.Builder()
                .setType(OSSUploadType.BITMAP)
                .setBitmap(bitmap)
                .setEnableCompress(enableCompress)
                .build();
        
        uploadCore.upload(request, callback);
    }
    
    /**
     * 通过Request上传
     * 
     * @param request 上传请求
     * @param callback 上传回调
     */
    public void upload(OSSUploadRequest request, OSSUploadCallback callback) {
        checkInitialized();
        uploadCore.upload(request, callback);
    }
    
    /**
     * 取消所有上传任务
     */
    public void cancelAll() {
        // Unlike release, this throws when the manager is not initialized.
        checkInitialized();
        uploadCore.cancelAll();
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // Can be called before init or more than once; then it only clears the flag.
        if (uploadCore != null) {
            uploadCore.release();
            uploadCore = null;
        }
        initialized = false;
    }
    
    /**
     * 检查是否已初始化
     */
    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("OSSUploadManager not initialized. Call init() first.");
        }
    }
}
