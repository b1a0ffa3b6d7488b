package me.ele.im.uikit.message.callback;

import android.content.Context;
import java.util.Map;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMsgCallback {
    void onMsgClick(Context arg0, int arg1, Map arg2);
}
