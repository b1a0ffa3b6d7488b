/*
 * Shows an error alert with the given title and message and a single 确定 button, and reports the
 * end of the payment to the result listener when that button is pressed. The alert is built and
 * shown in one chain, and no reference to it is kept.
 */
package me.ele.pay.uiv2.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.biz.BizPayResultListener;

public class PayErrorDialog {

    /**
     * When set and supporting a method's key, the call goes to this hook and the method body is
     * skipped.
     */
    private transient static IpChange $ipChange;
    /**
     * May be null; the button then only closes the alert.
     */
    private BizPayResultListener resultListener;

    public PayErrorDialog(BizPayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void show(Context context, String title, String message) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-188782863")) {
            $ipChange.ipc$dispatch("-188782863", new Object[]{this, context, title, message});
            return;
        }
        // Needs a context that can show a window, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The alert is built non-cancelable, so back and outside touches do not close it; the
        // button is the only way out.
        builder.setTitle(title).setMessage(message).setNegativeButton("确定",
                                                                    new DialogInterface.OnClickListener() {

                                                                        private transient IpChange $ipChange;

                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1708444029")) {
                                                                                $ipChange.ipc$dispatch("-1708444029", new Object[]{this, dialog, which});
                                                                                return;
                                                                            }
                                                                            // onAbort is the only result reported, whatever the
                                                                            // title or message said.
                                                                            if (resultListener != null) {
                                                                                resultListener.onAbort();
                                                                            }
                                                                        }
                                                                    }).setCancelable(false).create().show();
    }
}
