/*
 * Wraps a messaging-SDK AIMConversation and exposes it through the EIMConversation interface. Some
 * methods forward SDK fields directly; others read string values out of the conversation's remote,
 * per-user and local extension maps. The SDK-backed constructor parses the remote extension once
 * into cached fields: order data, group type, reply flags, chat type, shop info, knight and AI
 * avatars, and the member list. Later getters return that snapshot, while extension-based getters
 * such as getConversationType re-read the map on every call. The id-only constructor keeps just an
 * id, so SDK-backed getters fall back to empty, zero, -1, false or UNDEF values. Each method first
 * checks the static $ipChange dispatcher and, when it supports the method's key, returns the
 * dispatcher's result instead of running its own body.
 */
package me.ele.im.base.conversation;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupSilencedStatus;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.ele.im.base.EIMBizGroupType;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.constant.EIMMsgToReplyStatus;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.entity.EIMGroupMemberImpl;
import me.ele.im.base.entity.EIMKnightInfo;
import me.ele.im.base.entity.EIMUserProfile;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.EIMDefaultAvatar;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.TransferUtils;
import me.ele.im.base.utils.Utils;
import me.ele.im.base.utils.model.Command;
import me.ele.im.base.utils.model.CommandParam;

public class EIMConversationImpl implements EIMConversation {

    /**
     * Shared by all instances because it is static; when non-null and supporting a method's key,
     * it takes over that method's call everywhere.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "EIMConversationImpl";
    private static final long serialVersionUID = -5603837670512011475L;
    /**
     * Set to SDK_2_0 by the SDK-backed constructor and left null by the id-only one; getImVersion
     * reports SDK_2_0 in that null case too.
     */
    private EIMSdkVer imVersion;
    /**
     * Null when built from an id only; every getter that reads SDK data null-checks it first.
     */
    private AIMConversation aimConversation;
    /**
     * Takes precedence over the SDK cid in getId whenever it is non-empty.
     */
    private String id;
    /**
     * Both come from the remote extension at parse time and can afterwards be overwritten through
     * setOrderId and setOrderType.
     */
    private String orderId, orderType;
    /**
     * Holds the raw "conversation_type" extension value; chatType starts as the same value and
     * falls back to Utils.getConversationTypeFromBusiness when it is empty.
     */
    private String conversationType;
    private String chatType;
    /**
     * Taken from the last member whose role maps to HORSEMAN; the icon has already passed through
     * EIMDefaultAvatar.replaceDefaultAvatar.
     */
    private String knightName, knightIcon;
    /**
     * Parsed once from the "hasMsgToReply" extension; only REPLYED makes hasMsgToReply() return
     * true.
     */
    private EIMMsgToReplyStatus hasMsgToReply;
    /**
     * Raw "needToReply" string with default "0"; only the exact value "1" counts as true.
     */
    private String hasNeedToReply;

    private EIMBizGroupType groupType;
    /**
     * Filled with "shop_name" and "shop_icon" from a MERCHANT member; stays empty if there is
     * none, and stays null for the id-only constructor.
     */
    private HashMap<String, String> shopInfo;

    /**
     * The first and last URI path segments a command schema must have for getKeyboardOperation to
     * accept it.
     */
    private static final String MODULE = "command";
    private static final String METHOD = "keyboardOperation";
    /**
     * Not filled by parsing; only setEimUserId writes it.
     */
    private String eimUserId;
    /**
     * Avatar of the member whose raw user type is 95, recorded only in an "AI_COMMON"
     * conversation.
     */
    private String aiIcon;

    /**
     * 存放用户信息
     */
    List<EIMGroupMember> eimGroupMembers;

    // 保存一个会话的id，会话是否存在，并不对id进行有效性校验
    public EIMConversationImpl(String id) {
        // Leaves aimConversation, shopInfo and eimGroupMembers null, so getShopInfo returns null
        // and getEimGroupMembers returns an empty list.
        this.id = id;
    }

    public EIMConversationImpl(AIMConversation conv) {
        // Must be assigned before parsing, because parseConversationExtension reads every value
        // through getRemoteExt, which yields only defaults while aimConversation is null.
        this.aimConversation = conv;

        imVersion = EIMSdkVer.SDK_2_0;
        parseConversationExtension();
    }

