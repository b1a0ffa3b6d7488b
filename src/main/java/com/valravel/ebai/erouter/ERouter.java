package com.valravel.ebai.erouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.valravel.ebai.erouter.processor.ERouterProcessor;

import java.util.HashSet;
import java.util.Set;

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
        // No ARouter register plug-in runs in this build and ARouter finds no dex to scan, so the
        // generated tables in the build are named in ARouter's own cache of them, kept for this
        // app version, as the plug-in would register them.
        Set<String> tables = new HashSet<>();
        for (String table : ROUTE_TABLES) {
            try {
                Class.forName(table);
                tables.add(table);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "route table not in the build: " + table);
            }
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info, ARouter's tables not named", e);
        }
        ARouter.init(application);
    }

    /** The tables ARouter's compiler generated for the app, and ARouter's own. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$phone",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$phone",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$phone",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    public static void registerProcessor(ERouterProcessor processor) {
        sProcessor = processor;
    }

    /**
     * Hands the URL to the registered processor; without one the URL is dropped and logged. A URL
     * routed from the application or a receiver opens over the top activity of that application,
     * as the pages opened for a result (Weex) need one.
     */
    public static void route(Context context, String url) {
        if (sProcessor == null) {
            Log.w(TAG, "no processor registered, dropped url: " + url);
            return;
        }
        Activity top = context instanceof Activity ? null : DuApp.topActivity();
        boolean overTop = top != null && top.getApplication() == context.getApplicationContext();
        sProcessor.route(overTop ? top : context, url);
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
        // ARouter's destroy drops its tables only in debug mode; a later init loads them anew.
        LogisticsCenter.suspend();
    }
}
