package me.ele.im.limoo.activity;

import android.content.Context;
import android.os.Bundle;


/**
 * Receives the menu result or action.
 */
public interface LIMMenuCallback {
    void onMenuClick(Context context, String name, Bundle args);
}
