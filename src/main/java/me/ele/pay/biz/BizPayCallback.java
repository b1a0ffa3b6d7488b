package me.ele.pay.biz;

/** How a payment started by the business ended; the arguments are code, message to show, debug text. */
public interface BizPayCallback {
    void onPaySuccess(String code, String displayMessage, String debugMessage);

    void onPayFailure(String errorId, String displayMessage, String debugMessage);

    void onPayAbort(String errorId, String displayMessage, String debugMessage);
}
