/*
 * Carries everything needed to open one IM chat: role user, conversation, title, order, scroll
 * target, page style, SDK version, referrer and two Bundles of custom data. Instances come only
 * from the nested Builder, which fills in defaults and copies its fields across in build, while
 * buildUpon starts a new Builder from an existing instance. launch hands the finished object to
 * IMChatLauncher, and the group checks and getCustomUserId read the attached ConversationAdapter.
 */
package com.baidu.lbs.xinlingshou.im.chat.launcher;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.im.chat.IMChatLauncher;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;

/**
 * 跳转IM参数
 */
public class OpenParams {

    /**
     * im角色id
     */
    private String roleUserId;

    /**
     * 指定跳转消息id
     */
    private String scrollMessageId;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 额外参数
     */
    private String extraParams;

    /**
     * 会话id
     */
    private String conversationId;

    /**
     * 会话名称
     */
    private String title;

    /**
     * 自定义数据
     */
    private Bundle customData;

    /**
     * rail自定义数据
     */
    private Bundle railCustomData;

    /**
     * 会话对象
     */
    private ConversationAdapter conversation;

    /**
     * 打开来源
     */
    private String refer;

    /**
     * im页面样式 PageStyle
     */
    private String style;

    /**
     * Set by the Builder, where it defaults to the 2.0 SDK version constant.
     */
    private int imSdkVersion;

    public int getImSdkVersion() {
        return imSdkVersion;
    }

