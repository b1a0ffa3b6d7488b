/*
 * Drives the pay confirm button. Three states map to the button's enabled flag and its label, and
 * every click is forwarded to the single registered listener. setOnConfirmListener must be called
 * before the button can be clicked, because onClick calls the listener directly.
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.baidu.lbs.xinlingshou.R;

public class PayConfirmController extends BaseViewController implements View.OnClickListener {

    public enum Status {
        READY,      // 可用状态
        PAYING,     // 支付中
        DISABLED    // 禁用，不能点击
    }

    protected Button payConfirm;

    private String confirmText;

    private String payingText;

    private OnConfirmListener confirmListener;

    public PayConfirmController(Context context, View rootView) {
        super(context);

        // Both labels are read from resources once, so setStatus only swaps strings.
        payingText = context.getString(R.string.pay_paying);
        confirmText = context.getString(R.string.pay_confirm);

        payConfirm = (Button) rootView.findViewById(R.id.pay_confirm);
        payConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        confirmListener.onConfirm();
    }

    /**
     * READY enables the button with the confirm label. DISABLED keeps the confirm label but
     * disables the button. PAYING disables the button and shows the paying label.
     */
    public void setStatus(Status status) {
        switch (status) {
            case READY:
                payConfirm.setEnabled(true);
                payConfirm.setText(confirmText);
                break;
            case DISABLED:
                payConfirm.setEnabled(false);
                payConfirm.setText(confirmText);
                break;
            case PAYING:
                payConfirm.setEnabled(false);
                payConfirm.setText(payingText);
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
