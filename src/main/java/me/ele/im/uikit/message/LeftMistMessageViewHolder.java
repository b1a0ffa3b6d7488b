/*
 * Shows a template-rendered (mist) message sent by another member. The constructor fills the
 * inherited context and body fields, and getMessageType reports LEFT to the MistMessageViewHolder
 * parent. bindData acts only on a MistMessage. In order, it refreshes member info, renders the
 * template, redraws the sender, gives the raw message to the reply label, and wires avatar taps.
 * When the mist test-tool switch is on, a long press on the nickname shows the message's details.
 * The nickname here is cut to a fixed limit of 10 rather than MAX_NAME_LEN.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;
import me.ele.im.uikit.message.window.MessageViewHelper;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.MessageReplyView;

public class LeftMistMessageViewHolder extends MistMessageViewHolder {
    private static transient IpChange $ipChange;

    public static LeftMistMessageViewHolder create(ViewGroup parent) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "208159775")) {
            return (LeftMistMessageViewHolder) ipChange.ipc$dispatch("208159775", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.im_view_message_mist_left, parent, false);

        return new LeftMistMessageViewHolder(itemView);
    }

    private TextView nickname;
    private AvatarView avatar;
    private MessageReplyView replyView;

    private LeftMistMessageViewHolder(View itemView) {
        super(itemView);
        // context and body are inherited fields that must be set before any bind; the long-press
        // handler below reads context.
        context = itemView.getContext();
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        body = (FrameLayout) itemView.findViewById(R.id.message_bubble);
        // The reply view is looked up under the status_label id.
        replyView = (MessageReplyView) itemView.findViewById(R.id.status_label);
    }

    @Override
    MistMessageViewHolder.MessageType getMessageType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028204653")) {
            return (MistMessageViewHolder.MessageType) ipChange.ipc$dispatch("2028204653", new Object[]{this});
        }
        // Tells the parent class this holder draws the left-side (received) variant.
        return MessageType.LEFT;

    }

    @Override
    void bindData(final Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "658156952")) {
            ipChange.ipc$dispatch("658156952", new Object[]{this, msg});
            return;
        }

        // The instanceof test already rejects null; for any other message type nothing is rebound,
        // so the row keeps its earlier content and listeners.
        if (msg != null && msg instanceof MistMessage) {
            refreshMemberInfo(msg);
            // The template is rendered before the sender info is redrawn.
            refreshMist((MistMessage)msg);
            doSelfMemberInfoRefresh(msg,false);
            // The reply label gets the shared listener plus both the raw message and its wrapper.
            replyView.setData(messageReplyListener, msg.getRawMessage(), msg);

            // The avatar listener is replaced on every bind so a tap acts on this bind's msg.
            avatar.setOnClickListener(new DebouncingOnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void doClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1218469729")) {
                        ipChange.ipc$dispatch("-1218469729", new Object[]{this, view});
                        return;
                    }
                    onAvatarAction(view.getContext(), msg);
                }
            });
            // When the switch is off, this block neither adds nor removes a long-press listener.
            if (LimooSwitchManager.getOpenMistTestTool()) {
                nickname.setOnLongClickListener(new View.OnLongClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public boolean onLongClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1947327470")) {
                            return (Boolean) ipChange.ipc$dispatch("-1947327470", new Object[]{this, view});
                        }
                        MessageViewHelper.showMistMessageInfo(context, msg);
                        // Returning true consumes the long press so it goes no further.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean isNewMember) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-390141661")) {
            ipChange.ipc$dispatch("-390141661", new Object[]{this, msg, isNewMember});
            return;
        }

        // Guards a null msg, since this hook can also run outside bindData.
        if (msg == null) {
            return;
        }
        if (isNewMember || !isEmptyMember(msg)) {
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }

        // Here visibility is decided before the text is set; the label is hidden only when both
        // role and name are empty.
        if (TextUtils.isEmpty(msg.getShowRoleName()) && TextUtils.isEmpty(msg.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }

        if (!isDealWithNickName(msg, nickname)) {
            // Same "role-name" format as the other holders, but truncated to 10; for example, an
            // empty role and name "N" give "N".
            nickname.setText(Utils.subString(
                new StringBuilder().append(msg.getShowRoleName()).append(TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-").append(
                    msg.getOtherShowName()).toString(),
                10, true));
        }
        // Runs last, so its effect on the nickname view overrides the visibility and text set
        // above.
        ChainReadManager.INT().hideNickName(nickname);
    }
}
