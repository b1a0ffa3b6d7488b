/*
 * Binds a sent voice message into a chat row: a duration label, a bubble whose width scales with
 * duration, send and read indicators, the sender's avatar and name, and an optional speech-to-text
 * strip under the bubble. Speech-to-text progress is kept in a map owned by the IM service
 * delegate and keyed by message id, not in the holder. initSpeechRecognizeView only draws whatever
 * entry that map holds. Tapping the strip, or the long-press menu item, runs speechRecognize,
 * which fills or starts that entry. Playback state reaches the row through a
 * VoiceAttachStateListener that registers this holder for the message URL while the row is
 * attached, and onStateChanged swaps the play icon.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Map;

import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.color.MsgBubbleColor;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.message.window.MessageViewHelper;
import me.ele.im.uikit.message.window.MsgWindowItem;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.PercentLinearLayout;

/**
 * 发送的语音消息
 *
 */

public class RightVoiceMessageViewHolder extends BaseMessageViewHolder implements VoicePlayerManager.OnStateChangedListener {
    /**
     * Patch hook used by the methods below: when it is set and supports a method's key, the
     * arguments are forwarded to it and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    private final AvatarView avatar;

    /**
     * Bubble container: it gets the tap and long-press listeners on each bind and the bubble color
     * once at construction.
     */
    private final LinearLayout content;
    /**
     * Its width is recomputed from the message duration on every bind.
     */
    private final PercentLinearLayout voiceContent;
    private final TextView textView;
    /**
     * Only onStateChanged changes this icon, as playback state arrives from the voice player.
     */
    private final ImageView audioIndicator;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressIndicator;
    private final TextView nickname;

    // 以下是语音转文本
    private final View speechRecognizeLine;
    /**
     * Shows the conversion state or the recognised text, and a tap on it starts or retries
     * recognition.
     */
    private final TextView speechRecognizeContent;

