/*
 * Wraps an SDK EIMMessage with the UI-side state a chat list needs: message type, send status,
 * display names, role labels, read indicators and sending progress. Sender, read and media queries
 * are delegated to the raw message, its conversation or the member info, with fallback values when
 * those are null. A JSON string in the raw message's local ext under one key feeds the illegal
 * flag and also receives writes from updateExt, which are saved through the SDK message service.
 * Replacing the raw message with updateRawMessage recomputes that flag and then calls the
 * onRawMessageUpdated hook for subclasses.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MessageUtils;
import me.ele.im.uikit.internal.Utils;

import org.json.JSONObject;

public class Message {

    /**
     * Values for messageType, fixed at construction; the constants are plain ints, so nothing
     * stops an unknown value from being passed in.
     */
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_VOICE = 2;
    public static final int MSG_TYPE_TIME = 3;
    public static final int MSG_TYPE_NOTICE = 4;
    public static final int MSG_TYPE_REMINDER = 5;
    public static final int MSG_TYPE_TEMPLATE = 6;

    public static final int MSG_TYPE_RED_PACKET = 7;
    public static final int MSG_TYPE_AUTO_REPLY = 8;
    public static final int MSG_TYPE_ACTION_SYSTEM = 9;
    /**
     * @ 消息
     */
    public static final int MSG_TYPE_AT = 10;
    public static final int MSG_TYPE_LOCATION = 11;
    /**
     * 商品
     */
    public static final int MSG_TYPE_SHOP_INFO = 12;

    public static final int MSG_TYPE_LOCAL_VIEW = 13;

    public static final int MSG_TYPE_TEMPLATE_TEXT = 14;

    public static final int MSG_TYPE_MULTI_TEXT = 15;
    public static final int MSG_TYPE_SYSTEM_MULTI_TEXT = 16;
    public static final int MSG_TYPE_AUTO_CONSULT = 17;
    public static final int MSG_TYPE_ANNOUNCEMENT = 18;
    public static final int MSG_TYPE_LEAVE_INFO = 19;
    public static final int MSG_TYPE_MIST = 20;
    public static final int MSG_TYPE_VIDEO = 21;
    public static final int MSG_TYPE_AI = 22;

    //CS自定义系统消息
    public static final int MSG_TYPE_CUSTOM_SYSTEM = 1000;

    /**
     * Key in the conversation's local ext holding the last read time as a decimal string;
     * isReadByOthers and getReadIndicator parse it with Long.valueOf.
     */
    public static final String KEY_LAST_READ_TIME = "last_read_time";
    public static final String KEY_REMIND_TIME = "remind_time";
    public static final String READ_INDICATOR = "已读";
    private static final String KEY_LOCAL_EXT = "eim_message_local_ext";

    /**
     * Defaults to Status.SENDING (2) until a caller sets another Status value.
     */
    private int status = Status.SENDING;
    private boolean canShowIndicators = true;
    private boolean beExpro = false;

    private MemberInfo memberInfo;
    private EIMMessage rawMessage;
    private final int messageType;

    private String shardingKey;

    private boolean illegal;

    //是否首条引导句子
    private boolean firstHintMessage;
    private long sendFailedTime;
    private String selfShowName;
    private String otherShowName;
    private String showRoleName;
    private boolean canSelfShowName;
    private boolean canShowRoleInNickName;
    private String readIndicator;
    private double sendingProgress;
    private EIMSdkVer imVersion;

    /**
     * Package-private, so instances are built from this package. When rawMessage is null, illegal
     * is false and imVersion falls back to SDK_1_0.
     */
    Message(MemberInfo memberInfo, EIMMessage rawMessage, int messageType) {
        this.memberInfo = memberInfo;
        this.rawMessage = rawMessage;
        this.messageType = messageType;
        this.illegal = parseIllegal(this.rawMessage);

        this.imVersion = rawMessage != null ? rawMessage.getMsgVersion() : EIMSdkVer.SDK_1_0;
    }

    public double getSendingProgress() {
        return this.sendingProgress;
    }

    public void setSendingProgress(double sendingProgress) {
        this.sendingProgress = sendingProgress;
    }

    public void updateMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Order matters here: the illegal flag is recomputed from the new raw message before the
     * subclass hook runs, so the hook already sees a current isIllegal().
     */
    public void updateRawMessage(EIMMessage rawMessage) {
        this.rawMessage = rawMessage;
        this.illegal = parseIllegal(this.rawMessage);
        onRawMessageUpdated();
    }

    /**
     * Compares the current user id with the sender id. Any exception from that lookup, including a
     * NullPointerException from a null current user id, yields false instead of propagating.
     */
    public boolean isDirectionSend() {
        if (this.rawMessage != null) {
            try {
                String currentUserId = EIMClient.getCurrentUserId();
                String senderId = this.rawMessage.getSenderId();
                return currentUserId.equals(senderId);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public EIMSdkVer getImVersion() {
        return imVersion;
    }

    public void setImVersion(EIMSdkVer imVersion) {
        this.imVersion = imVersion;
    }

    /**
     * Differs from isSystemRoleType only when memberInfo is null: then a message of type
     * MSG_TYPE_NOTICE still counts as sent by the system.
     */
    public boolean isSystemSend() {
        if (this.memberInfo != null) {
            return this.memberInfo.roleType == MemberInfo.RoleType.SYSTEM;
        }
        return this.messageType == Message.MSG_TYPE_NOTICE;
    }

    public boolean isSystemRoleType(){
        if (this.memberInfo != null) {
            return this.memberInfo.roleType == MemberInfo.RoleType.SYSTEM;
        }
        return false;
    }

    public void setSendFailedTime(long sendFailedTime) {
        this.sendFailedTime = sendFailedTime;
    }

    public long getSendFailedTime() {
        return sendFailedTime;
    }

    public String getId() {
        return this.rawMessage != null ? this.rawMessage.getId() : null;
    }

    public String getConvId() {
        return this.rawMessage != null ? this.rawMessage.getConvId() : null;
    }

    /**
     * Same value as getWhen, but package-private; both return 0 when there is no raw message.
     */
    long getCreateTime() {
        if (this.rawMessage != null) {
            return this.rawMessage.getCreateTime();
        }
        return 0;
    }

    public long getWhen() {
        return this.rawMessage != null ? this.rawMessage.getCreateTime()
                : 0;
    }

    /**
     * A message with no raw message counts as read. Otherwise it is read if the SDK reports every
     * receiver has read it, or if the conversation's last read time is at least the creation time.
     * For example, a last read time of 1000 and a create time of 900 gives true; a missing key
     * parses the default "0" and gives false for any positive create time.
     */
    public boolean isReadByOthers() {
        if (this.rawMessage == null) {
            return true;
        }
        if (this.rawMessage.isAllReceiverReaded()) {
            return true;
        }
        String last_read_time = this.rawMessage.getConversation().getLocalExt(KEY_LAST_READ_TIME, "0");
        long lastReadTime = Long.valueOf(last_read_time);
        return lastReadTime >= this.rawMessage.getCreateTime();
    }

    public String getSenderRoleName() {
        return memberInfo != null ? memberInfo.roleType.roleName() : null;
    }

    public MemberInfo.RoleType getSenderRole() {
        return memberInfo != null ? memberInfo.roleType : MemberInfo.RoleType.UNKNOWN;
    }

    /**
     * Read by the local user only when the raw message's local ext "imsdk_attachment_read" is
     * exactly "1"; the default "0" means unread.
     */
    public boolean isReadByMyself() {
        if (this.rawMessage == null) {
            return true;
        }
        return this.rawMessage.getLocalExt("imsdk_attachment_read", "0").equals("1");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public EIMMessage getRawMessage() {
        return rawMessage;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getRemoteExt(String key, String defaultValue) {
        return this.rawMessage != null ? this.rawMessage.getRemoteExt(key, defaultValue) : defaultValue;
    }

    public boolean isIllegal() {
        return illegal;
    }

    public void setShardingKey(String shardingKey) {
        this.shardingKey = shardingKey;
    }

    public String getShardingKey() {
        return shardingKey;
    }

    public void setSelfShowName(String selfShowName) {
        this.selfShowName = selfShowName;
    }

    public void setOtherShowName(String otherShowName) {
        this.otherShowName = otherShowName;
    }


    /**
     * The member's name takes priority here, so a value passed to setOtherShowName is only used
     * when memberInfo is null or its name is empty.
     */
    public String getOtherShowName() {
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.name)) {
            return memberInfo.name;
        }
        return otherShowName;
    }

    /**
     * Reverse priority to getOtherShowName: the explicitly set name wins, and the member's name is
     * only a fallback when it is empty.
     */
    public String getSelfShowName() {
        String showName = selfShowName;
        if (TextUtils.isEmpty(showName)) {
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.name)) {
                return memberInfo.name;
            }
        }
        return showName;
    }

    public boolean canSelfShowName() {
        return canSelfShowName;
    }

    /**
     * Only the exact string "true" enables the flag; null, "TRUE" or "1" all disable it.
     */
    public void setCanSelfShowName(String canSelfShowName) {
        this.canSelfShowName = "true".equals(canSelfShowName);
    }

    public void setCanShowRoleInNickName(boolean canRoleInNickName) {
        this.canShowRoleInNickName = canRoleInNickName;
    }

    public boolean canShowIndicators() {
        return canShowIndicators;
    }

    /**
     * The field starts as true, but any call with a value other than exactly "true" turns it off,
     * including null.
     */
    public void setCanShowIndicators(String canShowIndicators) {
        this.canShowIndicators = "true".equals(canShowIndicators);
    }

    public void setReadIndicator(String readIndicator) {
        this.readIndicator = readIndicator;
    }

    /**
     * The stored indicator is refreshed lazily. When it is set and does not already contain
     * READ_INDICATOR, and the conversation's last read time has reached this message's creation
     * time, it is replaced by a freshly generated indicator and kept. An empty or null indicator
     * is returned unchanged.
     */
    public String getReadIndicator() {
        if (!TextUtils.isEmpty(this.readIndicator) && !this.readIndicator.contains(READ_INDICATOR)) {
            long lastReadTime = Long.valueOf(rawMessage.getConversation().getLocalExt(KEY_LAST_READ_TIME, "0"));
            if (lastReadTime >= this.rawMessage.getCreateTime()) {
                readIndicator = MessageUtils.generateReadIndicator(null, this);
            }
        }
        return readIndicator;
    }

    /**
     * Returns an empty string unless role display was enabled with setCanShowRoleInNickName, which
     * defaults to false. After that, an explicitly set role name wins over the member's role name.
     */
    public String getShowRoleName() {
        if (!canShowRoleInNickName) {
            return "";
        }
        String showName = showRoleName;
        if (TextUtils.isEmpty(showName)) {
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getRoleName())) {
                return memberInfo.getRoleName();
            }
        }
        return showName;
    }

    public void setShowRoleName(String roleName) {
        this.showRoleName = roleName;
    }

    /**
     * Merges one key into the JSON stored under KEY_LOCAL_EXT and writes the whole object back
     * through saveLocalExt. If the stored text is empty or does not parse, it starts from an empty
     * object, so existing content that fails to parse is replaced. The illegal flag is not
     * recomputed here; it changes only when updateRawMessage or the constructor runs.
     */
    public boolean updateExt(String type, String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null || this.rawMessage == null) {
            return false;
        }
        EIMLogUtil.d(EIMManager.TAG, "updateExt: " + key + " value: " + value);
        String localExt = this.rawMessage.getLocalExt(KEY_LOCAL_EXT, "");

        JSONObject ext = null;
        if (!TextUtils.isEmpty(localExt)) {
            try {
                ext = new JSONObject(localExt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ext == null) {
            ext = new JSONObject();
        }

        try {
            ext.put(key, value);
            saveLocalExt(type, ext.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds a one-entry map so that only KEY_LOCAL_EXT is passed to the message service. A
     * missing raw message or conversation, or an SDKNotInitException, gives false.
     */
    private boolean saveLocalExt(String type, String json) {
        if (this.rawMessage == null || this.rawMessage.getConversation() == null) {
            return false;
        }
        EIMLogUtil.d(EIMManager.TAG, "saveLocalExt: " + json);
        try {
            Map<String, String> localExt = new HashMap<>();
            localExt.put(KEY_LOCAL_EXT, json);
            EIMClient.getMessageService().updateLocalExt(type, this.rawMessage, localExt);
            return true;
        } catch (SDKNotInitException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getUrl() {
        return "";
    }

    /**
     * @return the local ext JSON of the raw message, which may carry an "error_code"
     */
    public String getLocalExt() {
        return rawMessage != null
                ? rawMessage.getLocalExt(KEY_LOCAL_EXT, "")
                : null;
    }

    /**
     * A message is illegal only when its local ext JSON has an integer "error_code" equal to
     * 200002. Empty text, malformed JSON or a missing or non-integer key all fall through to
     * false.
     */
    private static boolean parseIllegal(EIMMessage msg) {
        if (msg == null) {
            return false;
        }
        String localExt = msg.getLocalExt(KEY_LOCAL_EXT, "");
        if (TextUtils.isEmpty(localExt)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(localExt);
            int errorCode = json.getInt("error_code");
            return errorCode == 200002;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decides whether a list row needs redrawing. Each comparison yields 1 or 0, and the bitwise
     * AND stays 1 only if every one holds. memberInfo and rawMessage are compared by reference,
     * and display strings through Utils.checkStringEq. Fields such as shardingKey,
     * sendingProgress, canShowRoleInNickName and canShowIndicators are not part of the comparison.
     */
    public boolean adapterEquals(Object o) {
        if (o instanceof Message) {
            Message m = (Message) o;
            int sum = (memberInfo == m.memberInfo ? 1 : 0)
                    & (rawMessage == m.rawMessage ? 1 : 0)
                    & (messageType == m.messageType ? 1 : 0)
                    & (status == m.status ? 1 : 0)
                    & (Utils.checkStringEq(selfShowName, m.selfShowName) ? 1 : 0)
                    & (Utils.checkStringEq(otherShowName, m.otherShowName) ? 1 : 0)
                    & (Utils.checkStringEq(showRoleName, m.showRoleName) ? 1 : 0)
                    & (canSelfShowName == m.canSelfShowName ? 1 : 0)
                    & (Utils.checkStringEq(readIndicator, m.readIndicator) ? 1 : 0);
            return sum == 1;
        }
        return false;
    }

    /**
     * Returns the media id for image, video and audio content, and an empty string for any other
     * content or for null content.
     */
    public String getMediaId() {
        EIMMessageContent content = getRawMessage().getContent();
        if (content != null && content instanceof EIMMessageContent.EIMImageContent) {
            return ((EIMMessageContent.EIMImageContent) content).getMediaId();
        } else if (content != null && content instanceof EIMMessageContent.EIMVideoContent) {
            return ((EIMMessageContent.EIMVideoContent) content).getMediaId();
        } else if (content != null && content instanceof EIMMessageContent.EIMAudioContent) {
            return ((EIMMessageContent.EIMAudioContent) content).getMediaId();
        }
        return "";
    }

    public boolean isFirstHintMessage() {
        return firstHintMessage;
    }

    public void setFirstHintMessage(boolean firstHintMessage) {
        this.firstHintMessage = firstHintMessage;
    }

    /**
     * Two wrappers are equal when they are the same object or their raw messages are equal. A
     * wrapper whose raw message is null equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (rawMessage != null && obj instanceof Message) {
            EIMMessage item = ((Message) obj).getRawMessage();
            if (item != null && rawMessage.equals(item)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The flag starts false and can only be set to true; no method clears it.
     */
    public boolean getUTExproState() {
        return beExpro;
    }

    public void setUTExproState() {
        beExpro = true;
    }

    /**
     * Values for status. The numbers do not follow send order: SENDING is 2 and SEND_SUCCESS is 3,
     * so callers should compare with the constants, not with ranges.
     */
    public static class Status {
        public static final int RECEIVE = -1;
        public static final int SEND_FAILED = 1;
        public static final int SEND_SUCCESS = 3;
        public static final int SENDING = 2;
        public static final int REVOKE = 4;
    }

    /**
     * Only part of the state is printed; indicators, progress, role name and imVersion are left
     * out.
     */
    @Override
    public String toString() {
        return "Message{" +
                "memberInfo=" + memberInfo +
                ", rawMessage=" + rawMessage +
                ", status=" + status +
                ", messageType=" + messageType +
                ", shardingKey='" + shardingKey +
                ", illegal=" + illegal +
                ", sendFailedTime=" + sendFailedTime +
                ", selfShowName='" + selfShowName +
                ", otherShowName='" + otherShowName +
                "}";
    }

    //update data
    protected void onRawMessageUpdated() {

    }
}
