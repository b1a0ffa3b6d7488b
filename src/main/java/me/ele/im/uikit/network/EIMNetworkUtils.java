/*
 * Drains a response InputStream into a string, a Base64 string or a byte array. readAsString takes
 * its charset from a MIME type, and readAsBase64 builds on readAsByteArray. Read failures are
 * logged and returned as empty or null results instead of thrown.
 */
package me.ele.im.uikit.network;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.im.base.log.EIMLogUtil;

public class EIMNetworkUtils {

    public static final String TAG = EIMNetworkUtils.class.getSimpleName();

    /**
     * Applied to the lowercased MIME type, so "text/html; Charset=GBK" yields "gbk".
     */
    final static Pattern CHARSET_PATTERN = Pattern.compile("charset=([a-z0-9-]+)");

    public static String readAsString(InputStream is, String mimeType) {
        String charSet = "utf-8";
        // A null MIME type or one with no charset parameter keeps UTF-8.
        if (mimeType != null) {
            Matcher matcher = CHARSET_PATTERN.matcher(mimeType.toLowerCase());
            if (matcher.find()) {
                String tmp = matcher.group(1);
                if (tmp != null) {
                    charSet = tmp;
                }
            }
        }
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads in 1024-byte chunks until end of stream. The stream is not closed here.
            while ((len = is.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
            return outSteam.toString(charSet);
        } catch (UnsupportedEncodingException e) {
            EIMLogUtil.w(TAG, Log.getStackTraceString(e));
            // An unknown charset name falls back to the platform default charset.
            return outSteam.toString();
        } catch (IOException e) {
            EIMLogUtil.w(TAG, Log.getStackTraceString(e));
        }
        // Reached only after an IOException; any data already read is discarded.
        return "";
    }

    public static String readAsBase64(InputStream is) {
        byte[] by = readAsByteArray(is);
        // Null means reading failed. An empty stream gives an empty string instead.
        if (by == null) {
            return null;
        }
        try {
            // NO_WRAP keeps the output on one line with no line breaks.
            return Base64.encodeToString(by, Base64.NO_WRAP);
        } catch (Exception e) {
            EIMLogUtil.w(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public static byte[] readAsByteArray(InputStream is) {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
            return outSteam.toByteArray();
        } catch (UnsupportedEncodingException e) {
            EIMLogUtil.w(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            EIMLogUtil.w(TAG, Log.getStackTraceString(e));
        }
        // Any read failure discards the bytes already read.
        return null;
    }

}
