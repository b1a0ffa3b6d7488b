/*
 * Static helpers for the app's text handling: number and money formatting, email and mobile-number
 * checks, blank handling, clipboard copying, small HTML snippets and resource lookups. Most of the
 * code converts between epoch-second timestamps, Date objects and strings in a few fixed patterns.
 * Every conversion builds a new SimpleDateFormat in the default locale and time zone, so no
 * formatter state is shared between calls. Parsing helpers catch exceptions and return null, and
 * callers such as getBegin and dataFormat build on those nulls.
 */
package me.ele.napos.utils;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import me.ele.napos.utils.app.TrojanApplication;
import me.ele.napos.utils.debug.DebugLogger;

/**
 * 字符串处理工具类.
 *
 */
public class StringUtil {

    public static final String MM_DD = "MM月dd日";
    public static final String HH_MM = "HH:mm";

    private static final String DATE_TIME_SECONDS_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_TIME_MINUTES_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_ONLY_FORMAT = "yyyy-MM-dd";
    private static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";
    private static final long HOURS_PER_DAY = 24L;

    private static final String UNDERLINE_TAG_OPEN = "<u>";
    private static final String DAYS_AGO_SUFFIX = "天前";

    /**
     * Millisecond spans that friendlyFormat divides elapsed time by; int arithmetic is enough
     * because only same-day differences reach them.
     */
    private static final int ONE_MINUTE_MILLIS = 60 * 1000;
    private static final int ONE_HOUR_MILLIS = ONE_MINUTE_MILLIS * 60;
    private static final long MILLIS_PER_SECOND = 1000L;
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final int INT_FIVE = 5;

    private static final int INT_TEN = 10;
    private static final String EMAIL_PATTERN =
            "([_A-Za-z0-9-]+)(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*"
                    + "(\\.[A-Za-z]{2,})";
    /**
     * Accepts exactly eleven digits with a leading 1, such as "13800000000"; spaces or a "+86"
     * prefix fail.
     */
    private static final String CELL_PHONE_PATTERN = "^1\\d{10}$";
    private static final int INT_THREE = 3;

    private StringUtil() {
    }

    /**
     * double 转换 保留两位小数
     */
    public static String formatDouble(double d) {
        // Uses the default locale and rounds half-up, keeping trailing zeros, so 3.5 gives "3.50"
        // and 2.345 gives "2.35" where the locale uses a dot separator.
        return String.format("%.2f", d);
    }

    /**
     * string 转换 保留两位小数
     */
    public static String formatDouble(String s) {
        String price = "0.00";
        if (isBlank(s)) {
            price = "0.00";
        } else {
            price = s;
        }
        // "###0.##" rounds half-even to at most two decimals and drops trailing zeros, so "3.50"
        // becomes "3.5" and a blank input becomes "0". A non-numeric string throws
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("###0.##");
        return df.format(Double.parseDouble(price));
    }

    public static String formatMoney(Context context, double d) {
        // Prefixes the currency symbol from string resources and drops trailing zeros, so 12.50
        // becomes the symbol followed by "12.5".
        return context.getResources().getString(R.string.utils_special_money_symbol) + new DecimalFormat(
                "###0.##").format(d);
    }



    /**
     * double 转换 保留无小数
     */
    public static String formatDoubleNoPoint(double d) {
        // The "####" pattern rounds half-even to a whole number, so 2.5 gives "2" and 3.5 gives
        // "4".
        return new DecimalFormat("####").format(d);
    }

    /**
     * 验证邮箱地址是否合法
     */
    public static boolean isEmail(String strEmail) {

        if (isBlank(strEmail)) {
            return false;
        }
        return Pattern.matches(EMAIL_PATTERN, strEmail);

    }

    /**
     * 手机号码验证
     */
    public static boolean isCellPhone(String str) {

        if (isBlank(str)) {
            return false;
        }
        return Pattern.matches(CELL_PHONE_PATTERN, str);

    }

