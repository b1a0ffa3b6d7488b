package me.ele.im.uikit.message.callback;

import me.ele.im.uikit.message.model.Message;


/**
 * Receives the msg transmit result or action.
 */
public interface EIMMsgTransmitCallback {
    void onTransmit(Message message);
}
