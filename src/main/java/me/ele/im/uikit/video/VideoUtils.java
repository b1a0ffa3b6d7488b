/*
 * Reads a local video file through MediaMetadataRetriever to get one frame dimension, the duration
 * or a single frame bitmap. Each public method passes a FileInputStream's descriptor to a new
 * retriever and queries it. In finally it closes the stream and frees the retriever through
 * release. Errors are printed and swallowed, so callers get 0 or null. Each public method first
 * asks AndroidInstantRuntime about its key and, if supported, returns the result of
 * $ipChange.ipc$dispatch without running its body.
 */
package me.ele.im.uikit.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoUtils {
    private static transient IpChange $ipChange;

    /**
     * Measures the frame returned by getFrameAtTime. It returns the width only when widthOrHeight
     * equals "width" exactly and the height for any other string, so "Width" on a 1280x720 frame
     * yields 720.
     */
    public static int getVideoWidthOrHeight(File file, String widthOrHeight) {
        if (AndroidInstantRuntime.support($ipChange, "-1485475736")) {
            return (Integer) $ipChange.ipc$dispatch("-1485475736", new Object[]{file, widthOrHeight});
        }
        int widthOrHeightNumber = 0;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        FileInputStream inputStream = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(file.getAbsolutePath());
            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            //获得视频的一帧bitmap
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            // A null bitmap or null widthOrHeight throws here, and the RuntimeException catch
            // leaves the result at 0.
            if (widthOrHeight.equals("width")) {
                widthOrHeightNumber = bitmap.getWidth();
            } else {
                widthOrHeightNumber = bitmap.getHeight();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The null checks cover a failure before either object was created; here the retriever
            // is released before the stream is closed.
            if (mediaMetadataRetriever != null) {
                release(mediaMetadataRetriever);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return widthOrHeightNumber;
    }

    public static long getPlayTime(File file) {
        if (AndroidInstantRuntime.support($ipChange, "-1827210797")) {
            return (Long) $ipChange.ipc$dispatch("-1827210797", new Object[]{file});
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long time = 0;
        FileInputStream inputStream = null;
        try {
            // A null or missing file skips setDataSource, and any exception the query then raises
            // leaves time at 0.
            if (file != null && file.exists()) {
                inputStream = new FileInputStream(file.getAbsolutePath());
                mediaMetadataRetriever.setDataSource(inputStream.getFD());
            }
            // Long.valueOf throws NumberFormatException for a null or non-numeric string, and the
            // catch turns that into 0. The key is reported in milliseconds, so "15230" gives
            // 15230.
            time = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            release(mediaMetadataRetriever);
        }
        return time;
    }

    /**
     * Returns the frame chosen by getFrameAtTime with no time argument, or null when the file is
     * missing or decoding fails.
     */
    public static Bitmap getVideoBitmap(File file) {
        if (AndroidInstantRuntime.support($ipChange, "-669896564")) {
            return (Bitmap) $ipChange.ipc$dispatch("-669896564", new Object[]{file});
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        FileInputStream inputStream = null;
        try {
            if (file != null && file.exists()) {
                inputStream = new FileInputStream(file.getAbsolutePath());
                mediaMetadataRetriever.setDataSource(inputStream.getFD());
            }
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            release(mediaMetadataRetriever);
        }
        return bitmap;
    }


    /** Newer platforms declare that release may throw; a failed release leaves nothing to undo. */
    private static void release(MediaMetadataRetriever retriever) {
        // Only IOException is caught; a runtime exception from release propagates out of the
        // caller's finally block.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
