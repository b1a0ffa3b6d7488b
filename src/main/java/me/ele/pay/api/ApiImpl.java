/*
 * Runs a merged-cashier payment over HTTP and publishes each step's outcome as PayEvents. A normal
 * sequence is setPayEntry, then queryOrder or restoreQueryOrderResult to fill orderResult, then
 * checkPassword and/or transact. Fields carry state between these calls: orderResult is needed by
 * transact, checkPassword and the locked-password message; payments and passwordRequired are set
 * by the public entry points; token comes from the token call or a retry response and is used to
 * encrypt the password. After a successful transact, native payments are settled directly, and the
 * first non-native payment is handed to a third-party flow.
 */
package me.ele.pay.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.ITransactResult;
import me.ele.pay.model.PasswordIncorrectMessage;
import me.ele.pay.model.PayBizCommonError;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayThirdParty;
import me.ele.pay.model.Payment;
import me.ele.pay.model.order.OrderRequest;
import me.ele.pay.model.order.OrderResult;
import me.ele.pay.model.token.TokenRequest;
import me.ele.pay.model.token.TokenResult;
import me.ele.pay.model.transact.TransactRequest;
import me.ele.pay.model.transact.TransactResult;
import me.ele.pay.thirdparty.ElemePayApi;
import me.ele.pay.util.ApiCall;
import me.ele.pay.util.EncryptionUtil;

import okhttp3.HttpUrl;

public class ApiImpl implements Api {

    private static final String GET_PAY_TOKEN_PATH = "/v3/getPayToken";
    private static final String QUERY_MERGE_CASHIER_PATH = "/v2/querymergecashier";
    private static final String MERGE_PAY_PATH = "/v3/mergepay";

    private static final String CODE_RETRY_WITH_TOKEN = "001710";
    private static final String CODE_SET_PASSWORD_REQUIRED = "001709";
    private static final String CODE_PASSWORD_FORGOT = "001708";
    /**
     * These six codes are handled alike: one PAY_BIZ_COMMON_ERROR event carries the code, the
     * pay-result message and the description.
     */
    private static final String CODE_BIZ_ERROR_1 = "006201";
    private static final String CODE_BIZ_ERROR_2 = "006202";
    private static final String CODE_BIZ_ERROR_3 = "006203";
    private static final String CODE_BIZ_ERROR_4 = "006204";
    private static final String CODE_BIZ_ERROR_5 = "006205";
    private static final String CODE_BIZ_ERROR_6 = "006206";

    /**
     * Used to build every request, so it must be set before queryOrder or checkPassword.
     */
    private PayEntry payEntry;
    private OrderResult orderResult;
    private TokenResult tokenResult;
    private List<Payment> payments;
    /**
     * True only after checkPassword and false after transact(List); it decides whether transact
     * sends an encrypted password.
     */
    private boolean passwordRequired;
    /**
     * Replaced by each successful token call or retry response; getEncryptedPassword uses the
     * latest value.
     */
    private String token;

    @Override
    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    @Override
    public void queryOrder() {
        PayEvents.add(PayEvent.Type.SHOW_PROGRESS);
        PayManager.unlock();
        new ApiCall<OrderResult>(QUERY_MERGE_CASHIER_PATH, new OrderRequest(payEntry)) {

            @Override
            public void onSuccess(OrderResult result) {
                // On success the progress indicator is not hidden here, unlike the other branches;
                // it stays up for QUERY_ORDER_SUCCESS listeners.
                if (result.isPizzaSuccess()) {
                    // Cached for the later transact, checkPassword and onPasswordLocked calls.
                    orderResult = result;
                    trackSuccess();
                    PayEvents.add(PayEvent.Type.QUERY_ORDER_SUCCESS, result);
                } else {
                    PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                    callOnFailure(result.getResultCode(), result.getResultDesc());
                }
            }

            @Override
            public void onFailure(final String code, final String msg) {
                PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                // A failed order query only publishes QUERY_ORDER_FAILED and does not call
                // setPayFailed, unlike a failed transact.
                PayEvents.add(PayEvent.Type.QUERY_ORDER_FAILED, new PayError() {
                    @Override
                    public String getErrCode() {
                        return code;
                    }

                    @Override
                    public String getErrMsg() {
                        return msg;
                    }
                });
            }

        }.post();
    }

