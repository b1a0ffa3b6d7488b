package me.ele.im.uikit;

import android.view.ViewGroup;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.model.Message;


/**
 * Supplied by the host app: adapts message list view for the chat screens.
 */
public interface EIMMessageListViewAdapter {
    BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    boolean onBindViewHolder(BaseMessageViewHolder viewHolder, Message message, int position);

    int getItemViewType(Message message);
}
