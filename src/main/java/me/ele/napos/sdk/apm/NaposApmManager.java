/*
 * Sets up and starts the app's performance monitoring. init reads on/off switches and a check
 * interval from shared preferences, registers battery, CPU and memory plugins on a NaposApm
 * builder, initializes NaposApm with them and installs a log adapter that forwards monitor logs to
 * TLog or LogUtil. start then launches all plugins, but only inside one of three named processes.
 * forceStartBattery does the same setup with fixed defaults when init has not completed, then
 * calls start. Static fields carry the shared state: initialized and started keep each phase from
 * running again after it succeeds, appContext links setup to start, and batteryMonitorEnabled can
 * stop both.
 */
package me.ele.napos.sdk.apm;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.taobao.tao.log.TLog;

import java.util.concurrent.Callable;

import me.ele.napos.sdk.apm.batterycanary.BatteryEventDelegate;
import me.ele.napos.sdk.apm.batterycanary.BatteryMonitorPlugin;
import me.ele.napos.sdk.apm.batterycanary.monitor.BatteryMonitorConfig;
import me.ele.napos.sdk.apm.batterycanary.monitor.NaposNaposBatteryReporter;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AlarmMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AppStatMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.BlueToothMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.DeviceStatMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.JiffiesMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.LocationMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.TrafficMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WakeLockMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WifiMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.stats.BatteryStatsFeature;
import me.ele.napos.sdk.apm.cpu.CpuMonitorPlugin;
import me.ele.napos.sdk.apm.memory.MemoryMonitorPlugin;
import me.ele.napos.sdk.apm.util.AppUtils;
import me.ele.napos.sdk.apm.util.LogUtil;
import me.ele.napos.sdk.apm.util.MatrixLog;
import me.ele.napos.sdk.apm.util.MonitorUtil;
import me.ele.napos.sdk.apm.util.OrangeUtil;
import me.ele.napos.sdk.apm.util.SpUtils;

public class NaposApmManager {

    public static final String TAG = "NaposApmManager";
    /**
     * Elapsed-realtime timestamp in milliseconds, taken near the top of init; forceStartBattery
     * does not set it, so it stays 0 when only that path has run.
     */
    public static long startUpTime;
    /**
     * Module name passed as the first argument to every TLog call made by the log adapters.
     */
    public static final String MODULE = "PerfMonitor";
    /**
     * Master switch, default true; only init changes it, from the perfMonitor_enable preference,
     * and when it is false both init and forceStartBattery return before building anything and
     * start only logs.
     */
    private static boolean batteryMonitorEnabled = true;
    /**
     * Assigned by init before the master switch check and by forceStartBattery; start needs it
     * non-null to resolve the current process name.
     */
    private static Application appContext;
    /**
     * Becomes true only at the very end of a completed setup, so an init that returns early on the
     * master switch leaves it false and a later init or forceStartBattery runs its checks again.
     */
    private static boolean initialized;
    /**
     * True once plugins have been started in an accepted process; it makes later start and
     * forceStartBattery calls return at once.
     */
    private static boolean started;
    /**
     * Set by start only when the current process name equals the first of the three accepted
     * names; nothing shown resets it.
     */
    public static boolean isNapos;

