package me.ele.im.uikit.phrase;

import android.content.DialogInterface;


/**
 * Told of on dismiss events.
 */
public interface OnDismissListener {
    void onDismiss(DialogInterface dialog);
}
