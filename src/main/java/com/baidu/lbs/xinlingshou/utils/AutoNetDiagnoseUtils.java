/*
 * Counts failed network requests and, at the third failure since the last reset, shows one dialog
 * that offers a diagnosis screen or can be closed. The failure count and the shown flag are static
 * state, changed under the class lock by reSet and onRequestFail, and changed directly by the
 * dialog's button handlers. The dialog itself is kept in a static field, rebuilt whenever the
 * context changes, and cleared when its owning Activity is destroyed.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseActivity;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

import me.ele.napos.utils.app.AbsLifecycleCallback;

/**
 * 自动网络诊断工具类
 *
 */
public class AutoNetDiagnoseUtils {

    private static final int FAIL_THRESHOLD = 3; // 请求失败次数达到3次调网络诊断
    private static volatile int requestFailCount = 0; // 请求失败次数
    private static volatile boolean diagnoseShown = false; // 是否展示网络诊断提示
    private static NiceDialog dialog;

    /**
     * 可在onCreate中重置网络诊断相关状态信息
     */
    public synchronized static void reSet() {
        requestFailCount = 0;
        diagnoseShown = false;
        dialog = null;
    }

    /**
     * 在onRequestFailure中调用,请求失败及进行网络诊断
     */
    public synchronized static void onRequestFail(final Context context, int diagnoseType) {
        requestFailCount++;
        // Example: failures 1 and 2 do nothing, failure 3 shows the dialog, and failures 4, 5 and
        // on only raise the count until a dialog button or reSet clears the flag; the buttons also
        // zero the count, so three more failures are needed.
        if (!diagnoseShown && requestFailCount >= FAIL_THRESHOLD) {
            diagnoseShown = true;
            showDiagnoseDialog(context, diagnoseType);
        }
    }

    /**
     * 网络诊断提示弹窗
     */
    public static void showDiagnoseDialog(final Context context, final int diagnoseType) {
        // The dialog is rebuilt when the context changes, so it is never shown on an earlier
        // Activity. The static field holds that context until reSet or until that Activity is destroyed.
        if (dialog == null || dialog.getContext() != context) {
            View root = View.inflate(context, R.layout.dialog_net_diagnose, null);
            TextView tvDiagnose = root.findViewById(R.id.tv_diagnose);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tvDiagnose.setTypeface(typeface);
            tvDiagnose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Zeroing both fields before leaving lets a later run of three failures show
                    // the dialog again.
                    diagnoseShown = false;
                    requestFailCount = 0;
                    Intent intent = new Intent(context, QuickDiagnoseActivity.class);
                    intent.putExtra("diagnoseType", diagnoseType);
                    context.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diagnoseShown = false;
                    requestFailCount = 0;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            ViewHolder holder = new ViewHolder(root);
            // setCancelable(false) leaves the two buttons as the only way to dismiss it, so apart
            // from reSet they are the only place diagnoseShown is cleared.
            dialog = NiceDialog.newDialog(context)
                    .setContentHolder(holder)
                    .setCancelable(false)
                    .setContentBackgroundResource(2131100582)
                    .setPadding(0, 0, 0, 0)
                    .setMargin(DisplayUtils.dip2px(52), 0, DisplayUtils.dip2px(52), 0)
                    .setGravity(Gravity.CENTER)
                    .create();
            // A non-Activity context registers no callback, so its dialog stays in the static
            // field until reSet or another context replaces it.
            if (context instanceof Activity) {
                final Activity owner = (Activity) context;
                owner.getApplication().registerActivityLifecycleCallbacks(new AbsLifecycleCallback() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // The callback unregisters itself on the owner's destruction and clears
                        // the dialog only if it still belongs to that owner, so a dialog built
                        // later for another Activity survives.
                        if (activity == owner) {
                            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                            synchronized (AutoNetDiagnoseUtils.class) {
                                if (dialog != null && dialog.getContext() == owner) {
                                    dialog = null;
                                }
                            }
                        }
                    }
                });
            }
        }
        // Runs for a reused dialog as well, and the isShowing check avoids showing one that is
        // already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
