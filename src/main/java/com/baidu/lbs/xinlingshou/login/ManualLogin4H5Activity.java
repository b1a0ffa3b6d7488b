/*
 * Hosts a two-mode login view, with password plus captcha first and SMS second, and routes its
 * outcomes to other screens. The view's callbacks go to four small listener objects that call back
 * into this activity's package-private start methods, while LoginManager's results go to
 * LoginResultListener. Registration with EventBus and LoginManager happens in onCreate after the
 * view is built, and it is undone in onDestroy. Each method except onBackPressed first asks
 * PatchProxy whether a replacement is installed and, if so, dispatches to it and skips its own
 * body.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.xinlingshou.web.utils.H5ReloginUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.onlineshop.OnlineShopActivity;
import com.baidu.waimai.pass.enums.LoginPassMode;
import com.baidu.waimai.pass.enums.LoginType;
import com.baidu.waimai.pass.ui.LoginSetting;
import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.baidu.waimai.pass.ui.widget.MultiModeLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

public class ManualLogin4H5Activity extends BaseActivity {
    /**
     * Static hook passed to each PatchProxy check in this class, together with a per-method
     * constant and argument signature that are identical in both calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in init, so onPause and onResume rely on onCreate having run init first.
     */
    private MultiModeLoginView mLoginView;
    /**
     * The listener objects are created with the instance, before onCreate, and each keeps a
     * reference to this activity; this one protocol listener is shared by both login modes.
     */
    private MixLoginView.OnProtocolClickListener mOnProtocolClickListener = new ProtocolClickListener(this);
    private MixLoginView.OnMultiModeLoginSuccessListener mOnNormalLoginSuccessListener = new MultiModeLoginSuccessListener(this);
    private MixLoginView.OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener = new WeakPwdWithPhoneListener(this);
    private MixLoginView.OnWeakPwdListener mOnWeakPwdListener = new WeakPwdListener(this);
    /**
     * Kept in a field so the object added in initListener is the same one removed in
     * destoryListener.
     */
    private LoginManager.LoginListener mLoginListener = new LoginResultListener(this);

    /**
     * init must follow setContentView because it looks up the container with findViewById, which
     * returns null before a layout is set; initListener runs only once the view exists.
     */
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 7786, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 7786, new Class[]{Bundle.class}, Void.TYPE);
            return;
        } else {
            super.onCreate(bundle);
            setContentView(2130903132);
            Log.e("devuser", "ManualLogin4H5Activity");
            this.init();
            this.initListener();
            return;
        }
    }

    /**
     * Unregisters from EventBus and LoginManager so neither keeps delivering events or results to
     * a destroyed activity.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7787, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7787, new Class[0], Void.TYPE);
            return;
        } else {
            super.onDestroy();
            this.destoryListener();
            return;
        }
    }

    /**
     * Builds two LoginSetting objects that share the same flags and protocol text and differ only
     * in title and LoginType. It passes both to MultiModeLoginView with FIRST_MODE selected, then
     * styles the view, wires its callbacks and adds it to the layout.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7788, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7788, new Class[0], Void.TYPE);
            return;
        }
        // PWD_CAPTCHA is the first mode and SMS the second, matching the order of the two settings
        // passed to the constructor below.
        LoginSetting loginSetting = new LoginSetting("\u5e10\u53f7\u5bc6\u7801\u767b\u5f55", LoginType.PWD_CAPTCHA, false, true, false, false, true);
        loginSetting.setProtocolText(this.getString(2131231289));
        LoginSetting loginSetting2 = new LoginSetting("\u77ed\u4fe1\u767b\u5f55", LoginType.SMS, false, true, false, false, true);
        loginSetting2.setProtocolText(this.getString(2131231289));
        this.mLoginView = new MultiModeLoginView(this, loginSetting, loginSetting2, LoginPassMode.FIRST_MODE);
        this.mLoginView.setAppName(this.getResources().getString(2131230831));
        this.mLoginView.setLogo(2130838006);
        this.mLoginView.setAppNameColor(this.getResources().getColor(2131558582));
        // The label is "V" followed by the version name, e.g. version name "3.2.0" gives "V3.2.0".
        this.mLoginView.setVersionText("V" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName());
        this.mLoginView.setForgetPwdActivity(FindPasswordActivity.class);
        // The protocol icon in both modes starts selected, and both modes call the same listener,
        // which opens the protocol page.
        this.mLoginView.getFirstModeLoginView().getIvProtocol().setSelected(true);
        this.mLoginView.getFirstModeLoginView().setOnProtocolClickListener(this.mOnProtocolClickListener);
        this.mLoginView.getSecondModeLoginView().getIvProtocol().setSelected(true);
        this.mLoginView.getSecondModeLoginView().setOnProtocolClickListener(this.mOnProtocolClickListener);
        this.mLoginView.setOnNormalLoginSuccessListener(this.mOnNormalLoginSuccessListener);
        this.mLoginView.setOnWeakPwdListener(this.mOnWeakPwdListener);
        this.mLoginView.setOnWeakPwdWithPhoneListener(this.mOnWeakPwdWithPhoneListener);
        // This container must exist in the layout set in onCreate; the login view fills it, with
        // Util.dip2px turning the 10dp margins into pixels.
        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131690066);
        // There are 10dp margins on the left, right and top, and none at the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = Util.dip2px(this, 10.0f);
        layoutParams.rightMargin = Util.dip2px(this, 10.0f);
        layoutParams.topMargin = Util.dip2px(this, 10.0f);
        linearLayout.addView(this.mLoginView, layoutParams);
    }

    /**
     * Registering with EventBus lets onEventMainThread receive GlobalEvent posts, and adding
     * mLoginListener routes LoginManager results to LoginResultListener.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7789, new Class[0], Void.TYPE);
            return;
        }
        EventBus.getDefault().register(this);
        LoginManager.getInstance().addListener(this.mLoginListener);
    }

    /**
     * Mirror of initListener, called from onDestroy after super.onDestroy.
     */
    private void destoryListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], Void.TYPE);
            return;
        }
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeListener(this.mLoginListener);
    }

    // Back navigation is disabled on this screen
    public void onBackPressed() {
    }

    /**
     * Opens HomeActivity and closes this screen; because finish is overridden, closing also calls
     * the H5 web view's result callback.
     */
    private void startHomeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7791, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7791, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Reached from ProtocolClickListener. Passes a title resource and the protocol URL from
     * NetInterface under "key_title" and "key_url" to BaseBridgeWebActivity, and leaves the login
     * screen open underneath.
     */
    final void startWebActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7792, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7792, new Class[0], Void.TYPE);
            return;
        }
        String title = this.getResources().getString(2131231856);
        String url = NetInterface.getWEB_URL_PROTOCOL();
        Intent intent = new Intent();
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.setClass(this, BaseBridgeWebActivity.class);
        this.startActivity(intent);
    }

    /**
     * Called with the view's token by WeakPwdListener, or with an empty string by
     * LoginResultListener on failure code 9999. The token travels under
     * Constant.KEY_WEAK_PASS_TOKEN, and this screen is not finished.
     */
    final void startModifyPasswordActivity(String weakPassToken) {
        if (PatchProxy.isSupport(new Object[]{weakPassToken}, this, changeQuickRedirect, false, 7793, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weakPassToken}, this, changeQuickRedirect, false, 7793, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Constant.KEY_WEAK_PASS_TOKEN, weakPassToken);
        intent.setClass(this, ModifyPasswordActivity.class);
        this.startActivity(intent);
    }

    /**
     * Delivered by EventBus on the main thread. Only a non-null MSG_MANUAL_LOGIN_FINISH event closes
     * this screen; any other event is ignored.
     */
    public void onEventMainThread(GlobalEvent globalEvent) {
        if (PatchProxy.isSupport(new Object[]{globalEvent}, this, changeQuickRedirect, false, 7794, new Class[]{GlobalEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{globalEvent}, this, changeQuickRedirect, false, 7794, new Class[]{GlobalEvent.class}, Void.TYPE);
        } else if (globalEvent != null && globalEvent.msg == GlobalEvent.MSG_MANUAL_LOGIN_FINISH) {
            this.finish();
        }
    }

    /**
     * Forwards the pause to the login view after the framework call, so the view can pause its own
     * work along with the activity.
     */
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7795, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7795, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.mLoginView.onPause();
    }

    /**
     * Forwards the resume to the login view after the framework call; both this and onPause need
     * mLoginView to have been set by init.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7796, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.mLoginView.onResume();
    }

    /**
     * Overridden so every close of this screen notifies the H5 side first. That includes login
     * success, a MSG_MANUAL_LOGIN_FINISH event and the online-shop redirect.
     */
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7797, new Class[0], Void.TYPE);
            return;
        }
        // Hand control back to the H5 page that requested the relogin
        H5ReloginUtil.mBaseShopKeeperWebView.executeOnResult(null);
        // Runs after the web view callback, so the H5 side is told the result before the activity
        // closes.
        super.finish();
    }

    /**
     * Reached from LoginResultListener on failure code 1111; the online shop screen is started
     * before finish closes this one.
     */
    final void startOnlineShopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7798, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7798, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, OnlineShopActivity.class);
        // FLAG_ACTIVITY_NEW_TASK asks Android to start the screen in a new task, or in an existing
        // task with the same affinity, rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        this.finish();
    }


}
