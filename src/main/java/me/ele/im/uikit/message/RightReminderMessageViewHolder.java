/*
 * Binds a reminder message to a right-side row with delivery indicators and an optional system
 * tip. The constructor looks up the views and obtains an EIMCardMessage from the context under a
 * custom service name. bindData fills the title and subtitle, shows the read, send and progress
 * indicators when the message allows them, and calls setTips. doSelfMemberInfoRefresh also calls
 * setTips, so the tip is checked again whenever the name and avatar are refreshed.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ReminderMessage;
import me.ele.im.uikit.widget.AvatarView;

public class RightReminderMessageViewHolder extends BaseMessageViewHolder {
    /**
     * Checked at the top of each method: when the runtime reports support for that method's key,
     * the call goes through ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressBar;
    private AvatarView avatar;
    private TextView nickname;
    private TextView titleTv;
    private TextView contentTv;
    private TextView messageTips;
    private EIMCardMessage cardMessage;

    RightReminderMessageViewHolder(View itemView) {
        super(itemView);

        Context context = itemView.getContext();

        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);

        titleTv = (TextView) itemView.findViewById(R.id.msg_title);
        contentTv = (TextView) itemView.findViewById(R.id.msg_content);
        messageTips = (TextView) itemView.findViewById(R.id.message_tips);

        readIndicator = (TextView) itemView.findViewById(R.id.read_indicator);
        sendIndicator = (ImageView) itemView.findViewById(R.id.send_indicator);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_indicator);

        // Context.getSystemService returns null for a name it does not know, so cardMessage may be
        // null; setTips checks for that before using it.
        cardMessage = (EIMCardMessage) context.getSystemService("me.ele.im.service.CARD_MESSAGE_CLICK");
    }

    public static RightReminderMessageViewHolder create(ViewGroup parent){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-267294787")) {
            return (RightReminderMessageViewHolder) change.ipc$dispatch("-267294787", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_reminder_right, parent, false);
        return new RightReminderMessageViewHolder(itemView);
    }


    @Override
    void bindData(final Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-548156644")) {
            change.ipc$dispatch("-548156644", new Object[]{this, msg});
            return;
        }

        // The cast assumes this holder only receives ReminderMessage; any other subtype throws
        // ClassCastException.
        final ReminderMessage materialMessage = (ReminderMessage) msg;
        // Passing false means the avatar is set only when the message already has member info.
        // This call also runs setTips once before the explicit call below.
        doSelfMemberInfoRefresh(msg,false);
        refreshMemberInfo(msg);

        // Re-set on every bind so an avatar tap acts on the message bound most recently.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-748910181")) {
                    change1.ipc$dispatch("-748910181", new Object[]{this, v});
                    return;
                }

                onAvatarAction(v.getContext(), materialMessage);
            }
        });
        // When indicators are disallowed, only the read indicator is hidden; the send and progress
        // views keep the state they already had.
        if (msg.canShowIndicators()){
            Utils.setupIndicators(this, msg, readIndicator, sendIndicator, progressBar);
        }else {
            readIndicator.setVisibility(View.GONE);
        }
        setTips(materialMessage);
        titleTv.setText(materialMessage.getTitle());
        contentTv.setText(materialMessage.getSubTitle());
        if (msg.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean memberInfoValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "613711527")) {
            change.ipc$dispatch("613711527", new Object[]{this, msg, memberInfoValid});
            return;
        }

        ReminderMessage materialMessage = (ReminderMessage) msg;
        // Unlike the sibling holders, the nickname here is the self name alone, with no role
        // prefix, shortened with Utils.subString against MAX_NAME_LEN.
        nickname.setText(Utils.subString(msg.getSelfShowName(), MAX_NAME_LEN, true));

        if (memberInfoValid || !isEmptyMember(msg)) {
            initUserAvatar(msg);
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }

        // Running setTips here means a member-info refresh on its own also checks the tip again.
        setTips(materialMessage);
    }

    /**
     * Shows the tip only when all of these hold: a card service exists, its systemTips text for
     * this message is non-empty, the current user resolves to a member whose roleType is USER, and
     * the message status equals 3. In every other case the tip view is hidden. systemTips is
     * called twice, once for the check and once for the text.
     */
    private void setTips(ReminderMessage materialMessage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1676962173")) {
            change.ipc$dispatch("1676962173", new Object[]{this, materialMessage});
            return;
        }

        // The role test uses the current signed-in user's member record, not the message sender's.
        String userId = EIMUserManager.INT().getCurrentUserId();
        MemberInfo info = MemberManager.INT().getMember(userId);
        if (cardMessage != null && !TextUtils.isEmpty(cardMessage.systemTips(materialMessage)) && info != null &&
                info.roleType == MemberInfo.RoleType.USER && materialMessage.getStatus() == 3) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(cardMessage.systemTips(materialMessage));
        } else {
            messageTips.setVisibility(View.GONE);
        }
    }
}
