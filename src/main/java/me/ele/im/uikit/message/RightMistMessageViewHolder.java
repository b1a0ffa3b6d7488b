/*
 * Renders a template-driven mist message sent by the current user as a right-aligned row, on top
 * of MistMessageViewHolder. The constructor assigns the inherited body to the message_bubble view,
 * which getMainView returns. bindData refreshes member info, draws the template via refreshMist,
 * and then sets the indicators, nickname and reply-status label. getMessageType reports the RTGHT
 * side.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;
import me.ele.im.uikit.widget.AvatarView;

public class RightMistMessageViewHolder extends MistMessageViewHolder {
    private final AvatarView avatar;
    private final TextView nickName;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressBar;
    private final TextView rightReplyStatus;

    public static RightMistMessageViewHolder create(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_mist_right, parent, false);
        return new RightMistMessageViewHolder(itemView);
    }

    private RightMistMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        nickName = itemView.findViewById(R.id.nickname);
        // body is an inherited field; it is assigned here so that getMainView and the base class
        // work with this layout's bubble.
        body = itemView.findViewById(R.id.message_bubble);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        sendIndicator = itemView.findViewById(R.id.send_indicator);
        progressBar = itemView.findViewById(R.id.progress_indicator);
        rightReplyStatus = itemView.findViewById(R.id.tv_right_reply_status);

    }

    @Override
    MessageType getMessageType() {
        return MessageType.RTGHT;
    }

    @Override
    protected View getMainView() {
        return body;
    }

    @Override
    void bindData(Message message) {
        // Unlike the other holders, a null or non-mist message is ignored instead of throwing, and
        // the row keeps its previous content.
        if (message == null || !(message instanceof MistMessage)) {
            return;
        }
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
        // The cast is safe here because the instanceof check above already returned for any other
        // type.
        refreshMist((MistMessage) message);
        if (message.canShowIndicators()) {
            Utils.setupIndicators(this, message, readIndicator, sendIndicator,
                    progressBar);
        } else {
            readIndicator.setVisibility(View.GONE);
        }
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The lambda captures the bound message parameter, so each new bind replaces both
                // the listener and the target.
                onAvatarAction(v.getContext(), message);
            }
        });
        if (message.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }

        if (null == messageReplyListener) {
            rightReplyStatus.setVisibility(View.GONE);
        } else {
            // Same rule as the other right-side holders: the label is hidden when there is no
            // listener or its title is null or empty.
            String replayTitle = messageReplyListener.getMessageRightReplyStatus(getMsgExtend(message.getRawMessage()));
            if (!TextUtils.isEmpty(replayTitle)) {
                rightReplyStatus.setText(replayTitle);
                rightReplyStatus.setVisibility(View.VISIBLE);
            } else {
                rightReplyStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean force) {
        // The limit here is the literal 10, not the MAX_NAME_LEN passed by the other holders.
        nickName.setText(Utils.subString(message.getSelfShowName(), 10, true));
        if (force || !isEmptyMember(message)) {
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
    }
}
