package me.ele.im.base.recognizer;

/**
 * Receives the speech recognizer result or action.
 */
public interface EIMSpeechRecognizerCallBack {
    void onSuccess(String speechToText);

    void onFail(int errorCode, String errorInfo);
}
