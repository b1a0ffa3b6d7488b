/*
 * Shows the reply-status row under a chat message and lets the user ask for a timed-out reply to
 * be corrected. setData picks a state: with a listener, it asks the listener using the raw
 * message's extension map; without one, it asks a config switch and the message itself. The show
 * and hide helpers switch the visibility of the children cached by initView. A click on the fix
 * row goes to the listener's onFixReply, or else opens a bottom sheet that sends a correction
 * request. The listener field is shared state: setData sets it, and the click handler reads it
 * when the tap happens.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.limoo.messagereply.MessageReplyStatus;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMHttpUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;
import me.ele.im.uikit.service.config.EIMAPI;

public class MessageReplyView extends LinearLayout {
    private static transient IpChange $ipChange;
    private View layoutFixReply;
    /**
     * Replaced on every setData call, including with null. The fix-row click handler reads it when
     * tapped, so the latest listener decides between onFixReply and the built-in sheet.
     */
    private EIMMessageReplyListener mMessageReplyListener;
    private TextView tvAlreadyReply;
    private TextView tvOutTip1;
    private TextView tvOutTip2;
    private TextView tvWaitForReply;

    public MessageReplyView(Context context) {
        this(context, null);
    }

    public MessageReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with this view as parent, so its content is attached here, then caches
     * the five children that the state methods toggle. It runs from the constructor, before any
     * setData, because every state method uses these fields.
     */
    private void initView(Context context) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method id, the call is forwarded with
        // the receiver and arguments and the body is skipped. The same guard opens every method in
        // these files.
        if (AndroidInstantRuntime.support(ipChange, "1207270235")) {
            ipChange.ipc$dispatch("1207270235", new Object[]{this, context});
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.im_message_reply, this);
        this.layoutFixReply = view.findViewById(R.id.layout_fix_reply);
        this.tvAlreadyReply = (TextView) view.findViewById(R.id.tv_already_reply);
        this.tvWaitForReply = (TextView) view.findViewById(R.id.tv_wait_reply);
        this.tvOutTip1 = (TextView) view.findViewById(R.id.tv_out_tip_1);
        this.tvOutTip2 = (TextView) view.findViewById(R.id.tv_out_tip_2);
    }

    /**
     * Example: if the listener returns TIME_OUT_CORRECT, the fix row and both tip lines show and
     * the row becomes clickable. If it returns COMPLETE, only the already-replied text shows.
     */
    public void setData(EIMMessageReplyListener listener, EIMMessage raw, final Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2042901075")) {
            ipChange.ipc$dispatch("-2042901075", new Object[]{this, listener, raw, message});
            return;
        }
        this.mMessageReplyListener = listener;
        // With no message, the whole row is removed from
        // layout. Past this point the row stays visible even when hideAll() clears its children.
        if (raw == null || message == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (this.mMessageReplyListener != null) {
            // A null map means the message is not an EIMMessageImpl or has no inner message. All
            // rows are then hidden and the listener is never asked.
            Map extend = getMsgExtend(raw);
            if (extend == null) {
                hideAll();
                return;
            }
            MessageReplyStatus status = this.mMessageReplyListener.onReplyStatus(extend);
            if (status == null) {
                hideAll();
                return;
            }
            switch (status) {
                case WAITING:
                    showWaiting();
                    return;
                case COMPLETE:
                    showAlready();
                    return;
                case TIME_OUT:
                    showTimeOut();
                    // setData can run again on the same view. Clearing here stops a click action
                    // bound by an earlier TIME_OUT_CORRECT call from staying active.
                    this.layoutFixReply.setOnClickListener(null);
                    return;
                case TIME_OUT_CORRECT:
                    showTimeOutCorrect();
                    // Only the correctable timeout binds a click action. Plain TIME_OUT shows the
                    // fix layout and clears its listener.
                    showFixAction(message);
                    return;
                default:
                    hideAll();
                    return;
            }
        } else if (EIMAPI.enableMsgTimeOut() && raw.canMsgCorrectTimeOut()) {
            showTimeOutCorrect();
            showFixAction(message);
        } else {
            hideAll();
        }
    }

    /**
     * Returns the extension of the wrapped inner message, or null for a null message, for an
     * EIMMessage that is not an EIMMessageImpl, or for one with no inner message.
     */
    private Map getMsgExtend(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "481527416")) {
            return (Map) ipChange.ipc$dispatch("481527416", new Object[]{this, message});
        }
        if (message != null) {
            if (!(message instanceof EIMMessageImpl) || ((EIMMessageImpl) message).getAimMessage() == null) {
                return null;
            }
            return ((EIMMessageImpl) message).getAimMessage().extension;
        }
        return null;
    }

    /**
     * The listener captures the message but chooses its path only at click time. If
     * getRawMessage() returns null on the fallback path, showNaviWindow returns without showing
     * anything.
     */
    private void showFixAction(final Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654107806")) {
            ipChange.ipc$dispatch("1654107806", new Object[]{this, message});
        } else {
            this.layoutFixReply.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "409621510")) {
                        ipChange2.ipc$dispatch("409621510", new Object[]{this, v});
                    } else if (MessageReplyView.this.mMessageReplyListener != null) {
                        MessageReplyView.this.mMessageReplyListener.onFixReply(v.getContext(), message.getRawMessage());
                    } else {
                        MessageReplyView.this.showNaviWindow(v.getContext(), message.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Shows the fix row without its two tip lines and hides both status texts.
     */
    private void showTimeOut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-404282172")) {
            ipChange.ipc$dispatch("-404282172", new Object[]{this});
            return;
        }
        this.layoutFixReply.setVisibility(View.VISIBLE);
        this.tvOutTip1.setVisibility(View.GONE);
        this.tvOutTip2.setVisibility(View.GONE);
        this.tvAlreadyReply.setVisibility(View.GONE);
        this.tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Same as showTimeOut, but both tip lines are visible.
     */
    private void showTimeOutCorrect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-728944964")) {
            ipChange.ipc$dispatch("-728944964", new Object[]{this});
            return;
        }
        this.layoutFixReply.setVisibility(View.VISIBLE);
        this.tvOutTip1.setVisibility(View.VISIBLE);
        this.tvOutTip2.setVisibility(View.VISIBLE);
        this.tvAlreadyReply.setVisibility(View.GONE);
        this.tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Shows only the waiting text among the status children.
     */
    private void showWaiting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-930203592")) {
            ipChange.ipc$dispatch("-930203592", new Object[]{this});
            return;
        }
        this.layoutFixReply.setVisibility(View.GONE);
        this.tvAlreadyReply.setVisibility(View.GONE);
        this.tvWaitForReply.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the already-replied text among the status children.
     */
    private void showAlready() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1468998067")) {
            ipChange.ipc$dispatch("-1468998067", new Object[]{this});
            return;
        }
        this.layoutFixReply.setVisibility(View.GONE);
        this.tvAlreadyReply.setVisibility(View.VISIBLE);
        this.tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Hides the fix row and both status texts but leaves the row itself visible.
     */
    private void hideAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-537020695")) {
            ipChange.ipc$dispatch("-537020695", new Object[]{this});
            return;
        }
        this.layoutFixReply.setVisibility(View.GONE);
        this.tvAlreadyReply.setVisibility(View.GONE);
        this.tvWaitForReply.setVisibility(View.GONE);
    }

    /**
     * Builds and shows a bottom sheet over the given context, or does nothing when the message or
     * context is null. Confirm and cancel each send a correction request with the message id. The
     * shared callback closes the sheet only on success, so after a failure the sheet stays open
     * for another try.
     */
    private void showNaviWindow(final Context context, final EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1224393415")) {
            ipChange.ipc$dispatch("1224393415", new Object[]{this, context, message});
        } else if (message == null || context == null) {
        } else {
            final BottomSheetDialog dialog = new BottomSheetDialog(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.im_window_timeout_fix, null);
            final EIMHttpService.ResponseCallback<Boolean> correctCallback = new EIMHttpService.ResponseCallback.DefaultResponseCallback<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(int statusCode, Boolean aBoolean, Map<String, List<String>> map) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1878184407")) {
                        ipChange2.ipc$dispatch("-1878184407", new Object[]{this, statusCode, aBoolean, map});
                        return;
                    }
                    super.onSuccess(statusCode, aBoolean, map);
                    // Dismisses only when AppUtils.isActive accepts the context; the toast is
                    // shown either way.
                    if (AppUtils.isActive(context)) {
                        dialog.dismiss();
                    }
                    UI.showToast(AppUtils.getContext(), "反馈成功\n回复率已修正");
                }

                @Override
                public void onFailure(String errorNo, String errorMessage) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-443662305")) {
                        ipChange2.ipc$dispatch("-443662305", new Object[]{this, errorNo, errorMessage});
                        return;
                    }
                    super.onFailure(errorNo, errorMessage);
                    // On failure the sheet stays open, and the server's error message is appended
                    // to the toast text.
                    UI.showToast(AppUtils.getContext(), "反馈失败" + errorMessage);
                }
            };
            contentView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "684381124")) {
                        ipChange2.ipc$dispatch("684381124", new Object[]{this, v});
                    } else {
                        // Confirm sends type "2" and cancel below sends "1". Neither closes the
                        // sheet directly; closing waits for onSuccess.
                        MessageReplyView.this.requestMsgCorrection(message.getId(), "2", correctCallback);
                    }
                }
            });
            contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1325722717")) {
                        ipChange2.ipc$dispatch("-1325722717", new Object[]{this, v});
                    } else {
                        MessageReplyView.this.requestMsgCorrection(message.getId(), "1", correctCallback);
                    }
                }
            });
            contentView.findViewById(R.id.iv_navi).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "959140738")) {
                        ipChange2.ipc$dispatch("959140738", new Object[]{this, v});
                        return;
                    }
                    // The navi icon only closes the sheet and sends no request.
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            dialog.show();
        }
    }

    /**
     * Puts msgId and type into the query string built by EIMHttpUtils.buildUrl on the
     * timeout-correction path, as a GET expecting JSON. It sends the request through the static
     * CouponHelper.service, and the callback receives the Boolean result.
     */
    private void requestMsgCorrection(String msgId, String type, EIMHttpService.ResponseCallback<Boolean> correctCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1779606886")) {
            ipChange.ipc$dispatch("1779606886", new Object[]{this, msgId, type, correctCallback});
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("type", type);
        EIMNetworkOptions options = new EIMNetworkOptions.Builder().setMethod("GET").setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/timeoutNotReplyCorrection", params)).setType(EIMNetworkOptions.Type.json).createOptions();
        CouponHelper.service.sendRequest(options, correctCallback);
    }
}
