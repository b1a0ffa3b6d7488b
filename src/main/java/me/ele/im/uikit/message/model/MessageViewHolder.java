package me.ele.im.uikit.message.model;

import android.view.ViewGroup;

import me.ele.im.uikit.message.BaseMessageViewHolder;

/**
 * A message that builds its own row: the sent or received variant, by its direction.
 */
public interface MessageViewHolder {
    BaseMessageViewHolder createViewHolder(ViewGroup parent);
}
