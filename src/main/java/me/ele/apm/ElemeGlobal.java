/*
 * Process-wide singleton holding shared business data: user id, splash activity name, the app
 * Context and a worker Handler. ElemeConfig uses context() for SharedPreferences access and
 * handler() to run config updates off the caller's thread.
 */
package me.ele.apm;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.monitor.impl.common.ApmHandlerThreadFactory;

/**
 * 保存通用业务数据地方
 */
public class ElemeGlobal {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 独有的splash activity
     */
    private String elemeSplashActivity;

    private Handler workHandler;

    /**
     * Null until setContext is called; callers here check for null and skip their work.
     */
    private Context context;

    private ElemeGlobal() {}

    private static class IoDHHolder {
        private static final ElemeGlobal INSTANCE = new ElemeGlobal();
    }

    public static ElemeGlobal instance() {
        return IoDHHolder.INSTANCE;
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 设置闪屏页面名
     *
     * @param elemeSplashActivity name of the Activity
     */
    public void setElemeSplashActivity(String elemeSplashActivity) {
        this.elemeSplashActivity = elemeSplashActivity;
    }

    public String getElemeSplashActivity() {
        return elemeSplashActivity;
    }

    /**
     * Created on first call from a HandlerThread named APM-ELE-Biz, which is started before its
     * Looper is taken; later calls return the same Handler.
     */
    public Handler handler() {
        if (workHandler == null) {
            HandlerThread handlerThread = ApmHandlerThreadFactory.getInstance().getHandlerThread("APM-ELE-Biz");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
        return workHandler;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }
}
