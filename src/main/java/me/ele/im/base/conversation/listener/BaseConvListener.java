/*
 * Converts AIM SDK callback payloads into the EIM conversation, group and member objects that
 * subclasses pass to notifications, and stamps each one with the EIM user id held here. Parsing
 * conversations also refreshes EIMConvManager's current conversation when a parsed id matches it.
 * Parsing members depends on that current conversation: for ordinary groups its remote extensions
 * supply JSON user profiles and join times. An extra-large group skips these and builds members
 * from the AIM member fields alone.
 */
package me.ele.im.base.conversation.listener;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMState;
import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.entity.EIMGroupMemberImpl;
import me.ele.im.base.entity.EIMKnightInfo;
import me.ele.im.base.entity.EIMUserProfile;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.group.EIMGroupImpl;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.TransferUtils;

public class BaseConvListener {
    /**
     * User id stamped onto every built object; ConvListenerManager compares it to pick the
     * listener for a user.
     */
    protected String eimUserID;
    /**
     * Shared state whose notification object subclasses use to publish parsed results.
     */
    protected EIMState mState;

    public BaseConvListener(String eimUserID, EIMState mState) {
        this.eimUserID = eimUserID;
        this.mState = mState;
    }

    public String getEimUserID() {
        return eimUserID;
    }

    protected ArrayList<StoreAIMConversation> parseStoreList(ArrayList<AIMConversation> aimConversations) {
        return StoreAIMConversation.parseList(eimUserID, aimConversations);
    }

