/*
 * Static helpers for opening-hour editing and date ranges. They convert between "N时"/"N分" labels
 * and plain numbers, measure how long a span lasts, and check "HH:MM-HH:MM" strings and Ranges
 * lists for reversed, repeated or overlapping slots. They also turn millisecond timestamps into
 * day-level values and back. getAllDailyTime and intersectionWithModel work in minutes since
 * midnight and read a span whose end is not after its start as running past midnight, adding 1440.
 * The overlap checks all go through intersectionWithModel, and no state is shared apart from
 * $ipChange.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.DeliveryBusinessTimeList;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.valravel.ebai.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimesUtil {
    /**
     * Every method checks this first. When AndroidInstantRuntime.support accepts it for that
     * method's key string, the arguments are boxed into an Object[], the call goes to
     * ipc$dispatch, and the result is unboxed and returned instead of running the body.
     */
    private static transient /*synthetic*/ IpChange $ipChange;

    /**
     * Durations in milliseconds, each built from the next: 86400000 = 24 × 3600000, 3600000 = 60 ×
     * 60000, and 60000 = 60 × 1000.
     */
    public static final long DAY_IN_MSEL = 86400000;
    public static final long HOUR_IN_MSEL = 3600000;
    public static final long MINUTE_IN_MSEL = 60000;
    public static final long SECOND_IN_MSEL = 1000;


    /**
     * 功能描述：比较时间的大小 *@param time String形式的时间段 *@return int 如果前面的时间大于后面，返回-1，相等返回0，如果小于，返回1
     */
    public static int compareTime(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "669580235")) {
            return ((Number) ipChange.ipc$dispatch("669580235", new Object[]{time})).intValue();
        }
        // Input with no "-" or more than one gives a length other than 2 and returns 1, which
        // compareTimes treats as valid.
        String[] times = time.split("-");
        if (times == null || times.length != 2) {
            return 1;
        }
        int[] startTime = TimeUtils.parseTime(times[0]);
        int[] endTime = TimeUtils.parseTime(times[1]);
        // If either half fails TimeUtils.parseTime or does not yield exactly two numbers, the
        // result is also 1.
        if (startTime == null || startTime.length != 2 || endTime == null || endTime.length != 2) {
            return 1;
        }
        // The arrays are compared element 0 first and element 1 only on a tie. For example, start
        // [10,0] and end [9,30] give -1, [9,0] and [9,0] give 0, and [8,0] and [12,0] give 1.
        if (startTime[0] > endTime[0]) {
            return -1;
        } else if (startTime[0] == endTime[0]) {
            if (startTime[1] > endTime[1]) {
                return -1;
            } else if (startTime[1] == endTime[1]) {
                return 0;
            }
        }
        return 1;
    }


    /**
     * 功能描述：校验时间段的正确性 *@param times 一天中的时间段 *@return boolean 时间段不合法返回false，合法返回true
     */
    public static boolean compareTimes(List<String> times) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-968064482")) {
            return ((Boolean) ipChange.ipc$dispatch("-968064482", new Object[]{times})).booleanValue();
        } else if (times == null || times.size() < 0) {
            return true;
        } else {
            // Stops at the first entry whose start comes after its end. Equal or unparseable
            // entries pass, and an empty list returns true.
            for (String time : times) {
                if (-1 == compareTime(time)) {
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * 功能描述：time是本系统规定的标准格式，"00:00"，获取大时间00,00
     */
    public static String getHour(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1912507056")) {
            return (String) ipChange.ipc$dispatch("-1912507056", new Object[]{time});
        } else if (!TextUtils.isEmpty(time)) {
            // Only a single ":" with a non-empty left part is accepted. "9:05" gives "9", while
            // "12:30:00", ":30" and "12:" all fall back to "00"; String.split drops the trailing
            // empty piece, so "12:" yields one element.
            String[] split = time.split(":");
            if (!(split == null || split.length != 2 || TextUtils.isEmpty(split[0]))) {
                return split[0];
            }
        }
        return "00";
    }


    /**
     * 功能描述：time是本系统规定的标准格式，"00:00"，获取小时间00,00
     */
    public static String getMinute(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1556329152")) {
            return (String) ipChange.ipc$dispatch("1556329152", new Object[]{time});
        } else if (!TextUtils.isEmpty(time)) {
            // Mirrors getHour on the right-hand part: ":30" gives "30", while "12:" and "1:2:3"
            // give "00".
            String[] split = time.split(":");
            if (!(split == null || split.length != 2 || TextUtils.isEmpty(split[1]))) {
                return split[1];
            }
        }
        return "00";
    }

    /**
     * 功能描述：获取一周前的时间戳
     */
    public static long getSevenTimeStamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1206967061")) {
            return ((Long) ipChange.ipc$dispatch("1206967061", new Object[0])).longValue();
        } else {
            // The value is in seconds, not milliseconds, and is counted back from the current
            // second.
            return (System.currentTimeMillis() / 1000) - 518400;
        }
    }

    /**
     * 功能描述：获取一个月前的时间戳
     */
    public static long getThirtyTimeStamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-619008864")) {
            return ((Long) ipChange.ipc$dispatch("-619008864", new Object[0])).longValue();
        } else {
            return (System.currentTimeMillis() / 1000) - 2505600;
        }
    }

    /**
     * 功能描述：获取三个月前的时间戳
     */
    public static long getNinetyTimeStamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1745759733")) {
            return ((Long) ipChange.ipc$dispatch("1745759733", new Object[0])).longValue();
        } else {
            return (System.currentTimeMillis() / 1000) - 7689600;
        }
    }

    /**
     * 功能描述：获取今天时间戳
     */
    public static long getTodayTimeStamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-821425079")) {
            return ((Long) ipChange.ipc$dispatch("-821425079", new Object[0])).longValue();
        } else {
            return System.currentTimeMillis() / 1000;
        }
    }

    /**
     * 功能描述：将输入的时间转为 xxx时
     */
    public static String getDailyTimeHour(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1477648640")) {
            return (String) ipChange.ipc$dispatch("-1477648640", new Object[]{time});
        } else if (!TextUtils.isEmpty(time)) {
            // Null or empty input still renders as "0时", and setDailyTimeHour turns either form
            // back into a number.
            return time + "时";
        } else {
            return "0时";
        }
    }


    /**
     * 功能描述：将输入的时间转为 xxx分
     */
    public static String getDailyTimeMinute(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451528080")) {
            return (String) ipChange.ipc$dispatch("-1451528080", new Object[]{time});
        } else if (!TextUtils.isEmpty(time)) {
            return time + "分";
        } else {
            return "0分";
        }
    }

    /**
     * 功能描述：去掉输入时间中的"时"和"次日"，得到小时数
     */
    public static String setDailyTimeHour(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-516501900")) {
            return (String) ipChange.ipc$dispatch("-516501900", new Object[]{time});
        } else if (!TextUtils.isEmpty(time)) {
            String hour = "0";
            // The "时" is removed first, then "次日". "次日6时" becomes "次日6" and then "6", and "次日6"
            // alone also gives "6". Input that has neither marker, such as "6", returns "0",
            // because hour keeps its default.
            if (time.contains("时")) {
                time = time.replace("时", "");
                hour = time;
            }
            if (time.contains("次日")) {
                return time.replace("次日", "");
            } else {
                return hour;
            }
        } else {
            return "0";
        }
    }

    /**
     * 功能描述：去掉输入分钟中的"分"，得到分钟数
     */
    public static String setDailyTimeMinute(String time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1207479580")) {
            return (String) ipChange.ipc$dispatch("-1207479580", new Object[]{time});
        } else if (!TextUtils.isEmpty(time) && time.contains("分")) {
            // Input without "分", such as "30", gives "0" and is not passed through.
            return time.replace("分", "");
        } else {
            return "0";
        }
    }

    /**
     * * 功能描述：想提示用户【营业共计10小时30分钟】
     */
    public static String getAllDailyTime(String startHour, String startMinute,
                                         String endHour, String endMinute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "90500787")) {
            return (String) ipChange.ipc$dispatch("90500787", new Object[]{startHour, startMinute, endHour, endMinute});
        }
        // The inputs are labels, so they go through the set* parsers first. Anything left that is
        // not an integer makes Integer.parseInt throw NumberFormatException.
        int sH = Integer.parseInt(setDailyTimeHour(startHour));
        int eh = Integer.parseInt(setDailyTimeHour(endHour));
        int sm = Integer.parseInt(setDailyTimeMinute(startMinute));
        int em = Integer.parseInt(setDailyTimeMinute(endMinute));
        int add = (sH * 60 + sm);
        // An end hour of 24 or more wraps into the same day, so "24时" counts as 0, 1440 minutes
        // after the day starts.
        int adde = ((eh >= 24 ? (eh % 24) : eh) * 60 + em);
        // An end at or before the start is taken to fall on the next day. For start "22时","0分" and
        // end "次日6时","30分": 1320 ≥ 390, so the end becomes 1830, the span is 510 minutes, and the
        // result is "共8小时30分". Equal start and end give "共24小时0分".
        if (add >= adde) {
            adde += 1440;
        }
        int hours = (adde - add) / 60;
        return "共" + hours + "小时" + ((adde - add) % 60) + "分";
    }

    /**
     * 判断除pagePosition外的时间段中是否已有相同的时间段
     */
    public static boolean isContainRepeatTime(int pagePosition, List<ShopBusinessHourMo.BusinessHour.Ranges> position, String startTime, String startTime_min, String endTime, String position_min) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1880386802")) {
            return ((Boolean) ipChange.ipc$dispatch("1880386802", new Object[]{Integer.valueOf(pagePosition), position, startTime, startTime_min, endTime, position_min})).booleanValue();
        }
        // The list is named position and the end minute is position_min. The entry at index
        // pagePosition is skipped so that the range being edited does not match itself.
        for (int num = 0; num < position.size(); num++) {
            ShopBusinessHourMo.BusinessHour.Ranges ranges = position.get(num);
            // Plain string equality is used, so "9" and "09" count as different. A null startHour
            // in any other entry throws NullPointerException.
            if (pagePosition != num && ranges.startHour.equals(startTime) && ranges.startMinute.equals(startTime_min) && ranges.endHour.equals(endTime) && ranges.endMinute.equals(position_min)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断普通时间返回值是否正确
     */
    public static boolean busTimeSegmentUnite(List<ShopBusinessHourMo.NormalBusinessTimeList> normalBusinessTimeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "330092602")) {
            return ((Boolean) ipChange.ipc$dispatch("330092602", new Object[]{normalBusinessTimeList})).booleanValue();
        }
        // An empty list returns false, and entries whose businessHour or ranges are null are
        // skipped.
        if (normalBusinessTimeList.size() >= 1) {
            for (int num = 0; num < normalBusinessTimeList.size(); num++) {
                ShopBusinessHourMo.NormalBusinessTimeList i = normalBusinessTimeList.get(num);
                if (!(i.businessHour == null || i.businessHour.getRanges() == null)) {
                    List<ShopBusinessHourMo.BusinessHour.Ranges> businessHourList = i.businessHour.getRanges();
                    for (int j = 0; j < businessHourList.size(); j++) {
                        ShopBusinessHourMo.BusinessHour.Ranges inData = businessHourList.get(j);
                        // Only ranges inside the same entry are paired, each pair once with k > j.
                        // Ranges in different entries are never compared.
                        for (int k = j + 1; k < businessHourList.size(); k++) {
                            ShopBusinessHourMo.BusinessHour.Ranges rangesK = businessHourList.get(k);
                            if (intersectionWithModel(inData, rangesK)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断是否相交
     */
    public static boolean busTimeSegmentValid(List<ShopBusinessHourMo.BusinessHour.Ranges> rangeslist) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1820746687")) {
            return ((Boolean) ipChange.ipc$dispatch("1820746687", new Object[]{rangeslist})).booleanValue();
        } else if (rangeslist.size() < 1) {
            return false;
        } else {
            // A list of one range has no pairs and returns false, as an empty list does. The
            // result is true at the first overlapping pair.
            for (int i = 0; i < rangeslist.size(); i++) {
                ShopBusinessHourMo.BusinessHour.Ranges inData = rangeslist.get(i);
                for (int j = i + 1; j < rangeslist.size(); j++) {
                    ShopBusinessHourMo.BusinessHour.Ranges ranges = rangeslist.get(j);
                    if (intersectionWithModel(inData, ranges)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * 判断是否相交
     */
    public static boolean intersectionWithModel(ShopBusinessHourMo.BusinessHour.Ranges dataFirst, ShopBusinessHourMo.BusinessHour.Ranges dateSecord) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1916002678")) {
            return ((Boolean) ipChange.ipc$dispatch("1916002678", new Object[]{dataFirst, dateSecord})).booleanValue();
        }
        // Each endpoint becomes minutes since midnight, minute + hour × 60, so 22:00 is 1320.
        // Fields that are not numeric throw NumberFormatException.
        Integer min1 = Integer.valueOf(Integer.parseInt(dataFirst.startMinute) + (Integer.parseInt(dataFirst.startHour) * 60));
        Integer max1 = Integer.valueOf(Integer.parseInt(dataFirst.endMinute) + (Integer.parseInt(dataFirst.endHour) * 60));
        Integer min2 = Integer.valueOf(Integer.parseInt(dateSecord.startMinute) + (Integer.parseInt(dateSecord.startHour) * 60));
        Integer max2 = Integer.valueOf(Integer.parseInt(dateSecord.endMinute) + (Integer.parseInt(dateSecord.endHour) * 60));
        // An end not after its start moves to the next day, and equal endpoints become a full 24
        // hours. In the next-day check, 05:00-07:00 (300-420) against 22:00-06:00 (1320-1800)
        // fails directly, since 1320 > 420. Shifted by a day, it is 1740-1860 against 1320-1800,
        // and 1740 ≤ 1800, so they intersect.
        if (min1.intValue() >= max1.intValue()) {
            max1 = Integer.valueOf(max1.intValue() + 1440);
        }
        if (min2.intValue() >= max2.intValue()) {
            max2 = Integer.valueOf(max2.intValue() + 1440);
        }
        // Inclusive test: ranges that only touch, such as 09:00-12:00 and 12:00-14:00, count as
        // intersecting, because 720 <= 720.
        // Against a range that runs past midnight, the other range is also tried one day later,
        // so it is matched against the next-day part of that overnight range.
        return judgeMax(min1, min2).intValue() <= judgeMin(max1, max2).intValue()
                || max1.intValue() > 1440 && judgeMax(min1, min2 + 1440).intValue() <= judgeMin(max1, max2 + 1440).intValue()
                || max2.intValue() > 1440 && judgeMax(min1 + 1440, min2).intValue() <= judgeMin(max1 + 1440, max2).intValue();
    }

    public static Integer judgeMax(Integer num1, Integer num2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1452544900")) {
            return (Integer) ipChange.ipc$dispatch("1452544900", new Object[]{num1, num2});
        } else if (num1.intValue() > num2.intValue()) {
            return num1;
        } else {
            return num2;
        }
    }

    public static Integer judgeMin(Integer num1, Integer num2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-300210730")) {
            return (Integer) ipChange.ipc$dispatch("-300210730", new Object[]{num1, num2});
        } else if (num1.intValue() > num2.intValue()) {
            return num2;
        } else {
            return num1;
        }
    }

    /**
     * 判断是否24小时营业
     */
    public static boolean isSelectAllDay(String startHour, String startMin, String endHour, String endMin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-122466859")) {
            return ((Boolean) ipChange.ipc$dispatch("-122466859", new Object[]{startHour, startMin, endHour, endMin})).booleanValue();
        }
        // The label pair "0时","0分" to "24时","0分" counts as all day.
        if ("0时".equals(startHour) && "0分".equals(startMin) && "24时".equals(endHour) && "0分".equals(endMin)) {
            return true;
        }
        // A start equal to its end in both labels, such as "8时","30分" to "8时","30分", also counts
        // as all day, matching the 24-hour span getAllDailyTime gives for equal times. A null
        // startHour that fails the first test throws NullPointerException here.
        if (!startHour.equals(endHour) || !startMin.equals(endMin)) {
            return false;
        }
        return true;
    }


    /**
     * 日期选择器点选日期，显示内容转换为具体日期
     */
    public static String getDatePicked(long date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-456170376")) {
            return (String) ipChange.ipc$dispatch("-456170376", new Object[]{Long.valueOf(date)});
        }
        // date is in milliseconds and formats as year, month and day with the 年/月/日 markers.
        return TimeUtils.milliseconds2String(date, "yyyy年MM月dd日");
    }

    //拼接营业时间字符串
    public static String createDeliveryOpenTime(List<DeliveryBusinessTimeList> deliveryBusinessTimeLists) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1925235980")) {
            return (String) ipChange.ipc$dispatch("1925235980", new Object[]{deliveryBusinessTimeLists});
        } else if (deliveryBusinessTimeLists == null || deliveryBusinessTimeLists.size() <= 0 || deliveryBusinessTimeLists.get(0).productBusinessTimeDTOList == null || deliveryBusinessTimeLists.get(0).productBusinessTimeDTOList.size() <= 0) {
            return "";
        } else {
            // The input is rejected with "" only when the list is empty or its first element has
            // no times. Later elements with a null list still add a "desc营业时间：" line with nothing
            // after it.
            StringBuilder openTimes = new StringBuilder();
            for (int i = 0; i < deliveryBusinessTimeLists.size(); i++) {
                DeliveryBusinessTimeList timeList = deliveryBusinessTimeLists.get(i);
                List<DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean> productBusinessTimeDTOList = timeList.productBusinessTimeDTOList;
                // Each element gives one line, for example "X营业时间：08:00-12:00，14:00-18:00".
                openTimes.append(timeList.desc + "营业时间：");
                if (productBusinessTimeDTOList != null) {
                    for (DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean p : productBusinessTimeDTOList) {
                        openTimes.append(p.startDate + "-" + p.endDate + "，");
                    }
                }
                // Only the trailing full-width comma after the last time is removed. A line with
                // no times ends in "：", which stays.
                if (openTimes.charAt(openTimes.length() - 1) == '，') {
                    openTimes.deleteCharAt(openTimes.length() - 1);
                }
                // Lines are joined with "\n", and there is no newline after the last one.
                if (i != deliveryBusinessTimeLists.size() - 1) {
                    openTimes.append("\n");
                }
            }
            return openTimes.toString();
        }
    }

    /**
     * 格式化时间戳
     * 转化后格式为
     * 2013-08-13
     *
     * @return 时间戳，Long, 毫秒
     */
    public static long getTimeFormat(long time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2137904782")) {
            return ((Long) ipChange.ipc$dispatch("-2137904782", new Object[]{Long.valueOf(time)})).longValue();
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date mDate = new Date(time);
        String formatStr = mSimpleDateFormat.format(mDate);
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day. The result is
            // midnight of that date in the default time zone, in milliseconds.
            return mSimpleDateFormat.parse(formatStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 获取时间戳
     */
    public static long getTimeStamps(String selectDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1427480267")) {
            return ((Long) ipChange.ipc$dispatch("1427480267", new Object[]{selectDate})).longValue();
        }
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            // Returns midnight of the given date in the default time zone, in milliseconds. The
            // parse reads a leading date and ignores any text after it, so "2013-08-13 10:00"
            // still works. Unparseable or empty input prints the stack trace and returns 0.
            return mSimpleDateFormat.parse(selectDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 判断是否符合时间间隔
     */
    public static boolean isIntervalTenDayTime(long beginTime, long endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "167579379")) {
            return ((Boolean) ipChange.ipc$dispatch("167579379", new Object[]{Long.valueOf(beginTime), Long.valueOf(endTime)})).booleanValue();
        }
        // Both values are milliseconds, and the difference is truncated to whole minutes.
        long timeDifferenceMinute = (((endTime - beginTime) / 1000) / 60);
        int timeMax = 9 * 24 * 60;
        // The limit is 9 × 24 × 60 = 12960 minutes and is exclusive. Exactly 9 days gives false, 9
        // days and 1 minute gives true, and a negative difference gives false.
        if (timeDifferenceMinute > ((long) timeMax)) {
            return true;
        }
        return false;
    }

    /**
     * 判断时间是否合理
     */
    public static boolean isTimeRangeUnreasonable(long beginTime, long endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17081799")) {
            return ((Boolean) ipChange.ipc$dispatch("17081799", new Object[]{Long.valueOf(beginTime), Long.valueOf(endTime)})).booleanValue();
        }
        // An equal begin and end count as reasonable, so only an end strictly before the begin
        // returns true.
        if (endTime >= beginTime) {
            return false;
        }
        return true;
    }
}
