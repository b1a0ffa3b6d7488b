/*
 * Weaves location hooks into the app, so that each listener request, removal and location delivery
 * is reported to LocationMetricsHelper before the real call runs. Each advice unpacks the join
 * point's arguments by position, as fixed by its pointcut. Each also catches every Throwable, so a
 * hook failure is only logged and the app's own location call goes ahead.
 */
package me.ele.supply.battery.metrics.location;

import android.location.LocationListener;
import android.os.Looper;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class LocationServiceAspect {
    /**
     * A single shared instance, created once when the class is loaded; it stays null if
     * construction threw.
     */
    public static LocationServiceAspect ajc$perSingletonInstance = null;
    private static Throwable initError;

    static {
        // A creation failure is kept so class loading succeeds; aspectOf reports it.
        try {
            ajc$perSingletonInstance = new LocationServiceAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Throws when the instance could not be created, carrying the saved construction error.
     */
    public static LocationServiceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.location.LocationServiceAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static final String tag = "LocationServiceAspect";

    /**
     * Matches the body of onLocationChanged in any LocationListener implementation that takes one
     * Location, so getTarget below is the listener itself.
     */
    @Pointcut("execution(* android.location.LocationListener+.onLocationChanged(..)) && args(android.location.Location)")
    public void onLocationChanged() {
    }

    @Before("onLocationChanged()")
    public void hookOnLocationChanged(JoinPoint joinPoint) {
        try {
            LocationListener locationListener = (LocationListener) joinPoint.getTarget();
            LocationMetricsHelper.onLocationChanged(locationListener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(tag, "hookOnLocationChanged", throwable);
        }
    }

    /**
     * Matches call sites in woven code of the overload that takes exactly a provider string, a
     * listener and a looper; other overloads are not matched.
     */
    @Pointcut("call(* android.location.LocationManager.requestSingleUpdate(..)) && args(String,android.location.LocationListener,android.os.Looper)")
    public void requestSingleUpdate() {
    }

    @Before("requestSingleUpdate()")
    public void hookRequestSingleUpdate(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            String provider = (String) args[0];
            LocationListener locationListener = (LocationListener) args[1];
            Looper looper = (Looper) args[2];
            LocationMetricsHelper.requestSingleUpdate(provider, locationListener, looper);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(tag, "hookRequestSingleUpdate", throwable);
        }
    }

    /**
     * The trailing .. lets overloads with more arguments after the listener, such as a looper,
     * match too, while the first four arguments stay at fixed positions.
     */
    @Pointcut("call(* android.location.LocationManager.requestLocationUpdates(..)) && args(String,long,float,android.location.LocationListener,..)")
    public void requestLocationUpdates() {
    }

    @Before("requestLocationUpdates()")
    public void hookRequestLocationUpdates(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            String provider = (String) args[0];
            // The boxed long and float arguments are unboxed here.
            long minTime = (Long) args[1];
            float minDistance = (Float) args[2];
            LocationListener locationListener = (LocationListener) args[3];
            LocationMetricsHelper.requestLocationUpdates(provider, minTime, minDistance, locationListener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(tag, "hookRequestLocationUpdates", throwable);
        }
    }

    /**
     * Only the removeUpdates overload that takes a single LocationListener is matched.
     */
    @Pointcut("call(* android.location.LocationManager.removeUpdates(..)) && args(android.location.LocationListener)")
    public void removeUpdates() {
    }

    @Before("removeUpdates()")
    public void hookRemoveUpdates(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            LocationListener locationListener = (LocationListener) args[0];
            LocationMetricsHelper.removeUpdates(locationListener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(tag, "hookRequestLocationUpdates", throwable);
        }
    }
}
