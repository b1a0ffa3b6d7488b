package me.ele.im.uikit.internal;

import android.content.Intent;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface ActivityResultDelegate {
    void startActivityForResult(Intent arg0, int arg1);
}
