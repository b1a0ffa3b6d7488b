/*
 * Tracks whether something is close to the proximity sensor and tells one listener when that
 * flips. A non-null listener registers this object with the SensorManager, and null unregisters
 * it. Before each call, a matching AspectJ join point goes to a SensorAspect hook, built from
 * static parts made once at class load. onSensorChanged keeps isNear as state that isNear() reads.
 */
package me.ele.im.uikit.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.metrics.sensor.SensorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import p.r.o.x.y.PrivacyApi;

public class ProximitySensorManager implements SensorEventListener {
    private static transient IpChange $ipChange;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Listener listener;
    private boolean isNear;

    static {
        // The point fields below have no initializers, so the values assigned here survive their
        // later declarations.
        initPoints();
    }


    private static JoinPoint.StaticPart registerPoint;
    private static JoinPoint.StaticPart unregisterPoint;

    /**
     * Describes the registerListener and unregisterListener calls by owner type, parameter types
     * and names, and return type, so each join point in setListener carries the signature of the
     * call that follows it.
     */
    private static void initPoints() {
        Factory factory = new Factory("ProximitySensorManager.java", ProximitySensorManager.class);
        registerPoint = factory.makeSJP("method-call", factory
                .makeMethodSig("1", "registerListener", "android.hardware.SensorManager",
                        "android.hardware.SensorEventListener:android.hardware.Sensor:int", "listener:sensor:samplingPeriodUs",
                        "", "boolean"), 31);
        unregisterPoint = factory.makeSJP("method-call", factory
                .makeMethodSig("1", "unregisterListener", "android.hardware.SensorManager",
                        "android.hardware.SensorEventListener", "listener", "", "void"), 33);
    }

    ProximitySensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a SensorManager or a proximity sensor, sensor is null, and setListener then only
        // stores the listener.
        sensor = sensorManager != null ? PrivacyApi.getDefaultSensor(sensorManager, Sensor.TYPE_PROXIMITY) : null;
    }

    void setListener(Listener listener) {
        if (!AndroidInstantRuntime.support($ipChange, "248360538")) {
            this.listener = listener;
            if (sensorManager != null && sensor != null) {
                if (listener != null) {
                    // 3 is the value of SensorManager.SENSOR_DELAY_NORMAL. The same arguments go
                    // into the join point, so the hook sees exactly the call made below.
                    JoinPoint registerJoinPoint = Factory.makeJP(registerPoint, this, sensorManager, new Object[]{this, sensor, Conversions.intObject(3)});
                    SensorAspect.aspectOf().hookRegisterListener(registerJoinPoint);
                    sensorManager.registerListener(this, sensor, 3);
                } else {
                    // A null listener is how this stops: unregisterListener with only the listener
                    // removes it from every sensor.
                    JoinPoint unregisterJoinPoint = Factory.makeJP(unregisterPoint, this, sensorManager, this);
                    SensorAspect.aspectOf().hookUnregisterListener(unregisterJoinPoint);
                    sensorManager.unregisterListener(this);
                }
            }
        } else {
            $ipChange.ipc$dispatch("248360538", new Object[]{this, listener});
        }
    }

    boolean isNear() {
        return AndroidInstantRuntime.support($ipChange, "1064805622") ? (Boolean) $ipChange.ipc$dispatch("1064805622", new Object[]{this}) : isNear;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!AndroidInstantRuntime.support($ipChange, "815364353")) {
            // A reading below the sensor's maximum range counts as near. With a range of 5.0, 0.0
            // is near and 5.0 is far.
            boolean newIsNear = event.values[0] < event.sensor.getMaximumRange();
            // isNear starts false, so a first far reading produces no callback. Only transitions
            // reach the listener.
            if (isNear != newIsNear) {
                isNear = newIsNear;
                if (listener != null) {
                    listener.onNear(isNear);
                }
            }
        } else {
            $ipChange.ipc$dispatch("815364353", new Object[]{this, event});
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (AndroidInstantRuntime.support($ipChange, "1307738989")) {
            $ipChange.ipc$dispatch("1307738989", new Object[]{this, sensor, Integer.valueOf(accuracy)});
        }
    }

    interface Listener {
        void onNear(boolean near);
    }

}
