package me.ele.im.uikit.internal;

/**
 * Told when a dialog over the chat screen shows and goes away.
 */
public interface DialogDelegate {
    void onDialogShow();

    void onDialogDismiss();
}
