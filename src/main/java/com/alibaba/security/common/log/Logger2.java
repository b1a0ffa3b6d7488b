/*
 * Gates a family of static logging calls on the shared public enabled flag. Each call returns at
 * once when the flag is false; otherwise it joins the caller's tag, a '#' and the message in a
 * StringBuilder. logLong first splits messages longer than 4000 characters into 4000-character
 * pieces, and logFormatted applies String.format before joining.
 */
package com.alibaba.security.common.log;

public final class Logger2 {
    private static String tag = "RPVerify";

    private static void setTag(String newTag) {
        tag = newTag;
    }

    /**
     * Public and static, so one flag is shared by every caller, and it can be changed directly as
     * well as through setEnabled.
     */
    public static boolean enabled = true;

    private static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The tag parameter shadows the static tag field, so the tag passed by the caller is the one
     * joined.
     */
    public static void logVerbose(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        new StringBuilder().append(tag).append("#").append(msg);
    }

    public static void logInfo(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        new StringBuilder().append(tag).append("#").append(msg);
    }

    public static void logDebug(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        new StringBuilder().append(tag).append("#").append(msg);
    }

    public static void logWarning(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        new StringBuilder().append(tag).append("#").append(msg);
    }

    public static void logError(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        new StringBuilder().append(tag).append("#").append(msg);
    }

    /**
     * msg must not be null when logging is enabled, since its length is read.
     */
    public static void logLong(String tag, final String msg) {
        if (!enabled) {
            return;
        }
        // A message of exactly 4000 characters takes the else branch and stays whole. For 9000
        // characters, i runs 0, 4000, 8000, giving the pieces [0,4000), [4000,8000) and
        // [8000,9000).
        if (msg.length() > 4000) {
            int i = 0;
            while (i < msg.length()) {
                // 当前截取的长度<总长度则继续截取最大的长度来打印
                if ((i + 4000) < msg.length()) {
                    new StringBuilder().append(tag).append("#").append(msg.substring(i, i + 4000));
                } else {
                    new StringBuilder().append(tag).append("#").append(msg.substring(i, msg.length()));
                }
                i += 4000;
            }
        } else {
            new StringBuilder().append(tag).append("#").append(msg);
        }
    }

    public static void flush() {
        if (!enabled) {
            return;
        }
    }

    private static void logFormatted(String tag, final String fmt, Object... args) {
        if (!enabled) {
            return;
        }
        // String.format throws IllegalFormatException when args do not match fmt, and nothing here
        // catches it.
        new StringBuilder().append(tag).append("#").append(String.format(fmt, args));
    }
}
