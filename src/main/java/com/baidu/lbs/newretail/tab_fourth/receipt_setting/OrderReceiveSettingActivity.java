/*
 * Shows an order-receiving settings screen with four parts: an automatic order acceptance switch,
 * the read-only state of server-side automatic acceptance with a tappable contact line, an
 * editable ivr phone number, and per-manufacturer shortcuts into system settings.
 * createContentView reads the cached states into fields and wires the listeners. onCreate then
 * registers noticeListener and fills the back-accept text. A toggle runs setClickEvent, a confirm
 * dialog, updateAutoAcceptFront, and then a delayed NoticeManager.notice() whose listener restores
 * the switch. Leaving goes through finish(), which saves a changed phone number first, and most
 * methods open with a PatchProxy guard.
 */
package com.baidu.lbs.newretail.tab_fourth.receipt_setting;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.manager.SysStatusManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.services.bridge.OrderNoticeHelpWebActivity;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.uilib.widget.loading.CustomLoader;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * The view fields and state flags are assigned in createContentView and then read by the listeners
 * and dialogs below, so most members depend on that method having run.
 */
public class OrderReceiveSettingActivity extends BaseTitleActivity {
    /**
     * This is the hook every PatchProxy guard checks; when a replacement is registered for a
     * guarded method, the guard dispatches to it and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    ImageView frontcheckBox;
    /**
     * This is the auto-accept state as this screen last saw it. It is set in createContentView and
     * afterwards changed only by noticeListener, so during a pending toggle it still holds the old
     * value that setClickEvent and the toast compare against.
     */
    boolean isAutoFront;
    /**
     * It is read once from NoticeManager in createContentView and never refreshed on this screen.
     * When it is true while isAutoFront is false, the switch only opens the informational dialog.
     */
    private boolean isBackAuto;
    private boolean isIvrModify;
    /**
     * Set in createContentView when the per-version shown flag is unset and SysStatusManager
     * allows an alert. It alone decides whether the setting_warning banner is shown.
     */
    private boolean showSettingWarningInThisActivity =  false;
    private TextView backTextContent, backTextButton;
    private LinearLayout llAutoView;
    CustomLoader mClLoading;
    EditText ivrEdit;
    ImageView ivDeleteTel;
    /**
     * This is the baseline phone number: the stored value on entry, replaced by the saved value
     * after a successful update. finish() compares the trimmed editor text against it to decide
     * whether a save is needed.
     */
    String phoneNumberInit;
    private View ivrContainer;
    /**
     * This is the base explanation for server-side auto-accept. Its length marks where the
     * highlighted contact span begins in initBackAcceptView.
     */
    private String backContentString = "开启后新订单自动接单无提示音，不连接打印机，请慎用；后台自动接单由销售经理在后台设置，如需关闭，请联系销售";

