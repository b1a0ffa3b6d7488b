/*
 * Single process-wide entry point for location requests. init builds the one instance, which
 * stores the given SuperConfig in ConfigManager and creates a SuperLocationEngine over the
 * application context; getInstance throws until init has run. One-shot requests go to the engine
 * together with the once config. Periodic location is rebuilt from the period config held by
 * ConfigManager, so both this class and ConfigManager must see the same config.
 * updateLocationConfig replaces it in both places and restarts periodic location.
 */
package me.ele.hb.superlocation;

import android.content.Context;
import android.text.TextUtils;

import me.ele.hb.superlocation.config.ConfigManager;
import me.ele.hb.superlocation.config.PeriodConfig;
import me.ele.hb.superlocation.config.SuperConfig;
import me.ele.hb.superlocation.model.LocationMode;

public class SuperLocationManager {

    public static final String TAG = "SuperLocationManager";

    private volatile static SuperLocationManager instance;

    private Context context;
    private SuperConfig config;

    private SuperLocationEngine engine;

    /**
     * Sets the config in ConfigManager first and reads it back, so the field and the shared
     * manager refer to the same object. Keeps the application context rather than the caller's
     * context.
     */
    private SuperLocationManager(Context context, SuperConfig config) {
        ConfigManager.getInstance().setConfig(config);
        this.config = ConfigManager.getInstance().getConfig();

        this.context = context.getApplicationContext();
        engine = new SuperLocationEngine(this.context);
    }

    /**
     * Double-checked locking on the volatile field. After the first successful call, later calls
     * are ignored together with their config, so changes must go through updateLocationConfig.
     */
    public static void init(Context context, SuperConfig config) {
        if (instance == null) {
            synchronized (SuperLocationManager.class) {
                if (instance == null) {
                    instance = new SuperLocationManager(context, config);
                }
            }
        }
    }

    public static SuperLocationManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("please call SuperLocationManager.init() first");
        } else {
            return instance;
        }
    }

    public void startOnceLocation(OnceRequest request, final LocationListener listener) {
        engine.startOnceLocation(request, config.getOnceConfig(), listener);
    }

    /**
     * 单次定位，高精度模式
     *
     * @param isNeedAddress
     * @param listener
     */
    public void startOnceLocation(boolean isNeedAddress, final LocationListener listener) {
        // Builds a request in high-accuracy mode; the engine still receives the once config
        // alongside it.
        OnceRequest.Builder builder = new OnceRequest.Builder();
        builder.isNeedAddress(isNeedAddress);
        builder.mode(LocationMode.HIGHT_ACCURACY);
        startOnceLocation(builder.build(), listener);
    }

    /**
     * 单次定位
     *
     * @param listener ,isNeedAddress,default false
     */
    public void startOnceLocation(final LocationListener listener) {
        startOnceLocation(false, listener);
    }

    /**
     * 定时定位，每隔段时间定位一次
     * 先停止当前的定时定位，再按配置重新开始
     */
    public void startPeriodLocation() {
        // Stops any running period location first, so each call restarts it with the current
        // settings.
        stopPeriodLocation();

        // Reads from ConfigManager, which updateLocationConfig has already updated.
        // getPeriodConfig falls back to the default (AMAP, high accuracy, 20 * 1000) when none was
        // given.
        PeriodConfig periodCofig = ConfigManager.getInstance().getConfig().getPeriodConfig();
        PeriodRequest.Builder builder = new PeriodRequest.Builder();
        builder.interval(periodCofig.getInterval());
        builder.mode(periodCofig.getMode());
        engine.startPeriodLocation(builder.build(), periodCofig);
    }

    public void registerPeriodLocationListener(LocationListener listener) {
        engine.registerPeriodLocationListener(listener);
    }

    public void unregisterPeriodLocationListener(LocationListener listener) {
        engine.unregisterPeriodLocationListener(listener);
    }

    public void unregisterPeriodLocationListener(String tag) {
        engine.unregisterPeriodLocationListener(tag);
    }

    public void stopPeriodLocation() {
        engine.stopPeriodLocation();
    }


    /**
     * 更新定位配置信息
     *
     * @param newConfig
     */
    public void updateLocationConfig(SuperConfig newConfig) {
        // newConfig must be non-null. The check compares only what SuperConfig.toString prints:
        // app key, period config and once config. A change limited to the log, track or permission
        // provider therefore returns here and is not applied.
        if (TextUtils.equals(newConfig.toString(), config.toString())) {
            return;
        }
        config = newConfig;
        ConfigManager.getInstance().setConfig(newConfig);

        // Starts period location even if it had been stopped before the update.
        startPeriodLocation();
    }

}
