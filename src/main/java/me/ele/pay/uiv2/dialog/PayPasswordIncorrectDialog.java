/*
 * Tells the user that the password was wrong and turns their choice into a pay event. 重新输入 asks
 * for the password again. The second button depends on resetLink: 忘记密码 leads toward a reset, and
 * 取消 stops the payment. Cancelling the alert only marks the payment cancelled.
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

public class PayPasswordIncorrectDialog implements DialogInterface.OnCancelListener {

    /**
     * When set and supporting a method's key, the call goes to this hook and the method body is
     * skipped.
     */
    private transient static IpChange $ipChange;

    /**
     * Used only to build the alert.
     */
    private Context context;

    public PayPasswordIncorrectDialog(Context context) {
        this.context = context;
    }

    public void show(String messageText, final String resetLink) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "494901981")) {
            $ipChange.ipc$dispatch("494901981", new Object[]{this, messageText, resetLink});
            return;
        }

        // The cancel listener is the dialog itself, so back or an outside touch reaches onCancel
        // rather than any button handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("密码错误").setMessage(messageText).setOnCancelListener(
            this).setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "22505541")) {
                    $ipChange.ipc$dispatch("22505541", new Object[]{this, dialog, which});
                    return;
                }
                // 重新输入密码
                PayTracker.trackEvent("1482");
                // The link is attached even when it is null. Unlike 取消, this choice does not stop
                // the payment.
                PayEvents.add(PayEvent.Type.NEED_ENTER_PASSWORD, resetLink);
            }
        });
        // The check is against null only, so an empty link still shows 忘记密码.
        if (resetLink != null) {
            builder.setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1993444998")) {
                        $ipChange.ipc$dispatch("1993444998", new Object[]{this, dialog, which});
                        return;
                    }
                    // 忘记密码
                    PayTracker.trackEvent("1481");
                    // Only an event is added here; the payment is not stopped, unlike in the 取消
                    // branch.
                    PayEvents.add(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-330582841")) {
                        $ipChange.ipc$dispatch("-330582841", new Object[]{this, dialog, which});
                        return;
                    }
                    // 取消
                    PayTracker.trackEvent("1483");
                    // The only path in this dialog that stops the payment directly.
                    PayEvents.stopPay();
                }
            });
        }
        // The builder creates and shows the alert; no reference is kept.
        builder.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2104821255")) {
            $ipChange.ipc$dispatch("-2104821255", new Object[]{this, dialog});
            return;
        }
        PayEvents.setPayCancelled();
    }
}
