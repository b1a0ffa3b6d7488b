/*
 * Runs the manual login screen: it builds a two-mode login view (password with captcha, or SMS),
 * wires that view's callbacks, and routes the user once login completes. A successful pass login
 * is first checked for a risk review or a shop-opening jump. Otherwise the mode is saved and
 * LoginManager.checkLogin is called, and its result reaches checkLoginListener, which saves the
 * typed account and opens either the role-switch screen or home. The EventBus and LoginManager
 * registrations made in onCreate are removed in onDestroy. Two environment dialogs rewrite static
 * hosts and paths on PlatformEnvManager and NetworkInterface, which are shared across the process.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anetwork.channel.config.NetworkConfigCenter;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.online.shop.OnlineShopActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.about.AboutActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.mtop.MtopEnvUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.utils.AutoNetDiagnoseUtils;
import com.baidu.lbs.xinlingshou.utils.LocationUtils;
import com.baidu.lbs.xinlingshou.widget.dialog.ListSelectDialog;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.login.behavior.OnLoginSuccessListener;
import com.valravel.ebai.login.behavior.OnProtocolClickListener;
import com.valravel.ebai.login.behavior.OnRegisteredShopListener;
import com.valravel.ebai.login.behavior.OnWeakPwdListener;
import com.valravel.ebai.login.behavior.OnWeakPwdWithPhoneListener;
import com.valravel.ebai.login.model.LoginPassMode;
import com.valravel.ebai.login.model.LoginSetting;
import com.valravel.ebai.login.model.LoginType;
import com.valravel.ebai.login.model.PassAccount;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.widget.MultiModeLoginView;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.taobao.update.datasource.UpdateDataSource;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every login outcome is handled through the listener fields below, all of which are attached to
 * mLoginView in init or to LoginManager in initListener.
 */
public class ManualLoginActivity extends BaseEBaiActivity {

    /**
     * Keys in SettingsManager: the first holds the LoginPassMode string of the last pass login,
     * and the second holds the username typed in that mode. init reads both to prefill the
     * matching field.
     */
    public static final String SP_LOGIN_TYPE = "SP_LOGIN_TYPE";
    public static final String SP_LOGIN_ACCOUNT = "SP_LOGIN_ACCOUNT";
    /**
     * Created in init, so every listener that touches it relies on onCreate having run first.
     */
    private MultiModeLoginView mLoginView;
    /**
     * Both dialogs are built on first show and then reused, so later shows keep the same inflated
     * views and listeners.
     */
    private NiceDialog setEnvironmentDialog;
    private NiceDialog switchEnvironmentDialog;
    private OnProtocolClickListener mOnProtocolClickListener = new OnProtocolClickListener() {
        @Override
        public void onProtocolClick() {
            startWebActivity();
        }
    };
    /**
     * First stage of login, called by mLoginView after the pass service answers. Only when it
     * falls through does checkLogin start the second stage.
     */
    private OnLoginSuccessListener uaLoginListener = new OnLoginSuccessListener() {
        @Override
        public void onLoginSuccess(PassAccount passAccount, LoginPassMode loginPassMode) {
            // Logging runs before the null check, so a null account is logged as a failure even on
            // this success path.
            logUALogin(passAccount);
            if (passAccount != null) {
                // A "review" risk code forces SMS login. Clicking the second mode tab switches the
                // view, and the phone is prefilled when one is known. Returning here skips
                // checkLogin, so the user must log in again.
                if ("review".equals(passAccount.getRiskCode())) {
                    AlertMessage.show("为了账号安全，请手机号验证码登录");
                    mLoginView.getSecondModeTv().callOnClick();
                    if (!TextUtils.isEmpty(passAccount.getPhone())) {
                        mLoginView.getSecondModeLoginView().getEtUsername().setText(passAccount.getPhone());
                    }
                    return;
                }
                // The shop-opening jump is taken only when both the token and the URL are
                // non-empty. If either is missing, control falls through to the normal checkLogin
                // path.
                if (passAccount.isJump_open_shop()) {
                    PassAccount.JumpInfo info = passAccount.getJump_info();
                    if (info != null && !TextUtils.isEmpty(info.getToken()) && !TextUtils.isEmpty(info.getUrl())) {
                        // The token is stored on the LoginManager singleton before routing to the
                        // returned URL. The early return means checkLogin is never called for this
                        // account.
                        LoginManager.getInstance().setRegisterShopToken(info.getToken());
                        String url = info.getUrl();
                        ERouter.route(mContext, url);
                        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, url, ManualLoginActivity.class.getSimpleName());
                        return;
                    }
                }

            }
            // Must run before checkLogin, because checkLoginListener reads SP_LOGIN_TYPE to decide
            // which field's username to save.
            SettingsManager.getInstance().putString(SP_LOGIN_TYPE, loginPassMode.toString());
            // The result is delivered to checkLoginListener, which initListener registered with
            // LoginManager.
            LoginManager.getInstance().checkLogin();
        }

