package me.ele.im.uikit.message.window;

import android.os.Bundle;
import android.view.View;
import me.ele.im.uikit.message.model.Message;


/**
 * Receives the long click menu item result or action.
 */
public interface LongClickMenuItemCallBack {
    void onClick(View arg0, Message arg1, String arg2, String arg3, String arg4, Bundle arg5);
}