    /**
     * Registered in onCreate and removed in onDestroy so NoticeManager stops calling into this
     * screen once it is destroyed.
     */
    private NoticeManager.NoticeListener noticeListener = new NoticeManager.NoticeListener() {
        @Override
        public void onNotice(Notice oldNotice, Notice newNotice) {
            // This is the guard that opens nearly every method here: if changeQuickRedirect
            // supplies a replacement for this method, the replacement runs and the body below is
            // skipped.
            if (PatchProxy.isSupport(new Object[]{oldNotice, newNotice}, this, changeQuickRedirect, false, 3322,
                    new Class[]{Notice.class, Notice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{oldNotice, newNotice}, this, changeQuickRedirect, false, 3322,
                        new Class[]{Notice.class, Notice.class}, Void.TYPE);
                return;
            }

            // Reached through the 1000 ms delayed notice() that a successful toggle posts; this is
            // what then hides the loader and brings the checkbox back (a failed toggle does that in
            // its own callback). isAutoFront still holds the state from before the toggle, so the
            // toast reports the change. For example, true before and false now shows the closed
            // message. The cache is refreshed only when the two values differ.
            mClLoading.setVisibility(View.GONE);
            frontcheckBox.setVisibility(View.VISIBLE);
            if (isAutoFront != ManagerAutoAcceptFront.getInstance().isAutoAcceptFront()) {
                if (isAutoFront) {
                    AlertMessage.show("自动接单已关闭");
                } else {
                    AlertMessage.show("自动接单已开启");
                }
                isAutoFront = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
            }
        }
    };

    /**
     * This is the answer to the phone update that finish() sends. On success the new number
     * becomes the baseline before finish() is called again; on failure only the base handling runs
     * and the screen stays open.
     */
    private NetCallback<Void> mUpdateIvrPhoneCallback = new NetCallback<Void>() {

        @Override
        public void onRequestSuccess(int pageId, String message, Void data) {
            if (PatchProxy.isSupport(new Object[]{pageId, message, data}, this, changeQuickRedirect, false, 3331,
                    new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pageId, message, data}, this, changeQuickRedirect, false, 3331,
                        new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                return;
            }

            // Updating the baseline first is what lets the finish() call below reach
            // super.finish() instead of sending the request again. For example, baseline 111 and
            // text 222 becomes baseline 222, so the comparison in finish() is equal.
            phoneNumberInit = ivrEdit.getText().toString().trim();
            // This keeps the cached shop detail in step, so getIvrBeforeModify returns the new
            // number when the screen is opened again.
            ShopInfoDetailManager.getInstance().setShopInfoIvrPhone(phoneNumberInit);
            AlertMessage.show(getResources().getString(R.string.set_ivr_phone_number_success));
            finish();
        }

        @Override
        public void onRequestFailure(int pageId, String message, Void data) {
            if (PatchProxy.isSupport(new Object[]{pageId, message, data}, this, changeQuickRedirect, false, 3332,
                    new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pageId, message, data}, this, changeQuickRedirect, false, 3332,
                        new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                return;
            }

            // Only NetCallback's own failure handling runs and finish() is not called, so the
            // edited number stays in the field and leaving again retries the save.
            super.onRequestFailure(pageId, message, data);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 3333,
                    new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 3333,
                        new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }

            super.onCallFailure(call, e);
        }
    };

