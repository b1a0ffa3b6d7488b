/*
 * Static helpers for an Android app. They cover numeric string checks, adding a clientCache
 * version to a URL embedded in a "url=" parameter, device and screen strings, keyboard, back-key
 * and top-activity helpers, duration formatting, a one-line throwable summary, a web URL whitelist
 * check, version comparison, and small text and colour conversions. Every method first asks
 * AndroidInstantRuntime.support whether $ipChange takes its key; if so, it passes its arguments to
 * ipc$dispatch and returns that result instead of running its own body. The time formatters share
 * the SECONDS_PER_* values. checkWebUrl reads NetInterface.WHITE_URL_LIST, and calls
 * updateUrlWhiteList to refresh it from settings just before scanning it.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.valravel.ebai.data.SettingsManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import p.r.o.x.y.PrivacyApi;

public class Util {

    /**
     * Checked at the start of every method with a per-method key. When support reports true, the
     * method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Unit sizes used as divisors by all the formatters below. minutes2TimeStr reuses
     * SECONDS_PER_MINUTE as the number of minutes in an hour.
     */
    private static long SECONDS_PER_DAY = 86400;
    private static long SECONDS_PER_HOUR = 3600;
    private static long SECONDS_PER_MINUTE = 60;

    /**
     * True only for a non-empty string that isNumeric accepts and whose double value is zero. For
     * example "0.00" and "-0" give true, while "0e0" gives false because isNumeric rejects
     * exponent forms.
     */
    public static boolean equalsZero(String num) {
        if (AndroidInstantRuntime.support($ipChange, "612843291")) {
            return ((Boolean) $ipChange.ipc$dispatch("612843291", new Object[]{num})).booleanValue();
        } else if (TextUtils.isEmpty(num)) {
            return false;
        } else {
            if (isNumeric(num)) {
                // -0.0 == 0.0 holds in Java, so a negative zero also counts as zero.
                return Double.valueOf(num).doubleValue() == 0.0d;
            } else {
                return false;
            }
        }
    }

    public static String spliceJumpUrlWithVersion(String jumpUrl, String version) {
        if (AndroidInstantRuntime.support($ipChange, "-35313019")) {
            return (String) $ipChange.ipc$dispatch("-35313019", new Object[]{jumpUrl, version});
        }
        int urlParamIndex = jumpUrl.indexOf("url=");
        // start and end of the encoded value of the embedded "url=" parameter
        int start = urlParamIndex > -1 ? urlParamIndex + 4 : -1;
        int end = start > -1 ? jumpUrl.indexOf("&", start) : -1;
        // Only a value followed by another '&' parameter is rewritten. If "url=" is the last
        // parameter, end is -1 and nothing changes.
        if (start > -1 && end > -1) {
            String decodedUrl;
            try {
                decodedUrl = URLDecoder.decode(jumpUrl.substring(start, end), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                decodedUrl = "";
            }
            if (!TextUtils.isEmpty(decodedUrl)) {
                String newUrl;
                if (decodedUrl.indexOf("#") > -1) {
                    String[] parts = decodedUrl.split("#", -1);
                    String fragment = !TextUtils.isEmpty(parts[1]) ? "#" + parts[1] : "";
                    if (!TextUtils.isEmpty(parts[0]) && parts[0].indexOf("?") > -1) {
                        newUrl = parts[0] + "&clientCache=" + version + fragment;
                    } else {
                        newUrl = parts[0] + "?clientCache=" + version + fragment;
                    }
                } else {
                    newUrl = decodedUrl + (decodedUrl.indexOf("?") <= -1 ? "?clientCache=" : "&clientCache=") + version;
                }
                try {
                    // The prefix up to and including "url=" and the suffix from the '&' onward are
                    // kept byte for byte. Only the parameter value is replaced.
                    return jumpUrl.substring(0, start) + URLEncoder.encode(newUrl, "UTF-8") + jumpUrl.substring(end);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return jumpUrl;
                }
            }
        }
        return jumpUrl;
    }

    /**
     * Accepts an optional minus sign, digits, and an optional fraction after the number is
     * normalised by BigDecimal. Empty input, or any input BigDecimal cannot parse such as " 5" or
     * "abc", gives false.
     */
    public static boolean isNumeric(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-1137291839")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1137291839", new Object[]{str})).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
            String plain;
            try {
                // BigDecimal's toString decides the result. "+5" becomes "5" and passes, while
                // "1e3" becomes "1E+3" and "1E-10" stays as is, so both fail the pattern.
                plain = new BigDecimal(str).toString();
            } catch (Exception e) {
                return false;
            }
            Matcher isNum = pattern.matcher(plain);
            if (!isNum.matches()) {
                return false;
            }
            return true;
        }
    }

    public static boolean isEmpty(String str) {
        if (AndroidInstantRuntime.support($ipChange, "153221697")) {
            return ((Boolean) $ipChange.ipc$dispatch("153221697", new Object[]{str})).booleanValue();
        }
        return str == null || str.length() <= 0;
    }

    public static boolean isEmpty(byte[] bytes) {
        if (AndroidInstantRuntime.support($ipChange, "-451900610")) {
            return ((Boolean) $ipChange.ipc$dispatch("-451900610", new Object[]{bytes})).booleanValue();
        }
        return bytes == null || bytes.length <= 0;
    }

    /**
     * A null view, a null Editable or zero-length text all count as empty. Whitespace-only text
     * does not.
     */
    public static boolean isEmpty(EditText editText) {
        if (AndroidInstantRuntime.support($ipChange, "959896432")) {
            return ((Boolean) $ipChange.ipc$dispatch("959896432", new Object[]{editText})).booleanValue();
        }
        return editText == null || editText.getText() == null || editText.getText().toString() == null || editText.getText().toString().length() <= 0;
    }

    public static <T> boolean isEmpty(T[] array) {
        if (AndroidInstantRuntime.support($ipChange, "1345014050")) {
            return ((Boolean) $ipChange.ipc$dispatch("1345014050", new Object[]{array})).booleanValue();
        }
        return array == null || array.length <= 0;
    }

    public static <T> boolean isEmpty(List<T> list) {
        if (AndroidInstantRuntime.support($ipChange, "-1961173464")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1961173464", new Object[]{list})).booleanValue();
        }
        return list == null || list.size() <= 0;
    }

    public static String getSystemVersion() {
        if (AndroidInstantRuntime.support($ipChange, "1973864415")) {
            return (String) $ipChange.ipc$dispatch("1973864415", new Object[0]);
        }
        // Joins the device model, the numeric SDK level and the release string with commas, for
        // example "MODEL,30,11".
        return Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    }

    /**
     * Returns width and height in pixels joined by '*', for example "1080*1920". Returns "" when
     * the context, its resources or its display metrics are null.
     */
    public static String getScreen(Context mContext) {
        if (AndroidInstantRuntime.support($ipChange, "1869187660")) {
            return (String) $ipChange.ipc$dispatch("1869187660", new Object[]{mContext});
        } else if (mContext == null || mContext.getResources() == null || mContext.getResources().getDisplayMetrics() == null) {
            return "";
        } else {
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            return mContext.getResources().getDisplayMetrics().widthPixels + "*" + height;
        }
    }

    public static void imitateSystemBack() {
        if (AndroidInstantRuntime.support($ipChange, "10986877")) {
            $ipChange.ipc$dispatch("10986877", new Object[0]);
            return;
        }
        // Instrumentation's synchronous key injection may not run on the main thread, so it runs
        // on a new thread.
        new Thread() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1788629512")) {
                    $ipChange.ipc$dispatch("-1788629512", new Object[]{this});
                    return;
                }
                // Runs asynchronously: imitateSystemBack returns as soon as the thread starts. Any
                // failure to inject the key is only printed, so the caller never learns whether
                // the back event arrived.
                try {
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void dismissInputMethod(Context mContext, View focusEditText) {
        if (AndroidInstantRuntime.support($ipChange, "-1249506435")) {
            $ipChange.ipc$dispatch("-1249506435", new Object[]{mContext, focusEditText});
            return;
        }
        // mContext must be non-null. HIDE_NOT_ALWAYS asks the keyboard to hide unless it was shown
        // explicitly by the user.
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Both arguments must be non-null.
            inputManager.hideSoftInputFromWindow(focusEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isMainThread() {
        if (AndroidInstantRuntime.support($ipChange, "1441863211")) {
            return ((Boolean) $ipChange.ipc$dispatch("1441863211", new Object[0])).booleanValue();
        }
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so such a thread reports false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isTopActivity(Activity mActivity) {
        if (AndroidInstantRuntime.support($ipChange, "-254564430")) {
            return ((Boolean) $ipChange.ipc$dispatch("-254564430", new Object[]{mActivity})).booleanValue();
        }
        // mActivity must be non-null here because getClass runs before the two-argument overload's
        // null check. The activity's runtime class name is the one compared.
        return isTopActivity(mActivity, mActivity.getClass().getName());
    }

    public static boolean isTopActivity(Activity mActivity, String className) {
        if (AndroidInstantRuntime.support($ipChange, "-194280964")) {
            return ((Boolean) $ipChange.ipc$dispatch("-194280964", new Object[]{mActivity, className})).booleanValue();
        } else if (mActivity == null || TextUtils.isEmpty(className)) {
            return false;
        } else {
            // Asks for at most one task and compares className with that task's topActivity class
            // name. An empty or null list gives false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = PrivacyApi.getRunningTasks((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE), 1);
            if (runningTaskInfoList == null || runningTaskInfoList.size() <= 0 || !className.equals(runningTaskInfoList.get(0).topActivity.getClassName())) {
                return false;
            }
            return true;
        }
    }

    public static void startSystemSettingUI(Context mContext) {
        if (AndroidInstantRuntime.support($ipChange, "715109959")) {
            $ipChange.ipc$dispatch("715109959", new Object[]{mContext});
            return;
        }
        // Opens the system's app-details settings screen for this app's own package, using a
        // "package:" URI. mContext must be non-null.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent);
    }

    public static String getUuid() {
        if (AndroidInstantRuntime.support($ipChange, "695775419")) {
            return (String) $ipChange.ipc$dispatch("695775419", new Object[0]);
        }
        // Returns a new random UUID in its standard 36-character text form on each call.
        return UUID.randomUUID().toString();
    }

    public static String seconds2Time(long second) {
        if (AndroidInstantRuntime.support($ipChange, "-805104240")) {
            return (String) $ipChange.ipc$dispatch("-805104240", new Object[]{Long.valueOf(second)});
        }
        // Prefixes one space to the padded duration text from formatTimeParts. For example 3725
        // gives " 01 小时 02 分 05 秒 ".
        return " " + formatTimeParts("", second);
    }

    /**
     * Builds the text recursively. left carries what has been formatted so far, and second carries
     * the seconds still to format. Each step strips the largest unit and recurses with the
     * remainder, ending in the seconds branch. Recursive calls always pass less than an hour, so
     * left is non-empty only below the hour branch.
     */
    private static String formatTimeParts(String left, long second) {
        String nextLeft;
        String hourText;
        if (AndroidInstantRuntime.support($ipChange, "-1830994982")) {
            return (String) $ipChange.ipc$dispatch("-1830994982", new Object[]{left, Long.valueOf(second)});
        } else if (second >= SECONDS_PER_DAY) {
            // From one day up, only days and whole hours are shown and no recursion happens. For
            // example 90000 gives "1 天 1 小时 ".
            return String.valueOf(second / SECONDS_PER_DAY) + " 天 " + (String.valueOf((second % SECONDS_PER_DAY) / SECONDS_PER_HOUR) + " 小时 ");
        } else {
            if (second >= SECONDS_PER_HOUR) {
                long hour = second / SECONDS_PER_HOUR;
                String hourDigits = String.valueOf(hour);
                if (hour < 10) {
                    hourText = "0" + hourDigits;
                } else {
                    hourText = hourDigits;
                }
                // The seconds left after whole hours, passed on as seconds.
                long remainingSeconds = second % SECONDS_PER_HOUR;
                // When fewer than 60 seconds remain, the minute branch will be skipped, so "00"
                // minutes are filled in here. For example 3605 gives "01 小时 00 分 05 秒 ".
                if (remainingSeconds < SECONDS_PER_MINUTE) {
                    hourText = hourText + " 小时 00";
                }
                // The marker test picks the suffix. A zero-minute hourText already ends in "00"
                // and only needs the minute unit, while a plain hour count needs the hour unit.
                // For example 3725 gives left "01 小时 ".
                if (hourText.contains(" 小时 ")) {
                    nextLeft = hourText + " 分 ";
                } else {
                    nextLeft = hourText + " 小时 ";
                }
                return formatTimeParts(nextLeft, remainingSeconds);
            } else if (second >= SECONDS_PER_MINUTE) {
                long minutes = second / SECONDS_PER_MINUTE;
                String minuteText = String.valueOf(minutes);
                if (minutes < 10) {
                    // Minutes are padded to two digits. For example 125 with empty left gives "02
                    // 分 ", then recursion on 5 seconds gives "02 分 05 秒 ".
                    return formatTimeParts(left + ("0" + minuteText) + " 分 ", second % SECONDS_PER_MINUTE);
                }
                return formatTimeParts(left + (minuteText + " 分 "), second % SECONDS_PER_MINUTE);
            } else {
                String secondPrefix = "";
                // With nothing formatted yet, "00 分 " is supplied so the output always has a
                // minute part. For example 7 gives "00 分 07 秒 " and 45 gives "00 分 45 秒 ".
                if (TextUtils.isEmpty(left)) {
                    if (second < 10) {
                        secondPrefix = "00 分 0";
                    } else {
                        secondPrefix = "00 分 ";
                    }
                } else if (second < 10) {
                    secondPrefix = left + "0";
                } else {
                    secondPrefix = left;
                }
                return secondPrefix + second + " 秒 ";
            }
        }
    }

    public static String seconds2TimeStr(long second) {
        if (AndroidInstantRuntime.support($ipChange, "-135675455")) {
            return (String) $ipChange.ipc$dispatch("-135675455", new Object[]{Long.valueOf(second)});
        }
        // An unpadded variant with two units at most. For example 90061 gives "1天1小时", 3725 gives
        // "1小时2分钟", 125 gives "2分钟5秒" and 0 gives "0分钟0秒". Negative input gives the fixed
        // "00分钟00秒".
        if (second >= SECONDS_PER_DAY) {
            return String.valueOf(second / SECONDS_PER_DAY) + "天" + String.valueOf((second % SECONDS_PER_DAY) / SECONDS_PER_HOUR) + "小时";
        } else if (second >= SECONDS_PER_HOUR) {
            return String.valueOf(second / SECONDS_PER_HOUR) + "小时" + String.valueOf((second % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE) + "分钟";
        } else if (second >= 0) {
            return String.valueOf(second / SECONDS_PER_MINUTE) + "分钟" + (second % SECONDS_PER_MINUTE) + "秒";
        } else {
            return "00分钟00秒";
        }
    }

    public static String minutes2TimeStr(long minute) {
        if (AndroidInstantRuntime.support($ipChange, "-1287156895")) {
            return (String) $ipChange.ipc$dispatch("-1287156895", new Object[]{Long.valueOf(minute)});
        }
        // Splits minutes into hours only when strictly above 60. For example 125 gives "2小时5分钟"
        // and 61 gives "1小时1分钟", but exactly 60 stays "60分钟".
        if (minute > SECONDS_PER_MINUTE) {
            return String.valueOf(minute / SECONDS_PER_MINUTE) + "小时" + String.valueOf(minute % SECONDS_PER_MINUTE) + "分钟";
        }
        return minute + "分钟";
    }

    public static void setTextTypeface(Context context, TextView tv, String mPath) {
        if (AndroidInstantRuntime.support($ipChange, "-993843850")) {
            $ipChange.ipc$dispatch("-993843850", new Object[]{context, tv, mPath});
        } else if (tv != null && !TextUtils.isEmpty(mPath)) {
            // Loads the typeface from the asset path on every call, with no caching. A null view
            // or empty path does nothing. Otherwise the context must be non-null, and a missing
            // asset makes createFromAsset throw, which is not caught here.
            tv.setTypeface(Typeface.createFromAsset(context.getAssets(), mPath));
        }
    }

    /**
     * Condenses a throwable into "message-topFrame". Returns null for null input, for an empty
     * stack, when the printed trace has no frame line with '(' after the first newline, or when
     * anything inside throws.
     */
    public static String parse(Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "-560739314")) {
            return (String) $ipChange.ipc$dispatch("-560739314", new Object[]{throwable});
        } else if (throwable != null) {
            try {
                // The cause, when present, supplies the message and the non-empty stack check.
                // Otherwise the throwable itself does.
                Throwable causeOrSelf = throwable.getCause();
                if (causeOrSelf == null) {
                    causeOrSelf = throwable;
                }
                StackTraceElement[] stackElements = causeOrSelf.getStackTrace();
                if (stackElements.length > 0 && stackElements[0] != null) {
                    String exceptionMessage = causeOrSelf.toString();
                    String stackMessage = "";
                    StringWriter writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    try {
                        // The frame comes from the outer throwable's own printed trace, not the
                        // cause's. So message and frame can describe different throwables.
                        throwable.printStackTrace(printWriter);
                        stackMessage = writer.toString();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        try {
                            printWriter.close();
                            writer.close();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    // If the text has "}:" past its start, the text after it is kept, trimmed.
                    // Otherwise only the part before the first ':' is kept. For example
                    // "java.lang.IllegalStateException: bad" becomes
                    // "java.lang.IllegalStateException".
                    int subStrLeftGaz = exceptionMessage.indexOf("}:");
                    if (subStrLeftGaz > 0) {
                        exceptionMessage = exceptionMessage.substring(subStrLeftGaz + 2).trim();
                    } else {
                        int subStrLeftColon = exceptionMessage.indexOf(":");
                        if (subStrLeftColon > 0) {
                            exceptionMessage = exceptionMessage.substring(0, subStrLeftColon);
                        }
                    }
                    if (!TextUtils.isEmpty(stackMessage)) {
                        // Takes the text between the first newline and the first '(' after it,
                        // which is the first "\tat" frame. For example "\n\tat
                        // com.a.B.m(B.java:10)" gives "com.a.B.m" once "\n\tat" and spaces are
                        // removed.
                        int subStrLeft = stackMessage.indexOf("\n");
                        if (subStrLeft > 0) {
                            String stackTMP = stackMessage.substring(subStrLeft);
                            int subStrRight = stackTMP.indexOf("(");
                            if (subStrRight > 0) {
                                String stackMsg = stackTMP.substring(0, subStrRight);
                                return exceptionMessage + "-" + stackMsg.replaceAll("\n\tat", "").replaceAll(" ", "");
                            }
                        }
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        return null;
    }

    public static boolean checkWebUrl(String page, String scheme) {
        if (AndroidInstantRuntime.support($ipChange, "-1688969237")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1688969237", new Object[]{page, scheme})).booleanValue();
        }
        if (StringUtils.isBlank(scheme)) {
            EBRouterUtil.logWebUrlWhiteList(page, scheme, "checkFailed");
            return false;
        }
        String trimmedScheme = scheme.trim();
        if (!trimmedScheme.startsWith("http://") && !trimmedScheme.startsWith("https://")) {
            EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkFailed");
            return false;
        }
        URI uri;
        try {
            uri = new URI(trimmedScheme);
        } catch (Exception e) {
            e.printStackTrace();
            EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkFailed");
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkFailed_null_host");
            return false;
        }
        // First list: a comma-separated setting, optionally wrapped in brackets. Entries are
        // trimmed and must equal the host exactly, so "[a.com, b.com]" allows only those two hosts
        // and not their subdomains.
        String value = SettingsManager.getInstance().getString("reach_white_url_list", "");
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("[") && value.endsWith("]")) {
                value = value.substring(1, value.length() - 1);
            }
            String[] whitelist = value.split(",");
            List<String> whiteList = new ArrayList<>();
            for (String entry : whitelist) {
                whiteList.add(entry.trim());
            }
            if (whiteList.contains(host)) {
                EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkSuccess");
                return true;
            }
        }
        // Second list: refreshed from settings just before use. Here a host matches an entry
        // exactly or as a subdomain.
        updateUrlWhiteList();
        for (String url : NetInterface.WHITE_URL_LIST) {
            // The leading dot is required for a suffix match. With entry "example.com",
            // "a.example.com" passes but "badexample.com" does not.
            if (host.endsWith("." + url) || host.equals(url)) {
                EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkSuccess");
                return true;
            }
        }
        EBRouterUtil.logWebUrlWhiteList(page, trimmedScheme, "checkFailed");
        return false;
    }

    public static void updateUrlWhiteList() {
        if (AndroidInstantRuntime.support($ipChange, "542652723")) {
            $ipChange.ipc$dispatch("542652723", new Object[0]);
            return;
        }
        // Overwrites the shared NetInterface.WHITE_URL_LIST with the comma-split setting. An empty
        // or absent setting leaves the current array untouched.
        String value = SettingsManager.getInstance().getString("white_url_list", "");
        if (!TextUtils.isEmpty(value)) {
            NetInterface.WHITE_URL_LIST = value.split(",");
        }
    }

    /**
     * Compares dot-separated versions segment by segment. Only the sign of the result is
     * meaningful: positive when version1 is newer, negative when older, zero when equal. A null
     * argument throws.
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "2088140520")) {
            return ((Integer) $ipChange.ipc$dispatch("2088140520", new Object[]{version1, version2})).intValue();
        } else if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        } else {
            String[] array1 = version1.split("\\.");
            String[] array2 = version2.split("\\.");
            int arrayIndex = 0;
            int diff = 0;
            int minLen = Math.min(array1.length, array2.length);
            while (true) {
                if (arrayIndex >= minLen) {
                    break;
                }
                // Within a segment, the longer one wins before any character comparison, so digit
                // segments compare numerically without parsing. For example "1.10" vs "1.9" gives
                // 1, and "2.0" vs "10.0" gives -1.
                diff = array1[arrayIndex].length() - array2[arrayIndex].length();
                if (diff != 0) {
                    break;
                }
                diff = array1[arrayIndex].compareTo(array2[arrayIndex]);
                if (diff != 0) {
                    break;
                }
                arrayIndex++;
            }
            if (diff != 0) {
                return diff;
            }
            // When all shared segments are equal, the version with more segments is greater. For
            // example "1.2" vs "1.2.0" gives -1.
            return array1.length - array2.length;
        }
    }

    public static SpannableString changTVsize(String text) {
        if (AndroidInstantRuntime.support($ipChange, "167955088")) {
            return (SpannableString) $ipChange.ipc$dispatch("167955088", new Object[]{text});
        }
        SpannableString ss = new SpannableString(text);
        if (text.contains(".")) {
            // Shrinks the text from the first '.' to the end to half size, e.g. the ".50" of
            // "12.50". text must be non-null.
            ss.setSpan(new RelativeSizeSpan(0.5f), text.indexOf("."), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Turns "0x"-prefixed colour strings into '#' form, for example "0xFF0000" becomes "#FF0000".
     * Every "0x" occurrence is replaced. Empty or null input gives "#000000", and any other string
     * is returned unvalidated.
     */
    public static String colorConversion(String mColor) {
        if (AndroidInstantRuntime.support($ipChange, "-895874279")) {
            return (String) $ipChange.ipc$dispatch("-895874279", new Object[]{mColor});
        } else if (TextUtils.isEmpty(mColor)) {
            return "#000000";
        } else {
            if (mColor.contains("0x")) {
                return mColor.replace("0x", "#");
            }
            return mColor;
        }
    }
}
