/*
 * Holds one chat conversation for the UI layer, built through the nested Builder. The constructor
 * copies every Builder value and, when an EIMConversation is attached, also takes order type,
 * knight name and icon, group type, title, avatar and both reply flags from it. The getters for
 * ID, order ID, unread count, update and create time and last sender read the attached raw
 * conversation at call time, so they track later changes to it. The other getters return the
 * values stored at construction, some with defaults for null or empty. Each method first gives the
 * $ipChange hook a chance to take the call.
 */
package me.ele.im.uikit;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.EIMBizGroupType;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;

public class Conversation {

    /**
     * Static hook read at the top of every method here; when AndroidInstantRuntime.support accepts
     * it for that method's key, the call goes to ipc$dispatch and the local body is skipped.
     */
    private transient static IpChange $ipChange;
    /**
     * Public final fields are set once in the constructor from the Builder, so code outside can
     * read them directly, bypassing the getters and their raw-conversation lookups and defaults.
     */
    public final int conversationType;
    public final String identifySessionID;
    /**
     * Null when the conversation was built without a raw conversation.
     */
    public final EIMSdkVer imVersion;
    public final EIMConversation rawConversation;
    public final EIMMessage rawMessage;
    public final String orderId;
    public final String trackingId;
    public final int unreadCount;
    public final long updateTime;
    public final long createTime;
    public final MessageType messageType;
    public final String content;
    public final String lastMessageSenderId;
    public final String ext;
    public final List<MemberInfo> members;
    public final String conversationId;
    /**
     * These non-final fields are filled only when a raw conversation is present; otherwise they
     * keep their defaults of null or false, and the getters below replace some of those nulls.
     */
    public boolean hasMsgToReply;
    public boolean hasNeedToReply;
    public String orderType;
    public String knightName;
    public String knightIcon;
    public EIMBizGroupType groupType;
    public String title;
    public String userAvatar;

    /**
     * Reads the Builder's package-private fields directly, so the builder must not be null; no
     * value is checked or copied defensively, so the members list and raw objects are shared with
     * the builder.
     */
    public Conversation(Builder builder) {
        this.conversationId = builder.conversationId;
        this.conversationType = builder.conversationType;
        // imVersion must be set before identifySessionID, because the suffix on the next line
        // depends on it.
        this.imVersion = builder.rawConversation != null ? builder.rawConversation.getImVersion() : null;
        // Example: conversationId "abc" with SDK_2_0 gives "abc-2"; any other version, or no raw
        // conversation (imVersion null), gives "abc-1". A null conversationId is formatted as the
        // text "null", giving "null-1".
        this.identifySessionID = String.format("%s%s", builder.conversationId, (imVersion == EIMSdkVer.SDK_2_0 ? "-2" : "-1"));
        this.orderId = builder.orderId;
        this.trackingId = builder.trackingId;
        this.unreadCount = builder.unreadCount;
        this.updateTime = builder.updateTime;
        this.createTime = builder.createTime;
        this.messageType = builder.messageType;
        this.content = builder.content;
        this.ext = builder.ext;
        this.members = builder.members;
        this.lastMessageSenderId = builder.lastMessageSenderId;
        this.rawMessage = builder.rawMessage;
        this.rawConversation = builder.rawConversation;
        // Without a raw conversation, orderType, knight fields, groupType, title, userAvatar and
        // both reply flags stay null or false.
        if (builder.rawConversation != null) {
            this.orderType = builder.rawConversation.getOrderType();
            this.knightName = builder.rawConversation.getKnightName();
            this.knightIcon = builder.rawConversation.getKnightIcon();
            this.groupType = builder.rawConversation.getGroupType();
            this.title = builder.rawConversation.getName();
            this.userAvatar = builder.rawConversation.getUserAvatar();
            this.hasMsgToReply = builder.rawConversation.hasMsgToReply();
            this.hasNeedToReply = builder.rawConversation.hasNeedToReply();
        }
    }

    public String getUserAvatar() {

        IpChange ipChange = $ipChange;
        // If the hook supports this key, the call is handed to ipc$dispatch with this object and
        // its result is returned in place of the field.
        if (AndroidInstantRuntime.support(ipChange, "-1933033695")) {
            return (String) ipChange.ipc$dispatch("-1933033695", new Object[]{this});
        }

        return userAvatar;
    }

