package me.ele.im.base.conversation;

import com.alibaba.dingpaas.aim.AIMConversation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import me.ele.im.base.EIMBizGroupType;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.message.EIMMessage;

/**
 * Serializable, so every non-transient field of an implementation must also be serializable, or
 * writing the object throws NotSerializableException.
 */
public interface EIMConversation extends Serializable {

    /**
     * Order type codes are Strings; compare them with equals, not ==.
     */
    String ORDER_TYPE_ELEME = "1";
    String ORDER_TYPE_BMBS = "2";
    /**
     * The string values, not the constant names, are the keys, so changing a value changes the key
     * every caller reads or writes.
     */
    String KEY_USER_PROFILES = "userProfiles";
    String KEY_MERCHANT_INFO = "merchantInfo";
    String KEY_KNIGHT_INFO_LIST = "knightJoinInInfos";
    String KEY_ORDER_TYPE = "orderType";
    String KEY_HAS_NEES_TO_REPLY = "needToReply";
    String KEY_HAS_MSG_TO_REPLY = "hasMsgToReply";
    String KEY_ORDER_ID = "orderId";
    String KEY_ORDER_INFO = "orderInfo";
    String KEY_GROUP_TYPE = "groupType";
    String KEY_GROUP_TAG = "groupTag";
    /**
     * These two values use snake_case, unlike the camelCase keys above; copy the exact value.
     */
    String KEY_SHOP_NAME = "shop_name";
    String KEY_SHOP_ICON = "shop_icon";
    /**
     * These two constants carry no KEY_ prefix but are plain string values like the rest.
     */
    String LARGE_GROUP = "alsc_im_group_type";
    String BIG_GROUP_ROBOTS = "big_group_robots";

    /**
     * 获取Conversation Id
     *
     * @return 返回Conversation Id
     */
    String getId();

    /**
     * 获取SDK 版本号
     * @return EIMSdkVer
     */
    EIMSdkVer getImVersion();

    /**
     * 获取当前Conversation Type
     *
     * @return 返回Conversation Type
     */
    EIMConversationTypeEnum getType();

    /**
     * 获取当前群Group Type
     *
     * @return Group Type
     */
    EIMBizGroupType getGroupType();

    /**
     * 获取GroupTag
     *
     * @return 返回GroupTag
     */
    String getGroupTag();

    /**
     * 获取ChatType
     *
     * @return 返回ChatType
     */
    String getChatType();

    /**
     * 获取Group状态
     * @return 返回Group状态
     */
    int getGroupStatus();

    /**
     * 多人及以上会话是否开启全体禁言
     */
    boolean getSilenceAll();

    /**
     * 如果是个人会话(Type为Single)，返回个人信息EimUserId
     *
     * @return EimUserId
     */
    String getEimUserId();

    /**
     * 获取当前群名字
     *
     * @return 返回群名字
     */
    String getName();

    /**
     * 获取会话创建时间
     *
     * @return 返回创建时间
     */
    long getCreateTime();

    /**
     * 获取SdkConversation 更新时间
     *
     * @return 返回SdkConversation最新更新时间
     */
    long getUpdateTime();

    /**
     * 判断当前用户是否在禁言黑名单中
     *
     * @return true ：在黑名单中<br> false ：不在黑名单中
     */
    boolean isSilenceInBalck();

    /**
     * 判断当前用户是否在禁言白名单中
     *
     * @return true ：在白名单中<br> false ：不在白名单中
     */
    boolean isSilenceInWhite();

    /**
     * 返回当前群组成员数量，获取前提为type为Group和Large group
     *
     * @return 返回群成员数量
     */
    int totalMembers();

    /**
     * 获取当前群组成员信息，获取前提为type为Group和Large group
     *
     * @return 返回Group成员
     */
    List<EIMGroupMember> getEimGroupMembers();

    /**
     * 返回当前群Owner
     *
     * @return 群Owner ID
     */
    String getOwnerId();

    /**
     * 获取当前群头像URL
     *
     * @return 头像URL
     */
    String getGroupIcon();

    /**
     * 头像或机器人icon
     */
    String getRawIcon();

    /**
     * 传回AIMConversation
     *
     * @return AIMConversation
     */
    AIMConversation getAimConversation();

    /**
     * 获取缓存在读扩散群或会话中，云端的全部数据
     */
    HashMap<String, String> getAllRemoteExt();

    /**
     * 获取缓存在读扩散群或会话中，本地的数据
     */
    String getLocalExt(String key, String defaultStr);

    /**
     * 获取缓存在读扩散群或会话中，云端的数据
     */
    String getRemoteExt(String key, String defaultStr);

    /**
     * 获取业务方写入的云端数据
     */
    String getRemoteExtFromBussiness(String key);

    /**
     * 获取商家信息
     */
    HashMap<String, String> getShopInfo();

    /**
     * 获取骑手头像
     */
    String getKnightIcon();

    /**
     * 获取骑手名字
     */
    String getKnightName();

    /**
     * 顾客头像
     */
    String getUserAvatar();

    /**
     * 是否是AI会话
     */
    boolean isAiChat();

    /**
     * 获取AI图标
     */
    String getAIIcon();

    /**
     * 获取订单id
     */
    String getOrderId();

    /**
     * 获取订单类型
     */
    String getOrderType();

    /**
     * 是否有待回复的消息
     */
    boolean hasNeedToReply();

    /**
     * 是否有回复过的消息
     */
    boolean hasMsgToReply();

    EIMMessage getLastMessage();

    String getLastMessageId();

    int getUnReadCount();

    /**
     * Returns a String, separate from getType, which returns EIMConversationTypeEnum.
     */
    String getConversationType();

    /**
     * 获取缓存在读扩散群或会话中，云端的私有数据
     */
    String getRemotePrivateExt(String key, String defaultStr);

    /**
     * 判断会话中是否有@当前用户的消息
     */
    boolean isHadAtMe();

    long getJoinTime();

    String getDraft();

    /**
     * 是否是大群或者公开群
     */
    boolean isExtraLargeGroup();

    boolean getMuteNotification();

    long getTopRank();

    boolean isFansGroup();

    String getKeyboardOperation();

    String getRobotInfo();


}
