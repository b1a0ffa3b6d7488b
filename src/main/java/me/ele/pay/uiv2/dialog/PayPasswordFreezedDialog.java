/*
 * Tells the user that the password for an account is locked and lets them leave or go reset it.
 * Without a reset link there is one button, 确定; with a link there are two, 取消 and 去重置. Either
 * button adds a pay event and then ends the payment through finishPayment, where leave decides
 * whether leaving aborts through the listener or stops the payment. Cancelling the alert by back
 * or an outside touch only marks the payment cancelled.
 */
package me.ele.pay.uiv2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayTracker;
import me.ele.pay.biz.BizPayResultListener;

public class PayPasswordFreezedDialog implements DialogInterface.OnCancelListener {

    /**
     * When set and supporting a method's key, the call goes to this hook and the method body is
     * skipped.
     */
    private transient static IpChange $ipChange;
    private Context context;
    private BizPayResultListener resultListener;

    public PayPasswordFreezedDialog(Context context, BizPayResultListener resultListener) {
        this.context = context;
        this.resultListener = resultListener;
    }

    public void show(String accountName, String errorMessage, final String resetLink, final boolean leave) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1591841899")) {
            $ipChange.ipc$dispatch("-1591841899", new Object[]{this, accountName, errorMessage, resetLink, leave});
            return;
        }

        // The title appends 被锁定 to accountName. The negative label depends on resetLink being
        // null, so an empty but non-null link still gets 取消 plus a reset button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(accountName + "被锁定").setMessage(
            errorMessage).setNegativeButton(resetLink == null ? "确定" : "取消", new DialogInterface.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-211260531")) {
                    $ipChange.ipc$dispatch("-211260531", new Object[]{this, dialog, which});
                    return;
                }
                // The event is added before the payment is finished. With leave true the
                // listener's onAbort runs; otherwise PayEvents.stopPay runs.
                PayEvents.add(PayEvent.Type.WONT_RESET_PASSWORD);
                finishPayment(leave);
                PayTracker.trackEvent("1484");
            }
        });
        if (resetLink != null) {
            builder.setPositiveButton("去重置", new DialogInterface.OnClickListener() {

                private transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1759678926")) {
                        $ipChange.ipc$dispatch("1759678926", new Object[]{this, dialog, which});
                        return;
                    }
                    // The link travels with the event. Choosing to reset always stops the payment
                    // and never calls onAbort.
                    PayEvents.add(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
                    finishPayment(false);
                    PayTracker.trackEvent("1485");
                }
            });
        }
        // The dialog itself is the cancel listener. Cancelling adds no event and skips
        // finishPayment; only setPayCancelled runs.
        builder.setOnCancelListener(this).create().show();
    }

    /**
     * abort true reports onAbort to the optional listener, and false calls PayEvents.stopPay. For
     * example, leave=false with 取消 adds WONT_RESET_PASSWORD and then stops the payment.
     */
    private void finishPayment(boolean abort) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "704389230")) {
            $ipChange.ipc$dispatch("704389230", new Object[]{this, abort});
            return;
        }
        if (abort) {
            if (resultListener != null) {
                resultListener.onAbort();
            }
        } else {
            PayEvents.stopPay();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "840183617")) {
            $ipChange.ipc$dispatch("840183617", new Object[]{this, dialog});
            return;
        }
        PayEvents.setPayCancelled();
    }
}
