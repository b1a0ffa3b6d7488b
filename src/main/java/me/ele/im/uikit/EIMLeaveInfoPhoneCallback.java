package me.ele.im.uikit;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMLeaveInfoPhoneCallback {
    void onSuccess(String currentPhone, String phoneMockTitle);

    void onFail(int code, String errorCode, String errorMessage);
}
