package me.ele.im.limoo.activity;

import android.app.Activity;
import android.os.Bundle;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface LIMMenuCallback {
    void onMenuClick(Activity arg0, String arg1, Bundle arg2);
}
