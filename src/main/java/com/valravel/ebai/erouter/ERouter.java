package com.valravel.ebai.erouter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valravel.ebai.erouter.processor.ERouterProcessor;

/**
 * The app's router. A URL goes to the processor the app registered; a path ("/mine/...") is built
 * into a Postcard by ARouter, whose tables the app generates.
 */
public class ERouter {
    private static final String TAG = "ERouter";
    private static final ERouter INSTANCE = new ERouter();
    private static ERouterProcessor sProcessor;

    private ERouter() {
    }

    public static ERouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public static void registerProcessor(ERouterProcessor processor) {
        sProcessor = processor;
    }

    /** Hands the URL to the registered processor; without one the URL is dropped and logged. */
    public static void route(Context context, String url) {
        if (sProcessor == null) {
            Log.w(TAG, "no processor registered, dropped url: " + url);
            return;
        }
        sProcessor.route(context, url);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** Drops the registered processor and ARouter's tables when the app ends. */
    public void destory() {
        sProcessor = null;
        ARouter.getInstance().destroy();
    }
}
