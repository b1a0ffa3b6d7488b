package me.ele.im.uikit;

import android.content.Context;
import android.os.Bundle;


/**
 * Receives the menu result or action.
 */
public interface EIMMenuCallback {
    void onMenuClick(Context context, int menuId, Bundle args);
}
