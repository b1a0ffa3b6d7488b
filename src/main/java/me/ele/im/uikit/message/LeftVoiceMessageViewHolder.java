/*
 * Binds an incoming voice message to a chat row: the duration label, a bubble width derived from
 * the duration, the unread dot, and an optional speech-to-text panel. `bindData` reads the shared
 * per-message recognition map from the service behind `imServiceRef`. It then wires taps to play
 * audio and mark the message read. It also wires a convert action whose progress is stored in that
 * map and drawn by `initSpeechRecognizeView`. Playback state reaches the holder through
 * `onStateChanged`, which swaps the indicator image.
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
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Map;

import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.message.window.MessageViewHelper;
import me.ele.im.uikit.message.window.MsgWindowItem;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.PercentLinearLayout;

public class LeftVoiceMessageViewHolder extends BaseMessageViewHolder implements VoicePlayerManager.OnStateChangedListener {
    private static transient IpChange $ipChange;
    private final AvatarView avatar;
    private final LinearLayout content;
    private final PercentLinearLayout voiceContent;
    private final TextView nickname;
    private final TextView textView;
    private final ImageView audioIndicator;
    private final View unreadDot;
    private final View speechRecognizeBtn;
    private final View speechRecognizeLine;
    private final TextView speechRecognizeContent;

    public static LeftVoiceMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "926468445")) {
            return (LeftVoiceMessageViewHolder) $ipChange.ipc$dispatch("926468445", new Object[]{parent});
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_voice_left, parent, false);
            return new LeftVoiceMessageViewHolder(view);
        }
    }

    private LeftVoiceMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        content = itemView.findViewById(R.id.content);
        voiceContent = itemView.findViewById(R.id.voice_content);
        nickname = itemView.findViewById(R.id.nickname);
        textView = itemView.findViewById(R.id.text);
        audioIndicator = itemView.findViewById(R.id.audio_indicator);
        unreadDot = itemView.findViewById(R.id.unread_dot);
        speechRecognizeBtn = itemView.findViewById(R.id.voice_transfer_txt);
        speechRecognizeLine = itemView.findViewById(R.id.transfer_line);
        speechRecognizeContent = itemView.findViewById(R.id.transfer_content);

        // `fileDownloadManager` and `attachStateListener` are inherited fields; the listener is
        // created once per holder, and `bindData` points it at each new URL because holders are
        // reused across messages.
        fileDownloadManager = new FileDownloadManager(itemView.getContext());
        attachStateListener = new VoiceAttachStateListener(imServiceRef.get(), this);
        itemView.addOnAttachStateChangeListener(attachStateListener);
    }

    @Override
    void bindData(final Message message) {
        // When the patch runtime supports this method, the call is forwarded to it and the body
        // below is skipped; every method here follows the same pattern.
        if (AndroidInstantRuntime.support($ipChange, "-1811922433")) {
            $ipChange.ipc$dispatch("-1811922433", new Object[]{this, message});
            return;
        }
        final VoiceMessage voiceMessage = (VoiceMessage) message;
        final String messageId = message.getId();
        final boolean recognizeEnable = LimooSwitchManager.beUseSpeechRecognize();
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
        // The duration is shown followed by a double-quote mark, e.g. a duration of 12 becomes
        // 12".
        textView.setText(voiceMessage.getDuration() + "\"");
        unreadDot.setVisibility(voiceMessage.isReadByMyself() ? View.GONE : View.VISIBLE);
        // The convert button appears only for unread messages when recognition is switched on, so
        // reading the message by playing or converting it hides the button.
        speechRecognizeBtn.setVisibility(!voiceMessage.isReadByMyself() && recognizeEnable ? View.VISIBLE : View.GONE);
        attachStateListener.setUrl(voiceMessage.getUrl());

        voiceContent.setWidth(Utils.calcVoiceWidth(voiceMessage.getDuration()));

        loadInternalAudio(voiceMessage, false);

        Map<String, SpeechRecognizeStatus> map = imServiceRef.get().getVoiceTransferMap();
        // A missing map entry yields null, which hides the transcript line and text, so a reused
        // row never shows another message's transcript.
        initSpeechRecognizeView(Utils.getMapValue(map, messageId, null), recognizeEnable);

        content.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1156108184")) {
                    $ipChange.ipc$dispatch("1156108184", new Object[]{this, v});
                    return;
                }
                // The dot and button are recomputed after both mark-as-read calls, so they read
                // the updated local state and disappear.
                playAudio(voiceMessage);
                imServiceRef.get().markAsRead(voiceMessage);
                voiceMessage.markAsRead();
                unreadDot.setVisibility(voiceMessage.isReadByMyself() ? View.GONE : View.VISIBLE);
                speechRecognizeBtn.setVisibility(!voiceMessage.isReadByMyself() && recognizeEnable ? View.VISIBLE : View.GONE);
                UTTrackMessage(message, v, true);
            }
        });

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-853995657")) {
                    $ipChange.ipc$dispatch("-853995657", new Object[]{this, v});
                    return;
                }
                LeftVoiceMessageViewHolder.this.onAvatarAction(v.getContext(), voiceMessage);
            }
        });

        // One listener serves the button and the transcript text, so tapping a failed transcript
        // retries the conversion through the same path.
        View.OnClickListener listener = new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "719788418")) {
                    $ipChange.ipc$dispatch("719788418", new Object[]{this, v});
                    return;
                }
                speechRecognize(v, voiceMessage, messageId, recognizeEnable);
            }
        };

        speechRecognizeBtn.setOnClickListener(listener);
        speechRecognizeContent.setOnClickListener(listener);
        // Long-press is registered only when both the message window and recognition are enabled.
        if (AppUtils.isShowMsgLongClickWindow() && recognizeEnable) {
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onLongClick(final View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1419534519")) {
                        return (Boolean) $ipChange.ipc$dispatch("-1419534519", new Object[]{this, v});
                    }
                    // The window needs a live Activity; with a finishing or non-Activity host
                    // nothing is shown, but the press is still consumed.
                    if (imServiceRef.get() instanceof Activity && !((Activity) imServiceRef.get()).isFinishing()) {
                        SpeechRecognizeStatus speechRecognizeStatus = Utils.getMapValue(map, messageId, null);
                        // Offer conversion unless a finished transcript (status 1) already exists
                        boolean isTransfer = speechRecognizeStatus == null || speechRecognizeStatus.status != 1;
                        MessageViewHelper.showVoiceLongClickWindow(
                                message,
                                (Activity) imServiceRef.get(),
                                content,
                                new MsgWindowItem.MsgWindowItemClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onClick(final View windowView, final Message message) {
                                        if (AndroidInstantRuntime.support($ipChange, "-23347132")) {
                                            $ipChange.ipc$dispatch("-23347132", new Object[]{this, windowView, message});
                                            return;
                                        }
                                        // `isTransfer` is captured when the press starts, so the
                                        // window item either starts conversion or, for a finished
                                        // transcript, removes the map entry and hides the
                                        // transcript panel.
                                        if (isTransfer) {
                                            speechRecognize(v, voiceMessage, messageId, recognizeEnable);
                                        } else {
                                            map.remove(messageId);
                                            initSpeechRecognizeView(null, recognizeEnable);
                                        }
                                    }
                                },
                                isTransfer);
                    }

                    // Returning true consumes the long press so the normal click (playback) does
                    // not also fire.
                    return true;
                }
            };
            content.setOnLongClickListener(longClickListener);
            speechRecognizeContent.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Starts or restores conversion for one message, but only with a live Activity host and
     * recognition enabled. It marks the message read and then checks for a transcript already
     * carried in the message's remote extension. If one exists, it is stored as finished (status
     * 1) with no service request. Otherwise the map entry is fetched or created and a request is
     * sent only when its status is neither 0 nor 1. For example, a status of 2 is reset to 0, the
     * pending text is drawn, and the service is asked again.
     */
    private void speechRecognize(View v, VoiceMessage voiceMessage, String messageId, boolean recognizeEnable) {
        if (AndroidInstantRuntime.support($ipChange, "-1884920134")) {
            $ipChange.ipc$dispatch("-1884920134", new Object[]{this, v, voiceMessage, messageId, recognizeEnable});
            return;
        }
        if (imServiceRef.get() instanceof Activity && !((Activity) imServiceRef.get()).isFinishing() && recognizeEnable) {
            imServiceRef.get().markAsRead(voiceMessage);
            voiceMessage.markAsRead();
            unreadDot.setVisibility(voiceMessage.isReadByMyself() ? View.GONE : View.VISIBLE);
            // Inside this guard `recognizeEnable` is true, so this matches the visibility rule
            // used in `bindData`.
            speechRecognizeBtn.setVisibility(voiceMessage.isReadByMyself() ? View.GONE : View.VISIBLE);
            Map<String, SpeechRecognizeStatus> map = imServiceRef.get().getVoiceTransferMap();
            // With no map there is nowhere to record progress, so no conversion is started.
            if (map != null) {
                String transStr = voiceMessage.getRemoteExt("im_speech_recognizer", "");
                if (!TextUtils.isEmpty(transStr)) {
                    SpeechRecognizeStatus status = new SpeechRecognizeStatus(messageId, 1, transStr);
                    map.put(messageId, status);
                    initSpeechRecognizeView(status, true);
                } else {
                    SpeechRecognizeStatus status = Utils.getOrInitMapValue(map, messageId, new SpeechRecognizeStatus(messageId));
                    // Start a new recognition only if none is running (0) or finished (1)
                    if (status.status != 0 && status.status != 1) {
                        // The status is set to 0 before the request is sent, so a second tap while
                        // it runs hits the 0 case and is ignored.
                        status.status = 0;
                        initSpeechRecognizeView(status, true);
                        imServiceRef.get().speechRecognize(voiceMessage);
                    }
                }
            }
        }
    }

    /**
     * Maps a recognition status to the transcript line and text: 0 shows a pending label, 1 shows
     * the stored transcript, and 2 shows a retry prompt. A null status or disabled recognition
     * hides both views. Any other status value leaves the views exactly as they were.
     */
    private void initSpeechRecognizeView(SpeechRecognizeStatus status, boolean recognizeEnable) {
        if (AndroidInstantRuntime.support($ipChange, "-4518942")) {
            $ipChange.ipc$dispatch("-4518942", new Object[]{this, status, recognizeEnable});
            return;
        }
        if (status != null && recognizeEnable) {
            switch (status.status) {
                case 0:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setText("转换中...");
                    speechRecognizeContent.setTextColor(Color.parseColor("#7C889C"));
                    break;
                case 1:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setText(status.transferText);
                    speechRecognizeContent.setTextColor(Color.parseColor("#11192D"));
                    break;
                case 2:
                    speechRecognizeLine.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setVisibility(View.VISIBLE);
                    speechRecognizeContent.setText("转换失败，点击重试");
                    speechRecognizeContent.setTextColor(Color.parseColor("#F63C28"));
                    break;
            }
        } else {
            speechRecognizeLine.setVisibility(View.GONE);
            speechRecognizeContent.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isSelf) {
        if (AndroidInstantRuntime.support($ipChange, "-734736502")) {
            $ipChange.ipc$dispatch("-734736502", new Object[]{this, message, isSelf});
            return;
        }
        // The avatar is redrawn for the holder's own refresh or when member info is present;
        // otherwise the previous avatar stays.
        if (isSelf || !isEmptyMember(message)) {
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }

        if (!isDealWithNickName(message, nickname)) {
            // Role and name are joined with a hyphen only when the role is non-empty, e.g. role R
            // and name N give R-N, and the result is cut to `MAX_NAME_LEN`.
            nickname.setText(Utils.subString(message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") + message.getOtherShowName(), MAX_NAME_LEN, true));
        }
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        // This runs last, so its hiding decision overrides the visibility chosen just above.
        ChainReadManager.INT().hideNickName(nickname);
    }

    @Override
    protected View getMainView() {
        if (AndroidInstantRuntime.support($ipChange, "1405934104")) {
            return (View) $ipChange.ipc$dispatch("1405934104", new Object[]{this});
        } else  {
            return null;
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (AndroidInstantRuntime.support($ipChange, "-1761386267")) {
            $ipChange.ipc$dispatch("-1761386267", new Object[]{this, state});
            return;
        }
        // Only states 2 and 3 change the indicator image; other states leave the current image in
        // place.
        switch (state) {
            case 2:
                audioIndicator.setImageResource(R.drawable.im_ic_voice_left);
                break;
            case 3:
                audioIndicator.setImageResource(R.drawable.im_ic_voice_left_2);
                break;
        }
    }
}
