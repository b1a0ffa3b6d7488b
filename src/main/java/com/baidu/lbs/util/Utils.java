/*
 * Static helpers for an Android app. They cover screen size and dp/px conversion, image URL
 * rewriting, network, GPS and permission checks, keyword highlighting in a TextView, decimal-exact
 * arithmetic, size and sample-ratio math, date formatting and small string transforms. No helper
 * calls another, and none needs calls in a set order. The shared state is the single static date
 * formatter, whose pattern and time zone each timeToDate call overwrites. The app-wide context
 * from DuApp is used by the version-name and GPS helpers; every other helper works only on its
 * arguments.
 */
package com.baidu.lbs.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.xinlingshou.app.DuApp;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class Utils {

    /**
     * Shared by every timeToDate call; the pattern given here is replaced on first use, so the
     * formatter keeps whatever pattern the latest call applied.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
            .getDefault());
    /** 图片宽度tag */
    public static final String PIC_WIDTH_TAG = "<wm[width]wm>";
    /** 图片高度tag */
    public static final String PIC_HEIGHT_TAG = "<wm[height]wm>";

    /**
     * Base of the thumbnail service used when an image URL carries no size placeholders; query
     * parameters are appended directly after the trailing question mark.
     */
    private static final String THUMBNAILS_URL = "http://webmap1.map.bdimg.com/maps/services/thumbnails?";

    /**
     * Result codes of checkNetStatus; that method returns only 0, 1 or 2, never
     * MOBILE_CONNECTED_UNDER_3G.
     */
    public static final int DISCONNECTED_NETWORK = 0x00;

    public static final int MOBILE_CONNECTED = 0x01;

    public static final int WIFI_CONNECTED = 0x02;

    public static final int MOBILE_CONNECTED_UNDER_3G = 0x03;

    /**
     * Returns an empty string rather than null when the version lookup throws.
     */
    public static String getVersionName() {
        String appVersionName = "";
        try {
            appVersionName = DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * 获取屏幕宽
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Stays 0 when the context is null or resources are unavailable, because the exception is
        // swallowed.
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {

        }
        return width;
    }

    /**
     * 获取屏幕高
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Falls back to 0 under the same conditions as getScreenWidth.
        int screenHeight = 0;
        try {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
        }
        return screenHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        int px = 0;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds positive values to the nearest pixel; for
            // example, 10.5 dp at density 3 gives 31.5 + 0.5 = 32.
            px = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
        }
        return px;
    }

    /**
     * 重写URL
     *
     * @param width
     * @param height
     * @return
     */
    public static String convertURLNew(String url, int width, int height) {
        String newUrl = "";
        if (!TextUtils.isEmpty(url)) {
            // Either placeholder is enough to take this branch, and both are substituted; a URL
            // with only one simply has the other replace call do nothing.
            if (url.contains(PIC_WIDTH_TAG) || url.contains(PIC_HEIGHT_TAG)) {
                url = url.replace(PIC_WIDTH_TAG, String.valueOf(width)).replace(PIC_HEIGHT_TAG,
                        String.valueOf(height));
                newUrl = url;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(THUMBNAILS_URL);
                sb.append("align=middle,middle");
                sb.append("&width=").append(width);
                sb.append("&height=").append(height);
                sb.append("&quality=80");
                // The source URL is percent-encoded so its own query characters do not split the
                // thumbnail service's query string.
                sb.append("&src=").append(Uri.encode(url));
                newUrl = sb.toString();
            }
        } else {
            // An empty or null URL is returned unchanged, so null stays null.
            newUrl = url;
        }
        return newUrl;
    }

    /***
     * 重写大图URL
     *
     * @param width
     * @param height
     * @return
     */
    public static String convertURLBigPic(String url, int width, int height) {
        String newUrl = "";
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(PIC_WIDTH_TAG) || url.contains(PIC_HEIGHT_TAG)) {
                // Placeholder URLs containing "webmap" get a fixed 800x600; only other placeholder
                // URLs use the width and height arguments.
                if (url.contains("webmap")) {
                    url = url.replace(PIC_WIDTH_TAG, "800").replace(PIC_HEIGHT_TAG, "600");
                } else {
                    url = url.replace(PIC_WIDTH_TAG, String.valueOf(width))
                            .replace(PIC_HEIGHT_TAG, String.valueOf(height));
                }
                newUrl = url;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(THUMBNAILS_URL);
                sb.append("align=middle,middle");
                // URLs without placeholders are always wrapped at a fixed 800x600, so the
                // arguments are ignored here.
                sb.append("&width=800");
                sb.append("&height=600");
                sb.append("&quality=80");
                sb.append("&src=").append(Uri.encode(url));
                newUrl = sb.toString();
            }
        } else {
            newUrl = url;
        }
        return newUrl;
    }

    /**
     * 检测网络状态
     *
     * @param context
     * @return
     */
    public static int checkNetStatus(Context context) {
        // The result stays MOBILE_CONNECTED when the context is null, so callers get "connected"
        // without any check being made.
        int flag = MOBILE_CONNECTED;
        if (context != null) {
            ConnectivityManager conManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile is checked before Wi-Fi, so a device with both up reports MOBILE_CONNECTED; a
            // CONNECTING state already counts as connected.
            NetworkInfo gprs = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprs != null) {
                NetworkInfo.State gprsState = gprs.getState();
                if (gprsState == NetworkInfo.State.CONNECTED || gprsState == NetworkInfo.State.CONNECTING) {
                    return flag;
                }
            }
            NetworkInfo wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                NetworkInfo.State wifiState = wifi.getState();
                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    flag = WIFI_CONNECTED;
                    return flag;
                }
            }
            // 网络未连接
            flag = DISCONNECTED_NETWORK;
        }
        return flag;
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideInputMethod(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A window token can only be taken from a focused view, so the keyboard is left alone
            // when nothing has focus.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 从 pageView 中取得字符串参数
     *
     * @param pageView
     * @param attrName
     * @return
     */
    public static String getValue(JSONObject pageView, String attrName) {
        if (pageView != null && !TextUtils.isEmpty(attrName)) {
            // optString returns an empty string for a missing key, so the result is never null.
            return pageView.optString(attrName);
        }
        return "";
    }

    public static double add(double v1, double v2) {
        // Building each BigDecimal from the value's decimal string makes the sum decimal-exact;
        // for example, 0.1 + 0.2 gives 0.3 instead of the plain double result 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static float add(float v1, float v2) {
        // The float version uses the same string conversion, so 0.1f + 0.2f yields 0.3f.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * 验证集合是否为空
     *
     * @param list
     * @return
     */
    public static <T> boolean isListEmpty(List<T> list) {
        boolean result = true;
        // A null list and a zero-size list both count as empty.
        if (list != null && list.size() > 0) {
            result = false;
        }
        return result;
    }

    /**
     * 验证字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(char[] pwdStr) {
        // Null and zero-length arrays count as empty; the array itself is not modified.
        return pwdStr == null || pwdStr.length <= 0;
    }


    /**
     * 保证返回空串 ""
     *
     * @param str
     * @return
     */
    public static String safe(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    public static String safeIntToString(int intValue) {
        String text;
        // Zero maps to an empty string, so a 0 count shows as blank instead of "0".
        if (intValue == 0) {
            text = "";
        } else {
            text = String.valueOf(intValue);
        }
        return text;
    }

    /**
     * 保证返回空串 "0"
     *
     * @param str
     * @return
     */
    public static String safeZero(String str) {
        if (str == null) {
            return "0";
        }
        return str;
    }

    /**
     * 因为兼容 android version=4 所以这个要用他了
     *
     * @param v
     * @param drawable
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static void setBackground(View v, Drawable drawable) {
        // Above API 15 the non-deprecated setBackground is used; older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest like dip2px, but throws on a null context instead of returning 0; for
        // example, 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据输入的关键字，高亮显示TextView
     *
     * @param context      上下文
     * @param tv           TextView
     * @param originalText 原始内容
     * @param keyWord      关键字
     */
    public static void setHightLightText(Context context, TextView tv, String originalText, String keyWord,
                                         int normalColor, int highLightColor) {
        // Nothing is changed when the text is empty but the keyword is not; an empty keyword shows
        // the text plainly in the normal color.
        if (!TextUtils.isEmpty(originalText) && !TextUtils.isEmpty(keyWord)) {
            if (originalText.contains(keyWord)) {
                // indexOf finds only the first occurrence, so later repeats of the keyword stay in
                // the normal color.
                int startIndex = originalText.indexOf(keyWord);
                int endIndex = startIndex + keyWord.length();
                SpannableStringBuilder sp = new SpannableStringBuilder(originalText);
                // In this overload both colors are resource ids resolved through the context, not
                // color values.
                ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(highLightColor));
                sp.setSpan(color, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (tv != null) {
                    tv.setTextColor(context.getResources().getColor(normalColor));
                    tv.setText(sp);
                }
            } else {
                tv.setTextColor(context.getResources().getColor(normalColor));
                tv.setText(originalText);
            }
        } else if (TextUtils.isEmpty(keyWord)) {
            tv.setTextColor(context.getResources().getColor(normalColor));
            tv.setText(originalText);
        }
    }

    /**
     * 根据输入的关键字，高亮显示TextView
     *
     * @param context      上下文
     * @param tv           TextView
     * @param originalText 原始内容
     * @param keyWord      关键字
     */
    public static void setHightLightText(Context context, TextView tv, int normalColor, int
            highLightColor, String originalText, String keyWord) {
        if (!TextUtils.isEmpty(originalText) && !TextUtils.isEmpty(keyWord)) {
            if (originalText.contains(keyWord)) {
                int startIndex = originalText.indexOf(keyWord);
                int endIndex = startIndex + keyWord.length();
                SpannableStringBuilder sp = new SpannableStringBuilder(originalText);
                // This overload takes ready color ints, so no context lookup is made for either
                // color.
                ForegroundColorSpan color = new ForegroundColorSpan(highLightColor);
                sp.setSpan(color, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (tv != null) {
                    tv.setTextColor(normalColor);
                    tv.setText(sp);
                }
            } else {
                tv.setTextColor(normalColor);
                tv.setText(originalText);
            }
        } else if (TextUtils.isEmpty(keyWord)) {
            tv.setTextColor(normalColor);
            tv.setText(originalText);
        }
    }

    /**
     * 通过判断Y坐标判断落点所在view
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isViewTouched(View v, MotionEvent event) {
        if (v == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        // Window coordinates are compared against raw screen coordinates, so the two match only
        // when the window starts at the screen origin.
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        // Both axes are checked with strict inequalities, so a touch exactly on an edge counts as
        // outside.
        if (event.getRawX() > left && event.getRawX() < right
                && event.getRawY() > top && event.getRawY() < bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bitmap to Bytes
     *
     * @param bm
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 检查权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = true;
        // Apps targeting API 23 or higher check the runtime grant through ContextCompat; older
        // targets go through PermissionChecker.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) { // targetSdkVersion >= 23(6.0), 需使用新API
            if (ContextCompat.checkSelfPermission(context,
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有该权限
                result = false;
            }
        } else { // targetSdkVersion < 23, 需使用旧API
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有该权限
                result = false;
            }
        }
        return result;
    }

    /**
     * 把字节大小总计为MB单位，保留两位小数
     *
     * @param byteSize 字节大小
     * @return MB大小
     */
    public static float bytes2MB(long byteSize) {
        BigDecimal b1 = new BigDecimal(byteSize);
        BigDecimal b2 = new BigDecimal(1024 * 1024);
        // Divides by 1048576 and keeps two decimals, rounding away from zero; for example,
        // 1,500,000 bytes is 1.43051..., which becomes 1.44.
        return b1.divide(b2, 2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * 获取缩放系数
     *
     * @param width
     * @param height
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A non-positive requested size leaves the ratio at 1, which also avoids dividing by zero.
        if (reqWidth > 0 && reqHeight > 0) {
            if (height > reqHeight || width > reqWidth) {
                // The variable names are crossed, but the code divides width by requested width
                // and height by requested height.
                final float heightRatio = (float) width / (float) reqWidth;
                final float widthRatio = (float) height / (float) reqHeight;
                inSampleSize = Math.round(widthRatio);
                final int sizeRatio = Math.round(heightRatio);
                // The smaller rounded ratio is kept; for example, 4000x2000 to 1000x1000 gives
                // ratios 4 and 2, so the result is 2. A 1100-wide source against 1000 rounds 1.1
                // down to 1.
                inSampleSize = inSampleSize < sizeRatio ? inSampleSize : sizeRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * 类型转换
     *
     * @param intString
     * @return
     */
    public static int parseInt(String intString) {
        int intValue = 0;
        try {
            // Null, empty or non-numeric input all yield 0, so a parsed "0" cannot be told apart
            // from a failure.
            intValue = Integer.parseInt(intString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intValue;
    }

    /**
     * 将时间转换为时间字符串
     * 注意：该方法不可多线程调用
     *
     * @param time    时间戳
     * @param pattern 时间格式
     * @return 时间字符串
     */
    public static String timeToDate(long time, String pattern) {
        // The time is milliseconds since the epoch, and it is always rendered in GMT+8 whatever
        // the device zone.
        DATE_FORMAT.applyPattern(pattern);
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String formatDate;
        try {
            formatDate = DATE_FORMAT.format(new Date(time));
        } catch (Exception e) {
            // Formatting failures produce an empty string instead of propagating.
            formatDate = "";
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 判断是否开启了GPS
     *
     * @return
     */
    public static boolean isGPSEnabled() {
        // Returns false when no application context exists yet or the location service is
        // unavailable.
        if (DuApp.getAppContext() == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) DuApp.getAppContext().getSystemService(Context
                .LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }


    /**
     * 始终按 oppo R 系列处理
     *
     * @return 固定为 true
     */
    public static boolean isOppoRSeries() {
        // Constant result; callers branching on it always take the R-series path.
        return true;
    }

    /**
     * 计算一个字符串中的中文个数
     *
     * @param str
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Integer getChinaCharNum(String str) {
        Integer chineseCharCount = 0;
        try {
            char[] ch = str.toCharArray();
            for (char c : ch) {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                // The listed blocks include general and CJK punctuation and fullwidth forms, so
                // characters such as a fullwidth comma are counted along with ideographs.
                if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                        || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                        || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                        || ub == Character.UnicodeBlock.VERTICAL_FORMS
                        || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                        || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                        || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                        || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                    chineseCharCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null input makes toCharArray throw, which is caught here, so callers must handle a
            // null count.
            chineseCharCount = null;
        }
        return chineseCharCount;
    }

    /**
     * 因为Log.i 有长度限制，所以自己封装Log输出类
     */
    public static void printLongLog(String TAG, String ss) {
        //剩下的字符串大于3072，显示3072，并且剩余字符串循环判断
        while (ss.length() > 3072) {
            // Each pass logs the first 3072 characters and keeps the rest; a 7000-character string
            // is logged as 3072, 3072 and then 856.
            Log.i(TAG, ss.substring(0, 3072));
            ss = ss.substring(3072);
        }
        //剩下的字符串不超过3072的时候，全部打印
        Log.i(TAG, ss);
    }

    public static String addStarFonPhone(String phone){
        String outStr = "";
        // Null or empty input gives an empty string rather than null.
        if(TextUtils.isEmpty(phone)){
            return outStr;
        }
        // Strings shorter than 11 characters are returned unmasked.
        if (phone.length()<11){
            return phone;
        }
        StringBuffer ss = new StringBuffer();
        // Keeps the first three characters, replaces indexes 3 to 6 with four asterisks, and keeps
        // everything from index 7; for example, "abcdefghijk" becomes "abc****hijk". A
        // 12-character input keeps five trailing characters.
        ss.append(phone.substring(0,3)).append("****").append(phone.substring(7));
        return ss.toString();
    }

    /**
     * 全角转半角
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // Throws on null input; characters outside the handled ranges are copied unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            // The fullwidth (ideographic) space 12288 becomes an ordinary space 32, separately
            // from the offset rule below.
            if (c[i] == 12288) {
                c[i] = (char) 32;

                continue;
            }if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
