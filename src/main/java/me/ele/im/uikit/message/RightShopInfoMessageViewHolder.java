/*
 * Binds a shop-info message to a right-side row. The shop content comes from baseBindData in
 * BaseShopInfoMessageViewHolder, which also supplies nickname and avatar. This class adds the
 * sender name, the avatar refresh and the read, send and progress indicators. bindData sets the
 * name first, then the nickname visibility, member refresh, shop content and finally the
 * indicators.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ShopInfoMessage;

/**
 * Shop Info Message View Holder
 */
public class RightShopInfoMessageViewHolder extends BaseShopInfoMessageViewHolder {
    /**
     * Checked at the top of each method: when the runtime reports support for that method's key,
     * the call goes through ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressIndicator;

    /**
     * nickname and avatar are set up by the base constructor; only the three indicator views are
     * looked up here.
     */
    private RightShopInfoMessageViewHolder(View itemView) {
        super(itemView);

        readIndicator = (TextView) itemView.findViewById(R.id.read_indicator);
        sendIndicator = (ImageView) itemView.findViewById(R.id.send_indicator);
        progressIndicator = (ProgressBar) itemView.findViewById(R.id.progress_indicator);
    }

    public static RightShopInfoMessageViewHolder create(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-307427331")) {
            return (RightShopInfoMessageViewHolder) change.ipc$dispatch("-307427331", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_shopinfo_right, parent, false);
        return new RightShopInfoMessageViewHolder(itemView);
    }

    @Override
    void bindData(Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1368929802")) {
            change.ipc$dispatch("1368929802", new Object[]{this, msg});
            return;
        }

        // The cast assumes a ShopInfoMessage; any other subtype throws ClassCastException.
        ShopInfoMessage shopInfoMessage = (ShopInfoMessage) msg;
        doSelfMemberInfoRefresh(msg,false);

        if (msg.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }

        refreshMemberInfo(msg);
        baseBindData(shopInfoMessage);

        // 发送消息的状态设置
        Utils.setupIndicators(this, msg, readIndicator, sendIndicator, progressIndicator);
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean memberInfoValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-491696747")) {
            change.ipc$dispatch("-491696747", new Object[]{this, msg, memberInfoValid});
            return;
        }

        // The role name and self name are joined with a hyphen only when the role name is
        // non-empty, e.g. "Staff" and "Ann" give "Staff-Ann".
        String name = msg.getShowRoleName()
                + (TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-")
                + msg.getSelfShowName();
        nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));
        // The avatar changes only if the caller passes true or the message already holds member
        // info.
        if (memberInfoValid || !isEmptyMember(msg)) {
            initUserAvatar(msg);
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
    }
}
