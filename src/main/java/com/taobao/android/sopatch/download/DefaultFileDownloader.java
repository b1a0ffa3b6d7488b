/*
 * Downloads a URL over HTTP into a local file on the calling thread and reports the outcome
 * through a callback. A 200 response body is copied into the target file. Any other status, a null
 * body stream or a thrown exception ends in onFail instead. Both streams are closed before either
 * callback runs.
 */
package com.taobao.android.sopatch.download;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;
import com.taobao.android.sopatch.utils.CloseableUtils;
import com.taobao.android.sopatch.utils.Input2OutputUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultFileDownloader implements FileDownloader {
    private static transient IpChange $ipChange;

    @Override
    public void download(String downloadUrl, File target, FileDownloader.Callback callback) {
        // When AndroidInstantRuntime.support accepts $ipChange for this key, the call is forwarded
        // to it and the download below does not run.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "489650173")) {
            ipChange.ipc$dispatch("489650173", new Object[]{this, downloadUrl, target, callback});
            return;
        }
        boolean ret = false;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // The 3000 ms limit covers connecting only; reading the body keeps the connection's
            // default read timeout.
            connection.setConnectTimeout(3000);
            // The assignment inside the condition keeps the stream so the finally block can close
            // it. The file is opened only after a 200, so other statuses leave target untouched.
            if (200 == connection.getResponseCode() && (inputStream = connection.getInputStream()) != null) {
                outputStream = new FileOutputStream(target);
                Input2OutputUtils.input2Output(inputStream, outputStream);
                Logger.e("DefaultFileDownloader", downloadUrl, "success");
                ret = true;
            }
        } catch (Exception e) {
            Logger.printThrowable(e);
        } finally {
            CloseableUtils.close(inputStream);
            CloseableUtils.close(outputStream);
        }
        // The callback runs after both streams are closed. Bytes written before an exception stay
        // in target when onFail is called.
        if (ret) {
            callback.onSuccess();
            return;
        }
        callback.onFail();
        Logger.e("DefaultFileDownloader", downloadUrl, "fail");
    }
}
