/*
 * Holds one lazily created manager that tracks the Bluetooth printer's name and address, owns a
 * BluetoothService built on demand, and turns the service's state messages into a shared static
 * connection flag, listener callbacks, a local broadcast, sounds and saved settings.
 * ConstantPrinter.openBLE is read on each use and picks between two sets of fields, two pairs of
 * settings keys and two sets of state codes. The constructor must fetch the adapter and then run
 * init, which creates the handler before any service is built with it and loads the last saved
 * device. Callers start a connection with startConnetBluetooth, and results come back only through
 * BlueToothHandler.handleMessage.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.printer.ConstantPrinter;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存蓝牙信息的sigleton manager
 */
public class BlueToothManager {
    /**
     * When AndroidInstantRuntime.support accepts this object for a method's key, that method
     * passes its arguments to ipc$dispatch and returns the dispatched result instead of running
     * its own body; every method in this class and in BlueToothHandler begins with this check.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = BlueToothManager.class.getName();
    /**
     * Static, so the handler, the static setter and notifyPrinterConnHadChange all share one flag;
     * it is the boolean extra that notifyPrinterConnHadChange sends.
     */
    private static boolean blueConnecteStatus = false; //记录打印机连接状态
    private static BlueToothManager instance = null;
    /**
     * Stays null until getBlueToothService or startConnetBluetooth creates it; loseConnected and
     * stopConnect do nothing while it is null.
     */
    private BluetoothService bluetoothService = null;
    /**
     * addListener keeps nulls and duplicates out, and notifyListeners calls the entries in the
     * order they were added.
     */
    public List<DeviceConnectedListener> sConnectListeners = new ArrayList<>();

    /**
     * Used when openBLE is false; filled from settings at startup, by startConnetBluetooth before
     * connecting, or by setsDeviceName and setsDeviceAddr.
     */
    private String printerName = "";
    private String printerAddr = "";
    private String bleDeviceName = "";//BLE printer name
    /**
     * Only getPreConnectedDeviceInfo sets the BLE address; no setter in this class changes it.
     */
    private String bleDeviceAddr = "";//BLE printer address
    /**
     * Fetched once in the constructor; getDefaultAdapter returns null on hardware without
     * Bluetooth, which is why startConnetBluetooth and isEnabled check for null.
     */
    private BluetoothAdapter bluetoothAdapter;

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * The handler acts only on MESSAGE_STATE_CHANGE and MESSAGE_DEVICE_NAME; read, write, toast
     * and error messages are ignored.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_ERROR = 6;

    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";

    /**
     * Created in init and handed to every BluetoothService this manager builds, so all service
     * messages end up in BlueToothHandler.
     */
    private BlueToothHandler handler = null;