    /**
     * Overwrites the avatar copied from the raw conversation; only this object changes, not the
     * raw conversation.
     */
    public void setUserAvatar(String userAvatar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1904385827")) {
            ipChange.ipc$dispatch("-1904385827", new Object[]{this, userAvatar});
            return;
        }

        this.userAvatar = userAvatar;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1840485743")) {
            return (String) ipChange.ipc$dispatch("-1840485743", new Object[]{this});
        }

        return title;
    }

    /**
     * Replaces the title taken from the raw conversation's name; later getTitle calls return the
     * new value.
     */
    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1270884357")) {
            ipChange.ipc$dispatch("1270884357", new Object[]{this, title});
            return;
        }

        this.title = title;
    }

    /**
     * The raw conversation's last message wins; the Builder value is used only when there is no
     * raw conversation or it currently has no last message.
     */
    public String getLastMessageSenderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1508831462")) {
            return (String) ipChange.ipc$dispatch("-1508831462", new Object[]{this});
        }

        if (rawConversation != null && rawConversation.getLastMessage() != null) {
            return rawConversation.getLastMessage().getSenderId();
        }
        return lastMessageSenderId;
    }

    /**
     * With a raw conversation this returns its ID, not the Builder value that identifySessionID
     * was formed from, so the two can differ if the Builder was given a different ID.
     */
    public String getConversationId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857439973")) {
            return (String) ipChange.ipc$dispatch("-857439973", new Object[]{this});
        }

        if (rawConversation != null) {
            return rawConversation.getId();
        }
        return conversationId;
    }

    /**
     * Always the Builder value; it is never read from the raw conversation.
     */
    public int getConversationType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "64420057")) {
            return (int) ipChange.ipc$dispatch("64420057", new Object[]{this});
        }

        return conversationType;
    }

    /**
     * Like the other live getters, prefers the raw conversation's order ID and falls back to the
     * Builder copy only when none is attached.
     */
    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1077995710")) {
            return (String) ipChange.ipc$dispatch("-1077995710", new Object[]{this});
        }

        if (rawConversation != null) {
            return rawConversation.getOrderId();
        }
        return orderId;
    }

    /**
     * Fixed at construction; null when no raw conversation was given.
     */
    public EIMSdkVer getImVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-224635006")) {
            return (EIMSdkVer) ipChange.ipc$dispatch("-224635006", new Object[]{this});
        }

        return imVersion;
    }

    /**
     * Only ever the Builder value; nothing here derives it from the raw conversation.
     */
    @Deprecated
    public String getTrackingId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784423089")) {
            return (String) ipChange.ipc$dispatch("-1784423089", new Object[]{this});
        }

        return trackingId;
    }

    /**
     * Reads the raw conversation's current unread count on each call, so it can change after
     * construction; the Builder value is used only when no raw conversation exists.
     */
    public int getUnreadCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1672321818")) {
            return (int) ipChange.ipc$dispatch("1672321818", new Object[]{this});
        }

        if (rawConversation != null) {
            return rawConversation.getUnReadCount();
        }
        return unreadCount;
    }

    /**
     * Live value from the raw conversation when present, else the Builder's time, which is 0 if
     * never set.
     */
    public long getUpdateTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "251878369")) {
            return (long) ipChange.ipc$dispatch("251878369", new Object[]{this});
        }

        if (rawConversation != null) {
            return rawConversation.getUpdateTime();
        }
        return updateTime;
    }

    /**
     * Same rule as getUpdateTime: the raw conversation first, else the Builder value, which
     * defaults to 0.
     */
    public long getCreateTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-300620722")) {
            return (long) ipChange.ipc$dispatch("-300620722", new Object[]{this});
        }

        if (rawConversation != null) {
            return rawConversation.getCreateTime();
        }
        return createTime;
    }

    /**
     * Only the Builder value; null if setMessageType was never called.
     */
    @Deprecated
    public MessageType getMessageType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1176038063")) {
            return (MessageType) ipChange.ipc$dispatch("1176038063", new Object[]{this});
        }

        return messageType;
    }

    /**
     * Returns the Builder value unchanged; it is not derived from rawMessage or the raw
     * conversation.
     */
    @Deprecated
    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1858027186")) {
            return (String) ipChange.ipc$dispatch("1858027186", new Object[]{this});
        }

        return content;
    }

    /**
     * Returns the Builder value unchanged.
     */
    @Deprecated
    public String getExt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-173615270")) {
            return (String) ipChange.ipc$dispatch("-173615270", new Object[]{this});
        }

        return ext;
    }

    /**
     * Returns the same list reference the Builder held, so changes made through it are seen by
     * every holder of that list.
     */
    @Deprecated
    public List<MemberInfo> getMembers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2075272569")) {
            return (List<MemberInfo>) ipChange.ipc$dispatch("2075272569", new Object[]{this});
        }

        return members;
    }

    /**
     * Set only through the Builder; it is independent of the raw conversation's last message.
     */
    public EIMMessage getRawMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1776242828")) {
            return (EIMMessage) ipChange.ipc$dispatch("-1776242828", new Object[]{this});
        }

        return rawMessage;
    }

    public EIMConversation getRawConversation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1458011442")) {
            return (EIMConversation) ipChange.ipc$dispatch("1458011442", new Object[]{this});
        }

        return rawConversation;
    }

    /**
     * Null or empty order type (including the no-raw-conversation case) is reported as "1".
     */
    public String getOrderType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1087425761")) {
            return (String) ipChange.ipc$dispatch("1087425761", new Object[]{this});
        }

        if (TextUtils.isEmpty(orderType)) {
            return "1";
        }
        return orderType;
    }

    /**
     * Never returns null: a missing name becomes an empty string.
     */
    public String getKnightName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1196304683")) {
            return (String) ipChange.ipc$dispatch("-1196304683", new Object[]{this});
        }

        return knightName == null ? "" : knightName;
    }

    /**
     * Never returns null: a missing icon becomes an empty string.
     */
    public String getKnightIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-545696317")) {
            return (String) ipChange.ipc$dispatch("-545696317", new Object[]{this});
        }

        return knightIcon == null ? "" : knightIcon;
    }

    /**
     * A missing group type is reported as EIMBizGroupType.UR.
     */
    public EIMBizGroupType getGroupType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30266691")) {
            return (EIMBizGroupType) ipChange.ipc$dispatch("30266691", new Object[]{this});
        }

        return groupType == null ? EIMBizGroupType.UR : groupType;
    }


    /**
     * Fixed at construction and not recomputed, even if the raw conversation's ID or version
     * changes later.
     */
    public String getIdentifySessionID() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2009180354")) {
            return (String) ipChange.ipc$dispatch("-2009180354", new Object[]{this});
        }

        return identifySessionID;
    }

    /**
     * False when no raw conversation was supplied; the value is a snapshot taken at construction.
     */
    public boolean hasMsgToReply() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1788593931")) {
            return (boolean) ipChange.ipc$dispatch("-1788593931", new Object[]{this});
        }

        return hasMsgToReply;
    }

    /**
     * Also a construction-time snapshot, false without a raw conversation.
     */
    public boolean hasNeedToReply() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063646134")) {
            return (boolean) ipChange.ipc$dispatch("1063646134", new Object[]{this});
        }

        return hasNeedToReply;
    }

    /**
     * Prints the stored fields, not the getter results, so for a raw-backed conversation it shows
     * the Builder copies of orderId, unreadCount and times; title, avatar, knight and reply fields
     * are left out.
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "625224539")) {
            return (String) ipChange.ipc$dispatch("625224539", new Object[]{this});
        }

        return "Conversation{" +
                "conversationType=" + conversationType +
                ", imVersion=" + imVersion +
                ", identifySessionID='" + identifySessionID + '\'' +
                ", orderId='" + orderId + '\'' +
                ", trackingId='" + trackingId + '\'' +
                ", unreadCount=" + unreadCount +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", messageType=" + messageType +
                ", content='" + content + '\'' +
                ", lastMessageSenderId='" + lastMessageSenderId + '\'' +
                ", ext='" + ext + '\'' +
                ", members=" + members +
                ", rawMessage=" + rawMessage +
                ", rawConversation=" + rawConversation +
                '}';
    }

    /**
     * Mutable builder: every setter stores one value and returns this for chaining. Unset numbers
     * stay 0 and unset references null. build can be called more than once, and each Conversation
     * reads the builder's state at that moment.
     */
    public static class Builder {
        private transient static IpChange $ipChange;
        String conversationId;
        int conversationType;
        String orderId;
        String trackingId;
        int unreadCount;
        long updateTime;
        long createTime;
        MessageType messageType;
        String content;
        String lastMessageSenderId;
        String ext;
        List<MemberInfo> members;
        EIMMessage rawMessage;
        EIMConversation rawConversation;

        public Builder setConversationId(String conversationId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1303639423")) {
                return (Builder) ipChange.ipc$dispatch("-1303639423", new Object[]{this, conversationId});
            }

            this.conversationId = conversationId;
            return this;
        }

        public Builder setConversationType(int conversationType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "14014601")) {
                return (Builder) ipChange.ipc$dispatch("14014601", new Object[]{this, conversationType});
            }

            this.conversationType = conversationType;
            return this;
        }

        public Builder setOrderId(String orderId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "526541790")) {
                return (Builder) ipChange.ipc$dispatch("526541790", new Object[]{this, orderId});
            }

            this.orderId = orderId;
            return this;
        }

        public Builder setTrackingId(String trackingId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "243216949")) {
                return (Builder) ipChange.ipc$dispatch("243216949", new Object[]{this, trackingId});
            }

            this.trackingId = trackingId;
            return this;
        }

        public Builder setUnreadCount(int unreadCount) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1036825836")) {
                return (Builder) ipChange.ipc$dispatch("-1036825836", new Object[]{this, unreadCount});
            }

            this.unreadCount = unreadCount;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2033111919")) {
                return (Builder) ipChange.ipc$dispatch("2033111919", new Object[]{this, updateTime});
            }

            this.updateTime = updateTime;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1673289188")) {
                return (Builder) ipChange.ipc$dispatch("-1673289188", new Object[]{this, createTime});
            }

            this.createTime = createTime;
            return this;
        }

        public Builder setMessageType(MessageType messageType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-93340415")) {
                return (Builder) ipChange.ipc$dispatch("-93340415", new Object[]{this, messageType});
            }

            this.messageType = messageType;
            return this;
        }

        public Builder setContent(String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1535543474")) {
                return (Builder) ipChange.ipc$dispatch("-1535543474", new Object[]{this, content});
            }

            this.content = content;
            return this;
        }

        public Builder setLastMessageSenderId(String lastMessageSenderId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1217363658")) {
                return (Builder) ipChange.ipc$dispatch("-1217363658", new Object[]{this, lastMessageSenderId});
            }

            this.lastMessageSenderId = lastMessageSenderId;
            return this;
        }


        public Builder setExt(String ext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1458401418")) {
                return (Builder) ipChange.ipc$dispatch("-1458401418", new Object[]{this, ext});
            }

            this.ext = ext;
            return this;
        }

        public Builder setMembers(List<MemberInfo> members) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1229043609")) {
                return (Builder) ipChange.ipc$dispatch("-1229043609", new Object[]{this, members});
            }

            this.members = members;
            return this;
        }

        public Builder setRawMessage(EIMMessage rawMessage) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1933267254")) {
                return (Builder) ipChange.ipc$dispatch("-1933267254", new Object[]{this, rawMessage});
            }

            this.rawMessage = rawMessage;
            return this;
        }

        /**
         * Attaching a raw conversation changes how build behaves: it supplies imVersion and the
         * extra fields, and makes several getters read from it live.
         */
        public Builder setRawConversation(EIMConversation rawConversation) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1628831814")) {
                return (Builder) ipChange.ipc$dispatch("1628831814", new Object[]{this, rawConversation});
            }

            this.rawConversation = rawConversation;
            return this;
        }

        public Conversation build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2028692240")) {
                return (Conversation) ipChange.ipc$dispatch("-2028692240", new Object[]{this});
            }

            // The constructor reads this builder's fields, so later setter calls do not affect a
            // Conversation already built.
            return new Conversation(this);
        }
    }

    /**
     * Kinds of last message; here they are only stored and returned by the deprecated
     * getMessageType.
     */
    public enum MessageType {
        TEXT,
        AT,
        IMAGE,
        VIDEO,
        VOICE,
        SYSTEM,
        UNKNOWN,
        ELE_REMINDER,
        ELE_AI,
        ELE_TEMPLATE,
        ELE_RED_PACKET,
        ELE_AUTO_REPLY,
        ACTION_SYSTEM,
        GEO,
        ELE_SHOP_INFO,
        ELE_TEMPLATE_TEXT,
        ELE_SYSTEM_MULTI_TEXT,
        ELE_MULTI_TEXT,
        ELE_MIST_MESSAGE,
    }
}
