/*
 * Keeps the ordered list of chat rows shown by the conversation screen. It converts SDK EIMMessage
 * objects into typed UI Message models and merges them into a CopyOnWriteArrayList. append and
 * refreshMessages merge incoming batches, record the changed positions in a MessageChangeState,
 * and then pass the whole list to the time, unsend-timeout and unreplied-timeout handlers. Each
 * handler is built with messageHandlerListener, whose callbacks add rows to or remove rows from
 * that list. When a stored per-key template enables it, setFoldedMessages collapses runs of
 * matching text or mist messages into one synthesized mist message. reset seeds the list with an
 * optional adapter notice, and cancel stops the handlers and disposes member-refresh
 * subscriptions.
 */
package me.ele.im.uikit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMMsgContent;
import com.alibaba.dingpaas.aim.AIMMsgContentType;
import com.alibaba.dingpaas.aim.AIMMsgCustomContent;
import com.alibaba.dingpaas.aim.AIMMsgRecallFeature;
import com.alibaba.dingpaas.aim.AIMMsgRecallType;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.mist.MistUtils;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.Utils;
import me.ele.im.uikit.message.MessageChangeState;
import me.ele.im.uikit.message.handler.MessageHandler;
import me.ele.im.uikit.message.handler.TimeMessageHandler;
import me.ele.im.uikit.message.handler.UnrepliedTimeoutMessageHandler;
import me.ele.im.uikit.message.handler.UnsendTimeoutMessageHandler;
import me.ele.im.uikit.message.model.AIMessage;
import me.ele.im.uikit.message.model.AnnouncementMessage;
import me.ele.im.uikit.message.model.AutoConsultMessage;
import me.ele.im.uikit.message.model.AutoReplyMessage;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.LeaveInfoMessage;
import me.ele.im.uikit.message.model.LocationMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;
import me.ele.im.uikit.message.model.MsgTargetUrl;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.message.model.NoticeMessage;
import me.ele.im.uikit.message.model.RedPacketMessage;
import me.ele.im.uikit.message.model.ReminderMessage;
import me.ele.im.uikit.message.model.ShopInfoMessage;
import me.ele.im.uikit.message.model.SortedMessage;
import me.ele.im.uikit.message.model.StructAtMessage;
import me.ele.im.uikit.message.model.SystemMultiTextMessage;
import me.ele.im.uikit.message.model.TemplateMessage;
import me.ele.im.uikit.message.model.TemplateTextMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.message.model.TimeMessage;
import me.ele.im.uikit.message.model.VideoMessage;
import me.ele.im.uikit.message.model.VoiceMessage;

import org.json.JSONArray;

public final class MessageHelper {
    /**
     * Placeholder text used by convert when no branch produces a model or when conversion throws.
     */
    private static final String UNKNOWN_MESSAGE = "[当前消息不支持，请升级版本]";
    public static final String TAG = "MessageHelper";
    private final MemberManager memberManager;
    /**
     * Size of the duplicate-check window in refreshMessages. With 50 stored rows and refreshCount
     * 20, an upward load checks indices 30 to 49 and a downward load checks indices 0 to 19.
     */
    private final int refreshCount;
    private final HashMap<String, Message> idMessageMap;
    /**
     * Display-ordered list that every method here changes. Being copy-on-write, each write
     * replaces the backing array, so an iterator already in progress keeps seeing the snapshot it
     * started with.
     */
    private final CopyOnWriteArrayList<Message> sortedMessages;
    /**
     * Read-only view wrapping the same list, returned by getMessages; it reflects later changes
     * because it wraps rather than copies.
     */
    private final List<Message> unmodifiableMessages;

    /**
     * Returns the live mutable list itself, so a caller that changes it goes around the
     * synchronized methods of this class.
     */
    public CopyOnWriteArrayList<Message> getSortedMessages() {
        return sortedMessages;
    }

    /**
     * Supplies the default notice that reset puts at the head of the list, and is also handed to
     * each handler.
     */
    private final EIMessageAdapter messageAdapter;

    private MessageHandler unrepliedTimeoutMessageHandler;
    private MessageHandler unsendTimeoutMessageHandler;
    /**
     * Declared as the base type but always built as a TimeMessageHandler in the constructor, which
     * is why refreshMessages and createTimeMsg can cast it to get time labels.
     */
    private MessageHandler timeMessageHandler;
    /**
     * Called only from onAddMessages, when a handler reports rows flagged as not sent.
     */
    private final OnMessagesUpdateListener listener;
    /**
     * Used only by getMistTemplate to open the EIM_Preferences shared preferences.
     */
    private Context context;
    /**
     * Read once from the launch Intent and stamped on every model that convert or getSortedMessage
     * returns.
     */
    private String shardingKey;
    /**
     * Subscription from the member refresh started by onUnSendRoleUNKnow, kept so cancel can
     * dispose it.
     */
    private Disposable memberInfosDisposable;
    /**
     * Subscription from the member refresh started by onUnReplyRoleUnKnow, kept so cancel can
     * dispose it.
     */
    private Disposable replyMemberInfoDisposable;

    /**
     * The handlers receive messageHandlerListener, which is non-null here because Java runs
     * instance field initializers before the constructor body.
     */
    MessageHelper(MemberManager memberManager, EIMessageAdapter messageAdapter, int refreshCount,
                  Intent props, OnMessagesUpdateListener listener, Context context) {
        this.memberManager = memberManager;
        this.messageAdapter = messageAdapter;
        this.refreshCount = refreshCount;
        idMessageMap = new HashMap<>();
        sortedMessages = new CopyOnWriteArrayList<>();
        unmodifiableMessages = Collections.unmodifiableList(sortedMessages);
        // Null when the Intent lacks this extra; the value is then copied as null onto converted
        // models.
        shardingKey = props.getStringExtra("me.ele.im.extra.SHARDING_KEY");
        this.listener = listener;

        unsendTimeoutMessageHandler = new UnsendTimeoutMessageHandler(props, memberManager, messageAdapter, messageHandlerListener);
        unrepliedTimeoutMessageHandler = new UnrepliedTimeoutMessageHandler(props, memberManager, messageAdapter, messageHandlerListener);
        timeMessageHandler = new TimeMessageHandler(props, memberManager, messageAdapter, messageHandlerListener);
        this.context = context;
        // Runs last so the list starts with the default notice, if the adapter supplies one.
        reset();
    }

    /**
     * Stops the three handlers, then disposes any member refresh still running. Each disposable is
     * null until its refresh has been subscribed, hence the checks.
     */
    void cancel() {
        unsendTimeoutMessageHandler.cancel();
        unrepliedTimeoutMessageHandler.cancel();
        timeMessageHandler.cancel();

        if (memberInfosDisposable != null && !memberInfosDisposable.isDisposed()) {
            memberInfosDisposable.dispose();
        }

        if (replyMemberInfoDisposable != null && !replyMemberInfoDisposable.isDisposed()) {
            replyMemberInfoDisposable.dispose();
        }
    }

