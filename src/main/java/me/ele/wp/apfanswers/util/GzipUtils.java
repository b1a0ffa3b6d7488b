/*
 * Gzip-compresses a string in two forms: compress returns the compressed bytes as an ISO-8859-1
 * string, and compressContent returns them as a byte array. Both return null for null or empty
 * input. Both also return null on I/O failure, after recording an ERROR_GZIP internal error
 * through ApmLogger, instead of throwing. The text is encoded with the platform default charset
 * before compression. Each method starts with an IpChange check: when the runtime supports the
 * given id, the call and its arguments go to ipChange and its result is returned instead of the
 * body's.
 */
package me.ele.wp.apfanswers.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

import me.ele.wp.apfanswers.core.ApmLogger;

public class GzipUtils {
    /**
     * Read at the start of every method here; while AndroidInstantRuntime.support rejects it, the
     * local bodies run.
     */
    private static transient IpChange $ipChange;

    public static String compress(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1032773056")) {
            return (String) ipChange.ipc$dispatch("-1032773056", new Object[]{content});
        }
        // Empty input gives null rather than an empty gzip stream, so null from this method means
        // either no content or a failure.
        if (content == null || content.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = null;
        try {
            gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(content.getBytes());
        } catch (IOException e) {
            try {
                // A create or write failure is logged first, then the finally tries to close the
                // stream; every path through this catch returns null.
                ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "gzip create or write exception.");
            } finally {
                try {
                    if (gzipStream != null) {
                        gzipStream.close();
                    }
                } catch (IOException e2) {
                    ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "gzip close exception.");
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            // Any other throwable closes the stream and is rethrown, unless the close itself
            // fails, in which case that error is logged and null is returned in place of the
            // throwable.
            try {
                if (gzipStream != null) {
                    gzipStream.close();
                }
            } catch (IOException e2) {
                ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "gzip close exception.");
                return null;
            }
            throw th;
        }
        // Closing finishes the gzip stream and writes its trailer into byteStream; reading the
        // bytes before this would give incomplete gzip data.
        try {
            gzipStream.close();
        } catch (IOException e) {
            ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "gzip close exception.");
            return null;
        }
        try {
            // ISO-8859-1 maps each byte value 0–255 to exactly one char, so the binary output
            // survives as a string and getBytes("ISO-8859-1") turns it back into the same bytes.
            return byteStream.toString("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "gzip byte to string exception.");
            return null;
        }
    }

    public static byte[] compressContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "696475064")) {
            return (byte[]) ipChange.ipc$dispatch("696475064", new Object[]{content});
        } else if (content == null || content.isEmpty()) {
            return null;
        } else {
            GZIPOutputStream gzipStream = null;
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                gzipStream = new GZIPOutputStream(byteStream);
                gzipStream.write(content.getBytes());
                // This close completes the gzip data before toByteArray reads it; the close in the
                // following try then acts on a stream that is already closed.
                gzipStream.close();
                byte[] byteArray = byteStream.toByteArray();
                try {
                    gzipStream.close();
                } catch (IOException e) {
                    ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "compressContent gzip close exception . ");
                }
                return byteArray;
            } catch (Throwable th) {
                // Any throwable from getBytes, the constructor, write or close is logged as a
                // create or write error; the stream is closed if it was built, and null is
                // returned.
                try {
                    ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "compressContent gzip create or write exception . ");
                } finally {
                    if (gzipStream != null) {
                        try {
                            gzipStream.close();
                        } catch (IOException e2) {
                            ApmLogger.getInstance().recordInternalError("ERROR_GZIP", "compressContent gzip close exception . ");
                        }
                    }
                }
                return null;
            }
        }
    }
}
