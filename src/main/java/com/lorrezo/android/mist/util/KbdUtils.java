/*
 * Static helpers for the SDK. They cover MD5 text through the configured encrypt provider,
 * dp-to-pixel conversion, a 500 ms repeat-click guard, parsing of dimension strings such as
 * "12dp", and the host app's versionName. Results are cached in static fields shared by all
 * callers: density, appVersion and lastClickTime. The static initializer fills the units suffix
 * table before any method can run.
 */
package com.lorrezo.android.mist.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;

/**
 * utils class
 *
 */
public class KbdUtils {
    private static transient IpChange $ipChange;
    /**
     * -1 means not read yet. dp2Px re-reads the display density while this value is zero or below.
     */
    private static float density = -1;
    private static String appVersion;
    private static long lastClickTime;
    private static UnitEntry[] units;

    public static String md5Encrypt(String originValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "372562563")) {
            return (String) ipChange.ipc$dispatch("372562563", new Object[]{originValue});
        }
        // Needs a non-null config and encrypt provider. The provider gets the algorithm name "md5"
        // and chooses the text format of the result.
        Config.EncryptProvider encryptProvider = MistCore.getInstance().getConfig().getEncryptProvider();
        return encryptProvider.encryptToText("md5", originValue);
    }

    public static int dp2Px(Context context, float dpValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-439974771")) {
            return ((Integer) ipChange.ipc$dispatch("-439974771", new Object[]{context, Float.valueOf(dpValue)})).intValue();
        }
        // Adding 0.5 rounds positive results to the nearest pixel. At density 2.0, 10.3 dp gives
        // 20.6 + 0.5 = 21.1, which truncates to 21. Negative results truncate toward zero: -1.3 at
        // density 1 gives -0.8, which becomes 0.
        if (0.0f >= density) {
            // A null context falls back to the application context from the config's client info
            // provider. Only the first call with an unset density reads the context.
            Context context2 = context == null ? MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext() : context;
            density = context2.getResources().getDisplayMetrics().density;
            if (0.0f == density) {
                // A reported density of 0 is replaced by 1.5, so the conversion never multiplies
                // by zero.
                density = 1.5f;
            }
        }
        return (int) ((density * dpValue) + 0.5f);
    }

    public static synchronized boolean isFastClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "257111730")) {
            return ((Boolean) ipChange.ipc$dispatch("257111730", new Object[0])).booleanValue();
        }
        long time = System.currentTimeMillis();
        // A call within 500 ms of the last accepted click returns true and leaves lastClickTime
        // unchanged. After an accept at 1000 ms, a call at 1400 returns true, and a call at 1600
        // returns false and becomes the new base. The method is synchronized so the read and
        // update happen together.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static float parseDimension(Context context, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "433682267")) {
            return ((Float) ipChange.ipc$dispatch("433682267", new Object[]{context, text})).floatValue();
        }
        if (text != null) {
            String value = text.trim();
            // The first suffix match wins. The test is case-sensitive, and the suffixes in the
            // table never overlap, so "dip" and "dp" cannot match the same text. Text with no
            // known suffix, such as "12", falls through and returns 0.
            for (UnitEntry unitEntry : units) {
                if (value.endsWith(unitEntry.name)) {
                    float size;
                    try {
                        // len is the number of suffix characters to cut off. "12.5dp" leaves
                        // "12.5", which applyDimension scales as DIP. A number that fails to parse
                        // returns 0.
                        size = Float.parseFloat(value.substring(0, value.length() - unitEntry.len));
                    } catch (NumberFormatException e) {
                        return 0.0f;
                    }
                    return TypedValue.applyDimension(unitEntry.unit, size, context.getResources().getDisplayMetrics());
                }
            }
        }
        // Null text also ends here, with 0.
        return 0.0f;
    }

    public static String getAppVersion(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "444721979")) {
            return (String) ipChange.ipc$dispatch("444721979", new Object[]{context});
        }
        // Only a non-empty versionName is cached. A null or empty one is looked up again on the
        // next call.
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        if (context == null && MistCore.getInstance().getConfig() != null && MistCore.getInstance().getConfig().getClientInfoProvider() != null) {
            context = MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext();
        }
        if (context == null) {
            KbdLog.w("can't get the instance of context.");
            // "unknown" is not cached, so a later call with a usable context can still succeed.
            return "unknown";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = pInfo.versionName;
            appVersion = versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            KbdLog.e("error occur while get app version.", e);
            return "unknown";
        }
    }

    static {
        // Each entry holds the suffix, how many characters to strip, and the TypedValue unit
        // passed to applyDimension.
        UnitEntry[] unitEntryArr = new UnitEntry[7];
        unitEntryArr[0] = new UnitEntry("px", 2, TypedValue.COMPLEX_UNIT_PX);
        unitEntryArr[1] = new UnitEntry("dip", 3, TypedValue.COMPLEX_UNIT_DIP);
        unitEntryArr[2] = new UnitEntry("dp", 2, TypedValue.COMPLEX_UNIT_DIP);
        unitEntryArr[3] = new UnitEntry("sp", 2, TypedValue.COMPLEX_UNIT_SP);
        unitEntryArr[4] = new UnitEntry("pt", 2, TypedValue.COMPLEX_UNIT_PT);
        unitEntryArr[5] = new UnitEntry("in", 2, TypedValue.COMPLEX_UNIT_IN);
        unitEntryArr[6] = new UnitEntry("mm", 2, TypedValue.COMPLEX_UNIT_MM);
        units = unitEntryArr;
    }

    /**
     * An immutable-by-convention row of the suffix table; len always equals name.length() in the
     * entries built above.
     */
    private static class UnitEntry {
        String name;
        int len;
        int unit;

        UnitEntry(String name, int len, int unit) {
            this.name = name;
            this.len = len;
            this.unit = unit;
        }
    }
}