        @Override
        public void onLoginCancel(Call call) {
            // Cancel and failure are handled the same way: both log a failed login and report a
            // failed request with code 0 to AutoNetDiagnoseUtils.
            logUALogin(null);
            AutoNetDiagnoseUtils.onRequestFail(ManualLoginActivity.this, 0);
        }

        @Override
        public void onLoginFailure(Call call, Exception e) {
            logUALogin(null);
            AutoNetDiagnoseUtils.onRequestFail(ManualLoginActivity.this, 0);
        }
    };

    /**
     * Weak password with a known phone opens AccountValidateActivity with the token, the phone and
     * type 1. This screen is not finished, so back returns here.
     */
    private OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener = new OnWeakPwdWithPhoneListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String phone, String mPlatform) {
            Intent intent = new Intent(ManualLoginActivity.this, AccountValidateActivity.class);
            intent.putExtra("weak_pass_token", weakPassToken);
            intent.putExtra("phone", phone);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };
    /**
     * Weak password without a phone goes straight to ModifyPasswordActivity with the token. The
     * platform argument is unused here.
     */
    private OnWeakPwdListener mOnWeakPwdListener = new OnWeakPwdListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String mPlatform) {
            startModifyPasswordActivity(weakPassToken);
        }
    };
    /**
     * The shop-registration route is built from the self-open-shop base URL plus a category query,
     * then wrapped in a webview route and logged as a native-origin route.
     */
    private OnRegisteredShopListener mOnRegisteredShopListener = new OnRegisteredShopListener() {
        @Override
        public void onRegister() {
            String urlPhp = PlatformEnvManager.getInstance().getSelfOpenShopUrl();
            String url = urlPhp + "/?category=newRetail";
            String activityUlr = "shopkeeper://native?pageName=webview.com&title=去开店&url=" + url;
            ERouter.route(mContext, activityUlr);
            EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, activityUlr, ManualLoginActivity.class.getSimpleName());
        }
    };

    /**
     * Second stage, called by LoginManager after checkLogin. On success it saves the account and
     * leaves this screen; on failure it maps error codes to screens or messages.
     */
    private LoginManager.LoginListener checkLoginListener = new LoginManager.LoginListener() {
        @Override
        public void onLoginSuccess(int code, String msg) {
            // This may start location reporting, at most once per 48 hours; see
            // getLocationBy48Hour.
            getLocationBy48Hour();
            RoleSwitchManager.getInstance().setSwitchShopCookie("");
            // Any stored mode other than the FIRST_MODE string, including none at all, causes the
            // SMS field's username to be saved.
            if (TextUtils.equals(SettingsManager.getInstance().getString(SP_LOGIN_TYPE), LoginPassMode.FIRST_MODE.toString())) {
                SettingsManager.getInstance().putString(SP_LOGIN_ACCOUNT, mLoginView.getFirstModeLoginView().getEtUsername().getText().toString());
            } else {
                SettingsManager.getInstance().putString(SP_LOGIN_ACCOUNT, mLoginView.getSecondModeLoginView().getEtUsername().getText().toString());
            }
            // Suppliers go to RoleSwitchActivity and everyone else goes home. Both paths finish
            // this activity.
            if (LoginManager.getInstance().isSupplier()) {
                startSupToSingleActivity();
            } else {
                startHomeActivity();
            }
        }

        @Override
        public void onLoginFailed(int errorCode, String msg) {
            // Unlike the weak-password callback, code 9999 opens password modification with no
            // token.
            if (errorCode == 9999) {
                //弱密码失败
                startModifyPasswordActivity("");
            } else if (errorCode == 1111) {
                //未关联门店-跳转在线开店列表页
                startOnlineShopActivity();
            } else if (errorCode == 5102) {
                // Code 5102 only shows the message. It does not trigger the network diagnosis that
                // the catch-all branch does.
                AlertMessage.show(msg);
            } else {
                //其他错误
                AlertMessage.show(msg);
                // Only unrecognised codes reach network diagnosis, with the same code 0 used by
                // the first-stage failures.
                AutoNetDiagnoseUtils.onRequestFail(ManualLoginActivity.this, 0);
            }
        }
    };


    /**
     * init has to build mLoginView before initListener registers anything, because callbacks from
     * either source dereference mLoginView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_manual);
        init();
        initListener();

        // The update check runs only when the DuConstant.useMtlUpdate flag is set.
        if (DuConstant.useMtlUpdate) {
            UpdateDataSource.getInstance().startUpdate(true, false);
        }
    }

    /**
     * destroyListener mirrors initListener. Without it, EventBus and the LoginManager singleton
     * would keep references to this destroyed activity, and checkLoginListener could still
     * navigate from it. Location updates started after login are stopped here too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyListener();
        AutoNetDiagnoseUtils.reSet();
        LocationUtils.stop();
    }

    /**
     * The two settings differ only in title and login type; both use the same protocol text. Both
     * protocol icons start unselected.
     */
    private void init() {
        LoginSetting firstSetting = new LoginSetting("账号密码登录", LoginType.PWD_CAPTCHA, true, true, false, false, true);
        firstSetting.setProtocolText(getString(R.string.login_agree_suf));
        LoginSetting secondSetting = new LoginSetting("短信登录", LoginType.SMS, true, true, false, false, true);
        secondSetting.setProtocolText(getString(R.string.login_agree_suf));
        // FIRST_MODE, the password mode, is shown initially.
        mLoginView = new MultiModeLoginView(this, firstSetting, secondSetting, LoginPassMode.FIRST_MODE);
        mLoginView.setAppName("");
        mLoginView.getAppNameTv().setTextSize(14);
        mLoginView.setLogo(R.drawable.icon_login);
        mLoginView.setAppNameColor(getResources().getColor(R.color.main_blue));
        mLoginView.setVersionText("V" + AppUtils.getVersionName());
        mLoginView.setForgetPwdActivity(FindPasswordActivity.class);
        mLoginView.getFirstModeLoginView().getIvProtocol().setSelected(false);
        mLoginView.getFirstModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);
        mLoginView.getSecondModeLoginView().getIvProtocol().setSelected(false);
        mLoginView.getSecondModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);
        mLoginView.setOnNormalLoginSuccessListener(uaLoginListener);
        mLoginView.setOnWeakPwdListener(mOnWeakPwdListener);
        mLoginView.setOnWeakPwdWithPhoneListener(mOnWeakPwdWithPhoneListener);
        mLoginView.setOnRegisteredShopListener(mOnRegisteredShopListener);

        LinearLayout llLoginView = findViewById(R.id.login_wrapper);
        // The view fills the wrapper, with 10dp margins on the left, right and top and none on the
        // bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = DisplayUtils.dip2px(10);
        layoutParams.rightMargin = DisplayUtils.dip2px(10);
        layoutParams.topMargin = DisplayUtils.dip2px(10);

        llLoginView.addView(mLoginView, layoutParams);

        // Prefill uses the same rule as the save in checkLoginListener. When the stored mode is
        // not FIRST_MODE, the saved account goes into the SMS field.
        if (TextUtils.equals(SettingsManager.getInstance().getString(SP_LOGIN_TYPE), LoginPassMode.FIRST_MODE.toString())) {
            mLoginView.getFirstModeLoginView().getEtUsername().setText(SettingsManager.getInstance().getString(SP_LOGIN_ACCOUNT));
        } else {
            mLoginView.getSecondModeLoginView().getEtUsername().setText(SettingsManager.getInstance().getString(SP_LOGIN_ACCOUNT));
        }

    }

    /**
     * Each registration here must be matched in destroyListener. Registering twice would make
     * EventBus throw and would add checkLoginListener twice.
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        LoginManager.getInstance().addListener(checkLoginListener);
    }

    /**
     * Package-private so SwitchEnvironmentClickListener can open it. The inflated view is captured
     * by every listener below, so labels update in place for as long as the cached dialog lives.
     */
    final void showSwitchEnvironmentDialog() {
        if (switchEnvironmentDialog == null) {
            View view = View.inflate(this, R.layout.dialog_switch_environment, null);
            ViewHolder holder = new ViewHolder(view);
            refreshEnvShow(view);
            view.findViewById(R.id.ll_ua_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each env row opens a ListSelectDialog over its URL list. The selection is
                    // written to a static host on PlatformEnvManager and echoed into that row's
                    // label.
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_PASS_LIST, "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            PlatformEnvManager.URL_PASS_HOST = url;
                            // One specific beta pass host uses the short login path. Every other
                            // pass host selects the arena path, matching what the preset buttons
                            // set.
                            if ("wmpass.beta.elenet.me".equals(PlatformEnvManager.URL_PASS_HOST)) {
                                NetworkInterface.PATH_LOGIN = "/api/login";
                            } else {
                                NetworkInterface.PATH_LOGIN = "/arena/api/login";
                            }
                            ((TextView) view.findViewById(R.id.tv_ua_env)).setText(url);
                        }
                    }).show();
                }
            });

            view.findViewById(R.id.ll_php_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_PHP_LIST, "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            PlatformEnvManager.URL_HOST = url;
                            ((TextView) view.findViewById(R.id.tv_php_env)).setText(url);
                        }
                    }).show();

                }
            });

            view.findViewById(R.id.ll_node_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_NODE_LIST
                            , "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            PlatformEnvManager.URL_NODE = url;
                            ((TextView) view.findViewById(R.id.tv_node_env)).setText(url);
                        }
                    }).show();

                }
            });
            view.findViewById(R.id.ll_nodejs_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_NODEJS_LIST
                            , "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            PlatformEnvManager.URL_NODEJS = url;
                            ((TextView) view.findViewById(R.id.tv_nodejs_env)).setText(url);
                        }
                    }).show();

                }
            });

            view.findViewById(R.id.ll_pizza_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_PIZZA_LIST
                            , "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            PlatformEnvManager.URL_PIZZA = url;
                            ((TextView) view.findViewById(R.id.tv_pizza_env)).setText(url);
                        }
                    }).show();

                }
            });

            view.findViewById(R.id.ll_pic_env_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListSelectDialog dialog = new ListSelectDialog(ManualLoginActivity.this, PlatformEnvManager.URL_PIC_LIST
                            , "切换环境");
                    dialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                        @Override
                        public void onSelect(String url) {
                            // The picture host goes through setPicUrl, unlike the other rows,
                            // which assign static fields directly.
                            PlatformEnvManager.getInstance().setPicUrl(url);
                            ((TextView) view.findViewById(R.id.tv_pic_env)).setText(url);
                        }
                    }).show();

                }
            });

            // Each preset button passes its own code to both PlatformEnvManager and PushManager,
            // resets the arena login path, and reloads every label. The toast notes that the push
            // change needs a process restart.
            view.findViewById(R.id.btn_daily_env).setOnClickListener(v -> {
                PlatformEnvManager.switchEnvironment(1);
                PushManager.switchEnvironment(1);
                NetworkInterface.PATH_LOGIN = "/arena/api/login";
                refreshEnvShow(view);
                AlertMessage.show("已切换到beta(altb)环境，如要切换Push环境，需要杀掉进程才能生效");
            });
            view.findViewById(R.id.btn_ppe_env).setOnClickListener(v -> {
                PlatformEnvManager.switchEnvironment(3);
                PushManager.switchEnvironment(3);
                NetworkInterface.PATH_LOGIN = "/arena/api/login";
                refreshEnvShow(view);
                AlertMessage.show("已切换到ppe环境，如要切换Push环境，需要杀掉进程才能生效");
            });
            view.findViewById(R.id.btn_product_env).setOnClickListener(v -> {
                PlatformEnvManager.switchEnvironment(2);
                PushManager.switchEnvironment(2);
                NetworkInterface.PATH_LOGIN = "/arena/api/login";
                refreshEnvShow(view);
                AlertMessage.show("已切换到生产环境，如要切换Push环境，需要杀掉进程才能生效");
            });
            // OK dismisses the dialog and saves the isolate text under "isolate". refreshEnvShow
            // reads that key back into the same field.
            view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                switchEnvironmentDialog.dismiss();
                String isolateText = ((EditText) view.findViewById(R.id.et_text_input)).getText().toString();
                SharedPrefManager.getInstance().putString("isolate", TextUtils.isEmpty(isolateText) ? "" : isolateText);
            });
            // The checkbox starts from NetworkConfigCenter's current SSL flag, and toggling it
            // goes through MtopEnvUtil.
            CheckBox mtopCb = view.findViewById(R.id.cb_mtop_wireshark);
            mtopCb.setChecked(NetworkConfigCenter.isSSLEnabled());
            mtopCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MtopEnvUtil.setSSLEnabled(isChecked);
                }
            });
            CheckBox mtlCb = view.findViewById(R.id.cb_use_mtl_update);
            // The flag is stored under "use_mtl_update", and the box reads it back on each build.
            mtlCb.setChecked(SettingsManager.getInstance().getBoolean("use_mtl_update"));
            mtlCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingsManager.getInstance().putBoolean("use_mtl_update", isChecked);
                }
            });

            // The sheet sits at the bottom of the screen and can be dismissed by back or by
            // touching outside it.
            NiceDialogBuilder builder = NiceDialog.newDialog(this);
            builder.setContentHolder(holder)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM);
            switchEnvironmentDialog = builder.create();
        }
        switchEnvironmentDialog.show();
    }

    /**
     * Called once when the dialog is built and again after each preset button, so the labels show
     * the values those presets just set.
     */
    private void refreshEnvShow(View view) {
        ((TextView) view.findViewById(R.id.tv_ua_env)).setText(PlatformEnvManager.URL_PASS_HOST);
        ((TextView) view.findViewById(R.id.tv_php_env)).setText(PlatformEnvManager.URL_HOST);
        ((TextView) view.findViewById(R.id.tv_node_env)).setText(PlatformEnvManager.URL_NODE);
        ((TextView) view.findViewById(R.id.tv_nodejs_env)).setText(PlatformEnvManager.URL_NODEJS);
        ((TextView) view.findViewById(R.id.tv_pizza_env)).setText(PlatformEnvManager.URL_PIZZA);
        ((TextView) view.findViewById(R.id.tv_pic_env)).setText(PlatformEnvManager.getInstance().getPicUrl());
        // A missing "isolate" value defaults to empty, so the field shows blank text.
        String isolate = SharedPrefManager.getInstance().getString("isolate", "");
        ((TextView) view.findViewById(R.id.et_text_input)).setText(TextUtils.isEmpty(isolate) ? "" : isolate);
    }

    /**
     * All five fields are required, and the port must parse as an int; for example, "8080" gives
     * 8080, while "80a" throws. A failed parse is caught and reported as a non-numeric port.
     * Because parseInt runs after the protocol and SDK setters, those two stay changed in that
     * case, and initWMPass does not run.
     */
    private void showSetEnvironmentDialog() {
        if (setEnvironmentDialog == null) {
            View view = View.inflate(this, R.layout.dialog_set_environment, null);
            ViewHolder holder = new ViewHolder(view);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEnvironmentDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_save).setOnClickListener(view1 -> {
                String protocol = ((EditText) view.findViewById(R.id.tv_pass_protocol)).getEditableText().toString();
                String sdk = ((EditText) view.findViewById(R.id.tv_pass_sdk)).getEditableText().toString();
                String sdkPort = ((EditText) view.findViewById(R.id.tv_pass_sdk_port)).getEditableText().toString();
                String crmProtocol = ((EditText) view.findViewById(R.id.tv_crm_protocol)).getEditableText().toString();
                String crmUrl = ((EditText) view.findViewById(R.id.tv_url_crm)).getEditableText().toString();
                // Any blank field rejects the save before a single setter runs.
                if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(sdk) || TextUtils.isEmpty(sdkPort) || TextUtils.isEmpty(crmProtocol) || TextUtils.isEmpty(crmUrl)) {
                    AlertMessage.show("存在未设置的项，请填写完毕后再保存");
                    return;
                }
                try {
                    PlatformEnvManager.getInstance().setUrlPassProtocol(protocol);
                    PlatformEnvManager.getInstance().setUrlPassSdk(sdk);
                    PlatformEnvManager.getInstance().setUrlPassSdkPort(Integer.parseInt(sdkPort));
                    PlatformEnvManager.getInstance().setCrmDomain(crmUrl);
                    PlatformEnvManager.getInstance().setCrmProtocol(crmProtocol);
                    // Runs after all five setters, so the pass SDK is re-initialised with the new
                    // custom values.
                    DuApp.initWMPass();
                    setEnvironmentDialog.dismiss();
                    AlertMessage.show("已切换到自定义环境");
                } catch (Exception e) {
                    AlertMessage.show("端口号为数字");
                }
            });
            NiceDialogBuilder builder = NiceDialog.newDialog(this);
            builder.setContentHolder(holder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER);
            setEnvironmentDialog = builder.create();
        }
        setEnvironmentDialog.show();
    }



    /**
     * Undoes both registrations from initListener. onDestroy calls it.
     */
    private void destroyListener() {
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeListener(checkLoginListener);
    }

    /**
     * Finishes after starting home, so back does not return to the login screen.
     */
    private void startHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The route is logged with AboutActivity's name as its source, not this class's name.
     */
    private void startWebActivity() {
        String url = "shopkeeper://native?pageName=webview.com&title=隐私政策&&" +
                "url=https://terms.alicdn.com/legal-agreement/terms/suit_bu1_other/suit_bu1_other202103101621_66851.html";
        ERouter.route(mContext, url);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, url, AboutActivity.class.getSimpleName());
    }

    /**
     * This activity is not finished here, so the user returns to login after changing the
     * password.
     */
    private void startModifyPasswordActivity(String weakPassToken) {
        Intent intent = new Intent();
        intent.putExtra("weak_pass_token", weakPassToken);
        intent.setClass(this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Runs only when both location permissions are granted. The timestamp is stored in
     * milliseconds and compared in whole minutes against 2880 (48 hours). For example, 30 hours
     * gives 1800 minutes, so nothing happens; 50 hours gives 3000 minutes, which restarts location
     * and stores a new timestamp.
     */
    private void getLocationBy48Hour() {
        if (isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //首次授权或已经授权
            String time = SharedPrefManager.getInstance().getString("location_duration_time", "");
            // An empty timestamp means location was never reported: the current time is saved and
            // location starts.
            if (!TextUtils.isEmpty(time)) {
                //已上报位置，判断时间间隔（分钟）
                long durationTime = (System.currentTimeMillis() - Long.parseLong(time)) / 1000 / 60;
                if (durationTime > 2880L) {
                    SharedPrefManager.getInstance().putString("location_duration_time", String.valueOf(System.currentTimeMillis()));
                    LocationUtils.start();
                }
            } else {
                //没有上报位置
                SharedPrefManager.getInstance().putString("location_duration_time", String.valueOf(System.currentTimeMillis()));
                LocationUtils.start();
            }
        }
    }

    /**
     * EventBus delivers this handler on the main thread, so it can finish the activity or show
     * dialogs directly. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // MSG_MANUAL_LOGIN_FINISH closes this screen. MSG_UPDATE_APP_VERSION_LOGIN queues the
        // update dialog with event.what, but not while finishing, so no dialog attaches to a
        // closing activity.
        if (event.msg == GlobalEvent.MSG_MANUAL_LOGIN_FINISH) {
            this.finish();
        } else if (event.msg == GlobalEvent.MSG_UPDATE_APP_VERSION_LOGIN) {
            if (!isFinishing()) {
                DialogManager.getInstance(this).addDialog(EnumDialog.UPDATE, event.what);
            }
        }
    }

    /**
     * mLoginView's onResume and onPause are forwarded from the activity lifecycle, after the super
     * calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLoginView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLoginView.onPause();
    }

    /**
     * Starts the shop list in a new task and finishes this screen, so back does not return to
     * login.
     */
    private void startOnlineShopActivity() {
        Intent intent = new Intent(this, OnlineShopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    /**
     * A non-null account logs a success with the uName and phone, and null logs a failure without
     * parameters. Exceptions are caught so that logging can never interrupt the login callbacks.
     */
    private void logUALogin(PassAccount account) {
        try {
            if (account != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("uName", account.getUname());
                params.put("phone", account.getPhone());
                EBLookSt.logNet("登录成功", params, LogLevel.Warn, "start_up", null, false);
            } else {
                EBLookSt.logNet("登录失败", LogLevel.Warn, "start_up", null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens role switching with strategy 0, shop business status shown, and "Login" as the source,
     * then finishes this screen.
     */
    private void startSupToSingleActivity() {
        Intent intent = new Intent(this, RoleSwitchActivity.class);
        intent.putExtra("switch_shop_strategy", 0);
        intent.putExtra("show_shop_business_status", true);
        intent.putExtra("from", "Login");
        startActivity(intent);
        finish();
    }
}
