package me.ele.pay;

import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.PasswordIncorrectMessage;
import me.ele.pay.model.PayBizCommonError;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;

/** What a cashier screen is told as a payment goes along; PayEvent calls one method per event. */
public interface PayCallback {
    void onQueryOrderSucceed(IOrderResult orderResult);

    void onQueryOrderFailed(PayError payError);

    void onTransactSucceed(IPayInfo[] payInfos);

    void onTransactFailure(PayError payError);

    void onTransactCancelled();

    void onSucceed(PayMethod payMethod);

    void onCancelled();

    void onFailed(PayError payError);

    void toSetPassword(String url);

    void wontSetPassword();

    void enterPassword(String transactionSecurityMarketingSchema);

    void resetPassword(String url);

    void wontResetPassword();

    void retryPassword(PasswordIncorrectMessage passwordIncorrectMessage);

    void onPasswordLocked(PasswordIncorrectMessage passwordIncorrectMessage);

    void showProgressDialog();

    void hideProgressDialog();

    void commonPayBizError(PayBizCommonError payBizCommonError);
}
