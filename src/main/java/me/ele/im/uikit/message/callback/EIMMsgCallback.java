package me.ele.im.uikit.message.callback;

import android.content.Context;
import java.util.Map;


/**
 * Receives the msg result or action.
 */
public interface EIMMsgCallback {
    void onMsgClick(Context context, int type, Map<String, String> ext);
}
