/*
 * Builds instant messages of many kinds (text, audio, reminders, JSON cards, images, videos,
 * locations and raw custom payloads) and hands them to the message service from EIMClient. It also
 * derives two display strings: the read or unread label under a sent message and a one-line
 * preview for custom messages. Every send path does the same three steps: it sets the caller's map
 * as the message's remote ext, adds the current conversation's "msg_ext_by_custom" tag, and then
 * sends or resends. Most paths log and count failures instead of throwing them. Image and video
 * sends first copy the picked content URI to a local file on a background executor, and images are
 * also compressed. TransferEx instead downloads an existing image message and forwards it to a
 * list of conversations.
 */
package me.ele.im.uikit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMDownloadFileListener;
import com.alibaba.dingpaas.aim.AIMDownloadFileParam;
import com.alibaba.dingpaas.aim.AIMImageSizeType;
import com.alibaba.dingpaas.aim.AIMMediaAuthInfo;
import com.alibaba.dingpaas.aim.AIMMediaAuthScene;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgMediaAuthInfo;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSUserId;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import me.ele.im.base.EIMClient;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.mist.MistUtils;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.TransferUtils;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.io.FileUploadManager;
import me.ele.im.uikit.io.ImageCompressTask;
import me.ele.im.uikit.message.model.AIMessage;
import me.ele.im.uikit.message.model.AutoConsultBean;
import me.ele.im.uikit.message.model.CustomMessage;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.LeaveInfoMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.message.model.NoticeMessage;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.SystemMultiTextMessage;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.video.VideoUtils;

/**
 * 消息发送及消息类型转换
 */

public class MessageUtils {

    /**
     * Simple class name, used as the log tag for the error logs below.
     */
    private static final String TAG = MessageUtils.class.getSimpleName();

