/*
 * Listens to the gyroscope, accelerometer and gravity sensors, keeping sample lists and step and
 * motion state in a single shared instance that native getInstance hands out. The private
 * constructor looks up the three sensors through PrivacyApi, allocates the three-axis buffer and
 * both sample lists, then calls native registerSensors. Events arrive through onSensorChanged. The
 * per-type handlers, reset, start and the methods that turn samples into maps (computeFeatures,
 * computeSummary, getData) are all native.
 */
package me.ele.paganini.core.collect.environment.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.ArrayList;
import java.util.Map;

import me.ele.paganini.utils.ErrorReporter;

import p.r.o.x.y.PrivacyApi;

/**
 * 传感器采集
 */

class SensorSampler implements SensorEventListener {
    private static final float THRESHOLD = 0.00009f;
    private static final int SAMPLE_INTERVAL_MS = 5000; // 样本采样的时间间隔
    private static final int SHORT_INTERVAL_MS = 500; // 样本采样的时间间隔
    private static SensorSampler instance = null; //声明单例
    /**
     * SensorCollector calls this on every collect, so the same instance serves each round.
     */
    static native SensorSampler getInstance(Context context); //获取单例函数
    private boolean registered = false; // 传感器是否注册
    private Context context = null; // 上下文
    private ArrayList<Float> accelSamples = null; //加速度传感器声明模拟样本
    private ArrayList<Float> gyroSamples = null; //陀螺传感器模拟样本
    private SensorManager sensorManager = null; //传感器管理的句柄
    private Sensor gyroscope = null; //陀螺传感器
    private Sensor accelerometer = null; // 加速度传感器
    private Sensor gravity = null;

    /**
     * Start at zero; no Java code here writes them after construction, so their later values come
     * only from the native methods.
     */
    private long startTime = 0; //开始运行的时间
    private long lastSampleTime = 0; //最后一次采样时间
    private int sampleCount = 0; //样本采样的次数

    private float[] values = null; // 三轴参数
    private int stepCount = 0;//步数
    private int peakCount = 0;//峰值数
    private int windowCount = 0; // 上一次的窗口
    private boolean walking = false; // 是否运动

    private float lastX = 0; // 前一次的X轴记录
    private float lastY = 0;//前一次Y轴的记录

    private float lastZ = 0;// 前一次的Z轴记录
    private long lastEventTime = 0;// 前一次的事件时间

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private native void registerSensors(); //注册传感器
    private native void reset(); //重置
    public native void start(); //开始
    private native Map computeFeatures(ArrayList<Float> samples); //计算数据

    private native Map computeSummary(); //申明计算总数
    public native Map<String, Object> getData(); //获取数据

    @Override
    public native void onAccuracyChanged(Sensor sensor, int i); //改变的精度
    @Override
    public native void onSensorChanged(SensorEvent sensorEvent); //传感器事件

    private native void onGyroEvent(SensorEvent event);//陀螺传感器事件
    private native void onAccelEvent(SensorEvent event);//加速度传感器事件
    private native void onGravityEvent(SensorEvent event);//重力传感器事件

    private SensorSampler(Context context) { // 注册传感器
        this.context = context;
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);//获取句柄
        this.gyroscope = PrivacyApi.getDefaultSensor(sensorManager, Sensor.TYPE_GYROSCOPE);//陀螺传感器
        this.accelerometer = PrivacyApi.getDefaultSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);//加速度传感器
        this.gravity = PrivacyApi.getDefaultSensor(sensorManager, Sensor.TYPE_GRAVITY); //重力传感器
        // Allocated before registerSensors is called, so the buffer and lists already exist by the
        // time any registration done there takes effect.
        this.values = new float[3];//三轴参数
        this.accelSamples = new ArrayList<>();//加速度传感器模拟样本
        this.gyroSamples = new ArrayList<>();//陀螺传感器模拟样本
        // Exceptions from registration are reported under DP2_COMMON_ERROR and swallowed, so the
        // instance is still built with its sensors and lists even if nothing got registered.
        try {
            registerSensors(); // 注册传感器
        } catch (Exception e) {
            ErrorReporter.report("DP2_COMMON_ERROR", e, null);
        }
    }

}
