package com.baidu.lbs.util;

/**
 * Told how ImagePickHelper's picture work ends: the load of a picked picture into a slot, its
 * transcoding to a smaller file, and its crop. Each result names the file path it produced.
 */
public interface ImagePickHelper$ImgLoadCallback {
    void onLoadSuccess(int position, String path);

    void onLoadFail();

    void onTransCodeSuccess(String path);

    void onTransCodeFail();

    void onCropSuccess(String path);

    void onCropFail();
}
