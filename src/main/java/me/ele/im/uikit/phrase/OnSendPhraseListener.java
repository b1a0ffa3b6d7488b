package me.ele.im.uikit.phrase;

/**
 * Told of on send phrase events.
 */
public interface OnSendPhraseListener {
    void onSendPhrase(String phrase, int position);
}
