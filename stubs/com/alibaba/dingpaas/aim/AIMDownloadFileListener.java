// Stand-in for the chat kit's AIMDownloadFileListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMDownloadFileListener {
    void onCreate(String task);
    void onStart();
    void onProgress(long progress, long total);
    void onSuccess(String path);
    void onFailure(DPSError error);
}
