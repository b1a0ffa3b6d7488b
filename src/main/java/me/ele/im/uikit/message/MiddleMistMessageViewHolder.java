/*
 * Shows a mist message centred: it inflates the middle layout, uses message_bubble as the
 * container that MistMessageViewHolder.refreshMist fills, and reports MIDDLE so tip text uses the
 * middle layout.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;

public class MiddleMistMessageViewHolder extends MistMessageViewHolder {
    private Context mContext;

    public static MiddleMistMessageViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_mist_middle, parent, false);
        return new MiddleMistMessageViewHolder(itemView);
    }

    private MiddleMistMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // body must be assigned before any binding, because refreshMist clears it first.
        body = itemView.findViewById(R.id.message_bubble);
    }

    @Override
    MessageType getMessageType() {
        return MessageType.MIDDLE;
    }

    @Override
    void bindData(Message msg) {
        // A message that is not a MistMessage leaves the previous content in place.
        if (msg == null || !(msg instanceof MistMessage)) {
            return;
        }
        MistMessage mistMessage = (MistMessage) msg;
        refreshMist(mistMessage);
        doSelfMemberInfoRefresh(msg,false);
    }

    /**
     * Left empty, so no member info refresh happens for centred messages.
     */
    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean self) {

    }

}
