/*
 * Binds a red-packet chat message to a right-side row. create inflates the layout and the
 * constructor looks up its views, then bindData casts the message to RedPacketMessage, refreshes
 * the sender name and avatar, fills the title, subtitle, amount and limit texts, and installs two
 * debounced click handlers. A row click first records a tracking event carrying the coupon id,
 * current user id and message id, then forwards to msgCallback with code 7 and, when one exists,
 * the target URL. The Context taken at construction is reused by that click handler.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.RedPacketMessage;
import me.ele.im.uikit.widget.AvatarView;

public class RightRedPacketMessageViewHolder extends BaseMessageViewHolder {
    /**
     * Checked at the top of each method: when AndroidInstantRuntime reports support for that
     * method's key, the call is forwarded through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    private AvatarView avatar;
    private TextView nickname;
    private TextView titleTv;
    private TextView contentTv;
    private TextView amountTv;
    private TextView amountLimitTv;
    private TextView timeLimitTv;
    private Context context;
    private Resources res;

    private RightRedPacketMessageViewHolder(View itemView) {
        super(itemView);

        // Kept so the row click handler can pass it to msgCallback.onMsgClick.
        context = itemView.getContext();
        res = context.getResources();

        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);

        titleTv = (TextView) itemView.findViewById(R.id.msg_title);
        // Fake bold thickens the title's strokes through its Paint, so the layout needs no bold
        // typeface for it.
        titleTv.getPaint().setFakeBoldText(true);

        contentTv = (TextView) itemView.findViewById(R.id.msg_content);
        amountTv = (TextView) itemView.findViewById(R.id.tv_amount);
        amountLimitTv = (TextView) itemView.findViewById(R.id.tv_amount_limit);
        timeLimitTv = (TextView) itemView.findViewById(R.id.tv_time_limit);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent's layout params apply but
     * adding the view is left to the caller.
     */
    public static RightRedPacketMessageViewHolder create(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-69486767")) {
            return (RightRedPacketMessageViewHolder) change.ipc$dispatch("-69486767", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_red_packet_right, parent, false);
        return new RightRedPacketMessageViewHolder(itemView);
    }

    @Override
    void bindData(final Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-810608033")) {
            change.ipc$dispatch("-810608033", new Object[]{this, msg});
            return;
        }

        // The cast assumes only RedPacketMessage instances reach this holder; any other Message
        // subtype throws ClassCastException here.
        final RedPacketMessage rpMsg = (RedPacketMessage) msg;
        // memberInfoValid is false, so the avatar is set only if isEmptyMember reports that the
        // message already carries member info.
        doSelfMemberInfoRefresh(msg, false);
        refreshMemberInfo(msg);

        // Listeners are replaced on every bind, so each click acts on the rpMsg captured by the
        // latest bindData call.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1950028600")) {
                    change1.ipc$dispatch("1950028600", new Object[]{this, v});
                    return;
                }

                onAvatarAction(v.getContext(), rpMsg);
            }
        });

        itemView.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-60075241")) {
                    change1.ipc$dispatch("-60075241", new Object[]{this, v});
                    return;
                }

                // With no callback registered the click is ignored completely, including the
                // tracking below.
                if (msgCallback == null) {
                    return;
                }
                // Tracking runs before the callback, and each id is converted to a String before
                // it is put in the map.
                EIMUTManager.getInstance().trackClickEvent(
                        RightRedPacketMessageViewHolder.this.itemView,
                        "Page_elemeIM",
                        "Click_IMCoupon",
                        String.format("%s.%s.%s", "13908179", "Coupon", "1"),
                        new HashMap<String, String>() {
                            private static final long serialVersionUID = 4172895088506252782L;

                            {
                                put("coupon_id", String.valueOf(rpMsg.getRedPacketId()));
                                put("id", BizUtils.getImPaaSUserId());
                                put("message_id", String.valueOf(rpMsg.getId()));
                            }
                        }
                );

                // The map gets a "url" entry only when getTargetUrl is non-empty; otherwise an
                // empty map is passed with the same code.
                msgCallback.onMsgClick(context, 7, new HashMap<String, String>() {
                    private static final long serialVersionUID = -6951767934772341691L;

                    {
                        String rpUrl = rpMsg.getTargetUrl();
                        if (!TextUtils.isEmpty(rpUrl)) {
                            put("url", rpUrl);
                        }
                    }
                });
                // A second tracking call follows after the callback has been notified.
                UTClickCustomMessage(v, msg);
            }
        });

        // Every text is set from the message exactly as given, with no formatting in this method.
        titleTv.setText(rpMsg.getTitle());
        contentTv.setText(rpMsg.getSubTitle());
        amountLimitTv.setText(rpMsg.getRedPacketAmountLimit());
        timeLimitTv.setText(rpMsg.getRedPacketTimeLimit());
        amountTv.setText(rpMsg.getRedPacketAmount());

        if (msg.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean memberInfoValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2031687702")) {
            change.ipc$dispatch("-2031687702", new Object[]{this, msg, memberInfoValid});
            return;
        }

        // The role name and self name are joined with a hyphen only when the role name is
        // non-empty: role "Staff" and name "Ann" give "Staff-Ann", while an empty role gives just
        // "Ann". The result is then shortened with Utils.subString against MAX_NAME_LEN.
        String name = msg.getShowRoleName()
                + (TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-")
                + msg.getSelfShowName();
        nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));

        // The avatar is updated when the caller vouches for the member info or the message already
        // holds some; otherwise this method leaves the avatar view untouched.
        if (memberInfoValid || !isEmptyMember(msg)) {
            initUserAvatar(msg);
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
    }
}