    /**
     * This is the click handler for the auto-accept switch. A non-empty switch-shop cookie from
     * ManagerSuptoSingle makes it refuse with a toast that the feature is single-store only;
     * otherwise setClickEvent picks which dialog to show.
     */
    private View.OnClickListener mAutoClickListerner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3334,
                    new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3334,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }

            if (!TextUtils.isEmpty(ManagerSuptoSingle.getInstance().getSwithShopIdCookies())) {
                AlertMessage.show("该功能仅支持单门店使用");
                return;
            }
            setClickEvent();
        }
    };

    /**
     * One handler serves the three system-setting rows and the warning icon, telling them apart by
     * view id. Each branch launches a system settings screen by component name or action. Any
     * Throwable escaping the manufacturer switch, such as a missing activity or a refused start,
     * falls back to the in-app tutorial page.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3326,
                    new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3326,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }

            // The warning icon always opens the tutorial page at the CRM environment base plus
            // URL_SYSTEM. The four listed manufacturers get BaseBridgeWebActivity and any other
            // gets OrderNoticeHelpWebActivity, with the same url and title extras.
            if (v.getId() == R.id.iv_warning) {
                switch (Build.MANUFACTURER.toLowerCase()) {
                    case "huawei":
                    case "xiaomi":
                    case "meizu":
                    case "vivo": {
                        Intent intent = new Intent(OrderReceiveSettingActivity.this, BaseBridgeWebActivity.class);
                        intent.putExtra("key_url", PlatformEnvironmentManager.getInstance().getCRMEnv() + URL_SYSTEM);
                        intent.putExtra("key_title", "系统保护教程");
                        startActivity(intent);
                        break;
                    }
                    default: {
                        Intent intent = new Intent(OrderReceiveSettingActivity.this, OrderNoticeHelpWebActivity.class);
                        intent.putExtra("key_url", PlatformEnvironmentManager.getInstance().getCRMEnv() + URL_SYSTEM);
                        intent.putExtra("key_title", "系统保护教程");
                        startActivity(intent);
                        break;
                    }
                }
                // Returning here keeps the warning icon out of the settings switch below.
                return;
            }
            try {
                // There is no default case, so on other manufacturers a row click does nothing;
                // createContentView hides all three rows for them.
                switch (Build.MANUFACTURER.toLowerCase()) {
                    case "huawei":
                        if (v.getId() == R.id.ll_item_setting_protect) {
                            Intent huaweiIntent = new Intent();
                            huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            huaweiIntent.putExtra("packageName", getPackageName());
                            huaweiIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                            startActivity(huaweiIntent);
                        } else if (v.getId() == R.id.ll_item_setting_autostart) {
                            // The nested try lets the autostart row try a second settings
                            // component when the first cannot be started. If that one also throws,
                            // the outer catch opens the tutorial instead.
                            try {
                                Intent huaweiIntent1 = new Intent();
                                huaweiIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                huaweiIntent1.putExtra("packageName", getPackageName());
                                huaweiIntent1.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                                startActivity(huaweiIntent1);
                            } catch (Exception e) {
                                Intent huaweiIntent1 = new Intent();
                                huaweiIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                huaweiIntent1.putExtra("packageName", getPackageName());
                                huaweiIntent1.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
                                startActivity(huaweiIntent1);
                            }
                        }
                        break;
                    case "xiaomi":
                        if (v.getId() == R.id.ll_item_setting_protect) {
                            try {
                                Intent huaweiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                huaweiIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                huaweiIntent.putExtra("extra_pkgname", getPackageName());
                                startActivity(huaweiIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent browseIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                browseIntent.setData(Uri.fromParts("package", getPackageName(), null));

                                startActivity(browseIntent);
                            }
                        } else if (v.getId() == R.id.ll_item_setting_autostart) {
                            try {
                                Intent huaweiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                huaweiIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                                huaweiIntent.putExtra("extra_pkgname", getPackageName());
                                startActivity(huaweiIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent browseIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                browseIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(browseIntent);
                            }
                        } else if (v.getId() == R.id.ll_item_power_saving) {
                            try {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
                                intent.putExtra("package_name", getPackageName());
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException e) {
                                AlertMessage.show("本款小米手机不支持神隐模式");
                            }
                        }
                        break;
                    case "meizu":
                        if (v.getId() == R.id.ll_item_setting_protect) {
                            Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            meizuIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            meizuIntent.putExtra("packageName", getPackageName());
                            startActivity(meizuIntent);
                        } else if (v.getId() == R.id.ll_item_setting_autostart) {
                            Intent meizuIntent = new Intent();
                            meizuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // unflattenFromString expands the leading dot of the class part
                            // against the package before the slash, giving a fully qualified class
                            // name.
                            meizuIntent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
                            startActivity(meizuIntent);
                        }
                        break;
                    case "vivo":
                        if (v.getId() == R.id.ll_item_setting_protect) {
                            Intent vivoIntent = new Intent();
                            vivoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            vivoIntent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity"));
                            startActivity(vivoIntent);
                        } else if (v.getId() == R.id.ll_item_setting_autostart) {
                            // The toast is shown before the launch attempt, so it appears even
                            // when the start then fails and the tutorial opens.
                            AlertMessage.show("BgStartUpManager需要权限");
                            Intent vivoIntent = new Intent();
                            vivoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            vivoIntent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager"));
                            startActivity(vivoIntent);

                        } else if (v.getId() == R.id.ll_item_power_saving) {
                            AlertMessage.show("FloatWindowManager需要权限");
                            Intent vivoIntent = new Intent();
                            vivoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            vivoIntent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.FloatWindowManager"));
                            startActivity(vivoIntent);
                        }
                        break;
                }

            } catch (Throwable e) {
                Intent intent;
                intent = new Intent(OrderReceiveSettingActivity.this, OrderNoticeHelpWebActivity.class);
                intent.putExtra("key_url", PlatformEnvironmentManager.getInstance().getCRMEnv() + OrderReceiveSettingActivity.URL_SYSTEM);
                intent.putExtra("key_title", "系统保护教程");
                startActivity(intent);
            }
        }
    };

    /**
     * This inflates the screen and assigns every view and state field the rest of the class reads.
     * onCreate uses llAutoView, and initBackAcceptView uses the back-accept views, so this must
     * run before them.
     */
    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3338,
                new Class[]{}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3338,
                    new Class[]{}, View.class);
        }

        View contentView;
        contentView = View.inflate(this, R.layout.splite_receipt_setting_layout, null);
        mClLoading = (CustomLoader) contentView.findViewById(R.id.cl_loading);
        frontcheckBox = (ImageView) contentView.findViewById(R.id.iv_checkbox);
        // Both auto-accept states are read once here, and the switch icon below reflects
        // isAutoFront as it is on entry.
        isAutoFront = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
        isBackAuto = NoticeManager.getInstance().isBackAccept();
        llAutoView = (LinearLayout) contentView.findViewById(R.id.ll_receipt_setting_auto);
        if (isAutoFront) {
            frontcheckBox.setImageResource(R.drawable.open);
        } else {
            frontcheckBox.setImageResource(R.drawable.close);
        }
        backTextContent = (TextView) contentView.findViewById(R.id.tv_content);
        backTextButton = (TextView) contentView.findViewById(R.id.tv_back_accept_status);
        // The switch gets the guard listener rather than setClickEvent directly, so the
        // single-store check runs before any dialog.
        frontcheckBox.setOnClickListener(mAutoClickListerner);

        ivrEdit = (EditText) contentView.findViewById(R.id.edt_ivr_phone_number);
        ivDeleteTel = (ImageView) contentView.findViewById(R.id.iv_phone);
        ivrContainer = contentView.findViewById(R.id.ll_keywords_ivr_phone_contaier);
        // setIvrPhone also assigns phoneNumberInit, which finish() compares against for
        // non-supplier accounts, so it has to run while the screen is built.
        setIvrPhone();

        // These three rows are shared by every manufacturer; the switch below relabels them and
        // shows or hides each one.
        View huaweiProtect = contentView.findViewById(R.id.ll_item_setting_protect);
        huaweiProtect.setOnClickListener(mOnClickListener);
        View huaweiAutostart = contentView.findViewById(R.id.ll_item_setting_autostart);
        huaweiAutostart.setOnClickListener(mOnClickListener);
        View xiaomiPowersave = contentView.findViewById(R.id.ll_item_power_saving);
        xiaomiPowersave.setOnClickListener(mOnClickListener);
        View ivWarning = contentView.findViewById(R.id.iv_warning);
        ivWarning.setOnClickListener(mOnClickListener);
        View warning = contentView.findViewById(R.id.setting_warning);
        TextView warningText = warning.findViewById(R.id.tv_warning);

        // The key joins a fixed prefix with the app version name, so the stored flag is per
        // version. A new version name reads as unset, and the banner can show again.
        String lastShowKey = "syserrdialog" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName();
        // A missing flag reads as false, and the banner then also needs canAlertDialog() to be
        // true before it is shown.
        boolean isDialogShow = (Boolean) com.baidu.lbs.manager.SharedPrefManager.getBoolean(lastShowKey, false);
        if (!isDialogShow) {
            if (SysStatusManager.getInstance().canAlertDialog())
                showSettingWarningInThisActivity = true;
        }
        // This switch sets row labels, row visibility, the warning icon and the banner text. The
        // first case shows protect and autostart, the second all three rows, the third and fourth
        // only the protect row, and the third also hides the icon. Any other manufacturer shows
        // only the icon.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "huawei":
                ((TextView) huaweiProtect.findViewById(R.id.tv_item_setting)).setText("开启应用保护");
                ((TextView) huaweiAutostart.findViewById(R.id.tv_item_setting_autostart)).setText("允许应用自动启动");
                Util.showView(huaweiProtect);
                Util.showView(huaweiAutostart);
                Util.hideView(xiaomiPowersave);
                Util.showView(ivWarning);
                warningText.setText("请保障后台应用保护、自启动管理及通知弹窗设置正常，以免错失订单");
                break;
            case "xiaomi":
                ((TextView) huaweiProtect.findViewById(R.id.tv_item_setting)).setText("开启通知");
                ((TextView) huaweiAutostart.findViewById(R.id.tv_item_setting_autostart)).setText("允许自启动");
                ((TextView) xiaomiPowersave.findViewById(R.id.tv_item_power_saving)).setText("允许省电模式下无限制运行");
                Util.showView(huaweiProtect);
                Util.showView(huaweiAutostart);
                Util.showView(xiaomiPowersave);
                Util.showView(ivWarning);
                warningText.setText("请保障通知设置、自启动管理及神隐模式（如果有）设置正常，以免错失订单");
                break;
            case "meizu":
                ((TextView) huaweiProtect.findViewById(R.id.tv_item_setting)).setText("开启通知及允许自启动");
                Util.showView(huaweiProtect);
                Util.hideView(huaweiAutostart);
                Util.hideView(xiaomiPowersave);
                Util.hideView(ivWarning);
                warningText.setText("请保障通知提醒设置及后台管理设置正常，以免错失订单");
                break;
            case "vivo":
                ((TextView) huaweiProtect.findViewById(R.id.tv_item_setting)).setText("开启白名单加速");
                Util.showView(huaweiProtect);
                Util.hideView(huaweiAutostart);
                Util.hideView(xiaomiPowersave);
                Util.showView(ivWarning);
                warningText.setText("请保障加速白名单设置正常，以免错失订单");
                break;
            default:
                Util.hideView(huaweiProtect);
                Util.hideView(huaweiAutostart);
                Util.hideView(xiaomiPowersave);
                Util.showView(ivWarning);
                warningText.setText("请参照教程，保障后台设置正常，以免错失订单");
                break;
        }
        // The banner decision made earlier is applied after the switch, so every manufacturer case
        // shares it.
        if (showSettingWarningInThisActivity)
            Util.showView(warning);
        else
            Util.hideView(warning);
        return contentView;
    }


    /**
     * This is the title text shown by the base title bar.
     */
    @Override
    public String getMidText() {
        return "接单设置";
    }


    /**
     * Leaving the screen first saves a changed phone number; suppliers skip the check. Otherwise,
     * when the trimmed text differs from phoneNumberInit, the update is sent and the screen stays
     * open until mUpdateIvrPhoneCallback succeeds and calls finish() again. For example, baseline
     * "" and text " 123 " sends "123". An unchanged number closes at once.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3339,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3339,
                    new Class[]{}, Void.TYPE);
            return;
        }

        if (!LoginManager.getInstance().isSupplier()) {
            // Trimming makes edits that only add surrounding spaces count as unchanged, so "123 "
            // against "123" closes without a request.
            if (!phoneNumberInit.equals(ivrEdit.getText().toString().trim())) {
                NetInterface.updateShopBusinessIvrPhone(ivrEdit.getText().toString().trim(), mUpdateIvrPhoneCallback);
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }


    }

    /**
     * Runs the base creation first, then registers noticeListener, shows or hides the auto-accept
     * block by account type, and fills the back-accept status and contact text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3340,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3340,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        mContext = this;
        // The title bar's divider line is hidden on this screen.
        mTitle.getmDividerView().setVisibility(View.GONE);
        NoticeManager.getInstance().addListener(noticeListener);
        // Suppliers never see the auto-accept block, and finish() likewise skips the phone save
        // for them.
        if (LoginManager.getInstance().isSupplier()) {
            llAutoView.setVisibility(View.GONE);
        } else {
            llAutoView.setVisibility(View.VISIBLE);
        }
        initBackAcceptView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3341,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3341,
                    new Class[]{}, Void.TYPE);
            return;
        }

        // The listener added in onCreate is removed here. A delayed notice() posted by a toggle
        // that fires after this no longer reaches this screen.
        super.onDestroy();
        NoticeManager.getInstance().removeListener(noticeListener);
    }

    //初始化后台自动接单的状态
    private void initBackAcceptView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3342,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3342,
                    new Class[]{}, Void.TYPE);
            return;
        }

        //初始化状态的文字显示
        if (isBackAuto) {
            // The status label is orange for enabled and uses the warning text color for disabled,
            // based on isBackAuto as read in createContentView.
            backTextButton.setTextColor(getResources().getColor(R.color.orange));
            backTextButton.setText("已开启");
        } else {
            backTextButton.setTextColor(getResources().getColor(R.color.bd_wallet_waring_text));
            backTextButton.setText("已关闭");
        }

        // The contact name and phone come from SupplierInfo for suppliers and from the shop
        // detail's basic info otherwise. Any null object or field along the way leaves the empty
        // default in place.
        String BDphone = "";
        String BDname = "";
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo supplierInfo = SupplierInfoManager.getInstance().getSupplierInfo();
            if (supplierInfo != null) {
                if (supplierInfo.BDphone != null) {
                    BDphone = supplierInfo.BDphone;
                }
                if (supplierInfo.BDname != null) {
                    BDname = supplierInfo.BDname;
                }
            }
        } else {
            ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (shopInfoDetail != null) {
                ShopInfoBasic shopInfoBasic = shopInfoDetail.shopBasic;
                if (shopInfoBasic != null) {
                    if (shopInfoBasic.BDphone != null) {
                        BDphone = shopInfoBasic.BDphone;
                    }
                    if (shopInfoBasic.BDname != null) {
                        BDname = shopInfoBasic.BDname;
                    }
                }
            }
        }


        // The contact suffix needs both the name and the phone. If either is empty, only the base
        // text is shown, with no highlight.
        if (TextUtils.isEmpty(BDname) || TextUtils.isEmpty(BDphone)) {
            backTextContent.setText(backContentString);
        } else {
            String contentString = backContentString + BDname + "（" + BDphone + "）";
            contentString = Utils.ToDBC(contentString);
            SpannableStringBuilder style = new SpannableStringBuilder(contentString);
            // The span starts at the base text's length and runs to the end, so only the appended
            // contact is colored. For example, a 2-character name and an 11-digit phone add 15
            // characters in the concatenation: name, opening bracket, phone and closing bracket.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), backContentString.length(), contentString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);       //设置指定位置颜色
            backTextContent.setText(style);
        }

        // The phone is copied into a final local for the anonymous listener. A tap opens the phone
        // dialog whenever a phone is known, even when a missing name kept the contact out of the
        // text.
        final String finalBDphone = BDphone;
        backTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3327,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3327,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }

                if (!TextUtils.isEmpty(finalBDphone)) {
                    NicePhoneDialog.showPhoneDialog(OrderReceiveSettingActivity.this, finalBDphone);
                }
            }
        });

    }

    /**
     * This path is appended to the CRM environment base for the tutorial page. It is shared by the
     * warning icon and by the settings fallback.
     */
    public static final String URL_SYSTEM = "/static/h5Retail/html/nosound_help_index.html";

    private void setIvrPhone() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3343,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3343,
                    new Class[]{}, Void.TYPE);
            return;
        }

        // The editor and the baseline are seeded from the same stored number, so finish() sees no
        // change until the user edits the field.
        phoneNumberInit = getIvrBeforeModify();
        ivrEdit.setText(phoneNumberInit);
        // The cursor stays hidden until the first tap. That tap shows it, moves it to the end, and
        // shows the delete icon only when the field has text.
        ivrEdit.setCursorVisible(false);
        ivrEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3328,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3328,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }

                ivrEdit.setCursorVisible(true);
                ivrEdit.setSelection(ivrEdit.length());
                if (ivrEdit.length() > 0) {
                    ivDeleteTel.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteTel.setVisibility(View.GONE);
                }
            }
        });
        ivrEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 3329,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 3329,
                            new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE);
                    return;
                }

                // Any change with non-null text shows the delete icon, including a change that
                // leaves the field empty.
                if (s == null) {
                    ivDeleteTel.setVisibility(View.GONE);
                } else {
                    ivDeleteTel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivDeleteTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3330,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3330,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }

                ivrEdit.setText("");
                // The icon is hidden after setText because setText("") fires onTextChanged above,
                // which shows the icon again.
                ivDeleteTel.setVisibility(View.GONE);
            }
        });
    }

    private String getIvrBeforeModify() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3344,
                new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3344,
                    new Class[]{}, String.class);
        }

        // Returns the stored phone from the cached shop detail's trade section, or an empty string
        // when the detail, its trade part or the phone is null, so the baseline is never null.
        String ivrPhoneNumber = "";
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (shopInfoDetail != null) {
            if (shopInfoDetail.shopTrade != null && shopInfoDetail.shopTrade.ivr_phone != null) {
                ivrPhoneNumber = shopInfoDetail.shopTrade.ivr_phone;
            }
        }
        return ivrPhoneNumber;
    }

    /**
     * Exactly one dialog is chosen from the two cached states: off when isAutoFront is true, on
     * when both are false, and the informational dialog when only isBackAuto is true. For example,
     * isAutoFront false and isBackAuto true fails the first two tests and reaches showBackDialog.
     * Neither flag changes while these tests run, so two dialogs never open together.
     */
    final void setClickEvent() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3345,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3345,
                    new Class[]{}, Void.TYPE);
            return;
        }

        if (!isAutoFront && !isBackAuto) {
            showOnDialog();
        }
        if (isAutoFront) {
            showOffDialog();
        }
        // 如果后台自动接单被锁定
        if (!isAutoFront && isBackAuto) {
            showBackDialog();
        }
    }

    /**
     * This dialog is informational only. Its single button callback is empty, so no setting
     * changes and no request is sent.
     */
    private void showBackDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3346,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3346,
                    new Class[]{}, Void.TYPE);
            return;
        }

        View contentView = View.inflate(this, R.layout.dialog_back_accept_content, null);
        DialogContentView dialogContentView = new DialogContentView(contentView);
        DialogBuilder builder = CustomDialog2.create(this);
        builder.setContentView(dialogContentView).setCancelable(false).setGravity(Gravity.CENTER).
                setCancelButton("我知道了", R.color.blue_text, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View view) {
                    }

                });
        builder.build().show();
    }

    /**
     * Confirms switching auto-accept off. On OK the loader replaces the switch and the close
     * request is sent. On success the icon shows closed at once, while isAutoFront changes only
     * when the delayed notice reaches noticeListener.
     */
    private void showOffDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3347,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3347,
                    new Class[]{}, Void.TYPE);
            return;
        }

        TextView textView = new TextView(mContext);
        textView.setText("确认关闭自动接单吗？");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.text_a0a0a0));
        textView.setTextSize(14);
        DialogContentView contentView = new DialogContentView(textView);
        DialogBuilder builder = CustomDialog2.create(mContext);
        builder.setWindowStyle(100)
                .setContentView(contentView)
                .setGravity(Gravity.CENTER)
                .setCancelButton("取消", R.color.text_a0a0a0, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View view) {

                    }

                })
                .setOkButton("确定", R.color.blue_text, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 dialog, View view) {
                        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3337,
                                new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3337,
                                    new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            return;
                        }

                        // 确定关闭
                        dialog.dismiss();
                        mClLoading.setVisibility(View.VISIBLE);
                        mClLoading.setText("正在关闭");
                        frontcheckBox.setVisibility(View.GONE);
                        // "1" is sent on this close path and "2" on the open path in showOnDialog.
                        // The loader stays visible and the checkbox hidden until noticeListener
                        // runs after a success, or until a failure brings the checkbox back.
                        NetInterface.updateAutoAcceptFront("1", new AutoAcceptFrontCallback() {
                            @Override
                            public void onRequestSuccess(int type, String message, Object data) {
                                if (PatchProxy.isSupport(new Object[]{type, message, data}, this, changeQuickRedirect, false, 3336,
                                        new Class[]{int.class, String.class, Object.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{type, message, data}, this, changeQuickRedirect, false, 3336,
                                            new Class[]{int.class, String.class, Object.class}, Void.TYPE);
                                    return;
                                }

                                // This key is written only on this close path; the open path in
                                // showOnDialog does not write or reset it.
                                com.baidu.lbs.manager.SharedPrefManager.saveBoolean("human_interference_auto_confirm", true);
                                frontcheckBox.setImageResource(R.drawable.close);
                                Log.e("AUTO", "接单设置，我被关闭了");
                                // new Handler() binds to the looper of the current thread, so the
                                // delayed notice() runs on the thread that delivered this success
                                // callback.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3335,
                                                new Class[]{}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3335,
                                                    new Class[]{}, Void.TYPE);
                                            return;
                                        }

                                        NoticeManager.getInstance().notice();
                                    }
                                }, 1000);
                                // The switch-off statistic is sent right after the delay is
                                // posted, not after notice() runs.
                                StatUtils.sendOfflineStatistic("click", "retail_shop_auto_order_be_disconnected_fromAndroid");
                            }
                        });

                    }
                });
        builder.build().show();
    }

    /**
     * The answer to an auto-accept toggle; on a failure it hides the loader and brings the
     * checkbox back, so the user can try again.
     */
    private abstract class AutoAcceptFrontCallback extends NetCallback {
        @Override
        public void onRequestFailure(int type, String message, Object data) {
            super.onRequestFailure(type, message, data);
            // Restoring visibility after the base handling brings the switch back for a retry.
            // isAutoFront and the icon are left alone, because they change only on the success
            // path.
            mClLoading.setVisibility(View.GONE);
            frontcheckBox.setVisibility(View.VISIBLE);
        }

        /**
         * A transport failure is handled the same way as a rejected request: the loader is hidden
         * and the switch is shown again.
         */
        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            mClLoading.setVisibility(View.GONE);
            frontcheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This mirrors showOffDialog for switching on, with two differences: no preference is written,
     * and the icon is set to open after the delayed notice() is posted rather than before. The
     * dialog text warns that the account's other logged-in devices switch to manual acceptance.
     */
    private void showOnDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3348,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3348,
                    new Class[]{}, Void.TYPE);
            return;
        }

        DialogSimpleContentView contentView = new DialogSimpleContentView(this);
        contentView.setData("自动接单开启提示", "确认您是接单的主设备，开启自动接单后，本账号的其他登录设备将全部变为手动接单。");
        DialogContentView dialogContentView = new DialogContentView(contentView);
        DialogBuilder builder = CustomDialog2.create(mContext);
        builder.setContentView(dialogContentView).setCancelable(false).setGravity(Gravity.CENTER).
                setOkButton("立即开启", R.color.blue_text, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 dialog, View view) {
                        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3325,
                                new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3325,
                                    new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            return;
                        }

                        // 弹窗确认
                        dialog.dismiss();
                        mClLoading.setVisibility(View.VISIBLE);
                        mClLoading.setText("正在开启");
                        frontcheckBox.setVisibility(View.GONE);
                        NetInterface.updateAutoAcceptFront("2", new AutoAcceptFrontCallback() {
                            @Override
                            public void onRequestSuccess(int type, String message, Object data) {
                                if (PatchProxy.isSupport(new Object[]{type, message, data}, this, changeQuickRedirect, false, 3324,
                                        new Class[]{int.class, String.class, Object.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{type, message, data}, this, changeQuickRedirect, false, 3324,
                                            new Class[]{int.class, String.class, Object.class}, Void.TYPE);
                                    return;
                                }

                                // The 1000 ms delay is the same as on the close path, so the toast
                                // and the restored switch follow the success by about a second.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3323,
                                                new Class[]{}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3323,
                                                    new Class[]{}, Void.TYPE);
                                            return;
                                        }

                                        NoticeManager.getInstance().notice();
                                    }
                                }, 1000);
                                Log.e("AUTO", "弹窗设置，我被开启了");
                                frontcheckBox.setImageResource(R.drawable.open);
                                StatUtils.sendOfflineStatistic("click", "retail_shop_auto_order_status_fromAndroid");
                            }
                        });

                    }
                }).setCancelButton("暂不开启", R.color.text_a0a0a0, new OnCancelClickListener() {
            @Override
            public void onCancelClick(CustomDialog2 dialog, View view) {

            }
        });
        builder.build().show();
    }
}
