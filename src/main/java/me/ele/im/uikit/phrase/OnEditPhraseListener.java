package me.ele.im.uikit.phrase;

/**
 * Told of on edit phrase events.
 */
public interface OnEditPhraseListener {
    void onEditPhrase();
}
