package me.ele.im.uikit.phrase;

/**
 * Told of on send phrase events.
 */
public interface OnSendPhraseListener {
    void onSendPhrase(String arg0, int arg1);
}
