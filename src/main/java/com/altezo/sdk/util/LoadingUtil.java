/*
 * Keeps at most one blocking progress dialog in a shared static field. show first calls hide to
 * drop any dialog already held, then builds a new dialog on the given activity that the user can't
 * dismiss. hide dismisses it if it is showing and clears the reference, so each show needs a
 * matching hide.
 */
package com.altezo.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

/**
 * Loading工具类
 */
public class LoadingUtil {
    private static final String TAG = "MediaPicker.LoadingUtil";
    /**
     * Set to null by hide even when dismiss throws, so the next show always starts from a new
     * dialog.
     */
    private static ProgressDialog progressDialog;

    /**
     * 显示Loading弹窗
     *
     * @param activity Activity
     * @param msg      提示信息
     */
    public static void show(Activity activity, String msg) {
        Log.d(TAG, "show: 请求显示loading, msg=" + msg);

        // A finishing or destroyed activity can't host a dialog window; returning here also leaves
        // any earlier dialog untouched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "show: Activity无效，取消显示");
            return;
        }

        // 如果已经显示了，先隐藏
        hide();

        // 创建新的ProgressDialog
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        // With both flags false, back presses and outside taps can't close it; only hide does.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.d(TAG, "show: loading显示完成");
    }

    /**
     * 隐藏Loading弹窗
     */
    public static void hide() {
        Log.d(TAG, "hide: 请求隐藏loading");

        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d(TAG, "hide: loading已隐藏");
            } catch (Exception e) {
                Log.e(TAG, "hide: 隐藏异常", e);
            }
            progressDialog = null;
        }
    }
}
