package me.ele.supply.battery.metrics.wifi;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class WifiServiceAspect {
    private static final String LOG_TAG = "WifiServiceAspect";
    @Pointcut("call(* android.net.wifi.WifiManager.startScan(..))")
    public void startScan(){}

    /**
     * Runs after each startScan call site returns; all errors are caught so metrics cannot break
     * the caller.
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
