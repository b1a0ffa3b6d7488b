/*
 * AspectJ aspect whose advice runs before call sites of PowerManager.WakeLock acquire, timed
 * acquire, release and setReferenceCounted. Each advice passes the called lock, taken from the
 * join point's target, to WakeLockMetricsHelper. Every advice catches any Throwable and logs it,
 * so a failure in the metrics path does not propagate into the calling code. One instance is
 * created in the static initializer and handed out by aspectOf.
 */
package me.ele.supply.battery.metrics.wakelock;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PowerWakeLockAspect {
    /**
     * Single aspect instance; stays null if construction failed in the static block.
     */
    public static PowerWakeLockAspect ajc$perSingletonInstance = null;
    private static Throwable initError;

    static {
        // A creation failure is kept so class loading succeeds; aspectOf reports it.
        try {
            ajc$perSingletonInstance = new PowerWakeLockAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Returns the singleton, or throws NoAspectBoundException carrying the saved construction
     * failure when there is none.
     */
    public static PowerWakeLockAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.wakelock.PowerWakeLockAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    private static final String TAG = "PowerWakeLockAspect";

    /**
     * Matches only the no-argument acquire; the long overload is matched by acquireTimeout, so
     * each acquire call reaches exactly one advice.
     */
    @Pointcut("call(* android.os.PowerManager.WakeLock.acquire())")
    public void acquire() {
    }

    /**
     * args(long) limits this to the single-long overload without binding the value; the advice
     * reads it from getArgs.
     */
    @Pointcut("call(* android.os.PowerManager.WakeLock.acquire(..)) && args(long)")
    public void acquireTimeout() {
    }

    @Pointcut("call(* android.os.PowerManager.WakeLock.release())")
    public void release() {
    }

    @Pointcut("call(* android.os.PowerManager.WakeLock.setReferenceCounted(..))")
    public void setReferenceCounted() {
    }

    @Before("setReferenceCounted()")
    public void hookSetReferenceCounted(final JoinPoint thisJoinPoint) {
        try {
            // getArgs()[0] is the boxed boolean passed to setReferenceCounted; the cast unboxes
            // it.
            boolean referenceCounted = (boolean) thisJoinPoint.getArgs()[0];
            WakeLockMetricsHelper.setReferenceCounted(thisJoinPoint.getTarget(),
                    referenceCounted);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(TAG, "hookSetReferenceCounted", e);
        }
    }

    @Before("acquire()")
    public void hookAcquire(final JoinPoint thisJoinPoint) {
        try {
            WakeLockMetricsHelper.acquire(thisJoinPoint.getTarget());
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(TAG, "hookAcquire", e);
        }
    }

    @Before("acquireTimeout()")
    public void hookAcquireTimeout(final JoinPoint thisJoinPoint) {
        try {
            // getArgs()[0] is the boxed timeout in milliseconds passed to acquire(long).
            long timeout = (long) thisJoinPoint.getArgs()[0];
            WakeLockMetricsHelper.acquireTimeout(thisJoinPoint.getTarget(), timeout);
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(TAG, "hookAcquireTimeout", e);
        }

    }

    @Before("release()")
    public void hookRelease(final JoinPoint thisJoinPoint) {
        try {
            WakeLockMetricsHelper.release(thisJoinPoint.getTarget());
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(TAG, "hookRelease", e);
        }
    }

}
