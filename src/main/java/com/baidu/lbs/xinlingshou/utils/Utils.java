/*
 * Static helpers that turn day offsets into day labels and back, turn quarter-hour counts into
 * hour and minute text, join self-pickup time ranges into a bracketed list of quoted strings, and
 * compare dotted version numbers. The day-label methods share one scheme: index 0 is 当天 and any
 * index i above 0 is 第(i+1)天. getArrangeTimes, getArrangeTimeByIndex and getIndexByArrangeTime
 * agree only while they keep that format. Every method first offers the call to the IpChange hook
 * and runs its own body only when the hook declines it.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.mtop.model.setting.SelfPickSettingMo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Shared by all methods here; when AndroidInstantRuntime.support accepts it for a method's
     * key, ipc$dispatch runs instead of the body and its result is returned.
     */
    private static transient IpChange $ipChange;

    public static List<String> getArrangeTimes(int authDays) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1580990685")) {
            return (List<String>) change.ipc$dispatch("1580990685", new Object[]{Integer.valueOf(authDays)});
        }
        // Zero or negative counts still yield one entry, so the list is never empty; authDays 3
        // gives 当天, 第2天, 第3天.
        if (authDays <= 0) {
            authDays = 1;
        }
        List<String> dateStrs = new ArrayList<>();
        for (int i = 0; i < authDays; i++) {
            dateStrs.add(i == 0 ? "当天" : String.format(Locale.getDefault(), "第%s天", Integer.valueOf(i + 1)));
        }
        return dateStrs;
    }

    public static List<String> getOtherArrangeTimes(int startIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-503576847")) {
            return (List<String>) change.ipc$dispatch("-503576847", new Object[]{Integer.valueOf(startIndex)});
        }
        // The full list always has seven labels, so startIndex must be 0 to 7: 7 gives an empty
        // list, and any value outside that range makes subList throw IndexOutOfBoundsException.
        List<String> fullArrangeTimes = getArrangeTimes(7);
        return fullArrangeTimes.subList(startIndex, fullArrangeTimes.size());
    }

    public static String getArrangeTimeByIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1129492302")) {
            return (String) change.ipc$dispatch("1129492302", new Object[]{Integer.valueOf(index)});
        }
        // Gives the same text as the entry at this position in getArrangeTimes, so 2 gives 第3天;
        // zero and negative indexes both give 当天.
        return index > 0 ? String.format(Locale.getDefault(), "第%s天", Integer.valueOf(index + 1)) : "当天";
    }

    public static int getIndexByArrangeTime(String dateStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1907037792")) {
            return ((Integer) change.ipc$dispatch("-1907037792", new Object[]{dateStr})).intValue();
        }
        if (dateStr == null) {
            return -1;
        }
        // Inverse of getArrangeTimeByIndex: 第3天 loses its first 第 and first 天, leaving 3, and 3 -
        // 1 gives index 2.
        return !"当天".equals(dateStr) ? NumberUtil.String2Int(dateStr.replaceFirst("第", "").replaceFirst("天", ""), 0) - 1 : 0;
    }

    public static List<String> getNoticeTimes(int count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "883099853")) {
            return (List<String>) change.ipc$dispatch("883099853", new Object[]{Integer.valueOf(count)});
        }
        if (count <= 0) {
            count = 1;
        }
        List<String> dateStrs = new ArrayList<>();
        // The loop starts at 2, so a count of 2 or less, including the clamped 1, gives an empty
        // list; count 5 gives 第3天, 第4天, 第5天.
        for (int i = 2; i < count; i++) {
            dateStrs.add(getArrangeTimeByIndex(i));
        }
        return dateStrs;
    }

    public static int getIndexByNoticeTime(String dateStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1383667258")) {
            return ((Integer) change.ipc$dispatch("-1383667258", new Object[]{dateStr})).intValue();
        }
        return 0;
    }

    public static String getNoticeTimeByIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1578449090")) {
            return (String) change.ipc$dispatch("-1578449090", new Object[]{Integer.valueOf(index)});
        }
        // index counts quarter hours: 6 gives hour 6 / 4 = 1 and minutes (6 % 4) * 15 = 30, so the
        // result is 1小时30分钟.
        int hour = index / 4;
        int minutes = (index % 4) * 15;
        // When only one part is nonzero, only that part is shown: 4 gives 1小时, 2 gives 30分钟, and 0
        // gives an empty string.
        if (hour == 0 || minutes == 0) {
            return hour != 0 ? String.format(Locale.getDefault(), "%s小时", Integer.valueOf(hour)) : minutes != 0 ? String.format(Locale.getDefault(), "%s分钟", Integer.valueOf(minutes)) : "";
        }
        return String.format(Locale.getDefault(), "%s小时%s分钟", Integer.valueOf(hour), Integer.valueOf(minutes));
    }

    public static String getSelfTimesString(List<SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX> values) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-267719101")) {
            return (String) change.ipc$dispatch("-267719101", new Object[]{values});
        }
        // Null or empty input gives an empty string rather than []; two items with start and end
        // 09:00, 12:00 and 14:00, 18:00 give ["09:00-12:00","14:00-18:00"].
        if (values != null && values.size() > 0) {
            StringBuilder timeSb = new StringBuilder();
            timeSb.append("[");
            for (int i = 0; i < values.size(); i++) {
                SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX item = values.get(i);
                timeSb.append("\"" + item.start + "-" + item.end + "\"");
                if (i < values.size() - 1) {
                    timeSb.append(",");
                }
            }
            timeSb.append("]");
            return timeSb.toString();
        }
        return "";
    }

    public static int compareVersion(String version1, String version2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-850235403")) {
            return ((Integer) change.ipc$dispatch("-850235403", new Object[]{version1, version2})).intValue();
        }
        // TextUtils.isEmpty is true for both null and "", so a missing version on either side
        // compares as equal.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        // Parts are compared as integers from left to right, so 1.2.10 against 1.10 stops at 2 <
        // 10 and returns -1. If all shared parts match, the version with more parts is greater, so
        // 1.0 against 1.0.0 gives -1.
        while (index < version1Array.length || index < version2Array.length) {
            if (index == version1Array.length) {
                return -1;
            }
            if (index == version2Array.length) {
                return 1;
            }
            try {
                int part1 = Integer.parseInt(version1Array[index]);
                int part2 = Integer.parseInt(version2Array[index]);
                if (part1 > part2) {
                    return 1;
                }
                if (part1 < part2) {
                    return -1;
                }
                index++;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

}