    public static boolean isNotBlank(String str) {

        return !isBlank(str);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String str) {
        boolean isBlank = false;
        // trim() removes all leading and trailing characters up to the space character, so tabs or
        // newlines alone count as blank.
        if (str == null || "".equals(str.trim())) {
            isBlank = true;
        }
        return isBlank;
    }

    /**
     * 去掉字符串首尾的空格
     */
    public static String trim(String str) {
        // Null and empty input come back unchanged rather than being turned into "".
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.trim();
    }



    /**
     * 数字<10 前面带0
     */
    private static String padTwoDigits(int number) {
        // Pads single digits to two characters, so 7 becomes "07" and getTimeString(9, 5) becomes
        // "09:05".
        return (number < 10 ? "0" + number : number + "");
    }

    /**
     * 获取时间字符串
     */
    public static String getTimeString(int hour, int minute) {
        return padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }

    public static String charArray2String(char[] carr) {
        StringBuilder builder = new StringBuilder();
        for (char c : carr) {
            builder.append(c);
        }

        return builder.toString();
    }

    /**
     * 将空格转换成 _
     */
    public static String removeSpace(String str) {
        // Each run of whitespace becomes one underscore, so "a  b\tc" gives "a_b_c"; a null
        // argument throws NullPointerException.
        return str.replaceAll("\\s+", "_");
    }

    /**
     * 复制到剪切板
     */
    public static void copyToClipboard(Context context, String text) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Devices below API 11 only have the text-based ClipboardManager imported above. Newer
        // ones take a ClipData whose label is "label".
        if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 每个时间段占一行，起止时间之间用"-"连接
     */
    public static String makeTimeListWithLine(List<List<String>> timeList) {
        String ret = "";
        // Each inner list must hold at least two entries, start and end. For
        // [["09:00","12:00"],["14:00","18:00"]] the result is "09:00-12:00\n14:00-18:00", with no
        // newline after the last entry. An empty list gives "".
        for (int i = 0; i < timeList.size(); i++) {
            List<String> times = timeList.get(i);
            if (i == timeList.size() - 1) {
                ret = ret + times.get(0) + "-" + times.get(1);
            } else {
                ret = ret + times.get(0) + "-" + times.get(1) + "\n";
            }
        }
        return ret;
    }

    /**
     * 切割字符串，以","分隔,增加下横线
     */
    public static String makeLineOfString(String string) {
        String ret = "";
        // "a,b" yields "<u>a</u> , <u>b</u>  ". An empty string still splits into one empty part
        // and gives "<u></u>  ". Trailing empty parts are dropped by split.
        String[] strings = string.split(",");
        int length = strings.length;
        for (int i = 0; i < length; i++) {
            if (i != length - 1) {
                ret = ret + UNDERLINE_TAG_OPEN + strings[i] + "</u> , ";
            } else {
                ret = ret + UNDERLINE_TAG_OPEN + strings[i] + "</u>  ";
            }
        }
        return ret;
    }


