package com.baidu.lbs.waimai.woodylibrary.net;

/** Follows a log upload: start, then one success or failure message. */
public interface UploadCallback {
    void start();

    void onSuccess(String message);

    void onFailure(String message);
}
