/*
 * Renders a received reminder card in a chat row. It fills in the title, subtitle, sender nickname
 * and avatar, plus a reply button whose look follows a reply state. Tapping the button writes a
 * "replied" timestamp into the raw message's local extension, shows a spinner and hands the
 * message to a card-click service taken from the context. If the SDK is not initialised, the mark
 * is cleared and the button reverts. Each bind stores a ReminderCallback in EIMManager's shared
 * map under the message id, so other code can later report success or failure. Button restyling is
 * always posted to the hosting BaseIMActivity's UI thread.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ReminderMessage;
import me.ele.im.uikit.widget.AvatarView;

public class LeftReminderMessageViewHolder extends BaseMessageViewHolder {
    private ProgressBar progressIndicator;
    private AvatarView avatar;
    private TextView nickname;
    private TextView titleTv;
    private TextView contentTv;
    private TextView reminderBt;
    private RelativeLayout clickGp;
    private TextView messageTips;
    private Context context;
    private Resources res;
    private EIMCardMessage cardMessage;

    public static LeftReminderMessageViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_reminder_left, parent, false);
        return new LeftReminderMessageViewHolder(view);
    }

    LeftReminderMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        res = context.getResources();
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        titleTv = (TextView) itemView.findViewById(R.id.msg_title);
        contentTv = (TextView) itemView.findViewById(R.id.msg_content);
        clickGp = (RelativeLayout) itemView.findViewById(R.id.clickGp);
        reminderBt = (TextView) itemView.findViewById(R.id.reminder_bt);
        messageTips = (TextView) itemView.findViewById(R.id.message_tips);
        progressIndicator = (ProgressBar) itemView.findViewById(R.id.progress_indicator);
        // Looked up by a custom service name on the row's context; it is null when the context
        // offers no such service, and every use checks for that, so clicks are then not forwarded
        // and no tips appear.
        cardMessage = (EIMCardMessage) context.getSystemService("me.ele.im.service.CARD_MESSAGE_CLICK");
    }

    @Override
    void bindData(final Message message) {
        // The shared map is created lazily because the last step of this method puts this row's
        // callback into it.
        if (EIMManager.reminderCallbackMap == null) {
            EIMManager.reminderCallbackMap = new HashMap<>();
        }
        final ReminderMessage reminderMessage = (ReminderMessage) message;
        // Passing false means the avatar is only set when the message already has non-empty local
        // member info.
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), reminderMessage);
            }
        });
        titleTv.setText(reminderMessage.getTitle());
        contentTv.setText(reminderMessage.getSubTitle());
        // Visibility runs before state so canClick is computed from the current user's role before
        // the button is styled.
        setReminderBtVisible(reminderMessage);
        setReminderBtState(reminderMessage.isReplied(), reminderMessage);

        reminderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first blocks a second tap while a reply is pending; it is
                // re-enabled only on the SDK failure path below or through repliedFailed.
                reminderBt.setClickable(false);
                progressIndicator.setVisibility(View.VISIBLE);
                reminderBt.setVisibility(View.INVISIBLE);
                // The state is stored here because the REPLING branch of setReminderBtState does
                // not write it.
                reminderMessage.state = ReminderMessage.ReplyState.REPLING;
                Map<String, String> ext = new HashMap<>();
                // The value is the current epoch time in milliseconds as a decimal string.
                ext.put("replied", System.currentTimeMillis() + "");
                final String cid = EIMUserManager.INT().getCurrentUserId();
                try {
                    EIMClient.getMessageService().updateLocalExt(cid, reminderMessage.getRawMessage(), ext);
                    setReminderBtState(ReminderMessage.ReplyState.REPLING, reminderMessage);
                    if (cardMessage != null) {
                        cardMessage.responseClick(reminderMessage);
                    }
                } catch (SDKNotInitException e) {
                    // An empty value overwrites the timestamp just written, so the local ext no
                    // longer marks the message as replied.
                    ext.put("replied", "");
                    try {
                        EIMClient.getMessageService().updateLocalExt(cid, reminderMessage.getRawMessage(), ext);
                    } catch (SDKNotInitException e1) {
                        e1.printStackTrace();
                    }
                    reminderBt.setClickable(true);
                    setReminderBtState(ReminderMessage.ReplyState.UNREPLY, reminderMessage);
                    e.printStackTrace();
                }
                // Reached on both the success and the failure path.
                UTClickCustomMessage(v, message);
            }
        });

        // Putting under the message id replaces any callback an earlier bind stored for the same
        // message, so the row bound most recently receives the result.
        final ReminderCallback cb = getCallBack(reminderMessage);
        EIMManager.reminderCallbackMap.put(reminderMessage.getId(), cb);
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean noRemoteRefresh) {
        ReminderMessage reminder = (ReminderMessage) message;
        if (!isDealWithNickName(message, nickname)) {
            // Unlike the other left holders, this always joins the role name and the other name
            // with "-", even when the role name is empty.
            nickname.setText(Utils.subString(message.getShowRoleName() + "-" + message.getOtherShowName(), MAX_NAME_LEN, true));
        }

        if (noRemoteRefresh || !isEmptyMember(message)) { //可以不刷新或者本地信息非空则刷新远程头像
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }

        // Re-run on every member refresh so that canClick can be worked out once the current
        // user's member info has a known role.
        setReminderBtVisible(reminder);

        ChainReadManager.INT().hideNickName(nickname);
    }

    private ReminderCallback getCallBack(final ReminderMessage reminderMessage) {
        return new ReminderCallback() {
            @Override
            public void repliedSuccess() {
                // On success the button turns to REPLIED. The message's update time is then saved
                // as remind_time in the conversation ext, both locally and remotely. Exceptions
                // are only printed, so the button stays REPLIED even if that save fails.
                setReminderBtState(ReminderMessage.ReplyState.REPLIED, reminderMessage);
                Map<String, String> ext = new HashMap<>();
                ext.put("remind_time", reminderMessage.getRawMessage().getUpdateTime() + "");
                try {
                    EIMClient.getConversationService().updateLocalExt(reminderMessage.getRawMessage().getConversation(), ext);
                    EIMClient.getConversationService().updateRemotePrivateExt(reminderMessage.getRawMessage().getConversation(), ext);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void repliedFailed() {
                // Restores the button so the user can try again.
                reminderBt.setClickable(true);
                setReminderBtState(ReminderMessage.ReplyState.UNREPLY, reminderMessage);
            }
        };
    }

    /**
     * canClick is cached on the message and recomputed only while selfInfo is null or its role is
     * UNKNOWN. It is true when the replies string contains the current user's role name, e.g.
     * replies "R1,R2" with role "R2" gives true. An empty replies string or role name gives false.
     * The click group and the tips are shown only when canClick is true, and the spinner is always
     * hidden here.
     */
    private void setReminderBtVisible(ReminderMessage reminderMessage) {
        if (reminderMessage.selfInfo == null || reminderMessage.selfInfo.roleType == MemberInfo.RoleType.UNKNOWN) {
            reminderMessage.selfInfo = MemberManager.INT().getMember(EIMUserManager.INT().getCurrentUserId());
            if (!TextUtils.isEmpty(reminderMessage.replies) && !TextUtils.isEmpty(reminderMessage.selfInfo.getRoleName())) {
                reminderMessage.canClick = reminderMessage.replies.contains(reminderMessage.selfInfo.getRoleName());
            } else {
                reminderMessage.canClick = false;
            }
        }

        if (reminderMessage.canClick) {
            clickGp.setVisibility(View.VISIBLE);
        } else {
            clickGp.setVisibility(View.GONE);
        }
        progressIndicator.setVisibility(View.GONE);

        // Tips appear only when the card service exists, returns non-empty text for this message
        // and the user may reply.
        if (cardMessage != null && !TextUtils.isEmpty(cardMessage.systemTips(reminderMessage)) && reminderMessage.canClick) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(cardMessage.systemTips(reminderMessage));
        } else {
            messageTips.setVisibility(View.GONE);
        }
    }

    /**
     * Posting through runOnUiThread lets callers on any thread restyle the button, but it requires
     * the context to be a BaseIMActivity. REPLIED shows grey text with the replied icon. REPLING
     * shows only the spinner and does not store the state. Any other state shows blue text with no
     * icon. Text comes from state.value.
     */
    private void setReminderBtState(final ReminderMessage.ReplyState state, final ReminderMessage reminderMessage) {
        ((BaseIMActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reminderBt.setVisibility(View.VISIBLE);
                progressIndicator.setVisibility(View.GONE);
                if (state == ReminderMessage.ReplyState.REPLIED) {
                    reminderBt.setTextColor(Color.parseColor("#7C889C"));
                    reminderBt.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.im_reminder_replied), null, null, null);
                    reminderMessage.state = state;
                    reminderBt.setText(state.value);
                } else if (state == ReminderMessage.ReplyState.REPLING) {
                    reminderBt.setVisibility(View.INVISIBLE);
                    progressIndicator.setVisibility(View.VISIBLE);
                } else {
                    reminderBt.setTextColor(Color.parseColor("#2396ff"));
                    reminderBt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    reminderMessage.state = state;
                    reminderBt.setText(state.value);
                }
            }
        });
    }

    /**
     * Registered per message in EIMManager.reminderCallbackMap; repliedSuccess marks the button
     * REPLIED and records remind_time, and repliedFailed re-enables it as UNREPLY.
     */
    public interface ReminderCallback {
        void repliedSuccess();

        void repliedFailed();
    }
}
