/*
 * Adapts runtime permission handling for the container layer: `runWithPermission` answers through
 * the caller's callback with a granted list, a denied list and a success flag. It answers at once
 * for bad input or already granted permissions. Otherwise it asks a `BasePermissionActivity` to
 * request them and forwards that result.
 */
package com.baidu.lbs.xinlingshou.web;

import android.content.Context;

import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.Arrays;

import me.ele.econtainerx.layer.adapter.IEnvAdapter;

public class EnvAdapter implements IEnvAdapter {

    private static final int PERMISSION_REQUEST_CODE = 10087;

    @Override
    public void runWithPermission(
            Context context,
            final String[] permissions,
            final PermissionActivityCallBack permissionActivityCallBack
    ) {
        // A null context or a null or empty array gets two empty lists and false, and nothing is
        // requested.
        if (context == null || permissions == null || permissions.length == 0) {
            if (permissionActivityCallBack != null) {
                permissionActivityCallBack.onPermissionCallBack(new ArrayList<String>(), new ArrayList<String>(), false);
            }
            return;
        }

        // 1. 判断是否已经授权权限
        if (PermissionCompat.isGranted(context, permissions) ) {
            // The callback is optional, so each branch null-checks it before reporting.
            if (permissionActivityCallBack != null) {
                permissionActivityCallBack.onPermissionCallBack(Arrays.asList(permissions), new ArrayList<String>(), true);
            }
            return;
        }

        // 2. 申请权限
        if (context instanceof BasePermissionActivity) {
            ((BasePermissionActivity) context).requestPermissionsWithCallback(PERMISSION_REQUEST_CODE, permissions, new BasePermissionActivity.EContainerXPermissionCallback() {
                // The whole array is reported as granted, with no per-permission split.
                @Override
                public void onGranted() {
                    if (permissionActivityCallBack != null) {
                        permissionActivityCallBack.onPermissionCallBack(Arrays.asList(permissions), new ArrayList<String>(), true);
                    }
                }

                // Every requested permission is reported as denied, even ones that may already
                // have been granted.
                @Override
                public void onDenied() {
                    if (permissionActivityCallBack != null) {
                        permissionActivityCallBack.onPermissionCallBack(new ArrayList<String>(), Arrays.asList(permissions), false);
                    }
                }
            });
        } else {
            // Any other context cannot make the request, so all permissions are reported as
            // denied.
            if (permissionActivityCallBack != null) {
                permissionActivityCallBack.onPermissionCallBack(new ArrayList<String>(), Arrays.asList(permissions), false);
            }
        }
    }

    @Override
    public String getAppName() {
        // The same fixed name is returned on every call, whatever the context.
        return "LINGSHOU";
    }
}