    @Override
    public void transact() {
        // Each guard returns silently: no progress is shown and no event is published.
        if (orderResult == null) {
            return;
        }
        if (payments == null) {
            return;
        }
        if (payments.isEmpty()) {
            return;
        }

        PayEvents.add(PayEvent.Type.SHOW_PROGRESS);

        // TransactRequest is used as a raw Map so that "ext" can be added; the password field is
        // null unless passwordRequired is set and a password was entered.
        Map payload = new TransactRequest(payEntry, payments, orderResult, getEncryptedPassword());
        Map<String, String> ext = new HashMap<>();
        ext.put("weixinAppId", PayManager.wechatAppId);
        ext.put("qqAppId", PayManager.qqPayAppId);
        payload.put("ext", ext);
        new ApiCall<TransactResult>(MERGE_PAY_PATH, payload) {
            @Override
            public void onSuccess(final TransactResult result) {
                // Progress is hidden first, on every response, before the outcome is sorted out.
                PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                if (!result.isPizzaSuccess()) {
                    final int restAttempts = result.getRestAttempts();
                    switch (result.getResultCode()) {
                        // The response carries a fresh token, which is stored so the next transact
                        // encrypts with it. restAttempts then picks the event: 0 locks, -1 gives
                        // the plain message, and 2 gives the message with the count 2.
                        case CODE_RETRY_WITH_TOKEN:
                            ApiImpl.this.token = result.getToken();
                            onPasswordIncorrect(restAttempts, buildRedirectUrl(result.getSetUrl(), "forget"));
                            return;
                        case CODE_PASSWORD_FORGOT:
                            // The remaining lock time is passed to PayManager before the locked
                            // event is published.
                            PayManager.setUnlockTimeout(result.getPaymentPwdLockRemainTime());
                            onPasswordLocked(buildRedirectUrl(result.getSetUrl(), "forget"));
                            return;
                        case CODE_BIZ_ERROR_1:
                        case CODE_BIZ_ERROR_2:
                        case CODE_BIZ_ERROR_3:
                        case CODE_BIZ_ERROR_4:
                        case CODE_BIZ_ERROR_5:
                        case CODE_BIZ_ERROR_6:
                            PayEvents.add(PayEvent.Type.PAY_BIZ_COMMON_ERROR, new PayBizCommonError(result.getResultCode(), result.getPayResultMsg(), result.getResultDesc()));
                            return;
                    }
                    // Any failing code not listed above ends up here.
                    callOnFailure(result.getResultCode(), result.getResultDesc());
                } else {
                    // The order matters: TRANSACT_SUCCESS is published first, then native payments
                    // are settled, then the first non-native payment is started.
                    PayEvents.add(PayEvent.Type.TRANSACT_SUCCESS, result.getPaymentTransList());
                    trackSuccess();
                    settlePayments(result);
                    processNonNativePay(result, result.getPaymentTransList());
                }
            }

            @Override
            public void onFailure(String code, final String msg) {
                PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                // A transport failure publishes both TRANSACT_FAIL and the final setPayFailed,
                // with the same code and message.
                PayEvents.add(PayEvent.Type.TRANSACT_FAIL, new PayError() {
                    @Override
                    public String getErrCode() {
                        return code;
                    }

                    @Override
                    public String getErrMsg() {
                        return msg;
                    }
                });
                PayEvents.setPayFailed(new PayError() {
                    @Override
                    public String getErrCode() {
                        return code;
                    }

                    @Override
                    public String getErrMsg() {
                        return msg;
                    }
                });
            }
        }.post();
    }

    @Override
    public void transact(List<Payment> payments) {
        this.payments = payments;
        // With this false, getEncryptedPassword returns null, so no password is sent.
        this.passwordRequired = false;
        transact();
    }

    @Override
    public void checkPassword(List<Payment> payments) {
        this.payments = payments;
        this.passwordRequired = true;
        // A cached token result is used once and then cleared, so no network call is made; this
        // path sends the "set" redirect type, while the network path below sends "forget".
        if (tokenResult != null) {
            token = tokenResult.getToken();
            PayEvents.add(PayEvent.Type.NEED_ENTER_PASSWORD, buildRedirectUrl(tokenResult.getSetUrl(), "set"));
            tokenResult = null;
        } else {
            PayEvents.add(PayEvent.Type.SHOW_PROGRESS);
            // This needs orderResult to be non-null for the payer ids, so queryOrder must have
            // succeeded first.
            TokenRequest payload = new TokenRequest(payEntry.getMerchantId(), payEntry.getMerchantOrderId(),
                    orderResult.getPayerCustomerId(), orderResult.getPayerBelongId());
            // Unlike the order and pay requests, this one is sent with get() rather than post().
            new ApiCall<TokenResult>(GET_PAY_TOKEN_PATH, payload) {
                @Override
                public void onSuccess(TokenResult result) {
                    PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                    if (!result.isPizzaSuccess()) {
                        switch (result.getResultCode()) {
                            case CODE_PASSWORD_FORGOT:
                                PayManager.setUnlockTimeout(result.getPaymentPwdLockRemainTime());
                                onPasswordLocked(buildRedirectUrl(result.getSetUrl(), "forget"));
                                break;
                            case CODE_SET_PASSWORD_REQUIRED:
                                PayEvents.add(PayEvent.Type.NEED_SET_PASSWORD, buildRedirectUrl(result.getSetUrl(), "set"));
                                break;
                            default:
                                callOnFailure(result.getResultCode(), result.getResultDesc());
                        }
                    } else {
                        // The saved token is the one a later transact uses to encrypt the entered
                        // password.
                        token = result.getToken();
                        PayEvents.add(PayEvent.Type.NEED_ENTER_PASSWORD, buildRedirectUrl(result.getSetUrl(), "forget"));
                        trackSuccess();
                    }
                }

                @Override
                public void onFailure(String code, final String msg) {
                    PayEvents.add(PayEvent.Type.HIDE_PROGRESS);
                    PayEvents.setPayFailed(new PayError() {
                        @Override
                        public String getErrCode() {
                            return code;
                        }

                        @Override
                        public String getErrMsg() {
                            return msg;
                        }
                    });
                }
            }.get();
        }
    }

