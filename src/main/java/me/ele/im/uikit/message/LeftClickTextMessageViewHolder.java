/*
 * Binds an incoming text message row: the nickname and avatar, a clickable message text, and a
 * reply-timeout area under the bubble. The state of that area comes from messageReplyListener when
 * one is set. Otherwise a default rule applies: the EIMAPI timeout switch and the raw message's
 * canMsgCorrectTimeOut() must both be true. The show and hide helpers each set a fixed mix of
 * visibilities. When a click handler is attached, a tap on the area goes either to the listener's
 * onFixReply or to a bottom sheet that sends a GET correction request. That request has type "2"
 * for confirm and "1" for cancel.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.messagereply.MessageReplyStatus;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMHttpUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.widget.AvatarView;

public class LeftClickTextMessageViewHolder extends BaseMessageViewHolder {

    private final TextView textView;
    private final AvatarView avatar;
    private final TextView nickname;

    //超时回复相关的交互view
    private View layoutFixReply;
    /**
     * Reply-state labels and timeout tips, toggled by the visibility helpers below.
     */
    private TextView tvAlreadyReply;
    private TextView tvWaitForReply;
    private TextView tvOutTip1, tvOutTip2;

    GestureDetectorCompat detector;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself, while
     * parent still supplies layout params.
     */
    public static LeftClickTextMessageViewHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_text_left, parent, false);
        return new LeftClickTextMessageViewHolder(root);
    }

    private LeftClickTextMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        textView = itemView.findViewById(R.id.text);
        nickname = itemView.findViewById(R.id.nickname);
        layoutFixReply = itemView.findViewById(R.id.layout_fix_reply);
        tvAlreadyReply = (TextView) itemView.findViewById(R.id.tv_already_reply);
        tvWaitForReply = (TextView) itemView.findViewById(R.id.tv_waiti_reply);
        tvOutTip1 = itemView.findViewById(R.id.tv_out_tip_1);
        tvOutTip2 = itemView.findViewById(R.id.tv_out_tip_2);
        detector = new GestureDetectorCompat(itemView.getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    @Override
    void bindData(final Message message) {
        // The adapter must route only MultiTextMessage here; any other Message type throws
        // ClassCastException on this cast.
        final MultiTextMessage textMessage = (MultiTextMessage) message;
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
        //客服消息，用户点击
        Utils.setClickMessage(textView, textMessage, msgCallback);

        //文本设置后重新布局
        textView.requestLayout();
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });

        // With no raw message the reply area is not touched and keeps whatever visibility it had
        // from its last bind.
        EIMMessage eimMessage = textMessage.getRawMessage();
        if (eimMessage != null) {
            if (messageReplyListener != null) {
                //走插件化
                Map extend = getMsgExtend(eimMessage);
                if (extend == null) {
                    hideAll();
                } else {
                    // The plugin maps the extension map to a status; a null result, NULL, or any
                    // status not listed here all fall to hideAll().
                    MessageReplyStatus status = messageReplyListener.onReplyStatus(extend);
                    if (status == null) {
                        hideAll();
                    } else {
                        switch (status) {
                            case WAITING: {
                                showWaiting();
                                break;
                            }
                            case COMPLETE: {
                                showAlready();
                                break;
                            }
                            case TIME_OUT: {
                                showTimeOut();
                                // Clears any handler a recycled row got from an earlier
                                // TIME_OUT_CORRECT bind, so a plain timeout cannot be tapped.
                                layoutFixReply.setOnClickListener(null);
                                break;
                            }
                            // This is the only plugin state that also attaches the click handler.
                            // TIME_OUT shows the layout but without the tips or a handler.
                            case TIME_OUT_CORRECT: {
                                showTimeOutCorrect();
                                showFixAction(message);
                                break;
                            }
                            case NULL: {
                                hideAll();
                                break;
                            }
                            default: {
                                hideAll();
                                break;
                            }
                        }
                    }
                }
            } else {
                //走默认超时处理逻辑
                if (EIMAPI.enableMsgTimeOut() && eimMessage.canMsgCorrectTimeOut()) {
                    showTimeOutCorrect();
                    showFixAction(message);
                } else {
                    hideAll();
                }
            }
        }

    }

    /**
     * The listener captures this message and checks messageReplyListener at tap time, not at bind
     * time, to choose between the plugin and the built-in bottom sheet.
     */
    private void showFixAction(final Message message) {
        layoutFixReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageReplyListener != null) {
                    messageReplyListener.onFixReply(v.getContext(), message.getRawMessage());
                } else {
                    showNaviWindow(v.getContext(), message.getRawMessage());
                }
            }
        });
    }

    /**
     * Shows the timeout area with both tips hidden and neither reply label shown.
     */
    private void showTimeOut() {
        layoutFixReply.setVisibility(View.VISIBLE);
        tvOutTip1.setVisibility(View.GONE);
        tvOutTip2.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Shows the timeout area together with both correction tips; the reply labels stay hidden.
     */
    private void showTimeOutCorrect() {
        layoutFixReply.setVisibility(View.VISIBLE);
        tvOutTip1.setVisibility(View.VISIBLE);
        tvOutTip2.setVisibility(View.VISIBLE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Leaves the tip views as they were, since the timeout area that shows them is hidden here.
     */
    private void showWaiting() {
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.VISIBLE);
    }

    private void showAlready() {
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.VISIBLE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    private void hideAll() {
        layoutFixReply.setVisibility(View.GONE);
        tvAlreadyReply.setVisibility(View.GONE);
        tvWaitForReply.setVisibility(View.GONE);
    }

    @Override
    protected View getMainView() {
        return textView;
    }

    /**
     * Returns quietly for a null message. Each call builds a new dialog, and both answer buttons
     * share one callback.
     */
    private void showNaviWindow(final Context context, final EIMMessage eimMessage) {
        if (eimMessage == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.im_window_timeout_fix, null);
        final EIMHttpService.ResponseCallback.DefaultResponseCallback correctCallback = new EIMHttpService.ResponseCallback.DefaultResponseCallback<Boolean>() {

            @Override
            public void onFailure(String errCode, String errMessage) {
                // The dialog stays open on failure, so the user can press a button again; the
                // toast appends the server's message.
                super.onFailure(errCode, errMessage);
                UI.showToast(AppUtils.getContext(), "反馈失败" + errMessage);
            }

            @Override
            public void onSuccess(int statusCode, Boolean body, Map<String, List<String>> headers) {
                super.onSuccess(statusCode, body, headers);
                // Dismisses only while the owning context is still active. The toast uses the
                // application context, so it still appears if the screen has gone.
                if (AppUtils.isActive(context)) {
                    dialog.dismiss();
                }
                UI.showToast(AppUtils.getContext(), "反馈成功\n回复率已修正");
            }
        };
        contentView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends type "2" and cancel sends type "1"; because they share a callback,
                // either success closes the sheet and shows the same toast.
                requestMsgCorrection(eimMessage.getId(), "2", correctCallback);
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMsgCorrection(eimMessage.getId(), "1", correctCallback);
            }
        });
        // The close icon dismisses the sheet without sending any request.
        contentView.findViewById(R.id.iv_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }


    /**
     * Puts msgId and type as query parameters on the correction path via EIMHttpUtils.buildUrl,
     * then sends a GET that expects JSON through the shared CouponHelper service; the result is
     * reported only to the given callback.
     */
    private void requestMsgCorrection(String msgId, String type, EIMHttpService.ResponseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("type", type);
        String url = EIMHttpUtils.buildUrl("/im.api/sdk/napos/timeoutNotReplyCorrection", map);
        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(url)
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();

        CouponHelper.service.sendRequest(options, callback);
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean forceUpdate) {
        // Hides the nickname only when the role name and the other name are both empty.
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }

        // When the base class does not handle the name, it joins role and name with a dash, for
        // example "Agent" and "Tom" give "Agent-Tom", while an empty role gives just "Tom"; the
        // result is cut to MAX_NAME_LEN.
        if (!isDealWithNickName(message, nickname)) {
            nickname.setText(Utils.subString(message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") + message.getOtherShowName(), MAX_NAME_LEN, true));
        }

        // Unless forced, the avatar is only reloaded when member info exists, so empty member data
        // does not replace a loaded avatar.
        if (forceUpdate || !isEmptyMember(message)) {
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        // Runs last so the chain-read manager can override the visibility set above.
        ChainReadManager.INT().hideNickName(nickname);

    }
}
