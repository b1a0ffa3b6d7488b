/*
 * Runs one conversation's message list. It pulls pages of history from the IM message service,
 * filters and converts them through a MessageHelper, and pushes the helper's merged list into a
 * MessageAdapter on the RecyclerView. Two anchors drive paging: pull-to-refresh asks for older
 * pages from tmpFirstMessage, and scrolling to the bottom asks for newer ones from tmpLastMessage,
 * while hasMore records that newer history is still unloaded. The registered messageStatusListener
 * moves live sends, receipts, recalls and edits onto the messageHandler pool, and most of that
 * work ends in notifyMessageUpdate and notifyUIUpdate. Sends go through MessageUtils with the tag
 * map from getAllTagMap. setup must run first, because it creates messageHelper, the layout
 * manager and the adapter; cancel removes the listener and the current-conversation registration.
 */
package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMBizGroupType;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMMessageListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.ai.EIMAiToastShow;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.MsgListWrapper;
import me.ele.im.base.message.atmsg.AtMsgLocal;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.ut.TraceStage;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooLogUtil;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.ai.AISendStatusManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.location.LocationUtils;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.io.FileUploadManager;
import me.ele.im.uikit.message.MessageAdapter;
import me.ele.im.uikit.message.MessageChangeState;
import me.ele.im.uikit.message.handler.UnreplyMessageInfo;
import me.ele.im.uikit.message.model.AutoConsultBean;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.NoticeMessage;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.SystemMultiTextMessage;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.message.model.TimeMessage;
import me.ele.im.uikit.message.model.ViewMessage;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.shortcut.EIMShortCutClickListener;
import me.ele.im.uikit.shortcut.ShortCutAdapter;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.widget.BottomLinearLayoutManager;

/**
 * Implements MessageHelper.OnMessagesUpdateListener so the helper can call onAddNoSendNotice back.
 * One instance serves one conversation for one eimUserId, and setup reads both from the intent.
 */
public class MessageController implements MessageHelper.OnMessagesUpdateListener {
    /**
     * Methods in this class and its nested callbacks first pass their key to
     * AndroidInstantRuntime.support with this field. When that returns true, the call and its
     * arguments go to ipc$dispatch, its result is returned, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * getAllTagMap writes these keys into each outgoing tag map. The current-source key always
     * gets the app name, written through a literal of the same text. The notify key is added only
     * for NAPOS, and only when a last message tag exists.
     */
    public static final String CUR_MSG_TAG = "current_msg_source";
    public static final String NOTI_MSG_TAG = "notify_msg_source";

    private static final String TAG = "MessageController";
    /**
     * The activity, list, refresh layout and both tip views are held weakly, so the controller
     * does not keep the screen alive. Each get() can return null once the view or activity is
     * gone, which is why their uses are null-checked.
     */
    private final WeakReference<BaseIMActivity> activityRef;
    private final WeakReference<RecyclerView> recycleViewRef;
    private final WeakReference<SwipeRefreshLayout> swipeRefreshLayoutRef;
    private final WeakReference<HandView> upTipView;
    private final WeakReference<HandDownView> downTipView;
    /**
     * Worker pool built in the constructor. filterAndNotify, filterAndMarkAsRead,
     * notifySendingMessage and notifySendStateMessage queue their work here, so conversion and
     * list merging for listener events run off the thread that delivered the event.
     */
    private final Executor messageHandler;
    private final EIMTrackerCallback tracker;
    /**
     * Created in setup, and only when the RecyclerView is still present. Many methods null-check
     * it because it is null before setup, and stays null if the view was already gone.
     */
    private MessageAdapter messageAdapter;

    /**
     * @ message info from fetchAtMessageInfo, set only when there are unread messages and the info
     * is valid. fetchToAtMessage anchors on its createAt, and checkAtMessage looks for its mid in
     * each page that QueryMsgCallback loads.
     */
    private AtMsgLocal mAtMsglocal;

    /**
     * Assigned in setup. filterMsgList reads group membership, the member's role and the join time
     * from it, so no page can be filtered before setup.
     */
    private MemberManager memberManager;

    private String shardingKey;
    private String conversationId;
    private EIMConversationTypeEnum conversationType;
    private FileUploadManager uploadManager;
    private EIMShortCutClickListener shortCutClickListener;
    private String industryType;
    private String chatType;
    /**
     * Page size for history queries. It is 10 unless the REFRESH_COUNT intent extra sets another
     * value in setup.
     */
    private int currentRefreshCount = 10;
    /**
     * Members picked with @ while typing. addAtModel keeps duplicates out, and getAtMemberIds()
     * empties the list when a text message is sent.
     */
    private final List<TextAtModel> tmpAtList;
    private String eimUserId;
    private MessageHelper messageHelper;
    private WeakReference<BottomLinearLayoutManager> layoutManagerRef;
    /**
     * Message id from the key_scroll_to_msg extra. When it is set, the first page loaded by
     * QueryMsgCallback triggers one scrollToPositionByMessageId, and isScrolled stops later pages
     * from doing it again.
     */
    private String scrollToMsgId = null;
    private AtomicBoolean isScrolled = new AtomicBoolean(false);
    /**
     * Display-name extras copied by initExtMap. getAllTagMap puts every entry into each outgoing
     * tag map.
     */
    private Map<String, String> extMap = null;

    /**
     * Oldest message of the loaded window. It is the anchor for older pages: pull-to-refresh,
     * retries and top-up fetches. setup seeds it from the key_locate_msg extra, so the first page
     * is anchored at that message rather than at null.
     */
    private EIMMessage tmpFirstMessage = null;
    /**
     * Newest message of the loaded window and the anchor passed to fetchNextMessageList. Live
     * receives and successful sends move it forward.
     */
    private EIMMessage tmpLastMessage = null;
    /**
     * Retry counter shared by the three query callbacks. A failure retries once while the counter
     * is below 1, and any success sets it back to 0.
     */
    private int tryCount = 0;
    /**
     * True while newer messages exist beyond the loaded window. fetchMessageList with a null
     * anchor sets it to false; next-page, @ and message-locate queries copy it from their result.
     * While it is true, live receives and sends are not appended: the down tip is shown or the
     * list is reloaded instead.
     */
    private boolean hasMore = true;
    /**
     * Set in setup from the current conversation. The scroll listener shows the down tip only in
     * large groups or AI chats.
     */
    private boolean isAiChat = false;
    /**
     * Guards taps on the up tip. compareAndSet lets a single tap start fetchToAtMessage, and
     * fetchAtMessageInfo sets the flag back to false when it shows the tip again.
     */
    private final AtomicBoolean isUpClick = new AtomicBoolean(false);
    private AtomicBoolean isDownClick = new AtomicBoolean(false);
    /**
     * Minimum number of sorted messages for the first screen. When a non-empty page leaves fewer
     * than this, notifyMessageUpdate and notifyMessageUpdateNext fetch another older page. It
     * stays 1 unless the folded-message switch supplies a positive number.
     */
    private int size = 1;
    /**
     * Static, so every controller shares it. fetchMessageList stamps it on each call, and
     * QueryMsgCallback measures epv_cost from it, which gives the time since the most recent fetch
     * started.
     */
    private static long startTime;

