/*
 * Static helpers for the chat message list. They fill in the read label and send-status icons of a
 * message row, turn multi-text and system messages into tappable spans, and pick the link or
 * object that matches the current role and app. They also build a "group activity" shortcut entry
 * after checking on a background thread whether any linked message is unread. The row calls run in
 * a fixed order: setupIndicators first resets the read label and wires its tap handler through
 * setupIndicatorsNoStatus, then refreshSendStatus fills the label for the message status. The
 * one-time read hint state is shared through UIConstants.SHOULD_READ_STAUS_HINT, the message's own
 * first-hint flag and UISP.
 */
package me.ele.im.uikit.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMMsgGetMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.entity.MultiTerminalProtocol;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.EIMMsgService;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.chain.ChainReadStatusDialog;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.MessageUtils;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.model.AIItem;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MsgTargetUrl;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.message.model.SystemMultiTextMessage;

public class Utils {
    public static String Limoo_ext = "";

    /**
     * Hides and clears the read label, then, in conversations that support it, attaches a tap
     * handler that opens the read-status screen and decides whether this row shows the one-time
     * read hint. Text for the label is only set later, by refreshSendStatus.
     */
    static void setupIndicatorsNoStatus(final BaseMessageViewHolder holder, final Message message, final TextView tvSend) {
        // The label is suppressed when the conversation is both extra-large and a fans group, or
        // is an AI chat. An extra-large group that is not a fans group still passes this check.
        if ((!EIMConvManager.getInstance().getConversation().isExtraLargeGroup() || !EIMConvManager.getInstance().getConversation().isFansGroup()) && !EIMConvManager.getInstance().getConversation().isAiChat()) {
            tvSend.setVisibility(View.GONE);
            tvSend.setText("");
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the label counts as dismissing the first-read hint. The flag is
                    // cleared before showReadStatusHintWindow runs, so that call hides the hint
                    // instead of showing it.
                    UISP.updateFirstReadStatus();
                    message.setFirstHintMessage(false);
                    if (!EIMConvManager.getInstance().getConversation().isExtraLargeGroup()) {
                        showReadStatusHintWindow(message, holder, tvSend);
                    }

                    // This runs after the hint is dismissed, so the hint goes away even when the
                    // client cannot show read status and only gets the toast.
                    if (!EIMClient.useIm2()) {
                        UI.showToast(AppContext.singleton().getContext(), AppUtils.getContext().getString(R.string.im_version_unsupport));
                        return;
                    }
                    // Extra-large groups reach this handler through the outer check but never
                    // query read status.
                    if (EIMConvManager.getInstance().getConversation().isExtraLargeGroup()) {
                        return;
                    }
                    try {
                        // Read status is queried for the current user. On success a dialog
                        // activity is started, and on failure the server message is shown as a
                        // toast.
                        String myId = EIMUserManager.INT().getCurrentUserId();
                        EIMRequestCallback<AIMMsgReadStatus> callback = new EIMRequestCallback<AIMMsgReadStatus>() {
                            @Override
                            public void onSuccess(AIMMsgReadStatus data) {
                                Intent intent = new Intent();
                                // In chain mode ChainReadStatusDialog is opened instead of
                                // ReadStatusDialog. Both receive the status as a Serializable
                                // under "data" inside a Bundle stored under the extra "bundle".
                                if (ChainReadManager.INT().isOpenChain()) {
                                    intent.setClass(tvSend.getContext(), ChainReadStatusDialog.class);
                                } else {
                                    intent.setClass(tvSend.getContext(), ReadStatusDialog.class);
                                }
                                Bundle b = new Bundle();
                                b.putSerializable("data", data);
                                intent.putExtra("bundle", b);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's
                                // context is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                tvSend.getContext().startActivity(intent);
                                // In chain mode the cached read data and the label are refreshed
                                // as well, so the row matches what the dialog shows.
                                if (ChainReadManager.INT().isOpenChain()) {
                                    ChainReadManager.INT().refreshCacheAndUpDataUI(tvSend, data);
                                }
                            }

                            @Override
                            public void onFailed(String code, String message) {
                                UI.showToast(AppContext.singleton().getContext(), message);
                            }
                        };
                        EIMClient.getMessageService().queryReadStatus(
                                myId,
                                message.getRawMessage()
                        ).setCallback(callback);
                    } catch (SDKNotInitException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Because && binds tighter than ||, this reads as (global flag and IM2) or (message
            // already flagged and IM2). The global flag is consumed here, so only the first
            // eligible row bound after it is set takes the hint. The message flag keeps the hint
            // on that row when it is rebound.
            if ((UIConstants.SHOULD_READ_STAUS_HINT && EIMClient.useIm2()) || message.isFirstHintMessage() && EIMClient.useIm2()) {
                message.setFirstHintMessage(true);
                UIConstants.SHOULD_READ_STAUS_HINT = false;
            }
            // Extra-large groups never show the hint; for the others it is shown or hidden
            // according to the message flag.
            if (!EIMConvManager.getInstance().getConversation().isExtraLargeGroup()) {
                showReadStatusHintWindow(message, holder, tvSend);
            }
        } else {
            tvSend.setVisibility(View.GONE);
            tvSend.setText("");
        }
    }

    /**
     * The order matters: setupIndicatorsNoStatus hides and empties the label, then
     * refreshSendStatus sets its text and colour for the current status.
     */
    static void setupIndicators(final BaseMessageViewHolder holder, final Message message, final TextView tvSend, final View ivFailed, final ProgressBar sending) {
        setupIndicatorsNoStatus(holder, message, tvSend);
        refreshSendStatus(holder, message, tvSend, ivFailed, sending);
    }

    /**
     * Status 1 shows the failure icon with a resend action, status 2 shows the progress bar, and
     * -1 or 3 fill in the read label. Any other value hides both icons.
     */
    private static void refreshSendStatus(final BaseMessageViewHolder holder, final Message message, final TextView tvSend, View ivFailed, ProgressBar sending) {
        switch (message.getStatus()) {
            case -1:
            case 3:
                // Same conversation check as in setupIndicatorsNoStatus: the label is only filled
                // where that method attached its tap handler.
                if ((!EIMConvManager.getInstance().getConversation().isExtraLargeGroup() || !EIMConvManager.getInstance().getConversation().isFansGroup()) && !EIMConvManager.getInstance().getConversation().isAiChat()) {
                    ChainReadManager.INT().setText(tvSend, message);
                    int desColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_assist_text);
                    int readFailColor = Color.parseColor("#FF6200");
                    // In chain mode the colour is left to ChainReadManager. Otherwise the label
                    // uses the assist colour once someone else has read the message and #FF6200
                    // while nobody has.
                    if (!ChainReadManager.INT().isOpenChain()) {
                        tvSend.setTextColor(message.isReadByOthers() ? desColor : readFailColor);
                    }
                } else {
                    tvSend.setVisibility(View.GONE);
                    tvSend.setText("");
                }
                // The listener is cleared as well as hidden, so a resend handler bound to an
                // earlier message cannot survive when the row is rebound.
                ivFailed.setVisibility(View.GONE);
                ivFailed.setOnClickListener(null);
                sending.setVisibility(View.GONE);
                break;
            case 1:
                // tapping the failure icon resends the message
                ivFailed.setVisibility(View.VISIBLE);
                // The debouncing listener keeps rapid repeated taps on the failure icon from
                // firing repeated resends.
                ivFailed.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        holder.imServiceRef.get().resendMessage(message);
                    }
                });
                sending.setVisibility(View.GONE);
                break;
            case 2:
                ivFailed.setVisibility(View.GONE);
                ivFailed.setOnClickListener(null);
                sending.setVisibility(View.VISIBLE);
                break;
            default:
                ivFailed.setVisibility(View.GONE);
                ivFailed.setOnClickListener(null);
                sending.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows or hides the one-time read hint inside the row. The stub is inflated only when no
     * layout_first_hint view is found in the item, so later binds reuse the inflated layout and
     * only toggle its visibility.
     */
    private static void showReadStatusHintWindow(Message message, BaseMessageViewHolder holder, View tvSend) {
        final View hintView = holder.itemView.findViewById(R.id.layout_first_hint);
        if (message.isFirstHintMessage()) {
            View v = hintView == null ? ((ViewStub) holder.itemView.findViewById(R.id.vs_layout_first_hint)).inflate() : hintView;
            if (hintView != null) {
                v.setVisibility(View.VISIBLE);
            }
            final View finalStubView = v;
            // Tapping either the close icon or the hint text hides the hint, clears the message
            // flag and records the dismissal in UISP, so it is not offered again.
            v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalStubView.setVisibility(View.GONE);
                    message.setFirstHintMessage(false);
                    UISP.updateFirstReadStatus();
                }
            });
            v.findViewById(R.id.tv_hint_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalStubView.setVisibility(View.GONE);
                    message.setFirstHintMessage(false);
                    UISP.updateFirstReadStatus();
                }
            });
        } else {
            // Rows whose message has no hint flag hide any hint left visible from an earlier bind
            // of the same item view.
            if (hintView != null) {
                if (hintView.getVisibility() == View.VISIBLE) {
                    hintView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Truncates to the first length characters and optionally appends "...". For example,
     * ("abcdef", 4, true) gives "abcd..." and ("abc", 4, true) gives "abc" unchanged. Null or
     * empty text is returned as it came.
     */
    static String subString(String text, int length, boolean hasSubffix) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > length) {
                text = text.substring(0, length) + (hasSubffix ? "..." : "");
            }
        }
        return text;
    }

    /**
     * Fills each "%s" placeholder with an action name and makes that text clickable.
     */
    public static void setClickMessage(final TextView tvContent, final SystemMultiTextMessage message, EIMMsgCallback msgCallback) {
        // A null view is ignored. A role-specific variant from getSpecifiedMsg, when present,
        // replaces both the text and the click items of the base message.
        if (tvContent == null) {
            return;
        }
        String content = message.getContent();
        List<SystemMultiTextMessage.TextClickItem> textClickItemList = message.getClickMsgList();
        SystemMultiTextMessage.SystemMultiText systemMultiText = SystemMultiTextMessage.getSpecifiedMsg(message);
        if (systemMultiText != null) {
            content = systemMultiText.content;
            textClickItemList = systemMultiText.textMsgList;
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("");
            return;
        }

        // Without click items the text is shown as plain text, with any "%s" left in place.
        if (textClickItemList == null || textClickItemList.isEmpty()) {
            tvContent.setText(content);
            return;
        }


        // Placeholders are filled in list order, and each item records where its "%s" sat just
        // before replacement. Example: "Tap %s or %s" with items "A" and "B" gives index 4, then
        // "Tap A or %s", then index 9 and "Tap A or B". Earlier replacements lie before later
        // placeholders, so the recorded indexes stay valid in the final string. Items without an
        // action name keep whatever index they had and are skipped below.
        for (SystemMultiTextMessage.TextClickItem item : textClickItemList) {
            if (!TextUtils.isEmpty(item.actionName)) {
                item.index = content.indexOf("%s");
                content = content.replaceFirst("%s", item.actionName);
            }
        }

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);

        for (final SystemMultiTextMessage.TextClickItem item : textClickItemList) {
            if (TextUtils.isEmpty(item.actionName)) {
                continue;
            }
            final int index = item.index;
            // An index of -1 means no "%s" was left for this item, so it gets no span.
            if (index < 0) {
                continue;
            }
            // On tap the callback is looked up from EIMServiceProvider and gets click type 16. The
            // "url" entry is added only when getTargetUrl2 finds a link for the current role and
            // app.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EIMMsgCallback msgCallback = EIMServiceProvider.getInstance().getMsgCallback();
                    if (msgCallback != null) {
                        msgCallback.onMsgClick(tvContent.getContext(), 16, new HashMap<String, String>() {
                            {
                                String url = getTargetUrl2(item.urlDispatchModels);
                                if (!TextUtils.isEmpty(url)) {
                                    put("url", url);
                                }
                            }
                        });
                    }
                }

                // Overriding updateDrawState without calling super drops ClickableSpan's default
                // underline and leaves only the link colour.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_link_status));
                }
            };
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_link_status));
            // Both spans cover exactly the substituted action name, from its index to index plus
            // its length.
            spannableStringBuilder.setSpan(clickableSpan, index, index + item.actionName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, index, index + item.actionName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would only be coloured.
        tvContent.setMovementMethod(new LinkMovementMethod());
        tvContent.setText(spannableStringBuilder);
    }

    /**
     * Like the system variant, but items are found by searching for their own text rather than by
     * placeholders, and each tap reports click type 15 and is also recorded through
     * UTClickCustomMessage.
     */
    public static void setClickMessage(final TextView tvContent, final MultiTextMessage message, EIMMsgCallback msgCallback) {
        if (tvContent == null) {
            return;
        }
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("");
            return;
        }

        List<MultiTextMessage.TextClickItem> items = message.getClickMsgList();
        // Only a null list falls back to plain text. An empty list still goes through the span
        // path and produces text with no links.
        if (items == null) {
            tvContent.setText(content);
            return;
        }

        // Non-URL messages have their display text rebuilt by MessageUtils.buildMultiTextContent
        // before items are searched in it. URL messages are searched in their raw content.
        if (!message.isUrl()) {
            content = MessageUtils.buildMultiTextContent(message);
        }

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);

        for (final MultiTextMessage.TextClickItem item : items) {
            // indexOf finds the first occurrence only. Two items with the same text both mark that
            // first occurrence, and an item whose text is absent gets no span.
            int idx = content.indexOf(item.content);
            if (idx < 0) {
                continue;
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EIMMsgCallback msgCallback = EIMServiceProvider.getInstance().getMsgCallback();
                    if (msgCallback != null) {
                        msgCallback.onMsgClick(tvContent.getContext(), 15, new HashMap<String, String>() {
                            {
                                String url = getTargetUrl(item.targetUrlList);
                                if (!TextUtils.isEmpty(url)) {
                                    put("url", url);
                                }
                            }
                        });
                    }
                    BaseMessageViewHolder.UTClickCustomMessage(widget, message);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_link_status));
                }
            };
            // URL messages get an underline on top of the link colour; other messages get colour
            // only, because updateDrawState suppresses the default underline.
            if (message.isUrl()) {
                int color = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_link_status);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                spannableStringBuilder.setSpan(clickableSpan, idx, idx + item.content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpan, idx, idx + item.content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                UnderlineSpan us = new UnderlineSpan();
                spannableStringBuilder.setSpan(us, idx, idx + item.content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            } else {
                int color = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_link_status);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                spannableStringBuilder.setSpan(clickableSpan, idx, idx + item.content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpan, idx, idx + item.content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        tvContent.setMovementMethod(new LinkMovementMethod());
        tvContent.setText(spannableStringBuilder);
    }

    /**
     * Returns the URL meant for the current role, or null.
     */
    public static String getTargetUrl(List<MsgTargetUrl> targetUrlList) {
        // Returns the URL of the first entry whose role equals the current role's appType. Result
        // is null when there is no SDK config, no current role, an empty list or no matching
        // entry.
        if (EIMClient.getEimConfig() != null) {
            EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
            if (roleType != null) {
                if (CollectionUtils.isNotEmpty(targetUrlList)) {
                    for (MsgTargetUrl msgTargetUrl : targetUrlList) {
                        if (msgTargetUrl.getRole() == roleType.appType) {
                            return msgTargetUrl.getUrl();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the URL meant for the current role and app, or null.
     */
    public static String getTargetUrl2(List<MsgTargetUrl2> targetUrlList) {
        // An entry without an app name matches on role alone. An entry with one must match both
        // the role and, after upper-casing, the current app type name. The first match in list
        // order wins, so a role-only entry placed before an app-specific one takes priority. Null
        // is returned in the same cases as getTargetUrl.
        if (EIMClient.getEimConfig() != null) {
            EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
            String currentAppName = AppNameTypeManager.getInstance().getCurrentType().name;
            if (roleType != null) {
                if (CollectionUtils.isNotEmpty(targetUrlList)) {
                    for (MsgTargetUrl2 msgTargetUrl : targetUrlList) {
                        String appName = msgTargetUrl.getAppName();
                        if (TextUtils.isEmpty(appName)) {
                            if (msgTargetUrl.getRole() == roleType.appType) {
                                return msgTargetUrl.getUrl();
                            }
                            continue;
                        }
                        if (msgTargetUrl.getRole() == roleType.appType && currentAppName.equals(appName.toUpperCase())) {
                            return msgTargetUrl.getUrl();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null map, an empty key, a missing key and a key mapped to null all yield defaultData.
     */
    public static <T> T getMapValue(Map<String, T> map, String key, T defaultData) {
        if (map != null && !TextUtils.isEmpty(key)) {
            T t = map.get(key);
            return t == null ? defaultData : t;
        }
        return defaultData;
    }

    /**
     * The map must be non-null and writable. When the key is missing or mapped to null,
     * defaultData itself is stored and returned, so later calls get that same instance.
     */
    public static <T> T getOrInitMapValue(Map<String, T> map, String key, T defaultData) {
        T value = map.get(key);
        if (value != null) {
            return value;
        }
        map.put(key, defaultData);
        return defaultData;
    }

    /**
     * Applies the same selection rule as getTargetUrl2 to the role and appName fields of the
     * entries, returning the first matching entry itself.
     */
    public static <T extends MultiTerminalProtocol> T getTargetObject(List<T> list) {
        if (EIMClient.getEimConfig() != null) {
            EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
            String currentAppName = AppNameTypeManager.getInstance().getCurrentType().name;
            if (roleType != null) {
                if (CollectionUtils.isNotEmpty(list)) {
                    for (T t : list) {
                        String appName = t.appName;
                        if (TextUtils.isEmpty(appName)) {
                            if (t.role == roleType.appType) {
                                return t;
                            }
                            continue;
                        }
                        if (t.role == roleType.appType && currentAppName.equals(appName.toUpperCase())) {
                            return t;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * For example, "12" gives 12, while "abc" gives defaultValue after printing the stack trace.
     * Null or empty input returns defaultValue without an exception.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Parses JSON into an AIItem. Empty input and any parse failure both give null.
     */
    public static AIItem transferToAiItem(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                return JSON.parseObject(content, AIItem.class);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Builds a readable dump of the message content and remote extension as JSON. A null message
     * or a serialization failure gives "".
     */
    public static String logAiData(EIMMessage message) {
        if (message != null) {
            try {
                EIMMessageContent content = message.getContent();
                HashMap<String, String> ext = message.getRemoteExtension();
                StringBuilder builder = new StringBuilder("------message:\n");
                if (content != null) {
                    builder.append("________content:").append(JSON.toJSONString(content)).append("\n");
                }
                if (ext != null) {
                    builder.append("________extension:").append(JSON.toJSONString(ext)).append("\n");
                }
                return builder.toString();
            } catch (Throwable e) {
            }
        }
        return "";
    }

    public static String getCidWithoutSuffix(String cid) {
        try {
            if (cid != null && cid.endsWith("@eleme")) {
                return cid.substring(0, cid.length() - 6);
            }
        } catch (Throwable e) {
        }
        return cid == null ? "" : cid;
    }

    /**
     * Empty messages show nothing, and a null context falls back to the application context.
     */
    public static void showToast(Context context, String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        UI.showToast(context == null ? AppUtils.getContext() : context, message);
    }

    /**
     * Returns the position and message of the first entry whose id equals the given id, skipping
     * null entries. Null is returned when nothing matches, when the list is null or empty, and
     * when the id is empty.
     */
    public static Pair<Integer, Message> findMessageById(List<Message> messageList, String id) {
        Message message = null;
        int idx = -1;

        if (messageList != null && !messageList.isEmpty() && !TextUtils.isEmpty(id)) {
            for (int i = 0, length = messageList.size(); i < length; i++) {
                Message msg = messageList.get(i);
                if (msg != null && id.equals(msg.getId())) {
                    message = msg;
                    idx = i;
                    break;
                }
            }
        }
        return idx == -1 ? null : new Pair<>(idx, message);
    }

    /**
     * Registers the receiver with LocalBroadcastManager, so it only hears intents sent through
     * that manager in this process. Empty action strings are skipped; if every one is empty, the
     * filter has no actions but is still registered. Any failure is swallowed.
     */
    public static void registerBroadCastReceiver(Context context, String[] actions, BroadcastReceiver receiver) {
        try {
            if (context != null && actions != null && actions.length > 0 && receiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                for (String action : actions) {
                    if (!TextUtils.isEmpty(action)) {
                        intentFilter.addAction(action);
                    }
                }
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
            }
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * Single-action form; it registers nothing when the context, action or receiver is missing,
     * and swallows failures.
     */
    public static void registerBroadCastReceiver(Context context, String action, BroadcastReceiver receiver) {
        try {
            if (context != null && !TextUtils.isEmpty(action) && receiver != null) {
                IntentFilter intentFilter = new IntentFilter(action);
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
            }
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * Unregisters from LocalBroadcastManager, matching the register helpers above; failures are
     * swallowed.
     */
    public static void unregisterRefreshListener(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            } catch (Throwable e) {
                //ignored
            }
        }
    }

    /**
     * Parses the group activity cards and reports a ShortCutBean through the callback, or an error
     * code: 1002 when no card carries a messageId, 1003 for any exception on the worker thread.
     * Parsing and the read lookups run on the ExecutorManager pool.
     */
    public static void parseGroupActivityJson(final JSONObject cardInfo, final String userId, final String conversationId, final EIMRequestCallback<ShortCutBean> callback) {
        if (callback == null) {
            return;
        }
        // This check runs on the caller's thread, so "1001" is delivered synchronously. Every
        // later outcome is posted through the UI handler.
        if (cardInfo == null || cardInfo.isEmpty() || userId == null || conversationId == null) {
            callback.onFailed("1001", "params is null");
            return;
        }
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray cardList = cardInfo.getJSONArray("cardList");
                    if (cardList == null || cardList.isEmpty()) {
                        onFail("1002", "cardList is empty");
                        return;
                    }
                    List<JSONObject> newCardList = new ArrayList<>();
                    List<String> messageIdList = new ArrayList<>();
                    // Cards that are not JSON objects, lack a slotData string, or whose slotData
                    // has no messageId are dropped. Kept cards are copied with slotData replaced
                    // by the parsed object, so the popup receives structured data rather than a
                    // string.
                    for (Object card : cardList) {
                        if (card instanceof JSONObject) {
                            JSONObject cardTemplate = (JSONObject) card;
                            String slotData = cardTemplate.getString("slotData");
                            if (!TextUtils.isEmpty(slotData)) {
                                try {
                                    JSONObject data = JSONObject.parseObject(slotData, JSONObject.class);
                                    if (data != null && !TextUtils.isEmpty(data.getString("messageId"))) {
                                        messageIdList.add(data.getString("messageId"));
                                        JSONObject newCard = new JSONObject();
                                        newCard.putAll(cardTemplate);
                                        newCard.put("slotData", data);
                                        newCardList.add(newCard);
                                    }
                                } catch (Throwable e) {
                                    // A malformed slotData drops only that card; the remaining
                                    // cards are still processed.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (messageIdList.isEmpty()) {
                        onFail("1002", "parse cardList  is empty");
                        return;
                    }

                    final Object redPoint = cardInfo.get("redPoint");
                    Object useServerRedPoint = cardInfo.get("useServerRedPoint");
                    // The popup parameters are identical on every path; only the red-point value
                    // passed to getGroupActivityShortCutBean differs.
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("typeCode", "activityList");
                    JSONObject data = new JSONObject();
                    data.put("cardList", newCardList);
                    params.put("popupData", data);

                    final int size = messageIdList.size();
                    final HashMap<String, Object> extra = new HashMap<>();
                    // The messageId extra is set only when exactly one card survived; with several
                    // cards the extra map stays empty.
                    if (size == 1 && messageIdList.get(0) != null) {
                        extra.put("messageId", messageIdList.get(0));
                    }

                    // When the server decides the red point, no lookups run and onSuccess is
                    // posted through UI.getHandler(). redPoint
                    // counts only when it is an Integer; any other type means no red point.
                    if (useServerRedPoint instanceof Boolean && (boolean) useServerRedPoint) {

                        // For example, a redPoint of 2 gives a red point, while a Long or the
                        // string "1" counts as 0.
                        final ShortCutBean bean = getGroupActivityShortCutBean(redPoint instanceof Integer ? (int) redPoint : 0,
                                params, extra);
                        UI.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(bean);
                            }
                        });
                        return;
                    }

                    // These two counters are shared by all lookup listeners. finished stops later
                    // responses from posting a second result, and requestCount counts every
                    // response, successful or failed.
                    final AtomicBoolean finished = new AtomicBoolean(false);
                    final AtomicInteger requestCount = new AtomicInteger(0);


                    for (String id : messageIdList) {
                        EIMMsgService eimMsgService = EIMClient.getMessageService();
                        eimMsgService.getMessage(userId, conversationId,
                                id, new AIMMsgGetMsgListener() {
                                    @Override
                                    public void onSuccess(AIMMessage aimMessage) {
                                        // The count is taken before the finished check, so every
                                        // response counts towards size even after a result has
                                        // been posted.
                                        requestCount.getAndAdd(1);
                                        if (finished.get()) {
                                            return;
                                        }

                                        // A message from another conversation is treated the same
                                        // as a missing or failed lookup: it cannot turn the red
                                        // point on.
                                        if (aimMessage != null && conversationId.equals(aimMessage.cid)) {
                                            onFinish(aimMessage);
                                        } else {
                                            onFinish(null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(DPSError dpsError) {
                                        requestCount.getAndAdd(1);
                                        if (finished.get()) {
                                            return;
                                        }
                                        onFinish(null);
                                    }

                                    // The first unread message posts a result with red point 1 at
                                    // once. Otherwise the response that brings the count to size
                                    // posts red point 0. Example with size 3: read, failed, read
                                    // means the third response sees a count of 3 and posts 0. If
                                    // the second response is unread, 1 is posted there and the
                                    // third response is ignored.
                                    private void onFinish(AIMMessage aimMessage) {
                                        boolean unread = aimMessage != null && !aimMessage.isRead;
                                        if (unread) {
                                            finished.set(true);
                                            UI.getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onSuccess(getGroupActivityShortCutBean(1, params, extra));
                                                }
                                            });
                                        } else if (requestCount.get() >= size) {
                                            finished.set(true);
                                            UI.getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onSuccess(getGroupActivityShortCutBean(0, params, extra));
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                } catch (Throwable e) {
                    // Only exceptions thrown while parsing or issuing the lookups land here.
                    // Listener callbacks run later, outside this try.
                    onFail("1003", "error " + e.getMessage());
                }
            }

            // Failures from the worker thread are posted through the UI handler, so
            // callback.onFailed runs on that handler's thread and not on the executor.
            private void onFail(final String errorCode, final String error) {
                UI.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(errorCode, error);
                    }
                });
            }
        });
    }


    /**
     * Builds the fixed "群活动" shortcut whose action URL opens a popup. The params map is serialized
     * to JSON and URL-encoded, with "%7B%7D" used if encoding fails; a null params map is encoded
     * as an empty object. The popup segment is a fixed, already-encoded configuration.
     */
    private static ShortCutBean getGroupActivityShortCutBean(int redPoint, HashMap<String, Object> params, HashMap<String, Object> extra) {
        if (params == null) {
            params = new HashMap<>();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("eleme://waimai_popup_alert?type=4&close_on_disappear=1");
        builder.append("&scene_name=eleme_IM_interaction_popup");
        builder.append("&params=");
        try {
            String json = URLEncoder.encode(JSONObject.toJSONString(params), "UTF-8");
            builder.append(json);
        } catch (Throwable e) {
            builder.append("%7B%7D");
        }
        builder.append("&popup=%7B%22mask%22%3A%7B%22color%22%3A%22%237F000000%22%7D");
        builder.append("%2C%22contentBackgroundColor%22%3A%22%2300FFFFFF%22%2C%22maskColor%22%3A%22%237F000000%22");
        builder.append("%2C%22animationType%22%3A%22bottom%22%2C%22disableAutoClose%22%3Atrue%7D");

        String actionUrl = builder.toString();


        ShortCutBean bean = new ShortCutBean();
        bean.desc = "群活动";
        bean.msgType = 5;
        bean.iconUrl = "";
        bean.actionUrl = actionUrl;

        bean.titleColor = "#242424";
        bean.bgColor = "#fff";
        bean.bgFrameColor = "#fff";
        // Any positive count shows the red point; parseGroupActivityJson only passes 0, 1 or the
        // server Integer.
        bean.beShowRedPoint = redPoint > 0;

        bean.extra = extra;
        return bean;
    }


    /**
     * The private constructor prevents instances, so the class is used only through its static
     * methods.
     */
    private Utils() {

    }

    /**
     * Inserts target entries whose desc is not already in source at the front of source, keeping
     * their order. Example: source [A, B] and target [B, C, D] gives [C, D, A, B]. Only
     * descriptions already in source are filtered, so duplicates within target stay. When source
     * is empty, the whole target is appended unfiltered, null entries included.
     */
    public static void insertShortCutNoRepeat(List<ShortCutBean> source, List<ShortCutBean> target) {
        try {
            if (source != null && target != null && target.size() > 0) {
                if (!source.isEmpty()) {
                    Set<String> set = new HashSet<>();
                    for (ShortCutBean bean : source) {
                        if (bean != null) {
                            set.add(bean.desc);
                        }
                    }

                    List<ShortCutBean> result = new ArrayList<>();

                    for (ShortCutBean bean : target) {
                        if (bean != null && !set.contains(bean.desc)) {
                            result.add(bean);
                        }
                    }

                    if (result.size() > 0) {
                        source.addAll(0, result);
                    }
                } else {
                    source.addAll(target);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Width grows with duration in three bands: 3 or less gives 100; 4 to 10 adds 10 per unit
     * above 3, so 7 gives 140 and 10 gives 170; above 10 the duration is floored to tens and added
     * to 170, so 11 gives 180 and 25 gives 190.
     */
    static int calcVoiceWidth(long duration) {
        if (duration <= 3) {
            return 100;
        }
        if (duration <= 10) {
            return (int) ((duration - 3) * 10 + 100);
        }
        return (int) (duration / 10.00000) * 10 + 170;
    }


}
