/*
 * Intercepts app calls that start and stop Bluetooth LE scans and classic device discovery, and
 * reports each one to BleMetricsHelper before the real call runs. Each pointcut method only names
 * a call pattern. Its paired @Before advice reads the scan callback or settings out of the join
 * point's arguments and hands them over, so the helper can pair a start with its stop through the
 * callback. Every advice catches and logs any Throwable, so a failure in metric code does not stop
 * the app's own Bluetooth call. The single instance is built in the static initializer and
 * returned by aspectOf.
 */
package me.ele.supply.battery.metrics.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BluetoothServiceAspect {
    /**
     * When AndroidInstantRuntime reports support for a method's key, that method forwards its
     * arguments to this object and skips its own body; otherwise this field plays no part.
     */
    private static transient IpChange $ipChange;
    private static final String logTag = "BluetoothServiceAspect";
    /**
     * The only aspect instance, set once by the static initializer; it stays null only if
     * construction threw.
     */
    public static BluetoothServiceAspect ajc$perSingletonInstance = null;
    /**
     * Keeps whatever construction threw, so aspectOf can attach it as the cause of
     * NoAspectBoundException.
     */
    private static Throwable initError;

    static {
        try {
            BluetoothServiceAspect.createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    private static void createInstance() {
        ajc$perSingletonInstance = new BluetoothServiceAspect();
    }

    /**
     * Returns the singleton, or throws NoAspectBoundException carrying initError when construction
     * failed.
     */
    public static BluetoothServiceAspect aspectOf() {
        if (AndroidInstantRuntime.support($ipChange, "1484001486")) {
        return (BluetoothServiceAspect) $ipChange.ipc$dispatch("1484001486", new Object[0]);
    }
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.ble.BluetoothServiceAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        if (AndroidInstantRuntime.support($ipChange, "-977744689")) {
        return ((Boolean) $ipChange.ipc$dispatch("-977744689", new Object[0])).booleanValue();
    }
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches every BluetoothAdapter.startLeScan overload; the method body is not used for
     * matching.
     */
    @Pointcut("call(* android.bluetooth.BluetoothAdapter.startLeScan(..))")
    public void startLeScan() {
        if (AndroidInstantRuntime.support($ipChange, "1254633989")) {
            $ipChange.ipc$dispatch("1254633989", new Object[]{this});
        }
    }

    /**
     * The args() clause narrows the match to the three-argument startScan(List, ScanSettings,
     * ScanCallback) overload, so the advice can read settings and callback at fixed positions;
     * calls that pass only a callback are not matched.
     */
    @Pointcut("call(* android.bluetooth.le.BluetoothLeScanner.startScan(..)) && args(java.util.List,android.bluetooth.le.ScanSettings,android.bluetooth.le.ScanCallback)")
    public void startScan() {
        if (AndroidInstantRuntime.support($ipChange, "-1048095938")) {
            $ipChange.ipc$dispatch("-1048095938", new Object[]{this});
        }
    }

    @Pointcut("call(* android.bluetooth.BluetoothAdapter.stopLeScan(..))")
    public void stopLeScan() {
        if (AndroidInstantRuntime.support($ipChange, "-2098963179")) {
            $ipChange.ipc$dispatch("-2098963179", new Object[]{this});
        }
    }

    @Pointcut("call(* android.bluetooth.le.BluetoothLeScanner.stopScan(..))")
    public void stopScan() {
        if (AndroidInstantRuntime.support($ipChange, "-573373874")) {
            $ipChange.ipc$dispatch("-573373874", new Object[]{this});
        }
    }

    @Pointcut("call(* android.bluetooth.BluetoothAdapter.startDiscovery(..))")
    public void startDiscovery() {
        if (AndroidInstantRuntime.support($ipChange, "-673727457")) {
            $ipChange.ipc$dispatch("-673727457", new Object[]{this});
        }
    }

    @Pointcut("call(* android.bluetooth.BluetoothAdapter.cancelDiscovery(..))")
    public void cancelDiscovery() {
        if (AndroidInstantRuntime.support($ipChange, "266878855")) {
            $ipChange.ipc$dispatch("266878855", new Object[]{this});
        }
    }

    @Before("startLeScan()")
    public void hookStartLeScan(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "2074285418")) {
            $ipChange.ipc$dispatch("2074285418", new Object[]{this, joinPoint});
            return;
        }
        // The catch matters because this advice runs before the real call: an exception escaping
        // it would keep startLeScan from running at all.
        try {
            Object[] args = joinPoint.getArgs();
            // startLeScan takes either (callback) or (service UUIDs, callback); when args[0] is
            // not a callback, the callback is taken from args[1].
            BluetoothAdapter.LeScanCallback callback = args[0] instanceof BluetoothAdapter.LeScanCallback ? (BluetoothAdapter.LeScanCallback) args[0] : (BluetoothAdapter.LeScanCallback) args[1];
            BleMetricsHelper.startLeScan(callback);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookStartLeScan", e);
        }
    }

    @Before("startScan()")
    public void hookStartScan(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "-2002707485")) {
            $ipChange.ipc$dispatch("-2002707485", new Object[]{this, joinPoint});
            return;
        }
        try {
            Object[] args = joinPoint.getArgs();
            // Positions follow the args() clause of startScan(): index 0 is the filter list, 1 the
            // settings, 2 the callback.
            ScanSettings settings = (ScanSettings) args[1];
            ScanCallback callback = (ScanCallback) args[2];
            BleMetricsHelper.startScan(settings, callback);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookStartScan", e);
        }
    }

    @Before("stopLeScan()")
    public void hookStopLeScan(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "-926709484")) {
            $ipChange.ipc$dispatch("-926709484", new Object[]{this, joinPoint});
            return;
        }
        try {
            Object[] args = joinPoint.getArgs();
            // stopLeScan takes the callback as its only argument, the same object passed to
            // startLeScan, which lets the helper match the stop to its start.
            BluetoothAdapter.LeScanCallback callback = (BluetoothAdapter.LeScanCallback) args[0];
            BleMetricsHelper.stopLeScan(callback);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookStartLeScan", e);
        }
    }

    @Before("startDiscovery()")
    public void hookStartDiscovery(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "-2135359842")) {
            $ipChange.ipc$dispatch("-2135359842", new Object[]{this, joinPoint});
            return;
        }
        try {
            // Starting and cancelling discovery carry no argument the helper needs, so only the
            // event itself is reported.
            BleMetricsHelper.startDiscover();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookStartDiscovery", e);
        }
    }

    @Before("cancelDiscovery()")
    public void hookCancelDiscovery(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "1917661804")) {
            $ipChange.ipc$dispatch("1917661804", new Object[]{this, joinPoint});
            return;
        }
        try {
            BleMetricsHelper.cancelDiscover();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookCancelDiscovery", e);
        }
    }

    @Before("stopScan()")
    public void hookStopScan(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "666792461")) {
            $ipChange.ipc$dispatch("666792461", new Object[]{this, joinPoint});
            return;
        }
        try {
            Object[] args = joinPoint.getArgs();
            // The first argument is cast to ScanCallback; if a stopScan overload passes some other
            // type, the cast throws and the catch below logs it instead of interrupting the call.
            ScanCallback callback = (ScanCallback) args[0];
            BleMetricsHelper.stopScan(callback);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookStopScan", e);
        }
    }
}
