package me.ele.im.uikit.phrase;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface OnEditPhraseListener {
    void onEditPhrase();
}
