package me.ele.im.base.recognizer;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMSpeechRecognizerLoader {
    void load(String arg0, RequestRecognizerBody arg1, EIMSpeechRecognizerCallBack arg2);
}
