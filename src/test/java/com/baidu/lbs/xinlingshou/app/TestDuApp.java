package com.baidu.lbs.xinlingshou.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.InitManager;
import com.baidu.lbs.xinlingshou.manager.AppInitManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.facebook.soloader.SoLoader;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.niceuilib.dialog.SingletonDialogPriortyList;
import com.valravel.ebai.printer.PrinterSettingManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric runs it: the host gives the app no native library folder, so it gets one,
 * as a device would (the gateway headers and events name its ABI), and SoLoader runs in its test
 * mode; the process gets its own pid where the host says 0 (the app reads /proc/PID/cmdline, which
 * the tests' launcher names as the package) and the network its type name ("MOBILE"), as on a
 * device; the settings stores and the start's manager that keep the first application are let go,
 * so each test starts on its own application, and so are the managers that keep the listeners of
 * sign-in, order polling, shop status, chat and push for the process, and the queue of dialogs
 * waiting their turn by priority (a dialog left in it by an earlier test's closed screen would be
 * shown in place of a later test's); bound clicks are taken again
 * where a test ended before their debounce was lifted; everything else is DuApp's own start.
 * After each test the screens it left open are closed as the system closes them, so what they
 * registered goes with them, and the start tasks and start timing the application registered are
 * let go (each later application registers its own; kept, they would all run again for each later
 * home screen).
 */
public class TestDuApp extends DuApp implements TestLifecycleApplication {
    /** The screens not yet destroyed, each with how far it came: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> open = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        String lib = getApplicationInfo().dataDir + "/lib/arm64";
        getApplicationInfo().nativeLibraryDir = lib;
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .applicationInfo.nativeLibraryDir = lib;
        SoLoader.setInTestMode();
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).pid = android.os.Process.myPid();
        ReflectionHelpers.setField(((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        ReflectionHelpers.setStaticField(SettingsManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PrinterSettingManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppInitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OrderLooperManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ShopStatusObservableManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EbaiIMManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PushManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SingletonDialogPriortyList.class, "instance", null);
        ReflectionHelpers.setStaticField(DialogManager.class, "instance", null);
        // Screens register with the app-wide broadcast manager; a new app run starts with none.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The link manager keeps the application it was first loaded with: the app has one per process, each test a new one.
        ReflectionHelpers.setStaticField(JumpByUrlManager.class, "appContext", this);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { open.put(activity, 1); }
            @Override public void onActivityStarted(Activity activity) { open.put(activity, 2); }
            @Override public void onActivityResumed(Activity activity) { open.put(activity, 3); }
            @Override public void onActivityPaused(Activity activity) { open.put(activity, 2); }
            @Override public void onActivityStopped(Activity activity) { open.put(activity, 1); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
        });
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        List<Activity> left = new ArrayList<>(open.keySet());
        Collections.reverse(left);
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : left) {
            int state = open.get(activity);
            if (state == 3) {
                screens.callActivityOnPause(activity);
            }
            if (state >= 2) {
                screens.callActivityOnStop(activity);
            }
            screens.callActivityOnDestroy(activity);
        }
        ReflectionHelpers.<List<?>>getField(InitManager.getInstance(), "allTasks").clear();
        ReflectionHelpers.<List<?>>getField(InitManager.getInstance(), "hotTasks").clear();
        ReflectionHelpers.setStaticField(ApmStrategy.class, "instance", null);
    }
}
