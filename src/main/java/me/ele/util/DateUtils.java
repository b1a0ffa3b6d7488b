/*
 * Returns today's date as an eight-digit string, year then month then day, zero-padded, read from
 * the device clock; $ipChange may take the call instead of the body.
 */
package me.ele.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    private static transient IpChange $ipChange;
    private static final String DATE_YYYYMMDD = "yyyyMMdd";

    /**
     * 得到当前日期字符串
     *
     * @return 格式为yyyyMMdd的当前日期
     */
    public static final String getCurrentDateString() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-657337797")) {
            return (String) ipChange.ipc$dispatch("-657337797", new Object[0]);
        } else {
            // A new formatter is built on each call, so no SimpleDateFormat is shared between
            // threads; it uses the default locale and time zone.
            SimpleDateFormat df = new SimpleDateFormat(DATE_YYYYMMDD);//设置日期格式
            Calendar calendar = Calendar.getInstance();
            return df.format(calendar.getTime());
        }
    }
}
