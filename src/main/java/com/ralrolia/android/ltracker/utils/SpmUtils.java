package com.ralrolia.android.ltracker.utils;

import android.content.Context;
import android.util.Base64;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ut.device.UTDevice;

import java.nio.charset.StandardCharsets;

/**
 * Spm ids are "a.b.c.d": "a.b" names the page, "a.b.c" the block, "a.b.c.d" the element.
 */
public class SpmUtils {
    private static final char[] DIGITS64 =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_".toCharArray();

    /** A stable key for one object: its class name and identity hash. */
    public static String getObjectKey(Object o) {
        if (o == null) {
            return "";
        }
        return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    /** The key of a page under one spm, e.g. "com.x.MainActivity@1a2b_a.b". */
    public static String getPageKeyWithSpm(Object page, String spm) {
        return getObjectKey(page) + "_" + (spm == null ? "" : spm);
    }

    /** A page spm has exactly two non-blank parts, "a.b". */
    public static boolean isValidPageSpm(String pageSpm) {
        if (StringUtils.isBlank(pageSpm)) {
            return false;
        }
        String[] parts = pageSpm.split("\\.", -1);
        return parts.length == 2 && StringUtils.isNotBlank(parts[0]) && StringUtils.isNotBlank(parts[1]);
    }

    public static String getPageSpmBySpmId(String spm) {
        return getPageSpmBySpmId(spm, true);
    }

    /**
     * The page part "a.b" of an spm. An spm of fewer than two parts is returned as it is when
     * keepShort is set, else as "".
     */
    public static String getPageSpmBySpmId(String spm, boolean keepShort) {
        return prefix(spm, 2, keepShort);
    }

    /** The block part "a.b.c" of an spm; a shorter spm is returned as it is. */
    public static String getSpmabcBySpmId(String spm) {
        return prefix(spm, 3, true);
    }

    private static String prefix(String spm, int count, boolean keepShort) {
        if (spm == null) {
            return keepShort ? null : "";
        }
        String[] parts = spm.split("\\.", -1);
        if (parts.length < count) {
            return keepShort ? spm : "";
        }
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < count; i++) {
            sb.append('.').append(parts[i]);
        }
        return sb.toString();
    }

    /**
     * Completes an element spm against its page: a two-part "c.d" gets the page's spm in front;
     * a full spm is kept.
     */
    public static String checkPageSpm(Object pageContext, String spm) {
        if (StringUtils.isBlank(spm) || spm.split("\\.", -1).length != 2) {
            return spm;
        }
        String pageSpm = TrackerHelper.instance.getPageSpm(pageContext);
        return isValidPageSpm(pageSpm) ? pageSpm + "." + spm : spm;
    }

    /** Puts the given page spm in place of the spm's own "a.b". */
    public static String checkPageSpmWithPageSpm(String pageSpm, String spm) {
        if (!isValidPageSpm(pageSpm) || StringUtils.isBlank(spm)) {
            return spm;
        }
        String[] parts = spm.split("\\.", -1);
        if (parts.length < 4) {
            return spm;
        }
        return pageSpm + "." + parts[2] + "." + parts[3];
    }

    public static String getUtdid(Context context) {
        String utdid = UTDevice.getUtdid(context);
        return utdid == null ? "" : utdid;
    }

    /** The text's UTF-8 bytes in Base64, on one line; null stays null. */
    public static String strTo64(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A non-negative number in base 64 (digits, a-z, A-Z, '-', '_'). */
    public static String c10to64(long value) {
        if (value <= 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        while (value > 0) {
            sb.append(DIGITS64[(int) (value & 63)]);
            value >>>= 6;
        }
        return sb.reverse().toString();
    }
}
