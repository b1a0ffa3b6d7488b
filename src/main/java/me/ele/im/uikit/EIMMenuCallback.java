package me.ele.im.uikit;

import android.app.Activity;
import android.os.Bundle;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMenuCallback {
    void onMenuClick(Activity arg0, int arg1, Bundle arg2);
}
