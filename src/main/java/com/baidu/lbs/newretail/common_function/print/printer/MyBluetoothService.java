/*
 * Keeps a bonded Bluetooth printer connected: it listens for adapter and device broadcasts, runs a
 * discovery when started, and retries the saved printer on a background thread.
 * tryToReConnectedPrinter binds the service through the static conn, whose callback starts
 * tryAutoConnect and then unbinds again. doDiscovery schedules the same call 30 seconds after a
 * start, and the receiver calls it after an ACL disconnect and calls connectPrinter when the
 * adapter turns on. The adapter and settings fields are filled only in onStartCommand, and num is
 * shared between the retry thread and tryAutoConnect so a second retry loop cannot start while one
 * runs. Every method first gives PatchProxy a chance to run a replacement instead.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyBluetoothService extends Service {
    private static final int TRYCOUNT = 600;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every bind from tryToReConnectedPrinter; it triggers one retry per connection and
     * unbinds right away, so the bind lasts only for this callback.
     */
    static ServiceConnection conn = new ServiceConnection() {
        public ChangeQuickRedirect changeQuickRedirect;

        public final void onServiceConnected(ComponentName className, IBinder arg1) {
            if (PatchProxy.isSupport(new Object[]{className, arg1}, this, changeQuickRedirect, false, 1945, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{className, arg1}, this, changeQuickRedirect, false, 1945, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE);
                return;
            }
            ((BluetoothBinder) arg1).getService().tryAutoConnect();
            DuApp.getAppContext().getApplicationContext().unbindService(MyBluetoothService.conn);
        }

        public final void onServiceDisconnected(ComponentName arg0) {
        }
    };
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Posted by doDiscovery; it runs tryAutoConnect on the main looper once the discovery window
     * has passed.
     */
    private Runnable mCancelDiscoveryRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1947, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1947, new Class[0], Void.TYPE);
            } else {
                MyBluetoothService.this.tryAutoConnect();
            }
        }
    };
    SettingsManager mSettingsManager;
    private BluetoothBinder binder;
    /**
     * Bound to the main looper, so delayed callbacks such as the discovery runnable run on the
     * main thread.
     */
    private Handler mHandler;
    private BroadcastReceiver mSearchBluetoothReceiver;
    /**
     * Retry counter: nonzero while a retry loop is running, which makes tryAutoConnect ignore
     * further calls; the loop resets it to 0 when it ends.
     */
    int num;

    public MyBluetoothService() {
        this.binder = new BluetoothBinder(this);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mSearchBluetoothReceiver = new BroadcastReceiver() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1946, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 1946, new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                String action = intent.getAction();
                Log.i("aaa", "蓝牙广播： " + action);
                // The device extra is read for every action, but only the bond-state branch uses
                // it.
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if ("android.bluetooth.device.action.FOUND".equals(action)) {
                    Log.i("aaa", "ACTION_FOUND 发现新远程设备");
                } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                    Log.i("aaa", "ACTION_BOND_STATE_CHANGED 远程设备状态改变了");
                    // The values 10, 11 and 12 are the framework's BOND_NONE, BOND_BONDING and
                    // BOND_BONDED, as the logs show.
                    switch (device.getBondState()) {
                        case 10:
                            Log.i("aaa", "BOND_NONE 未绑定远程设备");
                            break;
                        case 11:
                            Log.i("aaa", "BOND_BONDING 正在绑定远程设备");
                            break;
                        case 12:
                            Log.i("aaa", "BOND_BONDED 已绑定远程设备");
                            break;
                        default:
                            break;
                    }
                } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                    Log.i("aaa", "ACTION_STATE_CHANGED 手机蓝牙状态改变了");
                    // The state is read from the adapter field rather than the intent, so the
                    // switch is skipped when the service was bound but never started and the field
                    // is still null.
                    if (MyBluetoothService.this.mBluetoothAdapter != null) {
                        switch (MyBluetoothService.this.mBluetoothAdapter.getState()) {
                            case 10:
                                Log.d("aaa", "STATE_OFF 手机蓝牙关闭");
                                UtilsPrinter.isBlueToothHaveConnected();
                                return;
                            case 11:
                                Log.d("aaa", "STATE_TURNING_ON 手机蓝牙正在开启");
                                return;
                            case 12:
                                Log.d("aaa", "STATE_ON 手机蓝牙开启");
                                // The adapter just came on, so a connection is attempted right
                                // away through the manager.
                                MyBluetoothService.this.connectPrinter();
                                return;
                            case 13:
                                Log.d("aaa", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                                return;
                            default:
                                return;
                        }
                    }
                } else if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                    Log.i("aaa", "ACTION_ACL_CONNECTED 与远程设备建立了ACL连接");
                    SoundPoolManager.getmInstance().playSound(Sound.PRINT_BREAK, false);
                } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                    Log.i("aaa", "ACTION_ACL_DISCONNECTED 与远程设备断开了ACL连接");
                    // Losing the ACL link starts the retry loop, subject to the same guards as
                    // every other caller.
                    MyBluetoothService.this.tryAutoConnect();
                } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                    Log.i("aaa", "ACTION_DISCOVERY_FINISHED 搜索远程设备结束");
                }
            }
        };
    }

    /**
     * Does nothing unless printing is needed and no printer is connected. Flag 1 is
     * BIND_AUTO_CREATE, so binding creates the service if needed; a service created only by
     * binding runs onCreate but not onStartCommand. Any exception from binding is dropped.
     */
    public static void tryToReConnectedPrinter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1949, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1949, new Class[0], Void.TYPE);
        } else if (UtilsPrinter.neededToPrint() && !UtilsPrinter.isBlueToothHaveConnected()) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.baidu.lbs.xinlingshou", "com.baidu.lbs.newretail.common_function.print.printer.MyBluetoothService"));
                DuApp.getAppContext().getApplicationContext().bindService(intent, conn, 1);
            } catch (Exception e) {
            }
        }
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Returns the framework default, so onRebind is not requested for later binds.
     */
    public boolean onUnbind(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 1950, new Class[]{Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 1950, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
        }
        return super.onUnbind(intent);
    }

    /**
     * Each start refreshes the adapter and settings references and restarts discovery, then
     * returns the framework default start mode.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1951, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1951, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.mSettingsManager = BlueToothManager.getInstance().getSettingsMangager();
        doDiscovery();
        return super.onStartCommand(intent, flags, startId);
    }

    public void onCreate() {
        super.onCreate();
        // Registered in onCreate and removed in onDestroy, so the receiver lives as long as the
        // service instance.
        registerBlueToothBroadCast();
    }

    public void onDestroy() {
        unregisterReceiver(this.mSearchBluetoothReceiver);
        super.onDestroy();
    }

    private void registerBlueToothBroadCast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1952, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1952, new Class[0], Void.TYPE);
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(this.mSearchBluetoothReceiver, filter);
    }

    /**
     * With no adapter nothing happens, not even the scheduled retry. Clearing the handler first
     * keeps a single pending retry when starts repeat: the last start wins, and the retry fires
     * 30000 ms, or 30 s, after it.
     */
    private void doDiscovery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1953, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1953, new Class[0], Void.TYPE);
        } else if (this.mBluetoothAdapter != null) {
            this.mBluetoothAdapter.startDiscovery();
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.postDelayed(this.mCancelDiscoveryRunnable, 30000);
        }
    }

    public void tryAutoConnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1954, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1954, new Class[0], Void.TYPE);
        } else if (UtilsPrinter.neededToPrint() && !UtilsPrinter.isBlueToothHaveConnected() && this.num == 0) {
            new Thread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1948, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1948, new Class[0], Void.TYPE);
                    } else if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                        String sDeviceAddr = mSettingsManager.getString("printer_addr");
                        // Only a saved address whose device is bonded (12 is BOND_BONDED) is
                        // retried.
                        if (!TextUtils.isEmpty(sDeviceAddr) && mBluetoothAdapter.getRemoteDevice(sDeviceAddr).getBondState() == 12) {
                            String sDeviceName = mSettingsManager.getString("printer_name");
                            // Retry every two seconds until the printer service reports connected or the attempts run out
                            while (num < 600 && BlueToothManager.getInstance().getBlueToothService().getState() != 3) {
                                Log.i("aaa", "正在尝试重连。。。。。。。。。。。。第 " + ++num + " 次");
                                BlueToothManager.getInstance().startConnetBluetooth(sDeviceName, sDeviceAddr);
                                try {
                                    // 600 attempts with 2000 ms between them bound one loop to
                                    // about 1200 s, or 20 minutes; an interrupt only cuts one
                                    // sleep short.
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Resetting the counter lets the next tryAutoConnect call start a new
                            // loop.
                            num = 0;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Skipped when the manager already reports a connection. When Util.isJihe() is true, the
     * adapter is switched on if it is off and a fixed simulated device is used; otherwise the
     * manager's stored name and address are passed on.
     */
    public void connectPrinter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1955, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1955, new Class[0], Void.TYPE);
        } else if (!BlueToothManager.getInstance().getBlueConnecteStatus()) {
            if (Util.isJihe()) {
                if (!(this.mBluetoothAdapter == null || this.mBluetoothAdapter.isEnabled())) {
                    this.mBluetoothAdapter.enable();
                }
                BlueToothManager.getInstance().startConnetBluetooth("SimulateBluetoothImaging", "00:11:22:33:44:55");
                return;
            }
            BlueToothManager.getInstance().startConnetBluetooth(BlueToothManager.getInstance().getsDeviceName(), BlueToothManager.getInstance().getsDeviceAddr());
        }
    }

    /**
     * Returned from onBind; it exposes the owning service so an in-process client like conn can
     * call tryAutoConnect directly.
     */
    public static class BluetoothBinder extends Binder {
        public static ChangeQuickRedirect changeQuickRedirect;
        final MyBluetoothService service;

        public BluetoothBinder(MyBluetoothService service) {
            this.service = service;
        }

        public MyBluetoothService getService() {
            return this.service;
        }
    }
}
