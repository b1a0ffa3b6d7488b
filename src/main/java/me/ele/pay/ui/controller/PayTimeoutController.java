/*
 * Drives the pay_timeout text view found inside the given view: setVisible shows it or removes it
 * from layout, setCountdown prints a remaining time in milliseconds through
 * TimeUtil.getDigitTimeDuration, and setFailed and setTimeout both replace it with the placeholder
 * "--:--".
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.ui.util.TimeUtil;

public class PayTimeoutController extends BaseViewController {
    protected TextView payTimeout;

    public PayTimeoutController(Context context, View view) {
        super(context);
        payTimeout = view.findViewById(R.id.pay_timeout);
    }

    public void setVisible(boolean visible) {
        payTimeout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFailed() {
        payTimeout.setText("--:--");
    }

    public void setTimeout() {
        payTimeout.setText("--:--");
    }

    public void setCountdown(long timeRemaining) {
        payTimeout.setText(TimeUtil.getDigitTimeDuration(timeRemaining));
    }
}
