package me.ele.im.uikit;

import android.content.Context;
import android.os.Bundle;
import me.ele.im.uikit.message.model.Message;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAvatarCallback {
    void onClick(Context context, Message message, Bundle customData);
}
