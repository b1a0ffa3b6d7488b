/*
 * Wraps one messaging-SDK message, either a stored or received AIMMessage or an outgoing
 * AIMMsgSendMessage, behind the EIMMessage interface. Nearly every getter reads the wrapped
 * AIMMessage and returns a fixed fallback such as "", 0, false, null, UNDEF or UNKNOWN when it is
 * absent, so an instance built from a send message or with no arguments mostly returns those
 * fallbacks. SDK numeric codes for content type, status and recall type are turned into this
 * library's enums, some through TransferUtils. The offline flag and user id are plain state set by
 * callers. Equality and hashing key on conversation id and local id, so a sending message can
 * equal one whose mid differs.
 */
package me.ele.im.base.message;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMMsgContent;
import com.alibaba.dingpaas.aim.AIMMsgRecallType;
import com.alibaba.dingpaas.aim.AIMMsgSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgSendStatus;
import com.alibaba.dingpaas.aim.AIMMsgStructContent;
import com.alibaba.dingpaas.aim.AIMMsgStructElement;
import com.alibaba.dingpaas.aim.AIMMsgStructElementType;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.ele.im.base.EIMClient;
import me.ele.im.base.constant.EIMMsgStateEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.content.EIMAudioContentImpl;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.message.content.EIMFileContentImpl;
import me.ele.im.base.message.content.EIMImgContentImpl;
import me.ele.im.base.message.content.EIMLinkContentImpl;
import me.ele.im.base.message.content.EIMLocationContentImpl;
import me.ele.im.base.message.content.EIMStructAtContentImpl;
import me.ele.im.base.message.content.EIMTextContentImpl;
import me.ele.im.base.message.content.EIMVideoContentImpl;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.TransferUtils;

public class EIMMessageImpl implements EIMMessage {

    private static final String TAG = "EIMMessageImpl";
    /**
     * Source for almost every getter; when null, each getter falls back to its default value.
     */
    private AIMMessage aimMessage;
    /**
     * Read only by its getter and by toString when aimMessage is null.
     */
    private AIMMsgSendMessage aimMsgSendMessage;
    private EIMConversation conversation;
    /**
     * Not derived from the SDK message; it holds whatever setOffline last stored and is false
     * until then.
     */
    private boolean isOffline;
    private String eimUserId;

    public EIMMessageImpl(AIMMsgSendMessage aimMsgSendMessage) {
        this.aimMsgSendMessage = aimMsgSendMessage;
    }

    public EIMMessageImpl() {
    }

    public EIMMessageImpl(AIMMessage aimMessage) {
        this.aimMessage = aimMessage;
    }

    public AIMMessage getAimMessage() {
        return aimMessage;
    }

    public AIMMsgSendMessage getAimMsgSendMessage() {
        return aimMsgSendMessage;
    }

    @Override
    public String getId() {
        return aimMessage != null ? aimMessage.getMid() : "";
    }

    @Override
    public String getEIMUserId() {
        return eimUserId;
    }

    public void setEIMUserId(String eimUserId) {
        this.eimUserId = eimUserId;
    }

    @Override
    public String getLocalId() {
        return aimMessage != null ? aimMessage.getLocalid() : "";
    }

    @Override
    public CreateType getCreateType() {
        if (aimMessage != null) {
            // The SDK display style's numeric value is taken directly as the create type code.
            int create_type = aimMessage.getDisplayStyle().getValue();
            return CreateType.valueOf(create_type);
        }

        return CreateType.UNDEF;
    }

    @Override
    public ContentType getContentType() {
        if (aimMessage != null && aimMessage.getContent() != null && aimMessage.getContent().getContentType() != null) {
            int contentType = aimMessage.getContent().getContentType().getValue();
            // Uses the raw SDK content type number, whereas getContent first converts it with
            // ContentTypeIM2ToIM1 before choosing a content class.
            return ContentType.forNumber(contentType);
        }

        return ContentType.UNDEF;
    }

