package com.valravel.ebai.notification.uploader;

/** Reports the app's notification settings. */
public interface IUploader {
    void uploadNotificationSetting();
}