    public void setImSdkVersion(int imSdkVersion) {
        this.imSdkVersion = imSdkVersion;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getScrollMessageId() {
        return scrollMessageId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getRoleUserId() {
        return roleUserId;
    }

    public void setRoleUserId(String roleUserId) {
        this.roleUserId = roleUserId;
    }

    public void setScrollMessageId(String scrollMessageId) {
        this.scrollMessageId = scrollMessageId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExtraParams() {
        return extraParams;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public void setCustomData(Bundle customData) {
        this.customData = customData;
    }

    public Bundle getRailCustomData() {
        return railCustomData;
    }

    public void setRailCustomData(Bundle railCustomData) {
        this.railCustomData = railCustomData;
    }

    /**
     * Private, so instances come from Builder.build, though the public setters still allow changes
     * afterwards.
     */
    private OpenParams() {
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public ConversationAdapter getConversation() {
        return conversation;
    }

    public void setConversation(ConversationAdapter conversation) {
        this.conversation = conversation;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The new Builder gets this instance's customData and railCustomData Bundles and its
     * ConversationAdapter as the same objects, so adding custom data through that Builder also
     * changes this object.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    public void launch() {
        // The launcher returned by IMChatLauncher.get() does the actual opening, using the fields
        // set here.
        IMChatLauncher.get().openIMChat(this);
    }

    /**
     * 是否是群聊
     */
    public boolean isGroupChat() {
        // Without a conversation adapter the chat is treated as not a group, whatever
        // conversationId holds.
        if (this.getConversation() != null) {
            return this.getConversation().isGroupChat();
        }

        return false;
    }

    /**
     * 是否是BC群聊
     */
    public boolean isBCGroup() {
        // Same fallback as isGroupChat: with no adapter the answer is false.
        if (this.getConversation() != null) {
            return this.getConversation().isBCGroupChat();
        }

        return false;
    }

    /**
     * 会话userProfiles中饿了么角色用户的id
     */
    public String getCustomUserId() {
        // Starting empty means that no match, a missing array or any exception caught below all
        // return an empty string; conversation must be set, since it is read here without a null
        // check.
        String userId = "";
        String userProfile = conversation.getRemoteExt("userProfiles", "");
        try {
            JSONArray jsonArray = JSON.parseArray(userProfile);
            JSONObject profileObject;
            // An empty array makes get(0) throw, and the catch turns that into the empty result.
            if (jsonArray != null && jsonArray.get(0) != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // An element that is not a JSONObject, or a userType that is not an Integer,
                    // throws and ends the scan with the empty result.
                    profileObject = (JSONObject)jsonArray.get(i);
                    if (profileObject != null && profileObject.containsKey("userType")
                            && profileObject.containsKey("userId")) {
                        Integer EBaiUserType = (Integer)profileObject.get("userType");
                        // The first profile whose userType equals the ELEME role type wins; for
                        // example, with a profile of another role followed by an ELEME profile,
                        // the loop skips the first and returns the second one's userId.
                        if (EBaiUserType != null && EIMRoleModel.EIMRoleType.ELEME.type == EBaiUserType) {
                            userId = (String)profileObject.get("userId");
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return userId;
    }


    /**
     * Collects launch parameters, fills in defaults and produces an OpenParams; each with method
     * returns this for chaining, and a later call overwrites an earlier one.
     */
    public static final class Builder {
        /**
         * 2.0
         */
        private int imSdkVersion = EIMSdkVer.SDK_2_0.version;

        /**
         * roleUserId 默认当前im角色id
         */
        private String roleUserId = EbaiIMManager.getEimRoleUserId();

        /**
         * 指定跳转消息id
         */
        private String scrollMessageId;

        /**
         * 订单号
         */
        private String orderId;


        /**
         * 额外参数
         */
        private String extraParams;


        /**
         * 会话id
         */
        private String conversationId;

        /**
         * 会话名称
         */
        private String title;

        /**
         * 自定义数据
         */
        private Bundle customData = new Bundle();

        /**
         * rail自定义数据
         */
        private Bundle railCustomData = new Bundle();

        /**
         * 会话对象
         */
        private ConversationAdapter conversation;


        /**
         * 打开来源
         */
        private String refer;

        /**
         * im页面样式 PageStyle
         */
        private String style = PageStyle.STYLE_NORMAL;

        /**
         * The field initializers run here, so roleUserId holds the id EbaiIMManager reports when
         * the builder is created, not when build runs.
         */
        private Builder() {
        }

        /**
         * Every default, including roleUserId and style, is replaced by the source value, even
         * when that value is null.
         */
        private Builder(OpenParams openParams) {
            this.imSdkVersion = openParams.imSdkVersion;
            this.roleUserId = openParams.roleUserId;
            this.scrollMessageId = openParams.scrollMessageId;
            this.orderId = openParams.orderId;
            this.extraParams = openParams.extraParams;
            this.conversationId = openParams.conversationId;
            this.title = openParams.title;
            this.customData = openParams.customData;
            this.railCustomData = openParams.railCustomData;
            this.conversation = openParams.conversation;
            this.refer = openParams.refer;
            this.style = openParams.style;
        }

        public Builder withImSdkVersion(int sdkVersion) {
            this.imSdkVersion = sdkVersion;
            return this;
        }

        public Builder withRoleUserId(String roleUserId) {
            this.roleUserId = roleUserId;
            return this;
        }

        public Builder withScrollMessageId(String scrollMessageId) {
            this.scrollMessageId = scrollMessageId;
            return this;
        }

        public Builder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }


        public Builder withExtraParams(String extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public Builder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Writes into the builder's current Bundle; putBundle drops any value type it does not
         * handle.
         */
        public Builder withCustomData(String key, Object value) {
            putBundle(customData, key, value);
            return this;
        }

        public Builder withRailCustomData(String key, Object value) {
            putBundle(railCustomData, key, value);
            return this;
        }

        /**
         * Also overwrites conversationId and title from the adapter, so order matters: a withTitle
         * call made before this one is lost, while one made after it wins. A null adapter clears
         * the conversation but keeps the current id and title.
         */
        public Builder withConversation(ConversationAdapter conversation) {
            this.conversation = conversation;
            if (conversation != null) {
                conversationId = conversation.getId();
                title = conversation.getName();
            }
            return this;
        }


        public Builder withRefer(String refer) {
            this.refer = refer;
            return this;
        }

        public Builder withStyle(String style) {
            this.style = style;
            return this;
        }

        /**
         * Only String, Integer, Boolean, Long and Bundle values are stored, each through its typed
         * put method; null or any other type, such as a Double, is skipped without notice.
         */
        private void putBundle(Bundle bundle, String key, Object value) {
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (int) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (boolean) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (long) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            }
        }

        /**
         * The builder's own Bundle objects are handed over, so calling withCustomData on this
         * builder after build still changes the data of the built object.
         */
        public OpenParams build() {
            OpenParams openParams = new OpenParams();
            openParams.setImSdkVersion(imSdkVersion);
            openParams.setRoleUserId(roleUserId);
            openParams.setScrollMessageId(scrollMessageId);
            openParams.setOrderId(orderId);
            openParams.setExtraParams(extraParams);
            openParams.setConversationId(conversationId);
            openParams.setTitle(title);
            openParams.setCustomData(customData);
            openParams.setRailCustomData(railCustomData);
            openParams.setConversation(conversation);
            openParams.setRefer(refer);
            openParams.setStyle(style);
            return openParams;
        }

    }

}
