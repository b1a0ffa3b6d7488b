package com.baidu.lbs.xinlingshou.oss.newarchitecture.model;

/**
 * OSS 上传类型
 */
public enum OSSUploadType {
    /** 文件上传 */
    FILE,
    
    /** Bitmap 上传 */
    BITMAP
}
