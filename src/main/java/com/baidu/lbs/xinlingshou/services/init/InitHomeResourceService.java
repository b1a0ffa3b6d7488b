/*
 * Runs a one-time start-up sequence: warmupHomeResource hands a fresh instance to the common
 * thread pool, and run then starts screen and volume listeners, takes a partial wake lock and a
 * Wi-Fi lock, and starts the Bluetooth, strong and keep-alive services. It finishes by tagging
 * crash and log reporting with the logged-in user name. Every method first checks the static
 * $ipChange; when AndroidInstantRuntime.support accepts it, the call and its arguments go to
 * ipc$dispatch under a fixed key, and the local body is skipped. The two wake-lock calls are each
 * preceded by an AspectJ join point, built from static parts set once in the static initializer
 * and passed to PowerWakeLockAspect.
 */
package com.baidu.lbs.xinlingshou.services.init;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.ActionTimeTickManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.services.alarm.VolumeManager;
import com.valravel.ebai.keeplive.EBaiStrongService;
import com.valravel.ebai.keeplive.KeepLiveService;
import com.valravel.ebai.keeplive.ScreenManager;
import com.valravel.ebai.keeplive.safe.SafeService;
import com.valravel.ebai.util.AppUtils;
import com.taobao.tao.log.TLogInitializer;

import me.ele.supply.battery.metrics.wakelock.PowerWakeLockAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class InitHomeResourceService implements Runnable {
    /**
     * Handler checked at the top of every method; when it is present and supports the method's
     * key, it takes over the whole call.
     */
    private static transient IpChange $ipChange;
    /**
     * Static join-point descriptions for WakeLock.setReferenceCounted and WakeLock.acquire(long),
     * filled by initJoinPoints and read in acquireWakeLock.
     */
    private static JoinPoint.StaticPart setReferenceCountedPoint;
    private static JoinPoint.StaticPart acquirePoint;

    public InitHomeResourceService() {
        super();
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        // When the handler supports this key, the whole start-up sequence is delegated and none of
        // the steps below run.
        if (AndroidInstantRuntime.support(ipChange, "-1804871052")) {
            ipChange.ipc$dispatch("-1804871052", new Object[]{this});
            return;
        } else {
            // The steps run one after another on the calling thread, which is a pool thread when
            // started through warmupHomeResource. None is wrapped in a try, so an exception in one
            // step skips every later step.
            ScreenManager.getInstance().listenScreenAction();
            VolumeManager.registerVolumeChangeReceiver();

            acquireWakeLock();
            acquireWifiLock();
            startBluetoothService();
            startCoreService();
            initCrashReporterUser();
            initTLogUser();

        }
    }

    private void initCrashReporterUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-436780392")) {
            ipChange.ipc$dispatch("-436780392", new Object[]{this});
        } else {
            // The name is read from LoginManager when this runs, so it reflects whoever is logged
            // in at that moment.
            MotuCrashReporter.getInstance().setUserNick(LoginManager.getInstance().getUserName());
        }
    }

    private void initTLogUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1389855947")) {
            ipChange.ipc$dispatch("1389855947", new Object[]{this});
        } else {
            // Same user name as the crash reporter, applied to TLog.
            TLogInitializer.getInstance().setUserNick(LoginManager.getInstance().getUserName());
        }
    }

    public void startCoreService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1035764361")) {
            ipChange.ipc$dispatch("-1035764361", new Object[]{this});
        } else {
            // The strong service and the time-tick manager start on every API level; only the
            // keep-alive start below is gated.
            SafeService.safeStartService(EBaiStrongService.class);

            ActionTimeTickManager.getInstance().start();

            // From API 26 on, the keep-alive service is only started while the app is in the foreground
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || DuApp.isForeGround) {
                SafeService.safeStartService(KeepLiveService.class);
            }
        }

    }

    private void startBluetoothService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1837892010")) {
            ipChange.ipc$dispatch("1837892010", new Object[]{this});
            return;
        }
        // Started through SafeService.safeStartService, like the other services in this class.
        SafeService.safeStartService(MyBluetoothService.class);
    }

    private void acquireWakeLock() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "287942618")) {
            ipChange.ipc$dispatch("287942618", new Object[]{this});
            return;
        }
        PowerManager powerMgr = (PowerManager) AppUtils.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. ON_AFTER_RELEASE
        // resets the user-activity timer when the lock is released. The tag names the lock in
        // system power diagnostics.
        PowerManager.WakeLock mWakeLock = powerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "HomeActivity:init");
        // Each real WakeLock call is preceded by a join point built from the matching static part,
        // carrying the lock and its boxed argument, and handed to PowerWakeLockAspect.
        JoinPoint makeJPsetReferenceCounted = Factory.makeJP(setReferenceCountedPoint, this, mWakeLock, Conversions.booleanObject(false));
        PowerWakeLockAspect.aspectOf().hookSetReferenceCounted(makeJPsetReferenceCounted);
        // Not reference counted, so one release frees the lock however many acquires came before.
        mWakeLock.setReferenceCounted(false);
        JoinPoint makeJPacquire = Factory.makeJP(acquirePoint, this, mWakeLock, Conversions.longObject(10 * 60 * 1000));
        PowerWakeLockAspect.aspectOf().hookAcquireTimeout(makeJPacquire);
        // The timeout 10 * 60 * 1000 = 600000 ms means the system drops the lock after ten minutes
        // even without a release.
        mWakeLock.acquire(10 * 60 * 1000);
    }

    private void acquireWifiLock() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1839446345")) {
            ipChange.ipc$dispatch("1839446345", new Object[]{this});
            return;
        }
        WifiManager manager = (WifiManager) AppUtils.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WIFI_MODE_FULL keeps the Wi-Fi radio active. The lock is acquired with no timeout, and
        // because it is not reference counted, a single release would free it.
        WifiManager.WifiLock mWifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL, "commercialism");
        mWifiLock.setReferenceCounted(false);
        mWifiLock.acquire();
    }

    /**
     * Entry point that keeps the start-up work off the caller's thread by running a new instance
     * on the shared common pool; each call submits another full run.
     */
    public static void warmupHomeResource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1047653474")) {
            ipChange.ipc$dispatch("-1047653474", new Object[0]);
        } else {
            ThreadPoolExecutorManager.getInstance().commonThreadPool().
                    execute(new InitHomeResourceService());
        }
    }

    static {
        // Runs once at class load, so the join-point statics are set before acquireWakeLock can
        // read them.
        InitHomeResourceService.initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each method signature is described as text for the AspectJ runtime: name, declaring
        // type, parameter type and name, and return type.
        Factory factory = new Factory("InitHomeResourceService.java", InitHomeResourceService.class);
        setReferenceCountedPoint = factory.makeSJP("method-call", factory.makeMethodSig("1",
                "setReferenceCounted", "android.os.PowerManager$WakeLock", "boolean", "value", "",
                "void"), 70);
        acquirePoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "acquire",
                "android.os.PowerManager$WakeLock", "long", "timeout", "", "void"), 71);
    }
}
