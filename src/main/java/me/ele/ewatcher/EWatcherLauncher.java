/*
 * Starts screen monitoring for an application. It first stores the Application and the
 * subclass-supplied provider in the shared EWatcherContext, then notifies the provider. Next it
 * registers a config callback and asks the provider to request config, and finally flags the
 * context as initialised. When config succeeds and is enabled, the callback sets the config flag
 * and starts both the detector and the provider's monitoring. A disabled config or a config error
 * is only reported to the provider, and no monitoring starts.
 */
package me.ele.ewatcher;

import android.app.Application;

import me.ele.ewatcher.callback.EWatcherSimpleCallback;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.config.EWatcherConfig;
import me.ele.ewatcher.detect.EWatcherDetector;
import me.ele.ewatcher.provider.EWatcherProvider;
import me.ele.ewatcher.tool.EWatcherTool;
import me.ele.ewatcher.utils.LogUtils;

/**
 * @desc: 异常监控启动类
 */
public abstract class EWatcherLauncher {

    private final static String logTag = EWatcherLauncher.class.getSimpleName();

    public void init(Application application) {
        EWatcherTool.getInstance().reportDebugInfo("初始化完成");
        // The context must be stored before anything reads it; the screenshot analyzer later takes
        // its cache directory from here.
        EWatcherContext.instance().setContext(application);
        // The provider has to be in place before the next line and before the config callback,
        // since both reach it through EWatcherContext.provider().
        EWatcherContext.instance().setProvider(getEWatcherProvider());
        EWatcherContext.provider().ewatcherInit();
        initOrangeConfig();
        EWatcherContext.provider().startRequestConfig();
        // The flag is set only after the config request has been started, so it marks that the
        // whole init sequence has run, not that config has arrived.
        EWatcherContext.instance().setHasInit(true);
    }

    /**
     * 获取ewatcher 注入接口提供者
     */
    protected abstract EWatcherProvider getEWatcherProvider();

    /**
     * 初始化orange
     */
    private void initOrangeConfig() {
        EWatcherConfig.getInstance().initConfig(new EWatcherSimpleCallback<String>() {
            @Override
            public void success(String msgId) {
                // The provider hears about a successful fetch whether or not the switch turns out
                // to be enabled.
                EWatcherContext.provider().getConfigSuccess();
                // Only an enabled config starts the detector; otherwise nothing is monitored and
                // the provider is told the switch is closed.
                if (EWatcherConfig.getInstance().enable()) {
                    EWatcherContext.instance().setHasConfig(true);
                    LogUtils.logE(logTag, "--enable->" + EWatcherConfig.getInstance().enable() + "-value->" + EWatcherConfig.getInstance().getConfig().detectRate + "-random->" + EWatcherConfig.getInstance().getConfig().mRandom);
                    LogUtils.logE(logTag, "white screen monitor start");
                    EWatcherDetector.getInstance().startMonitor();
                    EWatcherTool.getInstance().reportDebugInfo("页面待检测");
                    EWatcherContext.provider().startMonitor();
                } else {
                    LogUtils.logE(logTag, "white screen monitor switch closed");
                    EWatcherTool.getInstance().reportDebugInfo("开关未命中");
                    EWatcherContext.provider().configClosed();
                }
            }

            @Override
            public void error(String detail) {
                // On a config error, monitoring never starts and hasConfig stays unset.
                EWatcherTool.getInstance().reportDebugInfo("Orange白名单获取异常");
                EWatcherContext.provider().getConfigError();
            }
        });
        EWatcherTool.getInstance().reportDebugInfo("Orange开关获取中");
    }
}
