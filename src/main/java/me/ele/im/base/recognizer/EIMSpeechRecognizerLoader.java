package me.ele.im.base.recognizer;

/**
 * Supplied by the host app: fetches the speech recognizer data from its server and hands the answer on.
 */
public interface EIMSpeechRecognizerLoader {
    void load(String voiceUrl, RequestRecognizerBody requestBody, EIMSpeechRecognizerCallBack callBack);
}
