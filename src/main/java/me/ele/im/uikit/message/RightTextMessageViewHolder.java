/*
 * Renders an outgoing text message in the chat list, picking an AI-chat layout or the normal
 * layout and styling the bubble and avatar corners to match. bindData accepts a plain text message
 * or a structured @ message, optionally converts emoticons, and tints each @ mention with the
 * brand color. It then fills in the nickname, avatar, send and read indicators and a reply-status
 * label. Touches on the text go into a gesture detector, and a confirmed single tap reports the
 * message content to the message callback. The conversation's AI flag is read both in create and
 * in the constructor, so layout and styling agree only while that flag stays the same.
 */
package me.ele.im.uikit.message;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.uikit.color.MsgBubbleColor;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.StructAtMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.widget.AvatarView;

/**
 * 文本类消息的 ViewHolder，包括普通文本消息和结构化 At 消息
 */
public class RightTextMessageViewHolder extends BaseMessageViewHolder {

    private static transient /* synthetic */ IpChange $ipChange;
    private static final Pattern atPattern = Pattern.compile("@[^@]+" + TextPanelController.TEXT_END_FLAG);
    private final AvatarView avatar;
    private final TextView nickName;
    private final TextView textView;
    private final TextView readIndicator;

    private final ImageView sendIndicator;
    private final ProgressBar progressBar;
    /**
     * Built once per holder with a no-op listener; bindData swaps in the real tap listener on
     * every bind.
     */
    GestureDetectorCompat detector;
    private final TextView rightReplyStatus;

    public static RightTextMessageViewHolder create(ViewGroup parent) {
        // When the runtime reports a replacement for this method, the call is forwarded to it and
        // the body below is skipped; the same guard opens every method here.
        if (AndroidInstantRuntime.support($ipChange, "1138168861")) {
            return (RightTextMessageViewHolder) $ipChange.ipc$dispatch("1138168861", new Object[]{parent});
        }
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // The layout is chosen from the current conversation at inflation time.
        if (EIMConvManager.getInstance().getConversation().isAiChat()) {
            return new RightTextMessageViewHolder(
                    inflate.inflate(R.layout.im_view_message_ai_text_right, parent, false));
        }
        return new RightTextMessageViewHolder(
                inflate.inflate(R.layout.im_view_message_text_right, parent, false));
    }



