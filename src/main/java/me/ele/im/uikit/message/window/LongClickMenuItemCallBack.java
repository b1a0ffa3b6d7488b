package me.ele.im.uikit.message.window;

import android.os.Bundle;
import android.view.View;
import me.ele.im.uikit.message.model.Message;


/**
 * Receives the long click menu item result or action.
 */
public interface LongClickMenuItemCallBack {
    void onClick(View view, Message message, String id, String iconUrl, String text, Bundle args);
}
