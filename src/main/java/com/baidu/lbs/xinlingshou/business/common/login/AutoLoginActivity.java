/*
 * Serves as the launch screen that decides where the app goes next. onCreate shows the version,
 * then checks the stored privacy-consent flag. Without consent, a chain of three non-cancelable
 * dialogs loops until the user agrees or exits; agreeing initializes the app and runs the startup
 * checks. With consent, safe mode runs first when it is active, and otherwise the startup checks
 * run at once. The startup checks either apply a refreshLogin deep link, swapping in tokens from
 * the URI and re-checking login, or route by the current login state to the home screen or the
 * login flow.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.SysNotificationClick;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.manager.AppInitManager;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.taobao.agoo.BaseNotifyClick;
import com.ut.mini.module.appstatus.UTAppStatusMonitor;

import java.util.HashMap;

import me.ele.ebai.logger.Logger;
import me.ele.safemode.CrashModel;
import me.ele.safemode.SafeModeActionListener;
import me.ele.safemode.SafeModeManager;
import me.ele.util.DateUtils;

public class AutoLoginActivity extends BaseEBaiActivity {
    private LoginManager loginManager;

    /**
     * Fed by both onCreate and onNewIntent, so onMessage can record the notification that launched
     * or relaunched this activity.
     */
    private final BaseNotifyClick notifyClick = new BaseNotifyClick() {
        @Override
        public void onMessage(Intent intent) {
            SysNotificationClick.recordOngoingNotification(intent);
        }
    };

    /**
     * Registered on LoginManager only by handleRefreshLoginScheme, and removed in onDestroy. A
     * successful login opens home; any failure code falls back to the login flow.
     */
    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {

        @Override
        public void onLoginSuccess(int source, String msg) {
            openHome();
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            openLogin();
        }
    };

    /**
     * Each dialog is built on first show and reused after that. Their buttons hand off between
     * them (first → continue → final → first), so normally only one is visible.
     */
    private NiceDialog privacyDialog, privacyContinueDialog,privacyFinalDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The APM procedure covers only the synchronous part of onCreate; dialog choices and
        // asynchronous login results finish after endProcedure.
        ApmStrategy.beginProcedure("autoLoginOnCreate");
        notifyClick.onCreate(this, getIntent());
        setContentView(R.layout.activity_login_auto);

        StatusBarCompat.translucentStatusBar(this);
        StatusBarCompat.changeToLightStatusBar(this);

        // 显示当前版本
        showVersionText();
        Log.e("SafeModeManager", "AutoLogin  IS_AGREE_PRIVACY_CONTENT：" + SettingsManager.getInstance().getInt("agree_privacy_content", 0));
        // Only the value 1 counts as agreed. The default 0 when the key is unset, or any other
        // value, shows the privacy dialog and defers all startup work to its agree button.
        if (SettingsManager.getInstance().getInt("agree_privacy_content", 0) != 1) {
            showPrivacyDialog();
        } else {
            Log.e("SafeModeManager", "isSafeMode ：" + SafeModeManager.getInstance().isSafeMode() + " SafeModeLevel：" + CrashModel.getInstance(mContext).getSafeModeLevel());
            // Safe mode takes precedence. In that case the startup checks run only from the
            // restart callback in handleSafeMode.
            if (SafeModeManager.getInstance().isSafeMode()) {
                handleSafeMode();
            } else {
                runStartupChecks();
            }
        }
        ApmStrategy.endProcedure("autoLoginOnCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyClick.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginManager is assigned only on the refreshLogin path, so null means no listener was
        // ever added.
        if (loginManager != null) {
            loginManager.removeListener(loginListener);
        }
        mPermissionRequestHandler = null;
    }

    private void showVersionText() {
        String versionText = String.format(getString(R.string.about_appversion_current), AppUtils.getVersionName());
        TextView versionTV = findViewById(R.id.login_auto_version);
        versionTV.setText(versionText);
    }

    /**
     * Reached from onCreate when consent is stored, from the privacy agree button, and from the
     * safe-mode restart callback. Routing runs before the printer report, and finish() does not
     * stop the report from running in the same call.
     */
    private void runStartupChecks() {
        checkAppVersion();
        reportPrinterName();
    }

    private void handleSafeMode() {
        // The listener must be set before launchSafeMode so the safe-mode screen has somewhere to
        // deliver back and restart.
        SafeModeManager.getInstance().setSafeModeActionListener(new SafeModeActionListener() {
            @Override
            public void onBack() {
                Log.e("SafeModeManager: ", "onBack");
                // Leaving safe mode by going back closes this activity without routing anywhere.
                finish();
            }

            @Override
            public void restart(boolean isJumpRepair) {
                CrashModel crashModel = CrashModel.getInstance(mContext);
                // && binds tighter than ||, so this branch runs when the level is neither "v2" nor
                // "v3", or whenever isJumpRepair is true. For example, level "v3" with
                // isJumpRepair false takes the else branch, and level "v3" with isJumpRepair true
                // continues in-process.
                if (!"v2".equals(crashModel.getSafeModeLevel()) && !"v3".equals(crashModel.getSafeModeLevel()) || isJumpRepair) {
                    Log.e("SafeModeManager: ", crashModel.getSafeModeLevel() + " 级别的修复成功，直接打开App 或者是 点击去跳过");

                    // Continuing in-process requires initializing the app here, because onCreate
                    // skipped it when it entered safe mode.
                    AppInitManager.getInstance().initAPP();

                    runStartupChecks();
                } else {
                    Log.e("SafeModeManager: ", crashModel.getSafeModeLevel() + " 级别的修复成功，请手动重启App");
                    // For "v2" and "v3" without skipping, the settings store is cleared and the
                    // app relaunches.
                    SettingsManager.getInstance().clear();
                    Intent intent = AppUtils.getApplicationContext()
                            .getPackageManager().getLaunchIntentForPackage(AppUtils.getPackageName());

                    // getLaunchIntentForPackage can return null; then nothing is started and this
                    // activity stays as it is.
                    if (intent != null) {
                        // NEW_TASK together with CLEAR_TASK starts the launcher activity in a
                        // fresh task, replacing the current one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ((Activity) mContext).startActivity(intent);
                    }
                }
            }
        });
        SafeModeManager.getInstance().launchSafeMode();
    }


    private void reportPrinterName() {
        //今日没有上过才会上传
        if (!TextUtils.equals(DateUtils.getCurrentDateString(), SettingsManager.getInstance().getString("today_date"))) {
            String printerName = SettingsManager.getInstance().getString("printer_name");
            if (!TextUtils.isEmpty(printerName)) {
                HashMap<String, String> printerMap = new HashMap<>();
                printerMap.put("printer_name", printerName);
                UTUtil.sendControlEventInPage("Page_Extend", "PrinterName", "a2141.7631823", printerMap);
                SettingsManager.getInstance().putString("today_date", DateUtils.getCurrentDateString());
            }
        }
    }

    private void checkAppVersion() {
        AppUtils.getVersionCode();
        SettingsManager.getInstance().getInt("lastAppVer");
        Log.e("SafeModeManager", "AutoLogin  lastAppVer：" + SettingsManager.getInstance().getInt("lastAppVer"));

        // A matching refreshLogin deep link takes over routing; routeByLoginState runs only when
        // the intent does not match.
        if (!handleRefreshLoginScheme()) {
            routeByLoginState();
        }
    }

    private boolean handleRefreshLoginScheme() {
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            String uri = getIntent().getDataString();
            Log.e("checkRefreshLogin: ", uri + "");
            if (data != null && uri.startsWith("shopkeeper://native?") && "refreshLogin".equals(data.getQueryParameter("pageName"))) {
                loginManager = LoginManager.getInstance();
                loginManager.addListener(loginListener);
                // When a session exists, it is logged out first. The new tokens are stored and
                // checkLogin runs only inside onLogout, once that logout has completed.
                if (LoginManager.getInstance().isLogin()) {
                    final String pk = data.getQueryParameter("WMSTOKEN");
                    final String pp = data.getQueryParameter("WMUSS");
                    LoginManager.getInstance().addLogoutListener(new LoginManager.LogoutListener (){

                        @Override
                        public void onLogout() {
                            // The listener removes itself so a later logout does not reapply these
                            // tokens.
                            LoginManager.getInstance().removeLogoutListener(this);
                            PassManager.getInstance().setWMStoken("recrm", pk);
                            PassManager.getInstance().setWMUss(pp);
                            loginManager.checkLogin();
                        }
                    });
                    LoginManager.getInstance().toLogout();
                } else {
                    // With no session, the tokens from the URI are stored directly and validated.
                    // A missing parameter yields null from getQueryParameter.
                    String pk = data.getQueryParameter("WMSTOKEN");
                    String pp = data.getQueryParameter("WMUSS");
                    PassManager.getInstance().setWMStoken("recrm", pk);
                    PassManager.getInstance().setWMUss(pp);
                    loginManager.checkLogin();
                }
                // Returns true as soon as the flow starts; success or failure arrives later
                // through loginListener.
                return true;
            }
        }
        return false;
    }

    private void routeByLoginState() {
        if (LoginManager.getInstance().isLogin()) {
            final String role = SettingsManager.getInstance().getString("SP_ROLE");
            // A logged-in user with role "12" is re-verified through checkLogin instead of going
            // home. This path registers no listener here, so this activity neither navigates nor
            // finishes by itself.
            if ("12".equals(role)) {
                LoginManager.getInstance().checkLogin();
            } else {
                openHome();
            }
        } else {
            openLogin();
        }
    }

    private void openHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // Forwards the launching deep link to HomeActivity. A refreshLogin link becomes
        // action_scheme_refresh_login; any other non-empty data string travels as
        // key_scheme_from_browser with action_scheme_from_browser. A non-VIEW launch opens home
        // with a plain intent.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null && data.toString().startsWith("shopkeeper://native?") && "refreshLogin".equals(data.getQueryParameter("pageName"))) {
                intent.setAction("action_scheme_refresh_login");
            } else {
                String url = getIntent().getDataString();
                if (!TextUtils.isEmpty(url)) {
                    intent.setAction("action_scheme_from_browser");
                    intent.putExtra("key_scheme_from_browser", url);
                }
            }
        }
        startActivity(intent);
        // Finishing keeps the launch screen out of the back stack.
        finish();
    }

    private void openLogin() {
        // The login flow starts with an empty first argument and source "autoLogin". The stored
        // start-up time is then reset because the normal launch path ends here.
        LoginManager.getInstance().toLogin("", "autoLogin");
        finish();
        resetStartUpTime();
    }
    private void openGuidePage() {
        Intent intent = new Intent();
        intent.setClass(this, GuidePageActivity.class);
        startActivity(intent);
        finish();
        resetStartUpTime();
    }

    /**
     * 清除正常启动流程时间设置
     */

    private void resetStartUpTime() {
        // 0 marks the start-up timestamp as cleared.
        SettingsManager.getInstance().putLong("start_up_time", 0L);
    }



    private void showPrivacyDialog() {
        // Reuses the built dialog when it exists and is hidden. Otherwise, when it is null or
        // already showing, a new dialog is inflated and assigned to the field.
        if (privacyDialog != null && !privacyDialog.isShowing()) {
            privacyDialog.show();
            return;
        } else {
            View inflate = View.inflate(mContext, R.layout.dialog_privacy_des, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView privacyDes = inflate.findViewById(R.id.tv_privacy_des);
            String desStr = getResources().getString(R.string.privacy_des);
            // The link spans from the first 《 through the first 》. For "read 《Policy》 now", the
            // indices are 5 and 12+1=13, so the span covers "《Policy》". The string needs both
            // marks, because a missing 《 gives -1 and setSpan rejects a negative start.
            int indexOfFirstTag = desStr.indexOf("《");
            int indexOfLastTage = desStr.indexOf("》") + 1;

            SpannableStringBuilder msp = new SpannableStringBuilder(desStr);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String privacyPolicyh5 = "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_other/suit_bu1_other202103101621_66851.html";
                    // Opens the policy page outside the app, logs the route, then resets the
                    // start-up time.
                    JumpByUrlManager.start3rdPartyApp(privacyPolicyh5);
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                            "shopkeeper://native?pageName=webview.com&title=隐私政策&&url=" + privacyPolicyh5, AutoLoginActivity.class.getSimpleName());
                    resetStartUpTime();
                }


                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in the blue color resource with no underline.
                    ds.setColor(getResources().getColor(R.color.blue_0090ff));
                    //去掉下划线
                    ds.setUnderlineText(false);

                }
            };


            msp.setSpan(clickableSpan, indexOfFirstTag, indexOfLastTage, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            privacyDes.setMovementMethod(LinkMovementMethod.getInstance());
            privacyDes.setText(msp);

            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            TextView agree = inflate.findViewById(R.id.tv_agree);
            agree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The consent flag is stored first, then app initialization runs; until now it
                    // had been held back. An activity start is then reported to the UT status
                    // monitor with a null activity. The startup checks run next, and the dialog is
                    // dismissed last.
                    SettingsManager.getInstance().putInt("agree_privacy_content", 1);
                    Logger.t("TAG").e("隐私权弹窗初始化重要sdk");
                    AppInitManager.getInstance().initAPP();
                    UTAppStatusMonitor.getInstance().onActivityStarted(null);
                    runStartupChecks();
                    dismissPrivacyDialog();

                }
            });
            View disAgree = inflate.findViewById(R.id.tv_disagree);
            disAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining does not exit; it moves on to the second dialog.
                    dismissPrivacyDialog();
                    showPrivacyContinueDialog();
                }
            });
            ViewHolder holder = new ViewHolder(inflate);

            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so only its buttons leave it. The side margins are 52dp each.
            privacyDialog = NiceDialog.newDialog(mContext)
                    .setContentHolder(holder)
                    .setCancelable(false)
                    .setContentBackgroundResource(2131100582)
                    .setPadding(0, 0, 0, 0)
                    .setMargin(DisplayUtils.dip2px(52.0F), 0, DisplayUtils.dip2px(52.0F), 0)
                    .setGravity(Gravity.CENTER).create();
            // For a newly built dialog this dismiss is a no-op, because it has not been shown yet.
            dismissPrivacyDialog();
            privacyDialog.show();
        }
    }

    private void dismissPrivacyDialog() {
        if (privacyDialog == null) {
            return;
        }
        if (privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
    }

    /**
     * Follows the same reuse-or-build pattern as showPrivacyDialog. "Look back" returns to the
     * first dialog, and declining again leads to the final dialog.
     */
    private void showPrivacyContinueDialog() {
        if (privacyContinueDialog != null && !privacyContinueDialog.isShowing()) {
            privacyContinueDialog.show();
            return;
        } else {
            View inflate = View.inflate(mContext, R.layout.dialog_privacy_continue, null);

            TextView title = inflate.findViewById(R.id.tv_title);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            TextView lock = inflate.findViewById(R.id.tv_look_back);
            lock.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPrivacyContinueDialog();
                    showPrivacyDialog();
                }
            });
            View disAgree = inflate.findViewById(R.id.tv_disagree);
            disAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPrivacyContinueDialog();
                    showPrivacyFinalDialog();
                }
            });
            ViewHolder holder = new ViewHolder(inflate);

            privacyContinueDialog = NiceDialog.newDialog(mContext)
                    .setContentHolder(holder)
                    .setCancelable(false)
                    .setContentBackgroundResource(2131100582)
                    .setPadding(0, 0, 0, 0)
                    .setMargin(DisplayUtils.dip2px(52.0F), 0, DisplayUtils.dip2px(52.0F), 0)
                    .setGravity(Gravity.CENTER).create();
            dismissPrivacyContinueDialog();
            privacyContinueDialog.show();
        }
    }

    private void dismissPrivacyContinueDialog() {
        if (privacyContinueDialog == null) {
            return;
        }
        if (privacyContinueDialog.isShowing()) {
            privacyContinueDialog.dismiss();
        }
    }

    /**
     * Follows the same pattern. "Look again" returns to the first dialog, and exit finishes the
     * activity without storing consent, so the next launch asks again.
     */
    private void showPrivacyFinalDialog() {
        if (privacyFinalDialog != null && !privacyFinalDialog.isShowing()) {
            privacyFinalDialog.show();
            return;
        } else {
            View inflate = View.inflate(mContext, R.layout.dialog_privacy_finally, null);

            TextView lock = inflate.findViewById(R.id.tv_look_again);
            lock.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPrivacyFinalDialog();
                    showPrivacyDialog();
                }
            });
            View disAgree = inflate.findViewById(R.id.tv_exit);
            disAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPrivacyFinalDialog();
                    // Finishing here ends the launch without running any startup checks.
                    finish();
                }
            });
            ViewHolder holder = new ViewHolder(inflate);

            privacyFinalDialog = NiceDialog.newDialog(mContext)
                    .setContentHolder(holder)
                    .setCancelable(false)
                    .setContentBackgroundResource(2131100582)
                    .setPadding(0, 0, 0, 0)
                    .setMargin(DisplayUtils.dip2px(52.0F), 0, DisplayUtils.dip2px(52.0F), 0)
                    .setGravity(Gravity.CENTER).create();
            dismissPrivacyFinalDialog();
            privacyFinalDialog.show();
        }
    }

    /**
     * Null-safe, and calls dismiss only when the dialog is showing; the other two dismiss helpers
     * behave the same way.
     */
    private void dismissPrivacyFinalDialog() {
        if (privacyFinalDialog == null) {
            return;
        }
        if (privacyFinalDialog.isShowing()) {
            privacyFinalDialog.dismiss();
        }
    }

}
