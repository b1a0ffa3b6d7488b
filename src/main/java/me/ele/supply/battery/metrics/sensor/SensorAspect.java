/*
 * Intercepts calls to SensorManager.registerListener and unregisterListener before they run, and
 * forwards the listener and sensor to SensorMetricsHelper, which feeds the sensor collector. One
 * shared aspect instance is created in the static initializer and returned by aspectOf. Every hook
 * catches any Throwable, so a failed hook is only logged and the intercepted sensor call still
 * goes ahead.
 */
package me.ele.supply.battery.metrics.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SensorAspect {
    public static SensorAspect ajc$perSingletonInstance = null;
    private static Throwable initError;

    static {
        // A creation failure is kept so class loading succeeds; aspectOf reports it.
        try {
            ajc$perSingletonInstance = new SensorAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Throws NoAspectBoundException carrying the stored creation error when the static initializer
     * could not create the instance.
     */
    public static SensorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.sensor.SensorAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    private static final String TAG = "SensorAspect";

    /**
     * Matches every registerListener overload; the advice below filters them only by the type of
     * the first argument.
     */
    @Pointcut("call(* android.hardware.SensorManager.registerListener(..))")
    public void registerListener() {
    }

    /**
     * Matches only the single-argument overload, which drops the listener from all of its sensors.
     */
    @Pointcut("call(* android.hardware.SensorManager.unregisterListener(..)) && " +
            "args(android.hardware.SensorEventListener)")
    public void unregisterListener() {
    }

    @Pointcut("call(* android.hardware.SensorManager.unregisterListener(..)) && " +
            "args(android.hardware.SensorEventListener,android.hardware.Sensor)")
    public void unregisterListenerWithSensor() {
    }

    /**
     * Runs before the real call, so the registration is recorded whatever that call returns.
     */
    @Before("registerListener()")
    public void hookRegisterListener(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            if (args[0] instanceof SensorEventListener) {
                // Assumes the argument order listener, sensor, sampling period; any other shape
                // fails a cast or the unboxing here and ends in the catch block.
                SensorMetricsHelper.registerListener((SensorEventListener) args[0], (Sensor) args[1], (Integer) args[2]);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(TAG, "hookRegisterListener", throwable);
        }
    }

    @Before("unregisterListener()")
    public void hookUnregisterListener(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            if (args[0] instanceof SensorEventListener) {
                // A null sensor makes the collector remove the listener from every sensor type it
                // tracks.
                SensorMetricsHelper.unregisterListener((SensorEventListener) args[0], null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(TAG, "hookUnregisterListener", throwable);
        }
    }

    @Before("unregisterListenerWithSensor()")
    public void hookUnregisterListenerWithSensor(JoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            if (args[0] instanceof SensorEventListener) {
                // Passes the given sensor, so only that sensor type's record is updated.
                SensorMetricsHelper.unregisterListener((SensorEventListener) args[0], (Sensor) args[1]);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NBatteryLog.e(TAG, "hookUnregisterListener", throwable);
        }
    }

}