    /**
     * 时间友好化
     */
    public static String friendlyFormat(long timestamp) {
        // The timestamp is in seconds. orderTime has the form "yyyy-MM-dd HH:mm", so cutting off
        // its first five characters leaves "MM-dd HH:mm" for days other than today.
        String orderTime = StringUtil.getTimeFromStamp(timestamp);
        Date date = new Date(timestamp * MILLIS_PER_SECOND);
        Calendar cal = getCal();
        String today = new SimpleDateFormat(DATE_ONLY_FORMAT).format(cal.getTime());
        String someDayTime = new SimpleDateFormat(DATE_ONLY_FORMAT).format(date);
        if (today.equals(someDayTime)) {
            // Integer division truncates. 3h 20m ago gives "3小时20分钟前", exactly 3h gives "3小时前",
            // 90s gives "刚刚" and 5m gives "5分钟前". A later time on the same day gives a negative or
            // zero difference and also falls to "刚刚".
            int differHour = (int) ((cal.getTimeInMillis() - date.getTime()) / ONE_HOUR_MILLIS);
            if (differHour > 0) {
                int differMinutes = (int) (
                        (cal.getTimeInMillis() - date.getTime() - differHour * ONE_HOUR_MILLIS) / ONE_MINUTE_MILLIS);
                if (differMinutes == 0) {
                    return differHour + "小时前";
                } else {
                    return differHour + "小时" + differMinutes + "分钟前";
                }
            } else {
                int differMinutes = (int) ((cal.getTimeInMillis() - date.getTime()) / ONE_MINUTE_MILLIS);
                if (differMinutes < 2) {
                    return "刚刚";
                } else {
                    return differMinutes + "分钟前";
                }
            }
        } else {
            return orderTime.substring(INT_FIVE, orderTime.length());
        }
    }