    /**
     * Empties the collections and then calls reset, which re-adds the default notice. A cleared
     * helper therefore still begins with that notice when the adapter provides one.
     */
    synchronized void clear() {
        if (idMessageMap != null) {
            idMessageMap.clear();
        }
        if (sortedMessages != null) {
            sortedMessages.clear();
        }
        reset();
    }

    /**
     * 用于修改并刷新UI
     *
     * @param msg
     */
    public void recallMsg(EIMMessage msg) {
        // Swaps the stored model for msg with a freshly converted one at the same index, so the
        // row keeps its position. For a recalled message convert yields a recall NoticeMessage.
        // Nothing changes when msg is not stored, and any exception is only printed.
        if (sortedMessages != null && sortedMessages.size() > 0) {
            try {
                int index = indexOfSortedMessage(msg);
                if (index >= 0) {
                    // The remove and the add are two separate writes, so another thread could see
                    // the list one row shorter between them.
                    sortedMessages.remove(index);
                    sortedMessages.add(index, convert(msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * indexOf compares each stored element with this wrapper through equals, so whether msg is
     * found depends on the equals defined by the Message classes. Returns -1 when nothing matches.
     */
    int indexOfSortedMessage(EIMMessage msg) {
        if (sortedMessages != null) {
            return sortedMessages.indexOf(new SortedMessage(null, msg));
        }
        return -1;
    }

    /**
     * Merges a page of history. On an empty list it delegates to append. Otherwise only a window
     * of refreshCount rows is searched for duplicates: the tail when up is true and the head when
     * it is false. New rows get a leading TimeMessage built from the first incoming timestamp.
     * They go to the end for up, or to the front for down, behind a leading notice if there is
     * one. Folding is then reapplied.
     */
    synchronized void refreshMessages(List<Message> messages, MessageChangeState state, boolean up, String key) {
        if (sortedMessages.size() > 0) {
            if (messages != null && messages.size() > 0) {
                List<Message> current;
                if (up) {
                    // Window choice: when the list is no longer than refreshCount, the whole list
                    // is searched; otherwise a subList view of the tail is used.
                    if (sortedMessages.size() <= refreshCount) {
                        current = sortedMessages;
                    } else {
                        current = sortedMessages.subList(sortedMessages.size() - refreshCount, sortedMessages.size());
                    }
                } else {
                    if (sortedMessages.size() <= refreshCount) {
                        current = sortedMessages;
                    } else {
                        // Downward load checks only the first refreshCount rows, the side where
                        // older pages are added.
                        current = sortedMessages.subList(0, refreshCount);
                    }
                }

                List<Message> newData = new ArrayList<>();
                for (Message message : messages) {
                    // Every incoming message gets its read indicator refreshed, even one that is
                    // dropped as a duplicate.
                    String readIndicator = MessageUtils.generateReadIndicator(memberManager, message);
                    message.setReadIndicator(readIndicator);
                    if (!current.contains(message)) {
                        newData.add(message);
                    }

                    EIMLogUtil.i(TAG, "append readIndicator: " + readIndicator + " isReadByOthers: " + (message.isReadByOthers() ? "yes" : "no"));
                }

                // When every incoming message is already present, it returns before any time label
                // is added or folding is run.
                if (CollectionUtils.isEmpty(newData)) {
                    return;
                }

                // The label is made only for a positive timestamp. It uses the first message of
                // the batch even when that message was a duplicate and was filtered out.
                if (messages.get(0).getWhen() > 0) {
                    newData.add(0, new TimeMessage(((TimeMessageHandler) timeMessageHandler).getTimeLabel(messages.get(0).getWhen())));
                }
                // Keeps a leading notice, such as the one added by reset, at index 0. A downward
                // load then inserts at 1 instead of 0, while an upward load always appends.
                if (sortedMessages.get(0) instanceof NoticeMessage) {
                    sortedMessages.addAll(up ? sortedMessages.size() : 1, newData);
                } else {
                    sortedMessages.addAll(up ? sortedMessages.size() : 0, newData);
                }

                setFoldedMessages(state, key);
            }

        } else {
            append(messages, state, key);
        }

    }

    /**
     * Returns null for a zero time, so a caller that adds the result must guard against it.
     * processMessageGroup calls it only when the time is greater than 1.
     */
    public TimeMessage createTimeMsg(long time) {
        if(timeMessageHandler == null || time == 0){
            return null;
        }else{
            return new TimeMessage(((TimeMessageHandler) timeMessageHandler).getTimeLabel(time));
        }

    }

    /**
     * Merges a batch by equality. A message already stored is replaced in place and its index
     * recorded. A new message is appended through appendInternal, which also runs the time
     * handler. Afterwards folding may rewrite the list, and the two timeout handlers see the
     * final, folded list.
     */
    synchronized void append(List<Message> messages, MessageChangeState state, String key) {
        if (!messages.isEmpty()) {
            Message lastMessage = messages.get(messages.size() - 1);

            if (lastMessage != null && lastMessage.getRawMessage() != null) {
                lastMessage.getRawMessage().isRead();
            }
        }

        // State 1 is set before any change; setFoldedMessages may lower it to 0 when folding
        // changes the row count.
        state.setState(1);

        for (Message msg : messages) {
            if (msg == null) {
                continue;
            }
            String readIndicator = MessageUtils.generateReadIndicator(memberManager, msg);
            msg.setReadIndicator(readIndicator);
            EIMLogUtil.d(TAG, "append readIndicator: " + readIndicator + " isReadByOthers: " + (msg.isReadByOthers() ? "yes" : "no"));
            // contains and indexOf both use equals, so replacement follows the same matching rule
            // as indexOfSortedMessage.
            if (sortedMessages.contains(msg)) {
                int index = sortedMessages.indexOf(msg);
                try {
                    // Replacing in place keeps the row's position, so the adapter can update that
                    // single index.
                    sortedMessages.set(index, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                state.addIndex(index);
                // For an illegal message, the position just after it is given a warning notice.
                // insertIllegalMessageIfNeed skips the insert when a warning is already there, so
                // appending the same message twice does not add a second one.
                if (msg.isIllegal()) {
                    index++;
                    insertIllegalMessageIfNeed(index);
                    state.addIndex(index);
                }
            } else {
                // Only the batch's first message records the insert start, which is the list size
                // before appending. It is set only when no insert pair exists yet. Example: a
                // 12-row list with an empty state gets the pair (12, -1).
                if (messages.indexOf(msg) == 0) {
                    if (state.getInsertPair() == null) {
                        state.setInsertPair(sortedMessages.size(), -1);
                    }
                }
                appendInternal(msg, state);
            }
        }

        // Folding runs before the timeout handlers, so those handlers evaluate the list as it will
        // be shown.
        setFoldedMessages(state, key);
        unrepliedTimeoutMessageHandler.handleMessages(sortedMessages, state);
        unsendTimeoutMessageHandler.handleMessages(sortedMessages, state);
    }

    /**
     * 设置折叠消息
     */
    void setFoldedMessages(MessageChangeState state, String key) {
        // Folding runs only when the stored template's isSupport is "1" and the global fold switch
        // is on. All work is done on a copy, and sortedMessages is replaced only at the end. Any
        // exception is swallowed, so a failing pass leaves the list unchanged.
        HashMap<String, String> templetMap = getMistTemplate(key);
        String isSupport = templetMap.get("isSupport");
        if (isSupport != null && isSupport.equals("1") && LimooSwitchManager.getOpenFolededMessage()) {
            try {
                List<Message> tempMessages = new ArrayList<>(sortedMessages);

                List<Message> foldedMessages = new ArrayList<>();
                // Length captured before time rows are removed, so the final comparison notices
                // any change: removed time rows, folded groups or added group labels.
                int size = tempMessages.size();
                if (!tempMessages.isEmpty() && tempMessages.size() >= 2) {

                    // 去掉两条相同消息之间的时间消息，删除后仍从当前位置继续比较
                    int i = 0;
                    // Example: [A, T, A, B] with the two A rows matching drops T and gives [A, A,
                    // B]. Because i does not advance after a removal, a chain like A, T, A, T, A
                    // collapses completely.
                    while (i < tempMessages.size() - 2) {

                        Message currentMessage = tempMessages.get(i);
                        Message middleMessage = tempMessages.get(i + 1);
                        if (isSameMessage(currentMessage, tempMessages.get(i + 2))
                                && middleMessage != null && (middleMessage instanceof TimeMessage)) {
                            tempMessages.remove(i + 1);
                        } else {
                            i++;
                        }
                    }


                    // A run grows while each next row matches the run's first row, not the row
                    // just before it.
                    List<Message> currentGroup = new ArrayList<>();
                    // 将第一元素作为初始状态
                    currentGroup.add(tempMessages.get(0));

                    // 按顺序遍历消息列表并进行分组
                    for (int j = 1; j < tempMessages.size(); j++) {
                        Message contact = tempMessages.get(j);

                        // 判断当前消息是否与本组首条消息相同
                        if (isSameMessage(currentGroup.get(0), contact)) {
                            // 若相同，则将contact加入到currentGroup中
                            currentGroup.add(contact);
                        } else {
                            // 若不相同，则将currentGroup中的元素加入到结果集中
                            processMessageGroup(foldedMessages, currentGroup, key);
                            currentGroup.clear();
                            // currentGroup清空并将当前contact元素作为新的初始状态
                            currentGroup.add(contact);
                        }
                    }

                    // 对于最后一组元素，也需要判断并将它们加入到结果集中
                    processMessageGroup(foldedMessages, currentGroup, key);


                    // 去掉相邻的重复时间消息
                    int a = 0;
                    // Folding can put a group's time label right next to an existing one. Example:
                    // [T1, T2, X] becomes [T1, X]; the first label of each adjacent pair is kept.
                    while (a < foldedMessages.size() - 1) {
                        Message legalMessage = foldedMessages.get(a);
                        Message nextMessage = foldedMessages.get(a + 1);
                        if (legalMessage instanceof TimeMessage && nextMessage instanceof TimeMessage) {
                            foldedMessages.remove(a + 1);
                        } else {
                            a++;
                        }
                    }

                    // State 0 is set when the folded list's length differs from the starting
                    // length. An equal length keeps whatever state the caller set.
                    if (size != foldedMessages.size()) {
                        state.setState(0);
                    }
                    // clear followed by addAll is two writes, so a concurrent reader may briefly
                    // see an empty list.
                    sortedMessages.clear();
                    sortedMessages.addAll(foldedMessages);
                }
            } catch (Exception exception) {

            }
        }


    }

    /**
     * Matching rule used for folding. Both rows need raw messages. A TextMessage takes part only
     * when its status is 3. A MistMessage matches a TextMessage when its shortTitle equals the
     * text content, in either order. Two text rows match on equal, non-null content. Every other
     * pairing, including two mist rows, returns false, as does a failed cast.
     */
    private boolean isSameMessage(Message currentMessage, Message contact) {
        if (currentMessage == null || contact == null || currentMessage.getRawMessage() == null || contact.getRawMessage() == null) {
            return false;
        }
        if (!(currentMessage instanceof TextMessage) || currentMessage.getStatus() == 3) {
            if (!(contact instanceof TextMessage) || contact.getStatus() == 3) {
                if ((currentMessage instanceof TextMessage && !(currentMessage.getSelfShowName() != null ||
                        currentMessage.getOtherShowName() != null || !currentMessage.getSelfShowName().equals("") || !currentMessage.getOtherShowName().equals("")))
                        || (contact instanceof TextMessage && !(contact.getSelfShowName() != null ||
                        contact.getOtherShowName() != null || !contact.getSelfShowName().equals("") || !contact.getOtherShowName().equals("")))) {
                    return false;
                }
                try {
                    if ((currentMessage instanceof MistMessage && contact instanceof TextMessage) || (contact instanceof MistMessage && currentMessage instanceof TextMessage)) {
                        if (currentMessage instanceof MistMessage && contact.getRawMessage().getContent() != null) {
                            String title = ((MistMessage) currentMessage).shortTitle;
                            String content = ((EIMMessageContent.EIMTextContent) contact.getRawMessage().getContent()).getContent();
                            if (title.equals(content)) {
                                return true;
                            } else {
                                return false;
                            }
                        } else if (contact instanceof MistMessage && currentMessage.getRawMessage().getContent() != null) {
                            String title = ((MistMessage) contact).shortTitle;
                            String content = ((EIMMessageContent.EIMTextContent) currentMessage.getRawMessage().getContent()).getContent();
                            if (title.equals(content)) {
                                return true;
                            } else {
                                return false;
                            }
                        }

                    }
                } catch (Throwable e) {
                    return false;
                }
                if (currentMessage instanceof TextMessage && contact instanceof TextMessage) {
                    try {
                        String currentTitle = ((EIMMessageContent.EIMTextContent) currentMessage.getRawMessage().getContent()).getContent();
                        String contactTitle = ((EIMMessageContent.EIMTextContent) contact.getRawMessage().getContent()).getContent();
                        if (currentTitle != null && currentTitle.equals(contactTitle)) {
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Throwable e) {
                        return false;
                    }

                }
            }

        }

        return false;
    }

    /**
     * Outcome by group size. Three or more rows are folded, with a time label in front when the
     * folded time is greater than 1. Two text rows stay as they are. Any other pair, such as text
     * plus mist, is folded without a label. A single row is copied unchanged. When
     * createFoldedMessage returns null, the original rows are kept.
     */
    private void processMessageGroup(List<Message> resultMap, List<Message> contacts, String key) {
        if (contacts.size() >= 3) {
            Message foldedMessage = createFoldedMessage(contacts, key);
            if (foldedMessage != null) {
                if (foldedMessage.getWhen() > 1) {
                    resultMap.add(createTimeMsg(foldedMessage.getWhen()));
                }
                resultMap.add(foldedMessage);
            } else {
                resultMap.addAll(contacts);
            }

        } else if (contacts.size() == 2) {
            if (contacts.get(0) instanceof TextMessage && contacts.get(1) instanceof TextMessage) {
                resultMap.addAll(contacts);
            } else {
                Message foldedMessage = createFoldedMessage(contacts, key);
                if (foldedMessage != null) {
                    resultMap.add(foldedMessage);
                } else {
                    resultMap.addAll(contacts);
                }
            }

        } else {
            // 只有一条消息时直接加入到结果集中
            resultMap.addAll(contacts);
        }
    }

    /**
     * Builds one mist row standing for a group. The title comes from the first row. Each text row
     * with member info and a show name adds an entry, preferring the other-side name over the self
     * name. Each mist row that carries mistData adds all entries of its messageList, so folding an
     * already folded row flattens it. Entries are de-duplicated by id, and fewer than two returns
     * null. The JSON is placed both in the extension and in the custom content bytes.
     */
    private Message createFoldedMessage(List<Message> contacts, String key) {

        String title = "";
        if (contacts.get(0) instanceof TextMessage) {
            title = ((EIMMessageContent.EIMTextContent) contacts.get(0).getRawMessage().getContent()).getContent();
        } else {
            // A group's first row is either a TextMessage or a MistMessage, because isSameMessage
            // matches only those two types; a single row of another type never reaches this
            // method.
            title = ((MistMessage) contacts.get(0)).shortTitle;
        }


        List<FoldedMessage> foldedMessages = new ArrayList<>();
        // The folded row takes the first grouped row's time, so it sorts where the group started.
        long when = contacts.get(0).getWhen();
        for (Message message : contacts) {
            String showName = "";
            if (message.getOtherShowName() != null && !message.getOtherShowName().equals("")) {
                showName = message.getOtherShowName();
            } else if (message.getSelfShowName() != null && !message.getSelfShowName().equals("")) {
                showName = message.getSelfShowName();
            } else {
                showName = "";
            }

            if (message instanceof TextMessage && message.getMemberInfo() != null && !showName.equals("")) {
                // The avatar comes from the member's stored hash, converted to a URL; the id is
                // the raw message id, which drives de-duplication later.
                String avatar = Utils.getUrlFromHash(message.getMemberInfo().avatar);
                FoldedMessage foldedMessageItem = new FoldedMessage(avatar, showName, message.getRawMessage().getId());

                foldedMessages.add(foldedMessageItem);
            }

            if (message instanceof MistMessage && message.getRawMessage() != null && message.getRawMessage().getRemoteExtension() != null && message.getRawMessage().getRemoteExtension().get("mistData") != null) {
                String jsonObjectString = (String) message.getRawMessage().getRemoteExtension().get("mistData");

                // When mistData has no messageList, the loop over null throws, and the catch in
                // setFoldedMessages abandons the whole folding pass.
                JSONObject jsonObject = JSONObject.parseObject(jsonObjectString);
                com.alibaba.fastjson.JSONArray itemJSONArray = jsonObject.getJSONArray("messageList");
                // 遍历每一组JSONObject
                for (Object item : itemJSONArray) {
                    JSONObject itemJSONObject = (JSONObject) item;
                    // 将每个JSONObject转换为FoldedMessage对象，并添加到foldedMessages列表中
                    String urlString = itemJSONObject.getString("avatarUrl");
                    String displayName = itemJSONObject.getString("displayName");
                    String messageId = itemJSONObject.getString("messageId");
                    FoldedMessage foldedMessage = new FoldedMessage(urlString, displayName, messageId);
                    foldedMessages.add(foldedMessage);
                }
            }

        }

        // 去重：创建一个新的列表来存储去重后的项，请注意进行空值检查
        Set<String> seenIds = new HashSet<>(); // 用于跟踪已经看到的ID
        List<FoldedMessage> newFoldedMessages = new ArrayList<>();

        for (FoldedMessage foldedMessage : foldedMessages) {
            // 额外的空值检查
            if (foldedMessage != null && foldedMessage.getMessageId() != null) {
                // 如果Set中尚未包含这个ID，则将其添加到新列表和Set中
                if (!seenIds.contains(foldedMessage.getMessageId())) {
                    seenIds.add(foldedMessage.getMessageId());
                    newFoldedMessages.add(foldedMessage);
                }
            }
        }

        // 用新列表替换原始的foldedMessages
        foldedMessages.clear();
        foldedMessages.addAll(newFoldedMessages);

        // Fewer than two distinct entries means there is nothing worth folding. Returning null
        // tells processMessageGroup to keep the original rows.
        if (foldedMessages.size() < 2) {
            return null;
        }

        Gson gson = new Gson();
        // Gson names the JSON keys after ResponseData's fields, title and messageList. These are
        // the same keys this method reads back from mistData, so renaming those fields breaks
        // re-folding.
        String jsonString = gson.toJson(new ResponseData(title, foldedMessages));

        String cid = contacts.get(0).getConvId();


        // create ext
        HashMap<String, String> ext = new HashMap<>();
        ext.put("mistData", jsonString);

        // create content
        AIMMsgCustomContent customContent = new AIMMsgCustomContent();
        customContent.type = EIMMessage.CustomType.ELE_MIST_MESSAGE.getValue();
        if (jsonString != null) {
            // getBytes with no argument uses the platform default charset.
            customContent.binaryData = jsonString.getBytes();
        }

        AIMMsgContent aimMsgContent = new AIMMsgContent();
        aimMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM;
        aimMsgContent.customContent = customContent;

        // create aim msg
        AIMMessage aimMessage = new AIMMessage();
        aimMessage.cid = cid;
        aimMessage.extension = ext;
        aimMessage.content = aimMsgContent;
        aimMessage.createdAt = when;
        // Receivers are a new list copied from the group user ids that MemberManager holds at this
        // moment.
        aimMessage.receivers = new ArrayList<>(MemberManager.INT().getGroupAIMUserIds());

        EIMMessage eimMessage = new EIMMessageImpl(aimMessage);

        MemberInfo member = MemberManager.INT().getMember(eimMessage.getSenderId());
        HashMap<String, String> templetMap = getMistTemplate(key);
        // Layout id and version come from the same per-key template that enabled folding; either
        // may be an empty string or null.
        MistMessage mistMessage = new MistMessage(member, eimMessage, MistUtils.MIDDLE_TYPE, title, true, templetMap.get("layoutId"), templetMap.get("layoutVersion"));
        return mistMessage;
    }

    /**
     * Reads the JSON stored under "FoldedMessage" plus key and follows the path
     * updateUI.mergedMessage to layoutId, layoutVersion and isSupport. The defaults are "", "" and
     * "-1". A missing isSupport gives "-1", and a missing layout field gives null. A parse or cast
     * failure is logged, and any field read before the failure keeps its value. Example:
     * {"updateUI":{"mergedMessage":{"layoutId":"x","isSupport":1}}} yields isSupport "1".
     */
    public HashMap<String, String> getMistTemplate(String key) {
        String layoutId = "";
        String layoutVersion = "";
        Integer isSupport = -1;
        try {
            if (context.getSharedPreferences("EIM_Preferences", Context.MODE_PRIVATE) != null) {
                String sharedPreferences = context.getSharedPreferences("EIM_Preferences", Context.MODE_PRIVATE).getString("FoldedMessage" + key, null); //获取数据存储
                if (sharedPreferences != null) {
                    Map<String, Object> jsonObject = (Map<String, Object>) JSONObject.parse(sharedPreferences);
                    JSONObject updateUI = (JSONObject) jsonObject.get("updateUI");
                    if (updateUI != null) {
                        JSONObject mergedMessage = (JSONObject) updateUI.get("mergedMessage");
                        if (mergedMessage != null) {
                            layoutId = (String) mergedMessage.get("layoutId");
                            layoutVersion = (String) mergedMessage.get("layoutVersion");
                            // The cast expects a JSON number; a quoted value throws
                            // ClassCastException, and isSupport then stays -1.
                            isSupport = (Integer) mergedMessage.get("isSupport");
                        }
                    }
                }
            }
        } catch (Exception exception) {
            EIMLogUtil.d(TAG, "getMistTemplate: " + exception.toString());
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("layoutId", layoutId);
        result.put("layoutVersion", layoutVersion);
        result.put("isSupport", isSupport != null ? isSupport.toString() : "-1");


        return result;
    }

    /**
     * Finds the stored model for msg and refreshes it in place: raw message, read indicator,
     * status, sharding key, show names and role name. It returns that same object, or null when
     * msg is not stored.
     */
    public Message getSortedMessage(EIMMessage msg) {
        int index = sortedMessages.indexOf(new SortedMessage(null, msg));
        if (index > -1) {
            EIMLogUtil.d(TAG, "msg:" + msg.getId() + " has exits");
            // The list can shrink between indexOf and get; in that case a freshly converted model
            // is returned and the list is left as it is.
            if (index < sortedMessages.size()) {
                Message foreMessage = sortedMessages.get(index);
                foreMessage.updateRawMessage(msg);
                foreMessage.setReadIndicator(MessageUtils.generateReadIndicator(memberManager, foreMessage));
                foreMessage.setStatus(msg.getStatus().getValue());
                foreMessage.setShardingKey(shardingKey);
                foreMessage.setSelfShowName(msg.getRemoteExt("imsdk_self_show_name", ""));
                foreMessage.setOtherShowName(msg.getRemoteExt("imsdk_other_show_name", ""));
                foreMessage.setShowRoleName(msg.getRemoteExt("imsdk_role_name", ""));
                return foreMessage;
            }
            return convert(msg);
        }
        return null;
    }

    /**
     * Order matters: the row is added, then the time handler scans the whole list, and only then
     * is the illegal warning appended at the current end of the list.
     */
    private void appendInternal(Message msg, MessageChangeState state) {
        if (msg != null) {
            sortedMessages.add(msg);
        }
        timeMessageHandler.handleMessages(sortedMessages, state);
        if (msg != null && msg.isIllegal()) {
            try {
                sortedMessages.add(MessageUtils.createIllegalMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * index is the position just after the illegal message. Inserting is skipped only when an
     * illegal notice already sits there. An index equal to the size appends at the end.
     */
    private void insertIllegalMessageIfNeed(int index) {
        Message current = null;
        if (index < sortedMessages.size()) {
            current = sortedMessages.get(index);
        }
        if (current != null && current instanceof NoticeMessage && ((NoticeMessage) current).isIllegalNotice()) {
            return;
        }
        try {
            sortedMessages.add(index, MessageUtils.createIllegalMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<Message> getMessages() {
        return unmodifiableMessages;
    }

    /**
     * Scans from newest to oldest for the latest row from someone other than selfId and returns a
     * JSON array of app names as text. No source plus system-sent gives both names. A source that
     * is neither CROWD nor TEAM, on a row that is not a time or notice row, gives both names when
     * system-sent, or a one-element array with the source as stored when it matches an app name.
     * Other rows are skipped. Returns null when nothing qualifies or on error.
     */
    String getLastMessageTag(String selfId) {
        if (TextUtils.isEmpty(selfId)) {
            return null;
        }
        if (unmodifiableMessages == null || unmodifiableMessages.size() == 0) {
            return null;
        }
        try {
            for (int i = unmodifiableMessages.size() - 1; i >= 0; i--) {
                Message message = unmodifiableMessages.get(i);
                if (message == null || message.getRawMessage() == null) {
                    continue;
                }
                String senderId = message.getRawMessage().getSenderId();
                if (TextUtils.isEmpty(senderId) || senderId.equals(selfId)) {
                    continue;
                }
                String msgSource = message.getRawMessage().getRemoteExt("current_msg_source", "");

                // Time rows are skipped here even when they are system-sent; rows with an empty
                // source fall through unless they are system-sent.
                if (TextUtils.isEmpty(msgSource)) {
                    if (message.isSystemSend() && !(message instanceof TimeMessage)) {
                        return getAllCTag();
                    }
                } else if (!isQiShou(msgSource) && !(message instanceof TimeMessage) && !(message instanceof NoticeMessage)) {
                    if (message.isSystemSend()) {
                        return getAllCTag();
                    } else if (isCduan(msgSource)) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(msgSource);
                        return jsonArray.toString();
                    }
                }
            }

        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * JSON array text holding the name fields of AppNameType.ELEME and AppNameType.ALIPAY, in that
     * order.
     */
    private String getAllCTag() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(AppNameType.ELEME.name);
        jsonArray.put(AppNameType.ALIPAY.name);
        return jsonArray.toString();
    }


    /**
     * Upper-cases the tag before comparing, so a lower-case source matches only when the
     * AppNameType name fields are themselves upper case.
     */
    private boolean isCduan(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        tag = tag.toUpperCase();
        return AppNameType.ELEME.name.equals(tag)
                || AppNameType.ALIPAY.name.equals(tag);
    }

    /**
     * Same case handling as isCduan, but compared against the CROWD and TEAM names.
     */
    private boolean isQiShou(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        tag = tag.toUpperCase();
        return AppNameType.CROWD.name.equals(tag)
                || AppNameType.TEAM.name.equals(tag);
    }

    /**
     * Clears the list and adds the adapter's default notice when it is non-empty. The constructor
     * and clear both rely on this to keep the notice at index 0.
     */
    private void reset() {
        sortedMessages.clear();
        CharSequence notice = messageAdapter.defaultNotice(null);
        if (!TextUtils.isEmpty(notice)) {
            sortedMessages.add(new NoticeMessage(notice, NoticeMessage.NoticeType.TIP));
        }
    }

    /**
     * Converts in order and drops null results, so the output can be shorter than the input, for
     * example when convert hides a type for the current role.
     */
    List<Message> convert(List<EIMMessage> messages) {
        List<Message> outList = new ArrayList<>();
        for (EIMMessage m : messages) {
            EIMLogUtil.d(TAG, "convert message id : " + m.getId());
            Message msg = convert(m);
            if (msg != null) {
                outList.add(msg);
            }
        }
        EIMLogUtil.d(TAG, "convert size :" + outList.size());
        return outList;
    }

    /**
     * 获取撤回消息的提示文案
     *
     * @param msg
     * @return
     */
    private String getReCallContent(EIMMessage msg) {
        // Picks the recall text in a fixed order. A security recall comes first. Then an owner
        // recall, or operatorRole "1" in the recall extension, gives the admin text. A message
        // that is not an EIMMessageImpl, or a sender missing from MemberManager, gets the generic
        // text. A message sent by this user gets the self text. Otherwise the text uses the
        // sender's role label. Any exception falls back to the generic text.
        if (msg == null) {
            return "消息已被撤回";
        }

        try {
            // 首先检查图片消息是否不能查看密文(图片中有敏感信息不能被查看到)
            EIMMessage.RECALL_TYPE type = msg.recallType();
            if (type == EIMMessage.RECALL_TYPE.SECURITY) {
                return "图片消息涉及敏感信息，已屏蔽";
            }

            if (msg instanceof EIMMessageImpl) {
                AIMMessage aimMessage = ((EIMMessageImpl) msg).getAimMessage();
                AIMMsgRecallFeature recallFeature = aimMessage.getRecallFeature();
                // 如果存在被撤回扩展即判断是否是管理员撤回
                if (recallFeature != null) {
                    if (recallFeature.operatorType == AIMMsgRecallType.RECALL_TYPE_GROUP_OWNER) {
                        return "群主/管理员撤回了一条消息";
                    }

                    if (recallFeature.getExtension() != null) {
                        HashMap<String, String> ext = recallFeature.getExtension();
                        boolean isObjectRecall = ext.containsKey("operatorRole") && "1".equals(ext.get("operatorRole"));
                        if (isObjectRecall) {
                            return "群主/管理员撤回了一条消息";
                        }
                    }
                }
            } else {
                return "消息已被撤回";
            }


            MemberInfo member = MemberManager.INT().getMember(msg.getSenderId());
            if (member == null) {
                // 成员没有拉取成功时展示无任何意义 避免错误展示 直接返回 统一回复撤回
                return "消息已被撤回";
            }

            //当前用户撤回的消息 则直接显示全部的信息
            if (msg.isDirectionSend()) {
                return "你撤回了一条消息";
            }

            return String.format("%s撤回一条消息", getReCallSenderRole(msg));
        } catch (Exception exception) {
            return "消息已被撤回";
        }
    }

    /**
     * Chooses a label from the first character of the sender id: "1" to "4" each select a fixed
     * role label, and any other start, or an empty id, keeps the generic label. Example: "2123"
     * selects the second label.
     */
    public String getReCallSenderRole(EIMMessage msg) {
        String role = "有人";
        if (msg != null && !TextUtils.isEmpty(msg.getSenderId())) {
            if (msg.getSenderId().startsWith("1")) {
                role = "用户";
            } else if (msg.getSenderId().startsWith("2")) {
                role = "骑手";
            } else if (msg.getSenderId().startsWith("3")) {
                role = "商家";
            } else if (msg.getSenderId().startsWith("4")) {
                role = "小二";
            }
        }

        return role;
    }

    /**
     * Dispatches on create type, then on content type, then on custom type for custom content.
     * Whenever no model is made, a TextMessage with the placeholder text is used and counted in
     * the metrics. Null comes back only for null input or for the two types hidden from the knight
     * role, which return early and skip the fallback and the field stamping.
     */
    Message convert(final EIMMessage msg) {
        Message result = null;
        if (msg == null) {
            return result;
        }
        try {
            EIMLogUtil.d(TAG, " start get member info");
            // member may be null when the sender has not been loaded yet; every model below
            // receives it as it is.
            MemberInfo member = MemberManager.INT().getMember(msg.getSenderId());
            EIMLogUtil.d(TAG, "member info :" + (member != null ? member.id : null));
            switch (msg.getCreateType()) {
                case USER: {//用户发的消息
                    if (msg.isRecall()) {//撤回的消息
                        //判断消息撤回的元素信息
                        String reCallContent = getReCallContent(msg);
                        result = new NoticeMessage(reCallContent, NoticeMessage.NoticeType.RECALL, msg);
                        ((NoticeMessage) result).setTag(System.currentTimeMillis() + "");
                    } else {//not recall
                        switch (msg.getContentType()) {
                            case TEXT: {
                                //这是 根据需求将文本地址转化为链接
                                List<String> urls = getUrls(msg);
                                if (urls != null && !urls.isEmpty()) {
                                    List<MultiTextMessage.TextClickItem> items = getClickItem(urls);
                                    if (items != null && !items.isEmpty()) {
                                        String content = ((EIMMessageContent.EIMTextContent) msg.getContent()).getContent();
                                        result = new MultiTextMessage(member, content, items, msg);
                                    } else {
                                        result = new TextMessage(member, msg);
                                    }

                                } else {
                                    result = new TextMessage(member, msg);
                                }


                            }
                            break;
                            case IMAGE:
                                result = ImageMessage.create(member, msg);
                                break;
                            case VIDEO:
                                // When the ban switch is on, result stays null and the video is
                                // shown as the placeholder text.
                                if (!LimooSwitchManager.getInstance().getSwitchValue("Ban_video_switch")) {
                                    result = VideoMessage.create(member, msg);
                                } else {
                                    EIMLogUtil.w(TAG, "Video banned! ");
                                    break;
                                }
                                break;
                            case AUDIO:
                                result = VoiceMessage.create(member, msg);
                                break;
                            case AT:
                                // Messages from the old SDK version are shown as plain text; newer
                                // ones become structured mentions, or multi-text when they contain
                                // links.
                                if (msg.getMsgVersion() == EIMSdkVer.SDK_1_0) {
                                    result = new TextMessage(member, msg);
                                } else {
                                    List<String> urls = getUrls(msg);
                                    if (urls != null && !urls.isEmpty()) {
                                        List<MultiTextMessage.TextClickItem> items = getClickItem(urls);
                                        if (items != null && !items.isEmpty()) {
                                            String content = ((EIMMessageContent.EIMTextContent) msg.getContent()).getContent();
                                            result = new MultiTextMessage(member, content, items, msg);
                                        } else {
                                            result = new StructAtMessage(member, msg);
                                        }

                                    } else {
                                        result = new StructAtMessage(member, msg);
                                    }

                                }
                                break;
                            case GEO:
                                result = new LocationMessage(member, msg);
                                break;
                            case ELE_CARD:
                            case ELE_CUSTOM:
                                EIMMessageContent.EIMCustomContent customContent = (EIMMessageContent.EIMCustomContent) msg.getContent();
                                switch (EIMMessage.CustomType.forNumber(customContent.customType())) {
                                    case ELE_REMINDER:
                                        result = new ReminderMessage(member, msg);
                                        break;
                                    case ELE_TEMPLATE:
                                        //客户端角色为骑手时 不展示“消息模板”
                                        if (EIMUserManager.INT().getCurrentRoleType() == EIMRoleModel.EIMRoleType.KNIGHT) {
                                            return null;
                                        }
                                        result = new TemplateMessage(member, msg);
                                        break;
                                    case ELE_RED_PACKET:
                                        //客户端角色为骑手时 不展示“标准红包”
                                        if (EIMUserManager.INT().getCurrentRoleType() == EIMRoleModel.EIMRoleType.KNIGHT) {
                                            return null;
                                        }
                                        result = new RedPacketMessage(member, msg);
                                        break;
                                    case ELE_SYSTEM:
                                        // The title is taken from the JSON data parsed as a
                                        // NoticeMessage. Empty data, invalid JSON or an empty
                                        // title leaves result null, so the placeholder text is
                                        // shown instead.
                                        String data = ((EIMCustomContentImpl) msg.getContent()).getData();
                                        String text = "";
                                        if (!TextUtils.isEmpty(data)) {
                                            NoticeMessage notice = null;
                                            try {
                                                notice = GsonUtils.singleton().fromJson(data, NoticeMessage.class);
                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();
                                            }
                                            if (notice != null) {
                                                text = notice.getTitle();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(text)) {
                                            result = new NoticeMessage(text, NoticeMessage.NoticeType.BACKEND_SIMPLE, msg);
                                        }
                                        break;
                                    case ELE_AUTO_REPLY:
                                        result = new AutoReplyMessage(member, msg);
                                        break;
                                    case ELE_ACTION_SYSTEM:
                                        result = new NoticeMessage("", NoticeMessage.NoticeType.REMINDER, msg);
                                        break;
                                    case ELE_SHOP_INFO:
                                        result = new ShopInfoMessage(member, msg);
                                        break;
                                    case ELE_TEMPLATE_TEXT:
                                        result = new TemplateTextMessage(member, msg);
                                        break;
                                    case ELE_MULTI_TEXT:
                                        result = new MultiTextMessage(member, msg);
                                        break;
                                    case ELE_SYSTEM_MULTI_TEXT:
                                        result = new SystemMultiTextMessage(msg);
                                        break;
                                    case ELE_AUTO_CONSULT:
                                        result = new AutoConsultMessage(member, msg);
                                        break;
                                    case ELE_ANNOUNCEMENT:
                                        result = new AnnouncementMessage(member, msg);
                                        break;
                                    case ELE_LEAVE_INFO:
                                        result = new LeaveInfoMessage(member, msg);
                                        break;
                                    case ELE_AI:
                                        result = new AIMessage(member, msg);
                                        break;
                                    case ELE_MIST_MESSAGE:
                                        // The custom type number is passed along so the
                                        // MistMessage can pick its layout.
                                        result = new MistMessage(member, msg, customContent.customType());
                                        break;
                                }
                                break;
                        }
                    }
                }
                break;
                case SYSTEM:
                    switch (msg.getContentType()) {
                        case TEXT: {
                            String content = ((EIMMessageContent.EIMTextContent) msg.getContent()).getContent();
                            if (!TextUtils.isEmpty(content)) {
                                result = new NoticeMessage(content, NoticeMessage.NoticeType.TIP, msg);
                            }
                        }
                        break;
                    }
                    break;
            }
            if (result == null) {
                // Reached by any unmatched combination, such as a SYSTEM message that is not text
                // or a custom type with no case here.
                result = new TextMessage(member, msg, UNKNOWN_MESSAGE);
                ApfUtils.logCount("MessageUnknow",
                        new HashMap<String, String>() {{
                            put("createType", msg != null ? msg.getCreateType().getValue() + "" : EIMMessage.CreateType.UNDEF.getValue() + "");
                            put("messageType", msg != null ? msg.getContentType().getValue() + "" : EIMMessage.ContentType.UNDEF.getValue() + "");
                        }}, new HashMap<String, Object>() {{
                            put("error", "message is null");
                            put("message", String.valueOf(msg));
                        }});
                LogMsg.buildMsg("convert message is null")
                        .tag(TAG)
                        .addDetail(6, msg)
                        .submit();

            }
            if (result != null) {
                // Stamped on every returned model, including the placeholder, copying status and
                // the three show-name fields from the message's remote extension.
                result.setStatus(msg.getStatus().getValue());
                result.setShardingKey(shardingKey);
                result.setSelfShowName(msg.getRemoteExt("imsdk_self_show_name", ""));
                result.setOtherShowName(msg.getRemoteExt("imsdk_other_show_name", ""));
                result.setShowRoleName(msg.getRemoteExt("imsdk_role_name", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // In the catch, msg is known to be non-null, because null input returned earlier. The
            // placeholder here is not given status or sharding key.
            result = new TextMessage(MemberManager.INT().getMember(msg.getSenderId()), msg, UNKNOWN_MESSAGE);
            ApfUtils.logCount("MessageUnknowError",
                    new HashMap<String, String>() {{
                        put("createType", msg != null ? msg.getCreateType().getValue() + "" : EIMMessage.CreateType.UNDEF.getValue() + "");
                        put("messageType", msg != null ? msg.getContentType().getValue() + "" : EIMMessage.ContentType.UNDEF.getValue() + "");
                    }}, new HashMap<String, Object>() {{
                        put("error", e.getMessage());
                        put("message", String.valueOf(msg));
                    }});
            LogMsg.buildMsg("convert message exception" + e.getMessage())
                    .e()
                    .addDetail(6, e.getMessage(), msg)
                    .tag(TAG)
                    .submit();
        }
        return result;
    }

    /**
     * Builds one clickable item per URL. Each item gets six MsgTargetUrl entries that all point to
     * the same URL, with the codes in a fixed order. Returns null for null or empty input.
     */
    private List<MultiTextMessage.TextClickItem> getClickItem(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        List<MultiTextMessage.TextClickItem> items = new ArrayList<>();
        for (String url : urls) {
            MultiTextMessage.TextClickItem item = new MultiTextMessage.TextClickItem();
            item.content = url;
            item.targetUrlList = new ArrayList<>();
            item.targetUrlList.add(new MsgTargetUrl(10, url));
            item.targetUrlList.add(new MsgTargetUrl(30, url));
            item.targetUrlList.add(new MsgTargetUrl(31, url));
            item.targetUrlList.add(new MsgTargetUrl(40, url));
            item.targetUrlList.add(new MsgTargetUrl(20, url));
            item.targetUrlList.add(new MsgTargetUrl(21, url));
            items.add(item);
        }

        return items;
    }

    /**
     * 获取文本消息中的链接
     *
     * @param message
     * @return
     */
    private List<String> getUrls(EIMMessage message) {
        // Returns extracted URLs only for text content that contains "http" or "www". Any other
        // content, or empty text, gives null.
        if (message == null) {
            return null;
        }
        EIMMessageContent content = message.getContent();
        if (content == null) {
            return null;
        }
        if (content instanceof EIMMessageContent.EIMTextContent) {
            String text = ((EIMMessageContent.EIMTextContent) content).getContent();

            if (!(TextUtils.isEmpty(text) || !(text.contains("http") || text.contains("www")))) {
                return Utils.extractUrls(text);
            }

        }
        return null;
    }

    /**
     * Appends at the end with no time label, folding or lock, so the caller decides where a sent
     * row first shows.
     */
    public void sendMessage(Message message) {
        sortedMessages.add(message);
    }

    /**
     * Removes the first element that equals msg; nothing happens when none does.
     */
    public void removeMessage(Message msg) {
        sortedMessages.remove(msg);
    }

    /**
     * Removes the row matching msg through the same lookup as indexOfSortedMessage; a missing row
     * is ignored.
     */
    public void deleteMessage(EIMMessage msg) {
        if (sortedMessages != null && sortedMessages.size() > 0) {
            try {
                int index = indexOfSortedMessage(msg);
                if (index >= 0) {
                    sortedMessages.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback bridge through which the handlers change the list and ask for member data.
     */
    private MessageHandler.IMessageHandlerListener messageHandlerListener = new MessageHandler.IMessageHandlerListener() {
        @Override
        public void onAddMessages(List<Message> messages, boolean isNoSend, MessageChangeState state) {
            EIMLogUtil.d(TAG, "onAddMessages: " + messages);
            if (messages == null) {
                return;
            }

            // Records the insert start only when none exists yet, so the first change in a pass
            // sets the range the adapter will see.
            if (state.getInsertPair() == null) {
                state.setInsertPair(sortedMessages.size(), -1);
            }

            // Handler rows are always added at the end of the list.
            sortedMessages.addAll(messages);

            if (isNoSend && listener != null) {
                listener.onAddNoSendNotice();
            }
        }

        @Override
        public void onRemoveMessages(List<Message> messages, MessageChangeState state) {
            EIMLogUtil.d(TAG, "onRemoveMessages: " + messages);
            if (messages == null) {
                return;
            }

            if (state.getDeletePair() == null) {
                // Records a delete range that starts at the size minus the count and spans the
                // count. Example: 10 rows and 2 removals give (8, 2). It is set only when no
                // delete pair exists yet.
                state.setDeletePair(sortedMessages.size() - messages.size(), messages.size());
            }

            sortedMessages.removeAll(messages);
        }

        @Override
        public void onUnSendRoleUNKnow() {
            // Refreshes member infos on the io scheduler. Both the result and any error are
            // ignored; only the disposable is kept for cancel.
            memberManager.refreshMemberInfos()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            memberInfosDisposable = disposable;
                        }
                    })
                    .subscribe(new Consumer<ArrayList<MemberInfo>>() {
                        @Override
                        public void accept(ArrayList<MemberInfo> members) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        @Override
        public void onUnReplyRoleUnKnow() {
            // Same refresh as onUnSendRoleUNKnow, but its disposable goes into a separate field,
            // so both refreshes can run and be cancelled independently.
            memberManager.refreshMemberInfos()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            replyMemberInfoDisposable = disposable;
                        }
                    })
                    .subscribe(new Consumer<ArrayList<MemberInfo>>() {
                        @Override
                        public void accept(ArrayList<MemberInfo> members) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    };

    /**
     * Implemented by the owner to show a notice when a handler adds rows flagged as not sent.
     */
    interface OnMessagesUpdateListener {
        void onAddNoSendNotice();
    }

    /**
     * 折叠消息序列化用的数据
     */
    class ResponseData {
        /**
         * Gson writes this field as the "title" key of the folded JSON.
         */
        private String title;
        /**
         * Gson writes this field as the "messageList" key, which createFoldedMessage reads back
         * when it flattens an existing mist row.
         */
        private List<FoldedMessage> messageList;

        public ResponseData(String title, List<FoldedMessage> foldedMessages) {
            this.title = title;
            this.messageList = foldedMessages;
        }
    }

    /**
     * One participant entry of a folded row. Its field names are the JSON keys avatarUrl,
     * displayName and messageId that createFoldedMessage both writes and reads.
     */
    public class FoldedMessage {
        public String avatarUrl;
        public String displayName;
        public String messageId;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        /**
         * No-argument constructor, leaving all three fields null.
         */
        public FoldedMessage() {
        }

        public FoldedMessage(String avatarUrl, String displayName, String messageId) {
            this.avatarUrl = avatarUrl;
            this.displayName = displayName;
            this.messageId = messageId;
        }
    }
}
