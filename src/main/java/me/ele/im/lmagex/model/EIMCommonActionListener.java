/*
 * Single callback that hands an implementer the EIMActivity, a request code, intent data, a
 * user-info bundle and the conversation.
 */
package me.ele.im.lmagex.model;

import android.content.Intent;
import android.os.Bundle;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.lmagex.activity.EIMActivity;

public interface EIMCommonActionListener {
    void onAction(EIMActivity activity, int requestCode, Intent data, Bundle userInfo, EIMConversation conversation);
}
