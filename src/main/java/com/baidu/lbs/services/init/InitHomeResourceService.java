/*
 * Runs the home-screen startup work on the IntentService worker thread for each received Intent:
 * screen and volume listeners, CPU and Wi-Fi locks, the Bluetooth service, the core service from
 * LoginManager, the crash reporter's user name, and uploads of offline stats and network
 * diagnostics. The two locks are static, so they outlive each service instance, and later runs
 * reuse the same lock objects. Steps run in the written order, and an exception in one stops the
 * ones after it.
 */
package com.baidu.lbs.services.init;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.baidu.lbs.manager.ScreenManager;
import com.baidu.lbs.newretail.common_function.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.services.alarm.VolumeManager;
import com.baidu.lbs.services.netdiagnose.NetDiagnoseManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InitHomeResourceService extends IntentService
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use and then reused; it is not reference-counted, so repeated acquires do
     * not stack and a single release would free it.
     */
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Same lifecycle as sWakeLock: one lock object per process, acquired again on each run.
     */
    private static WifiManager.WifiLock sWifiLock;
    public InitHomeResourceService()
    {
        super("InitHomeResourceService");
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] { intent }, this, changeQuickRedirect,
                                 false, 5711, new Class[] { Intent.class },
                                 void.class)) {
            PatchProxy.accessDispatch(new Object[] { intent }, this,
                                      changeQuickRedirect, false, 5711,
                                      new Class[] { Intent.class }, void.class);
            return;
        }
        //开始监听screen事件
        ScreenManager.getInstance().listenScreenAction();
        //注册音量广播接收器
        VolumeManager.registerVolumeChangeReceiver();
        //保持CPU唤醒
        acquireWakeLock();
        //保持wifi不休眠
        acquireWifiLock();
        //打开蓝牙监听服务
        startMyBlueToothService();
        //开启核心服务
        LoginManager.getInstance().startCoreService();
        //初始化埋点信息
        initEleMotu();
        //上传离线统计信息
        StatUtils.forceUpload();
        // 上传网络诊断信息
        NetDiagnoseManager.getInstance().forceUpload();
    }

    /**
     * Tags crash reports with the logged-in user name; in onHandleIntent it runs after
     * startCoreService.
     */
    private void initEleMotu() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 5712, new Class[] {}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 5712, new Class[] {},
                    void.class);
            return;
        }
        String userName = LoginManager.getInstance().getUserName();
        MotuCrashReporter.getInstance().setUserNick(userName);
    }

    /**
     * 启动蓝牙服务
     */
    private void startMyBlueToothService()
    {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect,
                                 false, 5713, new Class[] {}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {}, this,
                                      changeQuickRedirect, false, 5713,
                                      new Class[] {}, void.class);
            return;
        }
        // An explicit intent from this service's context; startService returns at once, so the
        // remaining steps do not wait for the Bluetooth service.
        Intent intent = new Intent(InitHomeResourceService.this, MyBluetoothService.class);
        startService(intent);
    }

    /**
     * 保持CPU运行
     */
    private void acquireWakeLock()
    {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect,
                                 false, 5714, new Class[] {}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {}, this,
                                      changeQuickRedirect, false, 5714,
                                      new Class[] {}, void.class);
            return;
        }
        PowerManager pm = (PowerManager)getApplicationContext()
            .getSystemService(Context.POWER_SERVICE);
        // PARTIAL_WAKE_LOCK keeps the CPU on while the screen may turn off; ON_AFTER_RELEASE only
        // matters once released. Nothing here releases it, so the timeout ends it after ten
        // minutes.
        if (sWakeLock == null) {
            // The tag "HomeActivity" only labels the lock; the flags chosen here apply to every
            // later acquire of this same object.
            sWakeLock = pm.newWakeLock(
                                      PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "HomeActivity");
            sWakeLock.setReferenceCounted(false);
        }
        sWakeLock.acquire(10 * 60 * 1000);
    }

    /**
     * 保持wifi连接不休眠
     */
    private void acquireWifiLock()
    {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect,
                                 false, 5715, new Class[] {}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {}, this,
                                      changeQuickRedirect, false, 5715,
                                      new Class[] {}, void.class);
            return;
        }
        WifiManager wManager = (WifiManager)getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        // WIFI_MODE_FULL keeps Wi-Fi active while the screen is off; like the wake lock it is
        // not reference-counted, but it is acquired without a timeout.
        if (sWifiLock == null) {
            sWifiLock = wManager
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "commercialism");
            sWifiLock.setReferenceCounted(false);
        }
        // Nothing in this class releases the Wi-Fi lock, so once acquired it stays held.
        sWifiLock.acquire();
    }
}
