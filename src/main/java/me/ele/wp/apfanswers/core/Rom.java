/*
 * Identifies the device maker by comparing Build.BRAND, case-insensitively, with fixed names, and
 * reports the Android release version. Both values are cached in static fields by the first check
 * call; the is* helpers and the getters all go through check.
 */
package me.ele.wp.apfanswers.core;

import android.os.Build;
import android.text.TextUtils;

public class Rom {
    private static final String TAG = "Rom";
    public static final String ROM_MIUI = "Xiaomi";
    public static final String ROM_EMUI = "Meizu";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "vivo";
    public static final String ROM_SAMSUNG = "samsung";
    public static final String ROM_MEIZU = "Meizu";
    public static final String ROM_HUAWEI = "Huawei";
    public static final String ROM_ONEPLUS = "OnePlus";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_HONOR = "HONOR";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_FLYME = "FLYME";

    private static String romName;
    private static String romVersion;

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    public static boolean is360() {
        // True for a brand of either "QIKU" or "360", in any case.
        return check(ROM_QIKU) || check("360");
    }

    public static boolean isSmartisan() {
        return check(ROM_SMARTISAN);
    }

    public static String getName() {
        if (romName == null) {
            // An empty name fills the cache and returns false, so it is used here only to load the
            // values.
            check("");
        }
        return romName;
    }

    public static String getVersion() {
        if (romVersion == null) {
            check("");
        }
        return romVersion;
    }

    public static boolean check(String rom) {

        // An empty brand is re-read on every call, since the cache only counts as filled when
        // non-empty.
        if (TextUtils.isEmpty(romName)) {
            romName = Build.BRAND;
        }

        if (TextUtils.isEmpty(romVersion)) {
            romVersion = Build.VERSION.RELEASE;
        }

        if (TextUtils.isEmpty(rom)) {
            return false;
        }

        if (TextUtils.isEmpty(romName)) {
            return false;
        }

        // Example: brand "XIAOMI" and "Xiaomi" both become "xiaomi", so isMiui returns true.
        if (romName.toLowerCase().equals(rom.toLowerCase())) {
            return true;
        }

        return false;
    }

    Rom() {
    }
}
