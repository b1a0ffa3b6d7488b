package me.ele.im.base.recognizer;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMSpeechRecognizerCallBack {
    void onSuccess(String speechToText);

    void onFail(int i, String str);
}
