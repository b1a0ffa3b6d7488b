/*
 * Shows a red-packet (coupon) message sent by another member. The constructor caches the context
 * and views and makes the title bold through its paint. bindData casts the message to
 * RedPacketMessage, redraws the sender, and wires taps on the avatar and on the whole row. It then
 * fills in the title, subtitle, amount, amount limit and time limit. A row tap does nothing unless
 * msgCallback is set. In that case it logs a click event carrying the coupon, user and message
 * ids, then passes action 7 to the callback with an optional url, and finally reports a
 * custom-message click.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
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
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.RedPacketMessage;
import me.ele.im.uikit.widget.AvatarView;

/**
 * Each method below forwards to $ipChange when that handler supports its key, as in the other
 * holders.
 */
public class LeftRedPacketMessageViewHolder extends BaseMessageViewHolder {
    private static transient IpChange $ipChange;

    public static LeftRedPacketMessageViewHolder create(ViewGroup parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1975196611")) {
            return (LeftRedPacketMessageViewHolder) ipChange.ipc$dispatch("-1975196611", new Object[]{parent});
        }


        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_red_packet_left,
            parent, false);
        return new LeftRedPacketMessageViewHolder(itemView);
    }

    private Context context;
    private Resources res;
    private AvatarView avatar;
    private TextView nickname;

    private TextView titleTv;
    private TextView contentTv;
    private TextView amountTv;
    private TextView amountLimitTv;
    private TextView timeLimitTv;


    private LeftRedPacketMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        res = context.getResources();
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        titleTv = (TextView) itemView.findViewById(R.id.msg_title);
        // Fake bold is set on the title's paint once here, so every message bound to this holder
        // draws its title bold.
        TextPaint paint = titleTv.getPaint();
        paint.setFakeBoldText(true);
        contentTv = (TextView) itemView.findViewById(R.id.msg_content);

        amountTv = (TextView) itemView.findViewById(R.id.tv_amount);
        amountLimitTv = (TextView) itemView.findViewById(R.id.tv_amount_limit);
        timeLimitTv = (TextView) itemView.findViewById(R.id.tv_time_limit);
    }

    @Override
    void bindData(final Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-28135400")) {
            ipChange.ipc$dispatch("-28135400", new Object[]{this, msg});
            return;
        }

        // Unchecked cast: only a RedPacketMessage may be bound here, or a ClassCastException is
        // thrown.
        final RedPacketMessage redPacketMessage = (RedPacketMessage) msg;
        doSelfMemberInfoRefresh(msg, false);
        refreshMemberInfo(msg);

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1230351903")) {
                    ipChange.ipc$dispatch("1230351903", new Object[]{this, view});
                    return;
                }
                onAvatarAction(view.getContext(), msg);
            }
        });

        // The whole row is clickable; the listener is replaced each bind and captures this bind's
        // redPacketMessage and msg.
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-779751938")) {
                    ipChange.ipc$dispatch("-779751938", new Object[]{this, view});
                    return;
                }
                // With no callback set, the tap is dropped completely, including the tracking
                // below.
                if (msgCallback == null) {
                    return;
                }

                // The format call yields "13908179.Coupon.1"; the extra parameters are put in by
                // an instance initializer of an anonymous HashMap subclass.
                EIMUTManager.getInstance()
                        .trackClickEvent(itemView, "Page_elemeIM", "Click_IMCoupon",
                                String.format("%s.%s.%s", "13908179", "Coupon", "1"), new HashMap<String, String>() {
                                    private static final long serialVersionUID = 4172895088506252782L;

                                    {
                                        put("coupon_id", String.valueOf(redPacketMessage.getRedPacketId()));
                                        put("id", BizUtils.getImPaaSUserId());
                                        put("message_id", String.valueOf(redPacketMessage.getId()));
                                    }
                                });

                // The url entry is added only when the target URL is non-empty; otherwise the
                // callback gets an empty map.
                msgCallback.onMsgClick(context, 7, new HashMap<String, String>() {
                    private static final long serialVersionUID = -6951767934772341691L;

                    {
                        String url = redPacketMessage.getTargetUrl();
                        if (!TextUtils.isEmpty(url)) {
                            put("url", url);
                        }
                    }
                });

                // The custom-message click report is sent only after the callback has handled the
                // tap.
                UTClickCustomMessage(view, msg);
            }
        });

        // Text fields are set after the listeners, on every bind, so recycled rows never keep
        // stale values.
        titleTv.setText(redPacketMessage.getTitle());
        contentTv.setText(redPacketMessage.getSubTitle());

        amountLimitTv.setText(redPacketMessage.getRedPacketAmountLimit());
        timeLimitTv.setText(redPacketMessage.getRedPacketTimeLimit());

        amountTv.setText(redPacketMessage.getRedPacketAmount());
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean isNewMember) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948038563")) {
            ipChange.ipc$dispatch("948038563", new Object[]{this, msg, isNewMember});
            return;
        }

        // Hidden only when both role and name are empty; decided before the text is built.
        if (TextUtils.isEmpty(msg.getShowRoleName()) && TextUtils.isEmpty(msg.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        if (!isDealWithNickName(msg, nickname)) {
            // Builds "role-name", or just the name when the role is empty, then truncates to
            // MAX_NAME_LEN.
            nickname.setText(Utils.subString(
                new StringBuilder().append(msg.getShowRoleName()).append(TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-").append(
                    msg.getOtherShowName()).toString(),
                MAX_NAME_LEN, true));
        }
        // Here the avatar is updated after the nickname; a new member forces it even from empty
        // member info.
        if (isNewMember || !isEmptyMember(msg)) {
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
        // Called last, so its effect on the nickname view takes precedence over the lines above.
        ChainReadManager.INT().hideNickName(nickname);
    }
}
