package me.ele.im.uikit;

import android.content.Context;

/**
 * The host's handler for a tap on one of its own items in the chat's extension panel; action is
 * the item's action.
 */
public interface EIMPanelCallback {
    void onClick(Context context, String action);
}
