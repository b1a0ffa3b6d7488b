package me.ele.im.uikit;

import android.app.Activity;
import android.os.Bundle;


/**
 * Receives the menu result or action.
 */
public interface EIMMenuCallback {
    void onMenuClick(Activity arg0, int arg1, Bundle arg2);
}
