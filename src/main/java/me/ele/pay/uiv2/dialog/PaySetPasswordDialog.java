/*
 * Asks the user to set a payment password, which the message says balance payment needs. 去设置 stops
 * the payment and opens the web page at targetUrl. 继续支付 records that no password will be set and
 * then stops the payment. Cancelling the alert only marks the payment cancelled.
 */
package me.ele.pay.uiv2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayTracker;

public class PaySetPasswordDialog implements DialogInterface.OnCancelListener {

    /**
     * When set and supporting a method's key, the call goes to this hook and the method body is
     * skipped.
     */
    private transient static IpChange $ipChange;

    private Context context;

    public PaySetPasswordDialog(Context context) {
        this.context = context;
    }

    public void show(final String targetUrl) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-210206880")) {
            $ipChange.ipc$dispatch("-210206880", new Object[]{this, targetUrl});
            return;
        }

        new AlertDialog.Builder(context).setTitle("请设置支付密码").setMessage("未设置支付密码无法使用账户余额支付").setOnCancelListener(
            this).setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1045964519")) {
                    $ipChange.ipc$dispatch("-1045964519", new Object[]{this, dialog, which});
                    return;
                }

                // The payment is stopped before the web page is launched, and the tracking event
                // is sent last.
                PayEvents.stopPay();

                // The URL goes in the "url" extra of the same web action that the confirm dialog
                // uses for its forget-password link.
                context.startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", targetUrl));

                PayTracker.trackEvent("1480");
            }
        }).setNegativeButton("继续支付", new DialogInterface.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1278063320")) {
                    $ipChange.ipc$dispatch("1278063320", new Object[]{this, dialog, which});
                    return;
                }

                // 不设置密码
                PayEvents.add(PayEvent.Type.WONT_SET_PASSWORD);

                // WONT_SET_PASSWORD is added first and the payment is stopped after it, so both
                // buttons end with the payment stopped.
                PayEvents.stopPay();
                PayTracker.trackEvent("1479");
            }
        }).show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1786196660")) {
            $ipChange.ipc$dispatch("-1786196660", new Object[]{this, dialog});
            return;
        }

        // No event is added and the payment is not stopped here, unlike with either button.
        PayEvents.setPayCancelled();
    }
}
