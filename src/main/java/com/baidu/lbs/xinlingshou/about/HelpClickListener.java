/*
 * Handles taps on the four system-setting entries of OrderReceiveSettingActivity by opening a
 * vendor settings screen or a tutorial web page. The default entry always goes to a tutorial:
 * BaseBridgeWebActivity for the four manufacturer values in the switch, OrderNoticeHelpWebActivity
 * otherwise, with the same URL and title. The other entries are routed on the lowercased
 * Build.MANUFACTURER and the tapped view id to explicit settings components, and most paths log a
 * StatService event before launching. A Throwable from those launches ends in a fallback that
 * opens the tutorial page instead of crashing the tap.
 */
package com.baidu.lbs.xinlingshou.about;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.services.bridge.OrderNoticeHelpWebActivity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.mobstat.StatService;

public class HelpClickListener implements View.OnClickListener {
    /**
     * Owning screen, used as the Context for every startActivity, getPackageName and StatService
     * call below.
     */
    final OrderReceiveSettingActivity activity;

    HelpClickListener(OrderReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The default entry is checked first and returns at the end, so it never reaches the
        // manufacturer switch or its Throwable fallback.
        if (v.getId() == R.id.system_error_setting_default) {
            StatService.onEvent(activity, "syserrorsetting", "默认教程页面点击");
            // 已适配的机型使用普通网页页面，其余机型使用教程页面
            Class<?> helpActivity;
            // Matching uses the lowercased manufacturer string, so any capitalisation of the four
            // listed values picks BaseBridgeWebActivity.
            switch (Build.MANUFACTURER.toLowerCase()) {
                case "huawei":
                case "xiaomi":
                case "meizu":
                case "vivo":
                    helpActivity = BaseBridgeWebActivity.class;
                    break;
                default:
                    helpActivity = OrderNoticeHelpWebActivity.class;
                    break;
            }
            Intent intent_help = new Intent(activity, helpActivity);
            // key_url is the CRM environment base with the URL_SYSTEM path appended, the same
            // address the fallback at the end of this method uses.
            intent_help.putExtra("key_url", PlatformEnvironmentManager.getInstance().getCRMEnv()
                    + OrderReceiveSettingActivity.URL_SYSTEM);
            intent_help.putExtra("key_title", "系统保护教程");
            activity.startActivity(intent_help);
            return;
        }
        // Everything below runs inside one try. A failure no inner handler catches, such as a
        // missing component or a SecurityException from startActivity, lands in the final catch
        // and opens the tutorial.
        try {
            switch (Build.MANUFACTURER.toLowerCase()) {
                case "huawei":
                    // There is no inner catch here, so if the protect screen is absent the outer
                    // fallback shows the tutorial. The explicit launches in this branch set
                    // FLAG_ACTIVITY_NEW_TASK and pass the packageName extra.
                    if (v.getId() == R.id.system_error_setting_first) {
                        StatService.onEvent(activity, "syserrorsetting", "华为应用保护点击");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("packageName", activity.getPackageName());
                        ComponentName comp = new ComponentName("com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity");
                        intent.setComponent(comp);
                        activity.startActivity(intent);
                    } else if (v.getId() == R.id.system_error_setting_second) {
                        // This is a two-level fallback. Any Exception from the permission manager
                        // screen retries with a settings component, and if that also fails the
                        // outer catch opens the tutorial.
                        try {
                            StatService.onEvent(activity, "syserrorsetting", "自启动管理及通知设置点击");
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", activity.getPackageName());
                            ComponentName comp = new ComponentName(
                                    "com.huawei.systemmanager",
                                    "com.huawei.permissionmanager.ui.MainActivity");
                            intent.setComponent(comp);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            StatService.onEvent(activity, "syserrorsetting", "自启动管理及通知设置点击");
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", activity.getPackageName());
                            ComponentName comp = new ComponentName("com.Android.settings",
                                    "com.android.settings.permission.TabItem");
                            intent.setComponent(comp);
                            activity.startActivity(intent);
                        }
                    }
                    break;
                case "xiaomi":
                    if (v.getId() == R.id.system_error_setting_first) {
                        // Only ActivityNotFoundException is caught here, switching to the platform
                        // app-details screen; other exceptions still reach the outer tutorial
                        // fallback.
                        try {
                            StatService.onEvent(activity, "syserrorsetting", "小米通知设置点击");
                            Intent intent = new Intent(
                                    "miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", activity.getPackageName());
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Uri.fromParts with the package scheme builds package:<name>, the
                            // data form ACTION_APPLICATION_DETAILS_SETTINGS needs to open this
                            // app's own details page.
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    } else if (v.getId() == R.id.system_error_setting_second) {
                        try {
                            StatService.onEvent(activity, "syserrorsetting", "自启动管理设置点击");
                            Intent intent = new Intent(
                                    "miui.intent.action.APP_PERM_EDITOR");
                            intent.setComponent(new ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            intent.putExtra("extra_pkgname", activity.getPackageName());
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    } else if (v.getId() == R.id.system_error_setting_third) {
                        // If the power-keeper screen is missing, only an alert is shown and
                        // nothing opens, unlike the first two entries, which fall back to app
                        // details.
                        try {
                            StatService.onEvent(activity, "syserrorsetting", "神隐模式设置点击");
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.miui.powerkeeper",
                                    "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
                            intent.putExtra("package_name", activity.getPackageName());
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AlertMessage
                                    .show("本款小米手机不支持神隐模式");
                        }
                    }
                    break;
                case "meizu":
                    if (v.getId() == R.id.system_error_setting_first) {
                        StatService.onEvent(activity, "syserrorsetting", "通知提醒设置及后台管理点击");
                        // This is an implicit intent resolved by action and default category
                        // rather than by an explicit component, with the package passed as
                        // packageName.
                        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("packageName", activity.getPackageName());
                        activity.startActivity(intent);
                    } else if (v.getId() == R.id.system_error_setting_second) {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // unflattenFromString expands a class beginning with a dot by prefixing
                        // the part before the slash, so the class becomes that package plus
                        // .permission.SmartBGActivity.
                        ComponentName componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
                        intent.setComponent(componentName);
                        activity.startActivity(intent);
                    }
                    break;
                case "vivo":
                    if (v.getId() == R.id.system_error_setting_first) {
                        StatService.onEvent(activity, "syserrorsetting", "加速白名单点击");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity");
                        intent.setComponent(componentName);
                        activity.startActivity(intent);
                    } else if (v.getId() == R.id.system_error_setting_second) {
                        // The alert is shown before the launch attempt, so it appears even when
                        // the launch then fails and the outer catch opens the tutorial.
                        AlertMessage.show("BgStartUpManager需要权限");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager");
                        intent.setComponent(componentName);
                        activity.startActivity(intent);
                    } else if (v.getId() == R.id.system_error_setting_third) {
                        AlertMessage.show("FloatWindowManager需要权限");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.FloatWindowManager");
                        intent.setComponent(componentName);
                        activity.startActivity(intent);
                    }
                    break;
                // Other manufacturers do nothing here; createContentView hides the first three
                // entries for them, leaving only the default one.
                default:
                    break;
            }
        } catch (Throwable e) {
            // The fallback always opens OrderNoticeHelpWebActivity, whatever the manufacturer, and
            // logs the same event label as the default entry.
            StatService.onEvent(activity, "syserrorsetting", "默认教程页面点击");
            Intent intent_help = new Intent(activity, OrderNoticeHelpWebActivity.class);
            intent_help.putExtra("key_url", PlatformEnvironmentManager.getInstance().getCRMEnv()
                    + OrderReceiveSettingActivity.URL_SYSTEM);
            intent_help.putExtra("key_title", "系统保护教程");
            activity.startActivity(intent_help);
        }
    }
}
