/*
 * Base activity for the app's screens, covering window setup, page tracking and app-wide alerts.
 * onCreate keeps the screen on, opts out of autofill on Android O and later, applies a white
 * light-style status bar, and adds the activity to the package's ActivityManager. onDestroy
 * removes it again. Between onResume and onPause it listens on three local broadcasts (kick-out,
 * network change, printer connection), and each one queues a dialog through DialogManager. A
 * network drop also plays an alert sound when shop info exists; a reconnect silences sounds and
 * restarts order polling. Page tracking runs only when a subclass overrides getUTPageName and
 * getUTSpm to return non-empty values.
 */
package com.baidu.lbs.xinlingshou.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.ext.ITrackSwitch;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.im.AppPushHelper;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundPool;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

import me.ele.ebai.logger.Logger;

public class BaseEBaiActivity extends BaseActivity implements ITrackSwitch, DefaultHardwareBackBtnHandler {
    /**
     * Every method and anonymous class here opens with the same check: when
     * AndroidInstantRuntime.support accepts that method's key, the receiver and arguments go to
     * ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Built with this activity at construction; onResume and onPause pass the activity's
     * visibility on to it.
     */
    protected AppPushHelper appPushHelper = new AppPushHelper(this);
    /**
     * Handles a kick-out broadcast by queuing the OFFLINE dialog, optionally carrying the sender's
     * "msg" text.
     */
    private BroadcastReceiver kickReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1393729083")) {
                ipChange.ipc$dispatch("-1393729083", new Object[]{this, context, intent});
            } else if (!Util.isTopActivity(BaseEBaiActivity.this)) {
                Logger.t("TAG").e("非当前页面，不处理eventbus事件");
            } else {
                String message = intent.getStringExtra("msg");
                // A missing or empty "msg" extra gives the plain OFFLINE dialog, and any other
                // text is passed through as the dialog's message.
                if (TextUtils.isEmpty(message)) {
                    DialogManager.getInstance(BaseEBaiActivity.this).addDialog(EnumDialog.OFFLINE);
                } else {
                    DialogManager.getInstance(BaseEBaiActivity.this).addDialog(EnumDialog.OFFLINE, message);
                }
            }
        }
    };
    /**
     * Handles connectivity changes with three steps: a NET_ERROR dialog, an alert sound or sound
     * reset via soundNet, and a tracking count via netTrace.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "726558116")) {
                ipChange.ipc$dispatch("726558116", new Object[]{this, context, intent});
                return;
            }
            // A broadcast without this extra reads as false, so it is handled as a disconnect,
            // which includes the alert sound when shop info exists.
            boolean isConnected = intent.getBooleanExtra("com.valravel.ebai.netChangeReceiver", false);
            Log.v("NetStatusChange", "BaseEBaiActivity - 基类监听到本地广播com.ele.ebai.netChangeReceiver" + isConnected);
            // The dialog is queued for both states; the flag is passed with it.
            DialogManager.getInstance(BaseEBaiActivity.this).addDialog(EnumDialog.NET_ERROR, Boolean.valueOf(isConnected));
            BaseEBaiActivity.this.soundNet(isConnected);
            BaseEBaiActivity.this.netTrace(isConnected);
        }
    };
    private BroadcastReceiver printerConnReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1448121981")) {
                ipChange.ipc$dispatch("-1448121981", new Object[]{this, context, intent});
                return;
            }
            // Queues PRINTER_DISCONN with the connection flag, which is false when the extra is
            // absent.
            DialogManager.getInstance(BaseEBaiActivity.this).addDialog(EnumDialog.PRINTER_DISCONN, Boolean.valueOf(intent.getBooleanExtra("com.valravel.ebai.printConnChangeReceiver", false)));
        }
    };

    /**
     * Returns an empty string by default, which turns off the resume and pause tracking calls;
     * subclasses override it to take part.
     */
    protected String getUTPageName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-84906088") ? (String) ipChange.ipc$dispatch("-84906088", new Object[]{this}) : "";
    }

    protected String getUTSpm() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1015671432") ? (String) ipChange.ipc$dispatch("1015671432", new Object[]{this}) : "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-684028036")) {
            ipChange.ipc$dispatch("-684028036", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // The screen stays on while any of these activities is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setImportantForAutofill exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill();
        }
        // Goes through setStatusBar, so the white colour also comes with the light status-bar
        // mode.
        setStatusBar(Color.parseColor("#ffffff"));
        // Uses the ActivityManager in this package, not android.app.ActivityManager; onDestroy
        // removes the same entry.
        ActivityManager.getActivityManager().addActivity(this);
        UTTeamWork.getInstance().startExpoTrack(this);
        // getUTSpm is an empty string here unless a subclass overrides it.
        LTracker.onPageCreated(this, getUTSpm());
    }

    /**
     * A new empty map on every call, so callers may change it without affecting later calls.
     */
    protected Map<String, String> getUTExtras() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "131666932") ? (Map) ipChange.ipc$dispatch("131666932", new Object[]{this}) : new HashMap();
    }

    private void disableAutoFill() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1238438941")) {
            ipChange.ipc$dispatch("1238438941", new Object[]{this});
        } else {
            // Opts the whole window out of autofill.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    /**
     * Both tracking switches return true by default, and a subclass overrides them to opt out.
     */
    @Override
    public boolean isPageTrackEnable() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "884842118") ? ((Boolean) ipChange.ipc$dispatch("884842118", new Object[]{this})).booleanValue() : true;
    }

    @Override
    public boolean isViewExpoTrackEnable() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2136383954") ? ((Boolean) ipChange.ipc$dispatch("-2136383954", new Object[]{this})).booleanValue() : true;
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1790868089")) {
            ipChange.ipc$dispatch("-1790868089", new Object[]{this});
            return;
        }
        super.onResume();
        // Read after super.onResume(), so DialogManager gets the isResume value as it stands once
        // the base class has resumed.
        DialogManager.setAcStatus(this.isResume);
        this.appPushHelper.onActivityResume();
        // Receivers stay registered only from here until onPause, so a paused activity gets none
        // of these broadcasts.
        registerReceiver();
        // Resume tracking needs both a page name and an spm; a subclass that overrides only one of
        // them is not tracked.
        if (!TextUtils.isEmpty(getUTPageName()) && !TextUtils.isEmpty(getUTSpm())) {
            LtrackerUtil.activityOnPageResume(this, getUTPageName(), getUTSpm(), getUTExtras());
        }
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1690190976")) {
            ipChange.ipc$dispatch("1690190976", new Object[]{this});
            return;
        }
        // The push helper is paused before super.onPause(), the reverse of the order used in
        // onResume.
        this.appPushHelper.onActivityPause();
        super.onPause();
        DialogManager.setAcStatus(this.isResume);
        unregisterReceiver();
        // Any pause, of any subclass, resets the current shown page to an empty string.
        SingleDomainPopDataManager.getInstance().setCurrentShownPage("");
        // Unlike resume, pause tracking checks only the page name.
        if (!TextUtils.isEmpty(getUTPageName())) {
            LtrackerUtil.activityOnPagePause(this, getUTPageName());
        }
    }

    /**
     * Registers each receiver with its own one-action filter, and does so on every resume; onPause
     * undoes each registration.
     */
    private void registerReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-406757631")) {
            ipChange.ipc$dispatch("-406757631", new Object[]{this});
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valravel.ebai.kickOthersReceiver");
        // Uses the application context's LocalBroadcastManager, so only broadcasts sent within
        // this process through that manager arrive.
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(this.kickReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.valravel.ebai.netChangeReceiver");
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(this.netReceiver, intentFilter2);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("com.valravel.ebai.printConnChangeReceiver");
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(this.printerConnReceiver, intentFilter3);
    }

    /**
     * Logs one "netReceiver" count event in module "NetworkReceiver", tagged with the connection
     * flag.
     */
    private void netTrace(boolean isConnected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-847555863")) {
            ipChange.ipc$dispatch("-847555863", new Object[]{this, Boolean.valueOf(isConnected)});
            return;
        }
        Trackers.countBuilder("netReceiver").extra("isConnected", isConnected).module("NetworkReceiver").log();
    }

    /**
     * Handles the sound side of a network change: a disconnect plays NET_BREAK, and a reconnect
     * clears the sound queue and restarts polling.
     */
    private void soundNet(boolean isConnected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "821393487")) {
            ipChange.ipc$dispatch("821393487", new Object[]{this, Boolean.valueOf(isConnected)});
        } else if (!isConnected) {
            // With no shop info from LoginManager, a disconnect plays no sound and sends no
            // report.
            if (LoginManager.getInstance().getShopInfo() != null) {
                Log.v("NetStatusChange", "BaseEBaiActivity - 基类收到未连接，添加提示音");
                // The ids come from separate clock readings plus fixed suffixes; a reading of 123
                // gives "123_orderId", and the two readings can differ by a millisecond.
                SoundPoolManager.getInstance().playSound(Sound.NET_BREAK, System.currentTimeMillis() + "_orderId", System.currentTimeMillis() + "_msgId", true, null, "local");
                Emonitor_Report_Util.reportNetBreakSound(Emonitor_Report_Util.NetBreakSourceEnum.NETRECEIVER, "广播网络未连接");
            }
        } else {
            // On reconnect, queued sounds are dropped and the current player stops before polling
            // resumes.
            SoundPool.getInstance().clear();
            Log.i(BaseSoundPoolManager.TAG, "soundNet:" + isConnected + " stopSoundPlayer");
            SoundPoolManager.getInstance().stopSoundPlayer();
            // Order polling is not restarted when mContext is an AutoLoginActivity.
            if (!(this.mContext instanceof AutoLoginActivity)) {
                OrderLooperManager.getInstance().loopApi();
            }
        }
    }

    /**
     * Undoes onCreate's registration: DialogManager is told the activity is gone, it leaves
     * ActivityManager, and LTracker ends its page.
     */
    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1958826052")) {
            ipChange.ipc$dispatch("-1958826052", new Object[]{this});
            return;
        }
        super.onDestroy();
        DialogManager.onAcDestoryed(this);
        ActivityManager.getActivityManager().removeActivity(this);
        LTracker.onPageDestory(this);
    }

    /**
     * Each call follows an onResume, so each of the three receivers removed here was added by
     * registerReceiver.
     */
    private void unregisterReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-220919736")) {
            ipChange.ipc$dispatch("-220919736", new Object[]{this});
            return;
        }
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(this.kickReceiver);
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(this.netReceiver);
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(this.printerConnReceiver);
    }

    /**
     * Casts mContext to Activity, so it assumes mContext is the activity itself, and pairs the
     * colour with the light status-bar mode.
     */
    public void setStatusBar(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "147232111")) {
            ipChange.ipc$dispatch("147232111", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        StatusBarCompat.setStatusBarColor((Activity) this.mContext, color);
        StatusBarCompat.changeToLightStatusBar((Activity) this.mContext);
    }

    /**
     * Same colour step as setStatusBar, but cancels the light status-bar mode instead of applying
     * it.
     */
    public void setStatusBarCancelLight(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1551409385")) {
            ipChange.ipc$dispatch("1551409385", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        StatusBarCompat.setStatusBarColor((Activity) this.mContext, color);
        StatusBarCompat.cancelLightStatusBar((Activity) this.mContext);
    }

    /**
     * React Native calls this when its JavaScript side does not consume a back press; it goes
     * straight to the superclass's back handling.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866049056")) {
            ipChange.ipc$dispatch("-1866049056", new Object[]{this});
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the bundle to the caller with RESULT_OK; the activity is not finished here.
     */
    protected void reactSetResultAndFinish(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1646759303")) {
            ipChange.ipc$dispatch("1646759303", new Object[]{this, bundle});
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", bundle);
        // The bundle travels under the "result" extra.
        setResult(RESULT_OK, intent);
    }

    /**
     * Wraps the error inside the caller's bundle under "error" and returns the whole bundle as
     * "result".
     */
    protected void reactSetErrorAndFinish(String code, String message, Throwable th, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1292903105")) {
            ipChange.ipc$dispatch("1292903105", new Object[]{this, code, message, th, bundle});
            return;
        }
        Intent intent = new Intent();
        Bundle errorBundle = new Bundle();
        errorBundle.putString("code", code);
        errorBundle.putString("message", message);
        // Holds th.toString(), which is the class name and message, or an empty string when th is
        // null.
        errorBundle.putString("stacktrace", th == null ? "" : th.toString());
        // bundle must not be null, since putBundle is called on it directly.
        bundle.putBundle("error", errorBundle);
        intent.putExtra("result", bundle);
        // Errors also use RESULT_OK, so callers detect failure by checking the result bundle for
        // "error".
        setResult(RESULT_OK, intent);
    }
}
