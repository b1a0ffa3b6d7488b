/*
 * Static helpers for the IM UI: string null handling, dp/px conversion, soft keyboard control,
 * timestamped temp files, named thread factories, MD5 hex digests, Unicode escape decoding, map
 * lookups with defaults, clipboard copy, and a click debounce. The only shared mutable state is
 * lastShakeClickTime, which the antiShakeCheck overloads read and write under the Utils class
 * lock.
 */
package me.ele.im.uikit.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {
    public static final int SHAKE_CLICK_DELAY_TIME = 500;

    private Utils() {
    }

    /**
     * 比较两个String
     * 与String.equals(String)不一样
     * 如果两个String都为null，则相等
     */
    public static boolean checkStringEq(String a, String b) {
        return (a == null && b == null) || (a != null && b != null && a.equals(b));
    }

    public static String checkNull(String s) {
        return checkNull(s, "");
    }

    /**
     * A null replacement is itself mapped to "", so this method never returns null.
     */
    public static String checkNull(String s, String nullPreplace) {
        return s == null ? checkNull(nullPreplace) : s;
    }

    public static int dp2px(Context loginContext, float dp) {
        // The cast truncates rather than rounds: at density 1.5, 3 dp gives 4.5 px, which becomes
        // 4.
        return (int) dp2pxFloat(loginContext, dp);
    }
    public static float dp2pxFloat(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale);
    }

    public static float px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (px / scale);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static File createFile(Context context, String prefix, String suffix) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
            String time = sdf.format(new Date());
            // The name is prefix, a dash and the local time, such as "img-20240101-120000".
            // createTempFile then adds random characters and the suffix, so two calls in the same
            // second still get different files. Any exception returns null.
            String fileName = prefix + "-" + time;
            return File.createTempFile(fileName, suffix, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ThreadFactory newThreadFactory(final String name) {
        return new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                // Threads are non-daemon, and every thread from one factory carries the same name.
                thread.setDaemon(false);
                return thread;
            }
        };
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" instead of
                // "ffffffff". The padding loop turns 0x05 into "05", which keeps the result at 32
                // hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, including a null input, so callers must handle null.
        return null;
    }

    public static String convertUnicode(CharSequence text) {
        StringBuffer ret = new StringBuffer();

        Pattern pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4,4})\\b");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            matcher.appendReplacement(ret, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(ret);

        return ret.toString();
    }

    public static <T> T getMapValue(Map<String, T> map, String key, T defaultVal) {
        // An empty key, a null map or a null stored value all give defaultVal, so a key mapped to
        // null behaves like a missing key.
        if (map != null && !TextUtils.isEmpty(key)) {
            T val = map.get(key);
            if (val != null) {
                return val;
            }
        }
        return defaultVal;
    }

    /**
     * Failures, including a null clipboard service, are swallowed silently.
     */
    public static void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("label", text);
            myClipboard.setPrimaryClip(myClip);
        } catch (Throwable e) {
        }
    }

    public static boolean antiShakeCheck() {
        return antiShakeCheck(SHAKE_CLICK_DELAY_TIME);
    }

    private static long lastShakeClickTime = 0L;

    /**
     * Returns true when the call should be ignored. With intervalMillis 500 and the last accepted
     * call at 1000, a call at 1400 gives true and leaves the timestamp unchanged. A call at 1600
     * gives false and records 1600. Because the timestamp starts at 0, the first call always gives
     * false.
     */
    public static boolean antiShakeCheck(long intervalMillis) {
        synchronized (Utils.class) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if ((currentTimeMillis - lastShakeClickTime) > intervalMillis) {
                lastShakeClickTime = currentTimeMillis;
                return false;
            }
            return true;
        }
    }
}