    public static String formatOrderTime(String timeStr) {
        String ret = null;
        if (StringUtil.isNotBlank(timeStr)) {
            try {
                // Swapping the "T" separator for a space lets server strings like
                // "yyyy-MM-ddTHH:mm:ss" parse. parse(String) may stop before the end of the text,
                // so extra trailing text such as fractional seconds is ignored. Blank or
                // unparseable input returns null.
                timeStr = timeStr.replace("T", " ");
                Date date = new SimpleDateFormat(DATE_TIME_SECONDS_FORMAT).parse(timeStr);
                ret = new SimpleDateFormat(MONTH_DAY_TIME_FORMAT).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static String formatLocalDataTime(String timeStr, String format) {
        String ret = null;
        if (StringUtil.isNotBlank(timeStr)) {
            try {
                timeStr = timeStr.replace("T", " ");
                Date date = new SimpleDateFormat(DATE_TIME_SECONDS_FORMAT).parse(timeStr);
                // An invalid format pattern throws inside the try, so it also ends in a null
                // result.
                ret = new SimpleDateFormat(format).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 通过后台返回的时间 得到当地时间 yyyy-MM-dd HH:mm:ss
     */
    public static Date formatLocalDataTime(String timeStr) {
        Date ret = null;
        if (StringUtil.isNotBlank(timeStr)) {
            try {
                timeStr = timeStr.replace("T", " ");
                ret = new SimpleDateFormat(DATE_TIME_SECONDS_FORMAT).parse(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Date getBegin(Date curDate) {
        // Gets local midnight by formatting only the date part and parsing it back with a zero
        // time. A null date becomes "null 00:00:00", which fails to parse, so the result is null.
        String date = dateToStr(curDate);
        date += " 00:00:00";
        return strToTime(date);
    }

    public static Date getDate() {
        return new Date();
    }

    public static Calendar getCal() {
        return Calendar.getInstance();
    }

    public static String dateToStr(Date date) {
        if (date != null) {
            return new SimpleDateFormat(DATE_ONLY_FORMAT).format(date);
        }
        return null;
    }

    // 显示时间
    public static String timeToStr(Date time) {
        if (time != null) {
            return new SimpleDateFormat(DATE_TIME_SECONDS_FORMAT).format(time);
        }
        return null;
    }

    public static Date strToDate(String str) {
        Date date = null;
        try {
            date = new SimpleDateFormat(DATE_ONLY_FORMAT).parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date strToTime(String str) {
        Date date = null;
        try {
            date = new SimpleDateFormat(DATE_TIME_SECONDS_FORMAT).parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getTimeFromStamp(long timeStamp) {
        return getTimeFromStamp(DATE_TIME_MINUTES_FORMAT, timeStamp);
    }

    public static String getTimeFromStamp(String format, long timeStamp) {
        String timeString = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The argument is in epoch seconds and is scaled to milliseconds before formatting; a
            // bad pattern is caught and yields null.
            timeString = sdf.format(timeStamp * MILLIS_PER_SECOND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    public static String dataFormat(long timeStamp) {
        // Formats and reparses at second precision to get a Date. If formatting failed, the null
        // time string is returned as is.
        String time = getTimeFromStamp(DATE_TIME_SECONDS_FORMAT, timeStamp);
        Date treTime = strToTime(time);
        if (treTime == null) {
            return time;
        }

        // 得到当前 00 点钟时间戳
        Calendar calendar = getCal();
        // Milliseconds are not cleared, so the midnight mark keeps the current millisecond part;
        // this only shifts diff by under a second.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // 之前减去今天的 差值
        long diff = calendar.getTimeInMillis() - treTime.getTime();

        String nowTimeShort = new SimpleDateFormat(DATE_ONLY_FORMAT).format(new Date());
        String treTimeShort = new SimpleDateFormat(DATE_ONLY_FORMAT).format(treTime);
        if (nowTimeShort.equals(treTimeShort)) {
            return new SimpleDateFormat(HH_MM).format(treTime);
        } else {
            // diff is measured from today's midnight back to the time, then one is added.
            // Yesterday at 15:00 gives 9h, so 0 days and "1天前". Two days back at 10:00 gives 38h,
            // so 1 day and "2天前". Times after today give a negative diff and "1天前".
            long days = toDays(diff);
            days = days > 0 ? 1 + days : 1;
            return days + DAYS_AGO_SUFFIX;
        }
    }

    private static long toSeconds(long date) {
        return date / MILLIS_PER_SECOND;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / SECONDS_PER_MINUTE;
    }

    private static long toHours(long date) {
        // Minutes divided by 60 give hours, so the chain turns milliseconds into whole days with
        // each step truncating.
        return toMinutes(date) / SECONDS_PER_MINUTE;
    }

    private static long toDays(long date) {
        return toHours(date) / HOURS_PER_DAY;
    }

    public static String getColorHtmlFromStr(String color, String str) {
        // Both values are inserted as given, with no escaping, so quotes or tags in them pass
        // straight into the markup.
        return "<font color=\"" + color + "\">" + str + "</font>";
    }

    /**
     * Returns either the passed in CharSequence, or if the CharSequence is
     * empty or {@code null}, the value of {@code defaultStr}.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        // Unlike isBlank, a whitespace-only string is not empty here and is returned unchanged.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String getHidePhoneNo(String phoneNo) {
        if (isBlank(phoneNo)) {
            return "";
        }
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678".
        // Input shorter than four characters throws StringIndexOutOfBoundsException.
        return phoneNo.substring(0, INT_THREE) + "****" + phoneNo.substring(phoneNo.length() - 4);
    }

    /**
     * 通过资源id获取资源
     *
     * @param id 字符串id
     * @return 字符串
     */
    public static String getString(int id) {
        // Ids of zero or less skip the lookup. A failed lookup is logged and also yields "".
        if (id > 0) {
            try {
                return TrojanApplication.getApplication().getResources().getString(id);
            } catch (Exception e) {
                DebugLogger.d("StringUtil getString" + e);
            }
        }
        return "";
    }

    /**
     * 获取安全的文字内容
     *
     * @param content 文字内容
     * @return 安全文字内容（空白时返回空字符串）
     */
    public static String getSecurityContent(String content) {
        // Blank or whitespace-only content becomes "". Any other content is returned untrimmed.
        return !StringUtil.isNotBlank(content) ? "" : content;
    }

    /**
     * 获取安全的文字内容
     *
     * @param object 任意内容
     * @return 安全文字内容（null 或空白时返回空字符串）
     */
    public static String getString(Object object) {
        String content = "";

        if (null != object) {
            // Uses the object's toString, and the result then goes through the same blank check as
            // getSecurityContent.
            content = String.valueOf(object);
        }

        return getSecurityContent(content);
    }
}
