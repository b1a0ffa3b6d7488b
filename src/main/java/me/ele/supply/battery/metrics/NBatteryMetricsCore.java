/*
 * Keeps one shared instance that runs battery usage metering on its own HandlerThread. Named
 * collectors and calculators are kept in two maps, and a calculator is paired with the collector
 * registered under the same name. start() turns every registered part on and begins a repeating
 * task that sends a check message. Changes to foreground, work status or in-transit orders also
 * send that message. Each check runs every calculator in three phases over one shared
 * NBatterySlipper and then reports it. Register parts and call init(context) before start(),
 * because start() turns on only the parts present at that moment.
 */
package me.ele.supply.battery.metrics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.metrics.report.NBatteryMetricsReport;
import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;
import me.ele.wp.apfanswers.APFAnswers;

public class NBatteryMetricsCore {

    private static class Holder {
        /**
         * The holder class is loaded only on the first getInstance() call, and the JVM runs its
         * static initializer once, so only one instance is ever built.
         */
        static NBatteryMetricsCore sInstance = new NBatteryMetricsCore();
    }

    private final String tag = "NBatteryMetricsCore";

    /**
     * The handler acts only on messages with this what value, and requestCheck() is the only
     * sender.
     */
    private final int checkMessageId = 10001;
    private final Handler handler;
    private Runnable loopCheckTask, backgroundCheckTask;

    /******************  start: 成员变量   ****************************/
    private Map<String, SystemMetricsCollector> collectors = new HashMap<>(); // 采集器
    private Map<String, SystemMetricsCalculator> calculators = new HashMap<>(); // 计算器

    private String workStatus; // 工作状态
    private Boolean foreground; // 最后的前后台状态
    private Boolean preForeground; // 上一次的前后台状态
    private Boolean beingOrders; // 在途状态

    private boolean started = false;
    /******************  end: 成员变量   ****************************/