    private RightTextMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        nickName = itemView.findViewById(R.id.nickname);
        textView = itemView.findViewById(R.id.text);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        sendIndicator = itemView.findViewById(R.id.send_indicator);
        progressBar = itemView.findViewById(R.id.progress_indicator);
        detector = new GestureDetectorCompat(itemView.getContext(), new GestureDetector.SimpleOnGestureListener());
        // An AI chat uses a fixed bubble drawable and a 40dp avatar corner radius; any other chat
        // gets the shared bubble color and a 4dp radius.
        if (EIMConvManager.getInstance().getConversation().isAiChat()) {
            textView.setBackgroundResource(R.drawable.im_ai_right_background);
            avatar.setAvatarCornerRadius(me.ele.im.uikit.internal.Utils.dp2px(context, 40.0F));
        } else {
            MsgBubbleColor.getInstance().updateColor(textView);
            avatar.setAvatarCornerRadius(me.ele.im.uikit.internal.Utils.dp2px(context, 4.0F));
        }
        rightReplyStatus = itemView.findViewById(R.id.tv_right_reply_status);
    }

    @Override
    protected View getMainView() {
        if (AndroidInstantRuntime.support($ipChange, "709088602")) {
            return (View) $ipChange.ipc$dispatch("709088602", new Object[]{this});
        }
        // The text bubble, not the whole row, is the view handed to the base class as this
        // holder's main view.
        return this.textView;
    }

    @Override
    void bindData(final Message m) {
        if (AndroidInstantRuntime.support($ipChange, "213627073")) {
            $ipChange.ipc$dispatch("213627073", new Object[]{this, m});
            return;
        }
        // StructAtMessage is a TextMessage subtype, so both go through one path; any other Message
        // type makes the cast throw ClassCastException.
        boolean isAt = m instanceof StructAtMessage;
        TextMessage msg = isAt ? (StructAtMessage) m : (TextMessage) m;
        CharSequence text = msg.getContent();
        // With the switch on, the emoticon-converted text replaces the raw content, so @ spans
        // below are located in the converted text.
        if (LimooSwitchManager.getInstance().getSwitchValue("Emoji_switch")) {
            text = EmojiMananger.INT().emoticonConvert(this.context, msg.getContent());
        }

        if (isAt) {
            int color = BrandColorManager.getInstance().getParsedBrandColor();
            SpannableStringBuilder ss = new SpannableStringBuilder(text);

            Matcher matcher = atPattern.matcher((CharSequence) text);
            while (matcher.find()) {
                // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at a mention's start takes its
                // color, but text appended at its end does not.
                ss.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            text = ss;
        }

        textView.setText(text);
        // Passing false refreshes the avatar only when the member info is not empty; the nickname
        // is set either way.
        doSelfMemberInfoRefresh(m, false);
        refreshMemberInfo(m);
        // When indicators are not allowed, only the read indicator is hidden here.
        if (msg.canShowIndicators()) {
            Utils.setupIndicators(this, msg, readIndicator, sendIndicator, progressBar);
        } else {
            readIndicator.setVisibility(View.GONE);
        }

        final TextMessage finalMessage = msg;

        // A new listener is set on each bind so the click always carries the message currently
        // shown in this recycled row.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1914412010")) {
                    $ipChange.ipc$dispatch("-1914412010", new Object[]{this, v});
                } else {
                    onAvatarAction(v.getContext(), finalMessage);
                }
            }
        });
        if (msg.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }
        // The reply-status label shows only when a listener exists and returns a non-empty string
        // for this message's extension data.
        if (messageReplyListener == null) {
            rightReplyStatus.setVisibility(View.GONE);
        } else {
            String rightReplyStatusStr = messageReplyListener.getMessageRightReplyStatus(getMsgExtend(msg.getRawMessage()));
            if (!TextUtils.isEmpty(rightReplyStatusStr)) {
                rightReplyStatus.setText(rightReplyStatusStr);
                rightReplyStatus.setVisibility(View.VISIBLE);
            } else
                rightReplyStatus.setVisibility(View.GONE);
        }

        // Replaced on every bind, so the captured m and finalMessage are always those of the
        // current binding.
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-1591889466")) {
                    return (boolean) $ipChange.ipc$dispatch("-1591889466", new Object[]{this, event});
                }
                // Tracking runs before the callback check, so a tap is tracked even when no
                // callback is set; the method returns false in every case.
                UTTrackMessage(m, textView, true);
                if (msgCallback == null) {
                    return false;
                }
                // The callback gets type 0 and a one-entry map whose "content" is the raw message
                // content, not the emoticon-converted text.
                msgCallback.onMsgClick(itemView.getContext(), 0, new HashMap<String, String>() {
                    {
                        put("content", finalMessage.getContent());
                    }

                    private static final long serialVersionUID = 7294549427738464366L;
                });
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (AndroidInstantRuntime.support($ipChange, "-1719785568")) {
                    return (boolean) $ipChange.ipc$dispatch("-1719785568", new Object[]{this, e});
                }
                // Double taps are ignored; only the confirmed single tap above does any work.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (AndroidInstantRuntime.support($ipChange, "249626114")) {
                    return (boolean) $ipChange.ipc$dispatch("249626114", new Object[]{this, e});
                }
                return false;
            }
        });
        textView.setOnTouchListener(new View.OnTouchListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-1175922736")) {
                    return (boolean) $ipChange.ipc$dispatch("-1175922736", new Object[]{this, v, event});
                }
                // Every touch feeds the detector, and returning false leaves the event unconsumed
                // for the text view's own handling.
                detector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    void doSelfMemberInfoRefresh(Message m, boolean forceRefresh) {
        if (AndroidInstantRuntime.support($ipChange, "-1794213300")) {
            $ipChange.ipc$dispatch("-1794213300", new Object[]{this, m, Boolean.valueOf(forceRefresh)});
            return;
        }
        // The nickname is trimmed by Utils.subString to MAX_NAME_LEN.
        nickName.setText(Utils.subString(m.getSelfShowName(), MAX_NAME_LEN, true));
        // forceRefresh bypasses the empty-member check and always reloads the avatar.
        if (forceRefresh || !isEmptyMember(m)) {
            initUserAvatar(m);
            setAvatar(m, avatar);
        }
    }
}
