package com.baidu.lbs.util.downloader;

/**
 * Told how a download task goes: its progress in percent, its end, or the reason it failed.
 */
public interface DownloadListener {
    void onSuccess();

    void onFailure(int failureReason);

    void onProgress(int progress);
}