    /**
     * Gets the password from the ElemePayApi singleton and encrypts it with the current token; it
     * returns null when no password is required or none was entered.
     */
    private String getEncryptedPassword() {
        String password = ElemePayApi.getInstance().getPassword();
        if (passwordRequired && password != null) {
            return EncryptionUtil.encryptPassword(password, token);
        }
        return null;
    }

    /**
     * Only native methods are checked. If the overall status is not SUCCESS, the first native
     * payment fails with "10001" and the loop stops; otherwise setPaySucceed is called once for
     * each native payment. A null list does nothing.
     */
    private void settlePayments(final ITransactResult result) {
        if (payments == null) {
            return;
        }
        for (Payment payment : payments) {
            if (payment.getPayMethod().isNativePay()) {
                if (result.getPayStatus() != IPayInfo.PayStatus.SUCCESS) {
                    PayEvents.setPayFailed(new PayError() {
                        @Override
                        public String getErrCode() {
                            return "10001";
                        }

                        @Override
                        public String getErrMsg() {
                            return result.getPayResultMsg();
                        }
                    });
                    return;
                }
                PayEvents.setPaySucceed(payment.getPayMethod());
            }
        }
    }

    /**
     * Only the first non-native entry is handled, and the rest are ignored; if every entry is
     * native, nothing is published.
     */
    private static void processNonNativePay(final ITransactResult result, IPayInfo[] infos) {
        for (final IPayInfo info : infos) {
            if (!info.getPayMethod().isNativePay()) {
                handlePayInfo(result, info);
                return;
            }
        }
    }

    private static void handlePayInfo(final ITransactResult result, IPayInfo info) {
        // The stored password is cleared whatever the status is.
        ElemePayApi.getInstance().setPassword(null);
        Map payUrls = result.getPayUrls();
        Map payData = result.getPayData();
        switch (result.getPayStatus()) {
            case SUCCESS:
                PayEvents.setPaySucceed(info.getPayMethod());
                return;
            case NOT_PAY:
                // NOT_PAY with neither map present fails with "10002". Otherwise the entries keyed
                // by the method's name are passed on, and a missing key becomes the string "null"
                // through String.valueOf.
                if (payUrls == null && payData == null) {
                    PayEvents.setPayFailed(new PayError() {
                        @Override
                        public String getErrCode() {
                            return "10002";
                        }

                        @Override
                        public String getErrMsg() {
                            return result.getPayResultMsg();
                        }
                    });
                    return;
                }
                PayEvents.payThirdParty(new PayThirdParty(info.getPayMethod(),
                        payUrls == null ? null : String.valueOf(payUrls.get(info.getPayMethod().name())),
                        payData == null ? null : String.valueOf(payData.get(info.getPayMethod().name()))));
                return;
            // FAILURE reports "10003"; any status not named in this switch publishes nothing.
            case FAILURE:
                PayEvents.setPayFailed(new PayError() {
                    @Override
                    public String getErrCode() {
                        return "10003";
                    }

                    @Override
                    public String getErrMsg() {
                        return result.getPayResultMsg();
                    }
                });
        }
    }

    /**
     * Clears the stored password and publishes a fixed message with the reset link and
     * orderResult.isBalancePaid(), so orderResult must be non-null here.
     */
    private void onPasswordLocked(final String resetLink) {
        ElemePayApi.getInstance().setPassword(null);
        PayEvents.add(PayEvent.Type.PASSWORD_LOCKED, new PasswordIncorrectMessage("您的账户余额支付功能暂时被锁定。重置密码后可立即解锁，是否去重置？", resetLink, orderResult.isBalancePaid()));
    }

    private void onPasswordIncorrect(final int restAttempts, final String resetLink) {
        // Zero attempts left is treated as a lock, and -1 means the server gave no count, so the
        // message shows no number.
        if (restAttempts == 0) {
            onPasswordLocked(resetLink);
            return;
        }
        String msg;
        if (restAttempts == -1) {
            msg = "密码输入错误";
        } else {
            msg = String.format("密码输入错误，还可以重试%d次。", restAttempts);
        }
        PayEvents.add(PayEvent.Type.RETRY_PASSWORD, new PasswordIncorrectMessage(msg, resetLink));
    }

    private String buildRedirectUrl(String url, String type) {
        // A null or empty URL gives a null link, which the password events carry as is.
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder
                .addQueryParameter("type", type)
                .addQueryParameter("from", "acme")
                .addQueryParameter("eleme_redirect", "http://pay_cancel/");
        return builder.toString();
    }

    @Override
    public void restoreQueryOrderResult(IOrderResult result) {
        // Only an OrderResult instance is reused without a network call; any other value,
        // including null (instanceof is false), starts a fresh queryOrder.
        if (result instanceof OrderResult) {
            orderResult = (OrderResult) result;
        } else {
            queryOrder();
        }
    }
}
