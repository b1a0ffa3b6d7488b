/*
 * Models an order-reminder message. From a custom message's extension map it reads title, detail,
 * reply roles and reminder id, decides whether the current user's role may reply, and computes a
 * ReplyState. isReplied first looks at a remind_time stamp on the conversation, with the remote
 * private ext taking precedence over the local ext, and then at a per-message replied stamp
 * younger than timeOut. The constructor stores that answer in state, and later calls return at
 * once when state is REPLIED. createViewHolder picks a left or right holder by direction.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftReminderMessageViewHolder;
import me.ele.im.uikit.message.RightReminderMessageViewHolder;

public class ReminderMessage extends CustomMessage {

    private static transient IpChange $ipChange;

    // 催单可回复的角色
    public String replies;
    /**
     * Read from the "remind_id" extension key.
     */
    public String reminderId;
    //是否有回复权限
    public boolean canClick;
    // 消息是否已被回复
    public ReplyState state;

    /**
     * Member record of the current user, looked up once in the constructor and used for the role
     * check.
     */
    public MemberInfo selfInfo;

    public ReminderMessage(MemberInfo direct, EIMMessage rawMessage) {
        super(direct, rawMessage, 5);
        if (rawMessage != null) {
            // The content is cast to EIMCustomContent. The "detail" key feeds subTitle, matching
            // the key getMap writes it back under.
            Map<String, String> extension = ((EIMMessageContent.EIMCustomContent) rawMessage
                .getContent()).getExtension();
            this.title = extension.get("title");
            this.subTitle = extension.get("detail");
            this.replies = extension.get("replies");
            this.reminderId = extension.get("remind_id");

            String myId = EIMUserManager.INT().getCurrentUserId();
            selfInfo = MemberManager.INT().getMember(myId);
            // A substring test: replies "shop,rider" with role name "rider" gives true. An empty
            // replies or role name gives false.
            if (!TextUtils.isEmpty(this.replies) && !TextUtils
                .isEmpty(selfInfo.getRoleName())) {
                canClick = replies.contains(selfInfo.getRoleName());
            } else {
                canClick = false;
            }

            // state is still null here, so the full check runs. timeOut already holds its initial
            // value because field initializers run right after super returns.
            this.state = isReplied();
        }
    }

    public String getOrderID() {
        if (AndroidInstantRuntime.support($ipChange, "-395419384")) {
            return (String) $ipChange.ipc$dispatch("-395419384", new Object[]{this});
        }
        // Taken from the conversation's remote ext rather than the message; it is empty when the
        // key is absent.
        return getRawMessage().getConversation().getRemoteExt("order_id", "");
    }

    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "1853126975")) {
            return (BaseMessageViewHolder) $ipChange.ipc$dispatch("1853126975", new Object[]{this, parent});
        }
        // Messages in the send direction get the left-side holder and all others get the
        // right-side one.
        if (isDirectionSend()) {
            return LeftReminderMessageViewHolder.create(parent);
        } else {
            return RightReminderMessageViewHolder.create(parent);
        }
    }

    /**
     * index runs 0 to 2; REPLIED and REPLING carry the same label text, so only index and identity
     * tell them apart.
     */
    public enum ReplyState {
        UNREPLY(0, "回复催单"),
        REPLIED(1, "已回复催单"),
        REPLING(2, "已回复催单");

        ReplyState(int index, String value) {
            this.index = index;
            this.value = value;
        }

        public int index;
        public String value;
    }

    /**
     * Writes subTitle under "detail", mirroring the constructor's keys, but leaves out remind_id.
     */
    public Map<String, String> getMap() {
        if (AndroidInstantRuntime.support($ipChange, "-607397702")) {
            return (Map) $ipChange.ipc$dispatch("-607397702", new Object[]{this});
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", this.title);
        map.put("detail", this.subTitle);
        map.put("replies", this.replies);
        return map;
    }

    /**
     * Milliseconds, compared with System.currentTimeMillis, so 30000 means a reply counts as in
     * progress for 30 seconds.
     */
    private long timeOut = 30 * 1000;

    public ReplyState isReplied() {
        if (AndroidInstantRuntime.support($ipChange, "1759430721")) {
            return (ReplyState) $ipChange.ipc$dispatch("1759430721", new Object[]{this});
        }
        if (this.state == ReplyState.REPLIED) {
            return this.state;
        }
        // Without a backing message there is nothing to check, so the answer is UNREPLY.
        if (getRawMessage() == null) {
            return ReplyState.UNREPLY;
        }
        String remindTime = getRawMessage().getConversation()
            .getRemotePrivateExt("remind_time", "");
        // The local remind_time is consulted only when the remote one is empty. Example: remote
        // 1000 with message update time 900 gives REPLIED, while a remote 800 returns no result
        // here even if the local stamp is newer.
        if (!TextUtils.isEmpty(remindTime)) {
            long time = Long.valueOf(remindTime);
            if (time >= getRawMessage().getUpdateTime()) {
                return ReplyState.REPLIED;
            }
        } else {
            remindTime = getRawMessage().getConversation().getLocalExt("remind_time", "");
            if (!TextUtils.isEmpty(remindTime)) {
                long time = Long.valueOf(remindTime);
                if (time >= getRawMessage().getUpdateTime()) {
                    return ReplyState.REPLIED;
                }
            }
        }
        // Example: replied stamped at 50000 and now 70000 gives 50000 > 40000, so REPLING. At
        // 81000, 50000 > 51000 fails and the result is UNREPLY.
        String replingTime = getRawMessage().getLocalExt("replied", "");
        if (!TextUtils.isEmpty(replingTime)) {
            long replying = Long.valueOf(replingTime);
            if (replying > System.currentTimeMillis() - timeOut) {
                return ReplyState.REPLING;
            }
        }
        return ReplyState.UNREPLY;
    }

}
