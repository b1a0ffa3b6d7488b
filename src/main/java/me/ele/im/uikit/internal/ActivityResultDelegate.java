package me.ele.im.uikit.internal;

import android.content.Intent;


/**
 * A screen that starts another screen for a result on behalf of the views in it.
 */
public interface ActivityResultDelegate {
    void startActivityForResult(Intent intent, int requestCode);
}
