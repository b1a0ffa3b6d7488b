/*
 * Renders a multi-text message sent by the current user as a right-aligned chat row inflated from
 * im_view_message_text_right. create inflates the layout, and the private constructor looks up
 * each child view once and applies the bubble color. bindData runs on every bind: it refreshes the
 * sender name and avatar, wires text clicks through Utils.setClickMessage with the inherited
 * msgCallback, and sets the visibility of the indicators, nickname and reply-status label.
 * doSelfMemberInfoRefresh is called with force false, so the avatar is redrawn only when member
 * info is present.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.color.MsgBubbleColor;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.widget.AvatarView;

public class RightClickTextMessageViewHolder extends BaseMessageViewHolder {

    private final AvatarView avatar;
    private final TextView nickName;
    private final TextView textView;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressBar;
    private final TextView rightReplyStatus;
    /**
     * Built with a plain SimpleOnGestureListener, whose gesture callbacks all return false;
     * nothing in this class reads it.
     */
    GestureDetectorCompat detector;

    public static RightClickTextMessageViewHolder create(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_text_right, parent, false);
        return new RightClickTextMessageViewHolder(itemView);
    }

    private RightClickTextMessageViewHolder(View itemView) {
        super(itemView);

        avatar = itemView.findViewById(R.id.avatar);
        nickName = itemView.findViewById(R.id.nickname);
        textView = itemView.findViewById(R.id.text);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        sendIndicator = itemView.findViewById(R.id.send_indicator);
        progressBar = itemView.findViewById(R.id.progress_indicator);
        detector = new GestureDetectorCompat(itemView.getContext(),
                new GestureDetector.SimpleOnGestureListener());
        // In this class the bubble color is applied only here, at construction, not in bindData,
        // so a recycled holder keeps the color it was created with.
        MsgBubbleColor.getInstance().updateColor(textView);
        rightReplyStatus = itemView.findViewById(R.id.tv_right_reply_status);

    }

    @Override
    void bindData(Message baseMessage) {
        // Unchecked cast: binding any Message that is not a MultiTextMessage throws
        // ClassCastException.
        MultiTextMessage message = (MultiTextMessage) baseMessage;

        // With force false, the nickname text is always refreshed, but the avatar is only reloaded
        // when the message carries non-empty member info.
        doSelfMemberInfoRefresh(baseMessage, false);
        refreshMemberInfo(baseMessage);

        Utils.setClickMessage(textView, message, msgCallback);
        textView.requestLayout();
        // In the else branch only the read label is hidden; the send icon and progress bar keep
        // whatever visibility they had before.
        if (message.canShowIndicators()) {
            Utils.setupIndicators(this, message, readIndicator, sendIndicator,
                    progressBar);
        } else {
            readIndicator.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind, replacing the previous one, so a tap on a recycled
        // row acts on the message bound now.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });
        if (message.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }

        // The label shows only when a listener is set and returns non-empty text for the raw
        // message's extension data; TextUtils.isEmpty treats null as empty, so a null title also
        // hides it.
        if (null == messageReplyListener) {
            rightReplyStatus.setVisibility(View.GONE);
        } else {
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
    protected View getMainView() {
        return textView;
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean force) {

        // The name is cut to MAX_NAME_LEN by Utils.subString before the avatar check, so it
        // updates even when member info is empty.
        nickName.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
        if (force || !isEmptyMember(message)) {
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }

    }
}
