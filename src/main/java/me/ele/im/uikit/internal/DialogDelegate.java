package me.ele.im.uikit.internal;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface DialogDelegate {
    void onDialogShow();

    void onDialogDismiss();
}
