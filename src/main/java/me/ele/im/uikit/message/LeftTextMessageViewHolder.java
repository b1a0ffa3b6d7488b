/*
 * Binds one text chat message into a list row inflated from im_view_message_text_left: it fills
 * the text, colours @-mentions for StructAtMessage, fills nickname and avatar, and wires avatar
 * clicks and single taps on the text. It also drives a reply-status strip. With a
 * messageReplyListener set, the listener's MessageReplyStatus picks one of the show/hide helpers;
 * without one, bindData falls back to the raw message's time-out check. In the correctable
 * time-out state, tapping the strip either goes to the listener or opens a bottom sheet whose
 * buttons send a correction GET request through requestMsgCorrection.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.messagereply.MessageReplyStatus;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.StructAtMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMHttpUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.widget.AvatarView;

public class LeftTextMessageViewHolder extends BaseMessageViewHolder {

    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id string, that method
     * passes its arguments to this field's ipc$dispatch, returns that result and skips its own
     * body; every method and listener below starts with this check.
     */
    private transient static IpChange $ipChange;
    private final AvatarView avatar;
    private final TextView textView;
    private final TextView nickname;
    /**
     * Matches each run that starts at an '@', holds no other '@', and ends with
     * TextPanelController.TEXT_END_FLAG; each match becomes one coloured mention span in bindData.
     */
    private static final Pattern atPattern = Pattern.compile("@[^@]+" + TextPanelController.TEXT_END_FLAG);

    /**
     * Reply-status views: the show/hide helpers toggle these, and bindData picks one helper per
     * bind.
     */
    private View layoutFixReply;
    private TextView tvAlreadyReply;
    private TextView tvWaitForReply;
    private TextView tvOutTip1;
    private TextView tvOutTip2;


    /**
     * Created once per holder with an empty listener; bindData swaps its double-tap listener on
     * each bind so single taps report the message currently shown.
     */
    GestureDetectorCompat detector;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    public static LeftTextMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-860507009")) {
            return (LeftTextMessageViewHolder) $ipChange.ipc$dispatch("-860507009", new Object[]{parent});
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_text_left,
            parent, false);
        return new LeftTextMessageViewHolder(view);
    }

    private LeftTextMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        textView = (TextView) itemView.findViewById(R.id.text);
        nickname = (TextView) itemView.findViewById(R.id.nickname);

        layoutFixReply = itemView.findViewById(R.id.layout_fix_reply);
        tvAlreadyReply = (TextView) itemView.findViewById(R.id.tv_already_reply);
        tvWaitForReply = (TextView) itemView.findViewById(R.id.tv_waiti_reply);
        tvOutTip1 = (TextView) itemView.findViewById(R.id.tv_out_tip_1);
        tvOutTip2 = (TextView) itemView.findViewById(R.id.tv_out_tip_2);

        // The base listener reports no gestures, so this detector only acts through the double-tap
        // listener set in bindData.
        detector = new GestureDetectorCompat(itemView.getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * Rebinds content and listeners each time, because a recycled holder would otherwise still
     * carry the previous message's listeners and strip state. If the raw message is null it
     * returns before touching the reply strip, so the strip keeps its earlier visibility.
     */
    @Override
    void bindData(final Message message) {
        if (AndroidInstantRuntime.support($ipChange, "-12735640")) {
            $ipChange.ipc$dispatch("-12735640", new Object[]{this, message});
            return;
        }
        final TextMessage textMessage = message instanceof StructAtMessage ? (StructAtMessage) message : (TextMessage) message;

        CharSequence content = textMessage.getContent();

        // With the Emoji_switch flag on, the converted content replaces the plain text; mention
        // colouring below then runs on the converted sequence.
        if (LimooSwitchManager.getInstance().getSwitchValue("Emoji_switch")) {
            content = EmojiMananger.INT().emoticonConvert(context, textMessage.getContent());
        }

        // Each mention gets a new ForegroundColorSpan in the brand colour. INCLUSIVE_EXCLUSIVE
        // means text inserted at a span's start takes the colour, but text appended at its end
        // does not.
        if (textMessage instanceof StructAtMessage) {
            int color = BrandColorManager.getInstance().getParsedBrandColor();

            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            Matcher matcher = atPattern.matcher(content);
            while (matcher.find()) {
                builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        } else {
            textView.setText(content);
        }

        // Fills nickname and avatar now with isScrolling false, then asks the base class to
        // refresh member info, which may call doSelfMemberInfoRefresh again later.
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);

        avatar.setOnClickListener(new DebouncingOnClickListener() {

            private transient static IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "510678223")) {
                    $ipChange.ipc$dispatch("510678223", new Object[]{this, v});
                    return;
                }
                onAvatarAction(v.getContext(), textMessage);
            }
        });

        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            private transient static IpChange $ipChange;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                if (AndroidInstantRuntime.support($ipChange, "-19198977")) {
                    return (boolean) $ipChange.ipc$dispatch("-19198977", new Object[]{this, motionEvent});
                }
                // Fires only after the double-tap timeout passes with no second tap, so the click
                // callback sees single taps only. It always returns false, even after reporting
                // the click.
                UTTrackMessage(message, textView, true);
                if (msgCallback == null) {
                    return false;
                }

                // The callback receives a one-entry map whose "content" key holds the message's
                // raw content, not the emoji-converted or span-coloured text.
                msgCallback.onMsgClick(itemView.getContext(), 0, new HashMap<String, String>() {

                    private static final long serialVersionUID = 5578446037749035853L;

                    {
                        put("content", textMessage.getContent());
                    }
                });
                return false;
            }

            // Double taps are recognised but ignored, which stops them from counting as single
            // taps.
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                if (AndroidInstantRuntime.support($ipChange, "-293815993")) {
                    return (boolean) $ipChange.ipc$dispatch("-293815993", new Object[]{this, motionEvent});
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                if (AndroidInstantRuntime.support($ipChange, "-1269932869")) {
                    return (boolean) $ipChange.ipc$dispatch("-1269932869", new Object[]{this, motionEvent});
                }
                return false;
            }
        });

        textView.setOnTouchListener(new View.OnTouchListener() {

            private transient static IpChange $ipChange;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (AndroidInstantRuntime.support($ipChange, "-838999223")) {
                    return (boolean) $ipChange.ipc$dispatch("-838999223", new Object[]{this, view, motionEvent});
                }
                // Returning false after feeding the detector leaves the event unconsumed, so the
                // TextView still gets its own touch handling, such as long press or selection.
                detector.onTouchEvent(motionEvent);
                return false;
            }
        });

        EIMMessage rawMessage = textMessage.getRawMessage();
        if (rawMessage == null) {
            return;
        }

        // The listener decides the status from the message's extension map. A missing map, a null
        // status, NULL or an unknown value all hide the strip.
        if (messageReplyListener != null) {
            Map msgExtend = getMsgExtend(rawMessage);
            if (msgExtend == null) {
                hideAll();
            } else {
                MessageReplyStatus replyStatus = messageReplyListener.onReplyStatus(msgExtend);
                if (replyStatus == null) {
                    hideAll();
                } else {
                    switch (replyStatus) {
                        case WAITING:
                            showWaiting();
                            break;
                        case COMPLETE:
                            showAlready();
                            break;
                        case NULL:
                            hideAll();
                            break;
                        case TIME_OUT:
                            showTimeOut();
                            // Clears any fix listener left on this recycled view by an earlier
                            // TIME_OUT_CORRECT bind, so the strip shows but does nothing when
                            // tapped.
                            layoutFixReply.setOnClickListener(null);
                            break;
                        case TIME_OUT_CORRECT:
                            showTimeOutCorrect();
                            showFixAction(message);
                            break;
                        default:
                            hideAll();
                            break;

                    }
                }
            }
        } else {
            // Without a listener, the strip appears only when the global time-out feature is on
            // and the raw message reports that it can be corrected; otherwise it is hidden.
            if (EIMAPI.enableMsgTimeOut() && rawMessage.canMsgCorrectTimeOut()) {
                showTimeOutCorrect();
                showFixAction(message);
            } else {
                hideAll();
            }
        }
    }

    /**
     * The click is routed at tap time, not at bind time, so a listener set after binding still
     * takes priority over the built-in bottom sheet.
     */
    private void showFixAction(Message message) {
        if (AndroidInstantRuntime.support($ipChange, "-466146669")) {
            $ipChange.ipc$dispatch("-466146669", new Object[]{this, message});
            return;
        }
        layoutFixReply.setOnClickListener(new View.OnClickListener() {

            private transient static IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1935745384")) {
                    $ipChange.ipc$dispatch("-1935745384", new Object[]{this, v});
                    return;
                }
                if (null != messageReplyListener) {
                    messageReplyListener.onFixReply(v.getContext(), message.getRawMessage());
                } else {
                    showNaviWindow(v.getContext(), message.getRawMessage());
                }
            }
        });
    }

    /**
     * Shows the strip with both tips hidden; only this helper and showTimeOutCorrect set the tip
     * views.
     */
    private void showTimeOut() {
        if (AndroidInstantRuntime.support($ipChange, "-1287398097")) {
            $ipChange.ipc$dispatch("-1287398097", new Object[]{this});
            return;
        }
        layoutFixReply.setVisibility(View.VISIBLE);
        tvOutTip1.setVisibility(View.GONE);
        tvOutTip2.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Same as showTimeOut, but also shows both tip lines; it is used together with showFixAction.
     */
    private void showTimeOutCorrect() {
        if (AndroidInstantRuntime.support($ipChange, "219101169")) {
            $ipChange.ipc$dispatch("219101169", new Object[]{this});
            return;
        }
        layoutFixReply.setVisibility(View.VISIBLE);
        tvOutTip1.setVisibility(View.VISIBLE);
        tvOutTip2.setVisibility(View.VISIBLE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Leaves tvOutTip1 and tvOutTip2 untouched; they are hidden only through layoutFixReply or
     * showTimeOut.
     */
    private void showWaiting() {
        if (AndroidInstantRuntime.support($ipChange, "-1813319517")) {
            $ipChange.ipc$dispatch("-1813319517", new Object[]{this});
            return;
        }
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.VISIBLE);
    }

    private void showAlready() {
        if (AndroidInstantRuntime.support($ipChange, "1942853304")) {
            $ipChange.ipc$dispatch("1942853304", new Object[]{this});
            return;
        }
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.VISIBLE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Hides the strip and both status labels but keeps any click listener on layoutFixReply.
     */
    private void hideAll() {
        if (AndroidInstantRuntime.support($ipChange, "1153785044")) {
            $ipChange.ipc$dispatch("1153785044", new Object[]{this});
            return;
        }
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Opens a bottom sheet with confirm, cancel and close controls. Confirm sends type "2" and
     * cancel sends type "1" for this message's id. The close icon dismisses the sheet without a
     * request.
     */
    private void showNaviWindow(Context context, EIMMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "259238140")) {
            $ipChange.ipc$dispatch("259238140", new Object[]{this, context, message});
            return;
        }
        if (null == message) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.im_window_timeout_fix, null);

        // One callback is shared by both buttons. On failure it leaves the sheet open and shows a
        // toast with the server's error message appended. On success it dismisses the sheet only
        // if the context is still active, so it does not dismiss against a finished screen, and
        // shows a success toast either way.
        final EIMHttpService.ResponseCallback correctCallback = new EIMHttpService.ResponseCallback.DefaultResponseCallback<Boolean>() {

            private transient static IpChange $ipChange;

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (AndroidInstantRuntime.support($ipChange, "-726288307")) {
                    $ipChange.ipc$dispatch("-726288307", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                super.onFailure(errorCode, errorMessage);
                UI.showToast(AppUtils.getContext(), "反馈失败" + errorMessage);
            }

            @Override
            public void onSuccess(int statusCode, Boolean response, Map<String, List<String>> headers) {
                if (AndroidInstantRuntime.support($ipChange, "52361275")) {
                    $ipChange.ipc$dispatch("52361275", new Object[]{this, statusCode, response, headers});
                    return;
                }
                super.onSuccess(statusCode, response, headers);
                if (AppUtils.isActive(context)) {
                    dialog.dismiss();
                }
                UI.showToast(AppUtils.getContext(), "反馈成功\n回复率已修正");
            }
        };

        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {

            private transient static IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1660985770")) {
                    $ipChange.ipc$dispatch("-1660985770", new Object[]{this, v});
                    return;
                }
                requestMsgCorrection(message.getId(), "2", correctCallback);
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {

            private transient static IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "623877685")) {
                    $ipChange.ipc$dispatch("623877685", new Object[]{this, v});
                    return;
                }
                requestMsgCorrection(message.getId(), "1", correctCallback);
            }
        });
        view.findViewById(R.id.iv_navi).setOnClickListener(new View.OnClickListener() {

            private transient static IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1386226156")) {
                    $ipChange.ipc$dispatch("-1386226156", new Object[]{this, v});
                    return;
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Builds a GET URL with msgId and type as query parameters, for example msgId "m1" with type
     * "2", and sends it through CouponHelper's shared service with a JSON response type; the
     * result goes to responseCallback.
     */
    private void requestMsgCorrection(String msgId, String type, EIMHttpService.ResponseCallback responseCallback) {
        if (AndroidInstantRuntime.support($ipChange, "-1137320559")) {
            $ipChange.ipc$dispatch("-1137320559", new Object[]{this, msgId, type, responseCallback});
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("type", type);
        EIMNetworkOptions opt = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/timeoutNotReplyCorrection", params))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();
        CouponHelper.service.sendRequest(opt, responseCallback);
    }

    /**
     * Returns only the text bubble as the main view, not the whole row.
     */
    @Override
    protected View getMainView() {
        if (AndroidInstantRuntime.support($ipChange, "-1422525503")) {
            return (View) $ipChange.ipc$dispatch("-1422525503", new Object[]{this});
        }
        return textView;
    }

    /**
     * Hides the nickname when both role name and other name are empty, and shows it otherwise.
     * Unless isDealWithNickName has already handled it, the text is role + "-" + other, cut to
     * MAX_NAME_LEN: role "A" with other "B" gives "A-B", and an empty role with "B" gives "B".
     */
    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isScrolling) {
        if (AndroidInstantRuntime.support($ipChange, "-416528653")) {
            $ipChange.ipc$dispatch("-416528653", new Object[]{this, message, isScrolling});
            return;
        }
        // nickname
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        final boolean isDealWith = isDealWithNickName(message, nickname);
        if (!isDealWith) {
            nickname.setText(Utils.subString(message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-")
                    + message.getOtherShowName(), MAX_NAME_LEN, true));
        }

        // The avatar loads while scrolling or once member info exists, so an empty member does not
        // replace a loaded avatar outside scrolling.
        if (isScrolling || !isEmptyMember(message))
        // avatar
        {
            setAvatar(message, avatar);
        }
        // Runs after visibility is set, so whatever ChainReadManager does to the nickname takes
        // precedence over the visibility chosen above.
        ChainReadManager.INT().hideNickName(nickname);
    }
}
