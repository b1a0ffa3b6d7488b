// Stand-in for the native-library patch kit (sopatch): the app's downloader, handing on to the
// kit's own HTTP downloader.
package com.taobao.android.sopatch.download;

import java.io.File;

public class TBFileDownloader implements FileDownloader {
    private final DefaultFileDownloader downloader = new DefaultFileDownloader();

    @Override
    public void download(String downloadUrl, File target, Callback callback) {
        downloader.download(downloadUrl, target, callback);
    }
}
