/*
 * Turns a DownloadRequest into an Observable that downloads the request's URL into the file Cache
 * chooses, emitting progress and then a success carrying the file. On each attempt getOutputFile
 * decides between resuming and starting over, and a resume sends a Range header built from the
 * stored byte count. dealResponse then sets the output position or length, and transfer copies the
 * body while persisting progress, before the file is verified and possibly renamed. An IOException
 * reruns the attempt until the retry budget is spent; clearFlag marks failures after which the
 * cached record and file must be wiped.
 */
package me.ele.patch.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 返回一个永远不为空的Observable，此Observable有以下event
 * progress 从0到100
 * success 携带File
 */

class DownloadFactory implements Func1<DownloadRequest, Observable<DownloadMessage>> {
    private static final String TAG = "DownloadFactory";
    private Cache cache;
    private Degrader degrader;

    public DownloadFactory(Context context, Cache cache) {
        this.cache = cache;
        degrader = new Degrader(cache, context);
    }

    @Override
    public Observable<DownloadMessage> call(final DownloadRequest info) {
        return Observable.create(new Observable.OnSubscribe<DownloadMessage>() {

            // These fields belong to the one OnSubscribe and are shared by all retries, so
            // retryTimes counts down across attempts and downloadInfo is reassigned at the start
            // of each.
            DownloadInfo downloadInfo;
            BufferedSource source;
            boolean clearFlag = false;
            int retryTimes = info.getRetryTimes();

            @Override
            public void call(final Subscriber<? super DownloadMessage> finalSubscriber) {
                try {
                    // get file to be saved
                    downloadInfo = cache.getOutputFile(info);
                    // setup new request if part is on
                    Request.Builder builder = new Request.Builder()
                            .get()
                            .url(info.url());

                    // Resuming asks only for the missing tail: with 4096 bytes stored the header
                    // is bytes=4096-.
                    if (downloadInfo.part()) {
                        // resume from the stored length
                        builder.addHeader("Range", "bytes=" + cache.getStoredBytes() + "-");
                    }
                    Request request = builder.build();
                    Response response = info.client().newCall(request).execute();

                    // check response status code
                    if (response.code() != 206 && response.code() != 200) {
                        // Any status other than 200 or 206 (say 404 or 416) marks the cache for
                        // wiping, so a retry starts a fresh file instead of resuming.
                        clearFlag = true;
                        response.body().close();
                        throw new IOException("Unexpected response: " + response);
                    }
                    // download stream from response
                    if (!finalSubscriber.isUnsubscribed()) {
                        dealResponse(response.request().url().toString(), response.code(), response.body(), finalSubscriber);
                    } else {
                        response.body().close();
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Download exception: " + e.toString() + ", retryTimes = " + retryTimes);
                    // A retry reruns this method recursively on the same subscriber; the cache is
                    // wiped first when flagged, and the flag is reset so the new attempt does not
                    // inherit it.
                    if (retryTimes > 0) {
                        retryTimes--;
                        if (clearFlag) {
                            cache.clear();
                            clearFlag = false;
                        }
                        call(finalSubscriber);
                    } else if (!finalSubscriber.isUnsubscribed()) {
                        finalSubscriber.onError(e);
                    }
                } finally {
                    // Runs for each attempt, wiping a flagged cache and closing the output file
                    // and response source whether or not the transfer succeeded.
                    if (clearFlag) {
                        cache.clear();
                    }
                    if (downloadInfo != null) {
                        Util.closeQuietly(downloadInfo.file());
                    }
                    Util.closeQuietly(source);
                }
            }

            private void dealResponse(String url, int httpCode, ResponseBody body, Subscriber<? super DownloadMessage> finalSubscriber) throws IOException {
                source = body.source();
                InputStream is = body.byteStream();
                long bytesStored = 0;
                long contentBytes = body.contentLength();

                // Fresh download: record the task, then preallocate the file when the length is
                // known; if that fails, the degrader gets one chance before the failure is marked
                // for wiping and rethrown.
                if (!downloadInfo.part()) {
                    // not part, new download task
                    cache.newDownloadTask(downloadInfo.originFile().getAbsolutePath(), info.verifyCode(), body.contentLength());
                    if (body.contentLength() > 0) {
                        try {
                            downloadInfo.file().setLength(body.contentLength());
                        } catch (IOException e) {
                            if (degrade()) {
                                // try again
                                downloadInfo.file().setLength(body.contentLength());
                            } else {
                                clearFlag = true;
                                throw e;
                            }
                        }
                    }
                } else {
                    bytesStored = cache.getStoredBytes();
                    // A 206 body holds only the remaining bytes, so the total is rebuilt: 4000
                    // stored plus a 6000-byte body gives 10000. A 200 means Range was ignored and
                    // everything was sent, so the stored prefix is skipped from the stream and a
                    // short skip aborts the attempt.
                    if (httpCode == 206 && contentBytes > 0) {
                        // range acceptable
                        contentBytes += bytesStored;
                    } else {
                        if (httpCode == 200) {
                            // range un-acceptable, skip
                            long skipSize = is.skip(bytesStored);
                            if (bytesStored != skipSize) {
                                throw new IOException("ship content error");
                            }
                        }
                    }

                    // The output is positioned at the stored offset so new bytes follow the
                    // resumed prefix.
                    cache.updateTotalBytes(contentBytes);
                    downloadInfo.file().seek(bytesStored);
                }

                // transfer
                if (!finalSubscriber.isUnsubscribed() && transfer(finalSubscriber, is)) {
                    // Reached only when transfer copied the whole body without the subscriber
                    // leaving; a file failing the handler's verification ends in a
                    // SecurityException instead of success.
                    if (info.handler().verify(downloadInfo.originFile(), info.verifyCode())) {
                        File file = tryFollow(url, downloadInfo.originFile());
                        cache.updateFileName(file.getAbsolutePath());
                        finalSubscriber.onNext(DownloadMessage.success(file));
                        finalSubscriber.onCompleted();
                    } else {
                        finalSubscriber.onError(new SecurityException("verify file failed"));
                    }
                }
            }

            // Renames the download after the last path segment of the final request URL, dropping
            // one trailing slash first: a path ending in a/b/patch.zip gives patch.zip, and a/b/
            // gives b. An empty name, an unchanged name or a failed rename keeps the original
            // file.
            private File tryFollow(String url, File originFile) {
                if (url == null) {
                    return originFile;
                }
                int idx = url.lastIndexOf('/');
                String name = url.substring(idx + 1);
                if (name.equals("")) {
                    url = url.substring(0, url.length() - 1);
                    idx = url.lastIndexOf('/');
                    name = url.substring(idx + 1);
                }

                if (name.equals("") || name.equals(originFile.getName())) {
                    return originFile;
                }

                File file = new File(originFile.getParent(), name);
                if (originFile.renameTo(file)) {
                    return file;
                }
                return originFile;
            }

            private boolean transfer(Subscriber<? super DownloadMessage> finalSubscriber, InputStream is) throws IOException {
                int percent = 0;
                byte[] buffer = new byte[8192];
                long bytesStored = cache.getStoredBytes();
                long start = cache.getStoredBytes();
                // Progress is measured against the bytes left when this transfer began: with 4000
                // stored of 10000, 3000 more bytes make 50 percent.
                long total = cache.getTotalBytes() - bytesStored;
                // with unknown total size, persist progress every 5 chunks
                int storeCounter = 5;
                finalSubscriber.onNext(DownloadMessage.progress(0));

                for (int len; (len = is.read(buffer)) != -1; ) {
                    try {
                        // A failed write gets one retry after degrade returns true; otherwise, or
                        // if the retry fails too, the cache is marked for wiping.
                        downloadInfo.file().write(buffer, 0, len);
                    } catch (IOException e) {
                        if (degrade()) {
                            // retry
                            try {
                                downloadInfo.file().write(buffer, 0, len);
                            } catch (IOException exception) {
                                clearFlag = true;
                                throw exception;
                            }
                        } else {
                            clearFlag = true;
                            throw e;
                        }
                    }
                    bytesStored += len;
                    // With a known total, the stored count is persisted and progress sent only
                    // when the integer percent changes; without one, the count is persisted every
                    // fifth chunk and 100 is sent after the loop.
                    if (cache.getTotalBytes() > 0) {
                        int temp = (int) ((bytesStored - start) * 100 / total);
                        if (temp != percent) {
                            percent = temp;
                            cache.updateStoredBytes(bytesStored);
                            finalSubscriber.onNext(DownloadMessage.progress(percent));
                        }
                    } else if (--storeCounter <= 0) {
                        cache.updateStoredBytes(bytesStored);
                        storeCounter = 5;
                    }
                    if (finalSubscriber.isUnsubscribed()) {
                        return false;
                    }
                }

                cache.updateStoredBytes(bytesStored);
                if (cache.getTotalBytes() < 0) {
                    finalSubscriber.onNext(DownloadMessage.progress(100));
                }
                return true;
            }

            // Returns false without trying when the request does not allow internal storage;
            // otherwise records downloadInfo's current file path in the cache whatever degrade
            // returns, and marks the cache for wiping if degrade throws.
            private boolean degrade() throws IOException {
                if (!info.useInternal()) {
                    return false;
                }

                try {
                    boolean result = degrader.degrade(downloadInfo);
                    cache.updateFileName(downloadInfo.originFile().getAbsolutePath());
                    return result;
                } catch (IOException e) {
                    clearFlag = true;
                    throw e;
                }
            }
        });
    }
}
