/*
 * Runs a started service that keeps the app process alive through a native watcher and drives a
 * recurring notice timer. startKeepLiveService tags its intent with isAppActivate, so
 * onStartCommand starts the timer at once. Any other start, including a null intent, first
 * registers a login listener and asks LoginManager to check login, and the timer starts only from
 * onLoginSuccess. runSchedule creates one TimerScheduleClient on first use; its callback calls
 * NoticeManager.notice on each tick, with a period read from system shared preferences. onDestroy
 * removes the listener and stops the client.
 */
package com.baidu.lbs.services.keeplive;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Process;

import com.valravel.ebai.task.TimerScheduleClient;
import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.ScreenManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.SysStatusManager;
import com.baidu.lbs.newretail.common_function.print.printer.MyBluetoothService;
import com.baidu.lbs.services.netdiagnose.NetDiagnoseManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeepLiveService extends Service {

    /**
     * Each guarded method passes this to PatchProxy.isSupport with its own number; when that
     * returns true the call goes to PatchProxy.accessDispatch, and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock milliseconds of the last diagnose pass. Zero means no pass yet, which stops the
     * first pass from reporting a gap.
     */
    private long mLastTimerScheduleExecTime = 0;
    /**
     * Kept in the range 0 to 2000 by incTimerScheduleCount; doTracerouteDiagnose runs network
     * diagnosis only when it is a multiple of 12.
     */
    private int mTimerScheduleCount = 0;
    /**
     * Null until runSchedule first runs, then reused, so later start commands restart the same
     * client rather than making another.
     */
    private TimerScheduleClient mTimerScheduleClient;
    /**
     * Filled lazily by getSp and kept for the life of the service.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Created at most once per service instance, so repeated non-activate starts don't stack
     * duplicate listeners on LoginManager.
     */
    private LoginManager.LoginListener mLoginListener;

    public static void startKeepLiveService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5727, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5727, new Class[0], Void.TYPE);
            return;
        }
        // The isAppActivate extra is what sends onStartCommand down the immediate-timer branch
        // instead of the login check.
        Intent intent = new Intent(DuApp.getAppContext(), KeepLiveService.class);
        intent.putExtra("isAppActivate", true);
        DuApp.getAppContext().startService(intent);
    }

    public static void stopKeepLiveService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5728, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5728, new Class[0], Void.TYPE);
        } else {
            // Stopping the service leads to onDestroy, which unregisters the login listener and
            // stops the timer client.
            DuApp.getAppContext().stopService(new Intent(DuApp.getAppContext(), KeepLiveService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is offered.
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5729, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5729, new Class[0], Void.TYPE);
            return;
        }
        super.onCreate();
        // keepLive sits in onCreate, so the watcher is set up once per service instance, not on
        // every start command.
        keepLive();
    }

    // Native watcher keyed by the app uid keeps the service alive
    private void keepLive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5730, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5730, new Class[0], Void.TYPE);
            return;
        }
        Watcher watcher = new Watcher();
        // The server socket is created, keyed by the uid as a decimal string, before
        // connectToService is called.
        watcher.createKeepLiveServerSocket(String.valueOf(Process.myUid()));
        watcher.connectToService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 5731, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 5731, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // A null intent, or one without the isAppActivate extra, waits for a login result before
        // scheduling; only the activate start schedules directly.
        if (intent == null || !intent.getBooleanExtra("isAppActivate", false)) {
            if (this.mLoginListener == null) {
                this.mLoginListener = new LoginManager.LoginListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoginSuccess(int resCode, String error) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(resCode), error}, this, changeQuickRedirect, false, 5725, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(resCode), error}, this, changeQuickRedirect, false, 5725, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                            return;
                        }
                        // On every successful login this order runs: screen actions are watched,
                        // the printer is reconnected, then the timer is (re)started.
                        ScreenManager.getInstance().listenScreenAction();
                        MyBluetoothService.tryToReConnectedPrinter();
                        KeepLiveService.this.runSchedule();
                    }

                    @Override
                    public void onLoginFailed(int resCode, String error) {
                    }
                };
                LoginManager.getInstance().addListener(this.mLoginListener);
            }
            // Called on every non-activate start, even when the listener already exists; the
            // outcome arrives only through the listener.
            LoginManager.getInstance().checkLogin();
        } else {
            runSchedule();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final void runSchedule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5732, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5732, new Class[0], Void.TYPE);
            return;
        }
        if (this.mTimerScheduleClient == null) {
            // The callback is supplied only here, at first creation; later calls reuse the client
            // built with it.
            this.mTimerScheduleClient = TimerScheduleClient.getInstance(DuApp.getAppContext(), this.mTimerScheduleCallback);
        }
        // period is stored in seconds
        int period = SharedPrefManager.getInt(getSp(), "key_default_notice_perid", 30);
        // With the default of 30 the call is start(3000L, 30000, 30000, 29000L): the period goes
        // in twice, in milliseconds. The product is an int, so a stored value above about
        // 2,147,483 seconds would overflow.
        this.mTimerScheduleClient.start(3000L, 1000 * period, period * 1000, 29000L);
    }

    private void incTimerScheduleCount() {
        // The counter wraps only after passing 2000: 2000 becomes 2001 and is then reset to 0.
        this.mTimerScheduleCount++;
        if (this.mTimerScheduleCount > 2000) {
            this.mTimerScheduleCount = 0;
        }
    }

    private void doTimerScheduleDiagnose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5733, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5733, new Class[0], Void.TYPE);
            return;
        }
        long currTime = System.currentTimeMillis();
        // Gap in whole minutes, using integer division. For example, 11 min 30 s is 690000 ms,
        // which gives 690 s and then 11 min, and 11 > 10 reports an error; 10 min 59 s gives 10
        // and is not reported.
        long diff = ((currTime - this.mLastTimerScheduleExecTime) / 1000) / 60;
        if (this.mLastTimerScheduleExecTime != 0 && diff > 10) {
            SysStatusManager.getInstance().onTimerScheduleError();
        }
        // Updated on every pass, whether or not an error was reported, so each gap is measured
        // from the previous pass.
        this.mLastTimerScheduleExecTime = currTime;
    }

    private void doTracerouteDiagnose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5734, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5734, new Class[0], Void.TYPE);
        } else if (this.mTimerScheduleCount % 12 == 0) {
            NetDiagnoseManager.getInstance().exec();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5735, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5735, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        LoginManager.getInstance().removeListener(this.mLoginListener);
        // The client exists only if runSchedule ran, so it is stopped only then.
        if (this.mTimerScheduleClient != null) {
            this.mTimerScheduleClient.stop();
        }
    }

    /**
     * Puts both diagnose values back to their starting state, so the next gap check is skipped as
     * on a first pass.
     */
    private void reset() {
        this.mLastTimerScheduleExecTime = 0L;
        this.mTimerScheduleCount = 0;
    }

    /**
     * Built as a field initialiser, so it exists before runSchedule can hand it to
     * TimerScheduleClient.getInstance.
     */
    private TimerScheduleClient.TimerScheduleCallback mTimerScheduleCallback = new TimerScheduleClient.TimerScheduleCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doSchedule() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5726, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5726, new Class[0], Void.TYPE);
            } else {
                // Each timer tick triggers one notice.
                NoticeManager.getInstance().notice();
            }
        }
    };

    private SharedPreferences getSp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5736, new Class[0], SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5736, new Class[0], SharedPreferences.class);
        }
        // The system shared preferences are looked up once and cached; the period key in
        // runSchedule is read through them.
        if (this.mSharedPreferences == null) {
            this.mSharedPreferences = SharedPrefManager.getSystemSharedPref(DuApp.getAppContext());
        }
        return this.mSharedPreferences;
    }
}
