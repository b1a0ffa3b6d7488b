/*
 * Builds and shows a permission explanation dialog for either an Activity or a Fragment, with one
 * button that opens a settings screen and one that cancels. The settings button picks its target
 * from the permissions array: several permissions open the app's permission settings, a single
 * SYSTEM_ALERT_WINDOW or WRITE_SETTINGS permission opens that permission's own screen through
 * SettingsCompat, and any other single permission opens the app settings. App settings are
 * launched with startActivityForResult and the caller's requestCode, so the result returns to the
 * same Activity or Fragment. The two overloads mirror each other step for step.
 */
package com.valravel.ebai.permission.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.valravel.ebai.permission.Manufacturer;
import com.valravel.ebai.permission.PermissionRejectDialog;
import com.valravel.ebai.permission.SettingsCompat;
import com.valravel.ebai.permission.definitions.OnCanceledListener;

/**
 * Dialog工具类
 */
public class DialogUtils {
    /**
     * 显示引导用户去设置页面打开权限的对话框
     *
     * @param activity    activity
     * @param permissions 请求的权限
     * @param permission  弹出说明
     * @param requestCode requestCode
     * @param onCanceledListener 取消监听
     * @return dialog
     */
    public static Dialog getDialog(final Activity activity, final String[] permissions,
                                   String permission, final int requestCode, final OnCanceledListener
                                           onCanceledListener) {
        // The dialog is shown before it is returned, so callers get a dialog that is already
        // visible and only need the reference to dismiss or track it.
        return new PermissionRejectDialog(activity)
                .setMessage(permission)
                .setTitle("权限说明")
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //若为多个权限合在一起声明，默认跳转到应用的权限设置页面
                        if (permissions.length > 1) {
                            // With more than one permission there is no single dedicated screen,
                            // so the app permission page is used, where the user can grant them
                            // all.
                            startAppPermissionSettings(activity, requestCode);
                        } else if (permissions.length == 1) {
                            //若权限只有一个时，针对不同权限，跳转到对应权限的设置页面
                            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions[0])) {
                                // The overlay and write-settings permissions are not granted on
                                // the ordinary app permission page, so each gets its own settings
                                // screen.
                                SettingsCompat.manageDrawOverlays(activity);
                            } else if (Manifest.permission.WRITE_SETTINGS.equals(permissions[0])) {
                                SettingsCompat.manageWriteSettings(activity);
                            } else {
                                startAppPermissionSettings(activity, requestCode);
                            }
                        }

                        // Dismissal happens after the navigation attempt in every branch. An empty
                        // permissions array skips both branches, so the dialog simply closes.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is optional; with null, pressing cancel only closes the
                        // dialog.
                        if (onCanceledListener != null) {
                            onCanceledListener.onCanceled();
                        }

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示引导用户去设置页面打开权限的对话框
     *
     * @param fragment    fragment
     * @param permissions 请求的权限
     * @param permission  弹出说明
     * @param requestCode requestCode
     * @param onCanceledListener 取消监听
     * @return dialog
     */
    public static Dialog getDialog(final Fragment fragment, final String[] permissions, String permission,
                                   final int requestCode, final OnCanceledListener onCanceledListener) {
        // The Fragment's context is used to build the dialog, so the Fragment must be attached
        // when this is called.
        return new PermissionRejectDialog(fragment.getContext())
                .setMessage(permission)
                .setTitle("权限说明")
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //若为多个权限合在一起声明，默认跳转到应用的权限设置页面
                        if (permissions.length > 1) {
                            startAppPermissionSettings(fragment, requestCode);
                        } else if (permissions.length == 1) {
                            //若权限只有一个时，针对不同权限，跳转到对应权限的设置页面
                            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions[0])) {
                                // The special screens are opened from the context and not with the
                                // requestCode, so in this branch no result comes back to the
                                // Fragment.
                                SettingsCompat.manageDrawOverlays(fragment.getContext());
                            } else if (Manifest.permission.WRITE_SETTINGS.equals(permissions[0])) {
                                SettingsCompat.manageWriteSettings(fragment.getContext());
                            } else {
                                startAppPermissionSettings(fragment, requestCode);
                            }
                        }

                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCanceledListener != null) {
                            onCanceledListener.onCanceled();
                        }

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Launching with startActivityForResult lets the Activity's onActivityResult receive
     * requestCode when the user comes back from settings.
     */
    private static void startAppPermissionSettings(Activity activity, int requestCode) {
        // Any exception from building or starting the intent is caught and printed, so a settings
        // screen that cannot be opened leaves the app running.
        try {
            // 针对vivo手机兼容指定跳转
            if (Manufacturer.isVivo()) {
                activity.startActivityForResult(SettingsCompat.manageVivoSettings(activity), requestCode);
            } else {
                activity.startActivityForResult(SettingsCompat.manageCommonSettings(activity), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment form of the launcher: calling startActivityForResult on the Fragment delivers the
     * result to the Fragment itself, not only to its host Activity.
     */
    private static void startAppPermissionSettings(Fragment fragment, int requestCode) {
        try {
            // 针对vivo手机兼容指定跳转
            if (Manufacturer.isVivo()) {
                // Vivo devices get a separate intent from SettingsCompat; every other manufacturer
                // uses the common one.
                fragment.startActivityForResult(SettingsCompat.manageVivoSettings(fragment.getContext()), requestCode);
            } else {
                fragment.startActivityForResult(SettingsCompat.manageCommonSettings(fragment.getContext()), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
