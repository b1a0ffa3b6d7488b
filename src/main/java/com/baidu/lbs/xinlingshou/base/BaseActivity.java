/*
 * Base FragmentActivity giving every subclass a lazily built loading pop window, an
 * annotation-driven guide pop and two broadcast-driven dialogs. onCreate registers one receiver
 * for the kick action and one for the network action, then shows the guide if the concrete class
 * is annotated; onDestroy dismisses any window or dialog still up and unregisters both receivers,
 * so the two must stay paired. A kick shows a non-cancelable dialog whose button logs out and
 * restarts at the manual login screen, while a network broadcast shows or hides the network dialog
 * by its net_state flag.
 */
package com.baidu.lbs.xinlingshou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.services.netdiagnose.NetDiagnoseManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.uilib.dialog.LoadingPopWindow;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.newretail.common_function.manager.ManagerNetState;
import com.baidu.lbs.widget.guidepop.GuidePopActivity;
import com.baidu.lbs.widget.guidepop.GuidePopAnnotation;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.login.ManualLoginActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity基类，公共管理：
 * <ol>
 * <li>通用加载菊花</li>
 * <li>引导页显示</li>
 * <li>被踢下线、网络状态弹窗</li>
 * </ol>
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Created by the first showLoading or setmLoadingWindowTransparentStyle call and reused after
     * that; protected so subclasses can reach it, and dismissed but not cleared in onDestroy.
     */
    protected LoadingPopWindow mLoadingWindow;

    /**
     * Fetched from ManagerNetState on the first network broadcast and set to null in onDestroy.
     */
    CustomDialog2 netDialog;

    /**
     * Built once by showOfflineDialog and reused by later kicks; set to null in onDestroy.
     */
    CustomDialog2 offlineDialog;

    /**
     * Handed to PatchProxy by each patch check below; the class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here except registerAppReceiver starts with this check: if PatchProxy
        // reports a patch, accessDispatch runs it and the return skips the normal body, the super
        // call included.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7576, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7576, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Receivers are registered right after super.onCreate, so kick and network broadcasts
        // reach this screen from creation until onDestroy unregisters them, even while it is
        // stopped.
        registerBroadcastReceiver();
        showGuidePage();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Windows and dialogs still showing are dismissed before the activity goes away; the two
        // dialogs are also dropped so they no longer hold this activity.
        if (mLoadingWindow != null) {
            mLoadingWindow.dismiss();
        }
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
        netDialog = null;
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
        offlineDialog = null;
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterBroadcastReceiver();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Flushing happens only when Util.isForeground reports the whole app is no longer in
        // front, so moving between this app's own screens does not trigger it.
        if (!Util.isForeground(DuApp.getAppContext())) {
            StatUtils.forceFlushToFile();
            NetDiagnoseManager.getInstance().forceFlushToFile();
        }
    }

    public void showLoading(View parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 7579, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 7579, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // parent must be non-null on the first call because its root view anchors the window;
        // later calls reuse that window and ignore their parent.
        if (mLoadingWindow == null) {
            mLoadingWindow = new LoadingPopWindow(this, parent.getRootView());
        }
        try {
            // show is posted to the decor view's queue, the same queue hideLoading posts dismiss
            // to, so a show followed by a hide runs in that order. The catch covers only the post,
            // not an exception thrown later inside run.
            getWindow().getDecorView().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7571, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7571, new Class[0], Void.TYPE);
                    } else {
                        mLoadingWindow.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setmLoadingWindowTransparentStyle(View parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 7580, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 7580, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only creates the window if absent and never shows it; called before showLoading, it
        // fixes which root view the window is anchored to.
        if (mLoadingWindow == null) {
            mLoadingWindow = new LoadingPopWindow(this, parent.getRootView());
        }
    }


    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7581, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7581, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing if no loading window was ever created.
        if (mLoadingWindow != null) {
            try {
                // Posted rather than run directly, so it cannot overtake a show that showLoading
                // posted earlier.
                getWindow().getDecorView().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7572, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7572, new Class[0], Void.TYPE);
                        } else {
                            mLoadingWindow.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void registerBroadcastReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7582, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7582, new Class[0], Void.TYPE);
            return;
        }
        // Each action gets its own filter and receiver, so each receiver hears only its own
        // broadcast; every live BaseActivity registers its own pair, so one broadcast reaches all
        // of them.
        IntentFilter kickFilter = new IntentFilter();
        kickFilter.addAction("com.baidu.lbs.xinlingshou.kickdialog");
        registerAppReceiver(kickReceiver, kickFilter);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction("com.baidu.lbs.xinlingshou.netdialog");
        registerAppReceiver(netReceiver, netFilter);
    }

    // 仅接收本应用发出的广播（Context.RECEIVER_NOT_EXPORTED，API 33 起可用）
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    private void unregisterBroadcastReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7583, new Class[0], Void.TYPE);
        } else {
            // Both are removed together because registerBroadcastReceiver registers both.
            this.unregisterReceiver(kickReceiver);
            this.unregisterReceiver(netReceiver);
        }
    }

    /**
     * Built as an instance field when the activity object is constructed, before onCreate, so it
     * exists when registerBroadcastReceiver uses it.
     */
    private BroadcastReceiver kickReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 7573, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 7573, new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else {
                // The intent's contents are ignored: any kick broadcast shows the offline dialog.
                showOfflineDialog();
            }
        }
    };

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 7574, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 7574, new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else {
                if (netDialog == null) {
                    // Fetched once per activity; later broadcasts reuse the same dialog.
                    netDialog = ManagerNetState.getInstance().getNetDialog(BaseActivity.this);
                }
                // A missing net_state extra reads as false and so counts as disconnected.
                boolean isConnected = intent.getBooleanExtra("net_state", false);
                // Only a change acts: connected with the dialog up dismisses it, disconnected with
                // it hidden shows it; connected while hidden or disconnected while already shown
                // does nothing, so repeated broadcasts never show it twice.
                if (isConnected && netDialog.isShowing()) {
                    netDialog.dismiss();
                } else if (!isConnected && !netDialog.isShowing()) {
                    netDialog.show();
                }
            }
        }
    };

    /**
     * 显示引导页
     */
    private void showGuidePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7584, new Class[0], Void.TYPE);
            return;
        }
        long start_time = System.currentTimeMillis();
        try {
            // getClass() is the runtime subclass, so a screen opts into the guide pop by carrying
            // GuidePopAnnotation, whose key, drawableId and version are handed to
            // GuidePopActivity.showGuidePop.
            if (this.getClass().isAnnotationPresent(GuidePopAnnotation.class)) {
                GuidePopAnnotation guide = this.getClass().getAnnotation(GuidePopAnnotation.class);
                int drawableId = guide.drawableId();
                String key = guide.key();
                String version = guide.version();
                // The logged time measures only reading the annotation, not showing the guide.
                long time = System.currentTimeMillis() - start_time;
                Log.i("lk", "show-time:" + time);
                GuidePopActivity.showGuidePop(this, key, drawableId, version);
            }
        } catch (Exception e) {
            // Any failure reading the annotation or showing the guide is printed and swallowed, so
            // onCreate still completes.
            e.printStackTrace();
        }
    }


    /**
     * Package-private and final: subclasses cannot override it, and besides kickReceiver only code
     * in this package can call it.
     */
    final void showOfflineDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7585, new Class[0], Void.TYPE);
            return;
        }
        // Built on the first kick and reused afterwards, so later kicks show the same dialog
        // again.
        if (offlineDialog == null) {
            View view = View.inflate(this, R.layout.kick_off_line_layout, null);
            DialogContentView protocol = new DialogContentView(view);
            DialogBuilder builder = CustomDialog2.newBuilder(this);
            // Built non-cancelable, so the OK button handler is what closes it and sends the user
            // to log in again.
            builder.setDuration(1000)
                    .setContentView(protocol)
                    .setCancelable(false)
                    .setOkButton("我知道了", R.color.bdbase_color_btn_clickable, new OnOkClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onOkClick(CustomDialog2 dialog, View v) {
                            if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, false, 7575, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, false, 7575, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                                return;
                            }
                            // Logs out first, then opens ManualLoginActivity with NEW_TASK and
                            // CLEAR_TASK, which clears the task's existing activities, this one
                            // included, so back cannot return to the old screens.
                            LoginManager.getInstance().logout();
                            offlineDialog.dismiss();
                            Intent login = new Intent(BaseActivity.this, ManualLoginActivity.class);
                            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(login);
                        }
                    })
                    .setGravity(Gravity.CENTER);
            offlineDialog = builder.create();
        }
        // Called on every kick broadcast, including when the dialog is already showing.
        offlineDialog.show();
    }
}