    /**
     * 是否已读，未读数
     */
    public static String generateReadIndicator(MemberManager memberManager, Message message) {
        // Returns "" for a null message, for a received message, and for any status other than 3
        // or -1. Otherwise the label is "已读" (read), "未读" (unread) or "N人未读" (N unread). The "全部"
        // (all) prefix is added when the message has more than two receivers.
        String readGBId = "";
        if (message == null) {
            return readGBId;
        }
        if (message.isDirectionSend() && (message.getStatus() == 3
                || message.getStatus() == -1)) {
            EIMMessage dpsMessage = message.getRawMessage();
            if (dpsMessage != null) {
                String prefix = "";
                if (dpsMessage.getReceiverNums()
                        > 2) {
                    prefix = "全部";
                }

                // A read watermark stored on the conversation's local ext under the bare
                // "last_read_time" key, defaulting to 0. Any message created at or before it is
                // shown as read.
                long lastOperateTime = Long.valueOf(dpsMessage.getConversation().getLocalExt("last_read_time", "0"));

                // When everyone has read a message to more than one receiver, the watermark moves
                // forward to its create time. Earlier messages whose own read flags lag then still
                // show as read through the branch at 116.
                if (dpsMessage.isAllReceiverReaded()) {
                    if (dpsMessage.getReceiverNums()
                            > 1) {
                        if (lastOperateTime < dpsMessage.getCreateTime()) {
                            Map<String, String> localExt = new HashMap<>();
                            localExt.put("last_read_time", dpsMessage.getCreateTime() + "");
                            // A failure to persist the watermark only prints its stack trace. The
                            // label is still "read", because it comes from the message's own flag.
                            try {
                                EIMClient.getConversationService().updateLocalExt(dpsMessage.getConversation(), localExt);
                            } catch (SDKNotInitException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    readGBId = prefix + "已读";
                } else {
                    if (lastOperateTime >= dpsMessage.getCreateTime()) {
                        readGBId = prefix + "已读";
                    } else {
                        // Example: with 2 receivers and 1 unread the label is "未读". With 4
                        // receivers and 2 unread in a group it is "2人未读". The single-conversation
                        // check reads the globally current conversation, not this message's
                        // conversation.
                        if (dpsMessage.getReceiverNums() - 1 ==
                                dpsMessage.getUnReadCount() && (dpsMessage.getReceiverNums() == 2 || EIMConvManager.getInstance().getConversation().getType() == EIMConversationTypeEnum.SINGLE)) {
                            readGBId = "未读";
                        } else {
                            readGBId = String.format("%s人未读", dpsMessage.getUnReadCount());
                        }
                    }
                }
            }
        }
        return readGBId;
    }

    /**
     * True only for message types 0, 1, 2 and 5. The values are compared as raw ints.
     */
    public static boolean isContentMessage(Message message) {
        int messageType = message.getMessageType();
        return messageType == 0
                || messageType == 1
                || messageType == 2
                || messageType == 5;
    }

    /**
     * Builds a local notice of type ILLEGAL telling the user that the input contains sensitive
     * words and cannot be sent. Nothing in this method sends it.
     */
    static NoticeMessage createIllegalMessage() {
        return new NoticeMessage(
                "您输入的消息包含敏感词, 暂不能发送", NoticeMessage.NoticeType.ILLEGAL);
    }

    /**
     * Key made of "last_read_time" followed by the conversation id, e.g. "last_read_time" + "c1"
     * gives "last_read_timec1". Returns "" for a null message. generateReadIndicator stores its
     * watermark under the bare key on the conversation instead.
     */
    public static String getLastReadKey(EIMMessage message) {
        if (message == null) return "";
        return "last_read_time" + message.getConvId();
    }

    /**
     * 两个时间是否是同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Compares year, month and day-of-month in the device's default time zone, so the result
        // can change with the zone. Example: 23:59 and 00:01 of the next day give false even
        // though they are two minutes apart. One Calendar is reused for both times.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time1));
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(time2));
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * The adapter class name is read from the intent extra whose key matches the literal exactly,
     * including its trailing space. The class is then loaded through the given loader with
     * initParams and instantiated through its no-argument constructor. A missing name or any
     * failure, including a failed cast, yields null.
     */
    static EIMMessageListViewAdapter provideMessageListViewAdapter(EIMClassLoader classLoader, Intent intent, Bundle initParams) {
        String adapterClazz = intent.getStringExtra(
                "me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ");
        if (!TextUtils.isEmpty(adapterClazz)) {
            try {
                Class<?> clazz = classLoader.loadClass(initParams, adapterClazz);
                Object o = clazz.newInstance();
                return (EIMMessageListViewAdapter) o;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void sendText(final String eimUserId, final String conversationId, String content, Map<String, String> extMap) {

        // A null map is replaced so that the builder, setRemoteExt and sendMessage all receive the
        // same non-null instance.
        if (extMap == null) {
            extMap = new HashMap<>();
        }

        // Conversation type UNDEF, with no name map and no member id list. The service call below
        // also passes UNDEF and the client's current SDK version.
        final EIMMessage message = EIMMessageBuilder.createTextMessage(conversationId, EIMConversationTypeEnum.UNDEF, content, null, extMap, null);

        try {
            // Order shared by all send paths: the caller's map becomes the remote ext first, then
            // the conversation tag is added, and only then is the message sent.
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.UNDEF, EIMClient.getImSdkVer(), message, extMap);

        } catch (Exception e) {
            // The failure is logged and counted as "SendMessageFail" with the conversation id, the
            // message's text and the exception. It is not rethrown, so callers get no signal.
            LogMsg.buildMsg(String.format("[sendMessage] onException, conversationId: %s", conversationId), e).tag(TAG).e().submit();
            // Double-brace initialisation: an anonymous HashMap subclass fills itself in its
            // initializer, capturing the final conversationId, message and caught exception.
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the variant above, but the outcome goes to eimCallback. null means sendMessage
     * returned without throwing, and otherwise the caught exception is passed. The callback runs
     * on the caller's thread, before any delivery result.
     */
    public static void sendText(final String eimUserId, final String conversationId, String content, Map<String, String> extMap, EIMCallback<Exception> eimCallback) {
        if (extMap == null) {
            extMap = new HashMap<>();
        }

        final EIMMessage message = EIMMessageBuilder.createTextMessage(conversationId, EIMConversationTypeEnum.UNDEF, content, null, extMap, null);
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.UNDEF, EIMClient.getImSdkVer(), message, extMap);
            eimCallback.onResult(null);

        } catch (Exception e) {
            eimCallback.onResult(e);
        }
    }

    public static void sendText(final String eimUserId, final String conversationId, EIMConversationTypeEnum conversationType, String content, Map<String, String> extMap,
                                boolean isOnlyCloudMessage, HashMap<EIMUserId, String> conversationUserNameMap) {

        // Delegates with the client's current SDK version.
        sendText(eimUserId, conversationId, conversationType, EIMClient.getImSdkVer(), content, extMap, isOnlyCloudMessage, conversationUserNameMap);
    }

    public static void sendText(final String eimUserId, final String conversationId, EIMConversationTypeEnum conversationType, EIMSdkVer eimSdkVer, String content, Map<String, String> extMap,
                                boolean isOnlyCloudMessage, HashMap<EIMUserId, String> conversationUserNameMap) {

        // The group member ids from MemberManager's INT() instance are copied into a fresh list
        // for the builder, together with the caller's name map and ext map. Unlike the first two
        // overloads, extMap is not replaced when null.
        final EIMMessage message = EIMMessageBuilder.createTextMessage(conversationId, conversationType, content, conversationUserNameMap, extMap, new ArrayList<DPSUserId>(MemberManager
                .INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, eimSdkVer, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg(String.format("[sendMessage] onException, conversationId: %s", conversationId), e).tag(TAG).e().submit();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    // Here the version object itself is recorded. The other counters record its
                    // version field.
                    put("version", eimSdkVer);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Builds the audio message from the file's absolute path and the given duration, plus the
     * group member ids. It is sent through the service overload that takes no SDK version
     * argument.
     */
    static void sendAudio(String eimUserId, FileUploadManager uploadManager, String conversationId, EIMConversationTypeEnum conversationType, String botToken, File audio, long
            duration, Map<String, String> extMap) {
        EIMLogUtil.d(TAG, "auto path : " + audio.getAbsolutePath());

        final EIMMessage message = EIMMessageBuilder.createAudioMessage(audio.getAbsolutePath(), duration, null, new ArrayList<>(MemberManager.INT()
                .getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg(TAG + "sendAudio", e).e().submit();
            e.printStackTrace();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
        }
    }

    static void sendReminder(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, Map<String, String> extMap, Map<String, String> content) {
        // Delegates with the client's current SDK version.
        sendReminder(eimUserId, conversationId, conversationType, EIMClient.getImSdkVer(), extMap, content);
    }

    static void sendReminder(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, EIMSdkVer eimSdkVer, Map<String, String> extMap, Map<String, String>
            content) {
        // The content map is serialised with Map.toString, not as JSON. For example, a map holding
        // orderId=1 is sent as "{orderId=1}". extMap goes both to the builder and to the remote
        // ext.
        final EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_REMINDER.getValue(), content.toString(), extMap, new ArrayList
                <DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, eimSdkVer, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendReminder", e).tag(TAG).e().submit();
            // The failure is reported through EIMLogManager with an empty Throwable, so the report
            // carries only the message text and no cause. It is then counted as "SendRemindFail".
            EIMLogManager.getInstance().reportIMError(String.format("[sendReminder] onException, conversationId: %s", conversationId), new Throwable(""));
            ApfUtils.logCount("SendRemindFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[sendReminder] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * The bean is serialised to JSON with the shared Gson instance. The message is always sent as
     * a MULTI conversation with SDK_2_0, whatever the conversation's real type.
     */
    public static void sendShopInfo(String eimUserId, String conversationId, ShopInfoBean bean, Map<String, String> extMap) {
        LogMsg.buildMsg("MessageUtils sendShopInfo: " + conversationId + ", bean: " + bean).i().submit();
        EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_SHOP_INFO.getValue(),
                GsonUtils.singleton().toJson(bean), null, new ArrayList<DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, EIMSdkVer.SDK_2_0, message, extMap);

        } catch (Exception e) {
            EIMLogManager.getInstance().reportIMError(String.format("[sendShopInfo] onException, conversationId: %s", conversationId), new Throwable(""));
            ApfUtils.logCount("EIMSendShopFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[sendShopInfo] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("bean", String
                            .valueOf(bean));
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Same path as sendShopInfo with the auto-consult custom type. On failure this path only logs
     * and reports; it records no counter.
     */
    public static void sendAutoConsult(String eimUserId, String conversationId, AutoConsultBean bean, Map<String, String> extMap) {
        LogMsg.buildMsg("MessageUtils sendAutoConsult: " + conversationId + ", bean: " + bean).i().submit();
        EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_AUTO_CONSULT.getValue(),
                GsonUtils.singleton().toJson(bean), null, new ArrayList<DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, EIMSdkVer.SDK_2_0, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendAutoConsult", e).tag(TAG).e().submit();
            EIMLogManager.getInstance().reportIMError(String.format("[sendAutoConsult] onException, conversationId: %s", conversationId), new Throwable(""));
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent when the order info has no send card. The card is mutated in place before it
     * is serialised.
     */
    public static void sendIMCardOderInfo(String eimUserId, String conversationId, IMCardOderInfo imCardOderInfo, Map<String, String> extMap) {
        final TemplateTextBean sendCard = imCardOderInfo.getSendCard();
        if (sendCard != null) {
            // The first dispatch model with role 10 supplies schemaUrl, and the loop stops there.
            // If none matches, schemaUrl keeps whatever value the card already held.
            for (MsgTargetUrl2 model : sendCard.urlDispatchModels) {
                if (model.getRole() == 10) {
                    sendCard.schemaUrl = model.getUrl();
                    break;
                }
            }
            EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_TEMPLATE_TEXT.getValue(), GsonUtils.singleton().toJson(sendCard), null,
                    new ArrayList<DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
            try {
                EIMClient.getMessageService().setRemoteExt(message, extMap);
                insertCommonParamToRemoteExtension(message);
                EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, EIMSdkVer.SDK_2_0, message, extMap);

            } catch (Exception e) {
                // Failures here are logged and counted under the same "sendShopInfo" text and
                // "EIMSendShopFail" counter as sendShopInfo. The bean field holds the whole order
                // info.
                LogMsg.buildMsg("sendShopInfo", e).tag(TAG).e().submit();
                EIMLogManager.getInstance().reportIMError(String.format("[sendShopInfo] onException, conversationId: %s", conversationId), new Throwable(""));
                ApfUtils.logCount("EIMSendShopFail", null, new HashMap<String, Object>() {
                    {
                        put("msg", String.format("[sendShopInfo] onException, conversationId: %s", conversationId));
                        put("exception", e.toString());
                        put("bean", String
                                .valueOf(imCardOderInfo));
                    }
                });
                e.printStackTrace();
            }
        }
    }

    /**
     * The payload comes from the bean's own getJson rather than from Gson, so that method decides
     * the wire format of template text cards.
     */
    public static void sendTemplateText(String eimUserId, String conversationId, TemplateTextBean bean, Map<String, String> extMap) {
        LogMsg.buildMsg("MessageUtils sendTemplateText: " + conversationId + ", bean: " + bean).i().submit();
        EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_TEMPLATE_TEXT.getValue(), bean.getJson(), null, new
                ArrayList<DPSUserId>(MemberManager.INT()
                .getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, EIMSdkVer.SDK_2_0, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendTemplateText", e).tag(TAG).e().submit();
            EIMLogManager.getInstance().reportIMError(String.format("[sendTemplateText] onException, conversationId: %s", conversationId), new Throwable(""));
            ApfUtils.logCount("EIMSendTemplateTextFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[sendTemplateText] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * The bean string is sent as the custom payload verbatim, without any serialisation. The
     * custom type is ELE_MULTI_TEXT, the type that getCustomContent renders through
     * buildMultiTextContent.
     */
    public static void sendMultiText(String eimUserId, String conversationId, String bean, Map<String, String> extMap) {
        LogMsg.buildMsg("MessageUtils sendMultiText: " + conversationId + ", bean: " + bean).i().submit();
        EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, EIMMessage.CustomType.ELE_MULTI_TEXT.getValue(), bean, null, new
                ArrayList<DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, EIMSdkVer.SDK_2_0, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendMultiText", e).tag(TAG).e().submit();
            EIMLogManager.getInstance().reportIMError(String.format("[sendMultiText] onException, conversationId: %s", conversationId), new Throwable(""));
            ApfUtils.logCount("EIMSendMultiTextFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[sendMultiText] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Sends an already prepared local image file with the given dimensions. The local ext records
     * the width, height and absolute path under local_pic_* keys, and it is set before the remote
     * ext and before sending.
     */
    private static void sendImage(String eimUserId, FileUploadManager uploadManager, String conversationId, EIMConversationTypeEnum conversationType, String shardingKey, File image, int
            imageWidth, int imageHeight, Map<String, String> extMap) {
        EIMLogUtil.d("sendImage", String.format("imageWidth[%d]-imageHeight[%d]", imageWidth, imageHeight));
        final Map<String, String> localExt = new HashMap<>();
        localExt.put("local_pic_width", String.valueOf(imageWidth));
        localExt.put("local_pic_height", String.valueOf(imageHeight));
        localExt.put("local_pic_url", image.getAbsolutePath());

        // The size argument is File.length, which is 0 when the file does not exist.
        final EIMMessage message = EIMMessageBuilder.createImgMessage(image.getAbsolutePath(), image.getName(), imageWidth, imageHeight, image.length(), extMap, new ArrayList<>
                (MemberManager
                        .INT().getGroupAIMUserIds()));

        try {
            EIMClient.getMessageService().setLocalExt(message, localExt);

            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendImage", e).tag(TAG).e().submit();
            e.printStackTrace();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
        }
    }

    /**
     * Returns at once. The copy, compression and send happen on the executor started by
     * Transfer.run, so failures there are never seen by the caller.
     */
    public static void sendImage(String eimUserId, FileUploadManager uploadManager, String conversationId, EIMConversationTypeEnum conversationType, String shardingKey, Context context, Uri
                                         contentUri, Map<String, String>
                                         extMap) {
        new Transfer(eimUserId, uploadManager, conversationId, conversationType, shardingKey, context, contentUri, extMap).run();
    }

    static void sendLocation(String eimUserId, String conversationId, String unitKey, double longitude, double latitude, String
            address, final Map<String, String> extMap) {
        // The call, including the context lookup and the dp conversion, sits in one try block, so
        // any failure is logged and counted as "EIMSendLocationFail".
        LogMsg.buildMsg("MessageUtils sendLocation: ", conversationId, unitKey, longitude, latitude, address, extMap).i().submit();
        try {
            Context context = AppContext.singleton().getContext();
            // The snapshot size is taken from density-independent pixels: the height from 246dp
            // and the width from 122dp. For example, at density 2.0 this gives 492 by 244 pixels,
            // assuming dp2px multiplies by the screen density.
            int height = Utils.dp2px(context, 246.0F);
            int width = Utils.dp2px(context, 122.0F);
            EIMMessage message = EIMMessageBuilder.getLocationMessage(unitKey, width, height, longitude, latitude, address, new ArrayList<>(MemberManager.INT()
                    .getGroupAIMUserIds()));
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            // The conversation type is passed as null, leaving it to the message service.
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, null, message, extMap);
        } catch (Exception e) {
            e.printStackTrace();
            LogMsg.buildMsg("MessageUtils sendLocation", e).tag(TAG).e().submit();
            ApfUtils.logCount("EIMSendLocationFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[sendLocation] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                }
            });
        }

    }

    static void sendCustomForIM1ToIM2(String eimUserId, final String conversationId,
                                      EIMConversationTypeEnum conversationTypeEnum,
                                      EIMMessage.CustomType customType,
                                      String content,
                                      Map<String, String> extMap) {
        // The caller's custom type is mapped through TransferUtils.CustomTypeIM1ToIM2 before the
        // message is built. The content string is sent unchanged, and extMap goes both to the
        // builder and to the remote ext.
        final EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, TransferUtils.CustomTypeIM1ToIM2(customType.getValue()), content, extMap, new
                ArrayList
                        <DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationTypeEnum, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg(String.format("[sendCustom] onException, conversationId: %s", conversationId), e).tag(TAG).e().submit();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Unlike sendCustomForIM1ToIM2, the int custom type is used exactly as given, with no mapping.
     */
    static void sendCustomMessage(String eimUserId, final String conversationId, EIMConversationTypeEnum conversationTypeEnum, int customType, String content, Map<String, String> extMap) {
        final EIMMessage message = EIMMessageBuilder.createCustomMessage(conversationId, customType, content, extMap, new ArrayList<DPSUserId>(MemberManager.INT().getGroupAIMUserIds()));

        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationTypeEnum, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg(String.format("[sendCustomMessage] onException, conversationId: %s", conversationId), e).tag(TAG).e().submit();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendCustomMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 重发消息
     */
    static void resendMessage(String eimUserId, FileUploadManager uploadManager, String conversationId, EIMMessage message, Map<String, String> extMap) {
        // Resends a message that already exists; it does not build a new one. The target
        // conversation is taken from message.getConversation(). Failures are logged and counted as
        // "ResendMessageFail".
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().resendMessage(eimUserId, message.getConversation(), message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("resendMessage", e).tag(TAG).e().submit();
            e.printStackTrace();
            ApfUtils.logCount("ResendMessageFail", null, new HashMap<String, Object>() {
                {
                    // The conversation id is added only when the message still has a conversation,
                    // so building the counter map cannot fail on a missing conversation.
                    if (message.getConversation() != null) {
                        put("cid", message.getConversation().getId());
                    }
                    put("sendMessage", message.toString());
                    put("msg", "[sendMessage] onException: " + e.getMessage());
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
        }
    }

    /**
     * This variant catches only SDKNotInitException. Any other exception from the service reaches
     * the caller, and nothing is counted.
     */
    static void resendMessage(String eimUserId, String conversationId, EIMMessage message, Map<String, String> extMap, boolean isOnlyCloudMessage, List<String> atUsers) {
        try {
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().resendMessage(eimUserId, message.getConversation(), message, extMap);

        } catch (SDKNotInitException e) {
            LogMsg.buildMsg("resendMessage", e).tag(TAG).e().submit();
            e.printStackTrace();
        }
    }

    /**
     * Produces a one-line preview for a custom message, falling back to "[未知消息]" (unknown
     * message). The preview is either a bracketed label or text taken from the JSON payload.
     */
    public static String getCustomContent(EIMMessage rawMessage) {
        String content = "";

        String data = null;
        try {
            // Non-custom content makes this cast fail. The exception is swallowed and data stays
            // null, so the method returns the unknown-message label.
            data = ((EIMCustomContentImpl) rawMessage.getContent()).getData();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(data)) return "[未知消息]";

        try {
            // Explicit custom types are checked before the Mist check and before the generic
            // fallback, so a type matched here never reaches MistUtils.
            int type = ((EIMCustomContentImpl) rawMessage.getContent()).customType();
            if (type == EIMMessage.CustomType.ELE_ACTION_SYSTEM.getValue()) {
                CustomMessage msg = GsonUtils.singleton().fromJson(data, NoticeMessage.class);
                if (msg != null) {
                    content = ((NoticeMessage) msg).getContent();
                }

            } else if (type == EIMMessage.CustomType.ELE_SHOP_INFO.getValue()) {
                content = "[商品]";

            } else if (type == EIMMessage.CustomType.ELE_SYSTEM_MULTI_TEXT.getValue()) {
                // The label "[系统消息]" is the default and survives if the parse below returns null
                // or throws.
                content = "[系统消息]";
                CustomMessage msg = GsonUtils.singleton().fromJson(data, SystemMultiTextMessage.class);
                if (msg != null && msg instanceof SystemMultiTextMessage) {
                    content = ((SystemMultiTextMessage) msg).getContent();

                    List<SystemMultiTextMessage.TextClickItem> clickMsgList = ((SystemMultiTextMessage) msg).getClickMsgList();
                    // getSpecifiedMsg, when it returns an entry, overrides both the text and the
                    // clickable items taken from the top-level message.
                    SystemMultiTextMessage.SystemMultiText systemMultiText = SystemMultiTextMessage.getSpecifiedMsg(((SystemMultiTextMessage) msg));
                    if (systemMultiText != null) {
                        content = systemMultiText.content;
                        clickMsgList = systemMultiText.textMsgList;
                    }

                    if (clickMsgList != null && clickMsgList.size() > 0) {
                        for (SystemMultiTextMessage.TextClickItem item : clickMsgList) {
                            if (!TextUtils.isEmpty(item.actionName)) {
                                // Each named action records where its "%s" sat and then replaces
                                // it. Example: "请%s或%s" with actions A and B gives index 1 for A,
                                // then index 3 for B in "请A或%s", and ends as "请A或B".
                                item.index = content.indexOf("%s");
                                content = content.replaceFirst("%s", item.actionName);
                            }
                        }

                    }

                }

            } else if (type == EIMMessage.CustomType.ELE_MULTI_TEXT.getValue()) {
                //处理商家多行文本,和系统消息几乎一样
                MultiTextMessage multiTextMessage = GsonUtils.singleton().fromJson(data, MultiTextMessage.class);
                content = buildMultiTextContent(multiTextMessage);

            } else if (type == EIMMessage.CustomType.ELE_RED_PACKET.getValue()) {
                content = "[红包]";

            } else if (type == EIMMessage.CustomType.ELE_REMINDER.getValue()) {
                content = "[催单]";

            } else if (type == EIMMessage.CustomType.ELE_ANNOUNCEMENT.getValue()) {
                content = "[公告]";

            } else if (type == EIMMessage.CustomType.ELE_AUTO_CONSULT.getValue()) {
                content = "[自动回复消息]";
                final AutoConsultBean autoConsultBean = GsonUtils.singleton().fromJson(data, AutoConsultBean.class);
                if (autoConsultBean != null) {
                    content = autoConsultBean.getTitle();
                }

            } else if (type == EIMMessage.CustomType.ELE_LEAVE_INFO.getValue()) {
                final LeaveInfoMessage leaveInfoMessage = GsonUtils.singleton().fromJson(data, LeaveInfoMessage.class);
                // The short title is wrapped in brackets. A missing title shows as "[null]",
                // because string concatenation prints null.
                content = "[" + leaveInfoMessage.shortTitle + "]";

            } else if (type == EIMMessage.CustomType.ELE_AI.getValue()) {
                content = AIMessage.getBriefContent(rawMessage);

            } else if (type == EIMMessage.CustomType.ELE_TEMPLATE_TEXT.getValue()) {
                CustomMessage msg = GsonUtils.singleton().fromJson(data, CustomMessage.class);
                if (msg != null) {
                    content = msg.getTitle();
                }
                // Template titles are bracketed unless empty or already bracketed. Example: "订单"
                // becomes "[订单]", while "[订单]" stays as it is.
                if (!TextUtils.isEmpty(content) && !content.startsWith("[")) {
                    content = "[" + content + "]";
                }

            } else if (MistUtils.isMistType(type)) {
                content = GsonUtils.singleton().fromJson(data, MistMessage.class).shortTitle;

            } else {
                CustomMessage msg = GsonUtils.singleton().fromJson(data, CustomMessage.class);
                if (msg != null) {
                    content = ((CustomMessage) msg).getTitle();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(content)) {
            content = "[未知消息]";
        }
        return content;
    }

    public static void sendVideoRunTask(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, Context context, Uri contentUri, String coverFile, long duration,
                                        Map<String, String>
                                                extMap) {
        // Returns at once. The copy, the dimension probe and the send run on TransferVideo's
        // executor.
        new TransferVideo(eimUserId, conversationId, conversationType, context, contentUri, coverFile, duration, extMap).run();
    }

    /**
     * Sends a local video file with its cover image. Both absolute paths go into the local ext
     * before sending. Failures are only logged; this path records no counter.
     */
    private static void sendVideo(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, File file, int videoWidth, int videoHeight, File videoCover, long
            duration, Map<String, String> extMap) {
        EIMLogUtil.d("sendVideo", String.format("videoWidth[%d]-videoHeight[%d]", videoWidth, videoHeight));

        final Map<String, String> localExt = new HashMap<>();
        localExt.put("local_video_url", file.getAbsolutePath());
        localExt.put("local_video_cover_url", videoCover.getAbsolutePath());

        final EIMMessage message = EIMMessageBuilder.createVideoMessage(file.getAbsolutePath(), file.getName(), videoWidth, videoHeight, videoCover.getAbsolutePath(), duration, new
                ArrayList<>(MemberManager
                        .INT().getGroupAIMUserIds()));
        try {
            EIMClient.getMessageService().setLocalExt(message, localExt);
            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendVideo", e).tag(TAG).e().submit();
            e.printStackTrace();
        }
    }

    /**
     * Forwards an existing image message. It downloads the original through the IM SDK's media
     * service, compresses a copy, and sends it through sendImageEx to each listed conversation.
     * The download manager is created in the constructor so the download callback can cache the
     * result.
     */
    public static class TransferEx {

        private final FileUploadManager uploadManager;
        private List<String> conversationIds;
        private final EIMConversationTypeEnum conversationType;
        private final Context context;
        private String eimUserId;
        private final Message imageMessage;
        private Map<String, String> extMap;
        private final String shardingKey;
        FileDownloadManager fileDownloadManager;

        TransferEx(String eimUserId, FileUploadManager uploadManager, List<String> conversationId, EIMConversationTypeEnum conversationType, String shardingKey, Context context, Message
                imageMessage,
                   Map<String, String> extMap) {
            this.uploadManager = uploadManager;
            this.conversationIds = conversationId;
            this.conversationType = conversationType;
            this.eimUserId = eimUserId;
            this.shardingKey = shardingKey;
            this.context = context;
            this.imageMessage = imageMessage;
            this.extMap = extMap;
            fileDownloadManager = new FileDownloadManager(context);
        }

        public void run() {
            // A named single-thread executor is requested for each run call. The whole download,
            // compress and send chain starts from it, while the download callback itself arrives
            // on whatever thread the media service uses.
            ThreadUtils.SingleThreadExecutor(Utils.newThreadFactory("Image Transfer Thread")).execute(new Runnable() {
                @Override
                public void run() {
                    // Type 10003 is not 10002, so loadImagePath requests the original size, not
                    // the thumbnail.
                    TransferEx.this.loadImagePath(eimUserId, imageMessage, 10003, new MultiMediaResultCallback() {
                        @Override
                        public void getPath(String path) {

                            if (TextUtils.isEmpty(path)) {
                                return;
                            }

                            File fileCopy = null;

                            if (path.startsWith("file:")) {
                                // 本地文件路径形如 file:///...
                                Uri uri = Uri.parse(path);
                                fileCopy = new File(uri.getPath());

                            } else {
                                fileCopy = new File(path);
                            }

                            // The download's fallback may hand back a remote URL. That URL is not
                            // a local file, so exists() is false and nothing is sent.
                            if (!fileCopy.exists()) {
                                return;
                            }

                            File file = fileCopy;

                            // The compressed copy is written beside the source as name +
                            // "_sample.jpg". If compression throws, the original file is sent
                            // instead, and the dimensions are still read from the task.
                            File sFile = new File(file.getParent(), file.getName() + "_sample.jpg");
                            ImageCompressTask compressTask = new ImageCompressTask(fileCopy, sFile);
                            try {
                                compressTask.compress();
                                file = sFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A null or empty list sends nothing. Each listed conversation gets
                            // its own message built from the same file.
                            if (conversationIds != null && conversationIds.size() > 0) {
                                for (String conversationId : conversationIds) {
                                    MessageUtils.sendImageEx(eimUserId, conversationId, conversationType, shardingKey, file, compressTask.getOutWidth(), compressTask.getOutHeight(),
                                            extMap);
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Resolves a local path for an image message and reports it through resultCallback. When
         * the user has no AIM module, the callback is never called and the chain stops silently.
         */
        void loadImagePath(String eimUserId, Message message, int type, MultiMediaResultCallback resultCallback) {
            final AIMModule aimModule = EIMClient.getAIMModule(eimUserId);
            if (aimModule != null) {
                AIMDownloadFileParam obj = new AIMDownloadFileParam();
                try {
                    EIMMessageContent.EIMImageContent mContent = (EIMMessageContent.EIMImageContent) message.getRawMessage().getContent();
                    obj = new AIMDownloadFileParam();
                    AIMMediaAuthInfo aimMediaAuthInfo = new AIMMediaAuthInfo();
                    aimMediaAuthInfo.scene = AIMMediaAuthScene.MAC_MSG;
                    // Download authorisation is scoped to this message by its conversation id and
                    // message id, under the MAC_MSG scene.
                    aimMediaAuthInfo.msgAuth = new AIMMsgMediaAuthInfo(message.getRawMessage().getConvId(), message.getId());

                    // 10002 取缩略图，其余取原图
                    obj.downloadUrl = aimModule.getMediaService().transferMediaIdToAuthImageUrl(mContent.getMediaId(), (type == 10002) ? AIMImageSizeType
                            .IST_THUMB : AIMImageSizeType.IST_ORIGIN, aimMediaAuthInfo);
                    // The download goes to a random UUID name under the app's external
                    // "image_cache" directory. If that directory is unavailable, no path is set
                    // and the media service decides where the file goes.
                    File parentDir = AppContext.singleton().getContext().getExternalFilesDir("image_cache");

                    if (parentDir != null) {
                        obj.path = parentDir.getAbsolutePath() + File.separator + UUID.randomUUID();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int finalType = type;
                aimModule.getMediaService().downloadFile(obj, new AIMDownloadFileListener() {
                    @Override
                    public void onCreate(String task) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onSuccess(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            if (fileDownloadManager != null) {
                                try {
                                    // Caches the file under the media id joined with the type,
                                    // e.g. "m1" + 10003 gives the key "m1" followed by 10003. A
                                    // cache write error does not stop the callback.
                                    fileDownloadManager.saveLocal(message.getMediaId() + finalType, UIConstants.SCHEME_FILE + path);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            resultCallback.getPath(UIConstants.SCHEME_FILE + path);

                        } else {
                            // An empty success path and any failure both fall back to the
                            // message's own URL. For remote images that URL is not a local file.
                            resultCallback.getPath(message.getUrl());
                        }
                    }

                    @Override
                    public void onFailure(DPSError error) {
                        resultCallback.getPath(message.getUrl());
                    }
                });
            }
        }
    }

    /**
     * Receives either a local path carrying the file scheme prefix or the message's original URL.
     */
    interface MultiMediaResultCallback {
        void getPath(String path);
    }

    /**
     * Copies a picked image from a content URI into an app file, compresses it, and sends it with
     * sendImage. One constructor targets a single conversation and the other a list. Whichever
     * target is not given stays null.
     */
    public static class Transfer {

        private final FileUploadManager uploadManager;
        private String eimUserId;
        private String conversationId;
        private final EIMConversationTypeEnum conversationType;
        private final Context context;
        private final Uri contentUri;
        private Map<String, String> extMap;
        private List<String> conversationIds;
        private final String shardingKey;

        Transfer(String eimUserId, FileUploadManager uploadManager, String conversationId, EIMConversationTypeEnum conversationType, String shardingKey, Context context, Uri contentUri,
                 Map<String, String>
                         extMap) {
            this.uploadManager = uploadManager;
            this.eimUserId = eimUserId;
            this.conversationId = conversationId;
            this.conversationType = conversationType;
            this.shardingKey = shardingKey;
            this.context = context;
            this.contentUri = contentUri;
            this.extMap = extMap;

        }

        /**
         * List form: conversationId stays null, so the list alone decides the targets.
         */
        Transfer(String eimUserId, FileUploadManager uploadManager, List<String> conversationId, EIMConversationTypeEnum conversationType, String shardingKey, Context context, Uri
                contentUri,
                 Map<String, String>
                         extMap) {
            this.eimUserId = eimUserId;
            this.uploadManager = uploadManager;
            this.conversationIds = conversationId;
            this.conversationType = conversationType;
            this.shardingKey = shardingKey;
            this.context = context;
            this.contentUri = contentUri;
            this.extMap = extMap;

        }

        /**
         * 1.转化成本地文件 2.获取文件参数 2.1 自动压缩
         */
        void run() {
            // Order: copy the URI to a local file, then compress it, then send. If the copy fails,
            // nothing is sent and the caller is not told.
            ThreadUtils.SingleThreadExecutor(Utils.newThreadFactory("Image Transfer Thread")).execute(new Runnable() {
                @Override
                public void run() {
                    File fileCopy = transfer();
                    if (fileCopy == null) {
                        return;
                    }

                    File file = fileCopy;

                    // If compression throws, the uncompressed copy is sent. The width and height
                    // still come from the compress task either way.
                    File sFile = new File(file.getParent(), file.getName() + "_sample.jpg");
                    ImageCompressTask compressTask = new ImageCompressTask(fileCopy, sFile);
                    try {
                        compressTask.compress();
                        file = sFile;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A non-empty list sends one message per id. A null or empty list falls to the
                    // single conversationId branch.
                    if (conversationIds != null && conversationIds.size() > 0) {
                        for (String conversationId : conversationIds) {
                            MessageUtils.sendImage(eimUserId, uploadManager, conversationId, conversationType, shardingKey, file, compressTask.getOutWidth(), compressTask.getOutHeight(),
                                    extMap);
                        }

                    } else {
                        MessageUtils.sendImage(eimUserId, uploadManager, conversationId, conversationType, shardingKey, file, compressTask.getOutWidth(), compressTask.getOutHeight(),
                                extMap);
                    }
                }
            });
        }

        /**
         * Streams the content URI into a new "IMG" file in 1 KB chunks. It returns the file only
         * after a full copy and flush. It returns null if the file cannot be created, the resolver
         * gives no stream, or any exception occurs; a partly written file is left in place.
         */
        private File transfer() {
            File file = Utils.createFile(context, "IMG", "");
            if (null == file) {
                return null;
            }
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                is = context.getContentResolver().openInputStream(contentUri);
                if (is != null) {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Copies a picked video from a content URI into an app file, reads its width and height, and
     * sends it with sendVideo, using the cover file path and duration supplied by the caller.
     */
    public static class TransferVideo {
        private String imUser;
        private String conversationId;
        private final EIMConversationTypeEnum conversationType;
        private final Context context;
        private final Uri contentUri;
        private Map<String, String> extMap;
        private List<String> conversationIds;
        private long duration;
        private String coverFile;

        TransferVideo(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, Context context, Uri contentUri, String coverFile, long duration, Map<String, String>
                extMap) {
            this.imUser = eimUserId;
            this.conversationId = conversationId;
            this.conversationType = conversationType;
            this.context = context;
            this.contentUri = contentUri;
            this.extMap = extMap;
            this.duration = duration;
            this.coverFile = coverFile;

        }

        /**
         * 1.转化成本地文件 2.获取视频宽高
         */
        void run() {
            // Runs on a named single-thread executor. If the copy fails, nothing is sent and the
            // caller is not told.
            ThreadUtils.SingleThreadExecutor(Utils.newThreadFactory("Video Transfer Thread")).execute(new Runnable() {
                @Override
                public void run() {
                    File newFile = transfer();
                    if (newFile == null) {
                        return;
                    }
                    // The width and height are read from the copied file, not from the content
                    // URI.
                    int width = VideoUtils.getVideoWidthOrHeight(newFile, "width");
                    int height = VideoUtils.getVideoWidthOrHeight(newFile, "height");

                    // The only constructor never sets conversationIds, so this always takes the
                    // single-conversation branch.
                    if (conversationIds != null && conversationIds.size() > 0) {
                        for (String conversationId : conversationIds) {
                            MessageUtils.sendVideo(imUser, conversationId, conversationType, newFile, width, height, new File(coverFile), duration, extMap);
                        }

                    } else {
                        MessageUtils.sendVideo(imUser, conversationId, conversationType, newFile, width, height, new File(coverFile), duration, extMap);
                    }
                }
            });
        }

        /**
         * Same copy routine as Transfer.transfer, but it creates a "VIDEO" file: 1 KB chunks, a
         * flush before returning, and null on any failure, leaving any partial file behind.
         */
        private File transfer() {
            File file = Utils.createFile(context, "VIDEO", "");
            if (null == file) {
                return null;
            }
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                is = context.getContentResolver().openInputStream(contentUri);
                if (is != null) {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Used by TransferEx. The builder receives the conversation id and no file size or member
     * list. The local ext keys match sendImage. Failures are counted but no stack trace is
     * printed.
     */
    private static void sendImageEx(String eimUserId, String conversationId, EIMConversationTypeEnum conversationType, String shardingKey, File image, int imageWidth, int imageHeight,
                                    Map<String, String> extMap) {
        EIMLogUtil.d("sendImage", String.format("imageWidth[%d]-imageHeight[%d]", imageWidth, imageHeight));
        final Map<String, String> localExt = new HashMap<>();
        localExt.put("local_pic_width", String.valueOf(imageWidth));
        localExt.put("local_pic_height", String.valueOf(imageHeight));
        localExt.put("local_pic_url", image.getAbsolutePath());

        final EIMMessage message = EIMMessageBuilder.createImgMessageEx(conversationId, image.getAbsolutePath(), image.getName(), imageWidth, imageHeight, extMap, null);

        try {
            EIMClient.getMessageService().setLocalExt(message, localExt);

            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, conversationType, message, extMap);

        } catch (Exception e) {
            LogMsg.buildMsg("sendImage", e).tag(TAG).e().submit();
            ApfUtils.logCount("SendMessageFail", null, new HashMap<String, Object>() {
                {
                    put("cid", conversationId);
                    put("sendMessage", message.toString());
                    put("msg", String.format("[sendMessage] onException, conversationId: %s", conversationId));
                    put("exception", e.toString());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
        }
    }

    /**
     * Sends a local image with width and height 0 and only its path in the local ext, always as a
     * MULTI conversation. The callback gets null when sendMessage returns normally, and otherwise
     * the exception.
     */
    public static void sendImageForMedical(final String eimUserId, final String conversationId, final File image, final Map<String, String> extMap, EIMCallback<Exception> callback) {

        final Map<String, String> localExt = new HashMap<>();
        localExt.put("local_pic_url", image.getAbsolutePath());

        // The file length is cast to int, so a file over 2,147,483,647 bytes would pass a wrapped,
        // negative size.
        final EIMMessage message = EIMMessageBuilder.createImgMessageEx2(conversationId, image.getAbsolutePath(), image.getName(), 0, 0, (int) image.length(), extMap, null);
        try {
            EIMClient.getMessageService().setLocalExt(message, localExt);

            EIMClient.getMessageService().setRemoteExt(message, extMap);
            insertCommonParamToRemoteExtension(message);
            EIMClient.getMessageService().sendMessage(eimUserId, conversationId, EIMConversationTypeEnum.MULTI, message, extMap);
            callback.onResult(null);
        } catch (Exception e) {
            callback.onResult(e);
        }

    }

    /**
     * Fills the "%s" placeholders in order with each click item's content, returning "" when the
     * message or its content is null or empty. Example: "Call %s at %s" with items "Bob" and "$5"
     * gives "Call Bob at $5".
     */
    public static String buildMultiTextContent(MultiTextMessage multiTextMessage) {
        if (multiTextMessage == null) {
            return "";
        }
        String content = multiTextMessage.getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        List<MultiTextMessage.TextClickItem> tempMsgList = multiTextMessage.getClickMsgList();
        if (tempMsgList != null) {
            for (MultiTextMessage.TextClickItem item : tempMsgList) {
                // quoteReplacement keeps "$" and "\" literal in the inserted text, and a null item
                // content inserts nothing. Extra items find no placeholder and change nothing.
                // Placeholders without an item stay as "%s".
                content = content.replaceFirst("%s", Matcher.quoteReplacement(item.content == null ? "" : item.content));
            }
        }
        return content;
    }


    /**
     * Reads the "msg_ext_by_custom" tag from the globally current conversation, not from the
     * message's own conversation. When the tag is non-empty, it is added to the message's remote
     * ext. A null message or an empty tag changes nothing. Callers run this after setRemoteExt and
     * before sending.
     */
    private static void insertCommonParamToRemoteExtension(EIMMessage mMessage) throws SDKNotInitException {
        // 从会话表中获取拓展字段的键值对
        if (mMessage != null) {
            String tag = EIMConvManager.getInstance().getConversation().getRemoteExt("msg_ext_by_custom", "");
            if (!TextUtils.isEmpty(tag)) {
                Map<String, String> tagMap = new HashMap<>();
                tagMap.put("msg_ext_by_custom", tag);
                EIMClient.getMessageService().addRemoteExt(mMessage, tagMap);
            }
        }
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private MessageUtils() {
    }
}
