/*
 * Static helpers that format numbers, check email and mobile-number text, test for blank strings,
 * build small HTML fragments for underline and font colour, copy text to the clipboard, and
 * convert times between epoch values, Date objects and text. Several time methods take epoch
 * seconds (getTimeFromStamp, friendlyFormat, dataFormat), while isToday, timeHMColon and
 * timeMDPoint take milliseconds. Each call builds its own SimpleDateFormat in the default time
 * zone, so calls share no formatter state. Most parsing helpers print the stack trace and return
 * null when the input cannot be parsed.
 */
package com.baidu.lbs.xinlingshou.im.utils;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String FORMAT_DATE_TIME_SECONDS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String MM_DD = "MM月dd日";
    public static final String HH_MM = "HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    /**
     * Used only by toDays, which turns hours into whole days.
     */
    private static final long HOURS_PER_DAY = 24;
    private static final String UNDERLINE_OPEN_TAG = "<u>";
    private static final String DAYS_AGO_SUFFIX = "天前";
    private static final int MILLIS_PER_MINUTE = 60 * 1000;
    private static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    private static final long MILLIS_PER_SECOND = 1000;

    private static final long SECONDS_PER_MINUTE = 60L;
    private static final int DATE_FIELD = Calendar.DATE;
    private static final int PAD_THRESHOLD = 10;
    private static final int PHONE_PREFIX_LENGTH = 3;




    /**
     * Private so the class is only used through its static methods.
     */
    private StringUtil() {
    }

    public static String formatDouble(double d){
        // Always gives two decimals, rounded, using the default locale's decimal mark.
        return String.format("%.2f",d);
    }

    public static String formatDouble(String d){
       if(isBlank(d)){
           d = "0.00";
       }
      // Drops trailing zeros and keeps at most two decimals, rounding half-even, so "3.10" gives
      // "3.1" and "5" gives "5". Blank input is treated as zero; non-numeric text throws
      // NumberFormatException.
      DecimalFormat df =new DecimalFormat ("###0.##");
       return  df.format(Double.parseDouble(d));
    }

    public static String formatDoubleNoPoint(double d){
        // Rounds to a whole number half-even, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df =new DecimalFormat ("####");
        return  df.format(d);
    }


    private static final String EMAIL_PATTERN = "([_A-Za-z0-9-]+)(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})";

    public static boolean isEmail(String email) {
        if (isBlank(email))
            return false;
        return Pattern.matches(EMAIL_PATTERN, email);
    }

    /**
     * Exactly eleven digits, and the first must be 1.
     */
    private static final String CELL_PHONE_PATTERN = "^1\\d{10}$";

    public static boolean isCellPhone(String phone) {
        if (isBlank(phone))
            return false;
        return Pattern.matches(CELL_PHONE_PATTERN, phone);
    }


    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank, not just null or empty.
        return str == null || "".equals(str.trim());
    }

    public static String trim(String str) {
        // Null and empty input come back unchanged instead of throwing.
        return str == null ? str : (str.length() == 0 ? str : str.trim());
    }

    private static String padTwoDigits(int num){
        // Adds a leading zero below 10, so getTimeString(9, 5) gives "09:05".
        return num < PAD_THRESHOLD ? "0" + num : num + "";
    }

    public static String getTimeString(int hour,int minute){
        return padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }

    public static String charArray2String(char[] chars){
        StringBuilder sb = new StringBuilder();
        for (char c : chars){
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 把所有空白字符（" "， "\t"，"\n"， "\x0B"， "\f"， "\r"）替换为"_"
     */
    public static String removeSpace(String source){
        // Runs of whitespace collapse to one underscore, so "a \t b" gives "a_b". Null input
        // throws.
        return source.replaceAll("\\s+", "_");
    }


    public static void copyToClipboard(Context context, String content) {
        // Before API 11 only the text-based clipboard exists. Newer devices take a plain-text
        // ClipData with a fixed label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", content);
            cmb.setPrimaryClip(clipData);
        }
    }


    public static String makeTimeListWithLine(List<List<String>> listTimes){
        String times="";
        // Each inner list must hold at least two entries, used as "start-end". Lines are joined
        // with "\n" and nothing follows the last one. An empty list gives "".
        for(int i=0;i<listTimes.size();i++){
            List<String> s = listTimes.get(i);
            if(i==listTimes.size()-1){
                times=times+s.get(0)+"-"+s.get(1);
            }else{
                times=times+s.get(0)+"-"+s.get(1)+"\n";
            }

        }
        return times;
    }


    /**
     *  把字符串列表处理为带下滑线
     * @param orig 原始串
     */
    public static String makeLineOfString(String orig){
        String string = "";
        String[] strs= orig.split(",");
        int n = strs.length;
        // Every comma-separated piece is wrapped in <u></u> and joined with " , ", and the last
        // piece is followed by two spaces. So "a,b" gives "<u>a</u> , <u>b</u>  ", and "" gives
        // "<u></u>  ".
        for(int i=0;i<strs.length;i++){
            if(i!=n-1){
                string=string+UNDERLINE_OPEN_TAG+strs[i]+"</u>"+" , ";
            }else{
                string=string+UNDERLINE_OPEN_TAG+strs[i]+"</u>"+"  ";
            }
        }
        return string;
    }




    public static String friendlyFormat(long time){
        String timeString=getTimeFromStamp(time);
        // The stamp is in seconds and is scaled to milliseconds here.
        Date paramDate = new Date(time*MILLIS_PER_SECOND);
        Calendar cal=getCal();
        String day=new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        String day2 = new SimpleDateFormat("yyyy-MM-dd").format(paramDate);
        // Relative text is used only when the stamp falls on the current calendar day. Otherwise
        // the month, day and time are shown.
        if(day.equals(day2)){
            int hourLong = (int) ((cal.getTimeInMillis()-paramDate.getTime())/MILLIS_PER_HOUR);
            if(hourLong>0){
                // Minutes left over after whole hours. 2h30m ago gives hourLong 2 and minuteLong
                // 30, which reads "2小时30分钟前".
                int minuteLong = (int)((cal.getTimeInMillis() - paramDate.getTime()-hourLong*MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
                  if(minuteLong==0){
                      return   hourLong+"小时前";
                  }else{
                      return   hourLong+"小时"+minuteLong+"分钟前";
                  }
            }else {
                int  minuteLong = (int) ((cal.getTimeInMillis() - paramDate.getTime()) / MILLIS_PER_MINUTE);
                 // Anything under two minutes old reads as just now.
                 if(minuteLong<2){
                     return "刚刚";
                 }
                return minuteLong+"分钟前";
            }

        }else{
            int m = timeString.length();
            // Drops the first five characters "yyyy-", so only "MM-dd HH:mm" is left.
            return timeString.substring(5, m);
        }
    }



    public static String formatOrderTime(String param) {
        String ret = null;
        if (isNotBlank(param)) {
            try {
                // Replacing every "T" lets ISO-style "yyyy-MM-ddTHH:mm:ss" text match the
                // space-separated pattern. Trailing text after the seconds, such as fractions, is
                // ignored by DateFormat.parse.
                param = param.replace("T", " ");
                Date date = new SimpleDateFormat(FORMAT_DATE_TIME_SECONDS).parse(param);
                ret = new SimpleDateFormat(FORMAT_MONTH_DAY_TIME).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null for blank or unparsable input.
        return ret;
    }

    public static String formatLocalDataTime(String param,String format){
        String ret = null;
        if (isNotBlank(param)) {
            try {
                param = param.replace("T", " ");
                Date date = new SimpleDateFormat(FORMAT_DATE_TIME_SECONDS).parse(param);
                // An invalid output pattern throws IllegalArgumentException, which is caught, so
                // the result is null.
                ret = new SimpleDateFormat(format).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Date formatLocalDataTime(String param){
        Date date = null;
        if (isNotBlank(param)) {
            try {
                param = param.replace("T", " ");
                date = new SimpleDateFormat(FORMAT_DATE_TIME_SECONDS).parse(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }



    /**
     * 获得日期的起点时间
     */
    public static Date getBegin(Date date){
        String curDate = dateToStr(date);
        // Formats to the day and re-parses at 00:00:00 to get local midnight. A null date becomes
        // "null 00:00:00", which fails to parse and returns null.
        return strToTime(curDate+" 00:00:00");
    }

    public static Date getDate(){
        return new Date();
    }

    public static Calendar getCal(){
        Calendar calendar = Calendar.getInstance();
        return calendar;
    }

    /**
     * 日期转换为yyyy-MM-dd格式
     */
    public static String dateToStr(Date date){
        String dateStr = null;
        if(date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateStr = sdf.format(date);
        }
        return dateStr;
    }

    /**
     * 日期转换为yyyy-MM-dd HH:mm:ss格式
     */
    public static String timeToStr(Date date){
        String dateStr = null;
        if(date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateStr = sdf.format(date);
        }
        return dateStr;
    }

    /**
     * 字符串转日期
     */
    public static Date strToDate(String dateStr){

        Date date=null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Null input throws inside parse and is caught, so the result is null, the same as for
            // malformed text.
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 字符串转时间
     */
    public static Date strToTime(String dateStr){
        Date date=null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据日期秒数取时间
     */
    public static String getTimeFromStamp(long dateLong){
        return getTimeFromStamp(FORMAT_DATE_TIME,dateLong);
    }


    public static String getTimeFromStamp(String format,long dateLong){
        String dateStr=null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // The stamp is in seconds. The long millisecond value is passed as a Number, which
            // DateFormat.format accepts. A bad pattern is caught and gives null.
            dateStr=simpleDateFormat.format(dateLong*1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;

    }

    /**
     * 格式化成友好日期
     * 当天      18:25
     * 1天前     1天前
     * 2天前     2天前
     * 更早      N天前
     */
    public static String dataFormat(long dateLong){
        // The stamp goes through seconds-precision text and back. If parsing fails, the formatted
        // text is returned unchanged.
        String dateStr = getTimeFromStamp(FORMAT_DATE_TIME_SECONDS,dateLong);
        Date date = strToTime(dateStr);
        if(date == null){
            return dateStr;
        }else{
            // Midnight of today, built by zeroing hour, minute and second. Milliseconds are left
            // as they are.
            Calendar cal = getCal();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long diff =cal.getTimeInMillis()-date.getTime();
            //如果是当天,则显示18:25 格式
            if(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(new SimpleDateFormat("yyyy-MM-dd").format(date))) {
                return new SimpleDateFormat("HH:mm").format(date);
            }
            // Whole days between today's midnight and the stamp. 30 hours before midnight gives 1,
            // shown as "2天前". Anything earlier today than a full day before midnight gives 0 and
            // falls through to "1天前".
            long times = toDays(diff);
            if(times>0){
                return (1+times)+"天前";
            }
            return 1+"天前";
        }
    }


    private static long toSeconds(long date) {
        // Each step uses integer division and truncates. For 30 hours, 108,000,000 ms gives
        // 108,000 s, then 1,800 min, then 30 h.
        return date / MILLIS_PER_SECOND;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / SECONDS_PER_MINUTE;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        // Whole days from milliseconds, used by dataFormat.
        return toHours(date) / HOURS_PER_DAY;
    }


    /**
     *@param color :必须带上"#"
     *         这是HTML的颜色规则
     */
    public static String getColorHtmlFromStr(String color,String content){
        String colorString=color;
        // The colour and content are inserted as given, with no escaping.
        String s="<font color=\""+colorString+"\">"+content+"</font>";
        return s;
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // Unlike isBlank, whitespace-only text counts as present here and is returned as is.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String getHidePhoneNo(String phone){
        if(StringUtil.isBlank(phone)){
            return "";
        }
        // Keeps the first three and last four characters, so "13812345678" gives "138****5678".
        return phone.substring(0, PHONE_PREFIX_LENGTH)+"****"+phone.substring(phone.length()-4);
    }

    /**
     *  获取安全属性，当属性为空时则返回空字符串
     *
     * @param param 属性
     * @return 当属性为空时则返回空字符串
     */
    public static String getSecurityContent(String param) {
        return isNotBlank(param) ? param : "";
    }

    /**
     *  返回安全属性值
     *
     * @param param 属性
     * @return 返回安全属性值
     */
    public static String getString(Object param) {
        // Null objects and values whose text is blank both give "". Other values give their
        // String.valueOf text, for example Integer 5 gives "5".
        return getSecurityContent(param!=null?String.valueOf(param):"");
    }

    /**
     * 传入的时间是否为今天
     */
    public static boolean isToday(long timeInMillis){
        Calendar calendar = Calendar.getInstance();
        // Truncates now to local midnight.
        clearFields(calendar,Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND,Calendar.MILLISECOND);
        calendar.add(DATE_FIELD, 0);
        long todayStart =  calendar.getTimeInMillis();
        calendar.setTimeInMillis(timeInMillis);
        clearFields(calendar,Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        // True only when the given millisecond time truncates to the same midnight, meaning the
        // same local day.
        return todayStart != calendar.getTimeInMillis() ? false : true;
    }
    private static void clearFields(Calendar calendar,int... fields) {
        for (int field : fields) {
            // Setting a field to 0 works here because every field passed is zero-based.
            calendar.set(field, 0);
        }
    }

    public static String timeHMColon(long timeInMillis){
        Date date=new Date(timeInMillis);
        // Takes milliseconds, unlike getTimeFromStamp, which takes seconds.
        SimpleDateFormat sdf =new SimpleDateFormat("HH:mm",Locale.getDefault());
        return sdf.format(date);
    }

    public static String timeMDPoint(long timeInMillis){
        Date date=new Date(timeInMillis);
        // Takes milliseconds and gives month and day separated by a slash.
        SimpleDateFormat sdf =new SimpleDateFormat("MM/dd",Locale.getDefault());
        return sdf.format(date);
    }
    /**比较两个日期的早晚 第一个更早的时候为true
     */
    public static boolean isDateOneBigger1(String firstTime, String secondTime) {
        boolean isBigger1 = true;
        // Both inputs must match "yyyy-MM-dd HH:mm".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(firstTime);
            dt2 = df.parse(secondTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Equal times count as not earlier, so the result is true only when the first time is
        // strictly earlier.
        if (dt1.getTime() >= dt2.getTime()) {
            isBigger1 = false;
        }
        return isBigger1;
    }
}