    private BlueToothManager() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // init runs after the adapter is stored, and it loads the saved printer name and address
        // into the fields.
        init();
    }

    /**
     * 功能：获得蓝牙配置manager的instance.
     *
     * @return
     */
    public static BlueToothManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1995279011")) {
            return (BlueToothManager) ipChange.ipc$dispatch("1995279011", new Object[0]);
        }

        // The first call builds the manager and loads the saved printer; every later call returns
        // that same object.
        if (instance == null) {
            instance = new BlueToothManager();
        }
        return instance;
    }

    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1210807235")) {
            ipChange.ipc$dispatch("1210807235", new Object[]{this});
            return;
        }

        // The handler has to exist before getBlueToothService passes it to a new BluetoothService,
        // or that service would be built with null.
        handler = new BlueToothHandler(this);
        getPreConnectedDeviceInfo();
    }

    /**
     * 设置连接断开 ，
     */

    public void loseConnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10704355")) {
            ipChange.ipc$dispatch("10704355", new Object[]{this});
            return;
        }

        if (bluetoothService != null) {
            bluetoothService.connectionLost();
        }
    }

    /**
     * 设置BLE设备名
     *
     * @param bleDeviceName
     */
    public void setsBleDeviceName(String bleDeviceName) {
        // Only the BLE name changes; the BLE address keeps its value from settings.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1329315542")) {
            ipChange.ipc$dispatch("1329315542", new Object[]{this, bleDeviceName});
            return;
        }

        this.bleDeviceName = bleDeviceName;
    }

    /**
     * 获取蓝牙适配器
     *
     * @return
     */
    public BluetoothAdapter getBluetoothAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1726999997")) {
            return (BluetoothAdapter) ipChange.ipc$dispatch("-1726999997", new Object[]{this});
        }

        return bluetoothAdapter;
    }

    // Member object for the services
    public BluetoothService getBlueToothService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "902098599")) {
            return (BluetoothService) ipChange.ipc$dispatch("902098599", new Object[]{this});
        }

        // Built with this manager's handler, so its state changes are reported to
        // BlueToothHandler.handleMessage.
        if (bluetoothService == null) {
            bluetoothService = new BluetoothService(handler);
        }
        return bluetoothService;
    }

    /**
     * 广播通知printer连接状态发生改变
     */
    public static void notifyPrinterConnHadChange() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1766303659")) {
            ipChange.ipc$dispatch("-1766303659", new Object[0]);
            return;
        }

        // The action and the extra key are the same string; LocalBroadcastManager delivers the
        // flag only to receivers registered in this app's process.
        Intent notifyIntent = new Intent("com.valravel.ebai.printConnChangeReceiver");
        notifyIntent.putExtra("com.valravel.ebai.printConnChangeReceiver", blueConnecteStatus);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).sendBroadcast(notifyIntent);
    }

    /**
     * 功能：启动蓝牙连接.
     *
     * @param deviceName
     * @param deviceAddress
     */
    public void startConnetBluetooth(String deviceName, String deviceAddress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1853609482")) {
            ipChange.ipc$dispatch("-1853609482", new Object[]{this, deviceName, deviceAddress});
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one returns at once, with
        // no service created and no fields changed.
        if (bluetoothAdapter == null || TextUtils.isEmpty(deviceAddress)) {
            return;
        }

        // Initialize the BluetoothService to perform bluetooth connections
        if (bluetoothService == null) {
            // Goes through the getter so that the new service is built with the handler attached.
            getBlueToothService();
        }
        
        if (bluetoothService == null) {
            return;
        }

        // Only if the state is STATE_NONE, do we know that we haven't started already
        if (bluetoothService.getState() == 0) {
            bluetoothService.start();
        }
        // Get the BLuetoothDevice object
        BluetoothDevice device = null;
        if (bluetoothAdapter != null) {
            // An address that is not a valid Bluetooth MAC string makes getRemoteDevice throw
            // IllegalArgumentException, and this method does not catch it.
            device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        }

        if (device != null) {
            // The classic fields are written before connect; when openBLE is false the handler
            // reads them back for its callbacks and saves them once the connection succeeds.
            printerName = deviceName;
            printerAddr = deviceAddress;
            // Attempt to connect to the device
            bluetoothService.connect(device);
        }
    }

    /**
     * 蓝牙是否已开启
     */
    public boolean isEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855864124")) {
            return (boolean) ipChange.ipc$dispatch("-855864124", new Object[]{this});
        }

        // Returns false both when the device has no adapter and when Bluetooth is switched off.
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
    }


    /**
     * 停止打印机设备连接
     */
    public void stopConnect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1173769935")) {
            ipChange.ipc$dispatch("1173769935", new Object[]{this});
            return;
        }

        if (bluetoothService != null) {
            bluetoothService.stop();
        }
    }

    /**
     * 从sp中获取上次连接打印机的信息，
     */
    public void getPreConnectedDeviceInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-719081609")) {
            ipChange.ipc$dispatch("-719081609", new Object[]{this});
            return;
        }

        // Only one pair of keys is read; the fields of the other mode keep their "" defaults until
        // something else sets them.
        if (ConstantPrinter.openBLE) {
            bleDeviceName = SettingsManager.getInstance().getString("ble_printer_name");
            bleDeviceAddr = SettingsManager.getInstance().getString("ble_printer_addr");
        } else {
            printerName = SettingsManager.getInstance().getString("printer_name");
            printerAddr = SettingsManager.getInstance().getString("printer_addr");
        }
    }

    public boolean getBlueConnecteStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1266171198")) {
            return (boolean) ipChange.ipc$dispatch("1266171198", new Object[]{this});
        }

        return blueConnecteStatus;
    }

    /**
     * Static, so the handler can call it without an instance; each call sends
     * GlobalEvent.sendMsgUpdatePrintStatus, even when the value has not changed.
     */
    public static void setBlueConnecteStatus(boolean blueConnecteStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439938790")) {
            ipChange.ipc$dispatch("1439938790", new Object[]{blueConnecteStatus});
            return;
        }

        BlueToothManager.blueConnecteStatus = blueConnecteStatus;
        GlobalEvent.sendMsgUpdatePrintStatus();
    }

    /**
     * connectState uses whatever code the handler passes: 50, 70 or 80 in BLE mode, and 0, 2 or 3
     * otherwise.
     */
    public interface DeviceConnectedListener {
        void onConnectedCallback(int connectState, String deviceName, String deviceAddress);
    }

    public void notifyListeners(int connectState, String deviceName, String deviceAddress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "594144918")) {
            ipChange.ipc$dispatch("594144918", new Object[]{this, connectState, deviceName, deviceAddress});
            return;
        }

        // Calls each non-null listener with the same three arguments, on the thread that calls
        // this method, which is the handler's thread when the handler is the caller.
        if (sConnectListeners != null && sConnectListeners.size() > 0) {
            for (int index = 0; index < sConnectListeners.size(); index++) {
                DeviceConnectedListener listener = sConnectListeners.get(index);
                if (listener != null) {
                    listener.onConnectedCallback(connectState, deviceName, deviceAddress);
                }
            }
        }
    }

    public void addListener(DeviceConnectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "143844152")) {
            ipChange.ipc$dispatch("143844152", new Object[]{this, listener});
            return;
        }

        // contains compares with equals, so adding a listener that is already in the list does
        // nothing.
        if (listener != null && !sConnectListeners.contains(listener)) {
            this.sConnectListeners.add(listener);
        }
    }

    public void removeListener(DeviceConnectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1541654769")) {
            ipChange.ipc$dispatch("1541654769", new Object[]{this, listener});
            return;
        }

        if (listener != null) {
            // Removes only the first matching entry; a listener that is not in the list is
            // ignored.
            sConnectListeners.remove(listener);
        }
    }

    public String getsDeviceName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-45760917")) {
            return (String) ipChange.ipc$dispatch("-45760917", new Object[]{this});
        }

        // openBLE is checked on each call, so if the flag changes, the next read returns the other
        // mode's field.
        if (ConstantPrinter.openBLE) {
            return bleDeviceName;
        }
        return printerName;
    }

    public String getsDeviceAddr() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-120114991")) {
            return (String) ipChange.ipc$dispatch("-120114991", new Object[]{this});
        }

        return ConstantPrinter.openBLE ? bleDeviceAddr : printerAddr;
    }

    /**
     * Always writes the classic name; with openBLE true, getsDeviceName keeps returning the BLE
     * name.
     */
    public void setsDeviceName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "576427627")) {
            ipChange.ipc$dispatch("576427627", new Object[]{this, name});
            return;
        }

        this.printerName = name;
    }

    /**
     * Always writes the classic address; with openBLE true, getsDeviceAddr keeps returning the BLE
     * address.
     */
    public void setsDeviceAddr(String add) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1728548667")) {
            ipChange.ipc$dispatch("-1728548667", new Object[]{this, add});
            return;
        }

        this.printerAddr = add;
    }

    /**
     * Static nested class that keeps an explicit reference to the manager instead of an implicit
     * outer reference.
     */
    public static class BlueToothHandler extends Handler {
        private static transient IpChange $ipChange;

        private BlueToothManager manager;

        BlueToothHandler(BlueToothManager manager) {
            this.manager = manager;
        }

        // The Handler that gets information back from the BluetoothService
        @Override
        public void handleMessage(Message msg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1607732969")) {
                ipChange.ipc$dispatch("1607732969", new Object[]{this, msg});
                return;
            }

            // Read once before the switch from the singleton, so every branch reports and saves
            // the name and address of the current mode.
            String deviceName = BlueToothManager.getInstance().getsDeviceName();
            String deviceAddr = BlueToothManager.getInstance().getsDeviceAddr();
            switch (msg.what) {
                // 读写操作不对外反馈
                case MESSAGE_WRITE:
                case MESSAGE_READ:
                    break;

                case MESSAGE_STATE_CHANGE:
                    // BLE codes are handled here; for example, arg1 60 clears the flag and
                    // listeners get 50, the same as arg1 50.
                    if (ConstantPrinter.openBLE) {
                        switch (msg.arg1) {
                            case 50:
                            case 60:
                                // 打印机未连接状态
                                BlueToothManager.setBlueConnecteStatus(false);
                                manager.notifyListeners(50, deviceName, deviceAddr);
                                break;

                            case 70:
                                // 打印机连接中状态
                                manager.notifyListeners(70, deviceName, deviceAddr);
                                break;

                            case 80:
                                //打印机已连接（已被App获取到服务）状态
                                BlueToothManager.setBlueConnecteStatus(true);
                                // On a connection this order is kept: static flag, printer status,
                                // sound, local broadcast, listeners, then the saved name and
                                // address.
                                UtilsPrinter.setPrinterConnectedStatus(true);
                                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, false);
                                BlueToothManager.notifyPrinterConnHadChange();
                                manager.notifyListeners(80, deviceName, deviceAddr);

                                // Saves under the BLE keys that getPreConnectedDeviceInfo reads at
                                // the next startup, which lets the app recall the last connected
                                // printer.
                                SettingsManager.getInstance().putString("ble_printer_name", deviceName);
                                SettingsManager.getInstance().putString("ble_printer_addr", deviceAddr);
                                break;

                            case 90:
                                //打印机断开连接状态
                                BlueToothManager.setBlueConnecteStatus(false);
                                UtilsPrinter.setPrinterConnectedStatus(false);
                                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                                BlueToothManager.notifyPrinterConnHadChange();
                                // A BLE disconnect reports 50 to listeners, so they cannot tell it
                                // apart from the not-connected states 50 and 60.
                                manager.notifyListeners(50, deviceName, deviceAddr);
                                Emonitor_Report_Util.reportPrintBreakSound(
                                        Emonitor_Report_Util.PrintBreakSourceEnum.ACLUNCONNECT, "handleMessage-openBLE");
                                break;

                            default:
                                break;
                        }

                    } else {
                        // Classic codes: arg1 0 or 1 clears the flag and listeners get 0; codes
                        // the switch does not list fall to default and change nothing.
                        switch (msg.arg1) {
                            case 0:
                            case 1:
                                // 未连接状态
                                BlueToothManager.setBlueConnecteStatus(false);
                                manager.notifyListeners(0, deviceName, deviceAddr);
                                break;

                            case 2:
                                // 打印机连接中状态
                                manager.notifyListeners(2, deviceName, deviceAddr);
                                break;

                            case 3:
                                //打印机已连接（已被App获取到服务）状态
                                BlueToothManager.setBlueConnecteStatus(true);
                                UtilsPrinter.setPrinterConnectedStatus(true);
                                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, false);
                                BlueToothManager.notifyPrinterConnHadChange();
                                manager.notifyListeners(3, deviceName, deviceAddr);

                                // Saves under the classic keys that getPreConnectedDeviceInfo
                                // reads when openBLE is false.
                                SettingsManager.getInstance().putString("printer_name", deviceName);
                                SettingsManager.getInstance().putString("printer_addr", deviceAddr);
                                break;

                            case 4:
                                //打印机断开连接状态
                                BlueToothManager.setBlueConnecteStatus(false);
                                UtilsPrinter.setPrinterConnectedStatus(false);
                                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                                BlueToothManager.notifyPrinterConnHadChange();
                                Emonitor_Report_Util.reportPrintBreakSound(
                                        Emonitor_Report_Util.PrintBreakSourceEnum.ACLUNCONNECT, "handleMessage-closeBLE");
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                case MESSAGE_DEVICE_NAME:
                    // Goes through the setter, so the GlobalEvent update is sent, but no broadcast
                    // is sent and no listener is called.
                    BlueToothManager.setBlueConnecteStatus(true);
                    break;

                case MESSAGE_TOAST:
                default:
                    break;
            }
        }
    }
}
