package me.ele.im.uikit.message.window;

import android.os.Bundle;
import android.view.View;
import me.ele.im.uikit.message.model.Message;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface LongClickMenuItemCallBack {
    void onClick(View arg0, Message arg1, String arg2, String arg3, String arg4, Bundle arg5);
}
