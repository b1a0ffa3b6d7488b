/*
 * Performs app-level initialization off the main thread when started as an IntentService. It turns
 * off SdLog console output, seeds the customer-receipt print settings, and starts Bugly, the UT
 * analytics setup, ANR monitoring and Motu crash callbacks. Only in the process whose name equals
 * the package name does it also start IndependentService and call BugUpgradeManager.startPatch, so
 * other processes skip both. isMainProcess relies on getProcessName, which looks up the current
 * pid among the running app processes.
 */
package com.baidu.lbs.services.init;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.Utils;
import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.keepalive_service.IndependentService;
import com.baidu.lbs.manager.MultiChannelManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.services.robust.BugUpgradeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.bugly.crashreport.CrashReport;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTBaseRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.List;

import me.ele.wp.crasher.AnrMonitor;

public class InitResourceService extends IntentService
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public InitResourceService()
    {
        super("InitResourceService");
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] { intent }, this, changeQuickRedirect,
                                 false, 5718, new Class[] { Intent.class },
                                 void.class)) {
            PatchProxy.accessDispatch(new Object[] { intent }, this,
                                      changeQuickRedirect, false, 5718,
                                      new Class[] { Intent.class }, void.class);
            return;
        }
        Log.e("TAG", "Application异步初始化");
        // Set first, before any of the init steps below run.
        SdLog.mIsConsoleEnabled = false;
        initPrinterSetting();
        initBugly();
        initCrash();
        // The default process is named after the package, so with package "pkg" the process "pkg"
        // matches, while "pkg:remote" does not and skips the two calls below.
        if (isMainProcess(getApplicationContext(), android.os.Process.myPid())) {
            Log.e("TAG", "主线程初始化");
            IndependentService.startIndependentService();
            BugUpgradeManager.getInstance().startPatch();
        }
    }

    @Override
    public void onDestroy()
    {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 5719,
                new Class[] {}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 5719,
                    new Class[] {}, void.class);
            return;
        }
        Log.e("TAG", "异步服务被销毁");
        super.onDestroy();
    }

    /**
     * 判断当前进程是否是框架的主进程
     *
     * @param context
     * @param pid
     * @return
     */
    private boolean isMainProcess(Context context, int pid)
    {
        if (PatchProxy.isSupport(new Object[] { context, pid }, this, changeQuickRedirect,
                                 false, 5720, new Class[] { Context.class, int.class },
                                 boolean.class)) {
            return (boolean)PatchProxy.accessDispatch(new Object[] { context, pid }, this,
                                             changeQuickRedirect, false, 5720,
                                             new Class[] { Context.class, int.class }, boolean.class);

        }
        // An unknown pid yields "", which never equals a package name, so a process that cannot be
        // found counts as not main.
        String process = getProcessName(context, pid);
        if (context.getPackageName().equals(process))
        {
            return true;
        }
        return false;
    }

    /**
     * 获取进程名
     *
     * @param context
     * @param pid
     * @return
     */
    private String getProcessName(Context context, int pid)
    {
        if (PatchProxy.isSupport(new Object[] { context, pid }, this, changeQuickRedirect,
                                 false, 5721, new Class[] { Context.class, int.class },
                                 String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[] { context, pid }, this,
                                             changeQuickRedirect, false, 5721,
                                             new Class[] { Context.class, int.class }, String.class);

        }
        ActivityManager activityManager = (ActivityManager)context
            .getSystemService(Context.ACTIVITY_SERVICE);

        // getRunningAppProcesses may return null, hence the check; null entries in the list are
        // skipped as well.
        List<ActivityManager.RunningAppProcessInfo> list = activityManager
            .getRunningAppProcesses();

        if (list != null)
        {
            for (ActivityManager.RunningAppProcessInfo processInfo : list)
            {
                if (processInfo != null && processInfo.pid == pid)
                {
                    return processInfo.processName;
                }
            }
        }
        return "";
    }

    private void initPrinterSetting()
    {
        if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 5722,
                                 new Class[] {  }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 5722,
                                      new Class[] { }, void.class);
            return;
        }
        //初始化顾客联打印设置的数据
        SettingsManager settingsManager = new SettingsManager(getApplicationContext());
        // The enable flag is forced to true on every run, overwriting any stored false.
        settingsManager.putBoolean("tick_customer_boolean_new", true);
        // A stored count of 1 or more is kept (e.g. 3 stays 3), while zero or a negative value
        // becomes 1.
        if (settingsManager.getInt("tick_customer_count_new") <= 0)
        {
            settingsManager.putInt("tick_customer_count_new", 1);
        }
    }

    /**
     * The third argument of initCrashReport is Bugly's debug flag, so debug output stays off.
     */
    private void initBugly() {
        if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 5723,
                new Class[]{}, void.class)) {
            PatchProxy
                    .accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 5723, new Class[]{}, void.class);
            return;
        }
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化埋点和性能统计以及ANR问题
     */
    private void initCrash()
    {
        if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 5724,
                new Class[]{}, void.class)) {
            PatchProxy
                    .accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 5724, new Class[]{}, void.class);
            return;
        }
        // Computed once and shared by the anonymous IUTApplication and AnrMonitor, so both report
        // the same channel; an empty channel becomes "default".
        final String channel = TextUtils.isEmpty(MultiChannelManager.getChannel())
                               ? "default" : MultiChannelManager.getChannel();

        // The UT crash handler stays enabled, UT logging is off and no crash listener is given;
        // the app version is read anew each time UT asks for it.
        UTAnalytics.getInstance().setAppApplicationInstance(getApplication(), new IUTApplication()
        {
            @Override
            public boolean isUTCrashHandlerDisable() {
                return false;
            }

            @Override
            public String getUTAppVersion()
            {
                if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 5716,
                        new Class[]{}, String.class)) {
                    return (String) PatchProxy
                            .accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 5716, new Class[]{}, String.class);
                }
                // InitResourceService.this is needed because the call sits inside the anonymous
                // class, which has no context of its own.
                return Utils.getContextAppVersion(InitResourceService.this.getApplicationContext());
            }

            @Override
            public String getUTChannel()
            {
                return channel;
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 5717, new Class[]{}, IUTRequestAuthentication.class)) {
                    return (IUTRequestAuthentication) PatchProxy
                            .accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 5717, new Class[]{}, IUTRequestAuthentication.class);
                }
                return new UTBaseRequestAuthentication("YOUR_APP_KEY", "YOUR_APP_SECRET");
            }

            @Override
            public boolean isUTLogEnable() {
                return false;
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                return null;
            }
        });
        // One try covers all three calls, so an exception in AnrMonitor also skips the Motu
        // registration and the test hit.
        try {
            //初始化ANR监控
            new AnrMonitor(getApplicationContext(), "YOUR_APP_KEY@android", "YOUR_APP_KEY", Utils.getContextAppVersion(
                getApplicationContext()), channel).start();
            // 初始化Crash信息
            MotuCrashReporter.getInstance().registerLifeCallbacks(getApplicationContext());
            //初始化性能统计
            UTHitBuilders.UTCustomHitBuilder mianEventPageSmartBuilder = new UTHitBuilders.UTCustomHitBuilder("ut_test");
            // Sent after setAppApplicationInstance above, so the default tracker is taken once UT
            // has the application instance.
            UTAnalytics.getInstance().getDefaultTracker().send(mianEventPageSmartBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