    /**
     * Keeps input order and skips null entries. The current conversation is read once before the
     * loop. A parsed entry with the same id replaces it in EIMConvManager, so the manager holds
     * the fresh object before subclasses notify.
     */
    protected List<EIMConversation> parseAIMConvList(List<StoreAIMConversation> list) {
        List<EIMConversation> convList = new ArrayList<>();
        EIMConversation currentConversation = EIMConvManager.getInstance().getConversation();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                StoreAIMConversation storeAIMConversation = list.get(i);
                if (storeAIMConversation == null) {
                    continue;
                }
                EIMConversationImpl impl = new EIMConversationImpl(storeAIMConversation.getAimConversation());
                impl.setEimUserId(storeAIMConversation.getEimUserId());
                convList.add(impl);
                if (currentConversation != null && currentConversation.getId().equals(impl.getId())) {
                    EIMConvManager.getInstance().setConversation(impl);
                }
            }
        }
        return convList;
    }

    /**
     * Builds placeholder conversations that carry only the cid. Each is tagged with this
     * listener's own user id, and a null list gives an empty result.
     */
    protected List<EIMConversation> parseAIMCidList(List<String> cidList) {
        List<EIMConversation> convList = new ArrayList<>();

        if (cidList != null) {
            for (int i = 0; i < cidList.size(); i++) {
                String cid = cidList.get(i);
                AIMConversation aimConversation = new AIMConversation();
                aimConversation.cid = cid;
                EIMConversationImpl impl = new EIMConversationImpl(aimConversation);
                impl.setEimUserId(eimUserID);
                convList.add(impl);
            }
        }
        return convList;
    }

    /**
     * A null id list gives an empty result; each group gets the given user id, not the field.
     */
    protected List<EIMGroup> parseIm2Group(String eimUserId, List<String> groups) {
        List<EIMGroup> eimGroups = new ArrayList<>();

        if (groups != null) {
            for (String groupId : groups) {
                EIMGroupImpl eimGroup = new EIMGroupImpl(groupId);
                eimGroup.setEimUserId(eimUserId);
                eimGroups.add(eimGroup);
            }
        }
        return eimGroups;
    }

    /**
     * Every input member appears once, in order. Profiles match when a profile's PaaS2 id equals
     * the member's uid. Members with no uid or no matching profile keep only what
     * EIMGroupMemberImpl takes from the AIM object, plus the user id.
     */
    protected List<EIMGroupMember> parseIm2Member(String eimUserId, List<AIMGroupMember> groupMembers) {
        List<EIMGroupMember> eimGroupMembers = new ArrayList<>();
        List<EIMUserProfile> userProfiles = new ArrayList<>();
        List<EIMKnightInfo> knightJoinInInfos = new ArrayList<>();

        String userProfileString = null, knightJoinInInfosString = null;
        // Both JSON strings come from the conversation currently held by EIMConvManager, not from
        // the members' cid. Without one, no profile or join time is applied.
        if (EIMConvManager.getInstance().getConversation() != null) {
            userProfileString = EIMConvManager.getInstance().getConversation().getRemoteExt("userProfiles", "");
            knightJoinInInfosString = EIMConvManager.getInstance().getConversation().getRemoteExt("knightJoinInInfos", "");
        }

        // On a parse failure the list keeps its empty default, so every join time resolves to 0.
        if (!TextUtils.isEmpty(knightJoinInInfosString)) {
            try {
                Type jsonType = new TypeToken<List<EIMKnightInfo>>() {
                }.getType();
                knightJoinInInfos = GsonUtils.singleton().fromJson(knightJoinInInfosString, jsonType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(userProfileString)) {
            try {
                Type jsonType = new TypeToken<List<EIMUserProfile>>() {
                }.getType();
                userProfiles = GsonUtils.singleton().fromJson(userProfileString, jsonType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Extra-large groups take nickname and role straight from AIM fields and ignore the
        // profile JSON parsed above.
        if (EIMConvManager.getInstance().getConversation() != null
                && EIMConvManager.getInstance().getConversation().isExtraLargeGroup()) {
            eimGroupMembers = parseGroupMember(eimUserId, groupMembers);
        } else if (groupMembers != null && userProfiles != null) {

            for (int i = 0; i < groupMembers.size(); i++) {
                AIMGroupMember groupMember = groupMembers.get(i);
                EIMGroupMemberImpl eimGroupMember = new EIMGroupMemberImpl(groupMember);
                if (groupMember.uid != null) {
                    // The scan does not stop at a match, so if two profiles share a uid the later
                    // one's fields overwrite the earlier's.
                    for (EIMUserProfile userProfile : userProfiles) {
                        if (userProfile.getUserIdImPaaS2() != null && userProfile.getUserIdImPaaS2().equals(groupMember.uid.getUid())) {
                            eimGroupMember.setAvatar(userProfile.getAvatar());
                            eimGroupMember.setNickName(userProfile.getNickName());
                            // userType is translated by TransferUtils.MemberRoleIM2ToIM1 before
                            // forNumber, while setRawRoleTypeValue below keeps the untranslated
                            // number.
                            eimGroupMember.setRole(EIMGroupMemberRoleEnum.forNumber(TransferUtils.MemberRoleIM2ToIM1(userProfile.getUserType())));
                            if (TextUtils.isEmpty(userProfile.getUserIdImPaaS2()) && !TextUtils.isEmpty(userProfile.getUserId())) {
                                //userIdImPaaS2为空但userId不为空时, 用userType + userId作为id
                                eimGroupMember.setId(userProfile.getUserType() + userProfile.getUserId());
                            } else {
                                eimGroupMember.setId(userProfile.getUserIdImPaaS2());
                            }
                            eimGroupMember.setUserId(userProfile.getUserId());

                            // Looked up by the same PaaS2 id; no list or no match gives 0.
                            eimGroupMember.setJoinTime(getKnightInfoById(knightJoinInInfos, userProfile.getUserIdImPaaS2()));
                            eimGroupMember.setRawRoleTypeValue(userProfile.getUserType());
                            if (userProfile.getUrlDispatchModels() != null && !userProfile.getUrlDispatchModels().isEmpty()){
                                eimGroupMember.setUrlDispatchModels(userProfile.getUrlDispatchModels());
                            }

                            eimGroupMember.setGroupId(groupMember.getCid());
                        }
                    }
                }
                eimGroupMember.setEimUserId(eimUserId);
                eimGroupMembers.add(eimGroupMember);
            }
        }
        return eimGroupMembers;
    }

    /**
     * Linear search returning the first matching knight's join time, or 0 for an empty list or no
     * match.
     */
    private long getKnightInfoById(List<EIMKnightInfo> knightInfoList, String userIdImPaaS2) {
        if (CollectionUtils.isEmpty(knightInfoList)) {
            return 0;
        }
        for (EIMKnightInfo item : knightInfoList) {
            if (item.getKnightId().equals(userIdImPaaS2)) {
                return item.getJoinInTime();
            }
        }
        return 0;
    }

    /**
     * The uid string serves as both id and userId, and the group nick as nickname. A null or empty
     * list gives an empty result.
     */
    private List<EIMGroupMember> parseGroupMember(String eimUserId, List<AIMGroupMember> groupMembers) {
        List<EIMGroupMember> eimGroupMembers = new ArrayList<>();
        if (groupMembers != null && !groupMembers.isEmpty()) {
            for (AIMGroupMember aimGroupMember : groupMembers) {
                EIMGroupMemberImpl eimGroupMember = new EIMGroupMemberImpl(aimGroupMember);
                eimGroupMember.setNickName(aimGroupMember.getGroupNick());
                // customRole is translated for the enum, and the next line stores the raw number.
                eimGroupMember.setRole(EIMGroupMemberRoleEnum.forNumber(TransferUtils.MemberRoleIM2ToIM1(aimGroupMember.role.customRole)));
                eimGroupMember.setRawRoleTypeValue(aimGroupMember.role.customRole);//记录原始数值
                eimGroupMember.setUserId(aimGroupMember.getUid().getUid());
                eimGroupMember.setId(aimGroupMember.getUid().getUid());
                eimGroupMember.setGroupId(aimGroupMember.getCid());
                eimGroupMember.setEimUserId(eimUserId);
                eimGroupMembers.add(eimGroupMember);
            }
        }
        return eimGroupMembers;
    }
}
