package me.ele.im.uikit;

import android.content.Context;


/**
 * Receives the group kickout result or action.
 */
public interface EIMGroupKickoutCallback {
    void onCallBack(Context context, String groupId, String conversationId);
}
