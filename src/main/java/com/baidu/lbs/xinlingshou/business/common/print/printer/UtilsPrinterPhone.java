/*
 * Answers printer questions from saved settings and the shared Bluetooth service: whether printing
 * is wanted, whether the service is connected right now, and the persisted have_connected flag.
 */
package com.baidu.lbs.xinlingshou.business.common.print.printer;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.printer.ConstantPrinter;

public class UtilsPrinterPhone {
    /**
     * Fetched once, when the class initializes, so every later state check uses this same service
     * object.
     */
    private static BluetoothService bluetoothService = BlueToothManager.getInstance().getBlueToothService();

    /**
     * <p>返回 是否需要打印</p>
     *
     * @return true 需要打印；false 不需要打印
     */
    public static boolean neededToPrint() {
        // Printing is wanted unless PRINT_USED_KEY holds NO_MORE_USE, and only if a printer
        // address is saved.
        boolean notNeedToPrint = SharedPrefManager.getInstance().getString("PRINT_USED_KEY", "").equals("NO_MORE_USE");
        // ConstantPrinter.openBLE chooses the address key, so switching modes can change the
        // answer with no other setting changed.
        String printerAddress = ConstantPrinter.openBLE ? SettingsManager.getInstance().getString("ble_printer_addr") : SettingsManager.getInstance().getString("printer_addr");
        return !notNeedToPrint && !TextUtils.isEmpty(printerAddress);
    }

    /**
     * <p>判断当前状态是否连上</p>
     *
     * @return true： 已连上蓝牙； false：没连蓝牙
     */
    public static boolean isBlueToothConnected() {
        boolean connected;
        // The value that counts as connected depends on the mode: 80 when openBLE is set, 3
        // otherwise.
        if (ConstantPrinter.openBLE) {
            connected = bluetoothService.getState() == 80;
        } else {
            connected = bluetoothService.getState() == 3;
        }
        return connected;
    }

    /**
     * <p>获取有没有连接上蓝牙</p>
     *
     * @return true 已连接；false 未连接
     */
    public static boolean getPrinterConnectedStatus() {
        return SettingsManager.getInstance().getBoolean("have_connected", false);
    }

    public static void setPrinterConnectedStatus(boolean printerConnectedStatus) {
        SettingsManager.getInstance().putBoolean("have_connected", printerConnectedStatus);
    }

    public static boolean isBlueToothHaveConnected() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // Clears the saved flag when the adapter is missing, off, or BlueToothManager reports no
        // connection. Nothing here sets the flag to true, so the result is true only if it was
        // already true and all three checks pass.
        if (mAdapter == null || !mAdapter.isEnabled() || !BlueToothManager.getInstance().getBlueConnecteStatus()) {
            setPrinterConnectedStatus(false);
        }

        return getPrinterConnectedStatus();
    }
}
