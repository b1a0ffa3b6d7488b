/*
 * Keeps one process-wide manager for a Bluetooth printer connection: it owns the default adapter,
 * lazily builds a BluetoothService that reports back through a BlueToothHandler, and remembers the
 * last printer's name and address. startConnetBluetooth records the target device in the static
 * sDeviceName and sDeviceAddr fields before connecting. When the service later posts a
 * state-change message, the handler can then update the static connected flag, the printer status
 * and the sound, pass the state to registered DeviceConnectedListeners, and save the device
 * through SettingsManager. On construction the saved device is read back, so getsDeviceName and
 * getsDeviceAddr return the last printer before any new connection.
 */
package com.baidu.lbs.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BlueToothManager {

    /**
     * Every guarded method below first calls PatchProxy.isSupport with this field and its own
     * numbered entry; when that returns true, the call goes to PatchProxy.accessDispatch and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = BlueToothManager.class.getName();

    /**
     * Message kinds for the handler; BlueToothHandler acts only on MESSAGE_STATE_CHANGE and
     * MESSAGE_DEVICE_NAME, and the others fall through its switch with no effect.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    //for writing messages to connected devices
    public static final int MESSAGE_WRITE = 3;
    //for receiving the information about the connected device
    public static final int MESSAGE_DEVICE_NAME = 4;
    //for display Toast message
    public static final int MESSAGE_TOAST = 5;

    public static final int MESSAGE_ERROR = 6;

    public static final String DEVICE_NAME = "device_name";

    /**
     * Written only through setBlueConnecteStatus, so each change also sends a print-status update;
     * read through getBlueConnecteStatus.
     */
    private static boolean isConncted = false;

    /**
     * Name and address of the printer being connected or last connected; static so the handler can
     * read them, seeded from settings in init and overwritten by startConnetBluetooth or the
     * setters.
     */
    static String sDeviceName = "";
    static String sDeviceAddr = "";

    private static BlueToothManager instance = null;

    private BluetoothAdapter mBluetoothAdapter;

    private BlueToothHandler mHandler;

    /**
     * addListener keeps null and duplicates out of this list; notifyListeners walks it in order.
     */
    public List<DeviceConnectedListener> sConnectListeners;

    private SettingsManager sSettingsManager = null;

    private BluetoothService sBlueToothService = null;

    /**
     * Turns BluetoothService messages into app state; it holds the manager so it can notify
     * listeners and reach settings.
     */
    static class BlueToothHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BlueToothManager blueManager;

        BlueToothHandler(BlueToothManager blueManager) {
            this.blueManager = blueManager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 1135, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 1135, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            switch (msg.what) {
                case BlueToothManager.MESSAGE_STATE_CHANGE:
                    // arg1 carries the connection state reported by BluetoothService
                    switch (msg.arg1) {
                        // Sets the connected flag and printer status, plays PRINT_BREAK with
                        // false, passes 3 to listeners, then saves the current name and address so
                        // getPreConnectedDeviceInfo restores them on the next start.
                        case 3:
                            BlueToothManager.setBlueConnecteStatus(true);
                            UtilsPrinter.setPrinterConnectedStatus(true);
                            SoundPoolManager.getmInstance().playSound(Sound.PRINT_BREAK, false);
                            blueManager.notifyListeners(3, sDeviceName, sDeviceAddr);
                            //保存打印机信息
                            blueManager.getSettingsMangager().putString("printer_name", sDeviceName);
                            blueManager.getSettingsMangager().putString("printer_addr", sDeviceAddr);
                            break;
                        // Only forwards 2 to listeners; the connected flag is left as it was.
                        case 2:
                            blueManager.notifyListeners(2, sDeviceName, sDeviceAddr);
                            break;
                        // Both 0 and 1 clear the flag and reach listeners as 0, so a listener
                        // never receives 1.
                        case 0:
                        case 1:
                            BlueToothManager.setBlueConnecteStatus(false);
                            blueManager.notifyListeners(0, sDeviceName, sDeviceAddr);
                            break;
                        // Clears the flag and printer status and plays PRINT_BREAK with true, but
                        // calls no listener, so listeners hear nothing for 4.
                        case 4:
                            BlueToothManager.setBlueConnecteStatus(false);
                            UtilsPrinter.setPrinterConnectedStatus(false);
                            SoundPoolManager.getmInstance().playSound(Sound.PRINT_BREAK, true);
                            break;
                    }
                    break;
                // A device-name message also marks the connection as up, with no sound and no
                // listener callback.
                case BlueToothManager.MESSAGE_DEVICE_NAME:
                    BlueToothManager.setBlueConnecteStatus(true);
                    break;
            }
        }
    }


    /**
     * The adapter is null on hardware without Bluetooth, and isEnabled and startConnetBluetooth
     * check for that. The list must exist before init, and init runs last because it builds the
     * handler that getBlueToothService passes to the service.
     */
    private BlueToothManager() {
        sConnectListeners = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        init();
    }


    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static BlueToothManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1136, new Class[0], BlueToothManager.class)) {
            return (BlueToothManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1136, new Class[0], BlueToothManager.class);
        }
        if (null == instance) {
            instance = new BlueToothManager();
        }
        return instance;
    }


    /**
     * 初始化变量
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1137, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1137, new Class[0], Void.TYPE);
            return;
        }

        // The no-argument Handler binds to the Looper of the thread running this, so that thread
        // needs a Looper, and service messages are handled on it.
        mHandler = new BlueToothHandler(this);

        // Restores the last saved printer into the static name and address.
        getPreConnectedDeviceInfo();

    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }


    /**
     * Creates the service once, passing mHandler so that its state reports come back to
     * BlueToothHandler.
     */
    public BluetoothService getBlueToothService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1138, new Class[0], BluetoothService.class)) {
            return (BluetoothService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1138, new Class[0], BluetoothService.class);
        }
        if (sBlueToothService == null) {
            sBlueToothService = new BluetoothService(mHandler);
        }
        return sBlueToothService;
    }

    /**
     * Built lazily on the application context; the handler saves printer_name and printer_addr
     * through it, and init reads them back.
     */
    public SettingsManager getSettingsMangager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1139, new Class[0], SettingsManager.class)) {
            return (SettingsManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1139, new Class[0], SettingsManager.class);
        }
        if (null == sSettingsManager) {
            sSettingsManager = new SettingsManager(DuApp.getAppContext());
        }
        return sSettingsManager;
    }

    public void startConnetBluetooth(String name, String address) {
        if (PatchProxy.isSupport(new Object[]{name, address}, this, changeQuickRedirect, false, 1140, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, address}, this, changeQuickRedirect, false, 1140, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        SdLog.d(TAG, "startConnetBluetooth--name=" + name + "\taddress=" + address);

        // With no adapter or an empty address the call ends with nothing changed and no listener
        // callback.
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            return;
        }

        // Builds the service if needed; the next check stops the call when none is available.
        if (sBlueToothService == null) {
            getBlueToothService();
        }

        if (sBlueToothService == null) {
            return;
        }

        // A service in state 0 is started before connect is called on it.
        if (sBlueToothService.getState() == 0) {
            sBlueToothService.start();
        }

        if (mBluetoothAdapter != null) {
            // getRemoteDevice throws IllegalArgumentException for a malformed address, and that
            // exception reaches the caller.
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device != null) {
                // Name and address are stored before connect, so the handler's later state
                // messages report and save this device.
                sDeviceName = name;
                sDeviceAddr = address;
                sBlueToothService.connect(device);
            }
        }
    }


    /**
     * Returns false when the hardware has no adapter.
     */
    public boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Stops the service only if it was ever created; this method itself leaves the static name,
     * address and flag as they are.
     */
    public void stopConnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1142, new Class[0], Void.TYPE);
        } else if (sBlueToothService != null) {
            sBlueToothService.stop();
        }
    }

    //获取上一次连接成功的设备信息
    public void getPreConnectedDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1143, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1143, new Class[0], Void.TYPE);
        } else {
            // Reads the same keys that the handler writes on state 3.
            sDeviceName = getSettingsMangager().getString("printer_name");
            sDeviceAddr = getSettingsMangager().getString("printer_addr");
        }
    }

    public boolean getBlueConnecteStatus() {
        return isConncted;
    }

    /**
     * Static so the handler can call it; it sends GlobalEvent's print-status update on every call,
     * even when the value is unchanged.
     */
    public static void setBlueConnecteStatus(boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1144, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1144, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        isConncted = status;
        GlobalEvent.sendMsgUpdatePrintStatus();
    }


    //通知注册过的监听者，蓝牙连接状态改变通知
    public void notifyListeners(int msg, String name, String address) {
        if (PatchProxy.isSupport(new Object[]{new Integer(msg), name, address}, this, changeQuickRedirect, false, 1145, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(msg), name, address}, this, changeQuickRedirect, false, 1145, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else if (sConnectListeners != null && sConnectListeners.size() > 0) {
            for (int i = 0; i < sConnectListeners.size(); i++) {
                DeviceConnectedListener l = sConnectListeners.get(i);
                if (l != null) {
                    l.onConnectedCallback(msg, name, address);
                }
            }
        }
    }

    /**
     * Adds a listener once; contains uses equals, so a listener equal to one already present is
     * not added again.
     */
    public void addListener(DeviceConnectedListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 1146, new Class[]{DeviceConnectedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 1146, new Class[]{DeviceConnectedListener.class}, Void.TYPE);
            return;
        }
        if (l != null && !sConnectListeners.contains(l)) {
            sConnectListeners.add(l);
        }
    }

    /**
     * Null is ignored, and removing a listener that is not present changes nothing.
     */
    public void removeListener(DeviceConnectedListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 1147, new Class[]{DeviceConnectedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 1147, new Class[]{DeviceConnectedListener.class}, Void.TYPE);
            return;
        }
        if (l != null) {
            sConnectListeners.remove(l);
        }
    }

    public String getsDeviceName() {
        return sDeviceName;
    }

    public String getsDeviceAddr() {
        return sDeviceAddr;
    }

    /**
     * The setters change the shared static fields but do not save them; the handler persists them
     * only when it next sees state 3.
     */
    public void setsDeviceName(String sDeviceName) {
        BlueToothManager.sDeviceName = sDeviceName;
    }

    public void setsDeviceAddr(String sDeviceAddr) {
        BlueToothManager.sDeviceAddr = sDeviceAddr;
    }
}
