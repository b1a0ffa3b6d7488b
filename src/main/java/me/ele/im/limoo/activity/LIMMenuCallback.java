package me.ele.im.limoo.activity;

import android.content.Context;
import android.os.Bundle;


/**
 * Receives the menu result or action.
 */
public interface LIMMenuCallback {
    void onMenuClick(Context arg0, String arg1, Bundle arg2);
}
