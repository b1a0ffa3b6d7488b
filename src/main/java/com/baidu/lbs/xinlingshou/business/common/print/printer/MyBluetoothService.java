/*
 * Runs as a service that listens for Bluetooth broadcasts and uses them to keep the saved printer
 * connected. When the adapter turns on, the receiver calls connectPrinter. When the adapter turns
 * off or a link drops, it clears the connection in BlueToothManager and sends "0" to the React
 * Native layer; a new link plays a sound and sends "1". Reconnection runs on a background thread
 * that repeatedly calls startConnetBluetooth, and tryAutoConnect starts that thread only while
 * reconnectCount is 0. onStartCommand must run before adapter-state events or reconnects do
 * anything, because it is what sets the adapter field.
 */
package com.baidu.lbs.xinlingshou.business.common.print.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.keeplive.safe.SafeService;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * <p>利用一个Service来监听蓝牙广播，用来做断开连接自动重连</p>
 */

public class MyBluetoothService extends SafeService {
    /**
     * Attempts made by the running reconnect loop. The worker thread increments it and resets it
     * to 0 when the loop ends, and tryAutoConnect reads it to decide whether to start a new loop.
     */
    private int reconnectCount;
    private static final int MAX_RETRY_TIMES = 100;
    private static final int RECONNECT_INTERVAL_MS = 15000;

    /**
     * Stays null until onStartCommand runs, and on devices with no adapter; each use below checks
     * for null first.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 发现设备，不做处理
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            //配对状态有变动
            {
                switch (device.getBondState()) {
                    //完成配对
                    case BluetoothDevice.BOND_BONDED:
                        break;
                    //配对中
                    case BluetoothDevice.BOND_BONDING:
                        break;
                    //取消配对
                    case BluetoothDevice.BOND_NONE:
                        break;

                }

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                if (bluetoothAdapter != null) {
                    switch (bluetoothAdapter.getState()) {
                        // Adapter just came on. connectPrinter returns without acting if
                        // BlueToothManager already reports a connection.
                        case BluetoothAdapter.STATE_ON:
                            // ON
                            connectPrinter();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // OFF
                            BlueToothManager.getInstance().loseConnected();
                            // 刷新已保存的连接状态
                            UtilsPrinter.isBlueToothHaveConnected();
                            // Sent after the saved flag is refreshed: with the adapter off,
                            // isBlueToothHaveConnected writes false, so the stored flag and the
                            // event agree.
                            refreshPrinterConnectionStatus("0");//0是无连接，1是已连接
                            break;
                    }
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, false);
                AnswersUtil.recordPrinterConnectionBuried(1L);//1是已连接
                refreshPrinterConnectionStatus("1");//0是无连接，1是已连接

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                AnswersUtil.recordPrinterConnectionBuried(0L);//0是无连接，1是已连接
                Log.v("====fq====", "是你吗？？？？？？？？？");
                // Starts the reconnect thread before stopConnect runs. tryAutoConnect returns at
                // once if printing is off, the saved flag is true, or a loop has already counted
                // attempts.
                tryAutoConnect();
                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                BlueToothManager.getInstance().stopConnect();
                refreshPrinterConnectionStatus("0");//0是无连接，1是已连接
                Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.ACLUNCONNECT, "mSearchBluetoothReceiver");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
            //扫描完毕，不做处理
            {
            }

        }
    };
    /**
     * Main-looper handler. Only makeForeground posts to it, scheduling reconnectRunnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            tryAutoConnect();
        }
    };

    /**
     * Static entry point: it starts the service only when a printer is configured and the saved
     * flag reads false. A failure to start is printed and not rethrown.
     */
    public static void tryToReConnectedPrinter() {
        if (UtilsPrinter.neededToPrint() && !UtilsPrinter.isBlueToothHaveConnected()) {
            try {
                safeStartService(MyBluetoothService.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, SafeService service) {
        // When the supplied service is a MyBluetoothService, starts its reconnect loop.
        if (service instanceof MyBluetoothService) {
            ((MyBluetoothService) service).tryAutoConnect();
        }
    }

    /**
     * The receiver is registered once per instance here and unregistered in onDestroy. Until
     * onStartCommand reads the adapter, its null checks ignore adapter state changes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        keepServiceAlive();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on each start command, so the receiver and the reconnect thread see the adapter
        // reference from the latest start.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done from onCreate through keepServiceAlive.
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    private void keepServiceAlive() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * Starts device discovery and then clears every queued item on this handler before posting.
     * Repeated calls therefore leave a single reconnect attempt pending, 30 seconds out.
     */
    private void makeForeground() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startDiscovery();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(reconnectRunnable, 30000L);
        }
    }

    public void tryAutoConnect() {
        if (UtilsPrinter.neededToPrint() && !UtilsPrinter.isBlueToothHaveConnected() && this.reconnectCount == 0) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the worker thread, so an adapter that is missing or off ends the
                    // attempt without changing reconnectCount.
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        String address = SettingsManager.getInstance().getString("printer_addr");
                        // Continues only for a saved printer address whose device is bonded (12 is
                        // BluetoothDevice.BOND_BONDED).
                        if (!TextUtils.isEmpty(address)
                                && bluetoothAdapter.getRemoteDevice(address).getBondState() == 12) {
                            String name = SettingsManager.getInstance().getString("printer_name");

                            // Loops until 100 tries are made or the service state reaches 3. With
                            // a 15-second sleep after each try, a printer that never answers keeps
                            // the loop busy for 100 × 15 s = 1500 s, about 25 minutes.
                            while (reconnectCount < 100 && BlueToothManager.getInstance().getBlueToothService().getState() != 3) {
                                // Records the start time of each attempt before the connect call,
                                // for reporting.
                                Emonitor_Report_Util.setStartConfig(name, false, SystemClock.elapsedRealtime());
                                BlueToothManager.getInstance().startConnetBluetooth(name, address);
                                reconnectCount++;
                                try {
                                    // An interrupt is only printed; the loop goes on to its next
                                    // check.
                                    Thread.sleep(15000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Lets the next tryAutoConnect start a fresh loop. Until this line
                            // runs, reconnectCount is above 0 after the first try, so other calls
                            // return without starting a thread.
                            reconnectCount = 0;
                        }
                    }
                }
            })).start();
        }
    }

    /**
     * Acts only when BlueToothManager reports no connection. On devices where DeviceUtils.isJihe()
     * is true, it enables the adapter if needed and connects to a fixed name and address.
     * Otherwise it reconnects to the name and address BlueToothManager holds.
     */
    protected void connectPrinter() {
        if (!BlueToothManager.getInstance().getBlueConnecteStatus()) {
            if (DeviceUtils.isJihe()) {
                if (null != bluetoothAdapter && !bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
                BlueToothManager.getInstance().startConnetBluetooth("SimulateBluetoothImaging", "00:11:22:33:44:55");
            } else {
                BlueToothManager.getInstance().startConnetBluetooth(
                        BlueToothManager.getInstance().getsDeviceName(), BlueToothManager.getInstance().getsDeviceAddr());
            }
        }
    }

    /**
     * Sends the status under the key "connected" as the NA_TO_RN_PrintConnectChange event, using
     * the application context rather than the service.
     */
    public static void refreshPrinterConnectionStatus(String status) {
        WritableMap params = Arguments.createMap();
        params.putString("connected", status);
        RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_PrintConnectChange", params);
    }
}
