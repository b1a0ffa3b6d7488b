/*
 * Applies the base configuration for opening a chat screen. It copies the SDK version, title,
 * conversation ids and extra parameters from the open parameters onto the launch builder. It fixes
 * display flags and counts. It registers the app's handler classes for clicks, cards, images,
 * permissions, groups, phrases, replies, speech and the toolbar. It reads only the open parameters
 * and the restaurant name, and it always returns false.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.im.adapter.LIMBitmapLoaderAdapter;
import com.baidu.lbs.xinlingshou.im.callback.IMAnnouncementCallback;
import com.baidu.lbs.xinlingshou.im.callback.IMGroupKickOutCallback;
import com.baidu.lbs.xinlingshou.im.callback.IMMessageClickCallback;
import com.baidu.lbs.xinlingshou.im.callback.IMOperatePhraseCallback;
import com.baidu.lbs.xinlingshou.im.callback.IMPermissionCallback;
import com.baidu.lbs.xinlingshou.im.callback.TestForwardMessageCallback;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.conversation.CustomMessageAdapter;
import com.baidu.lbs.xinlingshou.im.conversation.EBMessageReplyListener;
import com.baidu.lbs.xinlingshou.im.conversation.EIMCarMessageImpl;
import com.baidu.lbs.xinlingshou.im.conversation.IMImageLoader;
import com.baidu.lbs.xinlingshou.im.conversation.IMTrace;
import com.baidu.lbs.xinlingshou.im.conversation.ToolbarClickListener;
import com.baidu.lbs.xinlingshou.im.conversation.ToolbarDataLoader;
import com.baidu.lbs.xinlingshou.im.conversation.banner.BannerViewHelperV2;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.recognizer.SpeechRecognizerLoader;
import com.baidu.lbs.xinlingshou.mist.adapter.MistParseAdapter;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.limoo.activity.LIMLaunchIntent;

public class CoreInterceptor implements IMLaunchInterceptor {

    /**
     * 基础配置信息
     */
    @Override
    public boolean intercept(LIMLaunchIntent.Builder builder, OpenParams openParams) {
        // The title falls back to the conversation's name when the passed title is null or empty,
        // so in that case the open parameters must carry a conversation. The restaurant name fills
        // both name fields of the role, which is tagged as merchant with the NAPOS type. Handlers
        // are handed over as classes, not instances. The conversation type is always MULTI here,
        // whatever the chat kind. Each message fetch asks for 30 messages, and 5 custom phrases
        // are allowed.
        builder.setImVersion(openParams.getImSdkVersion())
                .setLegacyTitleBar(true)
                .setTitle(TextUtils.isEmpty(openParams.getTitle()) ? openParams.getConversation().getName() : openParams.getTitle())
                .setRoleInfo(new EIMRoleModel(EbaiIMUtils.getRestaurantName(), EbaiIMUtils.getRestaurantName(), "商家", EIMRoleModel.EIMRoleType.NAPOS))
                .setMsgCallback(IMMessageClickCallback.class)
                .setBannerViewImpl(BannerViewHelperV2.class)
                .setImageLoaderAdapter(IMImageLoader.class)
                .setMessageAdapter(CustomMessageAdapter.class)
                .setShowSelfNickname(true)//显示自己名字
                .setForceShowTitle(true)//聊天详情，优先显示title传入的名字
                .setShowShortCut(true)//显示快捷入口
                .setCustomPhrasesCount(5) //快捷语条数
                .setShowPhrasePanel(true)
                .setMessagingEnable(true, "无法连接")
                .setConversation(openParams.getRoleUserId(), openParams.getConversationId(), EIMConversationTypeEnum.MULTI.getValue())
                .setCardMessageCallBack(EIMCarMessageImpl.class)//卡片消息回调
                .setRefreshCount(30)//拉取消息的条数每次
                .setTrackerCallback(IMTrace.class)
                .setExtraParams(openParams.getExtraParams())
                .setBitmapLoaderAdapter(LIMBitmapLoaderAdapter.class)//自定义bitmap加载能力
                .setMessageTransmitCallback(TestForwardMessageCallback.class)//自定义转发
                .setPermissionCallback(IMPermissionCallback.class)//自定义权限弹窗
                .setAnnouncementCallback(IMAnnouncementCallback.class)//群公告
                .setGroupKickoutAndDissmisCallback(IMGroupKickOutCallback.class)//群踢出 解散
                .setMistLoadAdapter(MistParseAdapter.class) //mist 动态视图解析能力
                .setLoadPhraseCallback(IMOperatePhraseCallback.class)//快捷语 编辑回调
                .setMsgReplyListener(EBMessageReplyListener.class)//消息长按引用回复
                .setSpeechRecognizerDataLoader(SpeechRecognizerLoader.class) //语音识别
                .setToolBarDataLoader(ToolbarDataLoader.class)//ToolBar按钮加载
                .setShortCutClickListener(ToolbarClickListener.class); //底部按钮点击

        // Returns false after configuring, whatever the input; MenuInterceptor and
        // PanelInterceptor return true instead.
        return false;
    }
}
