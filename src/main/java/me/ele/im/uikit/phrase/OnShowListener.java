package me.ele.im.uikit.phrase;

import android.content.DialogInterface;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface OnShowListener {
    void onShow(DialogInterface dialog);
}