    @Override
    public EIMMsgStateEnum getStatus() {
        if (aimMessage != null && aimMessage.getStatus() != null) {
            int status = aimMessage.getStatus().getValue();
            // SDK status numbers use a different scheme, so they are converted to the older
            // numbering before the enum lookup.
            int msgStateIm1 = TransferUtils.MsgStateIM2ToIM1(status);
            return EIMMsgStateEnum.forNumber(msgStateIm1);
        }

        return EIMMsgStateEnum.UNKNOWN;
    }

    @Override
    public String getSenderId() {
        if (aimMessage != null && aimMessage.getSender() != null) {
            return aimMessage.getSender().uid;
        }
        return "";
    }

    @Override
    public long getCreateTime() {
        return aimMessage != null ? aimMessage.getCreatedAt() : 0;
    }

    @Override
    public long getUpdateTime() {
        // Reads the creation time, so this always equals getCreateTime.
        return aimMessage != null ? aimMessage.getCreatedAt() : 0;
    }

    @Override
    public EIMConversation getConversation() {
        // Returns whatever conversation the manager currently holds, not one looked up by this
        // message's cid; the wrapped message only decides between that and null.
        return aimMessage != null ? EIMConvManager.getInstance().getConversation() : null;
    }

    @Override
    public String getConvId() {
        return aimMessage != null ? aimMessage.getCid() : "";
    }

    @Override
    public EIMMessageContent getContent() {
        if (aimMessage != null && aimMessage.getContent() != null) {
            AIMMsgContent aimMsgContent = aimMessage.getContent();
            EIMMessageContent content = null;
            // The type is converted to the older numbering before the switch, so each case matches
            // the older enum values.
            ContentType contentType = ContentType.forNumber(TransferUtils.ContentTypeIM2ToIM1(aimMsgContent.getContentType().getValue()));
            EIMLogUtil.d("eimsdk", "消息转换,类型:" + contentType.getValue());
            switch (contentType) {
                case TEXT:
                    content = new EIMTextContentImpl(aimMsgContent.getTextContent());
                    break;
                case IMAGE:
                    content = new EIMImgContentImpl(aimMsgContent.getImageContent());
                    break;
                case AUDIO:
                    content = new EIMAudioContentImpl(aimMsgContent.getAudioContent());
                    break;
                case VIDEO:
                    content = new EIMVideoContentImpl(aimMsgContent.getVideoContent());
                    break;
                case AT:
                    content = new EIMStructAtContentImpl(aimMsgContent.getStructContent());
                    break;
                case FILE:
                    // File messages get an empty content object; the SDK file content is not
                    // passed in.
                    content = new EIMFileContentImpl();
                    break;
                case LINKED:
                    content = new EIMLinkContentImpl(aimMsgContent.getTextContent());
                    break;
                case LOCATION:
                    content = new EIMLocationContentImpl(aimMsgContent.getGeoContent());
                    break;
                case ELE_CUSTOM:
                    EIMLogUtil.d("eimsdk", "自定义消息转换为卡片消息!");
                    content = new EIMCustomContentImpl(aimMsgContent.getCustomContent());
                    break;
            }

            // Stays null for any converted type that no case handles.
            return content;
        }

        return null;
    }

    @Override
    public boolean isRead() {
        return aimMessage != null ? aimMessage.getIsRead() : false;
    }

    @Override
    public int getReceiverNums() {
        return aimMessage != null ? aimMessage.getReceiverCount() : 0;
    }

    @Override
    public int getUnReadCount() {
        return aimMessage != null ? aimMessage.getUnreadCount() : 0;
    }

