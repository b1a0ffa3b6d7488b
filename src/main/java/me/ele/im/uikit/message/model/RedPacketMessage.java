/*
 * Models a red-packet card in the chat. It sizes the card icon at 40dp square and, when given a
 * message, parses that message's custom JSON data into a throwaway RedPacketMessage. From that
 * copy it takes the card display fields and the packet id, type, amount and limits. The getters
 * expose those copied values.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.Utils;

public class RedPacketMessage extends CustomMessage {

    /**
     * When a replacement is registered for a getter's key, the getter forwards to ipc$dispatch and
     * returns that result instead of the field.
     */
    private static transient IpChange $ipChange;

    private long redPacketId;

    private String redPacketType;

    private String redPacketAmount;

    private String redPacketAmountLimit;

    private String redPacketTimeLimit;

    public RedPacketMessage(MemberInfo direct, EIMMessage message) {
        super(direct, message, 7);
        // Computed before the message check, so iconQuality is set even when message is null.
        int iconSize = Utils.dp2px(AppContext.singleton().getContext(), 40.0f);
        this.iconQuality = new EIMImageLoaderAdapter.Quality(iconSize, iconSize);
        if (message != null) {
            // The message content is cast to EIMCustomContentImpl; only its data string is read.
            String data = ((EIMCustomContentImpl) message.getContent()).getData();
            if (!TextUtils.isEmpty(data)) {
                RedPacketMessage customMessage = null;
                try {
                    // A JsonSyntaxException leaves customMessage null and all packet fields at
                    // their defaults. There is no outer catch here, so any other exception reaches
                    // the caller.
                    customMessage = GsonUtils.singleton().fromJson(data, RedPacketMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (customMessage != null) {
                    this.title = customMessage.title;
                    this.subTitle = customMessage.subTitle;
                    this.icon = customMessage.icon;
                    this.bgColor = customMessage.bgColor;
                    this.ext = customMessage.ext;
                    this.redPacketAmount = customMessage.redPacketAmount;
                    this.redPacketAmountLimit = customMessage.redPacketAmountLimit;
                    this.redPacketTimeLimit = customMessage.redPacketTimeLimit;
                    this.redPacketType = customMessage.redPacketType;

                    // A primitive long, so it reads 0 when the payload has no id.
                    this.redPacketId = customMessage.redPacketId;
                    this.targetUrls = customMessage.targetUrls;
                    this.urlDispatchModels = customMessage.urlDispatchModels;
                }
            }
        }
    }

    /**
     * Boxes the primitive field, so the result is never null; a missing id shows up as 0.
     */
    public Long getRedPacketId() {
        if (AndroidInstantRuntime.support($ipChange, "79154137")) {
            return (Long) $ipChange.ipc$dispatch("79154137", new Object[]{this});
        }
        return redPacketId;
    }

    public String getRedPacketType() {
        if (AndroidInstantRuntime.support($ipChange, "1837931395")) {
            return (String) $ipChange.ipc$dispatch("1837931395", new Object[]{this});
        }
        return redPacketType;
    }

    public String getRedPacketAmount() {
        if (AndroidInstantRuntime.support($ipChange, "-926303711")) {
            return (String) $ipChange.ipc$dispatch("-926303711", new Object[]{this});
        }
        return redPacketAmount;
    }

    public String getRedPacketAmountLimit() {
        if (AndroidInstantRuntime.support($ipChange, "-2143310000")) {
            return (String) $ipChange.ipc$dispatch("-2143310000", new Object[]{this});
        }
        return redPacketAmountLimit;
    }

    public String getRedPacketTimeLimit() {
        if (AndroidInstantRuntime.support($ipChange, "1700311803")) {
            return (String) $ipChange.ipc$dispatch("1700311803", new Object[]{this});
        }
        return redPacketTimeLimit;
    }
}
