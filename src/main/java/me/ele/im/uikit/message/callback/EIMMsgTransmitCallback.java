package me.ele.im.uikit.message.callback;

import me.ele.im.uikit.message.model.Message;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMsgTransmitCallback {
    void onTransmit(Message message);
}