    @Override
    public boolean isAllReceiverReaded() {
        // True only when the SDK reports zero unread receivers; with no wrapped message it is
        // false rather than true.
        return aimMessage != null ? aimMessage.getUnreadCount() == 0 : false;
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public String getRemoteExt(String key, String defaultValue) {
        String value = "";
        if (null != aimMessage && aimMessage.getExtension() != null) {
            value = aimMessage.getExtension().get(key);
        }
        // A missing, empty or whitespace-only value falls back to the default, so a stored value
        // of " " returns defaultValue.
        if (value == null || "".equals(value.trim())) {
            value = defaultValue;
        }

        return value;
    }

    @Override
    public HashMap<String, String> getRemoteExtension() {
        HashMap<String, String> remoteExtension = null;
        if (null != aimMessage && aimMessage.getExtension() != null) {
            // Returns the map that getExtension gives, without copying it here, so changes to it
            // reach whatever that map is.
            remoteExtension = aimMessage.getExtension();
        }

        return remoteExtension;
    }

    @Override
    public HashMap<String, String> getAllRemoteExt() {
        return aimMessage != null ? aimMessage.getExtension() : null;
    }

    @Override
    public String getRemotePrivateExt(String key, String defaultValue) {
        String value = "";
        if (aimMessage != null && aimMessage.getUserExtension() != null) {
            value = aimMessage.getUserExtension().get(key);
        }
        // Same blank-value fallback as getRemoteExt, but read from the per-user extension.
        if (value == null || "".equals(value.trim())) {
            value = defaultValue;
        }

        return value;
    }

    @Override
    public String getLocalExt(String key, String defaultValue) {
        String value = "";
        if (aimMessage != null && aimMessage.getLocalExtension() != null) {
            value = aimMessage.getLocalExtension().get(key);
        }
        if (value == null || "".equals(value.trim())) {
            value = defaultValue;
        }

        return value;
    }

    @Override
    public JSONObject getLocalExtJSON() {
        // A fresh object is returned even when there is no local extension, so callers get an
        // empty JSON object instead of null.
        JSONObject jsonObject = new JSONObject();
        if (aimMessage != null && aimMessage.getLocalExtension() != null) {
            HashMap<String, String> aimExts = aimMessage.getLocalExtension();
            Set<String> keys = aimExts.keySet();

            for (String key : keys) {
                jsonObject.put(key, aimExts.get(key));
            }
        }

        return jsonObject;
    }

    @Override
    public boolean isDirectionSend() {
        try {
            String currentUserId = EIMClient.getCurrentUserId();
            // An empty or null current user id makes every message count as received; any
            // exception from the client is also treated as not sent.
            return !TextUtils.isEmpty(currentUserId) && currentUserId.equals(getSenderId());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Map<Long, String> getAtList() {
        if (aimMessage != null) {
            ArrayList<DPSUserId> atList = new ArrayList<>();
            // Collects only the uids of AT elements in the structured content; other element types
            // are skipped.
            AIMMsgStructContent structContent = aimMessage.getContent().getStructContent();
            if (structContent != null && structContent.elements != null) {
                for (AIMMsgStructElement element : structContent.elements) {
                    if (element.elementType == AIMMsgStructElementType.ELEMENT_TYPE_AT) {
                        atList.add(element.atElement.uid);
                    }
                }
            }
            return mapToAtList(atList);
        }
        return Collections.emptyMap();
    }

    @Override
    public EIMSdkVer getMsgVersion() {
        if (aimMessage != null) {
            // Both branches return the same version, so the result does not depend on the wrapped
            // message.
            return EIMSdkVer.SDK_2_0;
        }
        return EIMSdkVer.SDK_2_0;
    }

    @Override
    public boolean isRecall() {
        return aimMessage != null ? aimMessage.getIsRecall() : false;
    }

    @Override
    public boolean isDelete() {
        return aimMessage != null ? aimMessage.getIsDelete() : false;
    }

    @Override
    public RECALL_TYPE recallType() {
        if (aimMessage != null && aimMessage.getRecallFeature() != null) {
            AIMMsgRecallType operatorType = aimMessage.getRecallFeature().getOperatorType();
            // Any operator type not listed, and a missing recall feature, fall through to SENDER
            // below.
            switch (operatorType) {
                case RECALL_TYPE_SENDER:
                    return RECALL_TYPE.SENDER;
                case RECALL_TYPE_GROUP_OWNER:
                    return RECALL_TYPE.GROUP_OWNER;
                case RECALL_TYPE_SYSTEM:
                    return RECALL_TYPE.SYSTEM;
                case RECALL_TYPE_SECURITY:
                    return RECALL_TYPE.SECURITY;
            }
        }
        return RECALL_TYPE.SENDER;
    }

    @Override
    public boolean canMsgCorrectTimeOut() {
        try {
            // The correction window is checked only when the remote extension marks reply_time_out
            // as "1"; any other value, including the "0" default, returns false at once.
            String time_out = getRemoteExt("reply_time_out", "0");
            if (!"1".equals(time_out)) {
                return false;
            }

            String corrected_ext = getRemoteExt("msg_correction", "");
            // A missing or malformed msg_correction value makes this constructor throw, which the
            // outer catch turns into false.
            org.json.JSONObject jsonObject = new org.json.JSONObject(corrected_ext);
            if ("1".equals(jsonObject.optString("status", "0"))) {
                long endTime = -1;
                try {
                    endTime = jsonObject.optLong("end_at", 0);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }

                // end_at is compared with the wall clock in milliseconds, so an end_at of 1000
                // with the clock at 999 gives true, and at 1001 gives false; a missing end_at
                // reads as 0 and always gives false.
                if (System.currentTimeMillis() <= endTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds a map from numeric uid to domain; duplicate uids collapse to one entry holding the
     * last domain seen.
     */
    private Map<Long, String> mapToAtList(List<DPSUserId> atList) {
        if (CollectionUtils.isEmpty(atList)) {
            return Collections.emptyMap();
        }
        HashMap<Long, String> atListMap = new HashMap<>();
        for (DPSUserId userId : atList) {
            try {
                // A uid that is not a decimal long is logged and left out, so uid "12" maps but
                // "abc" is skipped.
                atListMap.put(Long.parseLong(userId.uid), userId.domain);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return atListMap;
    }

    @Override
    public boolean equals(Object o) {
        // Both sides need a wrapped AIMMessage; any other case is unequal, even comparing an
        // instance with itself.
        if (aimMessage != null && o instanceof EIMMessageImpl && ((EIMMessageImpl) o).aimMessage != null) {
            AIMMessage aimMsg = ((EIMMessageImpl) o).aimMessage;
            // cid and localid must both match, and mid must match unless either side is still
            // sending; for example two messages with cid c1, localid L1 and mids m1 and m2 are
            // equal only when one has SEND_STATUS_SENDING.
            return aimMessage.cid != null && aimMessage.cid.equals(aimMsg.cid)
                  && (aimMessage.mid != null && aimMessage.mid.equals(aimMsg.mid)
                  || aimMessage.status == AIMMsgSendStatus.SEND_STATUS_SENDING
                  || aimMsg.status == AIMMsgSendStatus.SEND_STATUS_SENDING)
                  && aimMessage.localid != null && aimMessage.localid.equals(aimMsg.localid);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (aimMessage != null) {
            // Only cid and localid, which every equal pair shares, feed the hash.
            return Objects.hash(aimMessage.cid, aimMessage.localid);
        }
        // Without a wrapped message, equals always returns false, so falling back to identity
        // hashing keeps the equals and hashCode pairing.
        return super.hashCode();
    }

    @Override
    public int compareTo(EIMMessage eImMessage) {
        // Returns 0 for any argument, so no message orders before another.
        return 0;
    }

    @Override
    public String toString() {
        // Prefers the stored message's text, then the send message's, and gives "" when neither is
        // set.
        if (aimMessage != null) {
            return aimMessage.toString();
        } else if (aimMsgSendMessage != null) {
            return aimMsgSendMessage.toString();
        }

        return "";
    }
}