    @Override
    public String getEimUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-734048401")) {
            return (String) ipChange.ipc$dispatch("-734048401", new Object[]{this});
        }
        return eimUserId;
    }

    public void setEimUserId(String eimUserId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049098471")) {
            ipChange.ipc$dispatch("1049098471", new Object[]{this, eimUserId});
        } else {
            this.eimUserId = eimUserId;
        }
    }

    /**
     * Builds the cached fields from the remote extension map. Scalar fields take defaults when
     * their key is missing or blank, e.g. orderType "1" and needToReply "0". Extra-large groups
     * return before member parsing, so their shopInfo, knight fields and member list stay empty.
     */
    private void parseConversationExtension() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-556465727")) {
            ipChange.ipc$dispatch("-556465727", new Object[]{this});
            return;
        }
        orderId = getRemoteExt("orderId", "");
        orderType = getRemoteExt("orderType", "1");
        // The default is UR's type as a string, so a missing key maps back to UR; getGroupType
        // also answers UR if forType yields null.
        groupType = EIMBizGroupType.forType(getRemoteExt("groupType", String.valueOf(EIMBizGroupType.UR.type)));
        hasMsgToReply = EIMMsgToReplyStatus.forStatus(getRemoteExt("hasMsgToReply", EIMMsgToReplyStatus.NO_REPLY.status));
        hasNeedToReply = getRemoteExt("needToReply", "0");
        // Recreated on every parse so members are never appended to an earlier list.
        shopInfo = new HashMap<>();
        eimGroupMembers = new ArrayList<>();

        final String extension;
        String knightJoinInInfoStr;
        // Gated on EIMConvManager holding a current conversation, not on this one; with none, both
        // JSON strings stay null and no members or knight join times are built.
        if (EIMConvManager.getInstance().getConversation() != null) {
            extension = getRemoteExt("userProfiles", "");
            knightJoinInInfoStr = getRemoteExt("knightJoinInInfos", "");
        } else {
            extension = null;
            knightJoinInInfoStr = null;
        }

        List<EIMUserProfile> list = new ArrayList<>();

        List<EIMKnightInfo> knightJoinInInfos = new ArrayList<>();
        // A malformed knight list is only printed; the empty list stays, so every member's join
        // time becomes 0.
        if (!TextUtils.isEmpty(knightJoinInInfoStr)) {
            try {
                knightJoinInInfos = GsonUtils.singleton().fromJson(knightJoinInInfoStr, new TypeToken<List<EIMKnightInfo>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        conversationType = getRemoteExt("conversation_type", "");
        chatType = conversationType;
        if (TextUtils.isEmpty(chatType)) {
            // Called with this object while it is still being constructed: orderId, orderType,
            // groupType and conversationType are set by now, but shopInfo, the knight fields and
            // the member list are not yet filled.
            chatType = Utils.getConversationTypeFromBusiness(this);
        }

        // 超级大群不解析成员信息
        if (isExtraLargeGroup()) {
            return;
        }

        if (!TextUtils.isEmpty(extension)) {
            try {
                list = GsonUtils.singleton().fromJson(extension, new TypeToken<List<EIMUserProfile>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // Reports the conversation id and the raw JSON; list keeps its empty initial
                // value, so the emptiness check below then ends parsing.
                Apf2Utils.logCountError("ParseConvExtensionFail", null, new HashMap<String, Object>() {{
                    put("msg", e.getMessage());
                    put("cid", getId());
                    put("extension", extension);
                    put("version", EIMSdkVer.SDK_2_0.version);
                }});
                e.printStackTrace();
            }

            // An empty parsed array ends parsing with no members and an empty shopInfo.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            for (EIMUserProfile user : list) {

                // Normalises the role type: an explicit userType wins, then userTypeCode, then -1,
                // so the role mapping and the concatenated id below never see null.
                if (user.getUserType() == null) {
                    if (user.getUserTypeCode() != null) {
                        user.setUserType(user.getUserTypeCode());
                    } else {
                        user.setUserType(-1);
                    }
                }

                // Falls back to imPaaS2Uid so the id and join-time lookup below have a PaaS2 id
                // whenever either field carries one.
                if (TextUtils.isEmpty(user.getUserIdImPaaS2())) {
                    user.setUserIdImPaaS2(user.getImPaaS2Uid());
                }

                // Several merchants or knights overwrite each other; the last one in the list
                // wins.
                if (TransferUtils.MemberRoleIM2ToIM1(user.getUserType()) == EIMGroupMemberRoleEnum.MERCHANT.getValue()) {
                    shopInfo.put("shop_name", user.getNickName());
                    shopInfo.put("shop_icon", user.getAvatar());
                } else if (TransferUtils.MemberRoleIM2ToIM1(user.getUserType()) == EIMGroupMemberRoleEnum.HORSEMAN.getValue()) {
                    knightIcon = EIMDefaultAvatar.replaceDefaultAvatar(user.getAvatar());
                    knightName = user.getNickName();
                }

                // Re-reads industryType for each member; 95 is compared against the normalised raw
                // type, not the mapped role.
                if ("AI_COMMON".equals(getRemoteExt("industryType", "")) && user.getUserType() == 95) {
                    aiIcon = user.getAvatar();
                }

                // Every parsed user becomes a member, whatever its role, with both the mapped role
                // and the raw type kept.
                EIMGroupMemberImpl eimGroupMember = new EIMGroupMemberImpl();
                eimGroupMember.setAvatar(user.getAvatar());
                eimGroupMember.setNickName(user.getNickName());
                eimGroupMember.setRole(EIMGroupMemberRoleEnum.forNumber(TransferUtils.MemberRoleIM2ToIM1(user.getUserType())));
                eimGroupMember.setRawRoleTypeValue(user.getUserType());
                eimGroupMember.setUserId(user.getUserId());
                eimGroupMember.setUserRoleDesc(user.getUserRoleDesc());

                // Integer-plus-string concatenation: raw type 2 and userId "abc" give the id
                // "2abc". When both ids are empty, the empty PaaS2 id is used.
                if (TextUtils.isEmpty(user.getUserIdImPaaS2())&& !TextUtils.isEmpty(user.getUserId())) {
                    // 没有getUserIdImPaaS2时，用用户类型加userId作为Id
                    eimGroupMember.setId(user.getUserType()+user.getUserId());
                } else {
                    eimGroupMember.setId(user.getUserIdImPaaS2());
                }

                // Matches on the PaaS2 id; members without a knight entry, including non-knights,
                // get join time 0.
                long joinInTime = getKnightInfoById(knightJoinInInfos, user.getUserIdImPaaS2());
                eimGroupMember.setJoinTime(joinInTime);
                // Dispatch models are copied only when the list is non-empty; otherwise the
                // member's own default is left.
                if(user.getUrlDispatchModels() != null && !user.getUrlDispatchModels().isEmpty()){
                    eimGroupMember.setUrlDispatchModels(user.getUrlDispatchModels());
                }

                // Without an SDK conversation or with an empty cid, the group id is left unset.
                if (aimConversation != null && !TextUtils.isEmpty(aimConversation.cid)) {
                    eimGroupMember.setGroupId(aimConversation.cid);
                }
                eimGroupMembers.add(eimGroupMember);
            }
        }
    }

    /**
     * Linear scan that returns the join time of the first entry whose knightId equals knightId. A
     * null knightId never matches, because equals is called on the entry's id. Returns 0 for an
     * empty list or when nothing matches.
     */
    private long getKnightInfoById(List<EIMKnightInfo> knightJoinInInfos, String knightId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188097812")) {
            return (long) ipChange.ipc$dispatch("-1188097812", new Object[]{this, knightJoinInInfos, knightId});
        }
        if (CollectionUtils.isEmpty(knightJoinInInfos)) {
            return 0;
        }
        for (EIMKnightInfo ki : knightJoinInInfos) {
            if (ki.getKnightId() != null && ki.getKnightId().equals(knightId)) {
                return ki.getJoinInTime();
            }
        }
        return 0;
    }

    /**
     * Returns the list built at parse time itself, so callers share that instance; it is null only
     * for the id-only constructor.
     */
    @Override
    public List<EIMGroupMember> getEimGroupMembers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "77154474")) {
            return (List) ipChange.ipc$dispatch("77154474", new Object[]{this});
        }
        return eimGroupMembers == null ? Collections.emptyList() : eimGroupMembers;
    }

    public void setImVersion(EIMSdkVer imVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "390400711")) {
            ipChange.ipc$dispatch("390400711", new Object[]{this, imVersion});
        } else {
            this.imVersion = imVersion;
        }
    }

    @Override
    public AIMConversation getAimConversation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1459408324")) {
            return (AIMConversation) ipChange.ipc$dispatch("-1459408324", new Object[]{this});
        }
        return aimConversation;
    }

    /**
     * Resolution order: a non-empty explicit id, then the SDK cid, then "". For example, new
     * EIMConversationImpl("") with no SDK conversation yields "".
     */
    @Override
    public String getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "78807505")) {
            return (String) ipChange.ipc$dispatch("78807505", new Object[]{this});
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        if (aimConversation != null) {
            return aimConversation.getCid();
        }
        return "";
    }

    /**
     * Strips every double-quote character from the SDK title, so a title written as "Team" with
     * quotes comes back as Team.
     */
    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1504515967")) {
            return (String) ipChange.ipc$dispatch("-1504515967", new Object[]{this});
        }
        if (aimConversation != null && aimConversation.getTitle() != null) {
            return aimConversation.getTitle().replaceAll("\"", "");
        } else {
            return "";
        }
    }

    /**
     * UNDEF without an SDK conversation; otherwise the SDK type is mapped through forConvType.
     */
    @Override
    public EIMConversationTypeEnum getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1932443542")) {
            return (EIMConversationTypeEnum) ipChange.ipc$dispatch("-1932443542", new Object[]{this});
        }
        if (aimConversation != null) {
            return EIMConversationTypeEnum.forConvType(aimConversation.type);
        } else {
            return EIMConversationTypeEnum.UNDEF;
        }
    }

    /**
     * Goes through getLastMessage, so a new wrapper is built on each call; null when there is no
     * usable last message.
     */
    @Override
    public String getLastMessageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "222391820")) {
            return (String) ipChange.ipc$dispatch("222391820", new Object[]{this});
        }
        EIMMessage eimMessage = getLastMessage();
        if (eimMessage != null) {
            return eimMessage.getId();
        }
        return null;
    }

    /**
     * Needs both a non-null last message and the hasLastMsg flag, so a stored message with
     * hasLastMsg false yields null. Each call wraps the message in a new EIMMessageImpl.
     */
    @Override
    public EIMMessage getLastMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "848326559")) {
            return (EIMMessage) ipChange.ipc$dispatch("848326559", new Object[]{this});
        }
        if (aimConversation != null) {
            AIMMessage aimMessage = aimConversation.getLastMsg();
            if (aimMessage != null && aimConversation.hasLastMsg) {
                return new EIMMessageImpl(aimMessage);
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public long getTopRank() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1758950291")) {
            return (long) ipChange.ipc$dispatch("1758950291", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getTopRank();
        }
        return 0;
    }

    /**
     * Uses the SDK red-point count as the unread count; 0 without an SDK conversation.
     */
    @Override
    public int getUnReadCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-983555501")) {
            return (int) ipChange.ipc$dispatch("-983555501", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getRedPoint();
        }
        return 0;
    }

    /**
     * Creation and modify times come straight from the SDK, and are 0 when it is absent.
     */
    @Override
    public long getCreateTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1084331499")) {
            return (long) ipChange.ipc$dispatch("-1084331499", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getCreatedAt();
        }
        return 0;
    }

    @Override
    public long getUpdateTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-531832408")) {
            return (long) ipChange.ipc$dispatch("-531832408", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getModifyTime();
        }
        return 0;
    }

    @Override
    public String getDraft() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444639583")) {
            return (String) ipChange.ipc$dispatch("-444639583", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getDraft();
        }
        return "";
    }

    /**
     * Reads the shared remote extension map. A missing key, a null value, or a value that is empty
     * after trimming yields defaultValue. For example, "  " returns the default, while " 5 " is
     * returned untrimmed.
     */
    @Override
    public String getRemoteExt(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "383138151")) {
            return (String) ipChange.ipc$dispatch("383138151", new Object[]{this, key, defaultValue});
        }
        String value = "";
        HashMap<String, String> remoteExt = null;
        if (aimConversation != null) {
            remoteExt = aimConversation.getExtension();
            if (remoteExt != null) {
                value = remoteExt.get(key);
            }
        }
        if (value != null && !"".equals(value.trim())) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Returns the SDK map itself, or null when there is no SDK conversation; unlike getRemoteExt,
     * there is no default.
     */
    @Override
    public HashMap<String, String> getAllRemoteExt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "556352307")) {
            return (HashMap) ipChange.ipc$dispatch("556352307", new Object[]{this});
        }
        HashMap<String, String> remoteExt = null;
        if (aimConversation != null) {
            remoteExt = aimConversation.getExtension();
        }
        return remoteExt;
    }

    /**
     * Same lookup and blank-to-default rule as getRemoteExt, fixed to the "bussiness_ext" key.
     */
    @Override
    public String getRemoteExtFromBussiness(String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-89284588")) {
            return (String) ipChange.ipc$dispatch("-89284588", new Object[]{this, defaultValue});
        }
        String value = "";
        HashMap<String, String> remoteExt = null;
        if (aimConversation != null) {
            remoteExt = aimConversation.getExtension();
            if (remoteExt != null) {
                value = remoteExt.get("bussiness_ext");
            }
        }
        if (value != null && !"".equals(value.trim())) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Same blank-to-default rule, but reads the per-user extension map instead of the shared
     * remote one.
     */
    @Override
    public String getRemotePrivateExt(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1638649318")) {
            return (String) ipChange.ipc$dispatch("1638649318", new Object[]{this, key, defaultValue});
        }
        String value = "";
        HashMap<String, String> remoteExt = null;
        if (aimConversation != null) {
            remoteExt = aimConversation.getUserExtension();
            if (remoteExt != null) {
                value = remoteExt.get(key);
            }
        }
        if (value != null && !"".equals(value.trim())) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Same blank-to-default rule, applied to the local extension map.
     */
    @Override
    public String getLocalExt(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1637733144")) {
            return (String) ipChange.ipc$dispatch("1637733144", new Object[]{this, key, defaultValue});
        }
        String value = "";
        HashMap<String, String> remoteExt = null;
        if (aimConversation != null) {
            remoteExt = aimConversation.getLocalExtension();
            if (remoteExt != null) {
                value = remoteExt.get(key);
            }
        }
        if (value != null && !"".equals(value.trim())) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Overrides the parsed value; nothing re-parses afterwards, so it holds until set again.
     */
    public void setOrderId(String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1275924941")) {
            ipChange.ipc$dispatch("1275924941", new Object[]{this, orderId});
        } else {
            this.orderId = orderId;
        }
    }

    @Override
    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-183798583")) {
            return (String) ipChange.ipc$dispatch("-183798583", new Object[]{this});
        }
        return orderId;
    }

    /**
     * An empty or null value set here still reads back as "1" through getOrderType.
     */
    public void setOrderType(String orderType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-975303986")) {
            ipChange.ipc$dispatch("-975303986", new Object[]{this, orderType});
        } else {
            this.orderType = orderType;
        }
    }

    @Override
    public HashMap<String, String> getShopInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1977787767")) {
            return (HashMap) ipChange.ipc$dispatch("-1977787767", new Object[]{this});
        }
        return shopInfo;
    }

    /**
     * -1 signals that no SDK conversation is present, distinct from a real count of 0.
     */
    @Override
    public int totalMembers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850579000")) {
            return (int) ipChange.ipc$dispatch("-1850579000", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.getMemberCount();
        }
        return -1;
    }

    /**
     * Empty string when there is no SDK conversation or it has no owner.
     */
    @Override
    public String getOwnerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "674043502")) {
            return (String) ipChange.ipc$dispatch("674043502", new Object[]{this});
        }
        if (aimConversation != null) {
            if (aimConversation.getOwnerUid() != null) {
                return aimConversation.getOwnerUid().getUid();
            }
        }
        return "";
    }

    /**
     * True only for the exact industryType "AI_COMMON"; the same key with "FANS_TAKEOUT" drives
     * isFansGroup.
     */
    @Override
    public boolean isAiChat() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1016528380")) {
            return ((Boolean) ipChange.ipc$dispatch("-1016528380", new Object[]{this})).booleanValue();
        }
        return "AI_COMMON".equals(getRemoteExt("industryType", ""));
    }

    @Override
    public boolean isFansGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2043568529")) {
            return ((Boolean) ipChange.ipc$dispatch("-2043568529", new Object[]{this})).booleanValue();
        }
        return "FANS_TAKEOUT".equals(getRemoteExt("industryType", ""));
    }

    /**
     * Re-reads the extension on every call, unlike getChatType, which returns the value cached at
     * parse time with its fallback applied.
     */
    @Override
    public String getConversationType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "457838291")) {
            return (String) ipChange.ipc$dispatch("457838291", new Object[]{this});
        }
        return getRemoteExt("conversation_type", "");
    }

    @Override
    public String getChatType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-198430296")) {
            return (String) ipChange.ipc$dispatch("-198430296", new Object[]{this});
        }
        return chatType;
    }

    /**
     * -1 when there is no SDK conversation, so a real join time of 0 stays distinguishable.
     */
    @Override
    public long getJoinTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2011727719")) {
            return (long) ipChange.ipc$dispatch("2011727719", new Object[]{this});
        }
        if (aimConversation != null) {
            return aimConversation.joinTime;
        } else {
            return -1;
        }
    }

    /**
     * An empty or null orderType reads as "1", the same default used during parsing.
     */
    @Override
    public String getOrderType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1417405608")) {
            return (String) ipChange.ipc$dispatch("1417405608", new Object[]{this});
        }
        if (TextUtils.isEmpty(orderType)) {
            return "1";
        }
        return orderType;
    }

    /**
     * Treats a trimmed "null" or "NULL" text as absent and returns ""; other casings such as
     * "Null" pass through.
     */
    @Override
    public String getKnightName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "443135982")) {
            return (String) ipChange.ipc$dispatch("443135982", new Object[]{this});
        }
        if (knightName == null || knightName.trim().equals("null") || knightName.trim().equals("NULL")) {
            return "";
        } else {
            return knightName;
        }
    }

    @Override
    public String getKnightIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1093744348")) {
            return (String) ipChange.ipc$dispatch("1093744348", new Object[]{this});
        }
        if (knightIcon == null || knightIcon.trim().equals("null") || knightIcon.trim().equals("NULL")) {
            return "";
        } else {
            return knightIcon;
        }
    }

    @Override
    public EIMSdkVer getImVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "856221339")) {
            return (EIMSdkVer) ipChange.ipc$dispatch("856221339", new Object[]{this});
        }
        return imVersion == null ? EIMSdkVer.SDK_2_0 : imVersion;
    }

    /**
     * Falls back to UR whenever parsing did not produce a type, including for the id-only
     * constructor.
     */
    @Override
    public EIMBizGroupType getGroupType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1582580938")) {
            return (EIMBizGroupType) ipChange.ipc$dispatch("1582580938", new Object[]{this});
        }
        return groupType == null ? EIMBizGroupType.UR : groupType;
    }

    /**
     * Returns the avatar of the first member whose mapped role is USER, converted through
     * Utils.getUrlFromHash. Returns "" when there is no SDK conversation or no such member.
     */
    @Override
    public String getUserAvatar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-293593030")) {
            return (String) ipChange.ipc$dispatch("-293593030", new Object[]{this});
        }
        // 获取用户的头像
        if (aimConversation != null) {
            for (EIMGroupMember eimGroupMember : getEimGroupMembers()) {
                if (eimGroupMember.getRole() == EIMGroupMemberRoleEnum.USER) {
                    return Utils.getUrlFromHash(eimGroupMember.getAvatar());
                }
            }
        }
        return "";
    }

    /**
     * Unlike the knight getters, the "null" text check here ignores case, so "Null" also yields
     * "".
     */
    @Override
    public String getAIIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1363263703")) {
            return (String) ipChange.ipc$dispatch("1363263703", new Object[]{this});
        }
        if (aiIcon == null || aiIcon.trim().equalsIgnoreCase("null")) {
            return "";
        } else {
            return aiIcon;
        }
    }

    /**
     * Reads the status parsed at construction, so later extension changes are not seen; false
     * without an SDK conversation.
     */
    @Override
    public boolean hasMsgToReply() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1722662588")) {
            return ((Boolean) ipChange.ipc$dispatch("1722662588", new Object[]{this})).booleanValue();
        }
        if (aimConversation != null) {
            return EIMMsgToReplyStatus.REPLYED == hasMsgToReply;
        }
        return false;
    }

    /**
     * True only for the cached value "1"; false without an SDK conversation.
     */
    @Override
    public boolean hasNeedToReply() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1756551473")) {
            return ((Boolean) ipChange.ipc$dispatch("-1756551473", new Object[]{this})).booleanValue();
        }
        if (aimConversation != null) {
            if (TextUtils.isEmpty(hasNeedToReply)) {
                return false;
            }
            return "1".equals(hasNeedToReply);
        }
        return false;
    }

    /**
     * Compares by resolved getId values only. Two objects whose ids both resolve to "" compare
     * equal, while a null id on either side gives false.
     */
    @Override
    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-895675413")) {
            return ((Boolean) ipChange.ipc$dispatch("-895675413", new Object[]{this, obj})).booleanValue();
        }
        if (!(obj instanceof EIMConversationImpl)) {
            return false;
        }

        if (this.getId() != null && ((EIMConversationImpl) obj).getId() != null) {
            return this.getId().equals(((EIMConversationImpl) obj).getId());
        } else {
            return false;
        }
    }

    @Override
    public String getKeyboardOperation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "353297728")) {
            return (String) ipChange.ipc$dispatch("353297728", new Object[]{this});
        }
        final String commandRawString = getRemoteExt("commands", null);
        if (TextUtils.isEmpty(commandRawString)) {
            return null;
        }

        try {
            final List<Command> commands = GsonUtils.singleton().fromJson(commandRawString, new TypeToken<List<Command>>() {
            }.getType());
            if (CollectionUtils.isEmpty(commands)) {
                return null;
            }

            for (Command command : commands) {
                if (command == null) {
                    continue;
                }

                String uriString = command.getSchema();
                if (TextUtils.isEmpty(uriString)) {
                    continue;
                }

                Uri uri = Uri.parse(uriString);
                if (uri == null || CollectionUtils.isEmpty(uri.getPathSegments())) {
                    continue;
                }

                final String module = uri.getPathSegments().get(0);
                final String method = uri.getLastPathSegment();

                if (MODULE.equals(module) && METHOD.equals(method)) {
                    String paramsString = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(paramsString)) {
                        final CommandParam commandParam = GsonUtils.singleton().fromJson(paramsString, CommandParam.class);
                        if (commandParam != null) {
                            return commandParam.getOperate();
                        }
                    }
                }
            }
        } catch (Exception e) {
            EIMLogUtil.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * True only when "alsc_im_group_type" is exactly "bigGroup"; parseConversationExtension uses
     * this to skip member parsing.
     */
    @Override
    public boolean isExtraLargeGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-762937094")) {
            return ((Boolean) ipChange.ipc$dispatch("-762937094", new Object[]{this})).booleanValue();
        }
        final String groupType = getRemoteExt("alsc_im_group_type", "");
        if (TextUtils.isEmpty(groupType)) {
            return false;
        }
        return "bigGroup".equals(groupType);
    }

    /**
     * Numeric value of the SDK status enum, or -1 when the conversation or its status is absent.
     */
    @Override
    public int getGroupStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-962064414")) {
            return (int) ipChange.ipc$dispatch("-962064414", new Object[]{this});
        }
        if (aimConversation != null && aimConversation.getStatus() != null) {
            return aimConversation.getStatus().getValue();
        } else {
            return -1;
        }
    }

    @Override
    public boolean getMuteNotification() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-628537142")) {
            return ((Boolean) ipChange.ipc$dispatch("-628537142", new Object[]{this})).booleanValue();
        }
        if (aimConversation == null) {
            return false;
        }
        return aimConversation.getMuteNotification();
    }

    /**
     * Unlike most extension getters, a missing tag is reported as null rather than "".
     */
    @Override
    public String getGroupTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1593162479")) {
            return (String) ipChange.ipc$dispatch("-1593162479", new Object[]{this});
        }
        String groupTag = getRemoteExt("groupTag", "");
        return TextUtils.isEmpty(groupTag) ? null : groupTag;
    }

    @Override
    public boolean getSilenceAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "995550062")) {
            return ((Boolean) ipChange.ipc$dispatch("995550062", new Object[]{this})).booleanValue();
        }
        if (aimConversation == null) {
            return false;
        }
        return aimConversation.getSilenceAll();
    }

    /**
     * True only while the silenced status is the blacklist one and System.currentTimeMillis() is
     * still before the SDK's silenced end time. Once that time has passed, it reads false even
     * though the status is unchanged.
     */
    @Override
    public boolean isSilenceInBalck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1391427861")) {
            return ((Boolean) ipChange.ipc$dispatch("1391427861", new Object[]{this})).booleanValue();
        }

        if (aimConversation == null) {
            return false;
        }

        if (aimConversation.getSilencedStatus() != AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_BLACKLIST) {
            return false;
        }

        return System.currentTimeMillis() < aimConversation.getSilencedEndtime();
    }

    /**
     * Checks only the whitelist status; no end time is consulted here.
     */
    @Override
    public boolean isSilenceInWhite() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1182931361")) {
            return ((Boolean) ipChange.ipc$dispatch("1182931361", new Object[]{this})).booleanValue();
        }
        if (aimConversation == null) {
            return false;
        }

        if (aimConversation.getSilencedStatus() != AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_WHITELIST) {
            return false;
        }
        return true;
    }

    /**
     * Missing robot info gives null, not "".
     */
    @Override
    public String getRobotInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-557725896")) {
            return (String) ipChange.ipc$dispatch("-557725896", new Object[]{this});
        }
        String robotInfo = getRemoteExt("big_group_robots", "");
        return TextUtils.isEmpty(robotInfo) ? null : robotInfo;
    }

    /**
     * SDK icon after default-avatar replacement, with no further URL conversion, unlike
     * getGroupIcon.
     */
    @Override
    public String getRawIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-572159871")) {
            return (String) ipChange.ipc$dispatch("-572159871", new Object[]{this});
        }
        if (aimConversation == null) {
            return "";
        }

        return EIMDefaultAvatar.replaceDefaultAvatar(aimConversation.getIcon());
    }

    /**
     * Uses the "groupIcon" extension rather than the SDK icon. An empty value is returned as ""
     * directly; otherwise the default-avatar replacement is applied and the result goes through
     * getFinalUrl.
     */
    @Override
    public String getGroupIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1278453912")) {
            return (String) ipChange.ipc$dispatch("1278453912", new Object[]{this});
        }
        if (aimConversation == null) {
            return "";
        }

        String rawIcon = getRemoteExt("groupIcon", "");
        if (TextUtils.isEmpty(rawIcon)) {
            return rawIcon;
        }
        return getFinalUrl(EIMDefaultAvatar.replaceDefaultAvatar(rawIcon));
    }

    /**
     * Keeps empty strings and file:, http: and https: URLs unchanged. Any other value, such as a
     * bare hash, is passed to Utils.getUrlFromHash with 80 and 80.
     */
    private String getFinalUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-606108859")) {
            return (String) ipChange.ipc$dispatch("-606108859", new Object[]{this, url});
        }
        if (TextUtils.isEmpty(url)
                || url.startsWith("file:")
                || url.startsWith("http:")
                || url.startsWith("https:")) {
            return url;
        } else {
            return Utils.getUrlFromHash(url, 80, 80);
        }
    }

    /**
     * Returns false whenever no dispatcher takes over.
     */
    @Override
    public boolean isHadAtMe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686543000")) {
            return ((Boolean) ipChange.ipc$dispatch("686543000", new Object[]{this})).booleanValue();
        }
        return false;
    }
}