    /**
     * The parent supplies layout params but the view is not attached to it, which leaves adding
     * the view to the list.
     */
    public static RightVoiceMessageViewHolder create(ViewGroup parent) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-515985533")) {
            return (RightVoiceMessageViewHolder) $ipChange.ipc$dispatch("-515985533", new Object[]{parent});
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_view_message_voice_right, parent, false);
        return new RightVoiceMessageViewHolder(itemView);
    }

    private RightVoiceMessageViewHolder(View itemView) {
        super(itemView);

        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        content = (LinearLayout) itemView.findViewById(R.id.content);
        voiceContent = (PercentLinearLayout) itemView.findViewById(R.id.voice_content);
        textView = (TextView) itemView.findViewById(R.id.text);
        audioIndicator = (ImageView) itemView.findViewById(R.id.audio_indicator);
        readIndicator = (TextView) itemView.findViewById(R.id.read_indicator);
        sendIndicator = (ImageView) itemView.findViewById(R.id.send_indicator);
        progressIndicator = (ProgressBar) itemView.findViewById(R.id.progress_indicator);
        this.nickname = itemView.findViewById(R.id.nickname);

        this.speechRecognizeLine = itemView.findViewById(R.id.transfer_line);
        this.speechRecognizeContent = itemView.findViewById(R.id.transfer_content);

        // Both are per-holder objects reused across binds; the listener takes the service delegate
        // once, here, and receives a new URL on each bind through setUrl.
        this.fileDownloadManager = new FileDownloadManager(itemView.getContext());
        this.attachStateListener = new VoiceAttachStateListener(imServiceRef.get(), this);

        // From here on, attaching or detaching the row registers or unregisters this holder for
        // audio state of the current URL.
        itemView.addOnAttachStateChangeListener(attachStateListener);
        MsgBubbleColor.getInstance().updateColor(content);
    }

    @Override
    void bindData(final Message data) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "910354374")) {
            $ipChange.ipc$dispatch("910354374", new Object[]{this, data});
            return;
        }
        // The cast assumes only voice messages are routed to this holder; any other Message type
        // throws ClassCastException.
        final VoiceMessage message = (VoiceMessage) data;
        final String messageId = message.getId();

        // Read once per bind and captured by the listeners below, so a change to the switch shows
        // only after the row is bound again.
        final boolean beUseSpeechRecognize = LimooSwitchManager.beUseSpeechRecognize();

        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(data);
        // A 12-second message, for example, shows the label 12".
        textView.setText(message.getDuration() + "\"");
        // This only stores the URL; the registration itself happens when the row attaches to the
        // window.
        attachStateListener.setUrl(message.getUrl());
        int width = Utils.calcVoiceWidth(message.getDuration());
        voiceContent.setWidth(width);
        loadInternalAudio(message, false);
        content.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1007245007")) {
                    $ipChange.ipc$dispatch("-1007245007", new Object[]{this, v});
                    return;
                }
                playAudio(message);
                UTTrackMessage(message, v, true);
            }
        });
        // When indicators may not be shown, only the read indicator is hidden; the send and
        // progress indicators are left as they were.
        if (message.canShowIndicators()) {
            Utils.setupIndicators(this, message, readIndicator, sendIndicator, progressIndicator);
        } else {
            readIndicator.setVisibility(View.GONE);
        }

        // The map is fetched once and captured, so the long-press code later reads the same live
        // map, including entries added after this bind. A message with no entry gets a null
        // status, which hides the strip.
        final Map<String, SpeechRecognizeStatus> map = imServiceRef.get().getVoiceTransferMap();
        SpeechRecognizeStatus status = Utils.getMapValue(map, messageId, null);
        initSpeechRecognizeView(status, beUseSpeechRecognize);

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1277618448")) {
                    $ipChange.ipc$dispatch("1277618448", new Object[]{this, v});
                    return;
                }
                onAvatarAction(v.getContext(), message);
            }
        });

        if (message.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }

        speechRecognizeContent.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1443564773")) {
                    $ipChange.ipc$dispatch("-1443564773", new Object[]{this, v});
                    return;
                }
                speechRecognize(v, message, messageId, beUseSpeechRecognize);
            }
        });

        // The same listener serves the bubble and the strip, so a long press on either opens one
        // menu.
        if (AppUtils.isShowMsgLongClickWindow()) {
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onLongClick(View v) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-699857822")) {
                        return ((Boolean) $ipChange.ipc$dispatch("-699857822", new Object[]{this, v})).booleanValue();
                    }
                    // Returning true still consumes the long press when there is no running
                    // Activity, so no click follows it.
                    if (!(imServiceRef.get() instanceof Activity) || ((Activity) imServiceRef.get()).isFinishing()) {
                        return true;
                    }
                    // Looked up at press time rather than bind time, so a conversion that finished
                    // after binding is seen here.
                    SpeechRecognizeStatus recod = Utils.getMapValue(map, messageId, null);
                    // Only a converted entry (status 1) turns the action into removal. No entry,
                    // in progress (0) or failed (2) all offer conversion. A failed entry, for
                    // example, gives true, and the menu item calls speechRecognize again.
                    boolean isTransfer = recod == null || recod.status != 1;
                    MessageViewHelper.showVoiceLongClickWindow(message, (Activity) imServiceRef.get(), content,
                            new MsgWindowItem.MsgWindowItemClickListener() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onClick(View view, Message clickedMessage) {
                                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1202898635")) {
                                        $ipChange.ipc$dispatch("1202898635", new Object[]{this, view, clickedMessage});
                                        return;
                                    }
                                    if (isTransfer) {
                                        speechRecognize(v, message, messageId, beUseSpeechRecognize);
                                    } else {
                                        // Removing the entry and passing null hides the strip; the
                                        // next bind also finds no entry and keeps it hidden.
                                        map.remove(messageId);
                                        initSpeechRecognizeView(null, beUseSpeechRecognize);
                                    }
                                }
                            }, isTransfer);
                    return true;
                }
            };
            content.setOnLongClickListener(longClickListener);
            speechRecognizeContent.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Two paths fill the map entry. Text already stored in the message's remote extension is used
     * directly as a finished result. Otherwise the entry is marked in progress and the service is
     * asked to recognise the message. The message is marked read in both cases, but nothing
     * happens when the switch is off or the host is not a running Activity.
     */
    private void speechRecognize(View view, final VoiceMessage message, String messageId, boolean beUseSpeechRecognize) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2001081151")) {
            $ipChange.ipc$dispatch("-2001081151", new Object[]{this, view, message, messageId, beUseSpeechRecognize});
            return;
        }
        if (!(imServiceRef.get() instanceof Activity) || ((Activity) imServiceRef.get()).isFinishing()) {
            return;
        }
        if (beUseSpeechRecognize) {
            // Read state is updated both in the service and on the local model object.
            imServiceRef.get().markAsRead(message);
            message.markAsRead();
            Map<String, SpeechRecognizeStatus> map = imServiceRef.get().getVoiceTransferMap();
            if (map != null) {
                // Recognised text already attached to the message gives status 1 at once, with no
                // service request.
                String transfer = message.getRemoteExt("im_speech_recognizer", "");
                if (!TextUtils.isEmpty(transfer)) {
                    SpeechRecognizeStatus status = new SpeechRecognizeStatus(messageId,
                            1, transfer);
                    map.put(messageId, status);
                    initSpeechRecognizeView(status, true);
                } else {
                    // Creates an entry from the message id when none exists. The guard below lets
                    // through only a status other than 0 or 1, such as a failed 2, so repeated
                    // taps during a conversion do nothing.
                    SpeechRecognizeStatus status = Utils.getOrInitMapValue(map, messageId, new SpeechRecognizeStatus(messageId));
                    // already converting or converted
                    if (status.status == 0 ||
                            status.status == 1) {
                        return;
                    }
                    // Set to in progress before the request, so any tap while it runs hits the
                    // guard above, and the strip shows the converting text meanwhile.
                    status.status = 0;
                    initSpeechRecognizeView(status, true);

                    imServiceRef.get().speechRecognize(message);
                }
            }
        }
    }

    /**
     * A null status or the switch being off hides both the divider line and the strip. Statuses 0,
     * 1 and 2 show the converting text, the recognised text and the failure/retry text, each with
     * its own color. Any other status value leaves both views as the previous bind left them.
     */
    private void initSpeechRecognizeView(SpeechRecognizeStatus status, boolean beUseSpeechRecognize) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1596624041")) {
            $ipChange.ipc$dispatch("1596624041", new Object[]{this, status, beUseSpeechRecognize});
            return;
        }
        if (status == null || !beUseSpeechRecognize) {
            this.speechRecognizeLine.setVisibility(View.GONE);
            this.speechRecognizeContent.setVisibility(View.GONE);
        } else {
            switch (status.status) {
                case 2:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setText("转换失败，点击重试");
                    this.speechRecognizeContent.setTextColor(Color.parseColor("#F63C28"));
                    break;
                case 0:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setText("转换中...");
                    this.speechRecognizeContent.setTextColor(Color.parseColor("#7C889C"));
                    break;
                case 1:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setVisibility(View.VISIBLE);
                    this.speechRecognizeContent.setText(status.transferText);
                    this.speechRecognizeContent.setTextColor(Color.parseColor("#11192D"));
                    break;
            }
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean needRefersh) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-493287599")) {
            $ipChange.ipc$dispatch("-493287599", new Object[]{this, message, Boolean.valueOf(needRefersh)});
            return;
        }
        // The avatar is redrawn when forced or when member info is present. The nickname is always
        // reset, shortened to at most MAX_NAME_LEN by Utils.subString.
        if (needRefersh || !isEmptyMember(message)) {
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        this.nickname.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
    }

    @Override
    protected View getMainView() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1233505377")) {
            return (View) $ipChange.ipc$dispatch("-1233505377", new Object[]{this});
        }
        // No main view is exposed for this row type.
        return null;
    }

    @Override
    public void onStateChanged(int newState) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1126767956")) {
            $ipChange.ipc$dispatch("-1126767956", new Object[]{this, Integer.valueOf(newState)});
            return;
        }
        // State 2 shows the base right-side voice icon and state 3 the second icon. State 1 and
        // any other value leave the current icon unchanged.
        switch (newState) {
            case 1: {
                break;
            }
            case 2: {
                audioIndicator.setImageResource(R.drawable.im_ic_voice_right);
                break;
            }
            case 3: {
                audioIndicator.setImageResource(R.drawable.im_ic_voice_right_2);
                break;
            }
        }
    }
}
