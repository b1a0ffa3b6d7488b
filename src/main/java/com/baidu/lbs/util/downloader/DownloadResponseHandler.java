/*
 * Writes one HTTP response body to a file in the target directory named after the task identity.
 * The outcome goes out as events on the default EventBus. Progress percentages are posted while it
 * runs, and a success event follows once the file is passed to the media scanner. A failure event
 * carries reason 1 for a missing or non-200 response and 2 for file or stream errors. The
 * downloading thread keeps the percentage in a volatile field, and a Timer thread posts it every
 * 100 ms. Setting the interrupted flag ends the timer loop and silences every later event.
 */
package com.baidu.lbs.util.downloader;

import android.media.MediaScannerConnection;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public class DownloadResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = DownloadResponseHandler.class.getName();

    private String mTaskIdentity;

    private static final String DOWNLOAD_TEMP_SUFFIX = "waimai_";

    private String mPath;

    private File mDownloadFile;

    /**
     * Bytes already in the file from an earlier attempt, set through setPreviousFileSize; they
     * count toward the percentage.
     */
    private long mDownloadedFileSize;

    /**
     * Content length of this response. When it is not positive, for example -1 for an unknown
     * length, handleResponseData leaves the percentage unchanged.
     */
    private long mTotalFileSize;

    /**
     * Written by the downloading thread and read by the timer thread; volatile makes each new
     * value visible to the reader.
     */
    volatile long mDownloadedPercent;

    private Timer mProgressTimer;

    volatile boolean mIsInterrupted;//Whether the current download has been interrupted

    /**
     * Builds the file path targetDir/waimai_<identity>.jpg; for example, identity ab12 in
     * /sdcard/img gives /sdcard/img/waimai_ab12.jpg. When targetDir is not an existing directory,
     * mkdir creates it, and mkdir creates only the last path level.
     */
    public DownloadResponseHandler(String targetDir, DownloadListener listener, String taskIdentity) {
        this.mTaskIdentity = taskIdentity;
        File file = new File(targetDir);
        mPath = targetDir + "/" + DOWNLOAD_TEMP_SUFFIX + mTaskIdentity + ".jpg";
        if (file.exists() && file.isDirectory()) {
            mDownloadFile = new File(mPath);
        } else {
            file.mkdir();
            mDownloadFile = new File(mPath);
        }
    }

    public void handleResponseData(HttpResponse httpResponse) {
        if (PatchProxy.isSupport(new Object[]{httpResponse}, this, changeQuickRedirect, false,
                6303, new Class[]{HttpResponse.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{httpResponse}, this, changeQuickRedirect, false,
                    6303, new Class[]{HttpResponse.class}, void.class);
            return;
        }
        if (httpResponse == null || httpResponse.getStatusLine() == null) {
            onFailure(1);
        } else if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            long totalFileSize = httpResponse.getEntity().getContentLength();
            mTotalFileSize = totalFileSize;
            FileOutputStream outStream = null;

            InputStream inputStream = null;

            try {
                // Opened in append mode, so bytes from a previous attempt stay and the new body
                // follows them.
                outStream = new FileOutputStream(mDownloadFile, true);
                inputStream = httpResponse.getEntity().getContent();
                byte[] buffer = new byte[1024];
                int len;
                long count = 0;
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    outStream.write(buffer, 0, len);
                    count += len;
                    if (mTotalFileSize > 0) {
                        // The percentage includes previous bytes. With previous 500, count 1500
                        // and total 4000, it is (1500 + 500) * 100 / 4000 = 50.
                        mDownloadedPercent = (count + mDownloadedFileSize) * 100 / mTotalFileSize;
                    }
                }
                // The streams are closed and nulled here so the finally block does not close them
                // again; success is reported only after both closes succeed.
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }

                if (outStream != null) {
                    outStream.close();
                    outStream = null;
                }
                //add to system photo path
                String[] paths = new String[]{mPath};
                // Passes the finished file to the media scanner so it is indexed in the system
                // media store.
                MediaScannerConnection.scanFile(DuApp.getAppContext(), paths, null, null);
                onSuccess();
            } catch (FileNotFoundException e) {
                // Every stream or file error reports reason 2; the null and non-200 cases above
                // report reason 1.
                onFailure(2);
                SdLog.e(TAG, e.getLocalizedMessage());
            } catch (IllegalStateException e) {
                onFailure(2);
                SdLog.e(TAG, e.getLocalizedMessage());
            } catch (IOException e) {
                onFailure(2);
                SdLog.e(TAG, e.getLocalizedMessage());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    SdLog.e(TAG, e.getLocalizedMessage());
                }
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    SdLog.e(TAG, e.getLocalizedMessage());
                }
            }
        } else {
            onFailure(1);
        }
    }

    public void setPreviousFileSize(long previousFileSize) {
        mDownloadedFileSize = previousFileSize;
    }

    public void setInterrupted(boolean isInterrupted) {
        this.mIsInterrupted = isInterrupted;
    }

    public boolean getInterrupted() {
        return mIsInterrupted;
    }

    public void startProgressTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6304,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6304,
                    new Class[0], void.class);
            return;
        }
        // Cancels any earlier timer first, so only one progress loop runs per handler.
        stopProgressTimer();
        mProgressTimer = new Timer();
        mProgressTimer.schedule(new TimerTask() {
            static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {

                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6302,
                        new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            6302, new Class[0], void.class);
                    return;
                }
                // The first scheduled run stays in this loop, posting every 100 ms until the task
                // is interrupted, so the 1000 ms period matters only after the loop ends. Later
                // runs then find the flag set and return at once.
                while (!mIsInterrupted) {
                    onProgress(mDownloadedPercent);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 1000);
    }

    public void stopProgressTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6305,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6305,
                    new Class[0], void.class);
            return;
        }
        if (mProgressTimer != null) {
            // cancel stops future runs but does not end a run in progress; the loop above ends
            // only through mIsInterrupted. purge then drops the cancelled tasks from the timer's
            // queue.
            mProgressTimer.cancel();
            mProgressTimer.purge();
            mProgressTimer = null;
        }
    }

    public void onFailure(int failureReason) {
        if (PatchProxy.isSupport(new Object[]{new Integer(failureReason)}, this,
                changeQuickRedirect, false, 6306, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(failureReason)}, this,
                    changeQuickRedirect, false, 6306, new Class[]{int.class}, void.class);
            return;
        }
        // Dropped once the task is interrupted, so a stopped task reports no failure; onProgress
        // and onSuccess apply the same check.
        if (mIsInterrupted) {

            return;
        }
        DownloadFailureEvent event = new DownloadFailureEvent();
        event.setTaskIdentity(mTaskIdentity);
        event.setFailureReason(failureReason);
        EventBus.getDefault().post(event);
    }

    final void onProgress(long progress) {
        if (PatchProxy.isSupport(new Object[]{new Long(progress)}, this, changeQuickRedirect,
                false, 6307, new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(progress)}, this, changeQuickRedirect,
                    false, 6307, new Class[]{long.class}, void.class);
            return;
        }
        if (mIsInterrupted) {
            return;
        }
        DownloadProgressEvent event = new DownloadProgressEvent();
        // The long percentage is narrowed to int for the event.
        event.setProgress((int) progress);
        event.setTaskIdentity(mTaskIdentity);
        EventBus.getDefault().post(event);
    }

    private void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6308,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6308,
                    new Class[0], void.class);
            return;
        }
        if (mIsInterrupted) {
            return;
        }
        DownloadSuccessEvent event = new DownloadSuccessEvent();
        event.setTaskIdentity(mTaskIdentity);
        EventBus.getDefault().post(event);
    }

    private int copy(InputStream input, RandomAccessFile out) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, out}, this, changeQuickRedirect, false, 6309,
                new Class[]{InputStream.class, RandomAccessFile.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{input, out}, this,
                    changeQuickRedirect, false, 6309, new Class[]{InputStream.class,
                            RandomAccessFile.class}, int.class);
        }
        // Returns 0 without touching the file when either stream is null.
        if (input == null || out == null) {
            return 0;
        }
        int count = 0, n = 0;
        int buffer_size = 4 * 1024;
        byte[] buffer = new byte[buffer_size];
        BufferedInputStream in = new BufferedInputStream(input, buffer_size);
        try {
            // Seeks to the end, so new bytes are appended after what is already on disk.
            out.seek(out.length());
            // The interrupted flag is checked before each read, so a stop ends the copy after the
            // block being written; each block is at most 4 KB.
            while (!mIsInterrupted && (n = in.read(buffer, 0, buffer_size)) > 0) {
                out.write(buffer, 0, n);
                count += n;
                mDownloadedPercent = (count + mDownloadedFileSize) * 100 / mTotalFileSize;
            }

            // Posts the last percentage once; onProgress drops it if the task was interrupted.
            onProgress(mDownloadedPercent);
        } finally {
            // All three streams are closed even when a read or write throws; the exception still
            // propagates to the caller.
            out.close();
            in.close();
            input.close();
        }
        return count;
    }
}
