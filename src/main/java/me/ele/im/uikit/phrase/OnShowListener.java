package me.ele.im.uikit.phrase;

import android.content.DialogInterface;


/**
 * Told of on show events.
 */
public interface OnShowListener {
    void onShow(DialogInterface dialog);
}
