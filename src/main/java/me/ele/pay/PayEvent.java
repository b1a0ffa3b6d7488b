/*
 * Carries one payment event as a Type plus an untyped payload and delivers it to a PayCallback.
 * run hands the event to its Type constant, whose onEvent casts the payload to the class that
 * constant expects and calls the matching callback method. PAY_THIRDPARTY instead starts a
 * third-party payment through the method's API, using the activity from PayEvents. The payload
 * class must therefore match the Type chosen when the event was built.
 */
package me.ele.pay;

import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.PasswordIncorrectMessage;
import me.ele.pay.model.PayBizCommonError;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayThirdParty;

public class PayEvent {

    /**
     * Each constant here overrides onEvent, so none of them reaches the empty base version below.
     */
    public enum Type {
        SUCCEED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // A payload of another class throws ClassCastException here, while null passes the
                // cast and reaches the callback as null; the same holds for every cast in the
                // constants below.
                callback.onSucceed((PayMethod) event.data);
            }
        },
        NEED_SET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.toSetPassword((String) event.data);
            }
        },
        WONT_SET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // Six constants ignore the payload: this one, WONT_RESET_PASSWORD, SHOW_PROGRESS,
                // HIDE_PROGRESS, TRANSACT_CANCEL and PAY_CANCEL. The data-less constructor suits
                // them.
                callback.wontSetPassword();
            }
        },
        NEED_ENTER_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.enterPassword((String) event.data);
            }
        },
        NEED_RESET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.resetPassword((String) event.data);
            }
        },
        WONT_RESET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.wontResetPassword();
            }
        },
        SHOW_PROGRESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.showProgressDialog();
            }
        },
        HIDE_PROGRESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.hideProgressDialog();
            }
        },
        QUERY_ORDER_SUCCESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onQueryOrderSucceed((IOrderResult) event.data);
            }
        },
        QUERY_ORDER_FAILED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onQueryOrderFailed((PayError) event.data);
            }
        },
        RETRY_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.retryPassword((PasswordIncorrectMessage) event.data);
            }
        },
        PASSWORD_LOCKED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onPasswordLocked((PasswordIncorrectMessage) event.data);
            }
        },
        TRANSACT_SUCCESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // The null check gives the same result as casting null directly; a non-null
                // payload must be an IPayInfo array.
                callback.onTransactSucceed(event.data == null ? null : (IPayInfo[]) event.data);
            }
        },
        TRANSACT_FAIL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onTransactFailure((PayError) event.data);
            }
        }, TRANSACT_CANCEL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onTransactCancelled();
            }
        },
        PAY_FAIL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onFailed((PayError) event.data);
            }
        }, PAY_CANCEL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onCancelled();
            }
        },
        PAY_BIZ_COMMON_ERROR {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.commonPayBizError((PayBizCommonError) event.data);
            }
        },
        PAY_THIRDPARTY {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // This case never touches the callback, so it works with a null callback. The
                // payload, however, must be a non-null PayThirdParty whose method is set, or the
                // chained calls throw.
                PayThirdParty party = (PayThirdParty) event.data;
                // The arguments passed to pay are the activity from PayEvents and the payment
                // method's name(), then the payment URL and payment data taken from the payload.
                party.getMethod().getApi()
                        .pay(PayEvents.getActivity(), party.getMethod().name(), party.getPayUrl(), party.getPayData());
            }
        };

        /**
         * Default no-op for any constant that does not override it.
         */
        public void onEvent(PayCallback callback, PayEvent event) {
        }

    }

    private Object data;
    private Type type;

    /**
     * type must be non-null, since run dispatches through it without a check.
     */
    public PayEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public PayEvent(Type type) {
        // data stays null, so constants that cast the payload hand null to their callback.
        this.type = type;
    }

    public void run(PayCallback callback) {
        // Every constant except PAY_THIRDPARTY dereferences callback, so for those constants a
        // null callback throws.
        type.onEvent(callback, this);
    }

}
