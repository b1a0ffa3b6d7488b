package me.ele.im.uikit;

import android.content.Context;
import android.os.Bundle;
import me.ele.im.uikit.message.model.Message;


/**
 * Receives the avatar result or action.
 */
public interface EIMAvatarCallback {
    void onClick(Context context, Message message, Bundle customData);
}
