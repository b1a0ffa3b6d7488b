package me.ele.im.uikit;

import android.view.ViewGroup;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.model.Message;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMessageListViewAdapter {
    Object onCreateViewHolder(ViewGroup arg0, int arg1);

    boolean onBindViewHolder(BaseMessageViewHolder arg0, Message arg1, int arg2);

    int getItemViewType(Message arg0);
}
