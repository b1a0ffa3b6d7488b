/*
 * Extends the payment library's PayActivity so that a successful payment returns RESULT_OK to the
 * launching screen and closes it. The other callbacks cover payment failure, the start, success
 * and failure of the order query, and the start, success and failure of the transaction. Each one
 * forwards to $ipChange only when the instant runtime reports a patch for its id, and otherwise
 * does nothing here. On those paths this class neither finishes nor sets a result.
 */
package com.baidu.lbs.xinlingshou.business.common.other;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayMethod;
import me.ele.pay.ui.PayActivity;

public class ELEPayActivity extends PayActivity {
    private static transient IpChange $ipChange;

    @Override
    public void onPaySuccess(PayMethod payMethod) {
        if (AndroidInstantRuntime.support($ipChange, "-1491654296")) {
            $ipChange.ipc$dispatch("-1491654296", new Object[]{this, payMethod});
            return;
        }
        // The result is set before finish so that the caller's onActivityResult receives
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPayFailed(String paymethod, String reason) {
        if (AndroidInstantRuntime.support($ipChange, "-163501487")) {
            $ipChange.ipc$dispatch("-163501487", new Object[]{this, paymethod, reason});
        }
    }

    @Override
    public void onQueryOrderSuccess(IOrderResult orderResult) {
        if (AndroidInstantRuntime.support($ipChange, "-332896603")) {
            $ipChange.ipc$dispatch("-332896603", new Object[]{this, orderResult});
        }
    }

    @Override
    public void onQueryOrderFailure(String status, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1486079950")) {
            $ipChange.ipc$dispatch("-1486079950", new Object[]{this, status, errMsg});
        }
    }

    @Override
    public void onStartQueryOrder() {
        if (AndroidInstantRuntime.support($ipChange, "-1008053062")) {
            $ipChange.ipc$dispatch("-1008053062", new Object[]{this});
        }
    }

    @Override
    public void onStartTransact() {
        if (AndroidInstantRuntime.support($ipChange, "-656315530")) {
            $ipChange.ipc$dispatch("-656315530", new Object[]{this});
        }
    }

    @Override
    public void onTransactSuccess() {
        if (AndroidInstantRuntime.support($ipChange, "-711690039")) {
            $ipChange.ipc$dispatch("-711690039", new Object[]{this});
        }
    }

    @Override
    public void onTransactFailure(String msg, String token) {
        if (AndroidInstantRuntime.support($ipChange, "1294381558")) {
            $ipChange.ipc$dispatch("1294381558", new Object[]{this, msg, token});
        }
    }
}
