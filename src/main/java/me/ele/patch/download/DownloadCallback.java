package me.ele.patch.download;

import java.io.File;

/**
 * What a caller of a download hears: progress from 0 to 100, then the verified file, a failure or
 * the cancel.
 */
interface DownloadCallback {

    void onProgressChanged(int progress);

    void onSuccess(File result);

    void onCancelled();

    void onFailure(Throwable t);
}
