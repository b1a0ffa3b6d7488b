package me.ele.pkg_sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import me.ele.pkg_sdk.PkgSDK;

/**
 * Digests, url and date rules, and small helpers of the package kit.
 */
public class CommonUtils {

    /** The lowercase hex MD5 of the text (UTF-8). */
    public static String MD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The file name a cache keeps an entry under: the hex MD5 of its key (the key itself if MD5 is missing). */
    public static String getMD5CacheKey(String key) {
        try {
            return MD5(key);
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /** The Content-MD5 header value of a body: the base64 of its MD5 digest (RFC 1864). */
    public static String contentMD5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** True when both urls name the same resource: same host and path; scheme, query and a trailing "/" aside. */
    public static boolean isSameUrl(Uri a, Uri b) {
        if (a == null || b == null) {
            return false;
        }
        return TextUtils.equals(lower(a.getHost()), lower(b.getHost())) && TextUtils.equals(trimPath(a.getPath()), trimPath(b.getPath()));
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.US);
    }

    private static String trimPath(String path) {
        if (path == null) {
            return "";
        }
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** True when the app is a debuggable build. */
    public static boolean isApkDebug() {
        Context context = PkgSDK.context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getErrorMsg(Throwable e) {
        return e == null ? "" : e.toString();
    }

    /** An HTTP date ("Wed, 21 Oct 2015 07:28:00 GMT"), or null when it isn't one. */
    public static Date parseGMTDateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The user agent of the kit's requests: the system's, then the kit and its version. */
    public static String assembleUserAgent() {
        String system = System.getProperty("http.agent");
        if (TextUtils.isEmpty(system)) {
            system = "Android/" + Build.VERSION.RELEASE;
        }
        return system + " PkgSDK/" + PkgSDK.BUILD_VERSION;
    }

    /** The JSON object of the text, or null when it is empty or not one. */
    public static JSONObject stringToJSONObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Throwable e) {
            return null;
        }
    }
}
