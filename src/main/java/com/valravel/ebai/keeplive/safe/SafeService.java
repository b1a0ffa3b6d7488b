/*
 * Base class for services that are started through a binding and then kept running on their own,
 * optionally in the foreground with a notification. safeStartService binds with a
 * SafeServiceConnection and BIND_AUTO_CREATE. onBind and onRebind call keepServiceAlive, which
 * starts the service by intent when needForeground is true, may post a notification through
 * makeForeground depending on fix_strategy and SDK level, and sets mStarted. The connection then
 * reads needForeground and mStarted to decide whether to drop its binding. Every method first asks
 * AndroidInstantRuntime.support with $ipChange and, when that is true, forwards the call to
 * ipc$dispatch instead of running its own body.
 */
package com.valravel.ebai.keeplive.safe;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import p.r.o.x.y.PrivacyApi;

public abstract class SafeService extends Service {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Read by makeForeground each time it builds the notification: a non-empty value targets
     * DefaultReactNativeActivity with merchantId in an "initial" bundle, while null or empty
     * targets HomeActivity. Being static, one value is shared by every subclass instance.
     */
    public static String MERCHANT_ID = null;
    public static final String TAG = SafeService.class.getSimpleName();
    /**
     * Returned from onBind. getService hands the connection the enclosing service instance, so it
     * can call needForeground, read mStarted and invoke the onServiceConnected hook.
     */
    public class SafeBinder extends Binder {
        private transient /* synthetic */ IpChange $ipChange;

