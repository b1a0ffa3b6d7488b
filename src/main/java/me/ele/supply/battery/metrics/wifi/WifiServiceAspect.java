/*
 * Intercepts every call site of WifiManager.startScan and, after the call returns normally,
 * reports its return value to the WiFi metrics helper. A single instance is built when the class
 * loads and is served through aspectOf.
 */
package me.ele.supply.battery.metrics.wifi;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class WifiServiceAspect {
    public static WifiServiceAspect ajc$perSingletonInstance = null;
    private static Throwable initError;

    static {
        // A creation failure is kept so class loading succeeds; aspectOf reports it.
        try {
            ajc$perSingletonInstance = new WifiServiceAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Throws, with the stored creation error as cause, when no instance exists.
     */
    public static WifiServiceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.wifi.WifiServiceAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    private static final String LOG_TAG = "WifiServiceAspect";
    @Pointcut("call(* android.net.wifi.WifiManager.startScan(..))")
    public void startScan(){}

    /**
     * Runs only when startScan returns without throwing, so a call that throws is not counted.
     */
    @AfterReturning(returning= "returnValue", value = "startScan()")
    public void hookStartScan(JoinPoint joinPoint, Object returnValue) {
        try {
            WifiMetricsHelper.startScan(returnValue);
        } catch (Throwable t) {
            t.printStackTrace();
            NBatteryLog.e("WifiServiceAspect", LOG_TAG, t);
        }
    }
}
