// Stand-in for the native-library patch kit (sopatch): fetches a patch file.
package com.taobao.android.sopatch.download;

import java.io.File;

public interface FileDownloader {
    void download(String downloadUrl, File target, Callback callback);

    interface Callback {
        void onSuccess();

        void onFail();
    }
}