    /**
     * Registered under eimUserId in setupMessageListener and removed in removeMessageListener.
     * Because it is a single field instance, the same object is added and removed. Its callbacks
     * only route events; per-message work goes through notifySendStateMessage or filterAndNotify
     * onto messageHandler.
     */
    private EIMMessageListener messageStatusListener = new EIMMessageListener() {
        private static transient IpChange $ipChange;

        @Override
        public String getEimUserId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1303407771")) {
                return (String) ipChange.ipc$dispatch("-1303407771", new Object[]{this});
            }
            return MessageController.this.eimUserId;
        }

        @Override
        public void onMessageSending(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1486947731")) {
                ipChange.ipc$dispatch("1486947731", new Object[]{this, eimMessages});
                return;
            }
            LimooLogUtil.LogI("onMessageSending:");
            // Returns on the first message when hasMore is true, so nothing from the batch is
            // shown while newer history is unloaded. Otherwise each message is checked against
            // this conversation and appended on messageHandler.
            for (EIMMessage eimMessage : eimMessages) {
                if (MessageController.this.hasMore) {
                    return;
                }
                MessageController.this.filterAndNotify(eimMessage);
            }
        }

        @Override
        public void onMessageSendFailed(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-976418246")) {
                ipChange.ipc$dispatch("-976418246", new Object[]{this, eimMessages});
                return;
            }
            LimooLogUtil.LogI("onMessageSendFailed:");
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.d(TAG, "onMessageSendFailed: " + eimMessage.getLocalId() + "-status:" + eimMessage.getStatus().getValue());
                // Passes keepBottom true, so the UI update that follows asks the layout manager to
                // keep the bottom.
                MessageController.this.notifySendStateMessage(eimMessage, true);
            }
        }

        // True only for a list of exactly one non-null GEO message sent by this side. Null lists,
        // other sizes and any exception give false.
        private boolean isRightLocationMsg(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1141479631")) {
                return (Boolean) ipChange.ipc$dispatch("1141479631", new Object[]{this, eimMessages});
            }
            try {
                if (eimMessages != null && eimMessages.size() == 1) {
                    if (eimMessages.get(0) == null) {
                        return false;
                    }
                    EIMMessage eimMessage = eimMessages.get(0);
                    if (eimMessage.getContentType() != EIMMessage.ContentType.GEO) {
                        return false;
                    }
                    return eimMessage.isDirectionSend();
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void onMessageSendSuccess(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "722001010")) {
                ipChange.ipc$dispatch("722001010", new Object[]{this, eimMessages});
                return;
            }
            LimooLogUtil.LogI("onMessageSendSuccess.hasMore:" + MessageController.this.hasMore);
            // With newer history unloaded, the sent message is not merged into the window.
            // refreshAllMsg clears the list and reloads the newest page, which also sets hasMore
            // to false.
            if (MessageController.this.hasMore) {
                MessageController.this.refreshAllMsg();
                return;
            }
            LogMsg.buildMsg("onMessageSendSuccess").addDetail(4, eimMessages).submit();
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.d(TAG, "onMessageSendSuccess: " + eimMessage.getLocalId() + "-status:" + eimMessage.getStatus().getValue());
                // The first-send flag is global. On the first converted message while IM2 is in
                // use, the flag is flipped to false, and if UISP reports the first read status,
                // the read-status hint flag is raised. Later sends skip this block.
                if (MessageController.this.messageHelper.convert(eimMessage) != null && EIMClient.useIm2() && UIConstants.FIRST_SEND_MSG) {
                    UIConstants.FIRST_SEND_MSG = false;
                    if (UISP.isFirstReadStatus()) {
                        UIConstants.SHOULD_READ_STAUS_HINT = true;
                    }
                }
                // Runs for every successful message, whether or not the block above ran.
                UISP.updateFirstSend();
                MessageController.this.notifySendStateMessage(eimMessage, true);
                // A message sent before any page has loaded becomes the older-page anchor. Every
                // message moves the newer-page anchor.
                if (MessageController.this.tmpFirstMessage == null) {
                    MessageController.this.tmpFirstMessage = eimMessage;
                }
                MessageController.this.tmpLastMessage = eimMessage;
            }
        }

        @Override
        public void onMessageReceive(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1651255146")) {
                ipChange.ipc$dispatch("1651255146", new Object[]{this, eimMessages});
                return;
            }
            LogMsg.buildMsg("onMessageReceive").addDetail(4, eimMessages).submit();
            // While newer history is unloaded, received messages are not appended. Instead
            // isDownClick is reset and the down tip is shown; a tap on the tip loads the newest
            // page.
            if (MessageController.this.hasMore) {
                MessageController.this.isDownClick.set(false);
                MessageController.this.showTipView(MessageController.this.downTipView.get());
                return;
            }
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.i(TAG, "onMessageReceive: " + eimMessage + ", type: " + (eimMessage != null ? eimMessage.getContentType() : ""));
                MessageController.this.filterAndNotify(eimMessage);
                // Marking as read is queued separately from the append, and both tasks check that
                // the message belongs to this conversation.
                MessageController.this.filterAndMarkAsRead(eimMessage);
                if (MessageController.this.tmpFirstMessage == null) {
                    MessageController.this.tmpFirstMessage = eimMessage;
                }
                MessageController.this.tmpLastMessage = eimMessage;
            }
        }

        @Override
        public void onContentChanged(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1114867179")) {
                ipChange.ipc$dispatch("1114867179", new Object[]{this, eimMessages});
                return;
            }
            // Content changes are only logged; the list is not updated.
            LimooLogUtil.LogI("onContentChanged");
        }

        @Override
        public void onMessageBeRead(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1310550106")) {
                ipChange.ipc$dispatch("-1310550106", new Object[]{this, eimMessages});
                return;
            }
            LogMsg.buildMsg("onMessageBeRead").addDetail(4, eimMessages).submit();
            // While chain reading is open, read receipts are left to it and the rows here are not
            // updated.
            if (ChainReadManager.INT().isOpenChain()) {
                return;
            }
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.d(TAG, "onMessageBeRead: " + eimMessage);
                MessageController.this.notifySendStateMessage(eimMessage, true);
            }
        }

        @Override
        public void onMessageRemoteExtChanged(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-426494298")) {
                ipChange.ipc$dispatch("-426494298", new Object[]{this, eimMessages});
                return;
            }
            // A null list is logged as 0. Otherwise only messages already in the sorted list are
            // refreshed, with keepBottom false so the scroll position stays where it is.
            if (eimMessages != null) {
                LimooLogUtil.LogI("onMessageRemoteExtChanged:" + eimMessages.size());
                for (EIMMessage eimMessage : eimMessages) {
                    if (hasSameEimMessage(eimMessage)) {
                        MessageController.this.notifySendStateMessage(eimMessage, false);
                    }
                }
            } else {
                LimooLogUtil.LogI("onMessageRemoteExtChanged:0");
            }
        }

        // Scans the helper's sorted messages for a raw message with the same non-empty id. Null
        // ids never match, and any exception gives false.
        public boolean hasSameEimMessage(EIMMessage eimMessage) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "636459884")) {
                return (Boolean) ipChange.ipc$dispatch("636459884", new Object[]{this, eimMessage});
            }
            try {
                for (Message message : MessageController.this.messageHelper.getSortedMessages()) {
                    if (message != null && message.getRawMessage() != null && eimMessage != null
                            && message.getRawMessage().getId() != null && eimMessage.getId() != null
                            && message.getRawMessage().getId().equals(eimMessage.getId())
                            && !message.getRawMessage().getId().equals("")) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void onMessageRemotePrivateExtChanged(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1691075683")) {
                ipChange.ipc$dispatch("-1691075683", new Object[]{this, eimMessages});
                return;
            }
            LogMsg.buildMsg("onMessageRemotePrivateExtChanged").addDetail(4, eimMessages).submit();
            // Unlike the remote ext case, every message is passed on here, and
            // notifySendStateMessage drops those outside this conversation.
            for (EIMMessage eimMessage : eimMessages) {
                MessageController.this.notifySendStateMessage(eimMessage, false);
            }
        }

        @Override
        public void onMessageLocalExtChanged(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "498114639")) {
                ipChange.ipc$dispatch("498114639", new Object[]{this, eimMessages});
                return;
            }
            LogMsg.buildMsg("onMessageLocalExtChanged").addDetail(4, eimMessages).submit();
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.d(TAG, "onMessageLocalExtChanged" + eimMessage.getLocalId());
                // AUDIO messages are skipped, so their local ext changes never rebuild a row
                // through this path.
                if (eimMessage.getContentType() != EIMMessage.ContentType.AUDIO) {
                    MessageController.this.notifySendStateMessage(eimMessage, false);
                }
            }
        }

        @Override
        public void onMessageBeRecalled(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1668816756")) {
                ipChange.ipc$dispatch("-1668816756", new Object[]{this, eimMessages});
                return;
            }
            // Recalls go through notifySendStateMessage. A message already in the list is sent to
            // notifyMessageRecall; one that is not listed is appended.
            for (EIMMessage eimMessage : eimMessages) {
                EIMLogUtil.d(TAG, "onMessageBeRecalled" + eimMessage.getLocalId());
                MessageController.this.notifySendStateMessage(eimMessage, true);
            }
            LogMsg.buildMsg("onMessageBeRecalled").addDetail(4, eimMessages).submit();
        }

        @Override
        public void onMessageDelete(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "440979764")) {
                ipChange.ipc$dispatch("440979764", new Object[]{this, eimMessages});
                return;
            }
            LimooLogUtil.LogI("onMessageDelete");
            // Same routing as recalls: a listed message flagged as deleted goes to
            // notifyMessageDelete.
            for (EIMMessage eimMessage : eimMessages) {
                MessageController.this.notifySendStateMessage(eimMessage, true);
            }
        }
    };

    /**
     * Sets keep-bottom, then scrolls to the last row; it does nothing when the layout manager is
     * gone. These are the down tip tap's steps when hasMore is false, minus hiding the tip.
     */
    public void scrollToBottom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1228848222")) {
            ipChange.ipc$dispatch("1228848222", new Object[]{this});
            return;
        }
        BottomLinearLayoutManager layoutManager = this.layoutManagerRef.get();
        if (layoutManager != null) {
            layoutManager.setKeepBottom(true);
            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
        }
    }

    /**
     * If the id is already in the adapter data, sets the scroll position directly. Otherwise it
     * looks the message up, loads history from its create time, replaces the list with that page
     * and scrolls to the row. Empty ids, an empty adapter and a missing layout manager are
     * ignored.
     */
    public void scrollToPositionByMessageId(final String messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-315931191")) {
            ipChange.ipc$dispatch("-315931191", new Object[]{this, messageId});
            return;
        }
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        if (this.messageAdapter != null && this.messageAdapter.getData() != null && !this.messageAdapter.getData().isEmpty() && this.layoutManagerRef.get() != null) {
            Pair msgPos = me.ele.im.uikit.message.Utils.findMessageById(this.messageAdapter.getData(), messageId);
            // findMessageById returns the index in first. A null pair or a negative index means
            // the id is not in the adapter data, so the message is fetched from the service.
            if (msgPos == null || ((Integer) msgPos.first).intValue() < 0) {
                try {
                    EIMClient.getMessageService().queryMessage(this.eimUserId, this.conversationId, messageId).setCallback(new EIMRequestCallback<EIMMessage>() {
                        private static transient IpChange $ipChange;

                        // Only a message from this conversation with the same id is used. A null
                        // result or a mismatch leaves the list unchanged.
                        public void onSuccess(EIMMessage eimMessage) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1892274788")) {
                                ipChange.ipc$dispatch("-1892274788", new Object[]{this, eimMessage});
                            } else if (eimMessage != null && MessageController.this.conversationId.equals(eimMessage.getConvId()) && messageId.equals(eimMessage.getId())) {
                                try {
                                    // History is queried from the target's create time. The two
                                    // count arguments are passed as they stand.
                                    EIMClient.getMessageService().queryMessageHistoryFromTime(MessageController.this.eimUserId, MessageController.this.conversationId, MessageController.this.conversationType, eimMessage.getCreateTime(), 3, 17).setCallback(new EIMRequestCallback<MsgListWrapper>() {
                                        private static transient IpChange $ipChange;

                                        public void onSuccess(MsgListWrapper msgListWrapper) {
                                            IpChange ipChange = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange, "1256809113")) {
                                                ipChange.ipc$dispatch("1256809113", new Object[]{this, msgListWrapper});
                                            } else if (MessageController.this != null && MessageController.this.messageHelper != null) {
                                                List<EIMMessage> eimMessages = msgListWrapper.getMessageList();
                                                MessageController.this.tryCount = 0;
                                                List<EIMMessage> filteredMessages = MessageController.this.filterMsgList(eimMessages);
                                                List<Message> messages = MessageController.this.messageHelper.convert(filteredMessages);
                                                if (messages != null && messages.size() > 0) {
                                                    // The helper is cleared only after a non-empty page
                                                    // has been converted, so an empty result keeps the
                                                    // current list.
                                                    MessageController.this.messageHelper.clear();
                                                    MessageController.this.hasMore = msgListWrapper.hasMore();
                                                    if (filteredMessages.size() > 0) {
                                                        MessageController.this.tmpFirstMessage = filteredMessages.get(0);
                                                        MessageController.this.tmpLastMessage = filteredMessages.get(filteredMessages.size() - 1);
                                                    }
                                                    // The target index is looked up again in the final
                                                    // list, after a time row may have been put in front.
                                                    // For example, a time row inserted at 0 moves a
                                                    // target at index 4 to 5. A missing id gives -1,
                                                    // which notifyMessageUpdateForGroupActivity treats
                                                    // as no scroll.
                                                    List<Message> timedMessages = MessageController.this.insertTimeAfterSystemMsg(messages);
                                                    Pair msgPos = me.ele.im.uikit.message.Utils.findMessageById(timedMessages, messageId);
                                                    MessageController.this.notifyMessageUpdateForGroupActivity(timedMessages, (msgPos == null || ((Integer) msgPos.first).intValue() < 0) ? -1 : ((Integer) msgPos.first).intValue(), 0);
                                                    MessageController.this.markAsReadExcludeAudio(filteredMessages);
                                                }
                                            }
                                        }

                                        public void onFailed(String code, String reason) {
                                            IpChange ipChange = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange, "1902613101")) {
                                                ipChange.ipc$dispatch("1902613101", new Object[]{this, code, reason});
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // On a throw, the refresh spinner is stopped so the screen
                                    // does not stay in the loading state.
                                    if (MessageController.this.swipeRefreshLayoutRef != null && ((SwipeRefreshLayout) MessageController.this.swipeRefreshLayoutRef.get()).isRefreshing()) {
                                        ((SwipeRefreshLayout) MessageController.this.swipeRefreshLayoutRef.get()).setRefreshing(false);
                                    }
                                }
                            }
                        }

                        public void onFailed(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-763926822")) {
                                ipChange.ipc$dispatch("-763926822", new Object[]{this, code, reason});
                            }
                        }
                    });
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                // Found locally: the row index goes to setScrollPosition with offset 0, and
                // requestLayout asks for a layout pass so the position takes effect.
                this.layoutManagerRef.get().setScrollPosition(((Integer) msgPos.first).intValue(), 0);
                this.layoutManagerRef.get().requestLayout();
            }
        }
    }

    /**
     * Replaces the window with the newest page and keeps the bottom. The down tip tap calls it
     * while hasMore is true. It runs only when the adapter already has rows and the layout manager
     * exists.
     */
    public void loadDataScrollToListBottom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "991420304")) {
            ipChange.ipc$dispatch("991420304", new Object[]{this});
            return;
        }
        EIMLogUtil.e(TAG, "LoadDataScrollToListBottom");
        if (this.messageAdapter != null && this.messageAdapter.getData() != null && !this.messageAdapter.getData().isEmpty() && this.layoutManagerRef.get() != null) {
            try {
                EIMLogUtil.e(TAG, "LoadDataScrollToListBottom queryMessage  ");
                try {
                    // listPreviousMsgs is asked for 20 messages, with -1 as its anchor argument.
                    // The result pair holds the list in first.
                    EIMClient.getMessageService().listPreviousMsgs(this.eimUserId, this.conversationId, -1, 20).setCallback(new EIMRequestCallback<Pair<List<EIMMessage>, Boolean>>() {
                        private static transient IpChange $ipChange;

                        public void onSuccess(Pair<List<EIMMessage>, Boolean> t) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "102315733")) {
                                ipChange.ipc$dispatch("102315733", new Object[]{this, t});
                            } else if (MessageController.this != null && MessageController.this.messageHelper != null) {
                                List<EIMMessage> eimMessages = t.first;
                                MessageController.this.tryCount = 0;
                                List<EIMMessage> filteredMessages = MessageController.this.filterMsgList(eimMessages);
                                List<Message> messages = MessageController.this.messageHelper.convert(filteredMessages);
                                if (messages != null && messages.size() > 0) {
                                    MessageController.this.messageHelper.clear();
                                    // The newest page has been loaded, so hasMore is set false and
                                    // incoming messages are appended live from now on.
                                    MessageController.this.hasMore = false;
                                    if (filteredMessages.size() > 0) {
                                        MessageController.this.tmpFirstMessage = filteredMessages.get(0);
                                        MessageController.this.tmpLastMessage = filteredMessages.get(filteredMessages.size() - 1);
                                    }
                                    // auto and keepBottom are both true: refreshMessages merges
                                    // the page, and keep-bottom is requested for the list.
                                    MessageController.this.notifyMessageUpdate(MessageController.this.insertTimeAfterSystemMsg(messages), true, true);
                                    MessageController.this.markAsReadExcludeAudio(filteredMessages);
                                }
                            }
                        }

                        public void onFailed(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1004466951")) {
                                ipChange.ipc$dispatch("-1004466951", new Object[]{this, code, reason});
                            }
                        }
                    });
                } catch (Exception e) {
                    EIMLogUtil.e(TAG, String.format("fetchToAtMessage onException, conversationId: %s", this.conversationId), e);
                    e.printStackTrace();
                    if (this.swipeRefreshLayoutRef != null && this.swipeRefreshLayoutRef.get().isRefreshing()) {
                        this.swipeRefreshLayoutRef.get().setRefreshing(false);
                    }
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
        }
    }

    /**
     * Clears the helper and loads 20 messages with a null anchor, which makes fetchMessageList set
     * hasMore to false.
     */
    private void fetchTolastMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "588316053")) {
            ipChange.ipc$dispatch("588316053", new Object[]{this});
            return;
        }
        this.messageHelper.clear();
        fetchMessageList(null, 20);
    }

    /**
     * Loads the page that starts just before the @ message with a next-history query, handled by
     * QueryAtMsgCallback. The up tip tap calls it; the tip is shown only after fetchAtMessageInfo
     * has set mAtMsglocal.
     */
    private void fetchToAtMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1713370286")) {
            ipChange.ipc$dispatch("-1713370286", new Object[]{this});
            return;
        }
        try {
            // The anchor is createAt minus 10, so the @ message's own time lies after it and the
            // message can be part of the returned page.
            EIMClient.getMessageService().queryMessageNextHistoryFromTime(this.eimUserId, this.conversationId, this.conversationType, this.mAtMsglocal.createAt - 10, 20).setCallback(new QueryAtMsgCallback(this));
        } catch (Exception e) {
            EIMLogUtil.e(TAG, String.format("fetchToAtMessage onException, conversationId: %s", this.conversationId), e);
            e.printStackTrace();
            if (this.swipeRefreshLayoutRef != null && this.swipeRefreshLayoutRef.get().isRefreshing()) {
                this.swipeRefreshLayoutRef.get().setRefreshing(false);
            }
        }
    }

    /**
     * Callback for fetchToAtMessage. It holds the controller weakly and reads it through get() at
     * each step. If the page overlaps the loaded window, the page is merged and the list scrolls
     * to the top; otherwise the page replaces the window.
     */
    public static class QueryAtMsgCallback implements EIMRequestCallback<MsgListWrapper> {
        private static transient IpChange $ipChange;
        private WeakReference<MessageController> messageControllerRef;

        QueryAtMsgCallback(MessageController messageController) {
            this.messageControllerRef = new WeakReference<>(messageController);
        }

        public void onSuccess(MsgListWrapper msgListWrapper) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1521511924")) {
                ipChange.ipc$dispatch("-1521511924", new Object[]{this, msgListWrapper});
                return;
            }
            List<EIMMessage> eimMessages = msgListWrapper.getMessageList();
            this.messageControllerRef.get().tryCount = 0;
            List<EIMMessage> filteredMessages = this.messageControllerRef.get().filterMsgList(eimMessages);
            List<Message> messages = this.messageControllerRef.get().messageHelper.convert(filteredMessages);
            if (messages == null || messages.size() == 0) {
                return;
            }
            // Overlap case: the id of tmpFirstMessage is in the page, so the page is merged
            // without clearing and the older anchor moves to the page's first message.
            // tmpLastMessage is filled only if it is still null.
            if (isLastMessasgeInMsgs(messages)) {
                if (filteredMessages.size() > 0) {
                    this.messageControllerRef.get().tmpFirstMessage = filteredMessages.get(0);
                    if (this.messageControllerRef.get().tmpLastMessage == null) {
                        this.messageControllerRef.get().tmpLastMessage = filteredMessages.get(filteredMessages.size() - 1);
                    }
                }
                this.messageControllerRef.get().notifyMessageUpdateForAtMsg(this.messageControllerRef.get().insertTimeAfterSystemMsg(messages));
                this.messageControllerRef.get().markAsReadExcludeAudio(filteredMessages);
                return;
            }
            // No overlap: the old window is dropped, hasMore is taken from the result, both
            // anchors come from the ends of the page, and keep-bottom is requested.
            this.messageControllerRef.get().messageHelper.clear();
            this.messageControllerRef.get().hasMore = msgListWrapper.hasMore();
            if (filteredMessages.size() > 0) {
                this.messageControllerRef.get().tmpFirstMessage = filteredMessages.get(0);
                this.messageControllerRef.get().tmpLastMessage = filteredMessages.get(filteredMessages.size() - 1);
            }
            this.messageControllerRef.get().notifyMessageUpdate(this.messageControllerRef.get().insertTimeAfterSystemMsg(messages), true, true);
            this.messageControllerRef.get().markAsReadExcludeAudio(filteredMessages);
        }

        /**
         * True when the id of the current tmpFirstMessage appears among the converted messages. An
         * empty list, no anchor or an empty anchor id give false. Example: anchor id m5 and page
         * ids m3, m4, m5 give true.
         */
        private boolean isLastMessasgeInMsgs(List<Message> messages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1376015522")) {
                return ((Boolean) ipChange.ipc$dispatch("-1376015522", new Object[]{this, messages})).booleanValue();
            } else if (CollectionUtils.isEmpty(messages)) {
                return false;
            } else {
                if (this.messageControllerRef.get().tmpFirstMessage == null) {
                    return false;
                }
                String firstMessageId = this.messageControllerRef.get().tmpFirstMessage.getId();
                if (TextUtils.isEmpty(firstMessageId)) {
                    return false;
                }
                for (Message message : messages) {
                    if (firstMessageId.equals(message.getId())) {
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * On the first failure, tryCount goes to 1 and fetchMessageList is called from
         * tmpFirstMessage, so the retry loads an older page through QueryMsgCallback rather than
         * repeating the @ query. On the second failure, the spinner stops and the error is
         * reported and counted.
         */
        public void onFailed(final String code, final String reason) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-329419936")) {
                ipChange.ipc$dispatch("-329419936", new Object[]{this, code, reason});
            } else if (this.messageControllerRef.get().tryCount < 1) {
                WeakReference<MessageController> weakReference = this.messageControllerRef;
                weakReference.get().tryCount = weakReference.get().tryCount + 1;
                this.messageControllerRef.get().fetchMessageList(this.messageControllerRef.get().tmpFirstMessage, this.messageControllerRef.get().currentRefreshCount);
            } else {
                EIMLogUtil.i(MessageController.TAG, "failed fetchMessageList : " + code);
                if (this.messageControllerRef.get().swipeRefreshLayoutRef != null && ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).isRefreshing()) {
                    ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).setRefreshing(false);
                }
                EIMLogManager.getInstance().reportIMError(String.format("[updateMessage] fetchMessageList onException, conversationId: %s, code: %s, reason: %s", this.messageControllerRef.get().conversationId, code, reason), new Throwable(""));
                ApfUtils.logCount("UpdateMessageFail", null, new HashMap<String, Object>() {
                    {
                        put("msg", String.format("[updateMessage] fetchMessageList onException, conversationId: %s, code: %s, reason: %s", QueryAtMsgCallback.this.messageControllerRef.get().conversationId, code, reason));
                    }
                });
            }
        }
    }

    /**
     * Clears the conversation's records through the conversation service. On success, the helper
     * and adapter are emptied and the success toast is shown. Failures and synchronous throws show
     * the failure toast. A toastShow, when given, shows these toasts instead of the default one.
     */
    public void clearAll(final Context context, String conversationId, final EIMAiToastShow toastShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-657027547")) {
            ipChange.ipc$dispatch("-657027547", new Object[]{this, context, conversationId, toastShow});
            return;
        }
        try {
            // The service call uses the conversationId argument, while the list that gets emptied
            // is this controller's own.
            EIMClient.getConversationService().clear(this.eimUserId, conversationId, new EIMRequestCallback<JSONObject>() {
                private static transient IpChange $ipChange;

                public void onSuccess(JSONObject jsonObject) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-404303990")) {
                        ipChange.ipc$dispatch("-404303990", new Object[]{this, jsonObject});
                    } else {
                        // The list and toast work is posted as a runnable instead of running
                        // inside the callback. Exceptions thrown there are printed and swallowed.
                        me.ele.im.base.utils.UI.getHandler().post(new Runnable() {
                            private static transient IpChange $ipChange;

                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-2027334740")) {
                                    ipChange.ipc$dispatch("-2027334740", new Object[]{this});
                                    return;
                                }
                                try {
                                    MessageController.this.messageHelper.clear();
                                    // The adapter gets a new empty list and a new
                                    // MessageChangeState, matching the cleared helper.
                                    MessageController.this.messageAdapter.updateMessages(new ArrayList(), new MessageChangeState());
                                    if (toastShow != null) {
                                        toastShow.show(context, "清除记录成功");
                                    } else {
                                        UI.showToast(context, "清除记录成功");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                public void onFailed(final String errorCode, final String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1245007080")) {
                        ipChange.ipc$dispatch("-1245007080", new Object[]{this, errorCode, reason});
                        return;
                    }
                    Log.e(MessageController.TAG, "clearAll.onFailed: " + errorCode + "," + reason);
                    me.ele.im.base.utils.UI.getHandler().post(new Runnable() {
                        private static transient IpChange $ipChange;

                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "460178093")) {
                                ipChange.ipc$dispatch("460178093", new Object[]{this});
                                return;
                            }
                            try {
                                if (toastShow != null) {
                                    toastShow.show(context, "操作失败");
                                } else {
                                    UI.showToast(context, "操作失败");
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e1) {
            LogMsg.buildMsg("MessageControllerclearCurrentConversation", e1).e().submit();
            e1.printStackTrace();
            me.ele.im.base.utils.UI.getHandler().post(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1933169696")) {
                        ipChange.ipc$dispatch("1933169696", new Object[]{this});
                        return;
                    }
                    try {
                        if (toastShow != null) {
                            toastShow.show(context, "操作失败");
                        } else {
                            UI.showToast(context, "操作失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Looks the message up by id, then writes every key of extensionData as a string into its
     * local ext. Empty ids or null data do nothing, and a failed lookup is only logged.
     */
    public void updateLocalExt(final String messageId, final JSONObject extensionData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2132964236")) {
            ipChange.ipc$dispatch("-2132964236", new Object[]{this, messageId, extensionData});
        } else if (!TextUtils.isEmpty(messageId) && extensionData != null) {
            try {
                EIMClient.getMessageService().queryMessage(this.eimUserId, this.conversationId, messageId).setCallback(new EIMRequestCallback<EIMMessage>() {
                    private static transient IpChange $ipChange;

                    public void onSuccess(EIMMessage eimMessage) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1440531992")) {
                            ipChange.ipc$dispatch("1440531992", new Object[]{this, eimMessage});
                        } else if (eimMessage != null) {
                            try {
                                HashMap<String, String> extMaps = new HashMap<>();
                                // Each value is read with fastjson getString, so non-string values
                                // are stored in their text form.
                                for (String key : extensionData.keySet()) {
                                    extMaps.put(key, extensionData.getString(key));
                                }
                                EIMClient.getMessageService().updateLocalExt(MessageController.this.eimUserId, eimMessage, extMaps);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onFailed(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1726087338")) {
                            ipChange.ipc$dispatch("-1726087338", new Object[]{this, code, reason});
                            return;
                        }
                        Log.e(MessageController.TAG, "updateLocalExt onFailed: " + code + ":" + reason);
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Rebinds every row with notifyDataSetChanged. refreshFoldedMessage calls it after storing new
     * folding rules.
     */
    public void refresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1582468606")) {
            ipChange.ipc$dispatch("1582468606", new Object[]{this});
        } else if (this.messageAdapter != null) {
            this.messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the same null-checked notifyDataSetChanged in a runnable handed to UI.runOnUi. The
     * adapter field is read when the runnable runs, not when this method is called.
     */
    public void refreshOnUIThread() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1751597281")) {
            ipChange.ipc$dispatch("1751597281", new Object[]{this});
        } else {
            UI.runOnUi(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1681739230")) {
                        ipChange.ipc$dispatch("-1681739230", new Object[]{this});
                    } else if (MessageController.this.messageAdapter != null) {
                        MessageController.this.messageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Finds the first row with the id of msg by a linear scan and notifies only that position.
     * Null inputs, a null id or no match do nothing. Example: ids a, b, c and a msg id of b call
     * notifyItemChanged(1).
     */
    public void refreshItem(Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1128558803")) {
            ipChange.ipc$dispatch("-1128558803", new Object[]{this, msg});
            return;
        }
        if (!(this.messageAdapter == null || this.messageAdapter.getData() == null || msg == null || msg.getId() == null)) {
            List<Message> messageList = this.messageAdapter.getData();
            int count = messageList.size();
            for (int i = 0; i < count; i++) {
                Message bean = messageList.get(i);
                if (bean != null && msg.getId().equals(bean.getId())) {
                    this.messageAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Builds a new tag map for each send, so callers can add keys without affecting other sends.
     * extMap entries go in first; industryType, appName and the current source come next and would
     * overwrite keys of the same name; the big-group mark and, for NAPOS, the notify tag come
     * last.
     */
    private Map<String, String> getAllTagMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1699488487")) {
            return (Map) ipChange.ipc$dispatch("-1699488487", new Object[]{this});
        }
        Map<String, String> tagMap = new HashMap<>();
        if (this.extMap != null && this.extMap.size() > 0) {
            for (String key : this.extMap.keySet()) {
                tagMap.put(key, this.extMap.get(key));
            }
        }
        // An empty industryType from the intent falls back to the current type of
        // IndustryTypeManager.
        if (!TextUtils.isEmpty(this.industryType)) {
            tagMap.put("industryType", this.industryType);
        } else {
            tagMap.put("industryType", IndustryTypeManager.getInstance().getCurrentType().name);
        }
        tagMap.put("appName", AppNameTypeManager.getInstance().getCurrentType().name);
        tagMap.put("current_msg_source", AppNameTypeManager.getInstance().getCurrentType().name);
        // Extra-large groups get alsc_im_group_type set to bigGroup; other conversations get no
        // such key.
        if (EIMConvManager.getInstance().getConversation().isExtraLargeGroup()) {
            tagMap.put("alsc_im_group_type", "bigGroup");
        }
        // The notify tag is only for NAPOS. It also needs a current user id and a non-empty last
        // message tag for that user; if any of these is missing, the map is returned without it.
        if (!isNapos()) {
            return tagMap;
        }
        String userId = EIMClient.getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            return tagMap;
        }
        String lastTag = this.messageHelper.getLastMessageTag(userId);
        if (TextUtils.isEmpty(lastTag)) {
            return tagMap;
        }
        tagMap.put(NOTI_MSG_TAG, lastTag);
        return tagMap;
    }

    /**
     * Compares the current type's name with NAPOS's name rather than comparing enum values.
     */
    private boolean isNapos() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1247317338") ? ((Boolean) ipChange.ipc$dispatch("-1247317338", new Object[]{this})).booleanValue() : AppNameType.NAPOS.name.equals(AppNameTypeManager.getInstance().getCurrentType().name);
    }

    /**
     * Stores weak references, builds the worker pool, reads the first-screen threshold and wires
     * both tip views. It reads activity.tracker directly, so activity must not be null. Nothing is
     * loaded here; setup does the loading.
     */
    public MessageController(BaseIMActivity activity, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, HandView upView, HandDownView downView) {
        this.activityRef = new WeakReference<>(activity);
        this.recycleViewRef = new WeakReference<>(recyclerView);
        this.swipeRefreshLayoutRef = new WeakReference<>(refreshLayout);
        this.upTipView = new WeakReference<>(upView);
        this.downTipView = new WeakReference<>(downView);
        // ThreadUtils builds the pool from these numbers, passed as they stand, and a factory from
        // Utils.newThreadFactory labelled IM Message Handle Thread.
        this.messageHandler = ThreadUtils.ThreadExecutor(10, 1000, 1000, Utils.newThreadFactory("IM Message Handle Thread"));
        this.tracker = activity.tracker;
        this.tmpAtList = new ArrayList();
        // The switch value replaces size only when it is not the text null and parses to a
        // positive int. Example: 15 sets size to 15; 0 or -3 keep 1; abc throws, is caught and
        // logged, and keeps 1.
        String limooLimited = LimooSwitchManager.getFoldedMessageFirstScreenNum();
        if (limooLimited != null) {
            try {
                if (!limooLimited.equals("null") && Integer.parseInt(limooLimited) > 0) {
                    this.size = Integer.parseInt(limooLimited);
                }
            } catch (Exception e) {
                EIMLogUtil.e(TAG, "Invalid number format for FoldedMessageFirstScreen num: " + limooLimited);
            }
        }
        if (this.upTipView.get() != null) {
            // Up tip tap: compareAndSet makes every tap after the first a no-op until
            // fetchAtMessageInfo resets isUpClick. The tip slides out and the @ page is loaded.
            this.upTipView.get().setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2012122571")) {
                        ipChange.ipc$dispatch("-2012122571", new Object[]{this, v});
                    } else if (MessageController.this.isUpClick.compareAndSet(false, true)) {
                        MessageController.this.hideTipView(MessageController.this.upTipView.get(), true);
                        MessageController.this.fetchToAtMessage();
                    }
                }
            });
        }
        if (this.downTipView.get() != null) {
            this.downTipView.get().setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "272740884")) {
                        ipChange.ipc$dispatch("272740884", new Object[]{this, v});
                        return;
                    }
                    // While newer history is missing, a tap loads the newest page. Otherwise the
                    // tip hides itself, keeping its space (View.INVISIBLE), and the list pins
                    // to the last row.
                    if (MessageController.this.hasMore) {
                        MessageController.this.loadDataScrollToListBottom();
                    } else {
                        BottomLinearLayoutManager layoutManager = (BottomLinearLayoutManager) MessageController.this.layoutManagerRef.get();
                        if (layoutManager != null) {
                            v.setVisibility(View.INVISIBLE);
                            layoutManager.setKeepBottom(true);
                            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps @ role names in content to member ids and names. Roles are de-duplicated and sorted by
     * a TreeSet, then looked up in MemberManager.INT(). Unknown roles are skipped and a null name
     * becomes an empty string. Empty content returns null.
     */
    private HashMap<Long, String> getAtMemberIds(String content) {
        int i = 0;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1896924329")) {
            return (HashMap) ipChange.ipc$dispatch("1896924329", new Object[]{this, content});
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<String> roleList = TextPanelController.parseAtContent(content);
        // Example: roles b, a, b become a, b, so each role is looked up once.
        TreeSet<String> roleTreeSet = new TreeSet<>(roleList);
        List<String> tmpList = new ArrayList<>(roleTreeSet);
        HashMap<Long, String> atMemberIds = new HashMap<>(tmpList.size());
        int roleCount = tmpList.size();
        while (true) {
            int i2 = i;
            if (i2 >= roleCount) {
                break;
            }
            String role = tmpList.get(i2);
            MemberInfo info = MemberManager.INT().getMemberByRoleName(role);
            if (info != null) {
                atMemberIds.put(Long.valueOf(info.id), info.name == null ? "" : info.name);
            }
            i = i2 + 1;
        }
        EIMLogUtil.d(TAG, "getAtMemberIds:" + atMemberIds.keySet().size());
        return atMemberIds;
    }

    /**
     * Turns the pending @ list into the map that sendText expects, then empties the list, so each
     * @ set goes out with a single message. An empty list gives null. If two models share a user
     * id, the later name is kept.
     */
    private HashMap<EIMUserId, String> getAtMemberIds() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-203882401")) {
            return (HashMap) ipChange.ipc$dispatch("-203882401", new Object[]{this});
        } else if (this.tmpAtList == null || this.tmpAtList.size() <= 0) {
            return null;
        } else {
            HashMap<EIMUserId, String> atMemberIds = new HashMap<>(this.tmpAtList.size());
            for (TextAtModel model : this.tmpAtList) {
                atMemberIds.put(model.getUserId(), model.getName());
            }
            this.tmpAtList.clear();
            return atMemberIds;
        }
    }

    /**
     * Ignores null and any model already present by equals, so the @ list has no duplicates.
     */
    public void addAtModel(TextAtModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-79374604")) {
            ipChange.ipc$dispatch("-79374604", new Object[]{this, model});
        } else if (model != null && !this.tmpAtList.contains(model)) {
            this.tmpAtList.add(model);
        }
    }

    /**
     * Adds each model through the single-model overload, so the same null and duplicate checks
     * apply. A null or empty list does nothing.
     */
    public void addAtModel(List<TextAtModel> atList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "683841453")) {
            ipChange.ipc$dispatch("683841453", new Object[]{this, atList});
        } else if (atList != null && !atList.isEmpty()) {
            for (TextAtModel model : atList) {
                addAtModel(model);
            }
        }
    }

    /**
     * Removes one equal model; null is ignored.
     */
    public void removeAtModel(TextAtModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-787665313")) {
            ipChange.ipc$dispatch("-787665313", new Object[]{this, model});
        } else if (model != null) {
            this.tmpAtList.remove(model);
        }
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in the next send.
     */
    public List<TextAtModel> getAtList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1594740245")) {
            return (List) ipChange.ipc$dispatch("1594740245", new Object[]{this});
        }
        if (this.tmpAtList == null) {
            return Collections.emptyList();
        }
        return this.tmpAtList;
    }

    /**
     * Called back by MessageHelper. With a null list, notifyMessageUpdate changes no data and only
     * schedules the UI refresh with keep-bottom, so whatever the helper added is shown.
     */
    @Override
    public void onAddNoSendNotice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-99389866")) {
            ipChange.ipc$dispatch("-99389866", new Object[]{this});
            return;
        }
        EIMLogUtil.d(TAG, "onAddNoSendNotice");
        notifyMessageUpdate(null, false, true);
    }

    /**
     * Returns the activity's monitor, or null once the activity is gone. QueryMsgCallback reads it
     * once, when the callback is built.
     */
    private EIMMessageMonitor getMonitor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1662572366")) {
            return (EIMMessageMonitor) ipChange.ipc$dispatch("-1662572366", new Object[]{this});
        }
        BaseIMActivity activity = this.activityRef.get();
        if (activity != null) {
            return activity.getMonitor();
        }
        return null;
    }

    /**
     * Callback for fetchNextMessageList, which loads newer pages. It copies hasMore, hides the
     * down tip when no newer messages remain, moves tmpLastMessage to the page's last kept
     * message, merges the page and marks it read.
     */
    public static class QueryNextMsgCallback implements EIMRequestCallback<MsgListWrapper> {
        private static transient IpChange $ipChange;
        private WeakReference<MessageController> messageControllerRef;

        QueryNextMsgCallback(MessageController messageController) {
            this.messageControllerRef = new WeakReference<>(messageController);
        }

        public void onSuccess(MsgListWrapper msgListWrapper) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1504399116")) {
                ipChange.ipc$dispatch("1504399116", new Object[]{this, msgListWrapper});
                return;
            }
            List<EIMMessage> EIMMessages = msgListWrapper.getMessageList();
            this.messageControllerRef.get().hasMore = msgListWrapper.hasMore();
            if (!msgListWrapper.hasMore()) {
                this.messageControllerRef.get().hideDownTipView();
            }
            this.messageControllerRef.get().tryCount = 0;
            List<EIMMessage> filterList = this.messageControllerRef.get().filterMsgList(EIMMessages);
            if (filterList.size() > 0) {
                this.messageControllerRef.get().tmpLastMessage = filterList.get(filterList.size() - 1);
            }
            // notifyMessageUpdateNext passes next=true, so once the spinner stops the list scrolls
            // on by 80dp instead of restoring the old position.
            this.messageControllerRef.get().notifyMessageUpdateNext(this.messageControllerRef.get().messageHelper.convert(filterList), true);
            this.messageControllerRef.get().markAsReadExcludeAudio(filterList);
        }

        public void onFailed(final String code, final String reason) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-165695392")) {
                ipChange.ipc$dispatch("-165695392", new Object[]{this, code, reason});
            } else if (this.messageControllerRef.get().tryCount < 1) {
                WeakReference<MessageController> weakReference = this.messageControllerRef;
                weakReference.get().tryCount = weakReference.get().tryCount + 1;
                // The retry goes through fetchNextMessageList anchored at tmpLastMessage.
                this.messageControllerRef.get().fetchNextMessageList(this.messageControllerRef.get().tmpLastMessage, this.messageControllerRef.get().currentRefreshCount);
            } else {
                EIMLogUtil.i(MessageController.TAG, "failed fetchMessageList : " + code);
                // The single retry has also failed. The spinner is stopped so that scrollLoadMore
                // can run again, then the failure is logged, reported and counted.
                if (this.messageControllerRef.get().swipeRefreshLayoutRef != null && ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).isRefreshing()) {
                    ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).setRefreshing(false);
                }
                EIMLogManager.getInstance().reportIMError(String.format("[updateMessage] fetchNextMessageList onException, conversationId: %s, code: %s, reason: %s", this.messageControllerRef.get().conversationId, code, reason), new Throwable(""));
                ApfUtils.logCount("UpdateMessageFail", null, new HashMap<String, Object>() {
                    {
                        put("msg", String.format("[updateMessage] fetchNextMessageList onException, conversationId: %s, code: %s, reason: %s", QueryNextMsgCallback.this.messageControllerRef.get().conversationId, code, reason));
                    }
                });
            }
        }
    }

    /**
     * Callback for fetchMessageList, which loads older pages and the first page. lastMessage is
     * the request's anchor: null marks the first page, which is also measured as an effective page
     * view.
     */
    public static class QueryMsgCallback implements EIMRequestCallback<List<EIMMessage>> {
        private static transient IpChange $ipChange;
        private final EIMMessage lastMessage;
        private final EIMMessageMonitor monitor;
        private WeakReference<MessageController> messageControllerRef;

        QueryMsgCallback(MessageController messageController, EIMMessage lastMessage) {
            this.messageControllerRef = new WeakReference<>(messageController);
            this.lastMessage = lastMessage;
            // The monitor is taken when the callback is built, so a monitor that existed at
            // request time still gets the result.
            this.monitor = messageController.getMonitor();
        }

        public void onSuccess(List<EIMMessage> eimMessages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1950874370")) {
                ipChange.ipc$dispatch("1950874370", new Object[]{this, eimMessages});
                return;
            }
            try {
                this.messageControllerRef.get().tryCount = 0;
                List<EIMMessage> lastList = this.messageControllerRef.get().filterMsgList(eimMessages);
                // The page's first kept message becomes the older anchor for the next pull.
                // tmpLastMessage is filled only while it is null, so newer-side progress is not
                // moved back.
                if (lastList.size() > 0) {
                    this.messageControllerRef.get().tmpFirstMessage = lastList.get(0);
                    if (this.messageControllerRef.get().tmpLastMessage == null) {
                        this.messageControllerRef.get().tmpLastMessage = lastList.get(lastList.size() - 1);
                    }
                }
                // The monitor sees the filtered list before conversion, and the assembled list
                // after time rows are added.
                if (this.monitor != null) {
                    this.monitor.onMessageFetchSuccess(this.messageControllerRef.get().conversationId, this.lastMessage, lastList);
                }
                List<Message> result = this.messageControllerRef.get().messageHelper.convert(lastList);
                List<Message> res = this.messageControllerRef.get().insertTimeAfterSystemMsg(result);
                if (this.monitor != null) {
                    this.monitor.onMessageAssembled(this.messageControllerRef.get().conversationId, this.lastMessage, res);
                }
                // With a target id still to reach, this page is rendered first. After 500 ms
                // scrollToPositionByMessageId takes over, and isScrolled makes sure this happens
                // once.
                if (TextUtils.isEmpty(this.messageControllerRef.get().scrollToMsgId) || this.messageControllerRef.get().isScrolled.get()) {
                    this.messageControllerRef.get().notifyMessageUpdate(res, true, true);
                } else {
                    this.messageControllerRef.get().notifyMessageUpdate(res, true, true);
                    this.messageControllerRef.get().isScrolled.compareAndSet(false, true);
                    UI.postDelay(new Runnable() {
                        private static transient IpChange $ipChange;

                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1067067671")) {
                                ipChange.ipc$dispatch("1067067671", new Object[]{this});
                                return;
                            }
                            QueryMsgCallback.this.messageControllerRef.get().scrollToPositionByMessageId(((MessageController) QueryMsgCallback.this.messageControllerRef.get()).scrollToMsgId);
                        }
                    }, 500);
                }
                this.messageControllerRef.get().markAsReadExcludeAudio(lastList);
                // First page only: logs epv 1 with the time since startTime, and marks the
                // FETCH_FIRST_MESSAGE stage.
                if (this.lastMessage == null) {
                    final long epvCost = System.currentTimeMillis() - MessageController.startTime;
                    HashMap<String, String> tags = this.messageControllerRef.get().getTags();
                    Apf2Utils.logCustomAddTags("limoo_render_epv", new HashMap<String, Number>() {
                        {
                            put("epv", 1);
                            put("epv_cost", Long.valueOf(epvCost));
                        }
                    }, tags, new HashMap<String, Object>() {
                        {
                            put("detail", "Effective Page View");
                        }
                    });
                    if (!(this.messageControllerRef.get() == null || this.messageControllerRef.get().activityRef.get() == null)) {
                        EIMUTManager.getInstance().trackStage((Activity) this.messageControllerRef.get().activityRef.get(), TraceStage.FETCH_FIRST_MESSAGE);
                    }
                }
                // Hides the up tip when the @ message is in this page.
                this.messageControllerRef.get().checkAtMessage(res);
            } catch (Exception e) {
                // If anything above throws on the first page, the FETCH_FIRST_MESSAGE stage is
                // still marked.
                if (this.lastMessage == null && this.messageControllerRef.get() != null && this.messageControllerRef.get().activityRef.get() != null) {
                    EIMUTManager.getInstance().trackStage((Activity) this.messageControllerRef.get().activityRef.get(), TraceStage.FETCH_FIRST_MESSAGE);
                }
            }
        }

        public void onFailed(String code, String reason) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1303909555")) {
                ipChange.ipc$dispatch("-1303909555", new Object[]{this, code, reason});
                return;
            }
            try {
                // One retry from the current tmpFirstMessage, which may differ from the
                // lastMessage of the request that failed.
                if (this.messageControllerRef.get().tryCount < 1) {
                    WeakReference<MessageController> weakReference = this.messageControllerRef;
                    weakReference.get().tryCount = weakReference.get().tryCount + 1;
                    this.messageControllerRef.get().fetchMessageList(this.messageControllerRef.get().tmpFirstMessage, this.messageControllerRef.get().currentRefreshCount);
                    return;
                }
                // The retry is used up. Stops the spinner and tells the monitor. For the first
                // page it also logs epv 0 with the errorCode when one is given, and with
                // errorMessage set to reason, or to onFailed when reason is null.
                if (this.messageControllerRef.get().swipeRefreshLayoutRef != null && ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).isRefreshing()) {
                    ((SwipeRefreshLayout) this.messageControllerRef.get().swipeRefreshLayoutRef.get()).setRefreshing(false);
                }
                if (this.monitor != null) {
                    this.monitor.onMessageFetchFailed(this.messageControllerRef.get().conversationId, this.lastMessage, code, reason);
                }
                if (this.lastMessage == null) {
                    HashMap<String, String> tags = this.messageControllerRef.get().getTags();
                    if (!TextUtils.isEmpty(code)) {
                        tags.put("errorCode", code);
                    }
                    final String newerror = reason != null ? reason : "onFailed";
                    HashMap<String, Object> extra = new HashMap<String, Object>() {
                        {
                            put("detail", "Effective Page View");
                            put("errorMessage", newerror);
                        }
                    };
                    final long epvCost = System.currentTimeMillis() - MessageController.startTime;
                    Apf2Utils.logCustomAddTags("limoo_render_epv", new HashMap<String, Number>() {
                        {
                            put("epv", 0);
                            put("epv_cost", Long.valueOf(epvCost));
                        }
                    }, tags, extra);
                    if (!(this.messageControllerRef.get() == null || this.messageControllerRef.get().activityRef.get() == null)) {
                        EIMUTManager.getInstance().trackStage((Activity) this.messageControllerRef.get().activityRef.get(), TraceStage.FETCH_FIRST_MESSAGE);
                    }
                }
            } catch (Exception e) {
                if (this.lastMessage == null && this.messageControllerRef.get() != null && this.messageControllerRef.get().activityRef.get() != null) {
                    EIMUTManager.getInstance().trackStage((Activity) this.messageControllerRef.get().activityRef.get(), TraceStage.FETCH_FIRST_MESSAGE);
                }
            }
        }
    }

    /**
     * Returns an empty list before setup; afterwards, the adapter's image URLs.
     */
    public List<String> getImageUrls() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1888986463")) {
            return (List) ipChange.ipc$dispatch("1888986463", new Object[]{this});
        } else if (this.messageAdapter == null) {
            return new ArrayList();
        } else {
            return this.messageAdapter.getImageUrls();
        }
    }

    /**
     * Puts a local shop card, a ViewMessage that holds an inflated view, into the list. Its send
     * button removes the card and sends the shop info as a real message with the current tags.
     * Click and exposure tracking pass fixed spm strings.
     */
    public void sendShopInfoHintMessage(final ShopInfoBean shopMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1218791362")) {
            ipChange.ipc$dispatch("1218791362", new Object[]{this, shopMessage});
            return;
        }
        Context context = this.activityRef.get();
        View view = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.im_item_shop_info, null, false);
        ImageView shopIcon = (ImageView) view.findViewById(R.id.iv_content);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView subTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        TextView priceReal = (TextView) view.findViewById(R.id.tv_price_real);
        TextView priceOrigin = (TextView) view.findViewById(R.id.tv_price_origin);
        // The icon is loaded as a thumbnail at 60x60 dp converted to pixels.
        int width = Utils.dp2px(context, 60);
        int height = Utils.dp2px(context, 60);
        AppUtils.getImageLoader().loadImage(shopMessage.getShopIcon(), shopIcon, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
        title.setText(shopMessage.getShopName());
        subTitle.setVisibility(View.VISIBLE);
        // The sub-title joins both values with two spaces, else shows whichever one is not blank.
        // If both are blank, the view is made INVISIBLE, which keeps its layout space. Example:
        // sales 120 and rate 98% give 120  98%.
        if (!LocationUtils.isBlank(shopMessage.getSaleCount()) && !LocationUtils.isBlank(shopMessage.getGoodEvaluationRate())) {
            subTitle.setText(shopMessage.getSaleCount() + "  " + shopMessage.getGoodEvaluationRate());
        } else if (!LocationUtils.isBlank(shopMessage.getSaleCount())) {
            subTitle.setText(shopMessage.getSaleCount());
        } else if (!LocationUtils.isBlank(shopMessage.getGoodEvaluationRate())) {
            subTitle.setText(shopMessage.getGoodEvaluationRate());
        } else {
            subTitle.setVisibility(View.INVISIBLE);
        }
        priceReal.setText(shopMessage.getRealPrice());
        priceOrigin.setText(shopMessage.getOriginPrice());
        // setFlags replaces every flag already on the paint.
        priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The card uses the current time as its time.
        final ViewMessage viewMessage = new ViewMessage(System.currentTimeMillis(), view);
        view.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-37419616")) {
                    ipChange.ipc$dispatch("-37419616", new Object[]{this, v});
                    return;
                }
                // The card is removed first, then the shop info goes out with a tag map built at
                // click time.
                MessageController.this.messageHelper.removeMessage(viewMessage);
                Map<String, String> tagsMap = MessageController.this.getAllTagMap();
                MessageUtils.sendShopInfo(MessageController.this.eimUserId, MessageController.this.conversationId, shopMessage, tagsMap);
                EIMUTManager.getInstance().trackClickEvent(v, "Page_elemeIM", "ShangPingKaPian-fasong", String.format("%s.%s.%s", "13908179", "c1594123109751", "d1594123109751"), new HashMap<String, String>() {
                    {
                        put("id", BizUtils.getImPaaSUserId());
                    }
                });
            }
        });
        // The card is handed to the helper's sendMessage; the server send happens only in the
        // button's click handler.
        this.messageHelper.sendMessage(viewMessage);
        EIMUTManager.getInstance().trackExposureView(view, "Page_elemeIM", "FaSongShangPingKaPian-BaoGuang", String.format("%s.%s.%s", "13908179", "c1594111201899", "d1594111201899"), new HashMap<String, String>() {
            {
                put("id", BizUtils.getImPaaSUserId());
            }
        });
    }

    /**
     * Sends the shop info directly, without a card, using the current tags.
     */
    public void sendShopInfo(ShopInfoBean shopMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2086981694")) {
            ipChange.ipc$dispatch("-2086981694", new Object[]{this, shopMessage});
            return;
        }
        MessageUtils.sendShopInfo(this.eimUserId, this.conversationId, shopMessage, getAllTagMap());
    }

    /**
     * Sends the auto-consult content with the current tags.
     */
    public void sendAutoConsult(AutoConsultBean autoConsultMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850190546")) {
            ipChange.ipc$dispatch("-1850190546", new Object[]{this, autoConsultMessage});
            return;
        }
        MessageUtils.sendAutoConsult(this.eimUserId, this.conversationId, autoConsultMessage, getAllTagMap());
    }

    /**
     * Sends the order card info with the current tags.
     */
    public void sendIMCardOderInfo(IMCardOderInfo iMCardOderInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1772308434")) {
            ipChange.ipc$dispatch("1772308434", new Object[]{this, iMCardOderInfo});
            return;
        }
        MessageUtils.sendIMCardOderInfo(this.eimUserId, this.conversationId, iMCardOderInfo, getAllTagMap());
    }

    /**
     * Builds a local template card from a TemplateTextBean: a title, one row per key/value pair,
     * and a button that removes the card and sends the template text with the current tags.
     */
    public void sendTemplateTextHintMessage(final TemplateTextBean message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146900002")) {
            ipChange.ipc$dispatch("1146900002", new Object[]{this, message});
            return;
        }
        Context context = this.activityRef.get();
        final View view = LayoutInflater.from(context).inflate(R.layout.im_layout_hint_template_text, null);
        int padding = Utils.dp2px(context, 12);
        view.setPadding(padding, padding, padding, padding);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.layout_content);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        if (message != null) {
            titleView.setText(message.title);
            if (message.kvs != null) {
                for (TemplateTextBean.TextKV kv : message.kvs) {
                    View itemLayout = LayoutInflater.from(context).inflate(R.layout.im_layout_hint_template_text_item, null);
                    TextView keyText = (TextView) itemLayout.findViewById(R.id.tv_key);
                    TextView valueText = (TextView) itemLayout.findViewById(R.id.tv_value);
                    keyText.setText(kv.key);
                    StringBuilder builder = new StringBuilder();
                    // Values are joined with line breaks and no trailing break. Example: a, b and
                    // c become three lines; a null list gives empty text.
                    if (kv.value != null) {
                        Iterator<String> iterator = kv.value.iterator();
                        while (iterator.hasNext()) {
                            builder.append(iterator.next());
                            if (iterator.hasNext()) {
                                builder.append("\n");
                            }
                        }
                    }
                    valueText.setText(builder);
                    // The bottom margin reuses the 12dp padding between rows.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, padding);
                    itemLayout.setLayoutParams(layoutParams);
                    content.addView(itemLayout);
                }
            }
        }
        final ViewMessage mViewMessage = new ViewMessage(System.currentTimeMillis(), view);
        Button button = (Button) view.findViewById(R.id.bt_action);
        // Empty button text falls back to the built-in label.
        if (!TextUtils.isEmpty(message.buttonText)) {
            button.setText(message.buttonText);
        } else {
            button.setText("发送投诉内容");
        }
        button.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "237339998")) {
                    ipChange.ipc$dispatch("237339998", new Object[]{this, v});
                    return;
                }
                // Removes the card, then sends the template text with a tag map built at click
                // time.
                MessageController.this.messageHelper.removeMessage(mViewMessage);
                Map<String, String> tagsMap = MessageController.this.getAllTagMap();
                MessageUtils.sendTemplateText(MessageController.this.eimUserId, MessageController.this.conversationId, message, tagsMap);
                EIMUTManager.getInstance().trackClickEvent(view, "Page_elemeIM", "button-click_TouSuKaPian", String.format("%s.%s.%s", "13908179", "c1594111509546", "c1594111509546"), new HashMap<String, String>() {
                    {
                        put("id", BizUtils.getImPaaSUserId());
                    }
                });
            }
        });
        this.messageHelper.sendMessage(mViewMessage);
        EIMUTManager.getInstance().trackExposureView(view, "Page_elemeIM", "FaSongTouSuKaPian-BaoGuang", String.format("%s.%s.%s", "13908179", "c1594107213353", "d1594107213353"), new HashMap<String, String>() {
            {
                put("id", BizUtils.getImPaaSUserId());
            }
        });
    }

    /**
     * Removes the listener so no more events arrive, clears the current conversation, then cancels
     * the helper. Only these three steps run; the adapter and views are left as they are.
     */
    public void cancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1507783415")) {
            ipChange.ipc$dispatch("1507783415", new Object[]{this});
            return;
        }
        removeMessageListener();
        clearCurrentConversation();
        this.messageHelper.cancel();
    }

    /**
     * Looks only at the first message. A NoticeMessage or SystemMultiTextMessage with a positive
     * time gets a time row at index 0 of the same list, which is changed in place and returned.
     * Null or empty lists and a null first element come back unchanged.
     */
    private List<Message> insertTimeAfterSystemMsg(List<Message> messageList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882333313")) {
            return (List) ipChange.ipc$dispatch("882333313", new Object[]{this, messageList});
        }
        EIMLogUtil.d(TAG, "insertTimeAfterSystemMsg:");
        if (messageList != null && messageList.size() != 0) {
            Message msg = messageList.get(0);
            if (msg == null) {
                return messageList;
            }
            if (msg instanceof NoticeMessage) {
                if (msg.getWhen() > 0) {
                    TimeMessage timeMessage = this.messageHelper.createTimeMsg(msg.getWhen());
                    if (timeMessage != null) {
                        messageList.add(0, timeMessage);
                    }
                }
            } else if ((msg instanceof SystemMultiTextMessage) && msg.getWhen() > 0) {
                TimeMessage timeMsg = this.messageHelper.createTimeMsg(msg.getWhen());
                if (timeMsg != null) {
                    messageList.add(0, timeMsg);
                }
            }
        }
        return messageList;
    }

    /**
     * Sets the current conversation of eimUserId to null. Exceptions are logged and swallowed, so
     * cancel still goes on to the helper.
     */
    void clearCurrentConversation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2078783810")) {
            ipChange.ipc$dispatch("2078783810", new Object[]{this});
            return;
        }
        try {
            EIMClient.getConversationService().setCurConversation(this.eimUserId, null);
        } catch (Exception e) {
            LogMsg.buildMsg("MessageControllerclearCurrentConversation", e).e().submit();
            e.printStackTrace();
        }
    }

    /**
     * Used when an @ page overlaps the window. It merges the page through refreshMessages with
     * false, then the list scrolls to row 0 instead of keeping the bottom.
     */
    private void notifyMessageUpdateForAtMsg(List<Message> messageList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-473957090")) {
            ipChange.ipc$dispatch("-473957090", new Object[]{this, messageList});
            return;
        }
        MessageChangeState messageChangeState = new MessageChangeState();
        this.messageHelper.refreshMessages(messageList, messageChangeState, false, this.industryType + "_" + this.chatType);
        notifyUIUpdate(false, messageChangeState, false, false, true);
    }

    /**
     * Merges messages and scrolls to position with offset, for the message-locate path. Skipped if
     * the activity is gone or finishing. The merge and adapter update run in one runnable, and the
     * scroll runs in a second runnable handed to UI.postDelay from inside the first, so the scroll
     * targets the updated rows. A negative position skips the scroll.
     */
    private void notifyMessageUpdateForGroupActivity(final List<Message> messages, final int position, final int offset) {
        BaseIMActivity activity;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2102515614")) {
            ipChange.ipc$dispatch("2102515614", new Object[]{this, messages, Integer.valueOf(position), Integer.valueOf(offset)});
        } else if (this.activityRef != null && (activity = this.activityRef.get()) != null && !activity.isFinishing()) {
            UI.postDelay(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1343311312")) {
                        ipChange.ipc$dispatch("-1343311312", new Object[]{this});
                        return;
                    }
                    MessageChangeState messageChangeState = new MessageChangeState();
                    MessageController.this.messageHelper.refreshMessages(messages, messageChangeState, false, MessageController.this.industryType + "_" + MessageController.this.chatType);
                    MessageController.this.messageAdapter.updateMessages(MessageController.this.messageHelper.getMessages(), messageChangeState);
                    UI.postDelay(new Runnable() {
                        private static transient IpChange $ipChange;

                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-16539523")) {
                                ipChange.ipc$dispatch("-16539523", new Object[]{this});
                            } else if (MessageController.this.layoutManagerRef != null && MessageController.this.layoutManagerRef.get() != null && position >= 0) {
                                ((BottomLinearLayoutManager) MessageController.this.layoutManagerRef.get()).setScrollPosition(position, offset);
                                ((BottomLinearLayoutManager) MessageController.this.layoutManagerRef.get()).requestLayout();
                            }
                        }
                    }, 100);
                }
            }, 50);
        }
    }

    /**
     * Feeds a converted page or a single message to the helper. auto true merges with
     * refreshMessages (next false); auto false appends. A null list changes nothing but still
     * schedules the UI update.
     */
    private void notifyMessageUpdate(List<Message> messageList, boolean auto, boolean beKeepBottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1756001501")) {
            ipChange.ipc$dispatch("-1756001501", new Object[]{this, messageList, Boolean.valueOf(auto), Boolean.valueOf(beKeepBottom)});
            return;
        }
        EIMLogUtil.d(TAG, "notifyMessageUpdate replace ->" + auto);
        MessageChangeState messageChangeState = new MessageChangeState();
        if (messageList != null) {
            if (auto) {
                // The anchor is read before the merge. If the helper then holds fewer sorted
                // messages than size, another older page is fetched from this anchor.
                EIMMessage anchor = this.tmpFirstMessage;
                this.messageHelper.refreshMessages(messageList, messageChangeState, false, this.industryType + "_" + this.chatType);
                // Example: size 15 and a 10-message page that leaves 10 sorted messages, so 10 <
                // 15 and another page of currentRefreshCount is fetched. An empty page never
                // triggers this, which ends the chain at the start of history.
                if (messageList.size() != 0 && this.messageHelper.getSortedMessages().size() < this.size) {
                    fetchMessageList(anchor, this.currentRefreshCount);
                }
            } else {
                EIMMessage anchor = this.tmpFirstMessage;
                this.messageHelper.append(messageList, messageChangeState, this.industryType + "_" + this.chatType);
                if (messageList.size() != 0 && this.messageHelper.getSortedMessages().size() < this.size) {
                    fetchMessageList(anchor, this.currentRefreshCount);
                }
            }
        }
        notifyUIUpdate(auto, messageChangeState, beKeepBottom);
    }

    /**
     * Hands one runnable to UI.postDelayFixed while the activity is alive. Before updating, the
     * runnable notes the item count and the y of row 2. After updating, it scrolls to the top,
     * restores the position after a pull, scrolls on after a next page, or keeps the bottom.
     * synchronized covers only the scheduling, not the runnable.
     */
    private synchronized void notifyUIUpdate(final boolean isMore, final MessageChangeState state, final boolean next, final boolean beKeepBottom, final boolean beScrollToFirst) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296188686")) {
            ipChange.ipc$dispatch("296188686", new Object[]{this, Boolean.valueOf(isMore), state, Boolean.valueOf(next), Boolean.valueOf(beKeepBottom), Boolean.valueOf(beScrollToFirst)});
        } else if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            UI.postDelayFixed(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1144201521")) {
                        ipChange.ipc$dispatch("1144201521", new Object[]{this});
                        return;
                    }
                    EIMLogUtil.d(MessageController.TAG, "notifyUIUpdate begin isMore -> " + isMore);
                    BaseIMActivity mActivity = (BaseIMActivity) MessageController.this.activityRef.get();
                    if (mActivity != null && !mActivity.isFinishing()) {
                        // Count before the update. With fewer than 3 rows, offset stays 0.
                        int currentCount = MessageController.this.recycleViewRef.get().getLayoutManager() != null ? MessageController.this.recycleViewRef.get().getLayoutManager().getItemCount() : 0;
                        int offset = 0;
                        if (currentCount >= 3) {
                            View view = MessageController.this.recycleViewRef.get().getLayoutManager().findViewByPosition(2);
                            if (view != null) {
                                offset = (int) view.getY();
                            }
                        }
                        // The adapter always gets the helper's full list together with the change
                        // state the caller collected.
                        List<Message> msg = MessageController.this.messageHelper.getMessages();
                        MessageController.this.messageAdapter.updateMessages(msg, state);
                        if (beScrollToFirst) {
                            MessageController.this.recycleViewRef.get().smoothScrollToPosition(0);
                        } else {
                            // The position branch runs only when this update ends a pull or
                            // next-page load: the spinner is active and isMore is true. The
                            // spinner is stopped here.
                            if (MessageController.this.swipeRefreshLayoutRef != null && ((SwipeRefreshLayout) MessageController.this.swipeRefreshLayoutRef.get()).isRefreshing() && isMore) {
                                ((SwipeRefreshLayout) MessageController.this.swipeRefreshLayoutRef.get()).setRefreshing(false);
                                EIMLogUtil.d(MessageController.TAG, "notifyUIUpdate currentCount=" + currentCount + ",msg.size =" + msg.size() + ",offset=" + offset);
                                if ((msg.size() - currentCount) >= 0) {
                                    // Next-page loads scroll 80dp past the current view and pass
                                    // -1 as the scroll position.
                                    if (next) {
                                        MessageController.this.recycleViewRef.get().smoothScrollBy(0, Utils.dp2px(((RecyclerView) MessageController.this.recycleViewRef.get()).getContext(), 80.0f));
                                        MessageController.this.setScrollPosition(-1, 0);
                                    } else {
                                        // Keeps the old row 2 in place. Example: 20 rows before
                                        // and 30 after; if the 10 new rows are above, the old row
                                        // 2 is now at 10 + 2 = 12 and goes back to its old y.
                                        MessageController.this.setScrollPosition((msg.size() - currentCount) + 2, offset);
                                    }
                                }
                            } else if (beKeepBottom) {
                                // All other updates, such as live messages, keep the bottom when
                                // asked to.
                                MessageController.this.setKeepBottom(true);
                            }
                        }
                    }
                    EIMLogUtil.d(MessageController.TAG, " notifyUIUpdate end isMore -> " + isMore);
                }
            });
        }
    }

    /**
     * Shorthand with next and beScrollToFirst both false.
     */
    private synchronized void notifyUIUpdate(boolean auto, MessageChangeState messageChangeState, boolean beKeepBottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-656675826")) {
            ipChange.ipc$dispatch("-656675826", new Object[]{this, Boolean.valueOf(auto), messageChangeState, Boolean.valueOf(beKeepBottom)});
            return;
        }
        notifyUIUpdate(auto, messageChangeState, false, beKeepBottom, false);
    }

    /**
     * Drops messages from before the current user's window. Nothing is filtered for an empty list,
     * a group member whose role is not KNIGHT, or a conversation of group type UK. In a group, a
     * knight keeps messages after joinTime minus the join duration; outside a group, messages
     * after the conversation's last message time minus the leave duration are kept.
     */
    private List<EIMMessage> filterMsgList(List<EIMMessage> eimMessages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1005310524")) {
            return (List) ipChange.ipc$dispatch("-1005310524", new Object[]{this, eimMessages});
        }
        boolean isInGroup = this.memberManager.isInGroup();
        if (CollectionUtils.isEmpty(eimMessages) || ((isInGroup && this.memberManager.getCurrentMemberInfo().roleType != MemberInfo.RoleType.KNIGHT) || EIMConvManager.getInstance().getConversation().getGroupType() == EIMBizGroupType.UK)) {
            return eimMessages;
        }
        List<EIMMessage> arrayList = new ArrayList<>();
        if (isInGroup) {
            // A join duration of 0 turns the filter off.
            long joinDuration = EIMClient.getValidMsgDurationAfterJoin();
            if (joinDuration == 0) {
                return eimMessages;
            }
            long joinCutOff = 0;
            MemberInfo info = this.memberManager.getCurrentMemberInfo();
            if (info != null) {
                // Durations are multiplied by 1000 before being compared with create times.
                // Example: joinTime 5,000,000 and a duration of 600 give a cutoff of 4,400,000,
                // and messages created at or before it are dropped. Without member info the cutoff
                // stays 0.
                joinCutOff = info.joinTime - (1000 * joinDuration);
            }
            // If the first message is already after the cutoff, the list is returned as it is and
            // the rest are not checked. Otherwise nulls and old messages are left out of the new
            // list.
            if (eimMessages.get(0) != null && eimMessages.get(0).getCreateTime() > joinCutOff) {
                return eimMessages;
            }
            for (EIMMessage eimMessage : eimMessages) {
                if (eimMessage != null && eimMessage.getCreateTime() > joinCutOff) {
                    arrayList.add(eimMessage);
                }
            }
            return arrayList;
        }
        // Outside a group, the cutoff comes from the conversation's last message. A duration of 0
        // or no last message keeps every message.
        long leaveDuration = EIMClient.getValidMsgDurationAfterLeave();
        EIMMessage lastmsg = EIMConvManager.getInstance().getConversation().getLastMessage();
        if (leaveDuration == 0 || lastmsg == null) {
            return eimMessages;
        }
        // Example: a last message at 9,000,000 and a duration of 300 give 8,700,000.
        long leaveCutOff = lastmsg.getCreateTime() - (1000 * leaveDuration);
        if (eimMessages.get(0) != null && eimMessages.get(0).getCreateTime() > leaveCutOff) {
            return eimMessages;
        }
        for (EIMMessage eimMessage : eimMessages) {
            if (eimMessage != null && eimMessage.getCreateTime() > leaveCutOff) {
                arrayList.add(eimMessage);
            }
        }
        return arrayList;
    }

    /**
     * True only when both ids are set and equal. An empty conversationId matches nothing.
     */
    private boolean isCurrentConversationMessage(EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1683814328")) {
            return ((Boolean) ipChange.ipc$dispatch("-1683814328", new Object[]{this, eimMessage})).booleanValue();
        } else if (!TextUtils.isEmpty(this.conversationId)) {
            return eimMessage.getConvId() != null && this.conversationId.equals(eimMessage.getConvId());
        } else {
            return false;
        }
    }

    /**
     * Registers conversationIdTmp as current for eimUserId. Exceptions are logged and swallowed,
     * so setup goes on.
     */
    private void setAsCurrentConversation(String conversationIdTmp, EIMConversationTypeEnum conversationTypeTmp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "91035575")) {
            ipChange.ipc$dispatch("91035575", new Object[]{this, conversationIdTmp, conversationTypeTmp});
            return;
        }
        try {
            EIMClient.getConversationService().setCurConversation(this.eimUserId, conversationIdTmp);
        } catch (Exception e) {
            LogMsg.buildMsg("MessageControllersetAsCurrentConversation", e).e().submit();
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the layout manager. layoutManagerRef is assigned in setup, so this needs setup
     * to have run, and it does nothing once the manager is collected.
     */
    public void setKeepBottom(boolean beKeepBottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472380595")) {
            ipChange.ipc$dispatch("-1472380595", new Object[]{this, Boolean.valueOf(beKeepBottom)});
        } else if (this.layoutManagerRef.get() != null) {
            this.layoutManagerRef.get().setKeepBottom(beKeepBottom);
        }
    }

    /**
     * Same precondition as setKeepBottom: the layout manager comes from setup, and a collected
     * manager makes this a no-op.
     */
    public void setScrollPosition(int position, int offset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "641021633")) {
            ipChange.ipc$dispatch("641021633", new Object[]{this, Integer.valueOf(position), Integer.valueOf(offset)});
        } else if (this.layoutManagerRef.get() != null) {
            this.layoutManagerRef.get().setScrollPosition(position, offset);
        }
    }

    /**
     * Binds the controller to the conversation in intent and starts loading. In order: intent
     * extras and tags, current conversation, unread reset, @ info, helper, layout manager and
     * adapter, view listeners, first fetch, live listener, then the optional reminder and template
     * cards. The view wiring and every step after it run only if the RecyclerView still exists.
     */
    public void setup(Context context, Intent intent, final MemberManager memberManager, int unReadCount, EIMShortCutClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-649054419")) {
            ipChange.ipc$dispatch("-649054419", new Object[]{this, context, intent, memberManager, Integer.valueOf(unReadCount), listener});
            return;
        }
        this.memberManager = memberManager;
        this.shortCutClickListener = listener;
        this.tmpAtList.clear();
        this.conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        this.eimUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        this.conversationType = EIMConversationTypeEnum.valueOf(intent.getIntExtra("me.ele.im.extra.CONVERSATION_TYPE", 0));
        // A located message from the intent becomes the older anchor, so the first fetch starts
        // there. Without one, the first fetch uses null.
        this.tmpFirstMessage = (EIMMessage) intent.getSerializableExtra("me.ele.im.extra.key_locate_msg");
        this.scrollToMsgId = intent.getStringExtra("me.ele.im.extra.key_scroll_to_msg");
        this.shardingKey = intent.getStringExtra("me.ele.im.extra.SHARDING_KEY");
        // A missing industry or chat type becomes an empty string, so the industryType_chatType
        // key used for folding never contains null text.
        this.industryType = intent.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE") == null ? "" : intent.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");
        this.chatType = intent.getStringExtra("me.ele.im.extra.CHAT_TYPE") == null ? "" : intent.getStringExtra("me.ele.im.extra.CHAT_TYPE");
        // Sets the page size for every query this controller makes.
        this.currentRefreshCount = intent.getIntExtra("me.ele.im.extra.REFRESH_COUNT", 10);
        initExtMap(intent);
        setAsCurrentConversation(this.conversationId, this.conversationType);
        // The unread count is cleared only when it is positive. It is still passed to
        // fetchAtMessageInfo, which shows the @ tip only for a positive count.
        if (unReadCount > 0) {
            EIMManager.clearConversationUnReadCount(this.eimUserId, this.conversationId, this.conversationType);
        }
        fetchAtMessageInfo(this.eimUserId, this.conversationId, unReadCount);
        Bundle customUIConfig = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        EIMClassLoader classLoader = (EIMClassLoader) context.getSystemService("me.ele.im.service.CLASS_LOADER");
        // The notice adapter must exist before MessageHelper, which takes it as an argument.
        EIMessageAdapter messageAdapterTmp = setupMessageAdapter(classLoader, intent, customUIConfig);
        this.messageHelper = new MessageHelper(memberManager, messageAdapterTmp, this.currentRefreshCount, intent, this, context);
        this.uploadManager = new FileUploadManager();
        // The layout manager is held weakly here but set on the RecyclerView, which keeps it alive
        // for as long as the view uses it.
        this.layoutManagerRef = new WeakReference<>(new BottomLinearLayoutManager(context));
        if (this.recycleViewRef.get() != null) {
            this.recycleViewRef.get().setLayoutManager(this.layoutManagerRef.get());
            this.recycleViewRef.get().setHasFixedSize(true);
            // Zero change, move and remove durations make row updates appear without item
            // animations.
            if (this.recycleViewRef.get().getItemAnimator() instanceof SimpleItemAnimator) {
                SimpleItemAnimator animator = (SimpleItemAnimator) this.recycleViewRef.get().getItemAnimator();
                animator.setChangeDuration(0);
                animator.setMoveDuration(0);
                animator.setRemoveDuration(0);
            }
            this.isAiChat = EIMConvManager.getInstance().getConversation() != null && EIMConvManager.getInstance().getConversation().isAiChat();
            EIMMessageListViewAdapter eimMessageListViewAdapter = MessageUtils.provideMessageListViewAdapter(classLoader, intent, customUIConfig);
            this.messageAdapter = new MessageAdapter(eimMessageListViewAdapter);
            this.messageAdapter.canSelfShowName = intent.getStringExtra("imsdk_can_self_show_name");
            this.messageAdapter.canShowRoleInNickName = intent.getBooleanExtra("me.ele.im.extra.SHOW_ROLE_IN_NICKNAME", true);
            // An empty indicator extra defaults to the text true.
            String stringExtra = intent.getStringExtra("me.ele.im.extra.EXTRA_CAN_SHOW_INDICATORS");
            if (TextUtils.isEmpty(stringExtra)) {
                stringExtra = "true";
            }
            this.messageAdapter.canShowIndicators = stringExtra;
            this.recycleViewRef.get().setAdapter(this.messageAdapter);
            this.messageAdapter.updateMessages(this.messageHelper.getMessages(), new MessageChangeState(0));
            // A touch-down on the list hides the activity's panels. It returns false so the list
            // still handles the gesture.
            this.recycleViewRef.get().setOnTouchListener(new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                public boolean onTouch(View v, MotionEvent event) {
                    BaseIMActivity activity;
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "647744701")) {
                        return ((Boolean) ipChange.ipc$dispatch("647744701", new Object[]{this, v, event})).booleanValue();
                    } else if (event.getAction() != MotionEvent.ACTION_DOWN || (activity = MessageController.this.activityRef.get()) == null || activity.isFinishing()) {
                        return false;
                    } else {
                        activity.hidePanels();
                        return false;
                    }
                }
            });
            // Pull-to-refresh loads an older page from tmpFirstMessage.
            this.swipeRefreshLayoutRef.get().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                private static transient IpChange $ipChange;

                public void onRefresh() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "951732026")) {
                        ipChange.ipc$dispatch("951732026", new Object[]{this});
                    } else {
                        MessageController.this.fetchMessageList(MessageController.this.tmpFirstMessage, MessageController.this.currentRefreshCount);
                    }
                }
            });
            // Loads newer pages at the bottom, and shows or hides the down tip while scrolling.
            this.recycleViewRef.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static transient IpChange $ipChange;

                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1958534352")) {
                        ipChange.ipc$dispatch("-1958534352", new Object[]{this, recyclerView, Integer.valueOf(newState)});
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Newer history is requested only after scrolling stops with the last row
                    // visible and more newer messages available.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && MessageController.this.hasMore && layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
                        MessageController.this.scrollLoadMore();
                    }
                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-458719505")) {
                        ipChange.ipc$dispatch("-458719505", new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                    if (MessageController.this.downTipView.get() == null) {
                        return;
                    }
                    // Only large groups and AI chats use the down tip here. With a null
                    // memberManager the tip logic also runs.
                    if ((memberManager != null && !memberManager.isLargeGroup()) && !MessageController.this.isAiChat) {
                        return;
                    }
                    HandDownView downTip = (HandDownView) MessageController.this.downTipView.get();
                    if (downTip != null && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // count is the last index. Example: 60 items give 59; with the last row
                        // not visible, first visible 40 gives 48 < 59 and the tip shows. First
                        // visible 52 gives 60, so the tip hides unless hasMore is true.
                        int count = linearLayoutManager.getItemCount() - 1;
                        boolean isBottom = linearLayoutManager.findLastVisibleItemPosition() == count;
                        boolean hasMore = MessageController.this.hasMore;
                        int downTipState = downTip.getVisibility();
                        // show the tip when far from the bottom or when newer messages are still unloaded
                        if ((!isBottom && linearLayoutManager.findFirstVisibleItemPosition() + 8 < count) || hasMore) {
                            if (downTipState != 0) {
                                downTip.setVisibility(View.VISIBLE);
                            }
                        } else if (downTipState != 4) {
                            downTip.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            // First load. It runs after the adapter and listeners exist, so the result has
            // somewhere to go, and the live listener is added right after it.
            fetchMessageList(this.tmpFirstMessage, this.currentRefreshCount);
            setupMessageListener();
            // A reminder card in the intent is sent as a reminder message straight away.
            ReminderMessageBean cardMsg = (ReminderMessageBean) intent.getSerializableExtra("me.ele.im.extra.CARD_MESSAGE_CONTENT");
            if (cardMsg != null) {
                sendReminderMessage(cardMsg.getMap());
            }
            // Without a serialized template, one is parsed from the template_text field of the
            // url-params JSON. Parse errors are printed and ignored.
            TemplateTextBean templateText = (TemplateTextBean) intent.getSerializableExtra("me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT");
            if (templateText == null) {
                try {
                    String templateTextMessage = intent.getStringExtra("url-params");
                    if (!TextUtils.isEmpty(templateTextMessage)) {
                        String templateTextJson = new org.json.JSONObject(templateTextMessage).optString("template_text", "");
                        if (!TextUtils.isEmpty(templateTextJson)) {
                            templateText = GsonUtils.singleton().fromJson(templateTextJson, TemplateTextBean.class);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // The card is shown only when EIMAPI enables its type.
            if (templateText != null && EIMAPI.enableTemplateText(templateText.type)) {
                sendTemplateTextHintMessage(templateText);
            }
        }
    }

    /**
     * Copies the three display-name extras into extMap, turning null into empty strings, so every
     * outgoing tag map has all three keys.
     */
    private void initExtMap(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-826673437")) {
            ipChange.ipc$dispatch("-826673437", new Object[]{this, intent});
            return;
        }
        String selfShowName = intent.getStringExtra("me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME");
        String otherShowName = intent.getStringExtra("me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME");
        String roleName = intent.getStringExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME");
        this.extMap = new HashMap();
        this.extMap.put("imsdk_self_show_name", Utils.checkNull(selfShowName, ""));
        this.extMap.put("imsdk_other_show_name", Utils.checkNull(otherShowName, ""));
        this.extMap.put("imsdk_role_name", Utils.checkNull(roleName, ""));
    }

    /**
     * Builds the notice adapter passed to MessageHelper. A class named by the MESSAGE_ADAPTER
     * extra is loaded and instantiated; any failure is rethrown as RuntimeException, which stops
     * setup. The returned wrapper forwards each notice call to orginMessageAdapterTmp, or returns
     * null when no class was named.
     */
    private EIMessageAdapter setupMessageAdapter(final EIMClassLoader classLoader, final Intent config, final Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1072296675")) {
            return (EIMessageAdapter) ipChange.ipc$dispatch("1072296675", new Object[]{this, classLoader, config, bundle});
        }
        String clazz = config.getStringExtra("me.ele.im.extra.MESSAGE_ADAPTER");
        EIMessageAdapter orginMessageAdapterTmp = null;
        if (!TextUtils.isEmpty(clazz)) {
            try {
                orginMessageAdapterTmp = (EIMessageAdapter) classLoader.loadClass(bundle, clazz).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        final EIMessageAdapter finalOrginMessageAdapter = orginMessageAdapterTmp;
        return new EIMessageAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public CharSequence defaultNotice(Bundle customUIConfigTmp) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "483050956")) {
                    return (CharSequence) ipChange.ipc$dispatch("483050956", new Object[]{this, customUIConfigTmp});
                } else if (finalOrginMessageAdapter != null) {
                    // The bundle passed in is ignored; each call reads CUSTOM_DATA from the intent
                    // again.
                    Bundle customUIConfigBundle = config.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
                    return finalOrginMessageAdapter.defaultNotice(customUIConfigBundle);
                } else {
                    return null;
                }
            }

            @Override
            public CharSequence noReplyNotice(Bundle customUIConfigTmp, UnreplyMessageInfo info) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1221299542")) {
                    return (CharSequence) ipChange.ipc$dispatch("1221299542", new Object[]{this, customUIConfigTmp, info});
                } else if (finalOrginMessageAdapter != null) {
                    Bundle customUIConfigBundle = config.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
                    return finalOrginMessageAdapter.noReplyNotice(customUIConfigBundle, info);
                } else {
                    return null;
                }
            }

            @Override
            public CharSequence noSendNotice(Bundle customUIConfigTmp) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "263004368")) {
                    return (CharSequence) ipChange.ipc$dispatch("263004368", new Object[]{this, customUIConfigTmp});
                } else if (finalOrginMessageAdapter != null) {
                    Bundle customUIConfigBundle = config.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
                    return finalOrginMessageAdapter.noSendNotice(customUIConfigBundle);
                } else {
                    return null;
                }
            }
        };
    }

    /**
     * Clears the helper and loads the newest page with a null anchor, so hasMore becomes false.
     */
    private void refreshAllMsg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-466392834")) {
            ipChange.ipc$dispatch("-466392834", new Object[]{this});
            return;
        }
        this.messageHelper.clear();
        fetchMessageList(null, this.currentRefreshCount);
    }

    /**
     * Registers messageStatusListener for eimUserId. setup calls this right after the first fetch.
     */
    private void setupMessageListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "398540883")) {
            ipChange.ipc$dispatch("398540883", new Object[]{this});
        } else {
            EIMManager.addMessageStatusListener(this.eimUserId, this.messageStatusListener);
        }
    }

    /**
     * Removes the same listener instance that setupMessageListener added.
     */
    public void removeMessageListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1184717918")) {
            ipChange.ipc$dispatch("-1184717918", new Object[]{this});
        } else {
            EIMManager.removeMessageStatusListener(this.messageStatusListener);
        }
    }

    /**
     * Passes an empty extension, which sendTextMessage(text, extension) leaves out of the tags.
     */
    public void sendTextMessage(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-568758767")) {
            ipChange.ipc$dispatch("-568758767", new Object[]{this, text});
            return;
        }
        sendTextMessage(text, "");
    }

    /**
     * Sends text with the current tags, an optional extension tag and the pending @ members;
     * reading the members empties the @ list. In an AI chat it then records the adapter's item
     * count with AISendStatusManager, or 0 when there is no adapter.
     */
    public void sendTextMessage(String text, String extension) {
        IpChange ipChange = $ipChange;
        int itemCount = 0;
        if (AndroidInstantRuntime.support(ipChange, "1257215387")) {
            ipChange.ipc$dispatch("1257215387", new Object[]{this, text, extension});
            return;
        }
        Map<String, String> tagsMap = getAllTagMap();
        if (!TextUtils.isEmpty(extension) && tagsMap != null) {
            tagsMap.put("extension", extension);
        }
        MessageUtils.sendText(this.eimUserId, this.conversationId, this.conversationType, text, tagsMap, false, getAtMemberIds());
        if (EIMConvManager.getInstance().getConversation() != null && EIMConvManager.getInstance().getConversation().isAiChat()) {
            MessageAdapter adapter = this.messageAdapter;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            AISendStatusManager.setAIAnswering(itemCount);
        }
    }

    /**
     * Needs the activity for the application context, so nothing is sent once the activity is
     * gone. The tracker gets event 5 after the send starts.
     */
    public void sendVideoMessage(Uri uri, String name, long duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "256984208")) {
            ipChange.ipc$dispatch("256984208", new Object[]{this, uri, name, Long.valueOf(duration)});
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            Context context = activity.getApplicationContext();
            MessageUtils.sendVideoRunTask(this.eimUserId, this.conversationId, this.conversationType, context, uri, name, duration, getAllTagMap());
            this.tracker.onTracker(activity, 5, null);
        }
    }

    /**
     * Adds key=value to the tags only when value is not empty. The pending @ members go out and
     * the @ list is emptied, as in the other text sends.
     */
    public void sendTextMessage(String text, String key, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1090694821")) {
            ipChange.ipc$dispatch("1090694821", new Object[]{this, text, key, value});
            return;
        }
        Map<String, String> tagsMap = getAllTagMap();
        if (!TextUtils.isEmpty(value)) {
            tagsMap.put(key, value);
        }
        MessageUtils.sendText(this.eimUserId, this.conversationId, this.conversationType, text, tagsMap, false, getAtMemberIds());
    }

    /**
     * Audio goes out through the shared uploadManager and shardingKey, with the current tags.
     */
    public void sendAudioMessage(File audio, long duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1604419093")) {
            ipChange.ipc$dispatch("1604419093", new Object[]{this, audio, Long.valueOf(duration)});
            return;
        }
        MessageUtils.sendAudio(this.eimUserId, this.uploadManager, this.conversationId, this.conversationType, this.shardingKey, audio, duration, getAllTagMap());
    }

    /**
     * Sends the shop map as a reminder message with the current tags. setup calls this for the
     * intent's card.
     */
    void sendReminderMessage(Map<String, String> shop) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2032580345")) {
            ipChange.ipc$dispatch("2032580345", new Object[]{this, shop});
            return;
        }
        MessageUtils.sendReminder(this.eimUserId, this.conversationId, this.conversationType, getAllTagMap(), shop);
    }

    /**
     * Same activity check and tracker event as sendVideoMessage. The image goes out through the
     * shared uploadManager and shardingKey.
     */
    public void sendImageMessage(Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1742029962")) {
            ipChange.ipc$dispatch("1742029962", new Object[]{this, uri});
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            Context context = activity.getApplicationContext();
            MessageUtils.sendImage(this.eimUserId, this.uploadManager, this.conversationId, this.conversationType, this.shardingKey, context, uri, getAllTagMap());
            this.tracker.onTracker(activity, 5, null);
        }
    }

    /**
     * Sent as a custom ELE_SYSTEM message through the IM1-to-IM2 path, with the current tags.
     */
    void sendNoticeMessage(String jsonMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "371529276")) {
            ipChange.ipc$dispatch("371529276", new Object[]{this, jsonMsg});
            return;
        }
        MessageUtils.sendCustomForIM1ToIM2(this.eimUserId, this.conversationId, this.conversationType, EIMMessage.CustomType.ELE_SYSTEM, jsonMsg, getAllTagMap());
    }

    /**
     * Type 1 sends text, and type 2 opens the action URL. Type 4 runs the type-4 click handler and
     * then takes the 101 path. 101 builds a custom message from the JSON and sends it. Other types
     * do nothing. Parse errors are caught.
     */
    public void doShorCutAction(ShortCutBean bean) {
        String data;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "611139320")) {
            ipChange.ipc$dispatch("611139320", new Object[]{this, bean});
        } else if (bean != null) {
            try {
                switch (bean.msgType) {
                    case 1:
                        sendTextMessage(bean.msgContent, bean.extension);
                        return;
                    case 2:
                        if (this.shortCutClickListener != null && this.activityRef.get() != null) {
                            this.shortCutClickListener.onClickType2(this.activityRef.get(), bean.actionUrl);
                            return;
                        }
                        return;
                    case 4:
                        // The type-4 handler needs a listener, a live activity and a
                        // ShortCutBeanType4. Without all three, only the custom send below runs.
                        if (!(this.shortCutClickListener == null || this.activityRef.get() == null || !(bean instanceof ShortCutBeanType4))) {
                            this.shortCutClickListener.onClickType4(this.activityRef.get(), (ShortCutBeanType4) bean, null);
                        }
                        // falls through to the 101 path, which sends the custom message
                    case 101:
                        // A body that is not valid JSON throws here; the exception is caught below
                        // and nothing is sent.
                        org.json.JSONObject object = new org.json.JSONObject(bean.msgContent);
                        if (object.has("data")) {
                            data = object.optString("data");
                        } else {
                            data = "";
                        }
                        // A missing "type" gives parseInt(""), which throws. The exception is
                        // caught, so no custom message goes out.
                        MessageUtils.sendCustomMessage(this.eimUserId, this.conversationId, this.conversationType, Integer.parseInt(object.has("type") ? object.optString("type") : ""), data, getAllTagMap());
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the other overload, except that type 5 uses the adapter position.
     */
    public void doShorCutAction(ShortCutBean bean, ShortCutAdapter adapter, int pos) {
        String messageId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "400980204")) {
            ipChange.ipc$dispatch("400980204", new Object[]{this, bean, adapter, Integer.valueOf(pos)});
        } else if (bean != null && adapter != null) {
            try {
                switch (bean.msgType) {
                    case 1:
                        sendTextMessage(bean.msgContent, bean.extension);
                        return;
                    case 2:
                        if (this.shortCutClickListener != null && this.activityRef.get() != null) {
                            this.shortCutClickListener.onClickType2(this.activityRef.get(), bean.actionUrl);
                            return;
                        }
                        return;
                    case 4:
                        if (!(this.shortCutClickListener == null || this.activityRef.get() == null || !(bean instanceof ShortCutBeanType4))) {
                            this.shortCutClickListener.onClickType4(this.activityRef.get(), (ShortCutBeanType4) bean, null);
                        }
                        // In this overload, types 4 and 101 send through sendSmartReply. It skips
                        // empty content and reads a missing type as empty text before parseInt.
                        sendSmartReply(bean.msgContent);
                        return;
                    // Type 5 clears the red dot on the tapped item and redraws that position. A
                    // String messageId in extra scrolls the list to that message; otherwise the
                    // action URL is opened through onClickType2, provided a listener and an
                    // activity exist.
                    case 5:
                        bean.beShowRedPoint = false;
                        adapter.notifyItemChanged(pos);
                        if (bean.extra == null || bean.extra.size() <= 0) {
                            messageId = "";
                        } else {
                            Object idmsg = bean.extra.get("messageId");
                            messageId = "";
                            if (idmsg instanceof String) {
                                messageId = (String) idmsg;
                            }
                        }
                        if (!TextUtils.isEmpty(messageId)) {
                            scrollToPositionByMessageId(messageId);
                            return;
                        } else if (this.shortCutClickListener != null && this.activityRef.get() != null) {
                            this.shortCutClickListener.onClickType2(this.activityRef.get(), bean.actionUrl);
                            return;
                        } else {
                            return;
                        }
                    case 101:
                        sendSmartReply(bean.msgContent);
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resends with the current tags, then marks the row as sending on messageHandler.
     */
    public void resendMessage(EIMMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2007022515")) {
            ipChange.ipc$dispatch("2007022515", new Object[]{this, msg});
            return;
        }
        MessageUtils.resendMessage(this.eimUserId, this.uploadManager, this.shardingKey, msg, getAllTagMap());
        notifySendingMessage(msg);
    }

    /**
     * Stores imsdk_attachment_read=1 in the message's local ext. Null does nothing, and errors are
     * logged.
     */
    public void markAudioAsRead(EIMMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1903960840")) {
            ipChange.ipc$dispatch("-1903960840", new Object[]{this, msg});
        } else if (msg != null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("imsdk_attachment_read", "1");
                EIMClient.getMessageService().updateLocalExt(this.eimUserId, msg, map);
            } catch (Exception e) {
                LogMsg.buildMsg("MessageControllermarkAudioAsRead", e).e().submit();
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls readMessage for every non-null message in the list, whatever its type. A failure on
     * one message is logged and the loop goes on.
     */
    private void markAsReadExcludeAudio(final List<EIMMessage> eimMessages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1496585679")) {
            ipChange.ipc$dispatch("-1496585679", new Object[]{this, eimMessages});
            return;
        }
        List<EIMMessage> hintMessages = new ArrayList<>();
        for (EIMMessage eimMessage : eimMessages) {
            if (eimMessage != null) {
                EIMMessage.ContentType type = eimMessage.getContentType();
                if (!(eimMessage.isRead() || eimMessage.isDirectionSend() || (type != EIMMessage.ContentType.TEXT && type != EIMMessage.ContentType.IMAGE))) {
                    hintMessages.add(eimMessage);
                }
                try {
                    EIMClient.getMessageService().readMessage(this.eimUserId, eimMessage);
                } catch (Exception e) {
                    LogMsg.buildMsg("markAsReadExcludeAudio", e).e().submit();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queued on messageHandler. Messages from other conversations are not marked.
     */
    private void filterAndMarkAsRead(final EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-129138661")) {
            ipChange.ipc$dispatch("-129138661", new Object[]{this, eimMessage});
        } else {
            this.messageHandler.execute(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1591539244")) {
                        ipChange.ipc$dispatch("1591539244", new Object[]{this});
                    } else if (MessageController.this.isCurrentConversationMessage(eimMessage)) {
                        MessageController.this.markAsReadExcludeAudio(Collections.singletonList(eimMessage));
                    }
                }
            });
        }
    }

    /**
     * Queued on messageHandler. A message from this conversation is converted and appended with
     * keep-bottom; if conversion returns null, the message is dropped.
     */
    private void filterAndNotify(final EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-424853553")) {
            ipChange.ipc$dispatch("-424853553", new Object[]{this, eimMessage});
        } else {
            this.messageHandler.execute(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-215915219")) {
                        ipChange.ipc$dispatch("-215915219", new Object[]{this});
                    } else if (MessageController.this.isCurrentConversationMessage(eimMessage)) {
                        Message targetMessage = MessageController.this.messageHelper.convert(eimMessage);
                        if (targetMessage != null) {
                            MessageController.this.notifyMessageUpdate(Collections.singletonList(targetMessage), false, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Prefers the row the helper already holds, so its state changes in place; the message is
     * converted only when no such row exists. The row gets status 2 before the update.
     */
    private void notifySendingMessage(final EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1185655323")) {
            ipChange.ipc$dispatch("-1185655323", new Object[]{this, eimMessage});
        } else {
            this.messageHandler.execute(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2023369682")) {
                        ipChange.ipc$dispatch("-2023369682", new Object[]{this});
                    } else if (MessageController.this.isCurrentConversationMessage(eimMessage)) {
                        Message targetMessage = MessageController.this.messageHelper.getSortedMessage(eimMessage);
                        if (targetMessage == null) {
                            targetMessage = MessageController.this.messageHelper.convert(eimMessage);
                        }
                        if (targetMessage != null) {
                            targetMessage.setStatus(2);
                            MessageController.this.notifyMessageUpdate(Collections.singletonList(targetMessage), false, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Recalls the message through the helper and refreshes with keep-bottom. A null message still
     * triggers the refresh.
     */
    private void notifyMessageRecall(EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2143178154")) {
            ipChange.ipc$dispatch("-2143178154", new Object[]{this, eimMessage});
            return;
        }
        MessageChangeState messageChangeState = new MessageChangeState();
        if (eimMessage != null) {
            this.messageHelper.recallMsg(eimMessage);
        }
        notifyUIUpdate(false, messageChangeState, false, true, false);
    }

    /**
     * Deletes the message through the helper and refreshes with keep-bottom. Null does nothing.
     */
    private void notifyMessageDelete(EIMMessage eimMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2041823888")) {
            ipChange.ipc$dispatch("-2041823888", new Object[]{this, eimMessage});
        } else if (eimMessage != null) {
            MessageChangeState messageChangeState = new MessageChangeState();
            this.messageHelper.deleteMessage(eimMessage);
            notifyUIUpdate(false, messageChangeState, false, true, false);
        }
    }

    /**
     * Central handler for listener events, run on messageHandler for messages of this
     * conversation. beKeepBottom is passed through to the UI update.
     */
    private void notifySendStateMessage(final EIMMessage eimMessage, final boolean beKeepBottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1388862178")) {
            ipChange.ipc$dispatch("-1388862178", new Object[]{this, eimMessage, Boolean.valueOf(beKeepBottom)});
        } else {
            this.messageHandler.execute(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    Message targetMessage;
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "464143151")) {
                        ipChange.ipc$dispatch("464143151", new Object[]{this});
                    } else if (MessageController.this.isCurrentConversationMessage(eimMessage)) {
                        // Recall and delete flags are checked only for messages already listed. An
                        // unlisted message is converted and appended like any other, flagged or
                        // not.
                        Message sortedMessage = MessageController.this.messageHelper.getSortedMessage(eimMessage);
                        if (sortedMessage == null) {
                            targetMessage = MessageController.this.messageHelper.convert(eimMessage);
                        } else if (eimMessage.isRecall()) {
                            MessageController.this.notifyMessageRecall(eimMessage);
                            return;
                        } else if (eimMessage.isDelete()) {
                            MessageController.this.notifyMessageDelete(eimMessage);
                            return;
                        } else {
                            targetMessage = sortedMessage;
                        }
                        if (targetMessage != null) {
                            MessageController.this.notifyMessageUpdate(Collections.singletonList(targetMessage), false, beKeepBottom);
                            updateAIAnsweringStatus(targetMessage);
                        }
                    }
                }

                // In AI chats, a row with status 1 stops the answering state, passing 32767 as it
                // stands.
                private void updateAIAnsweringStatus(Message tempMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1706934243")) {
                        ipChange.ipc$dispatch("1706934243", new Object[]{this, tempMessage});
                    } else if (EIMConvManager.getInstance().getConversation() != null && EIMConvManager.getInstance().getConversation().isAiChat() && tempMessage != null && tempMessage.getStatus() == 1) {
                        AISendStatusManager.stopAIAnswering(32767);
                    }
                }
            });
        }
    }

    /**
     * Name and address are joined with &&. Example: Cafe and Main St give Cafe&&Main St.
     */
    public void sendLocationMessage(LocationResult result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "826394249")) {
            ipChange.ipc$dispatch("826394249", new Object[]{this, result});
            return;
        }
        MessageUtils.sendLocation(this.eimUserId, this.conversationId, result.getFilePath(), result.getLatitude(), result.getLongitude(), result.getLocationName() + "&&" + result.getLocationAddress(), getAllTagMap());
    }

    /**
     * Multi-text goes out with the current tags; no conversationType is passed.
     */
    public void sendMultiText(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1871786149")) {
            ipChange.ipc$dispatch("1871786149", new Object[]{this, msg});
            return;
        }
        MessageUtils.sendMultiText(this.eimUserId, this.conversationId, msg, getAllTagMap());
    }

    /**
     * Tags for the epv metric: opentype 1, plus role set to the first two characters of eimUserId
     * when the id is longer than 3. Example: a 6-character id gives its first two characters; a
     * 3-character id gives no role.
     */
    public HashMap<String, String> getTags() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49630893")) {
            return (HashMap) ipChange.ipc$dispatch("49630893", new Object[]{this});
        }
        HashMap<String, String> tags = new HashMap<>();
        tags.put("opentype", "1");
        if (!TextUtils.isEmpty(this.eimUserId) && this.eimUserId.length() > 3) {
            tags.put("role", this.eimUserId.substring(0, 2));
        }
        return tags;
    }

    /**
     * Hides the up tip, with animation, when the @ message id appears in messageList. No @ info,
     * an empty mid or an empty list do nothing, and exceptions are printed.
     */
    public void checkAtMessage(List<Message> messageList) {
        boolean hasLast = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849670902")) {
            ipChange.ipc$dispatch("849670902", new Object[]{this, messageList});
            return;
        }
        try {
            if (this.mAtMsglocal != null && !TextUtils.isEmpty(this.mAtMsglocal.mid) && !CollectionUtils.isEmpty(messageList)) {
                Iterator<Message> it = messageList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Message message = it.next();
                        if (this.mAtMsglocal.mid.equals(message.getId())) {
                            hasLast = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (hasLast) {
                    hideTipView(this.upTipView.get(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries history ending at last, or the newest page when last is null, with QueryMsgCallback.
     * A synchronous throw stops the spinner, then logs and counts the failure; errors from the
     * query itself arrive in the callback.
     */
    private void fetchMessageList(EIMMessage last, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "843003625")) {
            ipChange.ipc$dispatch("843003625", new Object[]{this, last, Integer.valueOf(count)});
            return;
        }
        // A null anchor loads the newest messages, so nothing newer is left and hasMore becomes
        // false before the query is sent.
        if (last == null) {
            this.hasMore = false;
        }
        try {
            // Stamped on every call, including retries and top-up fetches.
            startTime = System.currentTimeMillis();
            EIMClient.getMessageService().queryMessageHistory(this.eimUserId, this.conversationId, this.conversationType, last, count).setCallback(new QueryMsgCallback(this, last));
        } catch (Exception e) {
            LogMsg.buildMsg(String.format("[updateMessage] fetchMessageList onException, conversationId: %s", this.conversationId), e).tag(TAG).e().submit();
            e.printStackTrace();
            if (this.swipeRefreshLayoutRef != null && this.swipeRefreshLayoutRef.get().isRefreshing()) {
                this.swipeRefreshLayoutRef.get().setRefreshing(false);
            }
            ApfUtils.logCount("UpdateMessageFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[updateMessage] fetchMessageList onException, conversationId: %s", MessageController.this.conversationId));
                    put("exception", e.toString());
                }
            });
        }
    }

    /**
     * Hides only a view that is VISIBLE. With View.GONE the tip no longer takes space. It runs
     * on the UI thread.
     */
    private void hideTipView(final View view, final boolean beanim) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1872925309")) {
            ipChange.ipc$dispatch("1872925309", new Object[]{this, view, Boolean.valueOf(beanim)});
        } else if (view != null) {
            UI.runOnUi(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    Animation anim;
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1788052749")) {
                        ipChange.ipc$dispatch("1788052749", new Object[]{this});
                    } else if (view.getVisibility() == 0) {
                        // With beanim false the view hides without the exit animation;
                        // fetchAtMessageInfo uses this during setup.
                        if (beanim) {
                            anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_right_exit);
                            view.setAnimation(anim);
                        }
                        view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Hides the down tip with the exit animation. QueryNextMsgCallback calls it when a next page
     * reports that no newer messages remain.
     */
    private void hideDownTipView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1200571645")) {
            ipChange.ipc$dispatch("1200571645", new Object[]{this});
        } else {
            hideTipView(this.downTipView.get(), true);
        }
    }

    /**
     * Always plays the enter animation and sets VISIBLE, even when the view is already visible.
     */
    private void showTipView(final View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1786283868")) {
            ipChange.ipc$dispatch("1786283868", new Object[]{this, view});
        } else if (view != null) {
            UI.runOnUi(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-19401714")) {
                        ipChange.ipc$dispatch("-19401714", new Object[]{this});
                        return;
                    }
                    Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_right_enter);
                    view.setAnimation(anim);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hides the up tip without animation, then asks for @ info. The tip comes back, with the
     * at-all or at-you text, only for a positive unread count and a valid result; isUpClick is
     * then reset so the next tap works.
     */
    private void fetchAtMessageInfo(String imId, String conversationId, final int unReadCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1580555290")) {
            ipChange.ipc$dispatch("-1580555290", new Object[]{this, imId, conversationId, Integer.valueOf(unReadCount)});
            return;
        }
        hideTipView(this.upTipView.get(), false);
        try {
            EIMClient.getMessageService().getAtMessage(imId, conversationId, true, new EIMRequestCallback<AtMsgLocal>() {
                private static transient IpChange $ipChange;

                public void onSuccess(AtMsgLocal msgLocal) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1402643818")) {
                        ipChange.ipc$dispatch("1402643818", new Object[]{this, msgLocal});
                    } else if (unReadCount > 0 && msgLocal != null && msgLocal.isValid()) {
                        MessageController.this.mAtMsglocal = msgLocal;
                        if (msgLocal.beAtAll) {
                            ((HandView) MessageController.this.upTipView.get()).setUpHandAtAll();
                        } else {
                            ((HandView) MessageController.this.upTipView.get()).setUpHandAtYou();
                        }
                        MessageController.this.isUpClick.set(false);
                        MessageController.this.showTipView(MessageController.this.upTipView.get());
                    }
                }

                public void onFailed(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1489380136")) {
                        ipChange.ipc$dispatch("1489380136", new Object[]{this, code, reason});
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like notifyMessageUpdate, except that refreshMessages gets next=true and the UI update runs
     * with next and keepBottom both true, so a finished next-page load scrolls on by 80dp.
     */
    private void notifyMessageUpdateNext(List<Message> messageList, boolean auto) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2091249692")) {
            ipChange.ipc$dispatch("-2091249692", new Object[]{this, messageList, Boolean.valueOf(auto)});
            return;
        }
        EIMLogUtil.d(TAG, "notifyMessageUpdate replace ->" + auto);
        MessageChangeState messageChangeState = new MessageChangeState();
        if (messageList != null) {
            if (auto) {
                EIMMessage anchor = this.tmpFirstMessage;
                this.messageHelper.refreshMessages(messageList, messageChangeState, true, this.industryType + "_" + this.chatType);
                if (messageList.size() != 0 && this.messageHelper.getSortedMessages().size() < this.size) {
                    fetchMessageList(anchor, this.currentRefreshCount);
                }
            } else {
                EIMMessage anchor = this.tmpFirstMessage;
                this.messageHelper.append(messageList, messageChangeState, this.industryType + "_" + this.chatType);
                if (messageList.size() != 0 && this.messageHelper.getSortedMessages().size() < this.size) {
                    fetchMessageList(anchor, this.currentRefreshCount);
                }
            }
        }
        notifyUIUpdate(auto, messageChangeState, true, true, false);
    }

    /**
     * Uses the spinner as an in-flight flag: while it is on, no second next-page query starts.
     * notifyUIUpdate or the failure paths turn it off.
     */
    private void scrollLoadMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "138480489")) {
            ipChange.ipc$dispatch("138480489", new Object[]{this});
            return;
        }
        EIMLogUtil.d(TAG, "scrollLoadMore begin  ");
        if (!this.swipeRefreshLayoutRef.get().isRefreshing()) {
            this.swipeRefreshLayoutRef.get().setRefreshing(true);
            fetchNextMessageList(this.tmpLastMessage, this.currentRefreshCount);
        }
    }

    /**
     * Queries newer messages after last with QueryNextMsgCallback. A synchronous throw stops the
     * spinner and is logged and counted.
     */
    private void fetchNextMessageList(EIMMessage last, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "904593468")) {
            ipChange.ipc$dispatch("904593468", new Object[]{this, last, Integer.valueOf(count)});
            return;
        }
        EIMLogUtil.d(TAG, "fetchNextMessageList begin  ");
        try {
            EIMClient.getMessageService().queryMessageNextHistory(this.eimUserId, this.conversationId, this.conversationType, last, count).setCallback(new QueryNextMsgCallback(this));
        } catch (Exception e) {
            EIMLogUtil.e(TAG, String.format("[updateMessage] fetchMessageList onException, conversationId: %s", this.conversationId), e);
            e.printStackTrace();
            if (this.swipeRefreshLayoutRef != null && this.swipeRefreshLayoutRef.get().isRefreshing()) {
                this.swipeRefreshLayoutRef.get().setRefreshing(false);
            }
            ApfUtils.logCount("UpdateMessageFail", null, new HashMap<String, Object>() {
                {
                    put("msg", String.format("[updateMessage] fetchMessageList onException, conversationId: %s", MessageController.this.conversationId));
                    put("exception", e.toString());
                }
            });
        }
    }

    /**
     * Sends the JSON in content as a custom message. data defaults to an empty string, and type is
     * parsed as an int. Empty content does nothing; bad JSON or a missing or non-numeric type
     * throws, is printed, and nothing is sent.
     */
    public void sendSmartReply(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "606700178")) {
            ipChange.ipc$dispatch("606700178", new Object[]{this, content});
            return;
        }
        try {
            if (!TextUtils.isEmpty(content)) {
                org.json.JSONObject object = new org.json.JSONObject(content);
                String data = "";
                if (object.has("data")) {
                    data = object.optString("data");
                }
                String typeStr = "";
                if (object.has("type")) {
                    typeStr = object.optString("type");
                }
                MessageUtils.sendCustomMessage(this.eimUserId, this.conversationId, this.conversationType, Integer.parseInt(typeStr), data, getAllTagMap());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stores new folding rules for this controller's industryType_chatType key and redraws the
     * list when they change. Other keys, a null map and exceptions are ignored.
     */
    public void refreshFoldedMessage(HashMap<String, Object> FoldedMessageContent, Context context, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1532319748")) {
            ipChange.ipc$dispatch("1532319748", new Object[]{this, FoldedMessageContent, context, key});
        } else if ((this.industryType + "_" + this.chatType).equals(key)) {
            try {
                if (FoldedMessageContent != null) {
                    String conditions = JSON.toJSONString(FoldedMessageContent);
                    // apply() writes in the background.
                    SharedPreferences preferences = context.getSharedPreferences("EIM_Preferences", Context.MODE_PRIVATE);
                    // Compares against the JSON stored under FoldedMessage plus key; only a change
                    // is written and triggers refresh. Example: key a_b is stored under
                    // FoldedMessagea_b.
                    if (!conditions.equals(preferences.getString("FoldedMessage" + key, null))) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("FoldedMessage" + key, conditions);
                        editor.apply();
                        refresh();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
