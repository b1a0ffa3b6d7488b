/*
 * Tracks one special permission for an Activity together with its request code. isGranted checks
 * the permission through PermissionCompat on every call and treats only 0,
 * PackageManager.PERMISSION_GRANTED, as granted. onActivityResult changes no state and returns
 * this, so a caller can chain isGranted after it to learn the outcome.
 */
package com.valravel.ebai.permission.handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.permission.PermissionCompat;

/**
 * 特殊权限的申请处理
 */
public class SpecialPermissionRequestHandler {
    private static transient IpChange $ipChange;
    private final int mRequestCode;
    private final Activity mActivity;
    private String mSpecialPermission;
    public SpecialPermissionRequestHandler(Activity activity, int requestCode, String specialPermission) {
        this.mRequestCode = requestCode;
        this.mActivity = activity;
        this.mSpecialPermission = specialPermission;
    }

    /**
     * requestCode
     */
    public int requestCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1499472462")){
            return (int) change.ipc$dispatch("1499472462", new Object[]{this});
        }

        return mRequestCode;
    }

    public boolean isGranted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "293502378")){
            return (boolean) change.ipc$dispatch("293502378", new Object[]{this});
        }

        // Any other code, such as -1 for denied, gives false.
        return PermissionCompat.checkPermission(mActivity, mSpecialPermission) == 0;
    }

    public SpecialPermissionRequestHandler onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1756719634")){
            return (SpecialPermissionRequestHandler) change.ipc$dispatch("-1756719634", new Object[]{this, requestCode, resultCode, data});
        }

        // Unlike RequestHandler and AlertHandler, a mismatched request code throws nothing here;
        // the handler is returned either way.
        if (requestCode == mRequestCode) {
            TextUtils.isEmpty(mSpecialPermission);
        }
        return this;
    }
}
