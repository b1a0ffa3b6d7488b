/*
 * Reports Bluetooth printer and sound-interruption events to monitoring backends: the two
 * break-sound methods each build a string map and send it through APFAnswers logTiming, while
 * printer connection timing is tracked across three calls that share static fields. A connection
 * attempt is expected to call setStartConfig first, then setPrinterConnectConfig when the real
 * printer connection begins, and finally reportPrintConnect, which turns the stored timestamps
 * into durations. The enums supply the source strings sent with each break report.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.os.Build;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

/**
 * Emonitor上报工具类
 * 主要用到Emonitor的声音埋点和蓝牙连接埋点功能
 *
 */
public class Emonitor_Report_Util {
    /**
     * These fields describe one connection attempt at a time: setStartConfig overwrites all four,
     * and reportPrintConnect reads them.
     */
    public static boolean isHandConnect;
    public static String deviceName = "";
    public static long startTime;
    public static long startPrinterConnectTime;

    /**
     * 上报语音异常打断
     */
    public static void reportPrintBreakSound(PrintBreakSourceEnum source, String description) {

        HashMap<String, String> printSound = new HashMap<>();
        // getValue() gives the defined report value (e.g. "alc-connect"), not the enum constant
        // name (ACLCONNECT).
        printSound.put("source", source.getValue());
        // The count is the stored sound setting, and it defaults to 1 when the setting is unset.
        printSound.put("count", String.valueOf(SoundController.getInstance().getSettingsManager().getInt("setting_sound_print", 1)));
        printSound.put("description", description);
        boolean isBlueToothConnected = UtilsPrinter.isBlueToothConnected();
        // An error code of 1 means a Bluetooth printer was connected when the sound was
        // interrupted, and 0 means none was.
        int errorCode = isBlueToothConnected ? 1 : 0;

        APFAnswers.getDefaultInstance().logTiming(
                "print_sound_break",
                errorCode,
                null,
                printSound,
                "PrintSound",
                APFAnswersLogLevel.Info
        );
    }


    /**
     * 设置每次连接的基本信息
     * @param name 要连接的蓝牙设备
     * @param isHand 是否手动连接
     * @param time 开始连接的时间戳
     */
    public static void setStartConfig(String name, boolean isHand , long time){
        Log.v("====fq====" , "开始一次连接行为：" + name + ",是手动还是自动：" + isHand);
        isHandConnect = isHand;
        startTime = time;
        deviceName = name;
        // This is reset to 0 so a printer time from an earlier attempt is not reused; if
        // setPrinterConnectConfig is not called afterwards, reportPrintConnect gives printerExpend
        // as -startTime and connectExpend as the full end time.
        startPrinterConnectTime = 0;
    }

    /**
     * 记录并设置连接到真实的打印机
     */
    public static void setPrinterConnectConfig(String printerName , long time){
        Log.v("====fq====" , "开始一次真实的打印机连接");
        startPrinterConnectTime = time;
    }

    /**
     * 上报本次真实打印机连接结果，整个连接过程结束
     * @param connResult 连接结果
     * @param time 本次连接结束时间
     * @param failCategory 连接失败时的分类
     * @param reason 连接失败时的原因
     */
    public static void reportPrintConnect(String connResult , boolean isForce,long time,String failCategory, String reason){
        Log.v("====fq====" , "一次结束：" + connResult + failCategory);
        // Each duration is a difference of stored timestamps; for example, start 1000, printer
        // 1300 and end 1800 give totalExpend 800, printerExpend 300 and connectExpend 500. The
        // success field comes from isForce, while connResult appears only in the verbose log
        // above.
        Trackers.traceBuilder("print_connect_trackers")
                .field("totalExpend",time - startTime)
                .field("printerExpend",startPrinterConnectTime - startTime)
                .field("connectExpend",time - startPrinterConnectTime)
                .field("isHandConnect", isHandConnect ? 1 : 0)
                .field("success", isForce ? 1 : 0)
                .tag("failCategory",failCategory)
                .tag("reason", reason)
                .tag("brand", Build.BRAND)
                .tag("model", Build.MODEL)
                .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                .log();
    }


    /**
     * 上报网络异常打断事件
     */
    public static void reportNetBreakSound(NetBreakSourceEnum source, String description) {

        HashMap<String, String> netSound = new HashMap<>();
        // As above, this sends getValue() rather than the constant name.
        netSound.put("source", source.getValue());
        netSound.put("count", String.valueOf(SoundController.getInstance().getSettingsManager().getInt("setting_sound_net", 1)));
        netSound.put("description", description);
        netSound.put("networkType", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()));
        netSound.put("brand", Build.BRAND);
        netSound.put("model", Build.MODEL);
        netSound.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        // errorCode becomes 1 only when the network is unavailable and the reported type is
        // exactly "No Network"; an available network, or an unavailable one with any other type,
        // leaves it at 0 and only writes a log line.
        int errorCode = 0;
        if (NetWorkUtils.isNetworkAvailable(AppUtils.getApplicationContext())) {
            Log.v("NetStatusChange", "Emonitor_Report_Util - 上报时异常，当前有网络");
        } else if (!"No Network".equals(NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))) {
            Log.v("NetStatusChange", "Emonitor_Report_Util - 上报时异常，当前无网络，但有网络状态");
        } else {
            errorCode = 1;
        }
        APFAnswers.getDefaultInstance().logTiming(
                "net_sound_break",
                errorCode,
                null,
                netSound,
                "NetSound",
                APFAnswersLogLevel.Info
        );
    }


    /**
     * 上报语音异常打断触发源
     */
    public enum PrintBreakSourceEnum {
        // 打印时
        PRINT("print"),
        // ACL连接
        ACLCONNECT("alc-connect"),
        // ACL连接断开
        ACLUNCONNECT("alc-unconnect"),
        // 用户手动通过声音设置自验
        SOUNDSETTINGTRY("sound-setting-try"),
        // 用户手动通过打印机设置断开或连接
        HANDBREAK("hand-break"),
        // 用户未处理打印语音
        NOUSEPRINT("no-use-print"),
        // 测试
        TEST("test");

        /**
         * This is the string sent as the report's source field.
         */
        private final String value;

        PrintBreakSourceEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 上报网络异常打断触发源
     */
    public enum NetBreakSourceEnum {
        // 网络切换广播
        NETRECEIVER("NetReceiver"),
        // 用户手动通过声音设置自验
        SOUNDSETTINGTRY("sound-setting-try"),
        // 测试
        TEST("test");

        /**
         * This is the report value for the net source field, returned by getValue.
         */
        private final String value;

        NetBreakSourceEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
