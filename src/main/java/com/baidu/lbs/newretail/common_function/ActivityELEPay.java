/*
 * Payment screen built on the pay library's PayActivity that reacts only to a successful payment.
 * Every other transaction, query and failure callback has an empty body, so those events neither
 * set a result nor close the screen.
 */
package com.baidu.lbs.newretail.common_function;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.ele.pay.model.PayMethod;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.ui.PayActivity;

public class ActivityELEPay extends PayActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStartTransact() {

    }

    @Override
    public void onTransactSuccess() {

    }

    @Override
    public void onTransactFailure(String msg, String url) {

    }

    @Override
    public void onStartQueryOrder() {

    }

    @Override
    public void onQueryOrderSuccess(IOrderResult order) {

    }

    @Override
    public void onPaySuccess(PayMethod method) {
        if (PatchProxy.isSupport(new Object[]{method}, this, changeQuickRedirect, false, 1785, new Class[]{PayMethod.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{method}, this, changeQuickRedirect, false, 1785, new Class[]{PayMethod.class}, Void.TYPE);
        } else {
            // RESULT_OK is set before finish() so that the activity which started this one for a
            // result receives it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPayFailed(String msg, String url) {

    }

    @Override
    public void onQueryOrderFailure(String msg, String url) {

    }
}
