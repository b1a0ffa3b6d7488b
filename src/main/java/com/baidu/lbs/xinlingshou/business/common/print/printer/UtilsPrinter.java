/*
 * Forwards each printer query and the flag setter unchanged to UtilsPrinterPhone.
 * isBlueToothConnected reads live service state. getPrinterConnectedStatus and
 * isBlueToothHaveConnected read the saved have_connected flag, and the latter may clear it first.
 */
package com.baidu.lbs.xinlingshou.business.common.print.printer;

public class UtilsPrinter {
    public static boolean neededToPrint() {
        return UtilsPrinterPhone.neededToPrint();
    }

    public static boolean isBlueToothConnected() {
        return UtilsPrinterPhone.isBlueToothConnected();
    }

    /**
     * <p>获取有没有连接上蓝牙</p>
     *
     * @return true 已连接；false 未连接
     */
    public static boolean getPrinterConnectedStatus() {
        return UtilsPrinterPhone.getPrinterConnectedStatus();
    }

    public static void setPrinterConnectedStatus(boolean printerConnectedStatus) {
        UtilsPrinterPhone.setPrinterConnectedStatus(printerConnectedStatus);
    }

    public static boolean isBlueToothHaveConnected() {
        return UtilsPrinterPhone.isBlueToothHaveConnected();
    }
}
