/*
 * Watches camera open and close calls made by the app and forwards each one as an event to
 * CameraMetricsHelper, which feeds the shared camera collector. The legacy API is tracked through
 * Camera.open and Camera.release. camera2 is tracked through CameraManager.openCamera and
 * CameraCaptureSession.close. The pointcut methods only name these patterns for the advice below.
 * Every advice catches and logs any Throwable, so metric code cannot break the camera call it
 * observes.
 */
package me.ele.supply.battery.metrics.camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Singleton aspect that reports camera opens and releases for both the legacy Camera API and
 * camera2 to CameraMetricsHelper; a legacy open is reported once the real call returns, the others
 * before the real call runs.
 */
@Aspect
public class CameraAspect {
    /**
     * When AndroidInstantRuntime reports support for a method's key, that method forwards its
     * arguments here and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String logTag = "CameraAspect";
    public static CameraAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the failure from the static initializer, so aspectOf can report it as the cause.
     */
    private static Throwable initError;

    static {
        try {
            CameraAspect.createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    private static void createInstance() {
        ajc$perSingletonInstance = new CameraAspect();
    }

    /**
     * Returns the instance, or throws NoAspectBoundException with initError attached when the
     * static initializer failed.
     */
    public static CameraAspect aspectOf() {
        if (AndroidInstantRuntime.support($ipChange, "-347378108")) {
        return (CameraAspect) $ipChange.ipc$dispatch("-347378108", new Object[0]);
    }
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.camera.CameraAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * True once the static initializer has built the instance.
     */
    public static boolean hasAspect() {
        if (AndroidInstantRuntime.support($ipChange, "976075801")) {
        return ((Boolean) $ipChange.ipc$dispatch("976075801", new Object[0])).booleanValue();
    }
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("call(* android.hardware.Camera.open(..))")
    public void openCamera() {
        if (AndroidInstantRuntime.support($ipChange, "-1736340524")) {
            $ipChange.ipc$dispatch("-1736340524", new Object[]{this});
        }
    }

    @Pointcut("call(* android.hardware.Camera.release(..))")
    public void releaseCamera() {
        if (AndroidInstantRuntime.support($ipChange, "-358045093")) {
            $ipChange.ipc$dispatch("-358045093", new Object[]{this});
        }
    }

    /**
     * For camera2, the open is matched at CameraManager.openCamera and the release at
     * CameraCaptureSession.close, so the collector treats closing a capture session as releasing
     * the camera.
     */
    @Pointcut("call(* android.hardware.camera2.CameraManager.openCamera(..))")
    public void openCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "2008314244")) {
            $ipChange.ipc$dispatch("2008314244", new Object[]{this});
        }
    }

    @Pointcut("call(* android.hardware.camera2.CameraCaptureSession.close(..))")
    public void releaseCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "1785799645")) {
            $ipChange.ipc$dispatch("1785799645", new Object[]{this});
        }
    }

    /**
     * This runs after Camera.open returns, so an open that throws is not counted.
     */
    @AfterReturning("openCamera()")
    public void hookOpenCamera(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "-1246771117")) {
            $ipChange.ipc$dispatch("-1246771117", new Object[]{this, joinPoint});
            return;
        }
        try {
            CameraMetricsHelper.openCamera();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookOpenCamera", e);
        }
    }

    @Before("releaseCamera()")
    public void hookReleaseCamera(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "1545291520")) {
            $ipChange.ipc$dispatch("1545291520", new Object[]{this, joinPoint});
            return;
        }
        // Because this is reported before release runs, the collector stops timing even if release
        // itself throws.
        try {
            CameraMetricsHelper.releaseCamera();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookReleaseCamera", e);
        }
    }

    @Before("openCamera2()")
    public void hookOpenCamera2(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "1406876521")) {
            $ipChange.ipc$dispatch("1406876521", new Object[]{this, joinPoint});
            return;
        }
        // Reported before the call, unlike the legacy open hook, so a camera2 open that later
        // fails is still counted.
        try {
            CameraMetricsHelper.openCamera2();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookOpenCamera2", e);
        }
    }

    @Before("releaseCamera2()")
    public void hookReleaseCamera2(JoinPoint joinPoint) {
        if (AndroidInstantRuntime.support($ipChange, "2061472348")) {
            $ipChange.ipc$dispatch("2061472348", new Object[]{this, joinPoint});
            return;
        }
        try {
            CameraMetricsHelper.releaseCamera2();
        } catch (Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(logTag, "hookOpenCamera2", e);
        }
    }
}
