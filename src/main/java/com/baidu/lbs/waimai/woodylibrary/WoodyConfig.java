package com.baidu.lbs.waimai.woodylibrary;

/**
 * The log switches: console output of console-only lines, console output of the other lines,
 * writing lines to the log file, and uploading off Wi-Fi; and the value logged under the custom
 * id key (none is set).
 */
public class WoodyConfig {
    public static boolean mConfigAllowConsoleLog = true;
    public static boolean mConfigAllowLog = true;
    public static boolean mConfigWriteLog = true;
    public static boolean isNotAllowWifiUplaod = false;

    public static String getCustomValue() {
        return "";
    }
}