    private NBatteryMetricsCore() {
        HandlerThread handlerThread = new HandlerThread("NBatteryMetricsCore");
        handlerThread.start();
        // Because this handler is bound to the new thread's looper, every posted task and every
        // check message runs on that thread, not on the caller's.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == checkMessageId) {
                    calculateAndReport();
                }
            }
        };
    }

    private void reportBgStack(HashMap<String, Object> params) {
        APFAnswers.getDefaultInstance().logTiming("battery_bg_stack", 0, params);
    }

    /**************** start: 获取实例，增加采集器 / 计算器 以及获取方法 ********************/
    public static NBatteryMetricsCore getInstance() {
        return Holder.sInstance;
    }

    public void addMetricsCollector(String name, SystemMetricsCollector collector) {
        collectors.put(name, collector);
    }

    public void addMetricsCalculator(String name, SystemMetricsCalculator calculator) {
        calculators.put(name, calculator);
    }

    public SystemMetricsCollector getSystemMetricsCollector(String key){
        return collectors.get(key);
    }

    public SystemMetricsCalculator getSystemMetricsCalculator(String key){
        return calculators.get(key);
    }

    /**
     * 手动调用计算电量消耗
     */
    public NBatterySlipper calculatorPower(){
        NBatterySlipper slipper = new NBatterySlipper();
        for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()){
            String name = entry.getKey();
            // The collector is fetched by the calculator's name and may be null if none was
            // registered under it. Unlike the scheduled check, exceptions from a calculator are
            // not caught here.
            SystemMetricsCalculator calculator = calculators.get(name);
            calculator.calculatorPower(slipper, collectors.get(name));
        }
        return slipper;
    }

    /**************** end: 获取实例 添加采集器和计算器 以及获取方法 ********************/

    public Handler getHandler(){
        return handler;
    }


    /**
     * 开始监听系统状态，这将开启采集器
     */
    public void start(){
        // start(), stop() and BackgroundCheckTask all lock on the class object, so turning parts
        // on or off never overlaps a background collection.
        synchronized (NBatteryMetricsCore.class){
            if (!started) {
                for (Map.Entry<String, SystemMetricsCollector> entry: collectors.entrySet()){
                    entry.getValue().onTurnOn();
                }
                for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()){
                    entry.getValue().onTurnOn();
                }
                started = true;
            }

            // This is checked apart from started, so the loop is posted at most once until stop()
            // clears the field.
            if (loopCheckTask == null) {
                loopCheckTask = new LoopCheckTask();
                handler.postDelayed(loopCheckTask, NBatterySwitch.loopCheckTimeMs);
            }
        }
    }

    /**
     * 停止监听系统状态，这将关闭采集器。
     */
    public void stop(){
        synchronized (NBatteryMetricsCore.class){
            if (started) {
                // Passing null removes every pending runnable and message on this handler: the
                // loop task, any background task and queued check messages.
                handler.removeCallbacksAndMessages(null);
                loopCheckTask = null;
                for (Map.Entry<String, SystemMetricsCollector> entry: collectors.entrySet()){
                    entry.getValue().onTurnOff();
                }
                for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()){
                    entry.getValue().onTurnOff();
                }
                started = false;
            }
        }
    }

    /**
     * 初始化APP相关信息
     */
    public void initAppInfo(boolean foreground, String workStatus, boolean beingOrders) {
        this.foreground = foreground;
        // Both values start equal, so getPreFg() and getLastFg() agree until the first real
        // change.
        this.preForeground = this.foreground;
        this.workStatus = workStatus;
        this.beingOrders = beingOrders;
    }

    /**
     * 更新参数：前台
     */
    public void updateFg(boolean foregroundStatus) {
        // 状态变化时更新并触发检测
        if (Boolean.valueOf(foregroundStatus) != foreground) {
            // Autoboxing goes through Boolean.valueOf, which returns the cached TRUE/FALSE
            // objects, so the reference check above acts as a value check. A null field always
            // counts as a change.
            foreground = foregroundStatus;
            requestCheck();
            scheduleBackgroundCheck();
            // Once the change has been handled, preForeground equals foreground again.
            preForeground = foreground;
        }
    }

    /**
     * 进入后台之后，设置后台检测任务
     */
    private void scheduleBackgroundCheck() {
        // Returns when the background switch is off or the core is not started; either
        // condition alone stops scheduling.
        if (!NBatterySwitch.openBgCheck || !started) {
            return;
        }

        if (foreground == null) {
            return;
        }

        // Moving to the foreground cancels any pending background task. Moving to the background
        // replaces it, so only the latest task survives and its delay restarts at bgCheckTimeMs.
        if (foreground) {
            if (backgroundCheckTask != null) {
                handler.removeCallbacks(backgroundCheckTask);
                backgroundCheckTask = null;
            }
        } else {
            if (backgroundCheckTask != null) {
                handler.removeCallbacks(backgroundCheckTask);
                backgroundCheckTask = null;
            }
            backgroundCheckTask = new BackgroundCheckTask();
            handler.postDelayed(backgroundCheckTask, NBatterySwitch.bgCheckTimeMs);
        }
    }

    public class BackgroundCheckTask implements Runnable {
        private BackgroundCheckTask() {}

        @Override
        public void run() {
            // State is checked again at run time because the app may have returned to the
            // foreground after this task was posted.
            if (foreground == null || foreground) {
                return;
            }

            NBatteryLog.d(tag, "run BackgroundLoopCheck");
            synchronized (NBatteryMetricsCore.class) {
                HashMap<String, Object> params = new HashMap<>();
                for (Map.Entry<String, SystemMetricsCollector> entry : collectors.entrySet()) {
                    entry.getValue().onBackgroundCheck(params);
                }
                // A report is sent only when at least one collector added an entry to params.
                if (params.size() != 0) {
                    reportBgStack(params);
                }
            }
        }
    }

    /**
     * 更新参数：工作状态
     */
    public void updateWorkStatus(String statusCode) {
       // 忽略工作状态向同一个状态转移的情况
       if (!TextUtils.equals(statusCode, workStatus)){
           // TextUtils.equals treats two nulls as equal, so a null status sent while the status is
           // null triggers no check.
           workStatus = statusCode;
           requestCheck();
       }
    }

    /**
     * 更新参数：在途状态
     */
    public void updateBeingOrders(boolean status) {
        // Same reference comparison as in updateFg: the field holds a cached Boolean, and null
        // counts as a change.
        if (Boolean.valueOf(status) != beingOrders) {
            beingOrders = status;
            requestCheck();
        }
    }

    /**
     * 更新ExtraParams：便于更新额外的参数。
     */
    public void onUpdateExtraParams(){
        // The started check here is also repeated inside requestCheck(), so before start() this
        // does nothing.
        if (started) {
            requestCheck();
        }
    }

    /**
     * 向处理线程发送检测消息。
     */
    private void requestCheck(){
        // Check requests made before start() or after stop() are dropped instead of queued.
        if (started)
            handler.sendEmptyMessage(checkMessageId);
    }

    /**
     * 执行计算和上报
     */
    private void calculateAndReport(){
        // Every check gets a fresh slipper. Each phase finishes for all calculators before the
        // next phase begins, so a calculator can rely on the others' earlier phase having run. Map
        // order is not fixed.
        NBatterySlipper slipper = new NBatterySlipper();
        // before
        for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()) {
            invokeBeforeCalculate(entry.getValue(), slipper);
        }
        // during
        for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()) {
            invokeCalculatorPower(entry.getValue(), slipper, collectors.get(entry.getKey()));
        }
        // after
        for (Map.Entry<String, SystemMetricsCalculator> entry: calculators.entrySet()) {
            invokeAfterCalculate(entry.getValue(), slipper);
        }
        // EXTRA 计算总量
        slipper.totalPowerMah = slipper.totalPowerMah();
        // final
        NBatteryMetricsReport.reportSlipper(slipper);
    }

    /**
     * 计量前置操作
     * @param calculator 计算器
     * @param slipper 机耗
     */
    private void invokeBeforeCalculate(SystemMetricsCalculator calculator, NBatterySlipper slipper) {
        // An exception is logged and swallowed so the remaining calculators and the report still
        // run. The same holds for the other two phase wrappers.
        try {
            calculator.beforeCalculatorPower(slipper);
        } catch (Exception e) {
            e.printStackTrace();
            NBatteryLog.e(tag, "callBeforeCalculatorPower exception", e);
        }
    }

    /**
     * 执行计量
     */
    private void invokeCalculatorPower(SystemMetricsCalculator calculator, NBatterySlipper slipper, SystemMetricsCollector collector) {
        // The collector argument may be null when no collector shares the calculator's name.
        try {
            calculator.calculatorPower(slipper, collector);
        } catch (Exception e) {
            e.printStackTrace();
            NBatteryLog.e(tag, "callCalculatorPower exception", e);
        }
    }

    /**
     * 执行后续操作
     */
    private void invokeAfterCalculate(SystemMetricsCalculator calculator, NBatterySlipper slipper) {
        try {
            calculator.afterCalculatorPower(slipper);
        } catch (Exception e) {
            e.printStackTrace();
            NBatteryLog.e(tag, "callAfterCalculatorPower exception", e);
        }
    }

    public Boolean getLastFg() {
        return foreground;
    }

    public Boolean getPreFg(){
        return preForeground;
    }

    public void init(Context context) {
        // Only collectors receive the Context. Calculators are never initialized here.
        for (Map.Entry<String, SystemMetricsCollector> entry: collectors.entrySet()){
            entry.getValue().init(context);
        }
    }

    public class LoopCheckTask implements Runnable {
        private LoopCheckTask() {}

        @Override
        public void run() {
            // The task sends a check and then posts itself again. loopCheckTimeMs is read on every
            // run, so a new interval applies from the next cycle. stop() ends the chain by
            // removing all callbacks.
            requestCheck();
            handler.postDelayed(this, NBatterySwitch.loopCheckTimeMs);
        }
    }

}
