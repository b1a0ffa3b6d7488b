package me.ele.im.limoo.activity;

import android.app.Activity;
import android.os.Bundle;


/**
 * Receives the menu result or action.
 */
public interface LIMMenuCallback {
    void onMenuClick(Activity arg0, String arg1, Bundle arg2);
}
