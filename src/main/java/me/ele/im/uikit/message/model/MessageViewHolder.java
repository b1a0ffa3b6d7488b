package me.ele.im.uikit.message.model;

/**
 * Supplied by the host app: the message view holder that the chat screens call.
 */
public interface MessageViewHolder {

}