    /**
     * The initialized guard comes after the first debug log, so repeated calls still write that
     * line before returning.
     */
    public static void init(Application context) {
        LogUtil.d("NaposApm init start");
        if (initialized) {
            return;
        }
        appContext = context;
        startUpTime = SystemClock.elapsedRealtime();

        SharedPreferences sp = SpUtils.getSp(context);

        // Defaults used when a preference is absent or when reading stops on an exception: every
        // switch on and a ten-minute foreground check interval.
        boolean perfMonitor_tlog_enable = true;
        boolean perfMonitor_battery_monitor_enable = true;
        boolean perfMonitor_battery_amsHook_enable = true;
        int perfMonitor_battery_fg_checkTime = 10;
        boolean perfMonitor_cpu_monitor_enable = true;
        boolean perfMonitor_memory_monitor_enable = true;
        // Preferences are stored as strings and parsed here; Boolean.parseBoolean yields true only
        // for "true" in any letter case and never throws, so a stored value such as "1" turns that
        // switch off.
        try {
            batteryMonitorEnabled = Boolean.parseBoolean(sp.getString("perfMonitor_enable", "true"));
            perfMonitor_tlog_enable = Boolean.parseBoolean(sp.getString("perfMonitor_tlog_enable", "true"));

            perfMonitor_battery_monitor_enable = Boolean.parseBoolean(sp.getString("perfMonitor_battery_monitor_enable", "true"));
            perfMonitor_battery_amsHook_enable = Boolean.parseBoolean(sp.getString("perfMonitor_battery_amsHook_enable", "true"));

            // Integer.parseInt throws on text such as "ten", which jumps to the catch: switches
            // read above keep their parsed values, the CPU and memory switches keep their true
            // defaults and the remote config request is skipped.
            perfMonitor_battery_fg_checkTime = Integer.parseInt(sp.getString("perfMonitor_battery_fg_checkTime", "10"));

            perfMonitor_cpu_monitor_enable = Boolean.parseBoolean(sp.getString("perfMonitor_cpu_monitor_enable", "true"));
            perfMonitor_memory_monitor_enable = Boolean.parseBoolean(sp.getString("perfMonitor_memory_monitor_enable", "true"));

            // The remote config request runs last in the try block, so any earlier parse failure
            // prevents it.
            OrangeUtil.getInstance().requestConfig(context);
        } catch (Throwable e) {
            LogUtil.e("Orange 配置读取错误");
        }
        // Returns before initialized is set, while appContext and startUpTime are already
        // assigned.
        if (!batteryMonitorEnabled) {
            LogUtil.e("电量监控降级，不能init");
            return;
        }
        NaposApm.Builder builder = new NaposApm.Builder(context);

        // When battery monitoring is off, BatteryEventDelegate is not initialized either.
        if (perfMonitor_battery_monitor_enable) {
            // The interval preference is in minutes and is converted to milliseconds: the default
            // 10 gives 10 * 60 * 1000 = 600000 ms. The first multiplication is done in int, so
            // minutes times 60 must fit in an int before the long multiply. The wake-lock timeout
            // is 2 * 60 * 1000 = 120000 ms, and only foreground mode is on.
            BatteryMonitorConfig config = new BatteryMonitorConfig.Builder()
                    .enable(JiffiesMonitorFeature.class)
                    .enableStatPidProc(true)
                    .greyJiffiesTime(3000L)
                    .foregroundLoopCheckTime(perfMonitor_battery_fg_checkTime * 60 * 1000L)
                    .enableForegroundMode(true)
                    .enableBackgroundMode(false)
                    .setBgThreadWatchingLimit(5000)
                    .setBgThreadWatchingLimit(8000)
                    .setOverHeatCount(1024)
                    .enable(DeviceStatMonitorFeature.class)
                    .enable(AppStatMonitorFeature.class)
                    .setSceneSupplier(new Callable<String>() {
                        @Override
                        public String call() {
                            // The scene supplier returns the same fixed text on each call.
                            return "Current AppScene";
                        }
                    })
                    .enableAmsHook(perfMonitor_battery_amsHook_enable)
                    .enable(WakeLockMonitorFeature.class)
                    .enable(AlarmMonitorFeature.class)
                    .enable(WifiMonitorFeature.class)
                    .enable(LocationMonitorFeature.class)
                    .enable(BlueToothMonitorFeature.class)
                    .wakelockTimeout(2 * 60 * 1000L)
                    .wakelockWarnCount(3)
                    .enable(TrafficMonitorFeature.class)
                    .enable(BatteryStatsFeature.class)
                    .useThreadClock(false)
                    .enableAggressive(false)
                    .setCallback(new NaposNaposBatteryReporter())
                    .build();
            // Registered on the builder only; NaposApm receives it when builder.build() is passed
            // to NaposApm.init below.
            BatteryMonitorPlugin batteryMonitorPlugin = new BatteryMonitorPlugin(config);
            builder.plugin(batteryMonitorPlugin);

            BatteryEventDelegate.init(context);

            if (!perfMonitor_battery_amsHook_enable) {
                LogUtil.e("AmsHook降级了");
            }
            LogUtil.e("perfMonitor_battery_fg_checkTime(min）= " + perfMonitor_battery_fg_checkTime);

        } else {
            LogUtil.e("电量监控降级了");
        }

        // CPU and memory plugins are added independently of the battery switch, so either can be
        // registered while battery monitoring is off.
        if (perfMonitor_cpu_monitor_enable) {
            builder.plugin(new CpuMonitorPlugin());
        } else {
            LogUtil.e("CPU控降级了");
        }

        if (perfMonitor_memory_monitor_enable) {
            builder.plugin(new MemoryMonitorPlugin());
        } else {
            LogUtil.e("内存控降级了");
        }

        // The log adapter is installed only after NaposApm.init returns.
        NaposApm.init(builder.build());
        if (!perfMonitor_tlog_enable) {
            LogUtil.e("TLOG降级了");
        }
        // Copied into a final local because the anonymous adapter can capture only effectively
        // final locals, and perfMonitor_tlog_enable is reassigned inside the try block.
        final boolean finalPerfMonitor_tlog_enable = perfMonitor_tlog_enable;
        // Each level formats msg with its arguments only when some are given, so a message with a
        // literal percent sign and no arguments passes unchanged. The text goes to TLog under
        // MODULE when TLog output is on; otherwise it goes to LogUtil with tag and message joined
        // by a space, and verbose falls back to LogUtil.d.
        NaposApm.setLogIml(new MatrixLog.MatrixLogImp() {
            @Override
            public void v(String tag, String msg, Object... obj) {
                if (obj != null && obj.length != 0) {
                    msg = String.format(msg, obj);
                }
                if (finalPerfMonitor_tlog_enable) {
                    TLog.logv(MODULE, tag, msg);
                } else {
                    LogUtil.d(tag + " " + msg);
                }
            }

            @Override
            public void i(String tag, String msg, Object... obj) {
                if (obj != null && obj.length != 0) {
                    msg = String.format(msg, obj);
                }
                if (finalPerfMonitor_tlog_enable) {
                    TLog.logi(MODULE, tag, msg);
                } else {
                    LogUtil.i(tag + " " + msg);
                }
            }

            @Override
            public void d(String tag, String msg, Object... obj) {
                if (obj != null && obj.length != 0) {
                    msg = String.format(msg, obj);
                }
                if (finalPerfMonitor_tlog_enable) {
                    TLog.logd(MODULE, tag, msg);
                } else {
                    LogUtil.d(tag + " " + msg);
                }
            }

            @Override
            public void w(String tag, String msg, Object... obj) {
                if (obj != null && obj.length != 0) {
                    msg = String.format(msg, obj);
                }
                if (finalPerfMonitor_tlog_enable) {
                    TLog.logw(MODULE, tag, msg);
                } else {
                    LogUtil.w(tag + " " + msg);
                }
            }

            @Override
            public void e(String tag, String msg, Object... obj) {
                if (obj != null && obj.length != 0) {
                    msg = String.format(msg, obj);
                }
                if (finalPerfMonitor_tlog_enable) {
                    TLog.loge(MODULE, tag, msg);
                } else {
                    LogUtil.e(tag + " " + msg);
                }
            }

            // Formats like the other levels, then turns a null format into an empty string so the
            // text "null" is not concatenated. It appends the stack trace after two spaces and
            // logs the result at error level on either destination.
            @Override
            public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
                if (obj != null && obj.length != 0) {
                    format = String.format(format, obj);
                }
                if (format == null) {
                    format = "";
                }

                format += "  " + Log.getStackTraceString(tr);
                if (finalPerfMonitor_tlog_enable) {
                    TLog.loge(MODULE, tag, format);
                } else {
                    LogUtil.e(tag + " " + format);
                }
            }
        });
        LogUtil.e("NaposApm init end");
        // Set last, so an exception thrown anywhere above propagates with initialized still false
        // and a later call retries the whole setup.
        initialized = true;
    }

    /**
     * Launches the registered plugins only when the current process name matches one of the three
     * accepted names; in any other process started stays false and nothing is launched, so a later
     * call checks again.
     */
    public static void start() {
        if (started) {
            return;
        }
        LogUtil.e("NaposApm start start");
        if (batteryMonitorEnabled && appContext != null) {
            String myProcessName = AppUtils.getMyProcessNameByAppProcessInfo(appContext);
            if ("me.ele.napos".equals(myProcessName)) {
                isNapos = true;
            }
            if ("me.ele.napos".equals(myProcessName)
                    || "com.baidu.lbs.xinlingshou".equals(myProcessName)
                    || "me.ele.coffee".equals(myProcessName)) {
                // startAllPlugins runs before MonitorUtil.init, and started is set only after both
                // return, so an exception in either leaves start able to run again.
                NaposApm.with().startAllPlugins();
                MonitorUtil.init();
                LogUtil.e("NaposApm start end");
                started = true;
            }
        } else {
            // Also reached when appContext has never been assigned.
            MatrixLog.e(TAG, "电量监控降级,不能start");
        }
    }

    /**
     * 未初始化时按默认配置初始化，然后启动监控
     */
    public static void forceStartBattery(Application context) {
        // Returns at once when plugins already run. When init has not finished, it repeats init's
        // setup with fixed values instead of preferences: all three plugins, AMS hook on, a
        // ten-minute interval and TLog output. It does not set startUpTime.
        if (started) {
            return;
        }
        if (!initialized) {
            // Only init changes the master switch, so if init never ran it still holds its default
            // true and setup proceeds.
            if (!batteryMonitorEnabled) {
                LogUtil.e("电量监控降级，不能init");
                return;
            }
            NaposApm.Builder builder = new NaposApm.Builder(context);
            int perfMonitor_battery_fg_checkTime = 10;
            // Same battery configuration as in init, with the hook flag fixed to true; 60 * 1000L
            // * 10 gives 600000 ms.
            BatteryMonitorConfig config = new BatteryMonitorConfig.Builder()
                    .enable(JiffiesMonitorFeature.class)
                    .enableStatPidProc(true)
                    .greyJiffiesTime(3000L)
                    .foregroundLoopCheckTime(60 * 1000L * perfMonitor_battery_fg_checkTime)
                    .enableForegroundMode(true)
                    .enableBackgroundMode(false)
                    .setBgThreadWatchingLimit(5000)
                    .setBgThreadWatchingLimit(8000)
                    .setOverHeatCount(1024)
                    .enable(DeviceStatMonitorFeature.class)
                    .enable(AppStatMonitorFeature.class)
                    .setSceneSupplier(new Callable<String>() {
                        @Override
                        public String call() {
                            return "Current AppScene";
                        }
                    })
                    .enableAmsHook(true)
                    .enable(WakeLockMonitorFeature.class)
                    .enable(AlarmMonitorFeature.class)
                    .enable(WifiMonitorFeature.class)
                    .enable(LocationMonitorFeature.class)
                    .enable(BlueToothMonitorFeature.class)
                    .wakelockTimeout(2 * 60 * 1000L)
                    .wakelockWarnCount(3)
                    .enable(TrafficMonitorFeature.class)
                    .enable(BatteryStatsFeature.class)
                    .useThreadClock(false)
                    .enableAggressive(false)
                    .setCallback(new NaposNaposBatteryReporter())
                    .build();
            BatteryMonitorPlugin batteryMonitorPlugin = new BatteryMonitorPlugin(config);
            builder.plugin(batteryMonitorPlugin);

            BatteryEventDelegate.init(context);

            LogUtil.e("perfMonitor_battery_fg_checkTime(min）= " + perfMonitor_battery_fg_checkTime);

            builder.plugin(new CpuMonitorPlugin());
            builder.plugin(new MemoryMonitorPlugin());

            // Assigned here because start reads appContext to find the process name; without it
            // start would only log.
            appContext = context;
            NaposApm.init(builder.build());

            // Constant true, so every adapter method below writes to TLog under MODULE.
            final boolean finalPerfMonitor_tlog_enable = true;
            NaposApm.setLogIml(new MatrixLog.MatrixLogImp() {
                @Override
                public void v(String tag, String msg, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        msg = String.format(msg, obj);
                    }
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.logv(MODULE, tag, msg);
                    } else {
                        LogUtil.d(tag + " " + msg);
                    }
                }

                @Override
                public void i(String tag, String msg, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        msg = String.format(msg, obj);
                    }
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.logi(MODULE, tag, msg);
                    } else {
                        LogUtil.i(tag + " " + msg);
                    }
                }

                @Override
                public void d(String tag, String msg, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        msg = String.format(msg, obj);
                    }
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.logd(MODULE, tag, msg);
                    } else {
                        LogUtil.d(tag + " " + msg);
                    }
                }

                @Override
                public void w(String tag, String msg, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        msg = String.format(msg, obj);
                    }
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.logw(MODULE, tag, msg);
                    } else {
                        LogUtil.w(tag + " " + msg);
                    }
                }

                @Override
                public void e(String tag, String msg, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        msg = String.format(msg, obj);
                    }
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.loge(MODULE, tag, msg);
                    } else {
                        LogUtil.e(tag + " " + msg);
                    }
                }

                @Override
                public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
                    if (obj != null && obj.length != 0) {
                        format = String.format(format, obj);
                    }
                    if (format == null) {
                        format = "";
                    }

                    format += "  " + Log.getStackTraceString(tr);
                    if (finalPerfMonitor_tlog_enable) {
                        TLog.loge(MODULE, tag, format);
                    } else {
                        LogUtil.e(tag + " " + format);
                    }
                }
            });
            LogUtil.e("NaposApm init end");
            // Marks setup done, so a later init returns at its guard instead of registering a
            // second set of plugins.
            initialized = true;
        }
        // start() still requires appContext, which is assigned above or by init().
        start();
    }

}