        public SafeService getService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "-1579268438") ? (SafeService) ipChange.ipc$dispatch("-1579268438", new Object[]{this}) : SafeService.this;
        }
    }

    /**
     * Connection used by safeStartService. Once the bound service reports needForeground and
     * keepServiceAlive has started it, the connection unbinds itself, so the service keeps running
     * without the binding.
     */
    public static class SafeServiceConnection implements ServiceConnection {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName component, IBinder service) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1604322145")) {
                ipChange.ipc$dispatch("-1604322145", new Object[]{this, component, service});
                return;
            }

            // The cast holds only when the bound service is a SafeService subclass returning
            // mBinder from onBind; any other binder type throws ClassCastException here.
            SafeBinder binder = (SafeBinder) service;
            // The service is passed as the second argument, so an overriding subclass receives its
            // own instance in the hook.
            binder.getService().onServiceConnected(component, binder.getService());

            boolean needForeground = binder.getService().needForeground();
            logMessage("onServiceConnected: component=" + component + " needForeground=" + needForeground);
            // When needForeground is false, keepServiceAlive started nothing; when its start threw,
            // mStarted stayed false. Either way this binding is left in place to keep the service
            // alive.
            if (needForeground && binder.getService().mStarted) {
                AppUtils.getApplicationContext().unbindService(this);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName component) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-612948320")) {
                ipChange.ipc$dispatch("-612948320", new Object[]{this, component});
            } else {
                logMessage("onServiceDisconnected: component=" + component);
            }
        }

        @Override // android.content.ServiceConnection
        public void onBindingDied(ComponentName name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-471244583")) {
                ipChange.ipc$dispatch("-471244583", new Object[]{this, name});
            } else {
                logMessage("onBindingDied: component=" + name);
            }
        }

        @Override // android.content.ServiceConnection
        public void onNullBinding(ComponentName name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1957721458")) {
                ipChange.ipc$dispatch("-1957721458", new Object[]{this, name});
            } else {
                logMessage("onNullBinding: component=" + name);
            }
        }
    }

    protected SafeBinder mBinder = new SafeBinder();
    /**
     * Set only by keepServiceAlive once its start calls return without throwing, and never reset,
     * so it stays true for this instance even after later unbinds.
     */
    private boolean mStarted;
    private final String fixStrategy;

    public SafeService() {
        // Read once per instance: only the value "1" selects the alternate order in
        // keepServiceAlive, and a changed setting affects only instances created afterwards.
        this.fixStrategy = SettingsManager.getInstance().getString("fix_strategy", "0");
    }

    @Override // android.app.Service
    public void onCreate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143309551")) {
            ipChange.ipc$dispatch("-1143309551", new Object[]{this});
            return;
        }

        super.onCreate();
        logMessage("onCreate " + this);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-193168844")) {
            return (int) ipChange.ipc$dispatch("-193168844", new Object[]{this, intent, Integer.valueOf(flags), Integer.valueOf(startId)});
        }
        // The start mode is whatever Service's default returns for these flags; this class adds
        // only logging.
        int result = super.onStartCommand(intent, flags, startId);
        logMessage("onStartCommand " + this);
        return result;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-712486736")) {
            return (IBinder) ipChange.ipc$dispatch("-712486736", new Object[]{this, intent});
        }

        logMessage("onBind " + this);
        // Runs before the binder is returned, so mStarted already holds its final value when
        // SafeServiceConnection.onServiceConnected checks it.
        keepServiceAlive();
        return mBinder;
    }

    @Override // android.app.Service
    public void onRebind(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-541751462")) {
            ipChange.ipc$dispatch("-541751462", new Object[]{this, intent});
            return;
        }

        super.onRebind(intent);
        logMessage("onRebind " + this);
        // Because onUnbind returns true, a bind after every client has unbound arrives here
        // instead of onBind, so the start and foreground steps are repeated.
        keepServiceAlive();
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "586086968")) {
            return ((Boolean) ipChange.ipc$dispatch("586086968", new Object[]{this, intent})).booleanValue();
        }

        logMessage("onUnbind " + this);
        // true: 允许 rebind.
        return true;
    }

    @Override // android.app.Service
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-990670301")) {
            ipChange.ipc$dispatch("-990670301", new Object[]{this});
            return;
        }

        super.onDestroy();
        logMessage("onDestroy " + this);
    }

    /**
     * Promotes the bound service to a started one. Traced cases: fixStrategy "1" on API 26+ calls
     * makeForeground, then startService; any other value on API 26+ calls startForegroundService,
     * then makeForeground; below API 26 both paths only call startService, with no notification.
     * Any exception is printed and swallowed, leaving mStarted unchanged.
     */
    private void keepServiceAlive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1336279369")) {
            ipChange.ipc$dispatch("-1336279369", new Object[]{this});
            return;
        }
        try {
            if (needForeground()) {
                if ("1".equals(fixStrategy)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Foreground is entered before the start request, so the plain
                        // startService that follows is made by a service already in the
                        // foreground.
                        makeForeground();
                    }
                    Intent intent = new Intent(this, getClass());
                    startService(intent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(this, getClass());
                        startForegroundService(intent);
                        // After startForegroundService Android requires startForeground within a
                        // short time, and calling makeForeground immediately meets that.
                        makeForeground();
                    } else {
                        Intent intent = new Intent(this, getClass());
                        startService(intent);
                    }
                }
                // Reached only when every call above returned normally; the connection unbinds
                // only when this is true.
                mStarted = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a PendingIntent to an app activity, wraps it in a notification with the app icon and
     * the foreground_service strings, and passes it to startForeground.
     */
    private void makeForeground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48329723")) {
            ipChange.ipc$dispatch("48329723", new Object[]{this});
            return;
        }

        logMessage("makeForeground " + this);
        Intent serviceIntent = new Intent();
        if(!TextUtils.isEmpty(MERCHANT_ID)){
            serviceIntent.putExtra("appName","VegetableStalls");
            Bundle bundle = new Bundle();
            bundle.putString("merchantId",MERCHANT_ID);
            serviceIntent.putExtra("initial", bundle);
            // NEW_TASK is required to launch an activity from a non-activity context; CLEAR_TASK
            // additionally clears the task before the activity starts.
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            serviceIntent.setData(Uri.parse(""));
            serviceIntent.setClassName(this, "com.baidu.lbs.xinlingshou.rn.DefaultReactNativeActivity");
        }else{
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.setClassName(this, "com.baidu.lbs.xinlingshou.business.home.main.HomeActivity");
            serviceIntent.setData(Uri.parse(""));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras, so a changed merchantId reaches the existing notification's target.
        PendingIntent intent = PendingIntent.getActivity(this, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // From API 26 a notification needs a channel; creating a channel whose id already exists
        // does not change its settings, so calling this on every makeForeground is allowed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANEL_ID = "Heytap PUSH";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANEL_ID, "系统默认通道",
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(notificationChannel);

            notification =new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANEL_ID)
                .setSmallIcon(R.drawable.logo_ebai)
                .setTicker(getResources().getString(R.string.foreground_service_ticker))
                .setContentTitle(getResources().getString(R.string.foreground_service_title))
                .setContentText(getResources().getString(R.string.foreground_service_content))
                .setContentIntent(intent)
                .build();
        } else {
            // The single-argument NotificationCompat.Builder constructor has no channel id, which
            // is only acceptable on this pre-API 26 branch.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.logo_ebai);
            builder.setTicker(getResources().getString(R.string.foreground_service_ticker));
            builder.setContentTitle(getResources().getString(R.string.foreground_service_title));
            builder.setContentText(getResources().getString(R.string.foreground_service_content));
            builder.setContentIntent(intent);
            notification = builder.build();
        }

        // 1024 is the notification id; a later call with the same id replaces the existing
        // notification instead of posting a second one.
        startForeground(1024, notification);
    }

    private static void logMessage(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2035433060")) {
            ipChange.ipc$dispatch("-2035433060", new Object[]{message});
            return;
        }

        Log.d(TAG, message);
    }

    /**
     * Starts a service indirectly: it only binds, and the real start happens in that service's
     * onBind. With a null application context nothing happens, bind exceptions are printed and
     * swallowed, and each call creates its own SafeServiceConnection.
     */
    public static void safeStartService(Class<? extends Service> service) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-439461071")) {
            ipChange.ipc$dispatch("-439461071", new Object[]{service});
            return;
        }

        logMessage("safeStartService " + service);
        Context context = AppUtils.getApplicationContext();
        if (context != null) {
            Intent intent = new Intent(context, service);
            try {
                PrivacyApi.bindService(context, intent, new SafeServiceConnection(), Service.BIND_AUTO_CREATE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only calls stopService. A service still bound through a SafeServiceConnection, which happens
     * when needForeground was false or the start threw, stays alive until that binding ends.
     */
    public static void safeStopService(Class<? extends Service> service) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "847676453")) {
            ipChange.ipc$dispatch("847676453", new Object[]{service});
            return;
        }

        logMessage("safeStopService " + service);
        Context context = AppUtils.getApplicationContext();
        if (context != null) {
            Intent intent = new Intent(context, service);
            try {
                context.stopService(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Defaults to true; a subclass returning false stays alive only through its binding, because
     * keepServiceAlive then starts nothing.
     */
    protected boolean needForeground() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-590314921") ? ((Boolean) ipChange.ipc$dispatch("-590314921", new Object[]{this})).booleanValue() : true;
    }

    /**
     * Empty hook called by SafeServiceConnection after each successful bind; subclasses override
     * it to react to the connection.
     */
    public void onServiceConnected(ComponentName componentName, SafeService service) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-274194132")) {
            ipChange.ipc$dispatch("-274194132", new Object[]{this, componentName, service});
        }
    }
}
