package me.ele.im.uikit;

/**
 * Receives the leave info phone result or action.
 */
public interface EIMLeaveInfoPhoneCallback {
    void onSuccess(String currentPhone, String phoneMockTitle);

    void onFail(int code, String errorCode, String errorMessage);
}
